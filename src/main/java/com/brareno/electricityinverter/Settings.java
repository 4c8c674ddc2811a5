/*
 * Edits the app's preferences: on create it loads length unit, country position, color theme,
 * temperature unit and sound from the default SharedPreferences into radio buttons, a spinner and
 * a switch, and on save it writes them back. The store is shared with the other screens: "color"
 * is read by each activity's onCreate to pick its theme, and "newKey" is set to 1 by all three
 * exit paths. Saving restarts the task at AdsActivity the first time, tracked by "adsKey", and at
 * Main afterwards; the other two exits finish without storing the controls.
 */
package com.brareno.electricityinverter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import listeners.TempCheckListener;
import listeners.UnitCheckListener;

public class Settings extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme comes from the same codes the color radios use below, with 4 when nothing is
        // stored.
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);
        int int_color = SP.getInt("color", 4);
        if (int_color == 1) {
            setTheme(R.style.darktheme);
        } else if (int_color == 2) {
            setTheme(R.style.orangetheme);
        } else if (int_color == 3) {
            setTheme(R.style.bluetheme);
        } else if (int_color == 4) {
            setTheme(R.style.whitetheme);

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);


        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        final RadioButton radioM = findViewById(R.id.munit);
        final RadioButton radioF = findViewById(R.id.funit);
        final RadioButton radioKM = findViewById(R.id.kmunit);


        // retrieve value from SharedPreferences

        SharedPreferences lP;
        int defaultValue = 1;
        lP = PreferenceManager.getDefaultSharedPreferences(this);
        // Length unit: 1 munit, 2 funit, 3 kmunit, default 1; the checked radio gets the test
        // background and the others backcolor. A stored value outside 1 to 3 leaves none checked
        // and the layout's backgrounds in place.
        int kM = lP.getInt("length", defaultValue);
        if (kM == 1) {
            radioM.setChecked(true);
            radioM.setBackgroundResource(R.drawable.test);
            radioKM.setBackgroundResource(R.drawable.backcolor);
            radioF.setBackgroundResource(R.drawable.backcolor);
        } else if (kM == 2) {
            radioF.setChecked(true);
            radioF.setBackgroundResource(R.drawable.test);
            radioKM.setBackgroundResource(R.drawable.backcolor);
            radioM.setBackgroundResource(R.drawable.backcolor);
        } else if (kM == 3) {
            radioKM.setChecked(true);
            radioKM.setBackgroundResource(R.drawable.test);
            radioF.setBackgroundResource(R.drawable.backcolor);
            radioM.setBackgroundResource(R.drawable.backcolor);
        }


        final Spinner spinnerCountries = findViewById(R.id.countrySpinner27);
        SharedPreferences savedSpinnerItem = PreferenceManager.getDefaultSharedPreferences(this);
        // Restores the stored spinner position, defaulting to position 1, the second entry.
        spinnerCountries.setSelection(savedSpinnerItem.getInt("CountryValue",1));



        final RadioButton radioBlack = findViewById(R.id.black);
        final RadioButton radioBlue = findViewById(R.id.blue);
        final RadioButton radioOrange = findViewById(R.id.orange);
        final RadioButton radioGreen = findViewById(R.id.green);
        int colorDefaultValue = 4;
        // Same codes the theme switch uses: 1 black with darktheme, 2 orange, 3 blue, 4 green with
        // whitetheme. With nothing stored, 4 checks green, matching the whitetheme applied above.
        int intColor = lP.getInt("color", colorDefaultValue);
        if (intColor == 1) {
            radioBlack.setChecked(true);
        } else if (intColor == 2) {
            radioOrange.setChecked(true);
        } else if (intColor == 3) {
            radioBlue.setChecked(true);
        } else if (intColor == 4) {
            radioGreen.setChecked(true);
        }


        final RadioButton radioC = findViewById(R.id.c);
        final RadioButton radioF2 = findViewById(R.id.f);


        // retrieve value from SharedPreferences

        SharedPreferences tP;
        int tempDefaultValue = 1;
        tP = PreferenceManager.getDefaultSharedPreferences(this);
        // Temperature unit: 1 checks c, 2 checks f, default 1; any other value leaves both
        // unchecked.
        int tM = tP.getInt("temp", tempDefaultValue);
        if (tM == 1) {
            radioC.setChecked(true);
            radioC.setBackgroundResource(R.drawable.test);
            radioF2.setBackgroundResource(R.drawable.backcolor);
        } else if (tM == 2) {
            radioF2.setChecked(true);
            radioF2.setBackgroundResource(R.drawable.test);
            radioC.setBackgroundResource(R.drawable.backcolor);
        }


        // retrieve value from SharedPreferences

        final Switch SoundSwitch = findViewById(R.id.sound);
        SharedPreferences SSP;
        int SoundValueDefault = 2;
        SSP = PreferenceManager.getDefaultSharedPreferences(this);
        // Sound counts as on only when the value is 2, which is also the default; save writes 2 or
        // 0, so any other value reads as off.
        int SW = SSP.getInt("sound", SoundValueDefault);
        if (SW == 2) {
            SoundSwitch.setButtonDrawable(R.drawable.ic_baseline_volume_up_24);
            SoundSwitch.setChecked(true);
        } else {
            SoundSwitch.setButtonDrawable(R.drawable.ic_baseline_volume_off_24);
            SoundSwitch.setChecked(false);
        }


        ((RadioGroup) findViewById(R.id.lGruop)).setOnCheckedChangeListener(new UnitCheckListener(radioM, radioKM, radioF, 0));
        ((RadioGroup) findViewById(R.id.gr)).setOnCheckedChangeListener(new TempCheckListener(radioC, radioF2));


        // By the time onClick runs the switch has already toggled, so isChecked gives the new
        // state. Turning it on swaps the icon and plays R.raw.a once, the player releasing itself
        // on completion. Nothing is stored until save.
        SoundSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final Activity activity = Settings.this;
                final Switch mySwitch = activity.findViewById(R.id.sound);
                if (mySwitch.isChecked()) {
                    mySwitch.setButtonDrawable(R.drawable.ic_baseline_volume_up_24);
                    MediaPlayer player = MediaPlayer.create(activity, R.raw.a);
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                } else {

                    mySwitch.setButtonDrawable(R.drawable.ic_baseline_volume_off_24);
                }


            }
        });

        Button button = findViewById(R.id.result52);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Activity activity = Settings.this;
                final RadioButton radioM = activity.findViewById(R.id.munit);
                final RadioButton radioF = activity.findViewById(R.id.funit);
                final RadioButton radioKM = activity.findViewById(R.id.kmunit);
                SharedPreferences sharedPreferencesLen;
                sharedPreferencesLen = PreferenceManager.getDefaultSharedPreferences(activity);
                // One editor carries length, temp and sound; each apply() publishes every put made
                // so far to the in-memory store and writes to disk in the background, so the
                // repeated calls keep earlier values. If no length radio is checked, "length"
                // keeps its old value.
                SharedPreferences.Editor editorLen = sharedPreferencesLen.edit();
                if (radioM.isChecked()) {
                    editorLen.putInt("length", 1);
                    editorLen.apply();
                } else if (radioF.isChecked()) {
                    editorLen.putInt("length", 2);
                    editorLen.apply();
                } else if (radioKM.isChecked()) {
                    editorLen.putInt("length", 3);
                    editorLen.apply();
                }

                final RadioButton radioC2 = activity.findViewById(R.id.c);
                final RadioButton radioF3 = activity.findViewById(R.id.f);

                // Likewise "temp" is written only when one of its radios is checked.
                if (radioC2.isChecked()) {
                    editorLen.putInt("temp", 1);
                    editorLen.apply();
                } else if (radioF3.isChecked()) {
                    editorLen.putInt("temp", 2);
                    editorLen.apply();
                }


                final Switch mySwitch = activity.findViewById(R.id.sound);
                if (mySwitch.isChecked()) {
                    editorLen.putInt("sound", 2);
                } else {
                    editorLen.putInt("sound", 0);
                }
                editorLen.apply();


                final RadioButton radioBlack = activity.findViewById(R.id.black);
                final RadioButton radioBlue = activity.findViewById(R.id.blue);
                final RadioButton radioOrange = activity.findViewById(R.id.orange);
                final RadioButton radioGreen = activity.findViewById(R.id.green);
                SharedPreferences sharedPreferencesColor;
                sharedPreferencesColor = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editorColor = sharedPreferencesColor.edit();
                // Writes the theme code that each activity's onCreate reads; the new theme appears
                // only in activities created afterwards, which the task restart below provides.
                if (radioBlack.isChecked()) {
                    editorColor.putInt("color", 1);
                    editorColor.apply();
                } else if (radioOrange.isChecked()) {
                    editorColor.putInt("color", 2);
                    editorColor.apply();
                } else if (radioBlue.isChecked()) {
                    editorColor.putInt("color", 3);
                    editorColor.apply();
                } else if (radioGreen.isChecked()) {
                    editorColor.putInt("color", 4);
                    editorColor.apply();
                }

                final Spinner spinnerCountries = activity.findViewById(R.id.countrySpinner27);
                // Stores the position from getFirstVisiblePosition under "CountryValue", the key
                // onCreate passes to setSelection.
                int spinnerCountriesValue = spinnerCountries.getFirstVisiblePosition();
                SharedPreferences.Editor spinnerCountriesSaved = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                spinnerCountriesSaved.putInt("CountryValue", spinnerCountriesValue);
                spinnerCountriesSaved.apply();

                SharedPreferences SP2 = PreferenceManager.getDefaultSharedPreferences(activity);
                Intent intent = null;
                SharedPreferences.Editor edit = SP2.edit();
                // newKey is set to 1 here and on both other exits.
                edit.putInt("newKey", 1);
                edit.apply();

                SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(activity);
                // adsKey gates a one-time detour: a missing key reads as 1, is rewritten to 2 and
                // AdsActivity opens; each later save finds 2 and opens Main. Example: first save
                // goes to AdsActivity, second save to Main.
                int ads_number = SP.getInt("adsKey", 1);
                if (ads_number == 1) {
                    SharedPreferences sharedPreferencesAds;
                    sharedPreferencesAds = PreferenceManager.getDefaultSharedPreferences(activity);
                    SharedPreferences.Editor editorAds = sharedPreferencesAds.edit();

                    editorAds.putInt("adsKey", 2);
                    editorAds.apply();

                    // finish() only marks this activity to close once control returns, so the
                    // startActivity below still runs from it.
                    activity.finish();
                    intent = new Intent(activity.getApplicationContext(), AdsActivity.class);
                } else {
                    activity.finish();
                    intent = new Intent(activity.getApplicationContext(), Main.class);
                }


                // The intent is built on the application context, so FLAG_ACTIVITY_NEW_TASK is
                // required; CLEAR_TASK empties the existing task so the new screen becomes its
                // only activity and Back leaves the app instead of returning to old screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        });


        // Leaves without storing the controls: it only sets newKey to 1 and finishes, returning to
        // whichever activity lies below in the stack.
        Button button4 = findViewById(R.id.button3);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Activity activity = Settings.this;

                SharedPreferences sharedPreferences;
                int i = 1;
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("newKey", i);
                editor.apply();


                activity.finish();
            }
        });


        TextView nothanks = findViewById(R.id.textView49);
        // Same behavior as button3: newKey set to 1, then finish, with every other edit discarded.
        nothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Activity activity = Settings.this;

                SharedPreferences sharedPreferences;
                int i = 1;
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("newKey", i);
                editor.apply();


                activity.finish();
            }
        });


    }
}
