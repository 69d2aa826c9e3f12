/*
 * Robolectric checks of the finish screen. Opening it twice must leave two rows in the dates
 * table, each holding today's date as yyyy-MM-dd, and the screen must show the finish message.
 * Back closes it and opens the exercise list, while the menu button opens MainActivity with
 * exactly FLAG_ACTIVITY_CLEAR_TOP as its flags.
 */
package com.VellaLia.FitnessGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.example.database.DBAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinishTest {

	@Test
	public void eachFinishStoresTodaysDate() {
		Activity finish = Robolectric.setupActivity(HtFinishExerciseAc.class);
		assertEquals(finish.getString(R.string.finish_exercise_text),
				((TextView) finish.findViewById(R.id.textViewFinishMessage)).getText().toString());
		// The second launch adds a second row, which is why the count below is 2 and not 1.
		Robolectric.setupActivity(HtFinishExerciseAc.class);

		Context context = RuntimeEnvironment.getApplication();
		// Opens the file read-only through the adapter's public name and table constants, so the
		// test sees only what the screen has written.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				context.getDatabasePath(DBAdapter.DATABASE_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor rows = db.rawQuery("SELECT " + DBAdapter.KEY_DATE + " FROM " + DBAdapter.TABLE_DATES, null);
		// Locale.US keeps the digits in the same form as the stored text, whatever locale the test
		// runs under.
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		assertEquals(2, rows.getCount());
		while (rows.moveToNext()) {
			assertEquals(today, rows.getString(0));
		}
		rows.close();
		db.close();
	}

	@Test
	public void backOpensTheListAndMenuReturnsToTheMenu() {
		Activity finish = Robolectric.setupActivity(HtFinishExerciseAc.class);
		finish.onBackPressed();
		assertTrue(finish.isFinishing());
		assertEquals(HtViewExercisesAc.class.getName(),
				shadowOf(finish).getNextStartedActivity().getComponent().getClassName());

		finish.findViewById(R.id.btnMenu).performClick();
		Intent menu = shadowOf(finish).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, menu.getFlags());
	}

}
