/*
 * Shows the exercise list that its layout defines; the start button's handler opens the workout
 * screen, HtExerciseStartAc, on top of this one.
 */
package com.VellaLia.FitnessGuide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class HtViewExercisesAc extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the list shows the exercise names from its layout
		setContentView(R.layout.ht_view_exercises_ac);
	}

	public void startWorkout(View view) {
		startActivity(new Intent(this, HtExerciseStartAc.class));
	}

}
