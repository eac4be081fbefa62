package com.valvazo.nursecalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** MainActivity as the launcher starts it. */
	static MainActivity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	@Test
	public void menuListsTheCalculatorsAndOpensTheOneClicked() {
		MainActivity menu = launch();
		ListView list = (ListView) menu.findViewById(R.id.listView);
		ListAdapter adapter = list.getAdapter();
		String[] entries = menu.getResources().getStringArray(R.array.main_list);
		String[] shown = new String[adapter.getCount()];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = (String) adapter.getItem(i);
		}
		assertArrayEquals(entries, shown);

		Class<?>[] screens = { Dosisberekening.class, percentages.class, MgKg.class,
				Eenheden.class, Druppelsnelheid.class, BMI.class, Bloedtransfusie.class };
		for (int i = 0; i < screens.length; i++) {
			shadowOf(list).performItemClick(i);
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}
}
