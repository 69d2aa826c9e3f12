/*
 * Opens the app the way the launcher does and prints the visible menu to standard output; MenuTest
 * reuses launch(). print walks the view tree depth-first: it prints each shown TextView and
 * descends only into ViewGroups.
 */
package com.VellaLia.FitnessGuide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the app from its launcher entry, as Android does, and prints what the menu
 * shows. Run it with: mvn test -Dtest=LaunchMenu
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMenu {

	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolves the package's launch intent and loads the class it names, so the test follows
		// the launcher entry instead of naming MainActivity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, so its views are
		// attached and isShown can be true in print.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Activity menu = launch();
		System.out.println(menu.getTitle() + " (" + menu.getClass().getSimpleName() + ")");
		print(menu.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			String mark = view instanceof CompoundButton
					? (((CompoundButton) view).isChecked() ? "(x) " : "( ) ") : "";
			TextView text = (TextView) view;
			// A checkbox or radio button gets (x) or ( ) in front of its text, and an empty
			// TextView prints its hint in square brackets.
			System.out.println(mark + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

}
