/*
 * Converts between a dose and a volume of a preparation whose strength is given as mg per ml. Each
 * of the three input fields has its own watcher. Every watcher reparses all three fields into mg,
 * ml and need and then calls its own update method. The toggle sets the direction: checked gives
 * the volume in ml for a needed amount, and unchecked gives the amount in mg for a given volume.
 * The toggle's click listener recomputes from the already-parsed values, so switching direction
 * needs no new typing, and the activity finishes itself when paused.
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
import java.util.Locale;

public class Dosisberekening extends Activity {

    EditText editMg;
    EditText editMl;
    EditText editNeed;
    ToggleButton mgMl;
    /**
     * Unit suffixes appended to every result; the suffix follows the branch taken, not the toggle
     * alone.
     */
    String sMg = "mg";
    String sMl = "ml";
    String sNeed;
    TextView uitkomst2;
    double uitkomst;
    double mg;
    double ml;
    double need;

    NumberFormat eh = NumberFormat.getNumberInstance(Locale.CANADA); //Engels opmaak
    /**
     * nf1 formats computed results in the device locale, while nf formats with French separators
     * and is used for the zero result and in the toggle handler.
     */
    NumberFormat nf1 = NumberFormat.getInstance();                  // standaard opmaak
    NumberFormat nf = NumberFormat.getNumberInstance(Locale.FRENCH); //French opmaak

    //Inner class
    TextWatcher tW1 = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) { }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after){

        }
        @Override
        public void onTextChanged(CharSequence s,int start,int before,int count){
            // One empty or malformed field resets all three values to 0, so every update method
            // falls to its else branch and shows 0 mg.
            try{
                mg = Double.parseDouble(editMg.getText().toString());
                ml = Double.parseDouble(editMl.getText().toString());
                need = Double.parseDouble(editNeed.getText().toString());
            }catch(NumberFormatException nfe){
                mg = 0.0;
                ml = 0.0;
                need = 0.0;

            }

            //methoden om de berekening uit te voeren
            updateUitkomst2();
        }
    };

    TextWatcher tW2 = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) { }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after){

        }
        @Override
        public void onTextChanged(CharSequence s,int start,int before,int count){
            // tW2 differs from tW1 and tW3 only in calling updateUitkomst3, and it is attached to
            // editMl.
            try{
                mg = Double.parseDouble(editMg.getText().toString());
                ml = Double.parseDouble(editMl.getText().toString());
                need = Double.parseDouble(editNeed.getText().toString());
            }catch(NumberFormatException nfe){
                mg = 0.0;
                ml = 0.0;
                need = 0.0;

            }

            //methoden om de berekening uit te voeren
            updateUitkomst3();
        }
    };

    TextWatcher tW3 = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) { }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after){

        }
        @Override
        public void onTextChanged(CharSequence s,int start,int before,int count){
            // tW3 serves editMg and calls updateUitkomst4.
            try{
                mg = Double.parseDouble(editMg.getText().toString());
                ml = Double.parseDouble(editMl.getText().toString());
                need = Double.parseDouble(editNeed.getText().toString());
            }catch(NumberFormatException nfe){
                mg = 0.0;
                ml = 0.0;
                need = 0.0;

            }

            //methoden om de berekening uit te voeren
            updateUitkomst4();


        }
    };

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dosisberekening);

        uitkomst2 = (TextView)findViewById(R.id.uitkomst2);
        editMg = (EditText)findViewById(R.id.editMg);
        // The watcher fixes which update method, and so which positivity check, runs after a field
        // changes: editMg leads to updateUitkomst4, editMl to updateUitkomst3 and editNeed to
        // updateUitkomst2.
        editMg.addTextChangedListener(tW3);
        editMl = (EditText)findViewById(R.id.editMl);
        editMl.addTextChangedListener(tW2);
        editNeed = (EditText)findViewById(R.id.editNeed);
        editNeed.addTextChangedListener(tW1);
        mgMl = (ToggleButton)findViewById(R.id.mgMl);
        // Starts in the ml direction, so the first results are volumes.
        mgMl.setChecked(true);

        editMg.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editMl.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editNeed.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //Methode om de klikfunctie van toggleButton aan te roepen
        mgMlClick();



    }



    //methode om het mg en ml om te wisselen als de toggleButton aangeklikt wordt
    private void mgMlClick(){
        mgMl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked example for the checked branch: a strength of 50 mg in 10 ml with 20 mg
                // needed gives (20 / 50) * 10 = 4 ml.
                if((ml > 0) & mgMl.isChecked() & (mg > 0)){
                    uitkomst = (need/mg) * ml;
                    uitkomst2.setText(nf.format(uitkomst) + " " + sMl);

                }else if( (!mgMl.isChecked() & (mg > 0) & (ml > 0) )){
                    // When unchecked, need is read as a volume: (50 / 10) * 20 = 100 mg for 20 ml.
                    uitkomst = (mg/ml) *need;
                    uitkomst2.setText(nf.format(uitkomst) + " " + sMg);
                }else{
                    uitkomst = 0;
                    uitkomst2.setText(nf.format(uitkomst) + " " + sMg);
                }


            }
        });

    }



    //Methode om de productberekening uit te voeren.
    public void updateUitkomst2(){

        // Here need is not required to be positive, so a need of 0 gives 0 ml rather than
        // falling through to the else branch.
        if((mg > 0) & mgMl.isChecked() & (ml > 0)){
            uitkomst = (need/mg) * ml;
            uitkomst2.setText(nf1.format(uitkomst) + " " + sMl);

        }else if( (!mgMl.isChecked() & (ml > 0) & (mg > 0) )){
            uitkomst = (mg/ml) *need;
            uitkomst2.setText(nf1.format(uitkomst) + " " + sMg);
        }else{

            uitkomst = 0;
            uitkomst2.setText(nf.format(uitkomst) + " " + sMg);
        }

    }

    //Methode om de productberekening uit te voeren.
    public void updateUitkomst3(){


        // Only mg and need must be positive here; ml may be 0, which yields 0 ml in the checked
        // direction.
        if((mg > 0) & mgMl.isChecked() & (need > 0)){
            uitkomst = (need/mg) * ml;
            uitkomst2.setText(nf1.format(uitkomst) + " " + sMl);

        }else if( (!mgMl.isChecked() & (ml > 0) & (mg > 0) )){
            uitkomst = (mg/ml) *need;
            uitkomst2.setText(nf1.format(uitkomst) + " " + sMg);
        }else{

            uitkomst = 0;
            uitkomst2.setText(nf.format(uitkomst) + " " + sMg);
        }

    }

    //Methode om de productberekening uit te voeren.
    public void updateUitkomst4(){

        // All three inputs must be positive in the ml direction, so a need of 0 shows the else
        // result in mg.
        if((need > 0) & mgMl.isChecked() & (ml > 0) & (mg > 0)){
            uitkomst = (need/mg) * ml;
            uitkomst2.setText(nf1.format(uitkomst) + " " + sMl);

        }else if( (!mgMl.isChecked() & (ml > 0) & (mg > 0) )){
            uitkomst = (mg/ml) *need;
            uitkomst2.setText(nf1.format(uitkomst) + " " + sMg);
        }else{

            uitkomst = 0;
            uitkomst2.setText(nf.format(uitkomst) + " " + sMg);
        }

    }

    //Menu items
    //handling menu item selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item in the action bar closes this activity; other items get the default
        // handling.
        switch (item.getItemId()){
            // respond to Home app icon press
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                return true;
        }
        return super. onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pausing ends the activity, so leaving this screen discards the entered values rather
        // than keeping them for a return.
        finish();
    }

}
