/*
 * Computes, for a two-wire DC run, either the voltage drop (calcMode 0) or the required conductor
 * cross-section with the next standard size (calcMode 1), and shows the result in a dialog.
 * Voltage, length, current, temperature, wire type, wire size and allowed drop are read from the
 * form by getter methods that re-read their widgets on each call. The getters store what they read
 * in fields such as voltage, length and current, and keep the old value when input is empty or
 * unparsable. calculate normalises empty fields, saves length and current to the default
 * SharedPreferences, validates, then branches on calcMode. showVoltageDropMode and
 * showWireSizeMode set the mode and swap the visible layouts. onCreate restores saved inputs,
 * units and mode, and when extras are present fills the form and posts calculate.
 */
package com.brareno.electricityinverter;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.click.ExecutableTask;
import app.click.RadioSelectionListener;
import app.click.ThemedActivity;
import app.click.MainClickListener;
import app.click.VoltageDropActionListener;
import app.click.VoltageDropToggleListener;
import app.click.VoltageDropInfoListener;
import app.click.VoltageDropActionListener2;
import app.click.VoltageDropTipListener;
import app.click.VoltageDropNoteListener;
import app.click.RadioCheckListener;
import app.click.CountdownVisibility;
import app.click.ActionClickHandler;
import app.click.OnClickHandler;
import app.ui2.DispatchClickListener;
import app.settings.ui.SupportActivityBase;
import dialog.DialogHelper;

import java.text.DecimalFormat;

public class VoltageDrop extends AppCompatActivity {
    public AdView adView ;
    /**
     * Holds the last value chosen by getResistivity; 0.0170 applies only until the wire-type
     * spinner reports index 0 or 1, which store 0.0177 or 0.02870.
     */
    public double resistivity = 0.0170     ;


    /**
     * Cached result of getVoltage; calculate reads this field directly for the end voltage,
     * relying on getVoltage having run earlier in the same call.
     */
    public double voltage = 12 ;
    /**
     * Last value from readTemperature; 25 is the reference at which calculate's temperature
     * correction is zero.
     */
    public double temperature = 25  ;
    /**
     * Length in metres after getLength converts feet, and the last parsed current; both keep their
     * previous value when the field is empty, a lone "." or unparsable.
     */
    public double length = 0.0 ;
    public double current = 0.0 ;
    /**
     * 0 computes voltage drop and 1 computes wire size; any other value skips both computations,
     * though zero voltage, length or current is still flagged.
     */
    public int calcMode = 0     ; public static final int DEFAULT_MODE = 0 ;
    public int savedIndex = 0 ;

    /**
     * Widget references assigned in onCreate; several methods look the same widgets up again with
     * findViewById instead of using these fields.
     */
    public TextView infoView1  , infoView2  , infoView3   , infoView4     ;
    public   RadioButton  radio12V, radio24V, radio48V, radioVoltageChose   ;
    public EditText lengthEdit, ampereEdit ;
    public Button voltageDropButton  , wireSizeButton     ;
    public RadioButton radioLoad1  ,  radioLoad3 , radioLoad5 , radioLoadChose   ;
    public  Spinner tempSpinner,wireTypeSpinner,unitsSpinner ,  distanceSpinner    ;
    public RadioGroup acceptDropGroup;
    /**
     * Set up in onCreate with at most two fraction digits and used for the voltage-drop results,
     * e.g. 10.8199996 prints as 10.82.
     */
    public DecimalFormat decimalFormat ;
    public SharedPreferences prefs ;
    public Settings settings ;
    public SollarPanelConnect panelConnect ;
    public ConnectivityManager connectivityManager ;

    //methods

    public final double readTemperature(){
        // Read the user's choice of temperature using the index of the spinner
        switch ( ((Spinner)findViewById(R.id.TempSpinner)).getFirstVisiblePosition()) {
            // Maps list index i (0 to 10) to 25 + 5 * i, so index 3 gives 40; an index outside
            // that range leaves the previous temperature. The same numbers come back whether the
            // Celsius or Fahrenheit list is loaded, and calculate subtracts 25 from the result.
            case 0:
                temperature = 25 ;
                break ;


            case 1:
                temperature = 30 ;
                break  ;
            case 2:
                temperature = 35 ;
                break  ;
            case 3:
                temperature = 40 ;
                break  ;
            case 4:
                temperature = 45 ;
                break  ;
            case 5:
                temperature = 50 ;
                break  ;
            case 6:
                temperature = 55 ;
                break  ;
            case 7:
                temperature = 60 ;
                break  ;
            case 8:
                temperature = 65 ;
                break  ;
            case 9:
                temperature = 70 ;
                break  ;
            case 10:
                temperature = 75 ;
                break  ;
        }

        return temperature ;
    }
    public final void fillCelsiusTemps(){
        // Set up the spinner to handle Celsius temperatures.

        Spinner tempSpinner = (Spinner) findViewById(R.id.TempSpinner) ;


        // Resolves the TempC string array by name in this package rather than through R, and the
        // new adapter replaces whatever list the spinner showed before.
        int stringId = getResources().
                getIdentifier("TempC",
                        "array",getPackageName());

        // Each row uses the platform simple_list_item_activated_1 layout; replacing the adapter
        // resets the list that readTemperature indexes.
        ArrayAdapter<String>   adapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_activated_1,
                getResources().
                        getStringArray(stringId));

