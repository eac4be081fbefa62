/*
 * Shows a body-mass index that updates as the user types weight and length. A change in either
 * field fires one shared watcher. The watcher parses both fields into gewicht and lengte and then
 * calls updateUitkomst. That method computes the index, writes it with the default-locale
 * formatter and picks a text colour by the band the value falls in.
 */
package com.valvazo.nursecalculator;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

public class BMI extends Activity {

    /**
     * Last computed index; it is 0 whenever either input is empty, unparseable or not positive.
     */
    double uitkomst;
    double gewicht;
    double lengte;
    private TextView uitkomstBMI;
    private EditText gewichtET;
    private EditText lengteET;
    NumberFormat nf3 = NumberFormat.getInstance();
    NumberFormat nf = NumberFormat.getNumberInstance(Locale.GERMAN);

    //inner class --------------------------------------------------------------------------------
    private TextWatcher gewLenWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Both fields are reparsed on every change, so one empty or partial entry such as ""
            // or "." resets weight and length together to 0, and the result then shows 0.
            try {
                gewicht = Double.parseDouble(gewichtET.getText().toString());
                lengte = Double.parseDouble(lengteET.getText().toString());
            } catch (NumberFormatException nfe) {
                gewicht = 0.0;
                lengte = 0.0;
            }

            updateUitkomst();
        }

    };

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmi);

        gewichtET = (EditText) findViewById(R.id.gewicht);
        // The same watcher serves both fields because it reads both fields itself and does not
        // need to know which one changed.
        gewichtET.addTextChangedListener(gewLenWatcher);

        lengteET = (EditText) findViewById(R.id.lengte);
        lengteET.addTextChangedListener(gewLenWatcher);

        uitkomstBMI = (TextView) findViewById(R.id.uitkomstBMI);

        //set het inputtype naar getallen met punt voor de decimaalwaarde
        gewichtET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        lengteET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    private void updateUitkomst(){

        // Length is entered in centimetres and converted to metres before squaring: 70 kg and 175
        // cm give 1.75 * 1.75 = 3.0625, and 70 / 3.0625 ≈ 22.857.
        double lenDeel = lengte/100;
        double lenTwee = lenDeel*lenDeel;
        // Both values must be positive before dividing; a length of 0 would make lenTwee 0.
        if((gewicht > 0) & (lengte > 0)){

            uitkomst = gewicht/lenTwee;

            uitkomstBMI.setText(nf3.format(uitkomst).toString());

        }else{

            // A result of 0 also lands in the lowest colour band below, so empty input is shown in
            // that band's colour.
            uitkomst  = 0;
            uitkomstBMI.setText(nf3.format(uitkomst).toString());

        }

        //Kleuren van de uitkomstBMI veranderen
        if(uitkomst < 20){
            uitkomstBMI.setTextColor( Color.rgb(138, 1, 1));

        }else if((uitkomst >= 20) & (uitkomst < 25)){

            uitkomstBMI.setTextColor( Color.rgb(14, 230, 1));

        }else if((uitkomst >= 25) & (uitkomst <30)){

            uitkomstBMI.setTextColor( Color.rgb(201, 0, 0));

        }else if((uitkomst >= 30)){

            uitkomstBMI.setTextColor( Color.rgb(255, 0, 0));

        }

    }

    //Methode om de BMI weer te geven
    private void calcBMI1(){

        uitkomstBMI.setText("De BMI is: " + nf3.format(uitkomst));

        try{
            gewicht = Double.parseDouble(gewichtET.getText().toString());
            lengte = Double.parseDouble(lengteET.getText().toString());
        }catch(NumberFormatException nfe){
            gewicht = 0.0;
            lengte = 0.0;

        }

        uitkomstBMI.setText("De BMI is: " + nf3.format(uitkomst));

    }

    //handling menu item selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar home item is handled here, by closing this activity; any other item
        // goes to the default handling.
        switch (item.getItemId()){
            // respond to Home app icon press
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                return true;
        }
        return super. onOptionsItemSelected(item);
    }
}
