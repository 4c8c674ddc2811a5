/*
 * Sizing screen for a solar setup that gathers, for each of seventeen appliance rows, a quantity,
 * a wattage and two hour fields, plus summer and winter values, battery discharge percent,
 * temperature, wire length and two radio groups. onCreate picks a theme from the stored "color"
 * preference, inflates the layout, restores two spinners from the "temp" and "length" preferences
 * and registers this object as the TextWatcher of every text field it later checks. Each edit runs
 * afterTextChanged over the whole form: empty fields become "0", hour-type fields above 24 go to
 * FieldReset, and the shared alertShown flag lets only one over-24-hours dialog appear. totalLoad,
 * averageSeasonValue and batteryDischargeFraction reread field text on every call.
 */
package com.brareno.electricityinverter;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import c2.d_2;
import c2.k_2;

import f.j_2;
import f.l_2;

import helpers.ApplianceInfoClickListener;
import helpers.DaysWithoutChargeListener;
import helpers.DialogCloseListener;
import helpers.DialogExitListener;
import helpers.FieldCheck;
import helpers.FieldProduct;
import helpers.FieldReset;
import helpers.FieldSum;
import helpers.FieldValue;
import helpers.InverterTypeListener;
import helpers.LoadStatusClickListener;
import helpers.SolarAdLoadCallback;

/**
 * Implements TextWatcher itself, so one afterTextChanged body serves every field registered in
 * onCreate; the Editable argument is never consulted, so the method cannot tell which field
 * changed and rechecks them all.
 */
public class Solar_Requirments extends j_2 implements TextWatcher {
    /**
     * Fallback passed when the "adValues" preference is read in onCreate; SharedPreferences
     * returns it when that key is absent.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Gate for the over-24-hours info dialog: it starts true and afterTextChanged sets it to false
     * right after showing one, so the first appliance pair that exceeds 24 hours shows the dialog
     * and every later excess, for any appliance, stays silent. Code in this class never sets it
     * back to true.
     */
    public boolean alertShown = true;
    /**
     * Public handle of type k2.a_2; no method in this class assigns or reads it.
     */
    public k2.a_2 adManager;

    /**
     * Repaints two independent radio sets: the checked button of the 24/48/72 set and of the
     * PWM/MPPT set gets R.drawable.test, its siblings R.drawable.backcolor. Views are looked up on
     * each call, so it works any time after setContentView. When no button of a set is checked,
     * that set's backgrounds are left as they were. Example: hr48 and MPPT checked gives hr48 and
     * MPPT the test drawable and hr24, hr72 and PWM the backcolor one.
     */
    public void updateButtonBackgrounds() {
        // Initialize radio buttons
        RadioButton hr24Button = findViewById(R.id.hr24);
        RadioButton hr48Button = findViewById(R.id.hr48);
        RadioButton hr72Button = findViewById(R.id.hr72);
        RadioButton PWM = findViewById(R.id.PWM);
        RadioButton MPPT = findViewById(R.id.MPPT);


        // Update backgrounds based on radio button state
        if (hr24Button.isChecked()) {
            hr24Button.setBackgroundResource(R.drawable.test);
            hr48Button.setBackgroundResource(R.drawable.backcolor);
            hr72Button.setBackgroundResource(R.drawable.backcolor);
        } else if (hr48Button.isChecked()) {
            hr48Button.setBackgroundResource(R.drawable.test);
            hr24Button.setBackgroundResource(R.drawable.backcolor);
            hr72Button.setBackgroundResource(R.drawable.backcolor);
        } else if (hr72Button.isChecked()) {
            // hr72Button is checked
            hr72Button.setBackgroundResource(R.drawable.test);
            hr24Button.setBackgroundResource(R.drawable.backcolor);
            hr48Button.setBackgroundResource(R.drawable.backcolor);
        }
        // Checked separately from the hour set, so both sets are repainted in the same call.
        if (PWM.isChecked()) {
            PWM.setBackgroundResource(R.drawable.test);
            MPPT.setBackgroundResource(R.drawable.backcolor);
        } else if (MPPT.isChecked()) {
            MPPT.setBackgroundResource(R.drawable.test);
            PWM.setBackgroundResource(R.drawable.backcolor);
        }
    }

