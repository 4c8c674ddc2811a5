/*
 * Builds the settings screen by applying the stored theme and locale, inflating the layout, then
 * reading the default SharedPreferences to put each control into its saved state: length unit,
 * country spinner position, color button, temperature unit and sound switch. Theme and locale run
 * before super.onCreate and setContentView so the inflated views already use them. A stored "tool"
 * value of 0 hides the toolbar, bottom navigation and included view. Only after the saved state is
 * shown are listeners attached to the radio groups, sound switch, toolbar and reset button; each
 * listener is given this activity and can reach the public view fields through it.
 */
package com.brareno.electricityinverter.Settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.click.ActionClickHandler;
import app.click.MultiActionClickListener;
import app.click.ThemedActivity;
import app.click.ToolbarClickListener;
import app.click.ViewClickHandler;

import app.settings.ui.PreferenceWriter;
import app.settings.ui.LengthUnitRadioListener;
import app.settings.ui.TemperatureUnitRadioListener;
import app.settings.ui.SupportActivityBase;

import com.brareno.electricityinverter.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public class Settings extends AppCompatActivity {
    //Variables
    public static final int defaultValue = 0;
    public SwitchCompat soundSwitch;
    public SharedPreferences preferences;
    /**
     * All assigned in onCreate; celsiusButton and fahrenheitButton are looked up later, just
     * before the temperature block that uses them.
     */
    public RadioButton munitButton, funitButton, celsiusButton, fahrenheitButton,blackButton, orangeButton, blueButton, greenButton;
    public Spinner countrySpinner;
    public View includeView;
    public Language language;
    public PreferenceWriter helper;

    //Show Keyboard
    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, a new View built on the activity is used so showSoftInput still
        // gets a non-null target.
        if (view == null) {
            view = new View(activity);
        }
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
    //Hide Keyboard
    public final void hideKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // A flags value of 0 asks for the hide with no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window is created with it.
        new ThemedActivity(); ThemedActivity.applyTheme(this);

        //Setting Language//checkLocale
        language = new Language();
        // The locale is set before setContentView so string resources resolve in the stored
        // language.
        Language.applyStoredLocale(this, this); //Language Code END

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // This is a process-wide default, so it forces light mode on later activities as well,
        // whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.settingtoolbar2);
        setSupportActionBar(toolbar);
        // requireNonNull throws if there is no action bar; the line above has just installed the
        // toolbar as one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new ViewClickHandler(4, this));
        toolbar.setOnClickListener(new ActionClickHandler(4, this));
        //Bottom Navigation Code
        BottomNavigationView bottomNav = this.findViewById(R.id.bottomNav);
        // Any failure while styling or wiring the bottom navigation is printed and onCreate
        // carries on.
        try {
            bottomNav.setBackgroundColor(Color.TRANSPARENT);
            final var donateA = new SupportActivityBase();
            donateA.setupDonateButton(this, this);
            donateA.selectBottomNavItem(2, this);

        } catch (Exception e){e.printStackTrace();}

        soundSwitch = findViewById(R.id.sound);
        munitButton = findViewById(R.id.munit);
        funitButton = findViewById(R.id.funit);
        blackButton = findViewById(R.id.black);
        blueButton = findViewById(R.id.blue);
        orangeButton = findViewById(R.id.orange);
        greenButton = findViewById(R.id.green);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // With no stored "tool" the value is 0, so by default all three bars are hidden.
        int tooler = preferences.getInt("tool", defaultValue);
        if (tooler==0){
            toolbar.setVisibility(View.GONE);
            // The toolbar is hidden outside this try; if the include view is missing, the
            // exception is swallowed and the rest of onCreate still runs.
            try {
                bottomNav.setVisibility(View.GONE);
                includeView = findViewById(R.id.include);
                includeView.setVisibility(View.GONE);
            }catch (Exception ignored){}
        }

       //length
        int lengthUnit = preferences.getInt("length", 1);
        try {
            // A missing key reads as 1. For 1, munitButton is selected and funitButton's
            // background reset; 2 is the reverse; 3 resets both so neither is highlighted; any
            // other value leaves both as inflated.
            if (lengthUnit == 1) {
                language.selectButton(munitButton);
                funitButton.setBackgroundResource(R.drawable.backcolor);
            } else if (lengthUnit == 2) {
                language.selectButton(funitButton);
                munitButton.setBackgroundResource(R.drawable.backcolor);
            } else if (lengthUnit == 3){
                funitButton.setBackgroundResource(R.drawable.backcolor);
                munitButton.setBackgroundResource(R.drawable.backcolor);
            }
        }catch (Exception ignored){}
        // COUNTRY
        countrySpinner = findViewById(R.id.countrySpinner27);
        int countryValue = preferences.getInt("CountryValue", 239); // 239 is the default value, if preference not found.
        // The stored int is used directly as a spinner position index.
        countrySpinner.setSelection(countryValue);
        //COlor
        int color = preferences.getInt("color", 4);
        // A missing key reads as 4, checking greenButton; values outside 1 to 4 leave every color
        // button unchecked.
        if (color == 1){
            blackButton.setChecked(true);
        } else if (color == 2){
            orangeButton.setChecked(true);
        } else if (color == 3){
            blueButton.setChecked(true);
        } else if (color == 4){
            greenButton.setChecked(true);
        }

        //Temp
        celsiusButton = findViewById(R.id.c);
        fahrenheitButton = findViewById(R.id.f);
        //Temperature
        int temperatures = preferences.getInt("temp", 1);
        // This try also covers the sound switch and radio-group listeners, so an exception in the
        // temperature block skips those steps too.
        try {
            // A missing key reads as 1, selecting Celsius; any value other than 1 or 2 leaves both
            // buttons untouched.
            if (temperatures == 1) {
                language.selectButton(celsiusButton);
                fahrenheitButton.setBackgroundResource(R.drawable.backcolor);
            } else if (temperatures == 2) {
                language.selectButton(fahrenheitButton);
                celsiusButton.setBackgroundResource(R.drawable.backcolor);
            }
            //Sound Switch
            int soundSwitchValue = this.preferences.getInt("sound", 2);
            // A missing key reads as 2, meaning sound on; every other value shows the off icon and
            // unchecks the switch.
            if (soundSwitchValue == 2) {
                soundSwitch.setButtonDrawable(R.drawable.ic_baseline_volume_up_24);
                soundSwitch.setChecked(true);
            } else {
                soundSwitch.setButtonDrawable(R.drawable.ic_baseline_volume_off_24);
                soundSwitch.setChecked(false);
            }
            // The group listeners are attached only after the saved state is shown, so restoring
            // it above cannot fire them.
            final RadioGroup lengthGroup = findViewById(R.id.lGruop);
            lengthGroup.setOnCheckedChangeListener(new LengthUnitRadioListener(this));
            final RadioGroup temperatureGroup = findViewById(R.id.gr);
            temperatureGroup.setOnCheckedChangeListener(new TemperatureUnitRadioListener(this));
        }catch (Exception ignored){}
        // These two listeners are outside the try, so they are set even if the temperature or
        // radio-group setup throws.
        soundSwitch.setOnClickListener(new MultiActionClickListener(this, 3));
        final FloatingActionButton resetFloat = findViewById(R.id.result52);
        resetFloat.setOnClickListener(new ToolbarClickListener(this, 5));
    }


}
