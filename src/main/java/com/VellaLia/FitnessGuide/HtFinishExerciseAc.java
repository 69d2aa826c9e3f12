/*
 * Shows the workout-complete message with a banner ad and, on a fresh creation, stores today's
 * date as one row through DBAdapter. Back leads to the exercise list, and the menu button returns
 * to MainActivity.
 */
package com.VellaLia.FitnessGuide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.database.DBAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HtFinishExerciseAc extends Activity {

	private TextView textViewFinishMessage;
	private AdView mAdView;


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ht_finish_exercise_ac);
		textViewFinishMessage = findViewById(R.id.textViewFinishMessage);
		textViewFinishMessage.setText(getString(R.string.finish_exercise_text));
		mAdView = findViewById(R.id.adViewad);
		// Initiate an AdRequest.
		AdRequest adr = new AdRequest.Builder().build();

		// Load this AdRequest onto the AdView.
		mAdView.loadAd(adr);

		db = new DBAdapter(this);
		// Locale.US keeps the yyyy-MM-dd text in the same digits and form whatever the device
		// language.
		String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
		// Only a fresh creation adds a date row, not one restored after a rotation.
		if (savedInstanceState == null) {
			insertDate(date);
		}
	}
	private DBAdapter db;
	/**
	 * Opens the adapter, inserts the given date, and closes it again, so the database is held open
	 * only for this call.
	 */
	public void insertDate(String currentDate) {
		db.open();
		db.insertDate(currentDate);
		db.close();
	}
	@Override
	public void onBackPressed() {
		// Back opens the exercise list, and this screen is finished.
		startActivity(new Intent(this, HtViewExercisesAc.class));
		finish();
	}
	
	@Override
	protected void onDestroy() {
		mAdView.destroy();
		super.onDestroy();
	}

	public void goToMenu(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP: if MainActivity is already in the task, the activities above it are removed
		// and it comes to the front.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

}
