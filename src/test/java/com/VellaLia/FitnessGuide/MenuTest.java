/*
 * Robolectric checks of the menu and the exercise list. The menu stores the checked radio ids and
 * the rest times in SavingData, but only when the required rest fields are filled, and then opens
 * the list. The list holds seven exercises, the first being High Knees, and its start button opens
 * the workout.
 */
package com.VellaLia.FitnessGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.example.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuStoresTheChoicesAndOpensTheList() throws Exception {
		Activity menu = LaunchMenu.launch();
		// launch() follows the launcher entry, so this assertion also proves that MainActivity is
		// the app's entry point.
		assertTrue(menu instanceof MainActivity);
		((RadioButton) menu.findViewById(R.id.radio_hard)).setChecked(true);
		((RadioButton) menu.findViewById(R.id.radio_testWT)).setChecked(true);
		((EditText) menu.findViewById(R.id.editRestTime)).setText("10");
		menu.findViewById(R.id.btnExercises).performClick();

		assertEquals(R.id.radio_hard, SavingData.getDifficulty());
		assertEquals(R.id.radio_testWT, SavingData.getST());
		assertEquals(10, SavingData.getRestTime());
		// The custom box is still unchecked, so custom rest is stored as false and the empty
		// custom field is ignored.
		assertFalse(SavingData.isCustomRest());
		assertEquals(HtViewExercisesAc.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		((CheckBox) menu.findViewById(R.id.checkCustomRest)).setChecked(true);
		menu.findViewById(R.id.btnExercises).performClick();
		// Box checked with the custom field empty: the toast appears and the handler returns
		// before starting anything, so the next started activity checked below comes from the
		// third click.
		assertEquals("Enter the rest time in seconds", ShadowToast.getTextOfLatestToast());
		((EditText) menu.findViewById(R.id.editCustomRestTime)).setText("45");
		menu.findViewById(R.id.btnExercises).performClick();
		assertTrue(SavingData.isCustomRest());
		assertEquals(45, SavingData.getCustomRestTime());
		assertEquals(HtViewExercisesAc.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		((EditText) menu.findViewById(R.id.editRestTime)).setText("");
		menu.findViewById(R.id.btnExercises).performClick();
		// Clearing the standard field blocks the click even with a custom rest of 45 entered, so
		// no activity starts.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void listShowsTheExercisesAndStartOpensTheWorkout() {
		Activity list = Robolectric.setupActivity(HtViewExercisesAc.class);
		ListView names = list.findViewById(R.id.listExercises);
		assertEquals(7, names.getAdapter().getCount());
		assertEquals("High Knees", names.getAdapter().getItem(0).toString());
		list.findViewById(R.id.btnStart).performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(HtExerciseStartAc.class.getName(), started.getComponent().getClassName());
	}

}
