package com.valvazo.nursecalculator;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs MainActivity in Robolectric, its host here, as the launcher starts it, and
 * prints the menu it shows. `mvn -q test-compile exec:exec@start` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	public static void main(String[] args) {
		// Going through JUnit lets the Robolectric runner set up Android before the test runs.
		Result result = JUnitCore.runClasses(Launch.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit status is 1 if any test failed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** MainActivity as the launcher starts it. */
	static MainActivity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	@Test
	public void start() {
		MainActivity menu = launch();
		System.out.println(menu.getTitle());
		ListAdapter entries = ((ListView) menu.findViewById(R.id.listView)).getAdapter();
		for (int i = 0; i < entries.getCount(); i++) {
			// Menu entries are printed numbered from 1.
			System.out.println((i + 1) + ". " + entries.getItem(i));
		}
	}
}
