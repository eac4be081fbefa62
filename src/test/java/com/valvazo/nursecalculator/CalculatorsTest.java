/*
 * Drives each calculator screen the way a user would. open(position) launches the menu through
 * Launch.launch, clicks a list entry and builds the activity from the exact Intent the menu fired.
 * type fills an EditText and result reads a TextView back as a string. Each test types inputs,
 * sometimes clicks a toggle, and compares the shown text exactly, units and separators included;
 * several then clear one field and expect a zero result. Positions 0 to 6 depend on the menu's
 * list order.
 */
package com.valvazo.nursecalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Each calculator reached as a user reaches it: from the menu, by typing into its fields. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

	/** Clicks the menu's entry at position and sets up the activity that it starts. */
	static Activity open(int position) throws Exception {
		// A fresh menu is built on each call, so no activity state carries over between tests.
		MainActivity menu = Launch.launch();
		shadowOf((ListView) menu.findViewById(R.id.listView)).performItemClick(position);
		// Robolectric records the Intent instead of starting it; it is null if the click started
		// nothing, and the next line would then throw.
		Intent started = shadowOf(menu).getNextStartedActivity();
		// asSubclass throws ClassCastException if the target class is not an Activity.
		Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName())
				.asSubclass(Activity.class);
		// Passing the started Intent keeps any extras the menu put in it; setup drives the
		// lifecycle through to a resumed activity.
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	/**
	 * setText fires the field's text listeners synchronously, so the tests read results straight
	 * after typing without idling the looper.
	 */
	static void type(Activity screen, int field, String value) {
		((EditText) screen.findViewById(field)).setText(value);
	}

	static String result(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	@Test
	public void dosisberekening() throws Exception {
		Activity screen = open(0);
		type(screen, R.id.editMg, "500");
		type(screen, R.id.editMl, "5");
		type(screen, R.id.editNeed, "250");
		// 2.5 equals 250 / 500 × 5.
		assertEquals("2.5 ml", result(screen, R.id.uitkomst2));
	}

	@Test
	public void dosisberekeningInMgAndEmptyField() throws Exception {
		Activity screen = open(0);
		type(screen, R.id.editMg, "500");
		type(screen, R.id.editMl, "5");
		type(screen, R.id.editNeed, "2");
		screen.findViewById(R.id.mgMl).performClick();
		// After the toggle the expected value is 2 × 500 / 5 = 200; the next step empties the ml
		// field.
		assertEquals("200 mg", result(screen, R.id.uitkomst2));
		type(screen, R.id.editMl, "");
		assertEquals("0 mg", result(screen, R.id.uitkomst2));
	}

	@Test
	public void percentages() throws Exception {
		Activity screen = open(1);
		type(screen, R.id.percentageET, "2");
		type(screen, R.id.needET2, "50");
		// This screen is expected to print a decimal comma, unlike the other screens.
		assertEquals("2,5 ml", result(screen, R.id.uitkomst5));
	}

	@Test
	public void percentagesInMgAndEmptyField() throws Exception {
		Activity screen = open(1);
		type(screen, R.id.percentageET, "2");
		type(screen, R.id.needET2, "5");
		screen.findViewById(R.id.mgMl).performClick();
		assertEquals("100 mg", result(screen, R.id.uitkomst5));
		type(screen, R.id.percentageET, "");
		assertEquals("0 mg", result(screen, R.id.uitkomst5));
	}

	@Test
	public void mgKg() throws Exception {
		Activity screen = open(2);
		type(screen, R.id.gewichtET, "70");
		type(screen, R.id.dosisET, "2");
		type(screen, R.id.dosis1ET, "100");
		type(screen, R.id.volumeET, "10");
		// 70 × 2 = 140, and 140 / 100 × 10 = 14.
		assertEquals("14 ml", result(screen, R.id.uitkomst6));
		type(screen, R.id.dosisET, "");
		assertEquals("0 ml", result(screen, R.id.uitkomst6));
	}

	@Test
	public void eenheden() throws Exception {
		Activity screen = open(3);
		type(screen, R.id.editUnits, "1000");
		type(screen, R.id.editMl, "10");
		type(screen, R.id.editNeed, "50");
		// 50 / (1000 / 10) = 0.5.
		assertEquals("0.5 ml", result(screen, R.id.uitkomst7));
	}

	@Test
	public void eenhedenInUnitsAndEmptyField() throws Exception {
		Activity screen = open(3);
		type(screen, R.id.editUnits, "1000");
		type(screen, R.id.editMl, "10");
		type(screen, R.id.editNeed, "2");
		screen.findViewById(R.id.UnitsMl).performClick();
		assertEquals("200 " + screen.getString(R.string.Units2), result(screen, R.id.uitkomst7));
		type(screen, R.id.editNeed, "");
		// With the need field empty the expected unit is ml again, not the toggled unit.
		assertEquals("0 ml", result(screen, R.id.uitkomst7));
	}

	@Test
	public void druppelsnelheid() throws Exception {
		Activity screen = open(4);
		type(screen, R.id.mlET, "500");
		type(screen, R.id.tijdET, "4");
		// 500 / 4 / 3 = 41.666…, expected with three decimals as 41.667.
		assertEquals("41.667 dr/min", result(screen, R.id.uitDS));
	}

	@Test
	public void druppelsnelheidTogglesAndEmptyField() throws Exception {
		Activity screen = open(4);
		type(screen, R.id.mlET, "500");
		type(screen, R.id.tijdET, "4");
		screen.findViewById(R.id.kindTB).performClick();
		assertEquals("125 dr/min", result(screen, R.id.uitDS));
		screen.findViewById(R.id.tijdTB).performClick();
		assertEquals("125 ml/u", result(screen, R.id.uitDS));
		type(screen, R.id.tijdET, "");
		// With the time field empty the expected text is "0 " with a trailing space and no unit.
		assertEquals("0 ", result(screen, R.id.uitDS));
	}

	@Test
	public void bmi() throws Exception {
		Activity screen = open(5);
		type(screen, R.id.gewicht, "81");
		type(screen, R.id.lengte, "180");
		// 81 / 1.80² = 25.
		assertEquals("25", result(screen, R.id.uitkomstBMI));
		type(screen, R.id.lengte, "");
		assertEquals("0", result(screen, R.id.uitkomstBMI));
	}

	@Test
	public void bloedtransfusie() throws Exception {
		Activity screen = open(6);
		// Runs tasks already queued on the main looper, such as the spinner's first selection
		// callback, before any field is typed.
		ShadowLooper.idleMainLooper();
		type(screen, R.id.mlET2, "300");
		type(screen, R.id.tijdET2, "2");
		// 37.5 is 300 / 2 / 4, and the 50 expected after the selection change is 300 / 2 / 3.
		assertEquals("37.5", result(screen, R.id.uitkomstBloed));
		((Spinner) screen.findViewById(R.id.soortSpin)).setSelection(1);
		// Spinner posts selection changes to the looper, so the new result shows up only after
		// idling.
		ShadowLooper.idleMainLooper();
		assertEquals("50", result(screen, R.id.uitkomstBloed));
		// the up arrow of its action bar leads back to the menu
		assertEquals(MainActivity.class.getName(),
				screen.getParentActivityIntent().getComponent().getClassName());
	}
}
