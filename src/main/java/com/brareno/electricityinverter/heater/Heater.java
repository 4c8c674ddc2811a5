/*
 * Input screen for sizing a water heater: water volume with a unit spinner, current and required
 * temperature, and heating time in minutes. onCreate restores the four fields from saved string
 * preferences, selects the volume unit and temperature unit from preferences, and wires the
 * buttons and labels to listener objects that receive this activity. The public helpers read those
 * same fields, converting time to seconds, temperatures to a difference and volume to kilograms of
 * water. When parsing fails, each helper writes "0", flags the field and shows the keyboard
 * through settings. Because the fields and settings are assigned in onCreate, the helpers need
 * onCreate to have run first.
 */
package com.brareno.electricityinverter.heater;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.click.NoOpCallback;
import app.click.ActionClickListener2;
import app.click.ActivityClickListener;
import app.click.ActionClickListener3;
import app.click.MainClickListener;
import app.click.MenuActionClickListener;
import app.click.MultiActionClickListener;
import app.click.ThemedActivity;
import app.click.ToolbarClickListener;
import dialog.DialogHelper;
import app.heater.DecreaseLongClickListener;
import app.heater.HeaterAdListener;
import app.heater.IncreaseLongClickListener;
import app.settings.ui.SupportActivityBase;
import app.ui2.DispatchClickListener;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public class Heater extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;

    /**
     * Holds the last value written by adjustCounter; it is re-read from the time field on every
     * call, so typed edits are never lost.
     */
    public Integer counter = 0;
    public EditText volumeInput, currentTempInput, requiredTempInput, timeInput;
    public TextView info1Text, info2Text, info3Text;
    public FloatingActionButton increaseButton, decreaseButton;
    public Handler handler = new Handler();
    public Spinner volumeUnitSpinner;
    /**
     * tempUnit of 1 means temperatures are used as entered; any other value shows the Fahrenheit
     * symbol and scales each temperature by 0.555.
     */
    public int lastValue = DEFAULT_INT, tempUnit;
    public AdView adView;
    public Settings settings;
    public TextView tempSymbolText;

    /**
     * Steps the minutes field by one: "+" adds and any other sign subtracts. The keyboard is
     * hidden first so the new value is visible.
     */
    public final void adjustCounter(final String sign) {

        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // An empty or non-numeric field throws here, and the catch resets the field to "0"
            // without flagging an error.
            counter = Integer.parseInt(timeInput.getText().toString());


            // At the cap "+" leaves the value as it is.
            if (sign.equals("+") && counter < 9999) {
                counter = counter + 1;
            } else if (!sign.equals("+") && counter != 0) {
                counter = counter - 1;
            }

            timeInput.setText("" + counter);

        } catch (Exception e) {
            timeInput.setText("0");
        }
    }

    /**
     * The offset between scales cancels in the difference, so scaling by 0.555 (about 5/9) turns a
     * Fahrenheit difference into roughly a Celsius one. Going from 50 to 140 °F gives 77.7 - 27.75
     * = 49.95, close to the 50 °C rise.
     */
    public final double computeTempDifference() {
        double currentTemp = 0.0;
        double requiredTemp = 0.0;
        try {
            // If this parse fails, currentTemp stays 0.0 and the field is reset and flagged, but
            // the required temperature is still parsed.
            currentTemp = (tempUnit == 1) ? Double.parseDouble(currentTempInput.getText().toString()) : (Double.parseDouble(currentTempInput.getText().toString()) * 0.555);
        } catch (Exception e) {
            currentTempInput.setText("0");
            currentTempInput.setError(getString(R.string.vs));
            currentTempInput.requestFocus();
            currentTempInput.selectAll();
            settings.showKeyboard(this);
        }
        try {
            requiredTemp = (tempUnit == 1) ? Double.parseDouble(requiredTempInput.getText().toString()) : (Double.parseDouble(requiredTempInput.getText().toString()) * 0.555);
        } catch (Exception e) {
            showRequiredTempError();
        }

        // The result is negative when the required temperature is below the current one; nothing
        // here rejects that.
        return requiredTemp - currentTemp;
    }

    public final int getTimeInSeconds() {
        int timeInSeconds = DEFAULT_INT;
        try {
            // Minutes times 60, so "15" gives 900 seconds; a parse failure returns 0 after
            // flagging the field.
            timeInSeconds = Integer.parseInt(timeInput.getText().toString()) * 60;
        } catch (Exception e) {
            showTimeError();
        }

        return timeInSeconds;
    }

    public final double computeWaterMass() {
        double volume = 0;
        try {
            volume = Double.parseDouble(volumeInput.getText().toString());
            // convert the volume to cubic metres, then to kilograms of water (997 kg per cubic metre)
            if (volumeUnitSpinner.getFirstVisiblePosition() == 1) {
                // The divisor is chosen by the spinner position that getFirstVisiblePosition
                // reports; position 0 applies no division.
                volume /= 264;
            } else if (volumeUnitSpinner.getFirstVisiblePosition() == 2) {
                volume /= 1000;
            } else if (volumeUnitSpinner.getFirstVisiblePosition() == 3) {
                volume /= 35.315;
            }
        } catch (Exception e) {
            showVolumeError();
        }
        // For example, 1000 at position 2 becomes 1 and then 997 kg. A parse failure leaves volume
        // at 0, so 0 kg is returned.
        return volume * 997;
    }

    /**
     * This method and the two below share one pattern: reset the field to "0", show the error
     * string, focus and select the text, and open the keyboard through settings. settings must be
     * set before they are called.
     */
    public final void showRequiredTempError() {
        requiredTempInput.setText("0");
        requiredTempInput.setError(getString(R.string.vs));
        requiredTempInput.requestFocus();
        requiredTempInput.selectAll();
        settings.showKeyboard(this);
    }

    public final void showTimeError() {
        timeInput.setText("0");
        timeInput.setError(getString(R.string.vs));
        timeInput.requestFocus();
        timeInput.selectAll();
        settings.showKeyboard(this);
    }

    public final void showVolumeError() {
        volumeInput.setText("0");
        volumeInput.setError(getString(R.string.vs));
        volumeInput.requestFocus();
        volumeInput.selectAll();
        settings.showKeyboard(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        new ThemedActivity();
        ThemedActivity.applyTheme(this);
        new Language();
        Language.applyStoredLocale(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heater);

        // This is a process-wide AppCompat setting, so it forces light mode for every activity
        // started afterwards, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        info1Text = findViewById(R.id.heinfo1);
        info2Text = findViewById(R.id.heinfo2);
        info3Text = findViewById(R.id.heinfo3);

        MobileAds.initialize(this, new NoOpCallback());

        // The dialog is shown only when the stored flag for "heaterMainmsg" reads 1; the same key
        // is passed to showMessage.
        if (new DialogHelper().readFlag(this, "heaterMainmsg") == 1) {
            String message = getString(R.string.hemsg1) + "\n" +
                    getString(R.string.hemsg2) + "\n" +
                    getString(R.string.hemsg3);
            String title = getString(R.string.hea);
            new DialogHelper().showMessage(this, message, title, "heaterMainmsg");
        }

        info1Text.setOnClickListener(new MultiActionClickListener(this, 6));
        info2Text.setOnClickListener(new ToolbarClickListener(this, 8));
        info3Text.setOnClickListener(new ActionClickListener3(7, this));


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int adValues = prefs.getInt("adValues", 0);
        if(!(1 == 1)) {

            FrameLayout adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");
            adContainerView.addView(adView);
            final CardView adCard= findViewById(R.id.adcardheater);
            final View dividerBeforeAd= findViewById(R.id.divider70);
            final TextView adText= findViewById(R.id.adTextheater);

            final View dividerAfterAd= findViewById(R.id.divider94);

            AdRequest adRequest = new AdRequest.Builder().build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize
                    .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            final FrameLayout adFrame= findViewById(R.id.ad_view_container);
            final ProgressBar progressBar= findViewById(R.id.progressBar7);


                adView.setAdListener(new HeaterAdListener(Heater.this, adText, adCard, progressBar, dividerBeforeAd, dividerAfterAd, adFrame));

        }


        // Must be assigned before any show*Error method runs, because those methods call
        // settings.showKeyboard.
        settings = new Settings();
        final FloatingActionButton heaterResultButton = findViewById(R.id.heaterResult);
        volumeUnitSpinner = findViewById(R.id.volumeUnit);
        tempSymbolText = findViewById(R.id.tempSympol);
        Toolbar toolbar = findViewById(R.id.heatertoolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException if no action bar exists; setSupportActionBar above installs
        // the toolbar as one.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new MenuActionClickListener(this, 4));
        toolbar.setOnClickListener(new ActivityClickListener(this, 8));
        volumeInput = findViewById(R.id.volumeEditText);
        currentTempInput = findViewById(R.id.currentTemp);
        requiredTempInput = findViewById(R.id.requiredTemp);
        timeInput = findViewById(R.id.counterTime);

        // Restores the last entered values from string preferences, defaulting each field to "0".
        volumeInput.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("volume", "0")); ;
        currentTempInput.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("currentTemp", "0")); ;
        requiredTempInput.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("requiredTemp", "0"));
        timeInput.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("time", "0")); ;

        // Preference values 0, 1 and 2 select the matching spinner item; any other value, such as
        // 7, selects item 3.
        Integer volumeOption = PreferenceManager.getDefaultSharedPreferences(this).getInt("heaterflowRateUnit", 0);
        if(volumeOption == 0){
            volumeUnitSpinner.setSelection(0);
        }else if(volumeOption == 1){
            volumeUnitSpinner.setSelection(1);
        }else if(volumeOption == 2){
            volumeUnitSpinner.setSelection(2);
        }else {
            volumeUnitSpinner.setSelection(3);
        }

        // Defaults to 1; only the symbol changes here, and the 0.555 scaling is applied later in
        // computeTempDifference.
        tempUnit = PreferenceManager.getDefaultSharedPreferences(this).getInt("temp", 1);
        if (tempUnit != 1) {
            tempSymbolText.setText(getText(R.string.fahrenheit_f));
        }
        BottomNavigationView bottomNav = findViewById(R.id.bottomNav);
        bottomNav.setBackgroundColor(Color.TRANSPARENT);
        new SupportActivityBase().setupDonateButton(this, this);
        timeInput = findViewById(R.id.counterTime);
        increaseButton = findViewById(R.id.increaseBtn);
        decreaseButton = findViewById(R.id.decreaseBtn);

        decreaseButton.setOnClickListener(new ActionClickListener2(7, this));
        increaseButton.setOnClickListener(new DispatchClickListener(6, this));
        increaseButton.setOnLongClickListener(new IncreaseLongClickListener(this));
        decreaseButton.setOnLongClickListener(new DecreaseLongClickListener(this));
        heaterResultButton.setOnClickListener(new MainClickListener(this, 8));
    }
}
