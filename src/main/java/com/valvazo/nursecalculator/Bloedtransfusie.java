/*
 * Computes an infusion rate for a blood product from a volume and a time. It recalculates whenever
 * either field changes or another product is picked in the spinner. The shared watcher parses both
 * fields into ml and tijd and calls updateBloed, which picks the product's factor by the label in
 * soort. Spinner selection stores that label in soort and computes the same formula by position.
 * Both paths write uitkomst3 into the result view with the default-locale formatter.
 */
package com.valvazo.nursecalculator;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.NumberFormat;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Bloedtransfusie extends Activity implements AdapterView.OnItemSelectedListener{

    EditText mlET2;
    EditText tijdET2;
    Spinner soortSpin;
    String soort;
    TextView uitkomstBloed;
    double uitkomst1;
    double uitkomst2;
    double uitkomst3;
    double ml;
    double tijd;
    /**
     * min multiplies tijd in the divisor, while ECL, FFP and trom are the per-product factors that
     * multiply ml.
     */
    int min = 60;
    int ECL = 15;
    int FFP = 20;
    int trom = 15;

    NumberFormat nf = NumberFormat.getInstance();

    TextWatcher tW3 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty or unparseable field resets both values to 0. A tijd of 0 makes the divisor
            // 0, so the double division yields infinity or NaN rather than throwing.
            try {
            	ml =Double.parseDouble( mlET2.getText().toString());
            	tijd = Double.parseDouble(tijdET2.getText().toString());
                

            }catch(NumberFormatException nfe){
            	ml=0.0;
            	tijd=0.0;
            	

            }
            updateBloed();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bloedtransfusie);
        //Adapter voor spinner aanmaken
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this , R.array.bloedList , android.R.layout.simple_spinner_item );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mlET2=(EditText)findViewById(R.id.mlET2);
        mlET2.addTextChangedListener(tW3);
        tijdET2=(EditText)findViewById(R.id.tijdET2);
        tijdET2.addTextChangedListener(tW3);
        soortSpin = (Spinner)findViewById(R.id.soortSpin);
        soortSpin.setAdapter (adapter);
        soortSpin.setOnItemSelectedListener(this);
        uitkomstBloed =(TextView)findViewById(R.id.uitkomstBloed);

        //Activity naam veranderen
        setTitle("Bloedtransfusie");

        //Activity navigatie
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

    }



    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Matches on the label text, so these strings must equal the bloedList entries exactly.
     * soort holds the label that onItemSelected last set.
     */
    public void updateBloed(){

        // ECL
        if(soort.equals("ECL")){
            // Worked example: 300 ml and a time of 2 with factor 15 give 4500 / 120 = 37.5.
            uitkomst1  = ml * ECL;
            uitkomst2 = tijd * min;
            uitkomst3 = uitkomst1 / uitkomst2 ;
            uitkomstBloed.setText(nf.format(uitkomst3));

            // FFP
        }else if (soort.equals("FFP")){
            uitkomst1  = ml * FFP;
            uitkomst2 = tijd * min;
            uitkomst3 = uitkomst1 / uitkomst2 ;
            uitkomstBloed.setText(nf.format(uitkomst3));

            // Trombocyten
        } else if (soort.equals("Trombocyten")){
            uitkomst1  = ml * trom;
            uitkomst2 = tijd * min;
            uitkomst3 = uitkomst1 / uitkomst2 ;
            uitkomstBloed.setText(nf.format(uitkomst3));
        }



    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        //positie van het geselecteerde item
        int position = soortSpin.getSelectedItemPosition();
        // soort is stored before computing so that later text changes, handled by updateBloed, use
        // the newly picked product.
        soort = parent.getItemAtPosition(pos).toString();

        // Same formula as updateBloed, chosen by position rather than by label, so the two must be
        // kept in step when a product or factor changes.
        if(position == 0){ // ECL is 0
            uitkomst1 = ml * ECL;
            uitkomst2 = tijd * min;
            uitkomst3 = uitkomst1 / uitkomst2;
            uitkomstBloed.setText(nf.format(uitkomst3));
        }else if(position == 1){ // FFP is 1
            uitkomst1 = ml * FFP;
            uitkomst2 = tijd * min;
            uitkomst3 = uitkomst1 / uitkomst2;
            uitkomstBloed.setText(nf.format(uitkomst3));
        } else if (position == 2){ // Trombo is 2
            uitkomst1 = ml * trom;
            uitkomst2 = tijd * min;
            uitkomst3 = uitkomst1 / uitkomst2;
            uitkomstBloed.setText(nf.format(uitkomst3));
        }

    }


}
