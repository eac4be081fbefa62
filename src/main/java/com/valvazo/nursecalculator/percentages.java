/*
 * Converts between a percentage-strength solution and an amount of drug. The two number fields
 * fill the shared fields percent and need, and percentCalc turns the percentage into mg per ml by
 * multiplying by 10. The toggle picks the result: the ml that hold the needed mg, or the mg in the
 * entered amount. Both text watchers re-parse both fields on every keystroke, so the result
 * updates as the user types. The click listener installed at the end of onCreate recomputes from
 * the last parsed values.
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
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.NumberFormat;
import java.util.Locale;

public class percentages extends Activity {

	ToggleButton mgMl2;
	EditText percentageET, needET2;
	TextView uitkomst5;
	double percent, need, uitkomst = 0, uitPer;
	NumberFormat nfPer = NumberFormat.getNumberInstance();
	/**
	 * The French locale makes results show a decimal comma, for example 2.5 is shown as "2,5".
	 */
	NumberFormat nf = NumberFormat.getNumberInstance(Locale.FRENCH);
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.percentages);
		percentageET = (EditText) findViewById(R.id.percentageET);
		percentageET.addTextChangedListener(TWP2);
		needET2 = (EditText) findViewById(R.id.needET2);
		needET2.addTextChangedListener(TWP);
		mgMl2 = (ToggleButton) findViewById(R.id.mgMl);
		uitkomst5 = (TextView) findViewById(R.id.uitkomst5);
		// The toggle starts checked, so the first result is given in ml.
		mgMl2.setChecked(true);

		percentageET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		needET2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		mgMlClick2();
	}

	TextWatcher TWP = new TextWatcher() {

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
			// Either watcher parses both fields so the state stays the same. An empty or partial
			// entry such as "." throws, and everything resets to 0.
			try {
				percent = Double.parseDouble(percentageET.getText().toString());
				need = Double.parseDouble(needET2.getText().toString());
			} catch (NumberFormatException e) {
				need = 0;
				percent = 0;
				uitPer = 0;
			}
			percentCalc();
		}
	};

	TextWatcher TWP2 = new TextWatcher() {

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
			try {
				percent = Double.parseDouble(percentageET.getText().toString());
				need = Double.parseDouble(needET2.getText().toString());
			} catch (NumberFormatException e) {
				need = 0;
				percent = 0;
				uitPer = 0;
			}
			percentCalc();
		}
	};

	public void percentCalc() {
		// a percentage solution holds percent * 10 mg per ml
		if (mgMl2.isChecked() & percent > 0 & need > 0) {
		// Example: 2 percent gives 20 mg/ml, so a need of 50 mg gives 50 / 20 = 2.5 ml, shown as
		// "2,5 ml".
		uitPer = percent * 10;
		uitkomst = need / uitPer;
		uitkomst5.setText(nf.format(uitkomst) + " " + "ml");}
		else if (!mgMl2.isChecked() & percent > 0 & need > 0) {
			uitPer = percent * 10;
			// Example: 20 mg/ml times an entered 5 gives 100 mg.
			uitkomst = uitPer * need;
			uitkomst5.setText(nf.format(uitkomst) + " " + "mg");
		}
		else if (percent == 0 | need == 0) {
			// A zero value shows 0, with the unit taken from the toggle.
			uitkomst = 0;
			uitkomst5.setText(nf.format(uitkomst) + (mgMl2.isChecked() ? " ml" : " mg"));
		}
	}

	public void mgMlClick2() {
		mgMl2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			// This repeats percentCalc's first two branches only, so toggling while a field is
			// zero leaves the shown text unchanged.
			if (mgMl2.isChecked() & percent > 0 & need > 0) {
				uitPer = percent * 10;
				uitkomst = need / uitPer;
				uitkomst5.setText(nf.format(uitkomst) + " " + "ml");}
				else if (!mgMl2.isChecked() & percent > 0 & need > 0) {
					uitPer = percent * 10;
					uitkomst = uitPer * need;
					uitkomst5.setText(nf.format(uitkomst) + " " + "mg");
				}
			}

		});
	}
}