        // Apply the adapter to the spinner.
        tempSpinner.setAdapter(adapter);
    } // end of fillCelsiusTemps
    public final void fillFahrenheitTemps(){
        // Set up the spinner to handle Fahrenheit temperatures.

        Spinner tempSpinner = (Spinner) findViewById(R.id.TempSpinner) ;


        // Same as fillCelsiusTemps but with the TempF array; only the labels differ, since
        // readTemperature maps indices the same way for both lists.
        int stringId = getResources().
                getIdentifier("TempF",
                        "array",getPackageName());

        ArrayAdapter<String> adapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_activated_1,
                getResources().
                        getStringArray(stringId));
        // Apply the adapter to the spinner.
        tempSpinner.setAdapter(adapter);
    }

    /**
     * Returns the accepted voltage drop in percent: r1, r3 and r5 give 1, 3 and 5, and the custom
     * button reads dropTextView. calculate divides it by 100, so 3 becomes 0.03 of the system
     * voltage.
     */
    public final double getLoadFactor() {
        RadioButton radioLoadChose = (RadioButton)findViewById(R.id.RChose) ;
        RadioButton radioLoad1  = (RadioButton)findViewById(R.id.r1) ;
        RadioButton radioLoad3 = (RadioButton)findViewById(R.id.r3) ;
        RadioButton radioLoad5 = (RadioButton)findViewById(R.id.r5) ;
        final TextView dropTextView = (TextView)findViewById(R.id.dropTextView) ;
       double loadFactor =0.0  ;
        if (radioLoadChose.isChecked()) {
            // A failed parse leaves loadFactor at 0.0, resets the field to "0", marks it with an
            // error and moves focus and keyboard there, so calculate then treats the load as
            // invalid. Each call repeats this, and calculate may call it up to three times.
            try {
                loadFactor = Double.parseDouble(dropTextView.getText().toString()) ;
            }catch (Exception ex) {
                dropTextView.setText("0");
                dropTextView.setError(getString(R.string.data));

                dropTextView.requestFocus();
                settings.showKeyboard(this);
            }
        } else if (radioLoad1.isChecked()) {
             loadFactor = 1.0   ;
        } else if (radioLoad3.isChecked()) {
            loadFactor = 3.0   ;
        } else if (radioLoad5.isChecked()) {
            loadFactor = 5.0   ;
        } else {
            // nothing chosen: 1 percent
            loadFactor = 1.0   ;
        }

        return  loadFactor  ;
    }


    /**
     * Writes the same unit text to the visible and the hidden label, index 0 giving feet and 1
     * metres, matching the conversion in getLength; other indices leave the labels alone. It reads
     * the distanceSpinner field, so onCreate must have assigned it first.
     */
    public final void updateDistanceUnit(){
        // Update the distance unit based on the distance spinner
        // and update "text views".
        TextView distanceUnit = (TextView) findViewById(R.id.distanceUnit);
        TextView distanceUnit2 = (TextView) findViewById(R.id.hiddendistanceUnit2) ;
        // Note: Can also compare string values, such as
        //       spin.getSelectedItem().toString()/"Meters"
        switch (distanceSpinner.getFirstVisiblePosition()) {
            case 0: // Feet selected
                distanceUnit.setText(R.string.foots);
                distanceUnit2.setText(R.string.foots) ;
                break;
            case 1: // Meters selected
                distanceUnit.setText(R.string.meterss);
                distanceUnit2.setText(R.string.meterss);
                break;
        }//end of this
    } // end unit

    /**
     * Switches the wire-size input from the AWG list to the typed field: the AWG spinner is
     * disabled, the text field enabled, and the typed layout shown while the AWG layout is
     * removed.
     */
    public final void showDiameterLayout() {
        Spinner awgSpinner = (Spinner)  findViewById(R.id.awgSpinner) ;
        TextView wireSize = (TextView)  findViewById(R.id.wireSize) ;
        awgSpinner.setEnabled(false);
        wireSize.setEnabled(true);
        View wireSizeLayout = findViewById(R.id.diamterSizeLayout);
        View awgLayout = findViewById(R.id.awgLayout) ;

        // The layout grows from 10 % height to full size.
        wireSizeLayout.setVisibility(View.VISIBLE);
        wireSizeLayout.setScaleY(0.1f);
        wireSizeLayout.animate().scaleY(1);
        awgLayout.setVisibility(View.GONE)  ;

        // The unit label follows the units spinner, 1 giving mm², 2 mm and 3 inch, the same units
        // getWireArea assumes for each index; index 0 keeps the old label, since that case shows
        // the AWG layout.
        final TextView sizeUnitLabel = (TextView) findViewById(R.id.diamter) ;
        switch (unitsSpinner.getFirstVisiblePosition()) {
            case 1:
                sizeUnitLabel.setText(R.string.mm2);
                break;
            case 2:
                sizeUnitLabel.setText(R.string.mm) ;
                break ;
            case 3:
                sizeUnitLabel.setText(R.string.inch);
                break;
        }
    }

    /**
     * Passes "messageoff" as a key to DialogHelper; onCreate reads the same key with readFlag to
     * decide whether the intro message opens.
     */
    public final void showInfoDialog(String message,String title){
        DialogHelper dialogHelper = new DialogHelper() ;
        dialogHelper.showMessage(VoltageDrop.this , message , title , "messageoff");
    }

    /**
     * Returns the conductor cross-section, read in a way chosen by the units spinner, and 0.0 when
     * nothing usable is entered; in voltage-drop mode calculate treats 0 as a missing wire size.
     */
    public final double getWireArea() {
        double area = 0.0 ;
        EditText wireSize = (EditText)  findViewById(R.id.wireSize) ;
        // Read the user's input into a variable and use it later.
        Spinner awgs = (Spinner) findViewById(R.id.awgSpinner) ;
        int awg = awgs.getFirstVisiblePosition() ;
        // Units index 0 uses a fixed area for each AWG spinner index, falling from 107.2193 at
        // index 0 to 0.0050 at index 43; any other AWG index leaves 0.0.
        switch (unitsSpinner.getFirstVisiblePosition()) {
            case 0:
                switch (awg) {
                    case 0:
                        area = 107.2193 ;break ;
                    case 1:
                        area = 85.0288 ;break;
                    case 2:
                        area = 67.4309 ;break;
                    case 3:
                        area = 53.4751 ;break;
                case 4:
                        area = 42.4077 ;break;
                    case 5:
                        area = 33.6308 ;break;
                    case 6:
                        area = 26.6705 ;break;
                    case 7:
                        area = 21.1506 ;break;
                case 8:
                        area = 16.7732 ;break;
                    case 9:
                        area = 13.3018 ;break;
                    case 10:
                        area = 10.5488 ;break;
                    case 11:
                        area = 8.3656 ;break;
                case 12:
                        area = 6.6342 ;break;
                    case 13:
                        area = 5.2612 ;break;
                    case 14:
                        area = 4.1723 ;break;
                    case 15:
                        area = 3.3088 ;break;
                case 16:
                        area = 2.6240 ;break;
                    case 17:
                        area = 2.0809 ;break;
                    case 18:
                        area = 1.6502 ;break;
                    case 19:
                        area = 1.3087 ;break;
                case 20:
                        area = 1.0378 ;break;
                    case 21:
                        area = 0.8230 ;break;
                    case 22:
                        area = 0.6527 ;break;
                    case 23:
                        area = 0.5176 ;break;
                case 24:
                        area = 0.4105 ;break;
                    case 25:
                        area = 0.3255 ;break;
                    case 26:
                        area = 0.2582 ;break;
                    case 27:
                        area = 0.2047 ;break;
                case 28:
                        area = 0.1624 ;break;
                    case 29:
                        area = 0.1288 ;break;
                    case 30:
                        area = 0.1021 ;break;
                    case 31:
                        area = 0.0810 ;break;
                case 32:
                        area = 0.0642 ;break;
                    case 33:
                        area = 0.0509 ;break;
                    case 34:
                        area = 0.0404 ;break;
                    case 35:
                        area = 0.0320 ;break;
                case 36:
                        area = 0.0254 ;break;
                    case 37:
                        area = 0.0201 ;break;
                    case 38:
                        area = 0.0160 ;break;
                    case 39:
                        area = 0.0127 ;break;
                case 40:
                        area = 0.0100 ;break;
                    case 41:
                        area = 0.0080 ;break;
                    case 42:
                        area = 0.0063 ;break;
                    case 43:
                        area = 0.0050 ;break;
                }
                break ;
            case 1:
                // Units index 1 takes the typed value as the area itself; an empty field or a lone
                // "." is skipped, so it yields 0.0 rather than a parse error.
                if (wireSize.length()!= 0) {
                   if (!wireSize.getText().toString().equals(".")) {
                       try {
                           double csa = Double.parseDouble(wireSize.getText().toString()) ;
                           area = csa ;
                       }catch (Exception ex) {
                           // A parse failure shows the exception text in a toast and the method
                           // returns 0.0.
                           Toast.makeText(this,ex + "" , Toast.LENGTH_SHORT).show();
                       }
                   }
                }
                break;
            // Units index 2 treats the entry as a diameter and returns 3.14 times the radius
            // squared; an entry of 2 gives radius 1 and area 3.14.
            case 2:
                if (wireSize.length()!= 0) {
                    if (!wireSize.getText().toString().equals(".")) {
                        try {
                            double DIAMETER = Double.parseDouble(wireSize.getText().toString()) ;
                            double radius = DIAMETER / 2 ;
                            area = Math.pow(radius,2) ;
                            area = area * 3.14 ;
                        }catch (Exception ex) {
                            Toast.makeText(this,ex + "" , Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Units index 3 first multiplies by 25.4 to turn inches into millimetres; 0.1 gives
            // 2.54, radius 1.27 and area about 5.06.
            case 3:
                if (wireSize.length()!= 0) {
                    if (!wireSize.getText().toString().equals(".")) {
                        try {
                            double DIAMETER = Double.parseDouble(wireSize.getText().toString()) ;
                            double mm = DIAMETER * 25.4 ;
                            double radius = mm / 2 ;
                            area = Math.pow(radius,2)  ;
                            area = area * 3.14 ;
                        }catch (Exception ex) {
                            Toast.makeText(this,ex + "" , Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }

        return  area  ;
    }

    /**
     * Uses the two-argument showMessage overload, unlike showInfoDialog, which also passes a
     * preference key.
     */
    public final void showResultDialog(String result ,String drop ) {
        DialogHelper dialogHelper = new DialogHelper() ;
        dialogHelper.showMessage(this, result  , drop);

    }
    /**
     * Runs the selected calculation; onCreate also posts it when the activity starts with extras.
     * When a check fails, a view is left in focusView and the method ends by focusing it and
     * showing the keyboard.
     */
    public final void calculate()
    {
        lengthEdit = (EditText) findViewById(R.id.length);
        ampereEdit = (EditText) findViewById(R.id.wireAmpere) ;

    //ensure the keyboard is hidden
    new Settings().hideKeyboard(this);
    // The keyboard is hidden and focus cleared first, so that a later requestFocus on a failed
    // field moves the cursor there.
    lengthEdit.clearFocus() ;
    ampereEdit.clearFocus() ;

        EditText wireSize = (EditText)  findViewById(R.id.wireSize) ;
        String wiresstr =  wireSize.getText().toString() ;

            // An empty or lone "." field becomes "0.0" so the getters parse 0 and the zero checks
            // below report it, instead of silently keeping an older value.
            if (wiresstr.equals(".") || wiresstr.equals("")){
                //default pattern
                wireSize.setText("0.0");
            }

        // Only used for setError and focus when the voltage is missing.
        TextView voltView = (EditText) findViewById(R.id.voltTextView);
        String  getWireLength  = lengthEdit.getText().toString();

            if (getWireLength.equals(".") || getWireLength.equals("")){
                lengthEdit.setText("0.0");
            }

        String getAmpere = ampereEdit.getText().toString();

            if (getAmpere.equals(".") || getAmpere.equals("")){
                ampereEdit.setText("0.0");
            }

        View focusView ;
        // save data

        String getwirelen = lengthEdit.getText().toString() ;
        // The normalised strings are saved under lengthOfWire and wireAmpereED, so an empty field
        // comes back as 0.0 the next time onCreate restores them.
        SharedPreferences.Editor saverlen = PreferenceManager.getDefaultSharedPreferences(this).edit();
        saverlen.putString("lengthOfWire", getwirelen);
        saverlen.apply() ;

        String getampereval = ampereEdit.getText().toString() ;
        SharedPreferences.Editor savernell = PreferenceManager.getDefaultSharedPreferences(this).edit();
        savernell.putString("wireAmpereED", getampereval);
        savernell.apply() ;

// In voltage-drop mode, wire type and wire size are checked first, and a failure stops with a
// toast before the field checks below run.
if (calcMode == DEFAULT_MODE) {

    if (getResistivity() == 0 ) {
            Toast.makeText(this,R.string.wireType , Toast.LENGTH_SHORT).show();
            return;
        }   else if (getWireArea()  == 0) {
        Toast.makeText(this,R.string.wireSize, Toast.LENGTH_SHORT).show();
        return;

    }
}

        // Checks run in the order voltage, length, current, and only the first failing field gets
        // the error and focus; each getter call re-reads its widget.
        if (getVoltage() == 0.0) {
            voltView.setError(getString(R.string.wireVoltage));
            focusView = voltView;
        } else if (getLength() == 0.0) {
            VoltageDrop.this.lengthEdit.setError(getString(R.string.enterLength));
            focusView = lengthEdit;
        } else if (getCurrent() == 0.0) {
            ampereEdit.setError(getString(R.string.WireCurrent));
            focusView = ampereEdit;
        } else if (calcMode == DEFAULT_MODE)    {
            // CHOOSE BETWEEN VOLTAGE DROP OR WIRE SIZE
            double resistance , voltDrop , skin_rezist ;
            double weightedVoltDrop ;
            double distance ;
            //Adjust resistance based on the temperature
            double temperatureCorrectionOfResistance = (readTemperature()-25)* 0.0170 ;
            resistance =  getResistivity() ;

            resistance = resistance * 2; // the return wire times 2....two wires

                distance = getLength() ;
            // Find the resistance given the dimensions of the wire
            voltDrop = resistance*distance ;
            // Drop = 2 * resistivity * length * current / area. With 0.0177, 10 m, 20 A and 6 mm²:
            // 0.0354 * 10 = 0.354, times 20 = 7.08, divided by 6 = 1.18 V.
            skin_rezist = voltDrop * getCurrent();
            weightedVoltDrop = skin_rezist/getWireArea() ;
            //add temperature correction factor
            weightedVoltDrop = (float) (weightedVoltDrop + temperatureCorrectionOfResistance);
            // Percentage of the system voltage: 1.18 / 12 * 100 is about 9.83.
            double percentage = weightedVoltDrop / getVoltage()  ;
            // Multiply by 100 to make it  It now represents the percentage of voltage drop:
            // and cast it into float
            percentage = percentage * 100 ;
            float percentageFloat = (float) percentage ;
            // Uses the voltage field that getVoltage set just above; 12 - 1.18 leaves 10.82 V at
            // the load.
            double finalVoltage = voltage - weightedVoltDrop ;
            float finalVoltageFloat = (float)finalVoltage ;



            // At or below 3 percent the percentage is formatted to two decimals; above it the raw
            // float is appended, so 9.83 may print with more digits. Both branches use the same
            // dialog title.
            if (percentageFloat <= 3.0) {

                String voltagedrop =  getString(R.string.theVoltageDrop);
                voltagedrop += " " + decimalFormat.format(weightedVoltDrop);
                voltagedrop += getString(R.string.Vs)+"\n\n" ;
                voltagedrop += getString(R.string.percentageofvoltagedrop)  ;
                voltagedrop += ": " + decimalFormat.format(percentageFloat);
                String finalvoltage = getString(R.string.voltageEnd);

                finalvoltage += decimalFormat.format(finalVoltageFloat);
                finalvoltage += getString(R.string.Vs);
                showResultDialog(voltagedrop + " %\n\n" + finalvoltage ,getString(R.string.thrresult));
            }else    {
                // when the result is more than 3 percent
                String voltagedrop =  getString(R.string.theVoltageDrop);
                voltagedrop += " " + decimalFormat.format(weightedVoltDrop);
                voltagedrop += getString(R.string.Vs)+"\n\n" ;
                voltagedrop += getString(R.string.percentageofvoltagedrop)+": "  ;
                voltagedrop += percentageFloat ;
                String finalvoltage = getString(R.string.voltageEnd);
                finalvoltage += decimalFormat.format(finalVoltageFloat);
                finalvoltage += getString(R.string.Vs);
                showResultDialog(voltagedrop+ " %\n\n" + finalvoltage, getString(R.string.thrresult));
        }
            return;

    }else if (calcMode == 1) { // Wire Size
        double resistance , weightedResistance  ;
        //Adjust resistance based on the temperature
        double temperatureCorrectionOfResistance ;

        // Required area = 2 * current * resistivity * length, plus the temperature correction,
        // divided by the allowed drop in volts. With 20 A, 0.0177 and 10 m: 40 * 0.0177 = 0.708,
        // times 10 = 7.08.
        resistance = getCurrent() * 2 ;
        resistance = getResistivity() * resistance ;
            resistance = resistance * getLength() ;
        temperatureCorrectionOfResistance = (readTemperature()-25)* 0.0170 ;

        // Find the resistance given the dimensions of the wire

        weightedResistance = resistance + temperatureCorrectionOfResistance   ; //add temperature correction factor
        // The allowed drop is voltage times percent / 100: 12 V at 3 percent allows 0.36 V, so
        // 7.08 / 0.36 gives about 19.67 mm².
        double loadRatio = getLoadFactor() / 100 ;
        weightedResistance = weightedResistance / (getVoltage() * loadRatio);
        float requiredWireSize = (float)weightedResistance ;



        // The dialog opens only when current, length, load factor and voltage are all positive;
        // otherwise control falls to the checks after this block, which pick the field to focus.
        if ( getCurrent() > 0 &&
             getLength() > 0 &&
                getLoadFactor() > 0.0 &&
                getVoltage() > 0){
            DialogHelper dialogHelper = new DialogHelper() ;
            double voltage = getVoltage() ;
            double resistiveEquity =  getResistivity() ;
            try {
                // A plain Dialog built from wiresresultdialog with a transparent window
                // background; it shows the required area, the rounded-up standard area, the AWG
                // name and the diameters in inches and millimetres.
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.wiresresultdialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView requiredAreaView = (TextView) dialog.findViewById(R.id.mm2r);
                TextView awgView = (TextView) dialog.findViewById(R.id.awgdiamter);
                TextView actualAreaView = (TextView) dialog.findViewById(R.id.mm2Acutal);
                TextView inchView = (TextView) dialog.findViewById(R.id.inchDiamter);
                TextView mmView = (TextView) dialog.findViewById(R.id.mmAcutal);
                double wireArea = requiredWireSize;
                DecimalFormat areaFormat = new DecimalFormat("###.##");
                areaFormat.setMaximumFractionDigits(2);
                // The required area is shown before rounding up, e.g. 19.6666 prints as 19.67 with
                // the ###.## pattern.
                requiredAreaView.setText("" + areaFormat.format(wireArea));

                // pick the next standard cross section with its AWG and diameters
                String inchDiameter;
                String mmDiameter;
                String awgSize;
                // Takes the first standard area not below the requirement, with its AWG size and
                // diameters: 19.67 lands on 25 with #4, 0.204 in and 5.19 mm. wireArea starts
                // equal to requiredWireSize, so comparing either one picks the same bracket.
                if (wireArea <= 0.75) {
                    inchDiameter = "0.0359"; mmDiameter = "0.91"; awgSize = "19"; wireArea = 0.75;
                } else if (wireArea <= 1.5) {
                    inchDiameter = "0.0508"; mmDiameter = "1.29"; awgSize = "16"; wireArea = 1.5;
                } else if (wireArea <= 2.5) {
                    awgSize = "#14"; inchDiameter = "0.0641"; mmDiameter = "1.63"; wireArea = 2.5;
                } else if (requiredWireSize <= 4.0F) {
                    awgSize = "#12"; inchDiameter = "0.0808"; mmDiameter = "2.05 "; wireArea = 4.0;
                } else if (requiredWireSize <= 6.0F) {
                    awgSize = "#10"; inchDiameter = "0.102"; mmDiameter = "2.59 "; wireArea = 6.0;
                } else if (requiredWireSize <= 10.0F) {
                    awgSize = "#8"; inchDiameter = "0.129"; mmDiameter = "3.26 "; wireArea = 10.0;
                } else if (requiredWireSize <= 16.0F) {
                    awgSize = "#6"; inchDiameter = "0.162"; mmDiameter = "4.11 "; wireArea = 16.0;
                } else if (requiredWireSize <= 25.0F) {
                    awgSize = "#4"; inchDiameter = "0.204"; mmDiameter = "5.19 "; wireArea = 25.0;
                } else if (requiredWireSize <= 35.0F) {
                    awgSize = "#2"; inchDiameter = "0.258"; mmDiameter = " 6.54"; wireArea = 35.0;
                } else if (requiredWireSize <= 50.0F) {
                    awgSize = "1/0"; inchDiameter = "0.289"; mmDiameter = " 7.35"; wireArea = 50.0;
                } else {
                    // Above 50 both diameters show "---", while the area and AWG name still come
                    // from the table up to 1000.
                    inchDiameter = "---";
                    mmDiameter = "---";
                    if (requiredWireSize <= 70.0F) {
                        wireArea = 70.0; awgSize = "2/0";
                    } else if (requiredWireSize <= 95.0F) {
                        wireArea = 95.0; awgSize = "3/0";
                    } else if (requiredWireSize <= 120.0F) {
                        wireArea = 120.0; awgSize = "4/0";
                    } else if (requiredWireSize <= 125.0F) {
                        wireArea = 125.0; awgSize = "250MCM";
                    } else if (requiredWireSize <= 150.0F) {
                        wireArea = 150.0; awgSize = "300MCM";
                    } else if (requiredWireSize <= 185.0F) {
                        wireArea = 185.0; awgSize = "350MCM";
                    } else if (requiredWireSize <= 240.0F) {
                        wireArea = 240.0; awgSize = "500MCM";
                    } else if (requiredWireSize <= 300.0F) {
                        wireArea = 300.0; awgSize = "600MCM";
                    } else if (requiredWireSize <= 400.0F) {
                        wireArea = 400.0; awgSize = "750MCM";
                    } else if (requiredWireSize <= 500.0F) {
                        wireArea = 500.0; awgSize = "1000MCM";
                    } else if (requiredWireSize <= 630.0F) {
                        wireArea = 630.0; awgSize = "1250MCM";
                    } else if (requiredWireSize <= 750.0F) {
                        wireArea = 750.0; awgSize = "1500MCM";
                    } else if (requiredWireSize <= 800.0F) {
                        wireArea = 800.0; awgSize = "1750MCM";
                    } else if (requiredWireSize <= 1000.0F) {
                        wireArea = 1000.0; awgSize = "2000MCM";
                    } else {
                        // Above 1000 no size matches: awgSize is "---" and wireArea keeps the
                        // required value, which the check below then prints as "---".
                        awgSize = "---";
                    }
                }
                DecimalFormat actualFormat = new DecimalFormat("###.##");
                actualFormat.setMaximumFractionDigits(2);
                String actualArea = actualFormat.format(wireArea);
                // Only areas up to 1000 are printed; anything larger shows "---".
                actualAreaView.setText("" + (!(wireArea > 1000.0) ? actualArea : "---"));
                awgView.setText("" + awgSize);
                inchView.setText("" + inchDiameter);
                mmView.setText("" + mmDiameter);
                // Window animations come from the AnimationsForDialog style; the dialog is shown
                // before any voltage suggestion, so suggestVoltage can be handed it.
                dialog.getWindow().setWindowAnimations(R.style.AnimationsForDialog);
                dialog.show();

                // suggest a higher system voltage for thick copper wires
                if (requiredWireSize > 16.0F && voltage < 24.0 && resistiveEquity == 0.0177) {
                    if (voltage == 12.0) {
                        if (requiredWireSize <= 30.0F) {
                            dialogHelper.suggestVoltage(this, voltage, 24.0, dialog, 0);
                        } else if (requiredWireSize <= 60.0F) {
                            dialogHelper.suggestVoltage(this, voltage, 48.0, dialog, 0);
                        } else if (requiredWireSize <= 120.0F) {
                            dialogHelper.suggestVoltage(this, voltage, 96.0, dialog, 0);
                        } else {
                            dialogHelper.suggestVoltage(this, voltage, 120.0, dialog, 0);
                        }
                    } else {
                        dialogHelper.suggestVoltage(this, voltage, 120.0, dialog, 2);
                    }
                } else if (requiredWireSize > 16.0F && voltage >= 24.0 && voltage < 48.0 && resistiveEquity == 0.0177) {
                    if (voltage == 24.0) {
                        if (requiredWireSize <= 30.0F) {
                            dialogHelper.suggestVoltage(this, voltage, 48.0, dialog, 0);
                        } else if (requiredWireSize <= 60.0F) {
                            dialogHelper.suggestVoltage(this, voltage, 96.0, dialog, 0);
                        } else {
                            dialogHelper.suggestVoltage(this, voltage, 120.0, dialog, 0);
                        }
                    } else {
                        dialogHelper.suggestVoltage(this, voltage, 120.0, dialog, 2);
                    }
                } else if (requiredWireSize > 16.0F && voltage >= 48.0 && voltage < 96.0 && resistiveEquity == 0.0177) {
                    if (voltage == 48.0) {
                        if (requiredWireSize <= 30.0F) {
                            dialogHelper.suggestVoltage(this, voltage, 96.0, dialog, 0);
                        } else if (requiredWireSize <= 60.0F) {
                            dialogHelper.suggestVoltage(this, voltage, 120.0, dialog, 0);
                        }
                    } else {
                        dialogHelper.suggestVoltage(this, voltage, 120.0, dialog, 2);
                    }
                } else if (requiredWireSize > 16.0F && resistiveEquity == 0.0287) {
                    dialogHelper.suggestVoltage(this, 0.0, 0.0, dialog, 1);
                }
            } catch (Exception ex) {
                Toast.makeText(this, "" + ex, Toast.LENGTH_SHORT).show();
            }
            return;
        }

    // Reached in wire-size mode when a value is not positive: the first failing one, in the order
    // voltage, length, current, load factor, becomes focusView. Voltage, length and current get a
    // toast, while the load field gets an error and is enabled.
    if (getVoltage() <= 0.0) {
        Toast.makeText(this, R.string.data, Toast.LENGTH_SHORT).show();
        focusView = voltView ;
    }else if (getLength()<= 0.0) {
        Toast.makeText(this,R.string.data, Toast.LENGTH_SHORT).show();
        focusView = lengthEdit ;
    }else if (getCurrent() <= 0.0) {
        Toast.makeText(this, R.string.data, Toast.LENGTH_SHORT).show();
        focusView =  ampereEdit;
    }else if (getLoadFactor() <= 0.0) {
        TextView lodder = (TextView)findViewById(R.id.dropTextView) ;
        lodder.setError(getString(R.string.data));
        lodder.setEnabled(true) ;
        focusView = lodder ;
    }else {
        Toast.makeText(this,R.string.data , Toast.LENGTH_SHORT).show();
        return  ;
    }

    }else {
        // Other calcMode values stop here once voltage, length and current are all non-zero.
        return;
    }
        // Reached only after a failed check, and every path that gets here has assigned focusView.
        focusView.requestFocus();
        Settings.showKeyboard(this);
    } // end of calculator
    /**
     * Enables the custom drop field only while the custom radio is checked, and disables it for
     * the 1, 3 and 5 percent presets; with nothing checked the field keeps its state.
     */
    public final void updateDropInputState() {
        RadioButton radioLoadChose = (RadioButton)findViewById(R.id.RChose) ;
        RadioButton radioLoad1  = (RadioButton)findViewById(R.id.r1) ;
        RadioButton radioLoad3 = (RadioButton)findViewById(R.id.r3) ;
        RadioButton radioLoad5 = (RadioButton)findViewById(R.id.r5) ;
        final TextView dropTextView = (TextView)findViewById(R.id.dropTextView) ;

            if (radioLoadChose.isChecked()) {
                dropTextView.setEnabled(true);
            } else if (radioLoad1.isChecked() ||
                    radioLoad3.isChecked() ||
                    radioLoad5.isChecked()) {
                dropTextView.setEnabled(false) ;
            }

    }


    /**
     * The radio buttons give 12, 24 or 48 V, and otherwise the typed value is used. If the typed
     * value fails to parse, the field shows "0" and voltage is 0.
     */
    public final double getVoltage() {
        RadioButton radio12V = (RadioButton)findViewById(R.id.V12) ;
        RadioButton radio24V = (RadioButton)findViewById(R.id.V24) ;
        RadioButton radio48V = (RadioButton)findViewById(R.id.V48) ;
        TextView voltTextView = (TextView)findViewById(R.id.voltTextView) ;
        // A checked preset also overwrites the voltage field, which calculate later reads directly
        // for the end voltage.
        if  (radio12V.isChecked())  {
            voltage = 12 ;
        }else if (radio24V.isChecked()) {
            voltage = 24 ;
        } else if (radio48V.isChecked()) {
            voltage = 48 ;
        }else {

            // On a parse failure focus and keyboard move to the field through the settings object
            // created in onCreate, so this must not run before onCreate.
            try {
                voltage = Double.parseDouble(voltTextView.getText().toString()) ;
            }catch (Exception ex) {
                voltage = 0;
                voltTextView.setText("0");
                voltTextView.setError(getString(R.string.wireVoltage));

                    voltTextView.requestFocus();
                    settings.showKeyboard(this);

            }
        }
        return voltage ;
    }
    /**
     * Sets mode 0 and rebuilds the form for it: card6 hidden, the layout at diamterLayout and both
     * dividers shown, and either the AWG list (units index 0) or the typed size field. The two
     * mode buttons swap text colours so the active one is white.
     */
    public final void showVoltageDropMode() {
        calcMode = DEFAULT_MODE ;
        View card6 = (CardView) findViewById(R.id.card6) ;
        card6.setVisibility(View.GONE);
        View voltLayout = findViewById(R.id.diamterLayout) ;
        voltLayout.setVisibility(View.VISIBLE);
        // Each view that appears starts scaled to a fraction of its width or height and animates
        // to full size.
        voltLayout.setScaleX(0.1f);
        voltLayout.animate().scaleX(1);

        View wireSizeLayout = findViewById(R.id.diamterSizeLayout);
        View awgLayout = findViewById(R.id.awgLayout) ;
        View divider7 = findViewById(R.id.divider7) ;
        divider7.setVisibility(View.VISIBLE);
        divider7.setScaleX(0.1F);
        divider7.animate().scaleX(1);

        View divider9 = findViewById(R.id.divider9) ;
        divider9.setVisibility(View.VISIBLE);

        FloatingActionButton fab1 = (FloatingActionButton) findViewById(R.id.resultDrop) ;

        if (unitsSpinner.getFirstVisiblePosition() == 0) {
            awgLayout.setVisibility(View.VISIBLE) ;
            awgLayout.setScaleX(0.3f);
            awgLayout.animate().scaleX(1);
            wireSizeLayout.setVisibility(View.GONE);

        }else {
            awgLayout.setVisibility(View.GONE) ;
            wireSizeLayout.setVisibility(View.VISIBLE);
            wireSizeLayout.setScaleY(0.1F);
            wireSizeLayout.animate().scaleY(1);
        }
        TextView wired = (TextView)  findViewById(R.id.wiresizelabel) ;
        wired.setText(R.string.wire_size_and_type) ;

        final Button voltageButton =(Button) findViewById(R.id.voltageDropbtn) ;
        final Button btnWiredSize = (Button) findViewById(R.id.wireSizeBtn) ;
        btnWiredSize.setTextColor(Color.BLACK);
        voltageButton.setTextColor(Color.WHITE);

    } // end volt
    /**
     * An empty field or a lone "." returns the previous value of current, and a parse error shows
     * a toast and also keeps it; calculate writes "0.0" first, so there an empty field reads as 0.
     */
    public final double getCurrent() {
        TextView ampereView= (TextView)  findViewById(R.id.wireAmpere) ;
        if (ampereView.length()!= 0) {

            if (!ampereView.getText().toString() .equals(".")) {
                try {
                    current = Double.parseDouble(ampereView.getText().toString()) ;

                }catch (Exception ex) {
                    Toast.makeText(this,ex + "", Toast.LENGTH_SHORT).show();
                }

            }

        }
            return current;
    }
    /**
     * Returns length in metres: with the distance spinner on index 0 the entry is in feet and
     * multiplied by 0.3048, so 50 becomes 15.24; index 1 is taken as metres. Empty, "." or
     * unparsable input keeps the previous length.
     */
    public final double getLength() {
        TextView lengthEdit= (TextView)  findViewById(R.id.length) ;
            // Read the user's input into a variable and use it later.
            if(lengthEdit.length()!= 0) {
                if (!lengthEdit.getText().toString() .equals(".")) {
                    switch (distanceSpinner.getFirstVisiblePosition()) {
                        case 0: // If the dimensions are in feet
                            try {
                                length  = Double.parseDouble(lengthEdit.getText().toString()) * 0.3048 ;
                            } catch (Exception ex) {
                                Toast.makeText(this, ex + "", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 1: // If the dimensions are in metric
                            try {
                                length = Double.parseDouble(lengthEdit.getText().toString()) ;
                            } catch (Exception ex) {
                                Toast.makeText(this, ex + "", Toast.LENGTH_SHORT).show();
                            }

                            break;

                    }
                }
            }
            return length ;
    }
    /**
     * Sets mode 1: card6 is shown; the layout at diamterLayout, the dividers and both wire-size
     * inputs are hidden, since the size is now the output; the label becomes the wire-type text.
     * Button colours swap so the wire-size button is white.
     */
    public final void showWireSizeMode(){
        calcMode = 1 ;
        //Wire Size Mode
        View card6 = (CardView) findViewById(R.id.card6) ;
        card6.setVisibility(View.VISIBLE);
        card6.setScaleY(0.1F);
        card6.animate().scaleY(1);


        View voltageProccess = findViewById(R.id.diamterLayout) ;
        voltageProccess.setVisibility(View.GONE);
        View divider7 = findViewById(R.id.divider7) ;
        View divider9 = findViewById(R.id.divider9) ;
        divider7.setVisibility(View.GONE);
        divider9.setVisibility(View.GONE);
        View wireAwgSize = findViewById(R.id.diamterSizeLayout);
        View awgLayout = findViewById(R.id.awgLayout) ;
        wireAwgSize.setVisibility(View.GONE) ;
        awgLayout.setVisibility(View.GONE)  ;
        FloatingActionButton fab2 = (FloatingActionButton) findViewById(R.id.resultDrop) ;


        TextView wired = (TextView)  findViewById(R.id.wiresizelabel) ;
        wired.setText(R.string.wire_type) ;

        final Button voltageButton2 =(Button) findViewById(R.id.voltageDropbtn) ;
        final Button btnWiredSize2 = (Button) findViewById(R.id.wireSizeBtn) ;
        btnWiredSize2.setTextColor(Color.WHITE);
        voltageButton2.setTextColor(Color.BLACK);
    } // end wire size mode
    /**
     * Resistivity per wire-type index, 0 giving 0.0177 and 1 giving 0.02870; any other index
     * returns the last stored value. Both formulas in calculate multiply it by length in metres
     * and divide by area, and the voltage suggestions compare against these exact values.
     */
    public final double getResistivity() {
        //switch ----- resistive materials
        switch (wireTypeSpinner.getFirstVisiblePosition()) {
            case 0:
                resistivity = 0.0177 ;

                break;
            case 1:
                resistivity = 0.02870  ;
                break;

        }
        return resistivity  ;
    }


//override methods


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme and stored locale are applied before super.onCreate and setContentView so the
        // layout is inflated with them; night mode is then forced off for the app.
        new ThemedActivity().applyTheme(this) ; // theme switch
        Language language = new Language();
        language.applyStoredLocale(this,this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voltage_drop);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO) ;


        //properties
        tempSpinner = (Spinner)findViewById(R.id.tempspin) ;
        wireTypeSpinner = (Spinner)findViewById(R.id.wiretypes) ;
        unitsSpinner = (Spinner) findViewById(R.id.units) ;
        distanceSpinner = (Spinner)findViewById(R.id.distanceSpin) ;
        // Units start at index 1, the typed-area option, so the typed size field is the starting
        // input.
        unitsSpinner.setSelection(1);
        lengthEdit = (EditText)findViewById(R.id.length) ;
        ampereEdit = (EditText)findViewById(R.id.wireAmpere) ;



        // Restores the length and current strings saved by calculate, defaulting to "0".
        lengthEdit.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("lengthOfWire", "0"));
        ampereEdit.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("wireAmpereED","0"));

        //ads
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        panelConnect = new SollarPanelConnect() ;
        prefs = PreferenceManager.getDefaultSharedPreferences(this) ;
        SharedPreferences.Editor thememanager = prefs.edit();
       decimalFormat = new DecimalFormat() ;
decimalFormat.setMaximumFractionDigits(2);
        radio12V = (RadioButton)findViewById(R.id.V12) ;
        radio24V = (RadioButton)findViewById(R.id.V24) ;
        radio48V = (RadioButton)findViewById(R.id.V48) ;
        radioVoltageChose = (RadioButton)findViewById(R.id.VChose) ;
        settings = new Settings() ;
        infoView1 = (TextView)findViewById(R.id.textView36) ;
        infoView2 = (TextView)findViewById(R.id.textView37) ;

        radioLoad1  = (RadioButton)findViewById(R.id.r1) ;
        radioLoad3 = (RadioButton)findViewById(R.id.r3) ;
        radioLoad5 = (RadioButton)findViewById(R.id.r5) ;
        radioLoadChose = (RadioButton)findViewById(R.id.RChose) ;
        infoView4 = (TextView)findViewById(R.id.textView39) ;
        voltageDropButton = (Button) findViewById(R.id.voltageDropbtn) ;
        wireSizeButton = (Button)findViewById(R.id.wireSizeBtn) ;
        acceptDropGroup = (RadioGroup) findViewById(R.id.AcceptDrop) ;
        infoView3 = (TextView)findViewById(R.id.textView38) ;
        DialogHelper dialogHelper = new DialogHelper() ;
        // Read now and checked at the end of onCreate to decide whether the intro dialog for the
        // restored mode opens.
        int messageFlag = dialogHelper.readFlag(this,"messageoff") ;
        BottomNavigationView bottomnav = (BottomNavigationView)findViewById(R.id.bottomNav) ;
        bottomnav.setBackgroundColor(Color.TRANSPARENT);
        SupportActivityBase donateButton = new SupportActivityBase() ;
        donateButton.setupDonateButton(this,this);




        // Starts the mobile ads SDK with ExecutableTask(1) as its completion listener.
        MobileAds.initialize(this, new ExecutableTask(1));

        prefs.getInt("adValues" ,0);
        // banner ads are switched off
        if (1 == 0) {
            if (panelConnect.isNetworkConnected(this,connectivityManager,prefs)) {
                final LinearLayout ad = (LinearLayout)findViewById(R.id.adcardwire22) ;
                final ProgressBar ProgressBar1 = (ProgressBar)findViewById(R.id.progressBar9) ;
                final TextView adTextV = (TextView)findViewById(R.id.adTextheater5) ;

                final View divider117 =findViewById(R.id.divider117) ;
                final View divider118 =findViewById(R.id.divider118) ;
                final FrameLayout adContainerView = (FrameLayout)findViewById(R.id.adContainerView2wire);
                // Create an AdView and set the ad unit ID on it.
                adView = new AdView(this);
                adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");

                adContainerView.addView(adView);

                AdRequest adRequest = new AdRequest.Builder().build();
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
                // Set the adaptive ad size on the ad view.
                adView.setAdSize(adSize);

                adView.loadAd(adRequest);
                // Start loading the ad in the background.


                adView.setAdListener(new CountdownVisibility(this,ad,ProgressBar1,adTextV,divider117,divider118,adContainerView));
            }
        }

        Bundle extras = getIntent().getExtras() ;

        // When the activity is opened with extras, it copies the voltage, length and panel value
        // into the form. The panel value goes into the current field. It then runs the wire-size
        // calculation once the form is laid out, so the unit settings applied below are read.
        if (extras != null ) { // if the intent data came..not null
            //get the inverter voltage
            int voltage = extras.getInt("inverterVoltageKey2") ;
            try {
                // Only 12, 24 and 48 select a preset radio, which also gets the test drawable as
                // background while the others are reset; any other value leaves the radios as they
                // are.
                if (voltage == 12 ) {
                    radio12V.setChecked(true);
                    radio12V.setBackgroundResource(R.drawable.test);
                    //uncheck
                    Language.resetButtonBackgrounds(new RadioButton[]{radio24V,radio48V,radioVoltageChose});
                }else if (voltage == 24 ) {
                    radio24V.setChecked(true);
                    radio24V.setBackgroundResource(R.drawable.test) ;
                    //uncheck
                    Language.resetButtonBackgrounds(new RadioButton[]{radio12V,radio48V,radioVoltageChose});
                }else if (voltage == 48 ) {
                    radio48V.setChecked(true);
                    radio48V.setBackgroundResource(R.drawable.test) ;
                    //uncheck
                    Language.resetButtonBackgrounds(new RadioButton[]{radio24V,radio12V,radioVoltageChose});
                }

                // The value is written as a whole number and later read in whatever distance unit
                // the spinner then shows; getInt gives 0 for a missing key.
                int meter = extras.getInt("meterfootKey") ; // the meters or feet
                lengthEdit = (EditText)findViewById(R.id.length) ;
                lengthEdit.setText(""+meter);
                // The panel value is copied unchanged into the current field.
                int mypanelwatts = extras.getInt("sollarPannelKey") ;
                TextView lodder = (TextView)findViewById(R.id.wireAmpere) ;
                lodder.setText(""+mypanelwatts);
                calcMode = 1 ; //wiresize mode
                // Posting defers calculate until after onCreate returns, so calculate reads
                // calcMode at that time, after the saved-mode switch at the end of onCreate, which
                // may set it again.
                lengthEdit.post(this::calculate);
            }catch (Exception ex) {}

}


    // listeners




    unitsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            // Index 0 shows the AWG list, and indices 1 to 3 show the typed size field, with the
            // unit label set in showDiameterLayout.
            switch (position) {
                case 0 :
                    showAwgLayout() ;
                    break ;

                case 1:
                case 2:
                case 3:
                    showDiameterLayout();
                    break ;
            }



    } // end onItemSelected
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // The reverse of showDiameterLayout: enables the AWG spinner, disables the typed size field,
    // removes its layout and grows the AWG layout from 10 percent height.
    private void showAwgLayout() {
        Spinner awgSpinner = (Spinner)  findViewById(R.id.awgSpinner) ;
        TextView wireSize = (TextView)  findViewById(R.id.wireSize) ;
        awgSpinner.setEnabled(true);

        View wireSizeLayout = findViewById(R.id.diamterSizeLayout);
        View awgLayout = findViewById(R.id.awgLayout) ;
        wireSizeLayout.setVisibility(View.GONE);
        wireSizeLayout.setScaleY(1);
        wireSizeLayout.animate().scaleY(0.1f);
        awgLayout.setVisibility(View.VISIBLE)  ;
        awgLayout.setScaleY(0.1f);
        awgLayout.animate().scaleY(1);

        wireSize.setEnabled(false);
    }
});// end of units listener





    // Each click handler gets this activity and a number, and one class is reused with different
    // numbers, e.g. VoltageDropActionListener gets 1 for the 48 V radio and 0 for the 1 percent
    // load radio.
    infoView1.setOnClickListener(new ActionClickHandler(7, this));
    radio12V.setOnClickListener(new OnClickHandler(8, this));
    radio24V.setOnClickListener(new MainClickListener(this, 7));
    radio48V.setOnClickListener(new VoltageDropActionListener(this, 1));
    radioVoltageChose.setOnClickListener(new VoltageDropToggleListener(this, 1));
        infoView2.setOnClickListener(new VoltageDropInfoListener(this, 1));



tempSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 loads Celsius labels and 1 Fahrenheit labels into R.id.TempSpinner;
                // readTemperature maps the indices the same way for both.
                switch (position) {
                        case 0: //Cel
                            fillCelsiusTemps() ; break ;
                        case 1: //Fah
                                fillFahrenheitTemps() ; break ;

                }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
});



                FloatingActionButton resultButton = (FloatingActionButton)findViewById(R.id.resultDrop)  ;
                // The result button gets VoltageDropActionListener2 with 1, while the custom load
                // radio gets the same class with 0.
                resultButton.setOnClickListener(new VoltageDropActionListener2(this, 1));



        infoView3.setOnClickListener(new VoltageDropTipListener(this, 1));
        distanceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both positions only refresh the unit labels; getLength reads the spinner itself when
        // calculate runs.
        switch (position) {
        case 0:
        case 1:
        updateDistanceUnit();   break ;

        }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
        });


        infoView4.setOnClickListener(new  VoltageDropNoteListener(this, 1));






        // The load radios reuse the handler classes of the voltage radios and are told apart by
        // the number 0.
        radioLoad1.setOnClickListener(new VoltageDropActionListener(this, 0));
        radioLoad3.setOnClickListener(new VoltageDropToggleListener(this, 0));
        radioLoad5.setOnClickListener(new VoltageDropInfoListener(this, 0));
        radioLoadChose.setOnClickListener(new VoltageDropActionListener2(this, 0));





        voltageDropButton.setOnClickListener(new VoltageDropTipListener(this, 0));
        wireSizeButton.setOnClickListener(new VoltageDropNoteListener(this, 0));












               TextView firstInfo = (TextView)findViewById(R.id.firstInfo) ;
               firstInfo.setOnClickListener(new DispatchClickListener(5, this));

        //retrieve lenth choosed
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);

        // Stored "length" preference: 1 (the default) selects metres at index 1 and 2 selects feet
        // at index 0; other values keep the current selection.
        int newValue = preference.getInt("length", 1);
        try {
            if (newValue == 1) {
                //metric
                distanceSpinner.setSelection(1);
            } else if (newValue == 2) {
                //Imperial
                distanceSpinner.setSelection(0);
            }
        }catch (Exception switchingEX) {}
        // Called directly so the labels match the restored selection without waiting for the
        // spinner listener.
        updateDistanceUnit() ;

     // Stored "temp" preference: 1 (the default) selects Celsius and 2 Fahrenheit, and the
     // matching list is loaded at once.
     int tempValue = preference.getInt("temp",1) ;

        try {
            if (tempValue == 1) {
                //Celsius
                tempSpinner.setSelection(0);
                fillCelsiusTemps();

            } else if (tempValue == 2) {
                //Fahrenheit
                tempSpinner.setSelection(1);
                fillFahrenheitTemps();
            }

        ((RadioGroup)  findViewById(R.id.wireGroup2)) .setOnCheckedChangeListener   (new RadioSelectionListener(this,language,1));


        // Both group listeners are attached inside the try, so an exception in the temperature
        // setup above leaves them unattached.
        acceptDropGroup.setOnCheckedChangeListener
                (new RadioCheckListener(this,language));
        }catch (Exception switchingEX) {}

 //set the spinner to disabled
    Spinner awgspin = (Spinner) findViewById(R.id.awgSpinner);
        // The AWG list starts disabled; showAwgLayout enables it when units index 0 is chosen.
        awgspin.setEnabled(false);

        // Stored "SolarConnect" preference picks the start mode, 2 for wire size and 1 (the
        // default) for voltage drop; other values leave the layout as inflated. With messageFlag
        // equal to 1 the matching intro dialog opens.
        int calculatorMode = prefs.getInt("SolarConnect",1);

                            if (calculatorMode == 2) {
                                //wire size mode
                                showWireSizeMode();
                                if (messageFlag == 1) {
                                    showInfoDialog(getString(R.string.wiresmessage),"Wire Size Calculator ");
                                    return;
                                }
                            }else if (calculatorMode == 1) {
                                //voltage drop mode
                                showVoltageDropMode();
                                if (messageFlag == 1) {
                                    showInfoDialog(getString(R.string.dropmsg)+getString(R.string.dropmsg2) ,"Voltage Drop Calculator ");
                                    return;
                                }
                            }
}
}
