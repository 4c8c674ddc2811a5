/*
 * Turns per-appliance load figures into totals for a load-calculation screen. Each of 17 loads has
 * quantity, wattage, hours and day-hours fields, and there are also summer, winter,
 * battery-discharge and wire-length fields; onCreate binds them all once. The activity is the text
 * watcher on the fields listed in onCreate, so each edit runs afterTextChanged. That pass ignores
 * which field changed: it fills empty fields with 0 and caps the season, hours and day-hours
 * entries, deriving both hours caps from the average of the summer and winter values.
 * computeTotalEnergy, computeSumProducts, panelBase and computeTotalLoad each sum one product per
 * load. Radio choices set a preset on the efficiency slider, whose track colour follows its value
 * in bands.
 */
package com.brareno.electricityinverter.Requirment;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;

import app.click.ThemedActivity;
import app.click.ToolbarClickListener;
import app.click.MainClickListener;
import app.click.MultiActionClickListener;
import app.click.ActionClickListener;
import app.click.ActivityClickListener;
import app.click.ViewClickHandler;
import app.click.OnClickHandler;

import java.text.MessageFormat;
import java.util.Objects;

import app.solar.ui.AdLoadCallback;
import app.solar.ui.DaysWithoutChargeListener;
import app.solar.ui.InverterRadioListener;

import app.settings.ui.SupportActivityBase;

import dialog.DialogHelper;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The screen's inputs are kept as public fields that stay null until onCreate binds them. The
 * compute methods and afterTextChanged read those fields without null checks, so none of them may
 * run before onCreate has finished binding.
 */
public class Solar_Requirments extends AppCompatActivity implements TextWatcher {
    public InterstitialAd adLoader;
    /**
     * Each of the 17 loads has four fields: Hours, DayHours, Qty and Watt. winterValue,
     * summerValue, batteryDischargeValue and wireLengthValue are shared by the whole screen.
     * computeConditionalProduct, computeProductWhenEnabled and computeDividedProduct each take one
     * load's fields as a group.
     */
    public EditText refrigeratorHours,laptopHours,lampHours,playStationHours,cameraHours,fanHours,washingHours,hairHours,
            freezerHours,modemHours,receiverHours,pumpHours,microwaveHours,chargerHours,tvHours,
            computerHours,othersHours,winterValue,summerValue,batteryDischargeValue,refrigeratorQty,laptopQty,lampQty,
            playStationQty,cameraQty,fanQty,washingQty,hairQty,freezerQty,modemQty,receiverQty,microwaveQty,
            chargerQty,tvQty,computerQty,othersQty,refrigeratorWatt,laptopWatt,lampWatt,playStationWatt,cameraWatt,
            fanWatt,washingWatt,hairWatt,freezerWatt,modemWatt,receiverWatt,microwaveWatt,chargerWatt,tvWatt,computerWatt,
            othersWatt,pumpQty,pumpWatt,refrigeratorDayHours,laptopDayHours,lampDayHours,playStationDayHours,
            cameraDayHours,fanDayHours,washingDayHours,hairDayHours,
            freezerDayHours,modemDayHours,receiverDayHours,pumpDayHours,microwaveDayHours,chargerDayHours,tvDayHours,
            computerDayHours,othersDayHours,wireLengthValue;
    /**
     * The hr24, hr48 and hr72 radios form one highlight group and PWM/MPPT form another.
     * updateRadioSelection looks PWM and MPPT up again itself instead of reading these fields.
     */
    public RadioButton hr72Radio,hr24Radio,hr48Radio,pwmRadio,mpptRadio;
    public TextView inverterEffValue;
    /**
     * Starts at 0 and is set to 1 after afterTextChanged shows its first day-hours dialog; nothing
     * in this class sets it back.
     */
    public int alertShown;
    public static final int DEFAULT_STATE = 0;
    /**
     * Holds the percentage shown in inverterEffValue; updateRadioSelection overwrites it with 30
     * for PWM or 20 for MPPT.
     */
    public Slider efficiencySlider;

    // ===== Helper: Tint slider track by value =====
    public static void tintSliderTrack(Slider slider) {
        // The bands are at most 65 red, above 65 up to 85 blue, and above 85 green. For example,
        // 50 gives red, 70 blue and 90 green.
        int color;
        if (slider.getValue() <= 65) {
            color = Color.RED;
        } else if (slider.getValue() > 65 && slider.getValue() <= 85) {
            color = Color.BLUE;
        } else {
            color = Color.GREEN;
        }
        slider.setTrackActiveTintList(ColorStateList.valueOf(color));
    }

    // ===== Helper: Tint slider track by range =====
    public static void tintSliderTrackByLevel(Slider slider) {
        // The bands run the opposite way to tintSliderTrack, so higher values are red. The PWM
        // preset of 30 falls in the blue band (21 to below 40), the MPPT preset of 20 is green,
        // and 45 is red.
        if (slider.getValue() >= 40) {
            slider.setTrackActiveTintList(ColorStateList.valueOf(Color.RED));
        } else if (slider.getValue() < 40 && slider.getValue() >= 21) {
            slider.setTrackActiveTintList(ColorStateList.valueOf(Color.BLUE));
        } else if (slider.getValue() <= 20) {
            slider.setTrackActiveTintList(ColorStateList.valueOf(Color.GREEN));
        }
    }

