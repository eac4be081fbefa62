/*
 * Works out an infusion rate from a volume (mlET) and a time (tijdET), either in drops per minute
 * or in ml per hour. Each edit in either field runs the text watcher, which parses both fields
 * into ml and tijd and then calls updateUitkomst. Two toggles choose the formula: tijdTB picks
 * drops versus ml/u, and kindTB picks the drop factor. The toggles' click listeners recompute from
 * the last parsed ml and tijd without re-reading the fields. The screen finishes itself as soon as
 * it is paused.
 */
package com.valvazo.nursecalculator;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.NumberFormat;

public class Druppelsnelheid extends Activity {

	EditText mlET, tijdET;
	/**
	 * These hold the last parsed field values and are shared by the text watcher and both toggle
	 * listeners; they are both zero whenever either field fails to parse.
	 */
	double ml, tijd;
	TextView uitDS;
	double uitkomst1, uitkomst2, uitkomst3;
	/**
	 * drupvol is the drop factor when kindTB is checked and drupkind when it is unchecked. min
	 * scales tijd in the drop branches to match the dr/min label, while the ml/u branches divide
	 * by tijd unscaled.
	 */
	int drupkind = 60, drupvol = 20, min = 60;
	/**
	 * The default-locale NumberFormat shows at most three fraction digits and uses the device's
	 * decimal separator.
	 */
	NumberFormat nf1 = NumberFormat.getInstance();
	ToggleButton kindTB, tijdTB;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.druppelsnelheid);

		mlET = (EditText) findViewById(R.id.mlET);
		mlET.addTextChangedListener(tW2);
		tijdET = (EditText) findViewById(R.id.tijdET);
		tijdET.addTextChangedListener(tW2);

		kindTB = (ToggleButton) findViewById(R.id.kindTB);
		tijdTB = (ToggleButton) findViewById(R.id.tijdTB);

		uitDS = (TextView) findViewById(R.id.uitDS);

		// Both toggles start checked, so the first result uses drupvol and is shown in dr/min.
		kindTB.setChecked(true);
		tijdTB.setChecked(true);

		tijdET.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		mlET.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);

		// These listeners are attached after the setChecked calls above, and setChecked does not
		// fire an OnClickListener.
		tijdClick();
		kindClick();
	}

	TextWatcher tW2 = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Both fields are parsed together, so an empty or non-numeric entry in either one
			// resets both values to zero and updateUitkomst takes its else branch.
			try {
				ml = Double.parseDouble(mlET.getText().toString());
				tijd = Double.parseDouble(tijdET.getText().toString());
			} catch (NumberFormatException e) {
				ml = 0.0d;
				tijd = 0.0d;
			}
			updateUitkomst();

		}

	};

	public void updateUitkomst() {
		// The non-short-circuit & still evaluates every operand. Example: ml 500, tijd 4 gives
		// 500*20 / (4*60) = 10000/240 ≈ 41.667 dr/min.
		if (tijdTB.isChecked() & kindTB.isChecked() & ml > 0d & tijd > 0d) {
			uitkomst1 = ml * drupvol;
			uitkomst2 = tijd * min;
			uitkomst3 = uitkomst1 / uitkomst2;
			uitDS.setText(nf1.format(uitkomst3) + " " + "dr/min");
		} else if (tijdTB.isChecked() & !kindTB.isChecked() & ml > 0d
				& tijd > 0d) {
			uitkomst1 = ml * drupkind;
			uitkomst2 = tijd * min;
			uitkomst3 = uitkomst1 / uitkomst2;
			uitDS.setText(nf1.format(uitkomst3) + " " + "dr/min");
		} else if (kindTB.isChecked() & !tijdTB.isChecked() & ml > 0d
				& tijd > 0d) {
			// With tijdTB unchecked the drop factor is ignored, so 500 ml over 4 gives 125 ml/u
			// whichever way kindTB is set.
			uitkomst1 = ml;
			uitkomst2 = tijd;
			uitkomst3 = uitkomst1 / uitkomst2;
			uitDS.setText(nf1.format(uitkomst3) + " " + "ml/u");
		} else if (!kindTB.isChecked() & !tijdTB.isChecked() & ml > 0d
				& tijd > 0d) {
			uitkomst1 = ml;
			uitkomst2 = tijd;
			uitkomst3 = uitkomst1 / uitkomst2;
			uitDS.setText(nf1.format(uitkomst3) + " " + "ml/u");
		} else {
			// Zero or negative input shows 0 with no unit label.
			uitkomst3 = 0d;
			uitDS.setText(nf1.format(uitkomst3) + " ");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The Up/home action closes this screen.
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void tijdClick() {
		tijdTB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This repeats updateUitkomst's branches but has no else branch, so with invalid
				// input a toggle click leaves the displayed text as it was.
				if (tijdTB.isChecked() & kindTB.isChecked() & ml > 0d
						& tijd > 0d) {
					uitkomst1 = ml * drupvol;
					uitkomst2 = tijd * min;
					uitkomst3 = uitkomst1 / uitkomst2;
					uitDS.setText(nf1.format(uitkomst3) + " " + "dr/min");

				} else if (tijdTB.isChecked() & !kindTB.isChecked() & ml > 0d
						& tijd > 0d) {
					uitkomst1 = ml * drupkind;
					uitkomst2 = tijd * min;
					uitkomst3 = uitkomst1 / uitkomst2;
					uitDS.setText(nf1.format(uitkomst3) + " " + "dr/min");
				} else if (kindTB.isChecked() & !tijdTB.isChecked() & ml > 0d
						& tijd > 0d) {
					uitkomst1 = ml;
					uitkomst2 = tijd;
					uitkomst3 = uitkomst1 / uitkomst2;
					uitDS.setText(nf1.format(uitkomst3) + " " + "ml/u");
				} else if (!kindTB.isChecked() & !tijdTB.isChecked() & ml > 0d
						& tijd > 0d) {
					uitkomst1 = ml;
					uitkomst2 = tijd;
					uitkomst3 = uitkomst1 / uitkomst2;
					uitDS.setText(nf1.format(uitkomst3) + " " + "ml/u");
				}
			}

		});

	}

	private void kindClick() {
		kindTB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This is the same calculation as in tijdClick, run when kindTB is clicked.
				if (tijdTB.isChecked() & kindTB.isChecked() & ml > 0d
						& tijd > 0d) {
					uitkomst1 = ml * drupvol;
					uitkomst2 = tijd * min;
					uitkomst3 = uitkomst1 / uitkomst2;
					uitDS.setText(nf1.format(uitkomst3) + " " + "dr/min");

				} else if (tijdTB.isChecked() & !kindTB.isChecked() & ml > 0d
						& tijd > 0d) {
					uitkomst1 = ml * drupkind;
					uitkomst2 = tijd * min;
					uitkomst3 = uitkomst1 / uitkomst2;
					uitDS.setText(nf1.format(uitkomst3) + " " + "dr/min");
				} else if (kindTB.isChecked() & !tijdTB.isChecked() & ml > 0d
						& tijd > 0d) {
					uitkomst1 = ml;
					uitkomst2 = tijd;
					uitkomst3 = uitkomst1 / uitkomst2;
					uitDS.setText(nf1.format(uitkomst3) + " " + "ml/u");
				} else if (!kindTB.isChecked() & !tijdTB.isChecked() & ml > 0d
						& tijd > 0d) {
					uitkomst1 = ml;
					uitkomst2 = tijd;
					uitkomst3 = uitkomst1 / uitkomst2;
					uitDS.setText(nf1.format(uitkomst3) + " " + "ml/u");
				}
			}

		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The activity closes whenever another screen comes to the front, so the entered values
		// are dropped.
		finish();

	}

}
