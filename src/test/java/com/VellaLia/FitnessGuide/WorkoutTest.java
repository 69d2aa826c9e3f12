/*
 * Robolectric checks of the workout screen. Each test sets SavingData, builds the screen and moves
 * the main looper's clock by hand. start builds and resumes a new screen and keeps its controller
 * so a test can pause it. The small helpers read a view's text, its visibility or the progress
 * value. runToFinish taps through a workout with one-second rests until the finish screen is
 * requested.
 */
package com.VellaLia.FitnessGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.data.SavingData;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

	private ActivityController<HtExerciseStartAc> controller;

	/**
	 * Custom rest is switched off each time because SavingData is static and would otherwise carry
	 * a setting over from an earlier test.
	 */
	private HtExerciseStartAc start(int difficulty, int mode, int rest) {
		SavingData.setDifficulty(difficulty);
		SavingData.setST(mode);
		SavingData.setRestTime(rest);
		SavingData.setCustomRest(false);
		controller = Robolectric.buildActivity(HtExerciseStartAc.class).setup();
		return controller.get();
	}

	private static void idle(long millis) {
		// Moves the main looper's clock forward and runs every timer message that falls due, so
		// each wait is simulated and takes no real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(HtExerciseStartAc workout, int id) {
		return ((TextView) workout.findViewById(id)).getText().toString();
	}

	private static boolean shown(HtExerciseStartAc workout, int id) {
		return workout.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static int progress(HtExerciseStartAc workout) {
		return ((ProgressBar) workout.findViewById(R.id.progressBar)).getProgress();
	}

	private static boolean finishOpened(HtExerciseStartAc workout) {
		// peek leaves the intent queued, so a later getNextStartedActivity still returns it.
		return shadowOf(workout).peekNextStartedActivity() != null;
	}

	/**
	 * Runs a rest-1 tap-through workout by its timers to the finish; returns the exercises shown.
	 * Checks keep a margin: the clock may run a little past an idle while the animation plays.
	 */
	private static int runToFinish(HtExerciseStartAc workout, long exerciseMillis) {
		// Each round taps Start and waits 166 + exerciseMillis - 200 ms, which is 966 ms for a
		// 1000 ms length, and expects Done. Another 400 ms must end the exercise, leaving either a
		// requested finish screen or Rest Time, and 1000 ms more covers the one-second rest. The
		// cap of 20 rounds stops a workout that never finishes.
		int shown = 0;
		do {
			shown++;
			assertEquals("Start", text(workout, R.id.btnDone));
			workout.findViewById(R.id.btnDone).performClick();
			idle(166 + exerciseMillis - 200);
			assertEquals("Done", text(workout, R.id.btnDone));
			idle(400);
			if (finishOpened(workout)) {
				return shown;
			}
			assertEquals("Rest Time", text(workout, R.id.txtExerciseName));
			idle(1000);
		} while (shown < 20);
		return shown;
	}

	@Test
	public void tapThroughShowsReadyExerciseAndRestThenTheNext() {
		// Easy, tap-through, 30 s rest: the first tap shows a Get Ready count from 5, still
		// running at 4.8 s and replaced by Done at 5.1 s. Tapping Done starts the rest with Skip
		// shown and progress at 14, one easy step. After 30 s the next exercise waits for Start.
		HtExerciseStartAc workout = start(R.id.radio_easy, R.id.radio_testST, 30);
		assertEquals("High Knees", text(workout, R.id.txtExerciseName));
		assertTrue(((AnimationDrawable) ((ImageView) workout.findViewById(R.id.imageView))
				.getDrawable()).isRunning());

		workout.findViewById(R.id.btnDone).performClick();
		idle(0);
		assertEquals("Get Ready", text(workout, R.id.btnDone));
		assertEquals("5", text(workout, R.id.textViewCounter));
		idle(4800);
		assertEquals("Get Ready", text(workout, R.id.btnDone));
		idle(300);
		assertEquals("Done", text(workout, R.id.btnDone));
		assertEquals("30", text(workout, R.id.exerciseTime));

		workout.findViewById(R.id.btnDone).performClick();
		assertEquals("Rest Time", text(workout, R.id.txtExerciseName));
		assertTrue(shown(workout, R.id.btnSkip));
		assertEquals(14, progress(workout));
		idle(30000);
		assertEquals("Frog Jump", text(workout, R.id.txtExerciseName));
		assertEquals("Start", text(workout, R.id.btnDone));
	}

	@Test
	public void handsFreeWaitsForTheFirstStartOnlyThenMovesOnBySelf() {
		// Hands-free mode ignores the clock before the first tap: Start remains after 10 s. After
		// that, exercise, rest and the next Get Ready follow on timers alone while the button
		// stays unclickable. Start turns into Get Ready between 5 s and 5.7 s after Frog Jump
		// appears.
		HtExerciseStartAc workout = start(R.id.radio_easy, R.id.radio_testWT, 3);
		idle(10000);
		assertEquals("Start", text(workout, R.id.btnDone));
		workout.findViewById(R.id.btnDone).performClick();
		idle(1000);
		assertEquals("Done", text(workout, R.id.btnDone));
		assertFalse(workout.findViewById(R.id.btnDone).isClickable());
		idle(3000);
		assertEquals("Rest Time", text(workout, R.id.txtExerciseName));
		idle(3000);
		assertEquals("Frog Jump", text(workout, R.id.txtExerciseName));
		assertEquals("Start", text(workout, R.id.btnDone));
		assertFalse(workout.findViewById(R.id.btnDone).isClickable());
		idle(5000);
		assertEquals("Start", text(workout, R.id.btnDone));
		idle(700);
		assertEquals("Get Ready", text(workout, R.id.btnDone));
		idle(1000);
		assertEquals("Done", text(workout, R.id.btnDone));
	}

	@Test
	public void difficultySetsExercisesLengthAndProgressStepsToTheFinishScreen() {
		// Each row holds a difficulty id, the expected number of exercises, the exercise length in
		// ms and the progress per exercise. Medium ends at 10 × 10 = 100, and id 0, with no
		// difficulty checked, behaves like easy: 7 × 14 = 98.
		int[][] cases = { { R.id.radio_easy, 7, 1000, 14 }, { R.id.radio_medium, 10, 1500, 10 },
				{ R.id.radio_hard, 12, 2000, 8 }, { 0, 7, 1000, 14 } };
		for (int[] c : cases) {
			HtExerciseStartAc workout = start(c[0], R.id.radio_testST, 1);
			assertEquals(c[1], runToFinish(workout, c[2]));
			assertEquals(c[1] * c[3], progress(workout));
			assertEquals(HtFinishExerciseAc.class.getName(),
					shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void customRestReplacesRestAndRestZeroSkipsTheTimers() {
		HtExerciseStartAc workout = start(R.id.radio_easy, R.id.radio_testST, 1);
		// Custom rest is set after the screen is built, yet it still decides the rest, which
		// counts from 3 and not from the standard 1.
		SavingData.setCustomRestTime(3);
		SavingData.setCustomRest(true);
		workout.findViewById(R.id.btnDone).performClick();
		idle(300);
		workout.findViewById(R.id.btnDone).performClick();
		assertEquals("3", text(workout, R.id.textViewCounter));
		idle(2700);
		assertEquals("Rest Time", text(workout, R.id.txtExerciseName));
		idle(500);
		assertEquals("Frog Jump", text(workout, R.id.txtExerciseName));

		// With rest 0, each tap goes straight to the next exercise's Start. After the seventh
		// exercise, Jumping, the finish screen is requested, and hands-free mode gets there by
		// itself after one tap.
		workout = start(R.id.radio_easy, R.id.radio_testST, 0);
		workout.findViewById(R.id.btnDone).performClick();
		assertEquals("Frog Jump", text(workout, R.id.txtExerciseName));
		assertEquals("Start", text(workout, R.id.btnDone));
		for (int i = 0; i < 6; i++) {
			workout.findViewById(R.id.btnDone).performClick();
		}
		assertEquals("Jumping", text(workout, R.id.txtExerciseName));
		assertTrue(finishOpened(workout));

		workout = start(R.id.radio_easy, R.id.radio_testWT, 0);
		workout.findViewById(R.id.btnDone).performClick();
		idle(60000);
		assertEquals("Jumping", text(workout, R.id.txtExerciseName));
		assertTrue(finishOpened(workout));
	}

	@Test
	public void skipEndsTheRestOnce() {
		// Skip ends the 30 s rest at once and advances exactly one exercise; the 60 s wait shows
		// that no leftover rest timer moves the workout on again.
		HtExerciseStartAc workout = start(R.id.radio_easy, R.id.radio_testST, 30);
		workout.findViewById(R.id.btnDone).performClick();
		idle(5100);
		workout.findViewById(R.id.btnDone).performClick();
		workout.findViewById(R.id.btnSkip).performClick();
		assertEquals("Frog Jump", text(workout, R.id.txtExerciseName));
		idle(60000);
		assertEquals("Frog Jump", text(workout, R.id.txtExerciseName));
		assertEquals("Start", text(workout, R.id.btnDone));
	}

	@Test
	public void backAsksBeforeLeavingAndYesStopsTheTimer() {
		// Back during the Get Ready count asks for confirmation. No keeps the screen open. Yes
		// finishes it and stops the timer, so the button still says Get Ready 60 s later. In
		// hands-free mode, Yes also stops the automatic run, so the finish screen is never
		// requested.
		HtExerciseStartAc workout = start(R.id.radio_easy, R.id.radio_testST, 30);
		workout.findViewById(R.id.btnDone).performClick();
		workout.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(workout.isFinishing());

		workout.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(workout.isFinishing());
		idle(60000);
		assertEquals("Get Ready", text(workout, R.id.btnDone));

		workout = start(R.id.radio_easy, R.id.radio_testWT, 1);
		workout.findViewById(R.id.btnDone).performClick();
		idle(3000);
		assertEquals("Frog Jump", text(workout, R.id.txtExerciseName));
		workout.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(60000);
		assertFalse(finishOpened(workout));
	}

	@Test
	public void tonesPlayAtEachStepAndNotWhilePaused() {
		HtExerciseStartAc workout = start(R.id.radio_easy, R.id.radio_testST, 1);
		// The sound pool is read from the private field sp by reflection, so renaming that field
		// breaks this test.
		ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(workout, "sp"));
		workout.findViewById(R.id.btnDone).performClick();
		assertTrue(sounds.wasResourcePlayed(R.raw.ready));
		// Ready plays at the tap, rest plays within 1.3 s, and finish plays only between 1.3 s and
		// 2.3 s.
		idle(1300);
		assertTrue(sounds.wasResourcePlayed(R.raw.rest));
		assertFalse(sounds.wasResourcePlayed(R.raw.finish));
		idle(1000);
		assertTrue(sounds.wasResourcePlayed(R.raw.finish));

		sounds.clearPlayed();
		// While paused, the workout still moves on to Jumping Squat on its timers, but none of the
		// three tones plays.
		controller.pause();
		workout.findViewById(R.id.btnDone).performClick();
		idle(3000);
		assertEquals("Jumping Squat", text(workout, R.id.txtExerciseName));
		assertFalse(sounds.wasResourcePlayed(R.raw.ready) || sounds.wasResourcePlayed(R.raw.rest)
				|| sounds.wasResourcePlayed(R.raw.finish));
	}

	@Test
	public void bannerShowsAndTheInterstitialShowsAtTheEnd() {
		// The banner must be a visible AdView. The interstitial is read from the private field
		// mInterstitial; it is loaded once the screen is built and shown at the finish, which
		// clears its loaded flag.
		HtExerciseStartAc workout = start(R.id.radio_easy, R.id.radio_testST, 1);
		assertTrue(workout.findViewById(R.id.adViewad) instanceof AdView);
		assertTrue(shown(workout, R.id.adViewad));
		InterstitialAd interstitial = ReflectionHelpers.getField(workout, "mInterstitial");
		assertTrue(interstitial.isLoaded());
		runToFinish(workout, 1000);
		assertFalse(interstitial.isLoaded());
	}

}