    // ===== Helpers: Safe parsing =====
    /** The field's number, or 0 while it is empty or holds a partial number such as "." alone. */
    public static double parseOrZero(EditText field) {
        try {
            return Double.parseDouble(field.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Hours only gates the result and does not scale it. Each field that fails to parse is read as
     * 0 and also rewritten to "0", so later reads of it succeed.
     */
    public static double computeProductWhenEnabled(EditText qty, EditText watt, EditText hours) {
        double qtyValue, wattValue, hrsValue;

        try {
            qtyValue = Double.parseDouble(qty.getText().toString());
        } catch (Exception e) {
            qtyValue = 0;
            // These fields are watched by this activity, so setText here runs afterTextChanged
            // again before this method continues.
            qty.setText("0");
        }

        try {
            wattValue = Double.parseDouble(watt.getText().toString());
        } catch (Exception e) {
            wattValue = 0;
            watt.setText("0");
        }

        try {
            hrsValue = Double.parseDouble(hours.getText().toString());
        } catch (Exception e) {
            hrsValue = 0;
            hours.setText("0");
        }

        // For example, quantity 2, wattage 100 and hours 5 give 200; with hours 0 the result is 0,
        // whatever the other two hold.
        return hrsValue > 0 ? qtyValue * wattValue : 0;
    }

    /**
     * Multiplies the three parsed fields, so argument order does not change the result. For
     * example, 5 h × 2 × 100 W gives 1000.
     */
    public static double multiplyThree(EditText hour, EditText quantity, EditText watt) {
        try {
            return Double.parseDouble(hour.getText().toString()) *
                    Double.parseDouble(quantity.getText().toString()) *
                    Double.parseDouble(watt.getText().toString());
        } catch (Exception e) {
            // If any one of the three fields is empty or not numeric, this load's whole product
            // becomes 0. Unlike computeProductWhenEnabled, no field is rewritten.
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * An empty or non-numeric field counts as 0. Because of the short-circuit, dayHours is read only
     * when hours is not above zero. For example, hours 3, wattage 100 and quantity 2 give 200
     * whatever dayHours holds.
     */
    public static double computeConditionalProduct(EditText hours, EditText dayHours,
                                                    EditText perHourWatt, EditText quantity) {
        double hoursValue = parseOrZero(hours);

        if (hoursValue > 0 || parseOrZero(dayHours) > 0) {
            double wattValue = parseOrZero(perHourWatt);
            double quantityValue = parseOrZero(quantity);
            return wattValue * quantityValue;
        }
        return 0;
    }

    /**
     * Highlights the checked radio in each group with R.drawable.test and resets the others
     * through Language.resetButtonBackgrounds. A PWM or MPPT choice also sets the slider preset,
     * updates the label and retints the track.
     */
    public final void updateRadioSelection() {
        new Language();
    // These locals shadow the pwmRadio and mpptRadio fields and are looked up by the same ids.
    RadioButton pwmRadio = findViewById(R.id.PWM);
        RadioButton mpptRadio = findViewById(R.id.MPPT);
        try {
            // At most one branch runs. If no day radio is checked, the day highlights are left as
            // they are and the method still goes on to the PWM/MPPT step.
            if (hr24Radio.isChecked()) {

                hr24Radio.setBackgroundResource(R.drawable.test);
                Language.resetButtonBackgrounds(new RadioButton[]{hr48Radio, hr72Radio});
            } else if (hr48Radio.isChecked()) {

                hr48Radio.setBackgroundResource(R.drawable.test);
                Language.resetButtonBackgrounds(new RadioButton[]{hr24Radio, hr72Radio});
            } else if (hr72Radio.isChecked()) {

                hr72Radio.setBackgroundResource(R.drawable.test);
                Language.resetButtonBackgrounds(new RadioButton[]{hr24Radio, hr48Radio});
            }
            // Each preset is written to the label right after it is set, because setValue alone
            // does not update inverterEffValue.
            if (pwmRadio.isChecked()) {
                pwmRadio.setBackgroundResource(R.drawable.test);
                Language.resetButtonBackgrounds(new RadioButton[]{mpptRadio});
                efficiencySlider.setValue(30.0F);
                inverterEffValue.setText(MessageFormat.format("{0}%", efficiencySlider.getValue()));
            } else if (mpptRadio.isChecked()) {
                mpptRadio.setBackgroundResource(R.drawable.test);
                efficiencySlider.setValue(20.0F);
                inverterEffValue.setText(MessageFormat.format("{0}%", efficiencySlider.getValue()));
                Language.resetButtonBackgrounds(new RadioButton[]{pwmRadio});
            } else {
                // With neither PWM nor MPPT checked, the method returns here, so the track tint is
                // left unchanged.
                return;
            }
            // With the presets, 30 tints blue and 20 tints green. Any exception thrown earlier,
            // such as a null day radio before onCreate binds them, skips this step and is
            // discarded.
            tintSliderTrackByLevel(efficiencySlider);
        } catch (Exception ignored) {

        }

    }

    /**
     * Adds hours × quantity × wattage for each of the 17 loads. A load with any unparseable field
     * adds 0, and the other loads still count.
     */
    public final double computeTotalEnergy() {
        // Because the sum starts at 1, all-empty input returns 1. For example, refrigerator 8 h ×
        // 1 × 150 W plus lamp 5 h × 4 × 10 W gives 1 + 1200 + 200 = 1401.
        double total = 1;
        total += multiplyThree(refrigeratorHours, refrigeratorWatt, refrigeratorQty);
        total += multiplyThree(laptopHours, laptopWatt, laptopQty);
        // The first two calls pass wattage before quantity and the rest pass quantity before
        // wattage; multiplyThree's product is the same either way.
        total += multiplyThree(lampHours, lampQty, lampWatt);
        total += multiplyThree(playStationHours, playStationQty, playStationWatt);
        total += multiplyThree(cameraHours, cameraQty, cameraWatt);
        total += multiplyThree(fanHours, fanQty, fanWatt);
        total += multiplyThree(washingHours, washingQty, washingWatt);
        total += multiplyThree(hairHours, hairQty, hairWatt);
        total += multiplyThree(freezerHours, freezerQty, freezerWatt);
        total += multiplyThree(modemHours, modemQty, modemWatt);
        total += multiplyThree(receiverHours, receiverQty, receiverWatt);
        total += multiplyThree(pumpHours, pumpQty, pumpWatt);
        total += multiplyThree(microwaveHours, microwaveQty, microwaveWatt);
        total += multiplyThree(chargerHours, chargerQty, chargerWatt);
        total += multiplyThree(tvHours, tvQty, tvWatt);
        total += multiplyThree(computerHours, computerQty, computerWatt);
        total += multiplyThree(othersHours, othersQty, othersWatt);
        return total;
    }

    /**
     * Reads the season fields directly; one that is empty or not numeric counts as 0. For
     * example, summer 6 and winter 4 give 5.
     */
    public final double averageSeasonValue() {
        // These ids are the same ones onCreate binds to summerValue and winterValue, so the values
        // always match those fields.
        EditText summerEditText = findViewById(R.id.valuesummer);
        EditText winterEditText = findViewById(R.id.valuewinter);

        double summer = parseOrZero(summerEditText);
        double winter = parseOrZero(winterEditText);

        return (summer + winter) / 2.0;
    }

    /**
     * Returns quantity × wattage × hours, divided by the average of the summer and winter values.
     * For example, 2 × 100 W × 6 h divided by an average of 5 gives 240. It returns 0 when hours ≤
     * 0; a season field that cannot be parsed counts as 0. If both season values are 0, division
     * gives Infinity, or NaN when the numerator is also 0; it does not throw.
     */
    public final double computeDividedProduct(EditText qty, EditText watt, EditText hours) {
        double qtyValue, wattValue, hrsValue;

        try {
            qtyValue = Double.parseDouble(qty.getText().toString());
        } catch (Exception e) {
            qtyValue = 0;
            // As in computeProductWhenEnabled, rewriting a watched field runs afterTextChanged
            // again before the division.
            qty.setText("0");
        }

        try {
            wattValue = Double.parseDouble(watt.getText().toString());
        } catch (Exception e) {
            wattValue = 0;
            watt.setText("0");
        }

        try {
            hrsValue = Double.parseDouble(hours.getText().toString());
        } catch (Exception e) {
            hrsValue = 0;
            hours.setText("0");
        }

        // Unlike computeProductWhenEnabled, hours here also scales the result, not just gates it.
        if (hrsValue > 0) {
            try {
                // A NaN or Infinity from a zero season average is returned as is, and panelBase
                // adds it into its total.
                return (qtyValue * wattValue * hrsValue) / averageSeasonValue();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }


    /**
     * Binds every field the rest of the class reads and registers the activity as the text
     * watcher. Until the bindings below have run, the compute methods and afterTextChanged would
     * meet null fields.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // These steps run before setContentView, so whatever they change is already in place when
        // the layout is inflated.
        new ThemedActivity();
        ThemedActivity.applyTheme(this);
        new Language();
        Language.applyStoredLocale(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solar__requirments);
        // Set selection to 0 (first item)
        Spinner receiverSpinner = findViewById(R.id.RecivertextView39);
        // Each load's spinner gets its own position, 0 through 16, in the order written here.
        receiverSpinner.setSelection(0);
        Spinner tvSpinner = findViewById(R.id.TVtextView38);
        tvSpinner.setSelection(1);
        Spinner lamp = findViewById(R.id.LamptextView36);
        lamp.setSelection(2);
        Spinner pump =  findViewById(R.id.PumptextView42);
        pump.setSelection(3);
        Spinner microwave=findViewById(R.id.MicrowavetextView47);
        microwave.setSelection(4);
        Spinner laptop=findViewById(R.id.LaptoptextView47);
        laptop.setSelection(5);
        Spinner charger=findViewById(R.id.ChargertextView40);
        charger.setSelection(6);
        Spinner hair=findViewById(R.id.HairtextView47);
        hair.setSelection(7);
        Spinner computer=findViewById(R.id.ComputertextView47);
        computer.setSelection(8);
        Spinner camera=findViewById(R.id.CameratextView47);
        camera.setSelection(9);
        Spinner playStation=findViewById(R.id.PlayStationtextView47);
        playStation.setSelection(10);
        Spinner freezer=findViewById(R.id.FreezertextView47);
        freezer.setSelection(11);
        Spinner washingMc=findViewById(R.id.WashingtextView41);
        washingMc.setSelection(12);
        Spinner refrigerator=findViewById(R.id.refregratortextView47);
        refrigerator.setSelection(13);
        Spinner modem=findViewById(R.id.ModemtextView47);
        modem.setSelection(14);
        Spinner deskFan=findViewById(R.id.FantextView47);
        deskFan.setSelection(15);
        Spinner othersLoad=findViewById(R.id.OtherstextView47);
        othersLoad.setSelection(16);

        Toolbar toolbar = findViewById(R.id.reqtoolbar2);

        setSupportActionBar(toolbar);
        // A null support action bar throws here, at setup, instead of later when the display flags
        // are set.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

// Set up navigation click listener
        toolbar.setNavigationOnClickListener(v -> finish());

// Set up toolbar click behavior
        toolbar.setOnClickListener(new ToolbarClickListener(this, 3));
        BottomNavigationView bottomNav = findViewById(R.id.bottomNav);
        bottomNav.setBackgroundColor(Color.TRANSPARENT);
        new SupportActivityBase().setupDonateButton(this, this);

        // Both views must be bound before the touch listener below, which reads them when the
        // finger lifts.
        efficiencySlider = findViewById(R.id.Slider222);
        inverterEffValue = findViewById(R.id.inverterEffVal);

        // Returning false lets the slider still handle the touch. The label and the track colour
        // are refreshed once the slider has handled the lift, so they show the value dragged to.
        efficiencySlider.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP -> v.post(() -> {
                    inverterEffValue.setText(MessageFormat.format("{0}%", efficiencySlider.getValue()));
                    tintSliderTrackByLevel(efficiencySlider);
                });
            }
            return false;
        });

        // Colours the track for the slider's starting value, before any touch or radio choice.
        tintSliderTrackByLevel(efficiencySlider);

        new DialogHelper();
        // The intro dialog is shown only while the flag stored under "reqMainmsg" reads 1. The
        // same key is passed to showMessage.
        if(DialogHelper.readFlag(this,"reqMainmsg") ==1){
            String info=getString(R.string.reqMainmsg)+getString(R.string.reqMainmsg2);
            String title=getString(R.string.solar_requirements);
            new DialogHelper();
           DialogHelper.showMessage(this,info,title,"reqMainmsg");
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int launchCount = prefs.getInt("adValues", 0);
        int currentLaunch =1;
        if (currentLaunch == 0) {
            MobileAds.initialize(this, new AdLoadCallback(this));
        }
        Spinner flowrateLen = findViewById(R.id.flowrateLen);
        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);

        // The stored value 1, which is also the default when nothing is stored, selects position
        // 0; any other stored value selects position 1.
        int selectedPosition = prefs1.getInt("length", 1);
        if (selectedPosition == 1){
            flowrateLen.setSelection(0);}
        else{
            flowrateLen.setSelection(1);}

        wireLengthValue = findViewById(R.id.WireLengthvalue);
        // setDefaultNightMode is an app-wide AppCompat setting, so this turns night mode off for
        // other activities as well, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

                pwmRadio =  findViewById(R.id.PWM);
                mpptRadio =  findViewById(R.id.MPPT);

                // The lookups from here to the hr radios are what the compute methods depend on;
                // an id missing from the layout leaves its field null.
                refrigeratorHours =  findViewById(R.id.refrihr);
                laptopHours =  findViewById(R.id.laptophr8);
                lampHours =  findViewById(R.id.lamphr);
                playStationHours =  findViewById(R.id.playstationhr8);
                cameraHours =  findViewById(R.id.camerahr8);
                fanHours =  findViewById(R.id.fanhr8);
                washingHours =  findViewById(R.id.washinghr);
                hairHours =  findViewById(R.id.hairhr);
                freezerHours =  findViewById(R.id.freezerhr);
                modemHours =  findViewById(R.id.modemhr);
                receiverHours =  findViewById(R.id.reciverhr);
                pumpHours =  findViewById(R.id.pumphr);
                microwaveHours =  findViewById(R.id.microwavehr);
                chargerHours =  findViewById(R.id.chargerhr);
                tvHours =  findViewById(R.id.tvhr);
                computerHours =  findViewById(R.id.computerhr);
                othersHours =  findViewById(R.id.otherhr);
                winterValue =  findViewById(R.id.valuewinter);
                summerValue =  findViewById(R.id.valuesummer);
               batteryDischargeValue =  findViewById(R.id.batteryDischargevalue);
                refrigeratorQty =  findViewById(R.id.refregratorqty8);
                laptopQty =  findViewById(R.id.Laptopqty8);
                lampQty =  findViewById(R.id.Lampqty);
                playStationQty =  findViewById(R.id.PlayStationqty8);
                cameraQty =  findViewById(R.id.Cameraqty8);
                fanQty =  findViewById(R.id.Fanqty8);
                washingQty =  findViewById(R.id.Washingqty6);
                hairQty = findViewById(R.id.Hairqty8);
                freezerQty =  findViewById(R.id.Freezerqty8);
                modemQty =  findViewById(R.id.Modemqty8);
                receiverQty = findViewById(R.id.Reciverqty4);
                microwaveQty =  findViewById(R.id.Microwaveqty8);
                chargerQty =  findViewById(R.id.Chargerqty5);
                tvQty =  findViewById(R.id.TVqty3);
                computerQty = findViewById(R.id.Computerqty8);
                othersQty =  findViewById(R.id.Othersqty8);


                refrigeratorWatt =findViewById(R.id.refregratorwatt8);
                laptopWatt =   findViewById(R.id.Laptopwatt8);
                lampWatt = findViewById(R.id.Lampwatt);
                playStationWatt =  findViewById(R.id.PlayStationwatt8);
                cameraWatt =  findViewById(R.id.Camerawatt8);
                fanWatt =  findViewById(R.id.Fanwatt8);
                washingWatt =  findViewById(R.id.Washingwatt6);
                hairWatt =  findViewById(R.id.Hairwatt8);
                freezerWatt =  findViewById(R.id.Freezerwatt8);
                modemWatt =  findViewById(R.id.Modemwatt8);
                receiverWatt =  findViewById(R.id.Reciverwatt4);
                microwaveWatt =  findViewById(R.id.Microwavewatt8);
                chargerWatt =  findViewById(R.id.Chargerwatt5);
                tvWatt = findViewById(R.id.TVwatt3);
                computerWatt =  findViewById(R.id.Computerwatt8);
                othersWatt =  findViewById(R.id.Otherswatt8);
                pumpQty =  findViewById(R.id.Pumpqty7);
                pumpWatt = findViewById(R.id.Pumpwatt7);
                refrigeratorDayHours = findViewById(R.id.refhrday);
                laptopDayHours =findViewById(R.id.laptophrday);
                lampDayHours = findViewById(R.id.lamphrday);
                playStationDayHours =  findViewById(R.id.playhrday);
                cameraDayHours =  findViewById(R.id.camhrday);
                fanDayHours =  findViewById(R.id.fanhrday);
                washingDayHours =  findViewById(R.id.washhrday);
                hairDayHours =  findViewById(R.id.hairhrday);
                freezerDayHours =  findViewById(R.id.freezerhrday);
                modemDayHours = findViewById(R.id.modemhrday);
                receiverDayHours = findViewById(R.id.reciverhrday);
                pumpDayHours =  findViewById(R.id.pumphrday);
                microwaveDayHours = findViewById(R.id.microhrday);
                chargerDayHours =  findViewById(R.id.chargerhrday);
                tvDayHours =  findViewById(R.id.tvhrday);
                computerDayHours =  findViewById(R.id.computerhrday);
                othersDayHours =  findViewById(R.id.otherhrday);



                // The day radios are bound after the EditTexts; updateRadioSelection reads them
                // and swallows the exception if they are still null.
                hr72Radio =  findViewById(R.id.hr72);
                hr24Radio =  findViewById(R.id.hr24);
                hr48Radio =  findViewById(R.id.hr48);
                FloatingActionButton reqResultButton = findViewById(R.id.requirResult);

                reqResultButton.setOnClickListener(new ActivityClickListener(this, 2));

                // Manage each button
        ((RadioGroup) findViewById(R.id.daysWithoutCharge)).setOnCheckedChangeListener(new DaysWithoutChargeListener(this));
        ((RadioGroup) findViewById(R.id.inverterRadioGroup)).setOnCheckedChangeListener(new InverterRadioListener(this));

                findViewById(R.id.textView21).setOnClickListener(new ActionClickListener(2, this));
                findViewById(R.id.textView19).setOnClickListener(new ViewClickHandler(2, this));
        findViewById(R.id.textView24).setOnClickListener(new app.solar.ui.ActivityClickListener(this,1));
                findViewById(R.id.textView25).setOnClickListener(new OnClickHandler(2, this));
                findViewById(R.id.textView29).setOnClickListener(new MainClickListener(this, 2));
				findViewById(R.id.textView30).setOnClickListener(new MultiActionClickListener(this, 2));


                // Only edits to the fields in this array call afterTextChanged. Each call still
                // checks its own field lists, including fields that are not in this array.
                EditText[] generalInputs = {
                        batteryDischargeValue, summerValue, winterValue,wireLengthValue, othersHours, computerHours, tvHours, chargerHours, microwaveHours, pumpHours,
                        receiverHours, modemHours, freezerHours, hairHours, washingHours,
                        fanHours, cameraHours, playStationHours, lampHours, laptopHours,
                        refrigeratorHours, othersWatt, computerWatt, tvWatt, chargerWatt,
                        microwaveWatt, receiverWatt, modemWatt, freezerWatt, hairWatt,
                        washingWatt, fanWatt, cameraWatt, playStationWatt, lampWatt,
                        laptopWatt, refrigeratorWatt, othersDayHours, othersQty, computerDayHours,
                        computerQty, tvDayHours, tvQty, chargerDayHours, chargerQty,
                        microwaveDayHours, microwaveQty, receiverDayHours, receiverQty, modemDayHours,
                        modemQty, freezerDayHours, freezerQty, hairDayHours, hairQty,
                        washingDayHours, washingQty, fanDayHours, fanQty, cameraDayHours,
                        cameraQty, playStationDayHours, playStationQty, lampDayHours, lampQty, laptopQty,
                        refrigeratorQty, pumpDayHours, pumpWatt, pumpQty
                };
                for (EditText input : generalInputs) {
                    // The same watcher instance serves every field, and afterTextChanged writes to
                    // other watched fields, so one keystroke can set off nested passes.
                    input.addTextChangedListener(this);
                }

    }
    /**
     * Adds quantity × wattage for each load whose day-hours field is above zero. For example,
     * refrigerator 1 × 150 W with day-hours 8, plus lamp 4 × 10 W with day-hours 0, gives 150.
     */
    public final double computeSumProducts() {

        double total;
        double quantity1 = 0, quantity2 = 0, quantity3 = 0, quantity4 = 0,
                quantity5 = 0, quantity6 = 0, quantity7 = 0, quantity8 = 0,
                quantity9 = 0, quantity10 = 0, quantity11 = 0, quantity12 = 0,
                quantity13 = 0, quantity14 = 0, quantity15 = 0, quantity16 = 0, quantity17 = 0;
        try {

            // Each call may rewrite an unparseable field to "0", and each rewrite runs
            // afterTextChanged.
            quantity1 = computeProductWhenEnabled(refrigeratorQty, refrigeratorWatt, refrigeratorDayHours);
            quantity2 = computeProductWhenEnabled(laptopQty, laptopWatt, laptopDayHours);
            quantity3 = computeProductWhenEnabled(lampQty, lampWatt, lampDayHours);
            quantity4 = computeProductWhenEnabled(playStationQty, playStationWatt, playStationDayHours);
            quantity5 = computeProductWhenEnabled(cameraQty, cameraWatt, cameraDayHours);
            quantity6 = computeProductWhenEnabled(fanQty, fanWatt, fanDayHours);
            quantity7 = computeProductWhenEnabled(washingQty, washingWatt, washingDayHours);
            quantity8 = computeProductWhenEnabled(hairQty, hairWatt, hairDayHours);
            quantity9= computeProductWhenEnabled(freezerQty, freezerWatt, freezerDayHours);
            quantity10 = computeProductWhenEnabled(modemQty, modemWatt, modemDayHours);
            quantity11 = computeProductWhenEnabled(receiverQty, receiverWatt, receiverDayHours);
            quantity12 = computeProductWhenEnabled(pumpQty, pumpWatt, pumpDayHours);
            quantity13 = computeProductWhenEnabled(microwaveQty, microwaveWatt, microwaveDayHours);
            quantity14 = computeProductWhenEnabled(chargerQty, chargerWatt, chargerDayHours);
            quantity15 = computeProductWhenEnabled(tvQty, tvWatt, tvDayHours);
            quantity16 = computeProductWhenEnabled(computerQty, computerWatt, computerDayHours);
            quantity17 = computeProductWhenEnabled(othersQty, othersWatt, othersDayHours);

            total = quantity1 + quantity2 + quantity3+ quantity4
                    + quantity5 + quantity6 + quantity7 + quantity8
                    + quantity9 + quantity10 + quantity12 + quantity11 + quantity13 + quantity14
                    + quantity15 + quantity16 + quantity17;
        } catch (Exception e) {

            // If a call throws something it does not catch itself, the products already computed
            // are still summed and the rest stay 0.
            total = quantity1 + quantity2 + quantity3 + quantity4
                    + quantity5 + quantity6 + quantity7 + quantity8
                    + quantity9 + quantity10 + quantity12 + quantity11 + quantity13 + quantity14
                    + quantity15 + quantity16 + quantity17;
        }

        return total;


    }

    /**
     * Uses the two-argument DialogHelper.showMessage, which takes no flag key, unlike the intro
     * dialog in onCreate.
     */
    public final void showMessageDialog(String message, String title) {
       new DialogHelper();
       DialogHelper.showMessage(this, message, title);
    }
    /**
     * Sums computeDividedProduct over the loads, using each load's day-hours as the hours factor.
     * For example, with summer 6 and winter 4 (average 5), refrigerator 1 × 150 W × 8 h gives 240
     * and lamp 4 × 10 W × 5 h gives 40, so the total is 280.
     */
    public final double panelBase() {
        double total;
        double totalDividedEnergy1 = 0, totalDividedEnergy2 = 0, totalDividedEnergy3 = 0,
                totalDividedEnergy4 = 0, totalDividedEnergy5 = 0, totalDividedEnergy6 = 0, totalDividedEnergy7 = 0,
                totalDividedEnergy8 = 0, totalDividedEnergy9 = 0, totalDividedEnergy10 = 0,
                totalDividedEnergy11 = 0, totalDividedEnergy12 = 0, totalDividedEnergy13 = 0,
                totalDividedEnergy14 = 0, totalDividedEnergy15 = 0, totalDividedEnergy16 = 0, totalDividedEnergy17 = 0;
        try {
            totalDividedEnergy1 = computeDividedProduct(refrigeratorQty, refrigeratorWatt, refrigeratorDayHours);
            totalDividedEnergy2 = computeDividedProduct(laptopQty, laptopWatt, laptopDayHours);
            totalDividedEnergy3 = computeDividedProduct(lampQty, lampWatt, lampDayHours);
            totalDividedEnergy4 = computeDividedProduct(playStationQty, playStationWatt, playStationDayHours);
            totalDividedEnergy5 = computeDividedProduct(cameraQty, cameraWatt, cameraDayHours);
            totalDividedEnergy6 = computeDividedProduct(fanQty, fanWatt, fanDayHours);
            totalDividedEnergy7= computeDividedProduct(washingQty, washingWatt, washingDayHours);
            totalDividedEnergy8 = computeDividedProduct(hairQty, hairWatt, hairDayHours);
            totalDividedEnergy9 = computeDividedProduct(freezerQty, freezerWatt, freezerDayHours);
            totalDividedEnergy10 = computeDividedProduct(modemQty, modemWatt, modemDayHours);
            totalDividedEnergy11 = computeDividedProduct(receiverQty, receiverWatt, receiverDayHours);
            totalDividedEnergy12 = computeDividedProduct(pumpQty, pumpWatt, pumpDayHours);
            totalDividedEnergy13 = computeDividedProduct(microwaveQty, microwaveWatt, microwaveDayHours);
            totalDividedEnergy14 = computeDividedProduct(chargerQty, chargerWatt, chargerDayHours);
            totalDividedEnergy15 = computeDividedProduct(tvQty, tvWatt, tvDayHours);
            totalDividedEnergy16 = computeDividedProduct(computerQty, computerWatt, computerDayHours);
            totalDividedEnergy17 = computeDividedProduct(othersQty, othersWatt, othersDayHours);

            // If the season average is 0, one NaN term (a load with hours above 0 and quantity 0)
            // makes the whole total NaN, and any positive term gives Infinity.
            total = totalDividedEnergy1 + totalDividedEnergy2 + totalDividedEnergy3+ totalDividedEnergy4
                    + totalDividedEnergy5 + totalDividedEnergy6 + totalDividedEnergy7 + totalDividedEnergy8
                    + totalDividedEnergy9 + totalDividedEnergy10 + totalDividedEnergy12 + totalDividedEnergy11 + totalDividedEnergy13 + totalDividedEnergy14
                    + totalDividedEnergy15 + totalDividedEnergy16 + totalDividedEnergy17;
        } catch (Exception e) {

            total = totalDividedEnergy1 + totalDividedEnergy2 + totalDividedEnergy3 + totalDividedEnergy4
                    + totalDividedEnergy5 + totalDividedEnergy6 + totalDividedEnergy7 + totalDividedEnergy8
                    + totalDividedEnergy9 + totalDividedEnergy10 + totalDividedEnergy12 + totalDividedEnergy11 + totalDividedEnergy13 + totalDividedEnergy14
                    + totalDividedEnergy15 + totalDividedEnergy16 + totalDividedEnergy17;
        }


        return total;
    }
    /**
     * A field that cannot be parsed counts as 0, and the other loads are still counted. The sum
     * is then scaled by batteryFactor. For example, 500 W of counted
     * load gives 500 × 1.3 = 650.
     */
    public final double computeTotalLoad() {
        double total=0;
        double product1 = 0, product2 = 0, product3 = 0, product4 = 0, product5 = 0, product6 = 0, product7 = 0,
                product8 = 0, product9 = 0, product10 = 0, product11 = 0, product12 = 0,
                product13 = 0, product14 = 0, product15 = 0, product16 = 0, product17 = 0;
        try {
            product1 = computeConditionalProduct(refrigeratorHours, refrigeratorDayHours, refrigeratorWatt, refrigeratorQty);
            product2 = computeConditionalProduct(laptopHours, laptopDayHours, laptopWatt, laptopQty);
            product3 = computeConditionalProduct(lampHours, lampDayHours, lampWatt, lampQty);
            product4 = computeConditionalProduct(playStationHours, playStationDayHours, playStationWatt, playStationQty);
            product5 = computeConditionalProduct(cameraHours, cameraDayHours, cameraWatt, cameraQty);
            product6 = computeConditionalProduct(fanHours, fanDayHours, fanWatt, fanQty);
            product7= computeConditionalProduct(washingHours, washingDayHours, washingWatt, washingQty);
            product8 = computeConditionalProduct(hairHours, hairDayHours, hairWatt, hairQty);
            product9 = computeConditionalProduct(freezerHours, freezerDayHours, freezerWatt, freezerQty);
            product10 = computeConditionalProduct(modemHours, modemDayHours, modemWatt, modemQty);
            product11 = computeConditionalProduct(receiverHours, receiverDayHours, receiverWatt, receiverQty);
            product12 = computeConditionalProduct(pumpHours, pumpDayHours, pumpWatt, pumpQty);
            product13 = computeConditionalProduct(microwaveHours, microwaveDayHours, microwaveWatt, microwaveQty);
            product14 = computeConditionalProduct(chargerHours, chargerDayHours, chargerWatt, chargerQty);
            product15 = computeConditionalProduct(tvHours, tvDayHours, tvWatt, tvQty);
            product16 = computeConditionalProduct(computerHours, computerDayHours, computerWatt, computerQty);
            product17 = computeConditionalProduct(othersHours, othersDayHours, othersWatt, othersQty);
        } catch (Exception ignored) {

        }

        // Products computed before a parse failure still count
        total = product1 + product2 + product3 + product4
                + product5 + product6 + product7 + product8
                + product9 + product10 + product12 + product11 + product13 + product14
                + product15 + product16 + product17;

        return total*batteryFactor;
    }
    public int zeroCount = 0;
    /**
     * computeTotalLoad reads this field at each call, so a new value applies from the next call
     * on.
     */
    public double batteryFactor = 1.3;
    /**
     * TextWatcher requires this method and onTextChanged; only afterTextChanged does anything.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    /**
     * Revalidates the fields on every watched edit, whichever field changed; the Editable argument
     * is not used. The order matters: empty fields become 0, then season values above 24 are
     * reset, then hours and day-hours are capped using the season average that results.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // Fill empty quantity and wattage fields with zero
        EditText wireLength=this.findViewById(R.id.WireLengthvalue);
        // This is the same view as summerValue, found again by id.
        EditText valuesummer=this.findViewById(R.id.valuesummer);
        // Pump comes first in both arrays, unlike the order used in the compute methods; the order
        // here only affects which empty field is filled first.
        EditText[] quantityFields = {
                pumpQty, refrigeratorQty, laptopQty, lampQty, playStationQty, cameraQty, fanQty,
                washingQty, hairQty, freezerQty, modemQty, receiverQty,
                microwaveQty, chargerQty, tvQty, computerQty, othersQty
        };
        EditText[] wattFields = {
                pumpWatt, refrigeratorWatt, laptopWatt, lampWatt, playStationWatt, cameraWatt, fanWatt,
                washingWatt, hairWatt, freezerWatt, modemWatt, receiverWatt,
                microwaveWatt, chargerWatt, tvWatt, computerWatt, othersWatt
        };

        // The wattage fields are checked again after each quantity field
        for (EditText editText : quantityFields) {
            String value = editText.getText().toString();
            if (value.isEmpty()) {
                // Selecting the inserted 0 lets the next keystroke replace it instead of being
                // appended to it.
                editText.setText("0");
                editText.selectAll();
            }
            for (EditText wattField : wattFields) {
                if (wattField.getText().toString().isEmpty()) {
                    wattField.setText("0");
                    wattField.selectAll();
                }
            }
        }
        // Text that does not parse counts as 0 and passes the check. For example, 25 is reset to 0
        // with a toast, while 24 is kept.
        if(!winterValue.getText().toString().isEmpty()) {
            if(parseOrZero(winterValue)>24) {
                winterValue.setText("0");
                Toast.makeText(this,getString(R.string.msg4), Toast.LENGTH_SHORT).show();
                winterValue.selectAll();
            }
        }
        else winterValue.setText("0");
        // The summer field gets the same rule as winter. After both checks each season value is 24
        // or less, so the average is at most 24 and the hours cap below is never negative.
        if(!valuesummer.getText().toString().isEmpty()) {
        if(parseOrZero(valuesummer)>24) {
            valuesummer.setText("0");
            Toast.makeText(this,getString(R.string.msg4), Toast.LENGTH_SHORT).show();
            valuesummer.selectAll();
        }
        }
        else
            valuesummer.setText("0");


          // These two fields are only filled when empty; no upper bound is applied to them.
          EditText[] uncappedFields={ wireLength,batteryDischargeValue  };
        for (EditText text:uncappedFields){
            if(text.getText().toString().isEmpty()){ text.setText("0");
                text.selectAll();
            };
        }
        // Checked after the season step, so a season entry just reset from above 24 already counts
        // as 0 here. For example, summer 30 and winter 4 give an average of 2, so the cap is 22.
        EditText[] hours = {
                laptopHours, refrigeratorHours, lampHours, playStationHours, cameraHours,
                fanHours, washingHours, hairHours, freezerHours, modemHours,
                receiverHours, pumpHours, microwaveHours, chargerHours,
                tvHours, computerHours,othersHours
        };


        // A field, or a season field, that holds text that does not parse as a number counts as 0.
        try {
            for (EditText field : hours) {
                if (!field.getText().toString().isEmpty()) {


                    double currentValue = parseOrZero(field);
                    // The cap for an hours field is the rest of the day after the average season
                    // value, rounded up. For example, summer 6 and winter 5 give an average of
                    // 5.5, so the cap is ceil(18.5) = 19.
                    double maxLimit = Math.ceil(24 - averageSeasonValue() );

                    if (currentValue > maxLimit) {
                        // The rewritten value equals the cap, so the nested afterTextChanged call
                        // that this setText starts does not rewrite the field again. For example,
                        // summer 6 and winter 4 give a cap of 19, so 22 becomes 19.
                        field.setText((int) maxLimit + "");
                        Toast.makeText(this, getString(R.string.etr)+" "+(int)maxLimit, Toast.LENGTH_SHORT).show();
                        field.selectAll();
                        field.requestFocus();
                    }
                } else {
                    // Empty hours fields become 0 without being selected, unlike the quantity and
                    // wattage fields.
                    field.setText("0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // These fields are capped from above by the season average itself, while the hours fields
        // above are capped by 24 minus it.
        EditText[] dayHoursFields = {
                laptopDayHours, refrigeratorDayHours, lampDayHours, playStationDayHours, cameraDayHours,
                fanDayHours, washingDayHours, hairDayHours, freezerDayHours, modemDayHours,
                receiverDayHours, pumpDayHours, microwaveDayHours, chargerDayHours,
                tvDayHours, computerDayHours, othersDayHours
        };

        try {
            for (EditText field : dayHoursFields) {


                double userValue = parseOrZero(field);
                // Day-hours fields may not go above the average season value. For example, summer
                // 6 and winter 4 cap each day-hours field at 5. A day-hours field that is empty or
                // not numeric counts as 0, and the fields that follow it are still checked.
                double maxAllowed =  averageSeasonValue();

                if (userValue > maxAllowed) {
                    // Only the first overrun in this activity instance gets a dialog; every later
                    // overrun gets a long toast with the same text.
                    if(alertShown!=1) {

                        // The cap shown and written is truncated to an int, while the check
                        // compares against the exact average. For example, summer 6 and winter 5
                        // give 5.5, so 7 is rewritten to 5, while 5.5 itself passes.
                        String msg = getString(R.string.gg) + " " +(int) maxAllowed+" "+getString(R.string.nn);
                        // The title is the R.string.info text with a fixed suffix appended.
                        String title = getString(R.string.info)+".Solar Master ";
                        showMessageDialog(msg, title);
                        field.setText((int) maxAllowed + "");
                        field.selectAll();
                        field.requestFocus();
                        alertShown = 1;
                    }
                    else{
                        // The field is still rewritten and focused, exactly as in the dialog
                        // branch, so only the way the message is shown differs.
                        Toast.makeText(this, getString(R.string.gg) + " " + (int) maxAllowed+" "+getString(R.string.nn), Toast.LENGTH_LONG).show();
                        field.setText((int) maxAllowed + "");
                        field.selectAll();
                        field.requestFocus();
                    }
                }
            }
        } catch (Exception ignored) {
        }


    }
}
