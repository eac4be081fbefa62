/*
 * Shows the main menu: it loads a banner ad into the AdView and fills a ListView from the
 * main_list string array. A tap on a row opens the calculator screen for that position through an
 * explicit Intent. The listener is tied to list positions and not to item text, so the order of
 * the array and the switch cases must match.
 */
package com.valvazo.nursecalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {

	LinearLayout LinLay;
	String[] myItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		//google Admob
		AdView ad = (AdView) findViewById(R.id.ad);
		// A default request is built with no extra targeting options.
		AdRequest adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);


		populateListView();
		registerClickCallBack();

	}

	private void populateListView() {
		// The order of these entries decides which activity each row opens in the switch below.
		myItems = getResources().getStringArray(R.array.main_list);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_list_item_1,myItems);

		ListView listview = (ListView) findViewById(R.id.listView);
		listview.setAdapter(adapter);

	}

	private void registerClickCallBack() {
		// The same ListView is looked up again to attach the click listener.
		ListView listview = (ListView) findViewById(R.id.listView);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Positions outside 0-6 do nothing, so extra array entries are shown but inert.
				switch (position) {

				case 0:
					
					// Each case starts a new activity on top of this one, so Back returns to the
					// menu.
					Intent intent = new Intent(MainActivity.this,
							Dosisberekening.class);
					startActivity(intent);
					
					break;
					
				case 1:
					
					Intent intent2 = new Intent(MainActivity.this,
							percentages.class);
					startActivity(intent2);
					
					break;
					
				case 2:
					
					Intent intent3 = new Intent(MainActivity.this,
							MgKg.class);
					startActivity(intent3);
					
					break;
					
				case 3:
					
					Intent intent4 = new Intent(MainActivity.this,
							Eenheden.class);
					startActivity(intent4);
					
					break;
					
				case 4:
					
					Intent intent5 = new Intent(MainActivity.this,
							Druppelsnelheid.class);
					startActivity(intent5);
					
					break;
					
				case 5:
					
					Intent intent6 = new Intent(MainActivity.this,
							BMI.class);
					startActivity(intent6);
					
					break;

				case 6:
					
					Intent intent7 = new Intent(MainActivity.this,
							Bloedtransfusie.class);
					startActivity(intent7);
					
					break;
				
				}

			}

		});

	}

}
