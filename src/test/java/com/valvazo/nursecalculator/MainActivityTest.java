/*
 * Checks the launcher menu: its adapter shows the main_list string array entry for entry, and
 * clicking each position fires an Intent for the matching calculator activity.
 */
package com.valvazo.nursecalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void menuListsTheCalculatorsAndOpensTheOneClicked() {
		MainActivity menu = Launch.launch();
		ListView list = (ListView) menu.findViewById(R.id.listView);
		ListAdapter adapter = list.getAdapter();
		String[] entries = menu.getResources().getStringArray(R.array.main_list);
		String[] shown = new String[adapter.getCount()];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = (String) adapter.getItem(i);
		}
		// Same length and same order as the resource array.
		assertArrayEquals(entries, shown);

		// Index i holds the screen expected from clicking entry i; CalculatorsTest.open relies on
		// the same order.
		Class<?>[] screens = { Dosisberekening.class, percentages.class, MgKg.class,
				Eenheden.class, Druppelsnelheid.class, BMI.class, Bloedtransfusie.class };
		for (int i = 0; i < screens.length; i++) {
			shadowOf(list).performItemClick(i);
			// Each call takes the recorded Intent off the queue, so every iteration sees only the
			// Intent from its own click.
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}
}