    /**
     * Mean of the summer and winter fields, recomputed from their current text each time it is
     * called; the two fields go through different readers, so each keeps its own handling of odd
     * text.
     */
    public final double averageSeasonValue(){
        EditText summerEditText=findViewById(R.id.valuesummer);
        EditText winterEditText=findViewById(R.id.valuewinter);
        double summer=FieldValue.read(summerEditText);
        // Partial input such as "." counts as 0 here instead of throwing.
        double winter=com.brareno.electricityinverter.Requirment.Solar_Requirments.parseOrZero(winterEditText);
        // Plain arithmetic mean: summer 6 and winter 4 give (6 + 4) / 2 = 5.0; winter 0 with
        // summer 6 gives 3.0.
        double seasonAvage=(summer+winter)/2;
        return seasonAvage;
    }
    /**
     * Turns the typed discharge percentage into a fraction: "80" gives 0.8, "50" gives 0.5 and "0"
     * gives 0.0. Double.parseDouble throws NumberFormatException on text it cannot parse, such as
     * an empty string or a lone "."; afterTextChanged refills an empty field with "0", which
     * covers the empty case once the watcher has run.
     */
    public final double batteryDischargeFraction(){
        EditText editText=findViewById(R.id.batteryDischargevalue);
        double dischargevalue=Double.parseDouble(editText.getText().toString())/100;
        return dischargevalue;
    }
    /**
     * Sums the connected power of the seventeen appliance rows and adds 30 percent. For each row
     * the hour field (the *hr field, not the *hrday one) acts only as a switch: a value above 0
     * includes the row as quantity times wattage via FieldProduct.multiply, anything else
     * contributes 0. Hours are never multiplied in, so the result is in wattage units, not energy.
     * Example: 2 lamps at 10 W with 5 hours and 1 fan at 60 W with 0 hours give 20 + 0 = 20, times
     * 1.3 is 26.
     */
    public final double totalLoad(){
        // One pair of locals per appliance: the *watt local holds the typed wattage and the *hr
        // local holds quantity times wattage for that row, or 0.0 when the row is skipped.
        double refregtatorhr;
        double refregtatorwatt;
        double laptophr;
        double laptopwatt;
        double lamphr;
        double lampwatt;
        double playstationhr;
        double playstationwatt;
        double camerahr;
        double camerawatt;
        double fanhr;
        double fanwatt;
        double washinghr;
        double washingwatt;
        double hairhr;
        double hairwatt;
        double freezerhr;
        double freezerwatt;
        double modemhr;
        double modemwatt;
        double reciverhr;
        double reciverwatt;
        double pumpwatt;
        double microwawehr;
        double microwawewatt;
        double chargerhr;
        double chargerwatt;
        double tvhr;
        double tvwatt;
        double computerhr;
        double computerwatt;
        double otherhr;
        double otherwatt;
        double pumphr;
        double loadValue;

        // Quantity fields, paired row by row with the hour fields that follow; the wattage field
        // of a row is looked up only inside its branch. The same ids are watched in onCreate, so
        // edits to them also run afterTextChanged.
        EditText refregtatorqty=findViewById(R.id.refregratorqty8);
        EditText laptopqty=findViewById(R.id.Laptopqty8);
        EditText lampqty=findViewById(R.id.Lampqty);
        EditText playStaionqty=findViewById(R.id.PlayStationqty8);
        EditText cameraqty=findViewById(R.id.Cameraqty8);
        EditText fanqty=findViewById(R.id.Fanqty8);
        EditText washingqty=findViewById(R.id.Washingqty6);
        EditText hairqty=findViewById(R.id.Hairqty8);
        EditText freezerqty=findViewById(R.id.Freezerqty8);
        EditText modemqty=findViewById(R.id.Modemqty8);
        EditText reciverqty=findViewById(R.id.Reciverqty4);
        EditText pumpqty=findViewById(R.id.Pumpqty7);
        EditText microwaveqty=findViewById(R.id.Microwaveqty8);
        EditText chargerqty=findViewById(R.id.Chargerqty5);
        EditText tvqty=findViewById(R.id.TVqty3);
        EditText computerqty=findViewById(R.id.Computerqty8);
        EditText otherqty=findViewById(R.id.Othersqty8);
//HR-> Hours
        EditText refregtatorHR=findViewById(R.id.refrihr);
        EditText laptopHR=findViewById(R.id.laptophr8);
        EditText lampHR=findViewById(R.id.lamphr);
        EditText playStationHR=findViewById(R.id.playstationhr8);
        EditText cameraHR=findViewById(R.id.camerahr8);
        EditText fanHR=findViewById(R.id.fanhr8);
        EditText washingHR=findViewById(R.id.washinghr);
        EditText hairHR=findViewById(R.id.hairhr);
        EditText freezerHR=findViewById(R.id.freezerhr);
        EditText modemHR=findViewById(R.id.modemhr);
        EditText reciverHR=findViewById(R.id.reciverhr);
        EditText pumpHR=findViewById(R.id.pumphr);
        EditText microwaveHR=findViewById(R.id.microwavehr);
        EditText chargerHR=findViewById(R.id.chargerhr);
        EditText tvHR=findViewById(R.id.tvhr);
        EditText computerHR=findViewById(R.id.computerhr);
        EditText otherHR=findViewById(R.id.otherhr);

        // A row counts only when its hour field reads above 0; zero, a negative value, or anything
        // FieldValue.read returns as 0 skips the row, and its wattage field is then not even
        // looked up.
        if(FieldValue.read(refregtatorHR)>0) {
            EditText editText = findViewById(R.id.refregratorwatt8);
            refregtatorwatt = FieldValue.read(editText);//conversion of the edit text into double
            refregtatorhr = FieldProduct.multiply(refregtatorqty, refregtatorwatt);//watt and number of the appliance for 1 hr
        } else
            refregtatorhr = 0.0;

        if(FieldValue.read(laptopHR)>0) {
            EditText editText = findViewById(R.id.Laptopwatt8);
            laptopwatt = FieldValue.read(editText);//conversion of the edit text into double
            laptophr = FieldProduct.multiply(laptopqty, laptopwatt);//watt and number of the appliance for 1 hr
        } else
            laptophr = 0.0;

        if(FieldValue.read(lampHR)>0) {
            EditText editText1 = findViewById(R.id.Lampwatt);
            lampwatt = FieldValue.read(editText1);//conversion of the edit text into double
            lamphr = FieldProduct.multiply(lampqty, lampwatt);//watt and number of the appliance for 1 hr
        } else
            lamphr = 0.0;

        if(FieldValue.read(playStationHR)>0) {
            EditText editText2 = findViewById(R.id.PlayStationwatt8);
            playstationwatt = FieldValue.read(editText2);//conversion of the edit text into double
            playstationhr = FieldProduct.multiply(playStaionqty, playstationwatt);//watt and number of the appliance for 1 hr
        } else
            playstationhr = 0.0;

        if(FieldValue.read(cameraHR)>0) {
            EditText editText3 = findViewById(R.id.Camerawatt8);
            camerawatt = FieldValue.read(editText3);//conversion of the edit text into double
            camerahr = FieldProduct.multiply(cameraqty, camerawatt);//watt and number of the appliance for 1 hr
        } else
            camerahr = 0.0;

        if(FieldValue.read(fanHR)>0) {
            EditText editText4 = findViewById(R.id.Fanwatt8);
            fanwatt = FieldValue.read(editText4);//conversion of the edit text into double
            fanhr = FieldProduct.multiply(fanqty, fanwatt);//watt and number of the appliance for 1 hr
        } else
            fanhr=0.0;

        if(FieldValue.read(washingHR)>0) {
            EditText editText5 = findViewById(R.id.Washingwatt6);
            washingwatt = FieldValue.read(editText5);//conversion of the edit text into double
            washinghr = FieldProduct.multiply(washingqty, washingwatt);//watt and number of the appliance for 1 hr
        } else
            washinghr=0.0;

        if(FieldValue.read(hairHR)>0) {
            EditText editText6 = findViewById(R.id.Hairwatt8);
            hairwatt = FieldValue.read(editText6);//conversion of the edit text into double
            hairhr = FieldProduct.multiply(hairqty, hairwatt);//watt and number of the appliance for 1 hr
        } else
            hairhr=0.0;

        if(FieldValue.read(freezerHR)>0) {
            EditText editText7 = findViewById(R.id.Freezerwatt8);
            freezerwatt = FieldValue.read(editText7);//conversion of the edit text into double
            freezerhr = FieldProduct.multiply(freezerqty, freezerwatt);//watt and number of the appliance for 1 hr
        } else
            freezerhr=0.0;

        if(FieldValue.read(modemHR)>0) {
            EditText editText8 = findViewById(R.id.Modemwatt8);
            modemwatt = FieldValue.read(editText8);//conversion of the edit text into double
            modemhr = FieldProduct.multiply(modemqty, modemwatt);//watt and number of the appliance for 1 hr
        } else
            modemhr=0.0;

        if(FieldValue.read(reciverHR)>0) {
            EditText editText9 = findViewById(R.id.Reciverwatt4);
            reciverwatt = FieldValue.read(editText9);//conversion of the edit text into double
            reciverhr = FieldProduct.multiply(reciverqty, reciverwatt);//watt and number of the appliance for 1 hr
        } else
           reciverhr=0.0;

        if(FieldValue.read(pumpHR)>0) {
            EditText editText10 = findViewById(R.id.Pumpwatt7);
            pumpwatt = FieldValue.read(editText10);//conversion of the edit text into double
            pumphr = FieldProduct.multiply(pumpqty, pumpwatt);//watt and number of the appliance for 1 hr
        } else
            pumphr=0.0;

        if(FieldValue.read(microwaveHR)>0) {
            EditText editText11 = findViewById(R.id.Microwavewatt8);
            microwawewatt = FieldValue.read(editText11);//conversion of the edit text into double
            microwawehr = FieldProduct.multiply(microwaveqty, microwawewatt);//watt and number of the appliance for 1 hr
        } else
            microwawehr=0.0;

        if(FieldValue.read(chargerHR)>0) {
            EditText editText12 = findViewById(R.id.Chargerwatt5);
            chargerwatt = FieldValue.read(editText12);//conversion of the edit text into double
            chargerhr = FieldProduct.multiply(chargerqty, chargerwatt);//watt and number of the appliance for 1 hr
        } else
            chargerhr=0.0;

        if(FieldValue.read(tvHR)>0) {
            EditText editText13 = findViewById(R.id.TVwatt3);
            tvwatt = FieldValue.read(editText13);//conversion of the edit text into double
            tvhr = FieldProduct.multiply(tvqty, tvwatt);//watt and number of the appliance for 1 hr
        } else
            tvhr=0.0;

        if(FieldValue.read(computerHR)>0) {
            EditText editText14 = findViewById(R.id.Computerwatt8);
            computerwatt = FieldValue.read(editText14);//conversion of the edit text into double
            computerhr = FieldProduct.multiply(computerqty, computerwatt);//watt and number of the appliance for 1 hr
        } else
            computerhr=0.0;

        if(FieldValue.read(otherHR)>0) {
            EditText editText15 = findViewById(R.id.Otherswatt8);
            otherwatt = FieldValue.read(editText15);//conversion of the edit text into double
            otherhr = FieldProduct.multiply(otherqty, otherwatt);//watt and number of the appliance for 1 hr
        } else
            otherhr=0.0;

        // All seventeen row values are added; a skipped row contributes exactly 0.0, so setting an
        // appliance's hours to 0 drops it without touching the rest. Example: refrigerator 1 x 150
        // W and TV 1 x 100 W, both with hours above 0, give 250 before the factor.
        loadValue=refregtatorhr+laptophr+lamphr+playstationhr+camerahr+fanhr+washinghr+hairhr+freezerhr+modemhr+pumphr+reciverhr+microwawehr
                  +chargerhr+tvhr+computerhr+otherhr;

        // Scales the raw sum by 1.3: the 250 example becomes 325, and 0 stays 0 when no row has
        // hours above 0.
        loadValue=loadValue* 1.3;
        return loadValue;
    }
    /**
     * Shows a fresh Dialog built from dialog_layout with the given title and body; each call
     * creates a new Dialog, so two calls stack two windows. afterTextChanged uses it for the
     * over-24-hours notice, which its caller limits to one through alertShown.
     */
    public void showInfoDialog(String text, String title){
        Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.dialog_layout);
        // The window background is made transparent so only the views of dialog_layout are drawn,
        // without the default dialog window background behind them.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView dialogTitle=dialog.findViewById(R.id.dialogTitle);
        dialogTitle.setText(title);
        TextView dialogText=dialog.findViewById(R.id.dialogText);
        dialogText.setText(text);

