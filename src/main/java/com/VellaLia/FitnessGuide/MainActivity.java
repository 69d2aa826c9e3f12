/*
 * Menu screen: onCreate looks up the difficulty and mode radio groups, the two rest-time fields
 * and the custom-rest checkbox, and viewExercises checks the rest fields, copies every choice into
 * the static SavingData and then opens the exercise list. The workout reads those static values
 * later, so they have to be stored before the list is started.
 */
package com.VellaLia.FitnessGuide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.data.SavingData;

public class MainActivity extends Activity {

	private RadioGroup radioGroupDifficulty, radioGroupMode;
	private EditText editRestTime, editCustomRestTime;
	private CheckBox checkCustomRest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		radioGroupDifficulty = findViewById(R.id.radioGroupDifficulty);
		radioGroupMode = findViewById(R.id.radioGroupMode);
		editRestTime = findViewById(R.id.editRestTime);
		editCustomRestTime = findViewById(R.id.editCustomRestTime);
		checkCustomRest = findViewById(R.id.checkCustomRest);
	}

	// stores the choices that the workout reads, then opens the exercise list
	public void viewExercises(View view) {
		String rest = editRestTime.getText().toString();
		String customRest = editCustomRestTime.getText().toString();
		boolean custom = checkCustomRest.isChecked();

		// The custom field is required only while the box is checked, but an empty standard field
		// blocks the click even with custom rest on; on this early return nothing is stored and
		// nothing is started.
		if (rest.isEmpty() || (custom && customRest.isEmpty())) {
			Toast.makeText(this, "Enter the rest time in seconds",
					Toast.LENGTH_SHORT).show();
			return;
		}

		SavingData.setDifficulty(radioGroupDifficulty.getCheckedRadioButtonId());
		SavingData.setST(radioGroupMode.getCheckedRadioButtonId());
		SavingData.setRestTime(Integer.parseInt(rest));
		SavingData.setCustomRest(custom);
		if (custom) {
			SavingData.setCustomRestTime(Integer.parseInt(customRest));
		}

		startActivity(new Intent(this, HtViewExercisesAc.class));
	}

}
