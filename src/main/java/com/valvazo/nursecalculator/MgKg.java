/*
 * Calculates a volume in ml from a body weight, a dose and a stock strength given as an amount
 * (dosis1ET) per volume (volumeET). All four fields share one text watcher, which parses them on
 * every edit and calls calcMK. calcMK shows a result only when all four values are positive, and
 * shows 0 ml when any value is zero.
 */
package com.valvazo.nursecalculator;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.text.NumberFormat;

public class MgKg extends Activity {

	EditText gewichtET, dosisET,volumeET,dosis1ET;
	TextView uitkomst6;
	double dosis, gewicht, uitkomst, uitkomst1,dosis1,volume,verhouding;
	NumberFormat nf = NumberFormat.getInstance();

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mgkg);

		gewichtET = (EditText) findViewById(R.id.gewichtET);
		gewichtET.addTextChangedListener(TWMK);

		dosisET = (EditText) findViewById(R.id.dosisET);
		dosisET.addTextChangedListener(TWMK);

		uitkomst6 = (TextView) findViewById(R.id.uitkomst6);
		
		volumeET = (EditText) findViewById(R.id.volumeET);
		volumeET.addTextChangedListener(TWMK);
		
		dosis1ET = (EditText) findViewById(R.id.dosis1ET);
		dosis1ET.addTextChangedListener(TWMK);

	}

	TextWatcher TWMK = new TextWatcher() {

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
			// All four fields are parsed together, so a single empty or bad field sets all of them
			// to zero and calcMK then shows 0 ml.
			try {
				gewicht = Double.parseDouble(gewichtET.getText().toString());
				dosis = Double.parseDouble(dosisET.getText().toString());
				dosis1 = Double.parseDouble(dosis1ET.getText().toString());
				volume = Double.parseDouble(volumeET.getText().toString());

			} catch (NumberFormatException e) {

				gewicht = 0.0d;
				dosis = 0.0d;
				dosis1 = 0.0d;
				volume = 0.0d;
			}
			calcMK();
		}
	};

	public void calcMK() {
		
		// Example: gewicht 20 and dosis 5 give 100, and dosis1 250 over volume 5 gives a ratio of
		// 50, so the result is 100 / 50 = 2 ml.
		boolean calcMK = gewicht > 0d & dosis > 0d& dosis1 > 0d & volume > 0d;
		// If neither flag holds, for example with a negative value and no zero, neither branch
		// runs and the previous text stays on screen.
		boolean null0 = gewicht == 0d | dosis == 0d | dosis1 == 0d | volume == 0d;
		
		if (calcMK) {
			uitkomst1=gewicht*dosis;
			verhouding=dosis1/volume;
			uitkomst=uitkomst1/verhouding;
			uitkomst6.setText(nf.format(uitkomst) + " ml");
		}else if(null0){
		uitkomst=0d;
		uitkomst6.setText(nf.format(uitkomst) + " ml");}
		
	}
}
