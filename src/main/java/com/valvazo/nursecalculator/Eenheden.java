/*
 * Converts between an amount in units and a volume, using a stock concentration given as units per
 * ml volume. All three fields share one text watcher, which parses them and calls updateUitkomst.
 * The UnitsMl toggle picks the direction: checked gives the ml needed for a wanted number of
 * units, and unchecked gives the units held in a given volume. A click on the toggle reruns the
 * same calculation on the last parsed values.
 */
package com.valvazo.nursecalculator;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.NumberFormat;

public class Eenheden extends Activity {

	EditText editUnits, editMl, editNeed;
	TextView uitkomst7;
	double units, volume, need, result, result1;
	NumberFormat numbFor = NumberFormat.getInstance();
	/**
	 * This is read once in onCreate and used only as the label of the unchecked-mode result.
	 */
	String unitsString;
	ToggleButton UnitsMl;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.eenheden);

		editUnits = (EditText) findViewById(R.id.editUnits);
		editUnits.addTextChangedListener(TW);
		editMl = (EditText) findViewById(R.id.editMl);
		editMl.addTextChangedListener(TW);
		editNeed = (EditText) findViewById(R.id.editNeed);
		editNeed.addTextChangedListener(TW);

		UnitsMl = (ToggleButton) findViewById(R.id.UnitsMl);

		uitkomst7 = (TextView) findViewById(R.id.uitkomst7);

		unitsString = getResources().getString(R.string.Units2);

		// The toggle starts checked, so results start in ml mode.
		UnitsMl.setChecked(true);

		editUnits.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		editMl.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		editNeed.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		
		UnitsMlClick();

	}
	
	

	TextWatcher TW = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// All three fields are parsed together; any empty or bad entry resets all three to
			// zero, which leads to the 0 ml branch.
			try {
				units = Double.parseDouble(editUnits.getText().toString());
				volume = Double.parseDouble(editMl.getText().toString());
				need = Double.parseDouble(editNeed.getText().toString());
			} catch (NumberFormatException e) {
				units = 0d;
				volume = 0d;
				need = 0d;
			}
			updateUitkomst();

		}
	};

	private void updateUitkomst() {

		// Example: 1000 units in 10 ml gives result1 = 100 per ml, and a need of 250 gives 250 /
		// 100 = 2.5 ml.
		if (need > 0d & UnitsMl.isChecked() & units > 0d & volume > 0d) {
			result1 = units / volume;

			result = need / result1;
			uitkomst7.setText(numbFor.format(result) + " " + "ml");
		} else if (units > 0d & volume > 0d & !UnitsMl.isChecked() & need > 0d) {
			// This evaluates left to right as (units / volume) * need, so 1000, 10 and 250 give
			// 25000.
			result = units / volume * need;
			uitkomst7.setText(numbFor.format(result) + " " + unitsString);
		} else {
			result = 0d;
			uitkomst7.setText(numbFor.format(result) + " " + "ml");
		}
	}

	private void UnitsMlClick() {
		UnitsMl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This mirrors updateUitkomst branch for branch, including the zero fallback.
				if (need > 0d & UnitsMl.isChecked() & units > 0d & volume > 0d) {
					result1 = units / volume;

					result = need / result1;
					uitkomst7.setText(numbFor.format(result) + " " + "ml");
				} else if (units > 0d & volume > 0d & !UnitsMl.isChecked()
						& need > 0d) {
					result = units / volume * need;
					uitkomst7
							.setText(numbFor.format(result) + " " + unitsString);
				} else {
					result = 0d;
					uitkomst7.setText(numbFor.format(result) + " " + "ml");
				}
			}

		});

	}
}