        // Animations are set before show(), so they apply to this showing.
        dialog.getWindow().setWindowAnimations(R.style.AnimationsForDialog);
        dialog.show();
        // The close icon is looked up after setContentView has inflated the layout; it closes
        // through DialogExitListener, given this dialog and 1.
        ImageView cancel=dialog.findViewById(R.id.exit);
        cancel.setOnClickListener(new DialogExitListener(dialog, 1));

    }
    /**
     * Chooses the display form by number: 0 shows a long Toast with the text and returns, so the
     * title is ignored and no dialog appears; 1 fills dialog_layout with title and text, shows it
     * and closes through DialogCloseListener rather than the DialogExitListener used by
     * showInfoDialog.
     */
    public void showDialog(String text, String title, int number){
        Dialog dialog=new Dialog(this);
        if(number==0){
            // Concatenating with "" turns a null text into the string "null" instead of passing
            // null to makeText.
            Toast.makeText(Solar_Requirments.this,""+text,Toast.LENGTH_LONG).show();
            return;
        }else if(number==1){
            dialog.setContentView(R.layout.dialog_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView dialogTitle=dialog.findViewById(R.id.dialogTitle);
            dialogTitle.setText(title);
            TextView dialogText=dialog.findViewById(R.id.dialogText);
            dialogText.setText(text);
        }

        // Shared tail of the dialog case: animation set, dialog shown, then the close icon wired.
        dialog.getWindow().setWindowAnimations(R.style.AnimationsForDialog);
        dialog.show();
        ImageView cancel=dialog.findViewById(R.id.exit);
        cancel.setOnClickListener(new DialogCloseListener(dialog, 1));

    }

    /**
     * Required by TextWatcher; all checks run in afterTextChanged, once the new text is already in
     * place.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /*
    * Puts 0 into empty fields, resets hour fields above 24 and warns once
    * when the two hour fields of an appliance add up to more than 24.
    * */

    @Override
    public void afterTextChanged(Editable editable) {

        // Runs after every edit in any watched field and revalidates the whole form, looking every
        // field up again. Each setText below fires that field's watcher, so this method re-enters
        // itself; the nested pass sees the "0" just written, finds the field non-empty and moves
        // on, which is what ends the recursion.
        EditText refregtatorhrday = findViewById(R.id.refhrday);
        EditText laptophrday = findViewById(R.id.laptophrday);
        EditText lamphrday = findViewById(R.id.lamphrday);
        EditText playstationhrday = findViewById(R.id.playhrday);
        EditText camerahrday = findViewById(R.id.camhrday);
        EditText fanhrday = findViewById(R.id.fanhrday);
        EditText washinghrday = findViewById(R.id.washhrday);
        EditText hairhrday = findViewById(R.id.hairhrday);
        EditText freezerhrday = findViewById(R.id.freezerhrday);
        EditText modemhrday = findViewById(R.id.modemhrday);
        EditText reciverhrday = findViewById(R.id.reciverhrday);
        EditText pumphrday = findViewById(R.id.pumphrday);
        EditText microwavehrday = findViewById(R.id.microhrday);
        EditText chargerhrday = findViewById(R.id.chargerhrday);
        EditText tvhrday = findViewById(R.id.tvhrday);
        EditText computerhrday = findViewById(R.id.computerhrday);
        EditText otherhrday = findViewById(R.id.otherhrday);

        // Quantity fields of sixteen rows; the pump quantity and wattage are looked up after the
        // wattage fields.
        EditText refregqty = findViewById(R.id.refregratorqty8);
        EditText laptopqty = findViewById(R.id.Laptopqty8);
        EditText lampqty = findViewById(R.id.Lampqty);
        EditText playStaionqty = findViewById(R.id.PlayStationqty8);
        EditText cameraqty = findViewById(R.id.Cameraqty8);
        EditText fanqty = findViewById(R.id.Fanqty8);
        EditText washingqty = findViewById(R.id.Washingqty6);
        EditText hairqty = findViewById(R.id.Hairqty8);
        EditText freezerqty = findViewById(R.id.Freezerqty8);
        EditText modemqty = findViewById(R.id.Modemqty8);
        EditText reciverqty = findViewById(R.id.Reciverqty4);
        EditText microwaveqty = findViewById(R.id.Microwaveqty8);
        EditText chargerqty = findViewById(R.id.Chargerqty5);
        EditText tvqty = findViewById(R.id.TVqty3);
        EditText computerqty = findViewById(R.id.Computerqty8);
        EditText otherqty = findViewById(R.id.Othersqty8);

        EditText refregwatt = findViewById(R.id.refregratorwatt8);
        EditText laptopwatt = findViewById(R.id.Laptopwatt8);
        EditText lampwatt = findViewById(R.id.Lampwatt);
        EditText playstationwatt = findViewById(R.id.PlayStationwatt8);
        EditText camerawatt = findViewById(R.id.Camerawatt8);
        EditText fanwatt = findViewById(R.id.Fanwatt8);
        EditText washingwatt = findViewById(R.id.Washingwatt6);
        EditText hairwatt = findViewById(R.id.Hairwatt8);
        EditText freezerwatt = findViewById(R.id.Freezerwatt8);
        EditText modemwatt = findViewById(R.id.Modemwatt8);
        EditText reciverwatt = findViewById(R.id.Reciverwatt4);
        EditText microwavewatt = findViewById(R.id.Microwavewatt8);
        EditText chargerwatt = findViewById(R.id.Chargerwatt5);
        EditText tvwatt = findViewById(R.id.TVwatt3);
        EditText computerwatt = findViewById(R.id.Computerwatt8);
        EditText otherwatt = findViewById(R.id.Otherswatt8);
        // The pump pair is fetched apart from the other rows and is the first pair refilled below.
        EditText pumpqty = findViewById(R.id.Pumpqty7);
        EditText pumpwatt = findViewById(R.id.Pumpwatt7);
        // windowSize is the wire-length field; it is only refilled with "0" when empty, never
        // capped.
        EditText windowSize = findViewById(R.id.WireLengthvalue);
        // Hour fields: each is capped at 24 near the end of this method and, before that, added to
        // its *hrday partner for the pair check.
        EditText refregtatorhr = findViewById(R.id.refrihr);
        EditText laptophr = findViewById(R.id.laptophr8);
        EditText lamphr = findViewById(R.id.lamphr);
        EditText playstationhr = findViewById(R.id.playstationhr8);
        EditText camerahr = findViewById(R.id.camerahr8);
        EditText fanhr = findViewById(R.id.fanhr8);
        EditText washinghr = findViewById(R.id.washinghr);
        EditText hairhr = findViewById(R.id.hairhr);
        EditText freezerhr = findViewById(R.id.freezerhr);
        EditText modemhr = findViewById(R.id.modemhr);
        EditText reciverhr = findViewById(R.id.reciverhr);
        EditText pumphr = findViewById(R.id.pumphr);
        EditText microwavehr = findViewById(R.id.microwavehr);
        EditText chargerhr = findViewById(R.id.chargerhr);
        EditText tvhr = findViewById(R.id.tvhr);
        EditText computerhr = findViewById(R.id.computerhr);
        EditText otherhr = findViewById(R.id.otherhr);
        // date is the winter field and summer the summer field, both capped at 24 below; temp and
        // dischargevalue are only refilled when empty, with no range check.
        EditText date = findViewById(R.id.valuewinter);
        EditText dischargevalue = findViewById(R.id.batteryDischargevalue);
        EditText temp=findViewById(R.id.TEMPvalue);
        EditText summer=findViewById(R.id.valuesummer);

        // Per pair, the else-if refills at most one field per pass, quantity first. If both are
        // blank, quantity becomes "0"; that setText re-enters afterTextChanged, where quantity is
        // no longer empty and the watt field gets its "0".
        if (FieldCheck.isEmpty(pumpqty)) {
            pumpqty.setText("0");
            // selectAll highlights the inserted 0 so typing into the focused field replaces it
            // instead of producing "05".
            pumpqty.selectAll();//if the edit text is empty
        }else if (FieldCheck.isEmpty(pumpwatt)) {
            pumpwatt.setText("0");
            pumpwatt.selectAll();

        }

        if (FieldCheck.isEmpty(refregqty)) {
            refregqty.setText("0");
            refregqty.selectAll();
        }else if (FieldCheck.isEmpty(refregwatt)) {
            refregwatt.setText("0");
            refregwatt.selectAll();

        }

        if (FieldCheck.isEmpty(laptopqty)) {
            laptopqty.setText("0");
            laptopqty.selectAll();
        }else if (FieldCheck.isEmpty(laptopwatt)) {
            laptopwatt.setText("0");
            laptopwatt.selectAll();
        }

        if (FieldCheck.isEmpty(lampqty)) {
            lampqty.setText("0");
            lampqty.selectAll();
        } else if (FieldCheck.isEmpty(lampwatt)) {
            lampwatt.setText("0");
            lampwatt.selectAll();

        }

        if (FieldCheck.isEmpty(playStaionqty)) {
            playStaionqty.setText("0");
            playStaionqty.selectAll();
        }else if (FieldCheck.isEmpty(playstationwatt)) {
            playstationwatt.setText("0");
            playstationwatt.selectAll();

        }

        if (FieldCheck.isEmpty(cameraqty)) {
            cameraqty.setText("0");
            cameraqty.selectAll();
        }else if (FieldCheck.isEmpty(camerawatt)) {
            camerawatt.setText("0");
            camerawatt.selectAll();

        }

        if (FieldCheck.isEmpty(fanqty)) {
            fanqty.setText("0");
            fanqty.selectAll();
        }else if (FieldCheck.isEmpty(fanwatt)) {
            fanwatt.setText("0");
            fanwatt.selectAll();

        }

        if (FieldCheck.isEmpty(washingqty)) {
            washingqty.setText("0");
            washingqty.selectAll();
        }else if (FieldCheck.isEmpty(washingwatt)) {
            washingwatt.setText("0");
            washingwatt.selectAll();

        }

        // For the hair row the order is reversed: the watt field is refilled before the quantity
        // field.
        if (FieldCheck.isEmpty(hairwatt)) {
            hairwatt.setText("0");
            hairwatt.selectAll();
        }else if (FieldCheck.isEmpty(hairqty)) {
            hairqty.setText("0");
            hairqty.selectAll();

        }

        if (FieldCheck.isEmpty(freezerqty)) {
            freezerqty.setText("0");
            freezerqty.selectAll();
        }else if (FieldCheck.isEmpty(freezerwatt)) {
            freezerwatt.setText("0");
            freezerwatt.selectAll();

        }

        if (FieldCheck.isEmpty(modemqty)) {
            modemqty.setText("0");
            modemqty.selectAll();
        }else if (FieldCheck.isEmpty(modemwatt)) {
            modemwatt.setText("0");
            modemwatt.selectAll();

        }

        if (FieldCheck.isEmpty(reciverqty)) {
            reciverqty.setText("0");
            reciverqty.selectAll();
        }else if (FieldCheck.isEmpty(reciverwatt)) {
            reciverwatt.setText("0");
            reciverwatt.selectAll();

        }

        if (FieldCheck.isEmpty(microwaveqty)) {
            microwaveqty.setText("0");
            microwaveqty.selectAll();
        }else if (FieldCheck.isEmpty(microwavewatt)) {
            microwavewatt.setText("0");
            microwavewatt.selectAll();

        }

        if (FieldCheck.isEmpty(chargerqty)) {
            chargerqty.setText("0");
            chargerqty.selectAll();
        }else if (FieldCheck.isEmpty(chargerwatt)) {
            chargerwatt.setText("0");
            chargerwatt.selectAll();

        }

        if (FieldCheck.isEmpty(tvqty)) {
            tvqty.setText("0");
            tvqty.selectAll();
        }else if (FieldCheck.isEmpty(tvwatt)) {
            tvwatt.setText("0");
            tvwatt.selectAll();

        }

        if (FieldCheck.isEmpty(computerqty)) {
            computerqty.setText("0");
            computerqty.selectAll();
        }else if (FieldCheck.isEmpty(computerwatt)) {
            computerwatt.setText("0");
            computerwatt.selectAll();

        }

        if (FieldCheck.isEmpty(otherqty)) {
            otherqty.setText("0");
            otherqty.selectAll();
        }else if (FieldCheck.isEmpty(otherwatt)) {
            otherwatt.setText("0");
            otherwatt.selectAll();

        }
        // Winter value: text above 24 is handed to FieldReset with "0" and R.string.msg4; empty
        // text becomes "0" without selectAll. Example: 30 triggers the reset, while 24 is accepted
        // because the test is strictly greater than 24.
        if (!FieldCheck.isEmpty(date)){
            double dateTyped = FieldValue.read(date);
            if (dateTyped > 24) {
                FieldReset.resetWithMessage(date, "0", this, R.string.msg4,0);
            }
        }else {
            date.setText("0");
        }

        // Same rule for the summer field: 24 passes, 24.5 goes to FieldReset.
        if (!FieldCheck.isEmpty(summer)){
            double summerTyped= FieldValue.read(summer);
            if (summerTyped> 24) {
                FieldReset.resetWithMessage(summer, "0", this, R.string.msg4,0);
            }
        }else {
            summer.setText("0");
        }


        // Temperature gets a "0" when empty but no upper bound; any typed value is left as it is.
        if (FieldCheck.isEmpty(temp)) {
            temp.setText("0");
            temp.selectAll();
        }

        // Refilling an empty discharge field with "0" lets batteryDischargeFraction parse it as
        // 0.0 instead of meeting an empty string.
        if (FieldCheck.isEmpty(dischargevalue)) {
            dischargevalue.setText("0");
            dischargevalue.selectAll();
        }

            // Each appliance below repeats two steps. First its per-day field is capped: above 24
            // goes to FieldReset, empty becomes "0". Then, when both the per-day and the hour
            // field have text, their sum through FieldSum.add is compared with 24, and the first
            // pair to exceed it while alertShown is still true opens an info dialog stating the
            // excess.
            if (!FieldCheck.isEmpty(refregtatorhrday)) {
                double refri = FieldValue.read(refregtatorhrday);
                if (refri > 24) {
                    FieldReset.resetWithMessage(refregtatorhrday, "0", this, R.string.msg4,0);
                }
            }else {
                refregtatorhrday.setText("0");
            }

            if (!FieldCheck.isEmpty(refregtatorhrday) && !FieldCheck.isEmpty(refregtatorhr)) {

                // Example: hour field 20 and per-day field 10 sum to 30, over 24, so the dialog
                // reports 30 - 24 = 6 hours.
                if (FieldSum.add(refregtatorhr, FieldValue.read(refregtatorhrday)) > 24) {
                    if(alertShown) {
                        // The excess is cast to int, which truncates: 14.5 + 10.9 = 25.4 reports
                        // 1, and a sum of 24.9 passes the test yet reports 0.
                        String refriHr = "" + (int) ((Double.parseDouble(refregtatorhrday.getText().toString()) + FieldValue.read(refregtatorhr)) - 24);
                        // The message joins maxhours, a line break, exceeded, the excess and ho,
                        // all string resources in that order; the dialog title is the info string.
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + refriHr + getString(R.string.ho), getString(R.string.info));
                        // Cleared right after the first dialog, so none of the seventeen pair
                        // checks can show another one, even for a different appliance.
                        alertShown = false;
                    }
                }
            }


            if (!FieldCheck.isEmpty(laptophrday)) {
                double laptop = FieldValue.read(laptophrday);
                if (laptop > 24) {
                    FieldReset.resetWithMessage(laptophrday, "0", this, R.string.msg4,0);
                }
            }else {
                laptophrday.setText("0");
            }

            if (!FieldCheck.isEmpty(laptophr) && !FieldCheck.isEmpty(laptophrday)) {

                if (FieldSum.add(laptophr, FieldValue.read(laptophrday)) > 24) {
                    if(alertShown) {
                        String laptopHr = "" + (int) ((Double.parseDouble(laptophrday.getText().toString()) + FieldValue.read(laptophr)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + laptopHr + getString(R.string.ho), getString(R.string.info));
                        alertShown = false;
                    }
                }
            }


            // Lamp per-day field: 24 is accepted, 24.1 goes to FieldReset, blank becomes "0".
            if (!FieldCheck.isEmpty(lamphrday)) {
                double lamp = FieldValue.read(lamphrday);
                if (lamp > 24) {
                    FieldReset.resetWithMessage(lamphrday, "0", this, R.string.msg4,0);
                }
            }else {
                lamphrday.setText("0");
            }

            if (!FieldCheck.isEmpty(lamphr) && !FieldCheck.isEmpty(lamphrday)) {

                if (FieldSum.add(lamphr, FieldValue.read(lamphrday)) > 24){
                    if(alertShown) {
                        String lampsHr = "" + (int) ((Double.parseDouble(lamphrday.getText().toString()) + FieldValue.read(lamphr)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + lampsHr + getString(R.string.ho), getString(R.string.info));
                        alertShown = false;
                    }
                }
            }


            if (!FieldCheck.isEmpty(playstationhrday)) {
                double playstation = FieldValue.read(playstationhrday);
                if (playstation > 24) {
                    FieldReset.resetWithMessage(playstationhrday, "0", this, R.string.msg4,0);
                }
            }else {
                playstationhrday.setText("0");
            }

            if (!FieldCheck.isEmpty(playstationhr) && !FieldCheck.isEmpty(playstationhrday)) {

                if (FieldSum.add(playstationhr, FieldValue.read(playstationhrday)) > 24){
                    if(alertShown) {
                        String playstationHr = "" + (int) ((Double.parseDouble(playstationhrday.getText().toString()) + FieldValue.read(playstationhr)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + playstationHr + getString(R.string.ho), getString(R.string.info));
                        alertShown=false;
                    }
                }
            }

            if (!FieldCheck.isEmpty(camerahrday)) {
                double camera = FieldValue.read(camerahrday);
                if (camera > 24) {
                    FieldReset.resetWithMessage(camerahrday, "0", this, R.string.msg4,0);
                }
            }else {
                camerahrday.setText("0");
            }

            if (!FieldCheck.isEmpty(camerahr) && !FieldCheck.isEmpty(camerahrday)) {

                if (FieldSum.add(camerahr, FieldValue.read(camerahrday)) > 24){
                    if(alertShown) {
                        String cameraHr = "" + (int) ((Double.parseDouble(camerahrday.getText().toString()) + FieldValue.read(camerahr)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + cameraHr + getString(R.string.ho), getString(R.string.info));
                        alertShown=false;
                    }
                }
            }

            if (!FieldCheck.isEmpty(fanhrday)) {
                double fan = FieldValue.read(fanhrday);
                if (fan > 24) {
                    FieldReset.resetWithMessage(fanhrday, "0", this, R.string.msg4,0);
                }
            }else {
                fanhrday.setText("0");
            }

            if (!FieldCheck.isEmpty(fanhrday) && !FieldCheck.isEmpty(fanhr)) {

                if (FieldSum.add(fanhr, FieldValue.read(fanhrday)) > 24){
                    if(alertShown) {
                        // Here the hour text is parsed and the per-day value read through
                        // FieldValue.read, the reverse of the refrigerator block; the sum, and so
                        // the excess, is the same either way. Example: 18 + 8 = 26 reports 2.
                        String fanHr = "" + (int) ((Double.parseDouble(fanhr.getText().toString()) + FieldValue.read(fanhrday)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + fanHr + getString(R.string.ho), getString(R.string.info));
                        alertShown=false;
                    }
                }
            }


            if (!FieldCheck.isEmpty(washinghrday)) {
                double washing = FieldValue.read(washinghrday);
                if (washing > 24) {
                    FieldReset.resetWithMessage(washinghrday, "0", this, R.string.msg4,0);
                }
            }else {
                washinghrday.setText("0");
            }

            if (!FieldCheck.isEmpty(washinghrday) && !FieldCheck.isEmpty(washinghr)) {

                if (FieldSum.add(washinghr, FieldValue.read(washinghrday)) > 24){
                    if(alertShown) {
                        String washingHr = "" + (int) ((Double.parseDouble(washinghr.getText().toString()) + FieldValue.read(washinghrday)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + washingHr + getString(R.string.ho), getString(R.string.info));
                        alertShown=false;
                    }
                }
            }


            if (!FieldCheck.isEmpty(hairhrday)) {
                double hair = FieldValue.read(hairhrday);
                if (hair > 24) {
                    FieldReset.resetWithMessage(hairhrday, "0", this, R.string.msg4,0);
                }
            }else {
                hairhrday.setText("0");
            }

            if (!FieldCheck.isEmpty(hairhrday) && !FieldCheck.isEmpty(hairhr)) {

                if (FieldSum.add(hairhr, FieldValue.read(hairhrday)) > 24) {
                    if(alertShown) {
                        String hairStyleHr = "" + (int) ((Double.parseDouble(hairhr.getText().toString()) + FieldValue.read(hairhrday)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + hairStyleHr + getString(R.string.ho), getString(R.string.info));
                        alertShown = false;
                    }
                }
            }

            if (!FieldCheck.isEmpty(freezerhrday)) {
                double freezer = FieldValue.read(freezerhrday);
                if (freezer > 24) {
                    FieldReset.resetWithMessage(freezerhrday, "0", this, R.string.msg4,0);
                }
            }else {
                freezerhrday.setText("0");
            }

            if (!FieldCheck.isEmpty(freezerhrday) && !FieldCheck.isEmpty(freezerhr)) {

                if (FieldSum.add(freezerhr, FieldValue.read(freezerhrday)) > 24) {
                    if(alertShown) {
                        String freezerHr = "" + (int) ((Double.parseDouble(freezerhr.getText().toString()) + FieldValue.read(freezerhrday)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + freezerHr + getString(R.string.ho), getString(R.string.info));
                        alertShown = false;
                    }
                }
            }

            if (!FieldCheck.isEmpty(modemhrday)) {
                double modem = FieldValue.read(modemhrday);
                if (modem > 24) {
                    FieldReset.resetWithMessage(modemhrday, "0", this, R.string.msg4,0);
                }
            }else {
                modemhrday.setText("0");
            }

            if (!FieldCheck.isEmpty(modemhrday) && !FieldCheck.isEmpty(modemhr)) {

                if (FieldSum.add(modemhr, FieldValue.read(modemhrday)) > 24) {
                    if(alertShown) {
                        String modemHr = "" + (int) ((Double.parseDouble(modemhr.getText().toString()) + FieldValue.read(modemhrday)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + modemHr + getString(R.string.ho), getString(R.string.info));
                        alertShown = false;
                    }
                }
            }

            if (!FieldCheck.isEmpty(reciverhrday)) {
                double reciver = FieldValue.read(reciverhrday);
                if (reciver > 24) {
                    FieldReset.resetWithMessage(reciverhrday, "0", this, R.string.msg4,0);
                }
            }else {
                reciverhrday.setText("0");
            }

            if (!FieldCheck.isEmpty(reciverhrday) && !FieldCheck.isEmpty(reciverhr)) {

                if (FieldSum.add(reciverhr, FieldValue.read(reciverhrday)) > 24) {
                    if(alertShown) {
                        String reciverHr = "" + (int) ((Double.parseDouble(reciverhr.getText().toString()) + FieldValue.read(reciverhrday)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + reciverHr + getString(R.string.ho), getString(R.string.info));
                        alertShown = false;
                    }
                }
            }

            if (!FieldCheck.isEmpty(pumphrday)) {
                double pump = FieldValue.read(pumphrday);
                if (pump > 24) {
                    FieldReset.resetWithMessage(pumphrday, "0", this, R.string.msg4,0);
                }
            }else {
                pumphrday.setText("0");
            }

            // The pump pair check runs between the receiver and microwave checks, not first as in
            // the quantity refills above.
            if (!FieldCheck.isEmpty(pumphrday) && !FieldCheck.isEmpty(pumphr)) {

                if (FieldSum.add(pumphr, FieldValue.read(pumphrday)) > 24) {
                    if(alertShown) {
                        String pumpHr = "" + (int) ((Double.parseDouble(pumphr.getText().toString()) + FieldValue.read(pumphrday)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + pumpHr + getString(R.string.ho), getString(R.string.info));
                        alertShown = false;
                    }
                }
            }

            if (!FieldCheck.isEmpty(microwavehrday)) {
                double microwave = FieldValue.read(microwavehrday);
                if (microwave > 24) {
                    FieldReset.resetWithMessage(microwavehrday, "0", this, R.string.msg4,0);
                }
            }else {
                microwavehrday.setText("0");
            }

            if (!FieldCheck.isEmpty(microwavehrday) && !FieldCheck.isEmpty(microwavehr)) {

                if (FieldSum.add(microwavehr, FieldValue.read(microwavehrday)) > 24) {
                    if(alertShown) {
                        String microwaveHr = "" + (int) ((Double.parseDouble(microwavehr.getText().toString()) + FieldValue.read(microwavehrday)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + microwaveHr + getString(R.string.ho), getString(R.string.info));
                        alertShown = false;
                    }
                }
            }

            if (!FieldCheck.isEmpty(chargerhrday)) {
                double charger = FieldValue.read(chargerhrday);
                if (charger > 24) {
                    FieldReset.resetWithMessage(chargerhrday, "0", this, R.string.msg4,0);
                }
            }else {
                chargerhrday.setText("0");
            }

            if (!FieldCheck.isEmpty(chargerhrday) && !FieldCheck.isEmpty(chargerhr)) {

                if (FieldSum.add(chargerhr, FieldValue.read(chargerhrday)) > 24) {
                    if(alertShown) {
                        String chargerHr = "" + (int) ((Double.parseDouble(chargerhr.getText().toString()) + FieldValue.read(chargerhrday)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + chargerHr + getString(R.string.ho), getString(R.string.info));
                        alertShown = false;
                    }
                }
            }

            if (!FieldCheck.isEmpty(tvhrday)) {
                double tv = FieldValue.read(tvhrday);
                if (tv > 24) {
                    FieldReset.resetWithMessage(tvhrday, "0", this, R.string.msg4,0);
                }
            }else {
                tvhrday.setText("0");
            }

            if (!FieldCheck.isEmpty(tvhrday) && !FieldCheck.isEmpty(tvhr)) {

                if (FieldSum.add(tvhr, FieldValue.read(tvhrday)) > 24) {
                    if(alertShown) {
                        String tvHr = "" + (int) ((Double.parseDouble(tvhr.getText().toString()) + FieldValue.read(tvhrday)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + tvHr + getString(R.string.ho), getString(R.string.info));
                        alertShown = false;
                    }
                }
            }

            if (!FieldCheck.isEmpty(computerhrday)) {
                double computer = FieldValue.read(computerhrday);
                if (computer > 24) {
                    FieldReset.resetWithMessage(computerhrday, "0", this, R.string.msg4,0);
                }
            }else {
                computerhrday.setText("0");
            }

            if (!FieldCheck.isEmpty(computerhrday) && !FieldCheck.isEmpty(computerhr)) {

                if (FieldSum.add(computerhr, FieldValue.read(computerhrday)) > 24) {
                    if(alertShown) {
                        String computerHr = "" + (int) ((Double.parseDouble(computerhr.getText().toString()) + FieldValue.read(computerhrday)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + computerHr + getString(R.string.ho), getString(R.string.info));
                        alertShown=false;
                    }
                }
            }

            // Last pair check; once alertShown is false from an earlier row in this pass or a
            // previous edit, this row shows no dialog.
            if (!FieldCheck.isEmpty(otherhrday)) {
                double other = FieldValue.read(otherhrday);
                if (other > 24) {
                    FieldReset.resetWithMessage(otherhrday, "0", this, R.string.msg4,0);
                }
            }else {
                otherhrday.setText("0");
            }

            if (!FieldCheck.isEmpty(otherhrday) && !FieldCheck.isEmpty(otherhr)) {

                if (FieldSum.add(otherhr, FieldValue.read(otherhrday)) > 24) {
                    if(alertShown) {
                        String otherHr = "" + (int) ((Double.parseDouble(otherhr.getText().toString()) + FieldValue.read(otherhrday)) - 24);
                        showInfoDialog(getString(R.string.maxhours) + "\n" + getString(R.string.exceeded) + otherHr + getString(R.string.ho), getString(R.string.info));
                        alertShown = false;
                    }
                }
            }


            // Hour fields are capped only after the pair checks, so a pair check earlier in this
            // pass can see an hour value above 24. Example: hour 30 and per-day 2 sum to 32 and
            // can open the dialog before the 30 is handed to FieldReset here. Laptop is checked
            // first, ahead of the wire-length refill and the other hour fields.
            if (!FieldCheck.isEmpty(laptophr)) {
                double laptopHR = FieldValue.read(laptophr);
                if (laptopHR > 24) {
                    FieldReset.resetWithMessage(laptophr, "0", this, R.string.msg4,0);
                }
            }else {
                laptophr.setText("0");
            }

            // Wire-length field: refilled with "0" when empty, with no upper bound.
            if (FieldCheck.isEmpty(windowSize)) {
                windowSize.setText("0");
                windowSize.selectAll();
            }

            // From here each remaining hour field gets the same cap: above 24 goes to FieldReset
            // with "0" and msg4, empty becomes "0". A 0 hour value makes totalLoad skip that row.
            if (!FieldCheck.isEmpty(refregtatorhr)) {
                double levelOfHour1 = FieldValue.read(refregtatorhr);
                if (levelOfHour1 > 24) {
                    FieldReset.resetWithMessage(refregtatorhr, "0", this, R.string.msg4,0);
                }

            }else {
                refregtatorhr.setText("0");
            }


            if (!FieldCheck.isEmpty(lamphr)) {
                double levelOfHour2 = FieldValue.read(lamphr);
                if (levelOfHour2 > 24) {
                    FieldReset.resetWithMessage(lamphr, "0", this, R.string.msg4,0);
                }
            }else {
                lamphr.setText("0");
            }


            if (!FieldCheck.isEmpty(playstationhr)) {
                double levelOfHour3 = FieldValue.read(playstationhr);
                if (levelOfHour3 > 24) {
                    FieldReset.resetWithMessage(playstationhr, "0", this, R.string.msg4,0);
                }
            }else {
                playstationhr.setText("0");
            }


            if (!FieldCheck.isEmpty(camerahr)) {
                double levelOfHour4 = FieldValue.read(camerahr);
                if (levelOfHour4 > 24) {
                    FieldReset.resetWithMessage(camerahr, "0", this, R.string.msg4,0);
                }
            }else {
                camerahr.setText("0");
            }


            if (!FieldCheck.isEmpty(fanhr)) {
                double levelOfHour5 = FieldValue.read(fanhr);
                if (levelOfHour5 > 24) {
                    FieldReset.resetWithMessage(fanhr, "0", this, R.string.msg4,0);
                }
            }else {
                fanhr.setText("0");
            }


            if (!FieldCheck.isEmpty(washinghr)) {
                double levelOfHour6 = FieldValue.read(washinghr);
                if (levelOfHour6 > 24) {
                    FieldReset.resetWithMessage(washinghr, "0", this, R.string.msg4,0);
                }
            }else {
                washinghr.setText("0");
            }


            if (!FieldCheck.isEmpty(hairhr)) {
                double levelOfHour7 = FieldValue.read(hairhr);
                if (levelOfHour7 > 24) {
                    FieldReset.resetWithMessage(hairhr, "0", this, R.string.msg4,0);
                }
            }else {
                hairhr.setText("0");
            }


            if (!FieldCheck.isEmpty(freezerhr)) {
                double levelOfHour8 = FieldValue.read(freezerhr);
                if (levelOfHour8 > 24) {
                    FieldReset.resetWithMessage(freezerhr, "0", this, R.string.msg4,0);
                }
            }else {
                freezerhr.setText("0");
            }


            if (!FieldCheck.isEmpty(modemhr)) {
                double levelOfHour9 = FieldValue.read(modemhr);
                if (levelOfHour9 > 24) {
                    FieldReset.resetWithMessage(modemhr, "0", this, R.string.msg4,0);
                }
            }else {
                modemhr.setText("0");
            }


            if (!FieldCheck.isEmpty(reciverhr)) {
                double levelOfHour10 = FieldValue.read(reciverhr);
                if (levelOfHour10 > 24) {
                    FieldReset.resetWithMessage(reciverhr, "0", this, R.string.msg4,0);
                }
            }else {
                reciverhr.setText("0");
            }

            if (!FieldCheck.isEmpty(pumphr)) {
                double levelOfHour11 = FieldValue.read(pumphr);
                if (levelOfHour11 > 24) {
                    FieldReset.resetWithMessage(pumphr, "0", this, R.string.msg4,0);
                }
            }else {
                pumphr.setText("0");
            }

            // Declared in its own if-block, so reusing the pump block's local name does not clash.
            if (!FieldCheck.isEmpty(microwavehr)) {
                double levelOfHour11 = FieldValue.read(microwavehr);
                if (levelOfHour11 > 24) {
                    FieldReset.resetWithMessage(microwavehr, "0", this, R.string.msg4,0);
                }
            }else {
                microwavehr.setText("0");
            }

            if (!FieldCheck.isEmpty(chargerhr)) {
                double levelOfHour12 = FieldValue.read(chargerhr);
                if (levelOfHour12 > 24) {
                    FieldReset.resetWithMessage(chargerhr, "0", this, R.string.msg4,0);
                }
            }else {
                chargerhr.setText("0");
            }


            if (!FieldCheck.isEmpty(tvhr)) {
                double levelOfHour13 = FieldValue.read(tvhr);
                if (levelOfHour13 > 24) {
                    FieldReset.resetWithMessage(tvhr, "0", this, R.string.msg4,0);
                }
            }else {
                tvhr.setText("0");
            }

            if (!FieldCheck.isEmpty(computerhr)) {
                double levelOfHour14 = FieldValue.read(computerhr);
                if (levelOfHour14 > 24) {
                    FieldReset.resetWithMessage(computerhr, "0", this, R.string.msg4,0);
                }
            }else {
                computerhr.setText("0");
            }


            if (!FieldCheck.isEmpty(otherhr)) {
                double levelOfHour15 = FieldValue.read(otherhr);
                if (levelOfHour15 > 24) {
                    FieldReset.resetWithMessage(otherhr, "0", this, R.string.msg4,0);
                }
            }else {
                otherhr.setText("0");
            }


    }

    public void onTextChanged(CharSequence s,int start,int before,int count){

    }

    /**
     * Sets up the screen. The theme is chosen before super.onCreate and setContentView so the
     * inflated views take its attributes. The "color" preference defaults to 4, so with nothing
     * stored the screen gets whitetheme; a stored value outside 1 to 4 skips setTheme and keeps
     * the theme already in effect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads from the default preferences file, the same store the spinner settings come from
        // below.
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(this);
        int state=preferences.getInt("color", 4);
        if(state==1){
            setTheme(R.style.darktheme);
        } else if (state==2) {
            setTheme(R.style.orangetheme);
        } else if (state==3) {
            setTheme(R.style.bluetheme);
        } else if(state==4) {
            setTheme(R.style.whitetheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solar__requirments);
        SharedPreferences prefer= PreferenceManager.getDefaultSharedPreferences(Solar_Requirments.this);
        prefer.getInt("adValues",DEFAULT_INDEX);

        // Ad loading is switched off: this block never runs
        if(1==0){
            k_2.a(this, new g2.c_2() {
                @Override
                public void a(g2.b_2 consentInformation) {
                    d_2.a_2 adRequestBuilder= new d_2.a_2();
                    k2.a_2.a(Solar_Requirments.this, "ca-app-pub-0000000000000000~0000000000", new d_2(adRequestBuilder), new SolarAdLoadCallback(Solar_Requirments.this));
                }
            });
        }



        // Spinner positions come from stored preferences: "temp" and "length" both default to 1,
        // which selects index 0; any other stored value selects index 1. Example: length stored as
        // 2 shows the second entry.
        Spinner spinnerlength=findViewById(R.id.spinnerlength);
        Spinner spinnertemp=findViewById(R.id.spinnertemp);
        SharedPreferences defaultPrefer=PreferenceManager.getDefaultSharedPreferences(this);
        int temp=defaultPrefer.getInt("temp",1);
        int length=defaultPrefer.getInt("length",1);



        if(temp==1){
            spinnertemp.setSelection(0);
        }else
            spinnertemp.setSelection(1);

        if(length==1){
            spinnerlength.setSelection(0);
        }else {
            spinnerlength.setSelection(1);
        }

        // The wire-length field is watched below so that clearing it puts "0" back; l_2.z is
        // called with the constant 1.
        EditText windowLength=findViewById(R.id.WireLengthvalue);
        final int windowSize=1;
        l_2.z(windowSize);

        EditText refregtatorhr = findViewById(R.id.refrihr);
        EditText laptophr = findViewById(R.id.laptophr8);
        EditText lamphr = findViewById(R.id.lamphr);
        EditText playstationhr = findViewById(R.id.playstationhr8);
        EditText camerahr = findViewById(R.id.camerahr8);
        EditText fanhr = findViewById(R.id.fanhr8);
        EditText washinghr = findViewById(R.id.washinghr);
        EditText hairhr = findViewById(R.id.hairhr);
        EditText freezerhr = findViewById(R.id.freezerhr);
        EditText modemhr = findViewById(R.id.modemhr);
        EditText reciverhr = findViewById(R.id.reciverhr);
        EditText pumphr = findViewById(R.id.pumphr);
        EditText microwavehr = findViewById(R.id.microwavehr);
        EditText chargerhr = findViewById(R.id.chargerhr);
        EditText tvhr = findViewById(R.id.tvhr);
        EditText computerhr = findViewById(R.id.computerhr);
        EditText otherhr = findViewById(R.id.otherhr);

        // summerValue is bound to the valuewinter field and winterValue to valuesummer; both are
        // registered with this watcher below, so each gets the same 24 cap.
        EditText summerValue=findViewById(R.id.valuewinter);
        EditText winterValue=findViewById(R.id.valuesummer);
        EditText dischargevalue = findViewById(R.id.batteryDischargevalue);
        EditText temperature=findViewById(R.id.TEMPvalue);

        EditText refregqty = findViewById(R.id.refregratorqty8);
        EditText laptopqty = findViewById(R.id.Laptopqty8);
        EditText lampqty = findViewById(R.id.Lampqty);
        EditText playStaionqty = findViewById(R.id.PlayStationqty8);
        EditText cameraqty = findViewById(R.id.Cameraqty8);
        EditText fanqty = findViewById(R.id.Fanqty8);
        EditText washingqty = findViewById(R.id.Washingqty6);
        EditText hairqty = findViewById(R.id.Hairqty8);
        EditText freezerqty = findViewById(R.id.Freezerqty8);
        EditText modemqty = findViewById(R.id.Modemqty8);
        EditText reciverqty = findViewById(R.id.Reciverqty4);
        EditText microwaveqty = findViewById(R.id.Microwaveqty8);
        EditText chargerqty = findViewById(R.id.Chargerqty5);
        EditText tvqty = findViewById(R.id.TVqty3);
        EditText computerqty = findViewById(R.id.Computerqty8);
        EditText otherqty = findViewById(R.id.Othersqty8);

        EditText refregwatt = findViewById(R.id.refregratorwatt8);
        EditText laptopwatt = findViewById(R.id.Laptopwatt8);
        EditText lampwatt = findViewById(R.id.Lampwatt);
        EditText playstationwatt = findViewById(R.id.PlayStationwatt8);
        EditText camerawatt = findViewById(R.id.Camerawatt8);
        EditText fanwatt = findViewById(R.id.Fanwatt8);
        EditText washingwatt = findViewById(R.id.Washingwatt6);
        EditText hairwatt = findViewById(R.id.Hairwatt8);
        EditText freezerwatt = findViewById(R.id.Freezerwatt8);
        EditText modemwatt = findViewById(R.id.Modemwatt8);
        EditText reciverwatt = findViewById(R.id.Reciverwatt4);
        EditText microwavewatt = findViewById(R.id.Microwavewatt8);
        EditText chargerwatt = findViewById(R.id.Chargerwatt5);
        EditText tvwatt = findViewById(R.id.TVwatt3);
        EditText computerwatt = findViewById(R.id.Computerwatt8);
        EditText otherwatt = findViewById(R.id.Otherswatt8);
        EditText pumpqty = findViewById(R.id.Pumpqty7);
        EditText pumpwatt = findViewById(R.id.Pumpwatt7);

//EditText PerDay
        EditText refreghrday = findViewById(R.id.refhrday);
        EditText laptophrday = findViewById(R.id.laptophrday);
        EditText lamphrday = findViewById(R.id.lamphrday);
        EditText playstationhrday = findViewById(R.id.playhrday);
        EditText camerahrday = findViewById(R.id.camhrday);
        EditText fanhrday = findViewById(R.id.fanhrday);
        EditText washinghrday = findViewById(R.id.washhrday);
        EditText hairhrday = findViewById(R.id.hairhrday);
        EditText freezerhrday = findViewById(R.id.freezerhrday);
        EditText modemhrday = findViewById(R.id.modemhrday);
        EditText reciverhrday = findViewById(R.id.reciverhrday);
        EditText pumphrday = findViewById(R.id.pumphrday);
        EditText microwavehrday = findViewById(R.id.microhrday);
        EditText chargerhrday = findViewById(R.id.chargerhrday);
        EditText tvhrday = findViewById(R.id.tvhrday);
        EditText computerhrday = findViewById(R.id.computerhrday);
        EditText otherhrday = findViewById(R.id.otherhrday);

        // Per-day fields: each edit here drives the cap and the pair sum check in
        // afterTextChanged.
        refreghrday.addTextChangedListener(this);
        laptophrday.addTextChangedListener(this);
        lamphrday.addTextChangedListener(this);
        playstationhrday.addTextChangedListener(this);
        camerahrday.addTextChangedListener(this);
        fanhrday.addTextChangedListener(this);
        washinghrday.addTextChangedListener(this);
        hairhrday.addTextChangedListener(this);
        freezerhrday.addTextChangedListener(this);
        modemhrday.addTextChangedListener(this);
        reciverhrday.addTextChangedListener(this);
        pumphrday.addTextChangedListener(this);
        microwavehrday.addTextChangedListener(this);
        chargerhrday.addTextChangedListener(this);
        tvhrday.addTextChangedListener(this);
        computerhrday.addTextChangedListener(this);
        otherhrday.addTextChangedListener(this);

        // Info labels of four rows pass indices 0 to 3 to ApplianceInfoClickListener along with
        // this instance.
        TextView refregInfo=findViewById(R.id.textView51);
        refregInfo.setOnClickListener(new ApplianceInfoClickListener(this, 0));


        TextView laptopInfo=findViewById(R.id.textView21);
        laptopInfo.setOnClickListener(new ApplianceInfoClickListener(this, 1));

        TextView lampInfo=findViewById(R.id.textView24);
        lampInfo.setOnClickListener(new ApplianceInfoClickListener(this, 2));
        TextView playStationInfo=findViewById(R.id.textView29);
        playStationInfo.setOnClickListener(new ApplianceInfoClickListener(this, 3));

        //load Status
        Button loadStatus=findViewById(R.id.result52);
        // The load-status button uses index 0 of LoadStatusClickListener.
        loadStatus.setOnClickListener(new LoadStatusClickListener(this, 0));



        // The pump, fan and modem labels use indices 1, 2 and 3 of the same listener type as the
        // load-status button.
        TextView pumpInfo=findViewById(R.id.textView19);
        pumpInfo.setOnClickListener(new LoadStatusClickListener(this, 1));
        TextView fanInfo=findViewById(R.id.textView25);
        fanInfo.setOnClickListener(new LoadStatusClickListener(this, 2));
        TextView modemInfo=findViewById(R.id.textView30);
        modemInfo.setOnClickListener(new LoadStatusClickListener(this, 3));

        // All seventeen quantity and wattage pairs are watched, so editing any of them reruns the
        // full afterTextChanged pass.
        pumpwatt.addTextChangedListener(this);
        pumpqty.addTextChangedListener(this);
        refregqty.addTextChangedListener(this);
        refregwatt.addTextChangedListener(this);
        laptopqty.addTextChangedListener(this);
        laptopwatt.addTextChangedListener(this);
        lampqty.addTextChangedListener(this);
        lampwatt.addTextChangedListener(this);
        playStaionqty.addTextChangedListener(this);
        playstationwatt.addTextChangedListener(this);
        cameraqty.addTextChangedListener(this);
        camerawatt.addTextChangedListener(this);
        fanqty.addTextChangedListener(this);
        fanwatt.addTextChangedListener(this);
        washingqty.addTextChangedListener(this);
        washingwatt.addTextChangedListener(this);
        hairqty.addTextChangedListener(this);
        hairwatt.addTextChangedListener(this);
        freezerqty.addTextChangedListener(this);
        freezerwatt.addTextChangedListener(this);
        modemqty.addTextChangedListener(this);
        modemwatt.addTextChangedListener(this);
        reciverwatt.addTextChangedListener(this);
        reciverqty.addTextChangedListener(this);
        microwaveqty.addTextChangedListener(this);
        microwavewatt.addTextChangedListener(this);
        chargerqty.addTextChangedListener(this);
        chargerwatt.addTextChangedListener(this);
        tvqty.addTextChangedListener(this);
        tvwatt.addTextChangedListener(this);
        computerqty.addTextChangedListener(this);
        computerwatt.addTextChangedListener(this);
        otherqty.addTextChangedListener(this);
        otherwatt.addTextChangedListener(this);




        // Temperature is watched only for the empty-to-"0" refill; afterTextChanged places no
        // bound on it.
        temperature.addTextChangedListener(this);


        // Hour fields are watched so values above 24 go to FieldReset and blanks are refilled;
        // these are also the fields totalLoad tests for values above 0.
        refregtatorhr.addTextChangedListener(this);
        laptophr.addTextChangedListener(this);
        lamphr.addTextChangedListener(this);
        playstationhr.addTextChangedListener(this);
        camerahr.addTextChangedListener(this);
        fanhr.addTextChangedListener(this);
        washinghr.addTextChangedListener(this);
        hairhr.addTextChangedListener(this);
        freezerhr.addTextChangedListener(this);
        modemhr.addTextChangedListener(this);
        reciverhr.addTextChangedListener(this);
        pumphr.addTextChangedListener(this);
        microwavehr.addTextChangedListener(this);
        chargerhr.addTextChangedListener(this);
        tvhr.addTextChangedListener(this);
        computerhr.addTextChangedListener(this);
        otherhr.addTextChangedListener(this);
        // Season, wire-length and discharge fields complete the watched set; with these, every
        // text field that afterTextChanged reads is registered.
        winterValue.addTextChangedListener(this);
        windowLength.addTextChangedListener(this);
        dischargevalue.addTextChangedListener(this);
        summerValue.addTextChangedListener(this);
        // Radio-group changes go to DaysWithoutChargeListener and InverterTypeListener, each given
        // this instance; these groups are not text fields, so they never reach afterTextChanged.
        RadioGroup daysWithOutCharge=findViewById(R.id.daysWithoutCharge);
        daysWithOutCharge.setOnCheckedChangeListener(new DaysWithoutChargeListener(this));
        RadioGroup inverterRadioGroup = findViewById(R.id.inverterRadioGroup);
        inverterRadioGroup.setOnCheckedChangeListener(new InverterTypeListener(this));


    }
}
