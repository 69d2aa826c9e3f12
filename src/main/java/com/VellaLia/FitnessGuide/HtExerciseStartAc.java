/*
 * Runs a guided workout: a list of exercises picked by the saved difficulty is stepped through,
 * and each exercise passes from an intro view to a ready countdown, a timed exercise and a rest
 * countdown, with the finish screen and an interstitial ad at the end. The saved ST setting picks
 * the flow: with radio_testST each exercise waits for the Start button, otherwise exercises after
 * the first start themselves after six seconds through the WT variants. Control moves by
 * callbacks, because each CountDownTimer subclass's onFinish calls the next display method. The
 * timers share the static countDownTimer field and the startTime length, which a Count or start
 * method sets just before an init method builds the timer. The main button's label (Start, Get
 * Ready, Done) is the state done() reads, and exerciseNbr counts the exercises shown, driving both
 * the progress bar and the end check.
 */
package com.VellaLia.FitnessGuide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.data.Exercise;
import com.example.data.SavingData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HtExerciseStartAc extends Activity {

	public TextView txtExerciseDetails;
	/**
	 * One shared field holds whichever rest, exercise, ready or delay timer was started last, and
	 * every cancel() call in this class reaches only that one.
	 */
	private static CountDownTimer countDownTimer;
	/**
	 * Countdown length in milliseconds, read by every init*Timer method, so callers must overwrite
	 * it right before starting a timer.
	 */
	private long startTime = 30 * 1000;
	private ImageView imageview;
	private TextView txtRestTime, txtExerciseName, getReady, exerciseTime;
	private Button btnDone, btnSkip;
	private AnimationDrawable exerciseAnimation;
	/**
	 * A 500 ms tick refreshes the rounded-up seconds label twice a second.
	 */
	private static final long interval = 1000 / 2;
	/**
	 * Replaced only by nextExercise; every display method reads its name and image from here.
	 */
	private Exercise currentExercise;
	/**
	 * Exercises shown so far, raised by nextExercise after it displays: during the display call
	 * for exercise k (counting from 1) it is still k-1, and afterwards it is k.
	 */
	private int exerciseNbr;
	/**
	 * Length of the chosen list, so exerciseNbr < maxExercises means at least one more exercise is
	 * to come.
	 */
	private int maxExercises;
	private ProgressBar mProgress;
	private HtFitnessExercise myExercises;
	private RadioGroup radioGroupDifficulty;
	private RadioButton easy, medium, hard;
	private AdView mAdView;
	private InterstitialAd mInterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ht_exercise_start_ac);

		imageview = findViewById(R.id.imageView);
		txtRestTime = findViewById(R.id.textViewCounter);
		txtExerciseName = findViewById(R.id.txtExerciseName);
		txtExerciseDetails = findViewById(R.id.txtExerciseDetails);
		btnDone = findViewById(R.id.btnDone);
		btnSkip = findViewById(R.id.btnSkip);
		mProgress = findViewById(R.id.progressBar);
		mAdView = findViewById(R.id.adViewad);
		exerciseTime = findViewById(R.id.exerciseTime);
		// Initiate an AdRequest.
		AdRequest adr = new AdRequest.Builder().build();

		// Load this AdRequest onto the AdView.
		mAdView.loadAd(adr);

		// radio group and button
		radioGroupDifficulty = findViewById(R.id.radioGroupDifficulty);
		easy = findViewById(R.id.radio_easy);
		medium = findViewById(R.id.radio_medium);
		hard = findViewById(R.id.radio_hard);

		loadSounds();
		// initExercise shows the first exercise at once, so every view lookup above must run
		// before it.
		initExercise();

		// interstitial
		mInterstitial = new InterstitialAd(getApplicationContext());
		// Loaded up front so the ad can be ready when the workout ends, where isLoaded is checked
		// before show.
		mInterstitial.setAdUnitId(getResources().getString(
				R.string.admob_intertestial_id));
		AdRequest ad = new AdRequest.Builder().build();
		mInterstitial.loadAd(ad);
	}

	// exercise difficulty
	private Exercise[] difficultyEasy() {
		// Seven entries, so the easy progress step of 14 brings the bar to 98 after the last one.
		final Exercise[] difficultyEasy = new Exercise[] {
				new Exercise("High Knees", "high_knees", 20),
				new Exercise("Frog Jump", "frogger", 10),
				new Exercise("Jumping Squat", "jumping_squat", 20),
				new Exercise("Burpee Exercise", "squat_thrust", 10),
				new Exercise("Knee To Elbow Crunches", "knee_to_elbow", 20),
				new Exercise("Plank Jacks", "plank_jacks", 20),
				new Exercise("Jumping", "jumping", 20) };
		return difficultyEasy;
	}

	private Exercise[] difficultyMedium() {
		// Ten entries, some repeated, so the medium step of 10 brings the bar to 100 after the
		// last one.
		final Exercise[] difficultyMedium = new Exercise[] {
				new Exercise("High Knees", "high_knees", 20),
				new Exercise("Frog Jump", "frogger", 10),
				new Exercise("Jumping Squat", "jumping_squat", 20),
				new Exercise("Plank Jacks", "plank_jacks", 20),
				new Exercise("Burpee Exercise", "squat_thrust", 10),
				new Exercise("High Knees", "high_knees", 20),
				new Exercise("Knee To Elbow Crunches", "knee_to_elbow", 20),
				new Exercise("Jumping", "jumping", 20),
				new Exercise("Plank Jacks", "plank_jacks", 20),
				new Exercise("High Knees", "high_knees", 20) };
		return difficultyMedium;
	}

	private Exercise[] difficultyHard() {
		// Twelve entries, so the hard step of 8 brings the bar to 96 after the last one.
		final Exercise[] difficultyHard = new Exercise[] {
				new Exercise("High Knees", "high_knees", 20),
				new Exercise("Frog Jump", "frogger", 10),
				new Exercise("Jumping Squat", "jumping_squat", 20),
				new Exercise("Plank Jacks", "plank_jacks", 20),
				new Exercise("Burpee Exercise", "squat_thrust", 10),
				new Exercise("High Knees", "high_knees", 20),
				new Exercise("Knee To Elbow Crunches", "knee_to_elbow", 20),
				new Exercise("Jumping", "jumping", 20),
				new Exercise("Plank Jacks", "plank_jacks", 20),
				new Exercise("High Knees", "high_knees", 20),
				new Exercise("Frog Jump", "frogger", 10),
				new Exercise("Jumping Squat", "jumping_squat", 20) };
		return difficultyHard;
	}

	// displaying the current exercise with animation
	private void displayExercise() {

		// Intro view for the ST flow; the Start label is what done() later matches to begin the
		// ready countdown.
		btnDone.setText("Start");
		String exerciseName = currentExercise.getExerciseName();
		String exerciseLargeImagePath = currentExercise
				.getExerciseLargeImagePath();

		imageview.setVisibility(View.VISIBLE);
		exerciseTime.setVisibility(View.INVISIBLE);
		txtExerciseDetails.setVisibility(View.VISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		btnSkip.setVisibility(View.INVISIBLE);

		txtExerciseName.setText(exerciseName);

		// getIdentifier turns the stored name into a drawable id, and that drawable must be an
		// animation list for the AnimationDrawable cast below.
		imageview.setImageResource(getResources().getIdentifier(
				exerciseLargeImagePath, "drawable", getPackageName()));

		exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
		exerciseAnimation.start();

		txtRestTime.setVisibility(View.INVISIBLE);

	}

	/**
	 * Done is re-enabled here, after the ready view dimmed it, so the user can end the exercise
	 * early while CountExercise runs the timer.
	 */
	private void displayRunningExercise() {
		btnDone.setClickable(true);
		btnDone.setAlpha(1);
		btnDone.setText("Done");
		exerciseTime.setVisibility(View.VISIBLE);

		String exerciseName = currentExercise.getExerciseName();
		String exerciseLargeImagePath = currentExercise
				.getExerciseLargeImagePath();

		imageview.setVisibility(View.VISIBLE);
		txtExerciseDetails.setVisibility(View.INVISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		btnSkip.setVisibility(View.INVISIBLE);

		txtExerciseName.setText(exerciseName);

		imageview.setImageResource(getResources().getIdentifier(
				exerciseLargeImagePath, "drawable", getPackageName()));

		exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
		exerciseAnimation.start();

		txtRestTime.setVisibility(View.INVISIBLE);
		CountExercise();

	}

	/**
	 * Done is dimmed and labelled Get Ready, a label that matches neither branch of done(), while
	 * startReadyTimer counts down in txtRestTime.
	 */
	public void displayReadyTimer() {
		exerciseTime.setVisibility(View.INVISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		btnDone.setAlpha(0.5f);
		btnDone.setClickable(false);
		btnDone.setText("Get Ready");
		txtRestTime.setVisibility(View.VISIBLE);
		String exerciseName = currentExercise.getExerciseName();
		imageview.setVisibility(View.INVISIBLE);
		btnSkip.setVisibility(View.INVISIBLE);
		txtExerciseName.setText(exerciseName);

		startReadyTimer();

	}

	/**
	 * Rest view: Done is hidden and Skip is shown, and Skip's handler cancels the rest timer that
	 * CountRest starts.
	 */
	private void displayRestTime() {

		exerciseTime.setVisibility(View.INVISIBLE);
		imageview.setVisibility(View.INVISIBLE);
		txtRestTime.setVisibility(View.VISIBLE);
		txtExerciseDetails.setVisibility(View.INVISIBLE);
		btnDone.setVisibility(View.INVISIBLE);
		btnSkip.setVisibility(View.VISIBLE);

		txtExerciseName.setText("Rest Time");
		CountRest();
	}

	// ***************next excercise without timer

	private void displayExerciseWT() {

		btnDone.setText("Start");

		String exerciseName = currentExercise.getExerciseName();
		String exerciseLargeImagePath = currentExercise
				.getExerciseLargeImagePath();

		imageview.setVisibility(View.VISIBLE);
		exerciseTime.setVisibility(View.INVISIBLE);
		txtExerciseDetails.setVisibility(View.VISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		btnSkip.setVisibility(View.INVISIBLE);

		txtExerciseName.setText(exerciseName);

		imageview.setImageResource(getResources().getIdentifier(
				exerciseLargeImagePath, "drawable", getPackageName()));

		exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
		exerciseAnimation.start();

		txtRestTime.setVisibility(View.INVISIBLE);
		// exerciseNbr is still 0 only for the first exercise, which waits for Start; each later
		// one dims the button and starts on its own after delayReadyTimer's six seconds.
		if (exerciseNbr != 0) {
			btnDone.setClickable(false);
			btnDone.setAlpha(0.5f);
			delayReadyTimer();
		}

	}

	/**
	 * Reached from delayReadyTimer; it builds the same ready view as displayReadyTimer and then
	 * runs startReadyTimerWT.
	 */
	public void displayReadyTimerWT() {
		exerciseTime.setVisibility(View.INVISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		btnDone.setAlpha(0.5f);
		btnDone.setClickable(false);
		btnDone.setText("Get Ready");
		txtRestTime.setVisibility(View.VISIBLE);
		String exerciseName = currentExercise.getExerciseName();
		imageview.setVisibility(View.INVISIBLE);
		btnSkip.setVisibility(View.INVISIBLE);
		txtExerciseName.setText(exerciseName);

		startReadyTimerWT();

	}

	private void displayRunningExerciseWT() {
		// Done stays dimmed and unclickable, so in this flow only the exercise timer can end the
		// exercise.
		btnDone.setClickable(false);
		btnDone.setAlpha(0.5f);
		btnDone.setText("Done");

		exerciseTime.setVisibility(View.VISIBLE);

		String exerciseName = currentExercise.getExerciseName();
		String exerciseLargeImagePath = currentExercise
				.getExerciseLargeImagePath();

		imageview.setVisibility(View.VISIBLE);
		txtExerciseDetails.setVisibility(View.INVISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		btnSkip.setVisibility(View.INVISIBLE);

		txtExerciseName.setText(exerciseName);

		imageview.setImageResource(getResources().getIdentifier(
				exerciseLargeImagePath, "drawable", getPackageName()));

		exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
		exerciseAnimation.start();

		txtRestTime.setVisibility(View.INVISIBLE);
		CountExerciseWT();

	}

	private void displayRestTimeWT() {
		// Skip is made clickable again here, which displayRestTime does not do.
		btnSkip.setClickable(true);
		btnSkip.setAlpha(1);
		exerciseTime.setVisibility(View.INVISIBLE);
		imageview.setVisibility(View.INVISIBLE);
		txtRestTime.setVisibility(View.VISIBLE);
		txtExerciseDetails.setVisibility(View.INVISIBLE);
		btnDone.setVisibility(View.INVISIBLE);
		btnSkip.setVisibility(View.VISIBLE);

		txtExerciseName.setText("Rest Time");
		// Rest length does not depend on the flow, so both rest views share CountRest.
		CountRest();
	}

	// waits six seconds, then plays the ready sound and shows the ready countdown
	private void delayReadyTimer() {

		// Kept in countDownTimer, so the exit dialog and onDestroy cancel it too.
		countDownTimer = new CountDownTimer(6000, 1000) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {

				if (readySound != 0 && !paused) {
					sp.play(readySound, 1, 1, 0, 0, 1);
				}
				displayReadyTimerWT();
			}
		}.start();

	}

	/*******
	 * For the rest time
	 ********/
	private void initRestTimer() {
		countDownTimer = new MyCountDownTimer(startTime, interval);
		if (txtRestTime != null) {
			txtRestTime.setText(String.valueOf(startTime / 1000));
		}

		countDownTimer.start();

	}

	/**
	 * Rest countdown that ticks into txtRestTime and, at the end, plays the finish sound and moves
	 * on to the next exercise.
	 */
	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			if (txtRestTime != null) {
				// Only the sound is skipped while paused; the countdown keeps running and still
				// advances the workout.
				if (finishSound != 0 && !paused) {
					sp.play(finishSound, 1, 1, 0, 0, 1);
				}
				nextExercise();

			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (txtRestTime != null) {
				// Adding just under a second before dividing rounds up. For example, 30000 ms and
				// 29600 ms show 30 and 400 ms shows 1, so "0" never appears before onFinish.
				txtRestTime.setText("" + (millisUntilFinished + 999) / 1000);
			}
		}
	}

	/**
	 * Pulls the next exercise, shows the intro for the saved flow, and only then counts it, so
	 * displayExerciseWT still sees the previous count.
	 */
	private void nextExercise() {
		currentExercise = myExercises.nextExercise();
		if (SavingData.getST() == R.id.radio_testST) {
			displayExercise();
		} else {
			displayExerciseWT();
		}
		exerciseNbr++;

	}

	private void loadSounds() {
		createSoundPoolWithConstructor();
		// Each load returns the id that later play calls use; every play is guarded by a check
		// that the id is not 0.
		finishSound = sp.load(HtExerciseStartAc.this, R.raw.finish, 1);
		readySound = sp.load(HtExerciseStartAc.this, R.raw.ready, 1);
		restSound = sp.load(HtExerciseStartAc.this, R.raw.rest, 1);
	}

	private Exercise[] loadExercises(int difficulty) {

		// Maps the saved radio-button id to a list, and any id other than the three falls back to
		// easy.
		switch (difficulty) {

		case R.id.radio_easy:
			return difficultyEasy();

		case R.id.radio_medium:
			return difficultyMedium();

		case R.id.radio_hard:
			return difficultyHard();
		}

		return difficultyEasy();

	}

	private void initExercise() {

		// Reset here, then nextExercise raises it to 1 once the first exercise is shown.
		exerciseNbr = 0;

		final Exercise[] exercises = loadExercises(SavingData.getDifficulty());

		if (exercises == null) {

			myExercises = new HtFitnessExercise(difficultyEasy());

		} else {

			myExercises = new HtFitnessExercise(exercises);

		}

		maxExercises = myExercises.nbrOfExercises();

		nextExercise();

	}

	/*******
	 * For the exercise time
	 ********/
	private void initExerciseTimer() {
		countDownTimer = new MyExercisesCountDownTimer(startTime, interval);
		if (txtRestTime != null) {
			txtRestTime.setText(String.valueOf(startTime / 1000));
		}

		countDownTimer.start();
	}

	/**
	 * Exercise countdown that ticks into exerciseTime rather than txtRestTime, and on finishing
	 * plays the rest sound, updates progress, and starts a rest or ends the workout.
	 */
	public class MyExercisesCountDownTimer extends CountDownTimer {
		public MyExercisesCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			if (exerciseTime != null) {
				if (restSound != 0 && !paused) {
					sp.play(restSound, 1, 1, 0, 0, 1);
				}
				// After exercise k, exerciseNbr is k; a rest follows if k < maxExercises. Progress
				// is k times 14, 10 or 8 by difficulty, e.g. the third medium exercise gives 30.
				if (exerciseNbr < maxExercises) {
					if (SavingData.getDifficulty() == R.id.radio_easy) {
						mProgress.setProgress(exerciseNbr * 14);
					} else if (SavingData.getDifficulty() == R.id.radio_medium) {
						mProgress.setProgress(exerciseNbr * 10);
					} else if (SavingData.getDifficulty() == R.id.radio_hard) {
						mProgress.setProgress(exerciseNbr * 8);
					} else {
						// Any other difficulty uses the easy step, matching the easy list that
						// loadExercises falls back to.
						mProgress.setProgress(exerciseNbr * 14);
					}

					if (SavingData.getST() == R.id.radio_testST) {
						displayRestTime();
					} else {
						displayRestTimeWT();
					}

				} else {
					if (SavingData.getDifficulty() == R.id.radio_easy) {
						mProgress.setProgress(exerciseNbr * 14);
					} else if (SavingData.getDifficulty() == R.id.radio_medium) {
						mProgress.setProgress(exerciseNbr * 10);
					} else if (SavingData.getDifficulty() == R.id.radio_hard) {
						mProgress.setProgress(exerciseNbr * 8);
					} else {
						mProgress.setProgress(exerciseNbr * 14);
					}
					// The finish screen starts first, then the interstitial is shown over it if
					// one has loaded.
					finishedExerciseActivity();
					if (mInterstitial.isLoaded()) {
						mInterstitial.show();
					}
				}
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (exerciseTime != null) {
				exerciseTime.setText(""
						+ (millisUntilFinished + 999) / 1000);
			}
		}
	}

	private void initReadyTimer() {
		countDownTimer = new ReadyCountDownTimer(startTime, interval);
		if (txtRestTime != null) {
			txtRestTime.setText(String.valueOf(startTime / 1000));
		}

		countDownTimer.start();
	}

	/**
	 * Ready countdown in txtRestTime; its onFinish opens the running view.
	 */
	public class ReadyCountDownTimer extends CountDownTimer {
		public ReadyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			if (txtRestTime != null) {
				// The flow is chosen here from the saved setting, not from which display method
				// started the countdown.
				if (SavingData.getST() == R.id.radio_testST) {
					displayRunningExercise();
				} else {
					displayRunningExerciseWT();
				}
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (txtRestTime != null) {
				txtRestTime.setText(""
						+ (millisUntilFinished + 999) / 1000);
			}
		}
	}

	private void CountRest() {
		int customRest = SavingData.getCustomRestTime();
		int rest = SavingData.getRestTime();

		// A custom rest, in seconds, takes priority over the standard one; e.g. custom 15 gives a
		// 15000 ms rest timer.
		if (SavingData.isCustomRest()) {
			startTime = customRest * 1000;
			initRestTimer();

		} else if (rest != 0) {
			// Every difficulty gets the same rest*1000 ms; only the exercise timer scales by
			// difficulty.
			if (SavingData.getDifficulty() == R.id.radio_easy) {
				startTime = rest * 1000;
				initRestTimer();
			} else if (SavingData.getDifficulty() == R.id.radio_medium) {
				startTime = rest * 1000;
				initRestTimer();
			} else if (SavingData.getDifficulty() == R.id.radio_hard) {
				startTime = rest * 1000;
				initRestTimer();
			} else {
				startTime = rest * 1000;
				initRestTimer();
			}
		} else if (rest == 0) {
			// A zero rest skips the countdown and the finish sound and goes straight to the next
			// exercise.
			startTime = 0;
			nextExercise();
		}
	}

	private void CountExercise() {

		// The saved rest value also sets the exercise length, scaled by difficulty: rest 30 gives
		// 30000, 45000 or 60000 ms for easy, medium or hard.
		int rest = SavingData.getRestTime();
		if (rest != 0) {
			if (SavingData.getDifficulty() == R.id.radio_easy) {
				startTime = rest * 1000;
				initExerciseTimer();
			} else if (SavingData.getDifficulty() == R.id.radio_medium) {
				startTime = rest * 1500;
				initExerciseTimer();
			} else if (SavingData.getDifficulty() == R.id.radio_hard) {
				startTime = rest * 2000;
				initExerciseTimer();
			} else {
				startTime = rest * 1000;
				initExerciseTimer();
			}
		} else if (exerciseNbr < maxExercises) {
			// With a zero rest there is no exercise timer, so the rest view follows at once, and
			// it moves on immediately unless a custom rest is set.
			displayRestTime();
		} else {
			// After the last exercise the finish screen opens instead of a rest.
			finishedExerciseActivity();
		}
	}

	private void startReadyTimer() {
		int rest = SavingData.getRestTime();
		if (rest != 0) {
			// About one sixth of the rest in milliseconds, e.g. rest 12 gives 1992 ms.
			startTime = rest * 166;
			initReadyTimer();
		}
		if (rest == 0) {
			// With no rest there is no ready countdown: the previous timer is cancelled and the
			// running view opens at once.
			startTime = 0;
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			displayRunningExercise();
		}
	}

	/**
	 * Same lengths as CountExercise; only the zero-rest path differs, because it opens the WT rest
	 * view.
	 */
	private void CountExerciseWT() {

		int rest = SavingData.getRestTime();
		if (rest != 0) {
			if (SavingData.getDifficulty() == R.id.radio_easy) {
				startTime = rest * 1000;
				initExerciseTimer();
			} else if (SavingData.getDifficulty() == R.id.radio_medium) {
				startTime = rest * 1500;
				initExerciseTimer();
			} else if (SavingData.getDifficulty() == R.id.radio_hard) {
				startTime = rest * 2000;
				initExerciseTimer();
			} else {
				startTime = rest * 1000;
				initExerciseTimer();
			}
		} else if (exerciseNbr < maxExercises) {
			displayRestTimeWT();
		} else {
			finishedExerciseActivity();
		}
	}

	private void startReadyTimerWT() {
		int rest = SavingData.getRestTime();
		if (rest != 0) {
			// The same one-sixth ready countdown as startReadyTimer, e.g. rest 30 gives 4980 ms.
			startTime = rest * 166;
			initReadyTimer();
		}
		if (rest == 0) {
			startTime = 0;
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			displayRunningExerciseWT();
		}
	}

	/**
	 * Bound to Skip, which is visible only in the rest views, so the timer cancelled here is the
	 * rest countdown before nextExercise runs.
	 */
	public void skipRestTime(View view) {
		countDownTimer.cancel();
		nextExercise();

	}

	/**
	 * Click handler for the main button. Start plays the ready sound and begins the ready
	 * countdown, Done ends the running exercise early, and Get Ready matches neither branch.
	 */
	public void done(View view) {
		if ("Start".equals(btnDone.getText().toString())) {
			if (readySound != 0 && !paused) {
				sp.play(readySound, 1, 1, 0, 0, 1);
			}
			displayReadyTimer();

		} else if ("Done".equals(btnDone.getText().toString())) {
			// Ending early still counts this exercise: with k shown, progress becomes k times the
			// step before the rest or the finish screen.
			if (exerciseNbr < maxExercises) {
				// Cancelling the exercise timer stops its onFinish from starting a second rest.
				countDownTimer.cancel();
				if (SavingData.getDifficulty() == R.id.radio_easy) {
					mProgress.setProgress(exerciseNbr * 14);
				} else if (SavingData.getDifficulty() == R.id.radio_medium) {
					mProgress.setProgress(exerciseNbr * 10);
				} else if (SavingData.getDifficulty() == R.id.radio_hard) {
					mProgress.setProgress(exerciseNbr * 8);
				} else {
					mProgress.setProgress(exerciseNbr * 14);
				}

				displayRestTime();

			} else {
				if (SavingData.getDifficulty() == R.id.radio_easy) {
					mProgress.setProgress(exerciseNbr * 14);
				} else if (SavingData.getDifficulty() == R.id.radio_medium) {
					mProgress.setProgress(exerciseNbr * 10);
				} else if (SavingData.getDifficulty() == R.id.radio_hard) {
					mProgress.setProgress(exerciseNbr * 8);
				} else {
					mProgress.setProgress(exerciseNbr * 14);
				}
				// Without this cancel, the exercise timer's onFinish would later open the finish
				// screen a second time.
				countDownTimer.cancel();
				finishedExerciseActivity();
				if (mInterstitial.isLoaded()) {
					mInterstitial.show();
				}
			}
		}

	}

	/**
	 * Opens the finish screen without calling finish() on this activity.
	 */
	private void finishedExerciseActivity() {
		startActivity(new Intent(HtExerciseStartAc.this,
				HtFinishExerciseAc.class));
	}

	// sounds are only played while the activity is in the foreground
	private boolean paused = false;

	/**
	 * Sound ids from sp.load; 0 means not loaded, and play is skipped.
	 */
	private int readySound = 0, restSound = 0, finishSound = 0;
	private SoundPool sp, sp1, sp2;

	@SuppressWarnings("deprecation")
	protected void createSoundPoolWithConstructor() {
		// Deprecated constructor: at most 5 streams at once, played on the notification stream,
		// with srcQuality 0.
		sp = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
		sp1 = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
		sp2 = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only mutes sounds; timers are not cancelled and keep advancing the workout in the
		// background.
		paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	protected void onDestroy() {
		// The screen is gone: the running timer stops and the sound pools and banner are freed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		sp.release();
		sp1.release();
		sp2.release();
		mAdView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Exit needs confirmation, and setCancelable(false) means only Yes or No closes the
		// dialog.
		new AlertDialog.Builder(this)
				.setMessage("Are you sure you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Cancelling first keeps the running timer's onFinish from
								// switching views or opening the finish screen after this activity
								// finishes.
								if (countDownTimer != null) {
									countDownTimer.cancel();
								}
								HtExerciseStartAc.this.finish();
							}
						}).setNegativeButton("No", null).show();
	}

}
