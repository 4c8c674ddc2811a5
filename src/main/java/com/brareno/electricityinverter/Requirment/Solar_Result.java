/*
 * Shows the results of a solar sizing calculation that arrive in the launching Intent's extras:
 * panel wattage, battery count and amperage, balancer count, inverter size and voltage, and
 * charger current. onCreate copies the extras into views and a few fields, and later steps parse
 * values back out of those views, so they rely on onCreate having filled them.
 * openSolarPanelConnect and openVoltageDrop build Intents for follow-on screens from the shown
 * values, store "SolarConnect" = 2 in default shared preferences, then start the activity. A
 * banner ad is requested only when the stored "adValues" flag is 0 and a network check passes.
 */
package com.brareno.electricityinverter.Requirment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.SollarPanelConnect;
import com.brareno.electricityinverter.VoltageDrop;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.click.ThemedActivity;
import app.click.MainClickListener;
import app.click.PayloadClickListener;
import app.click.ActivityClickListener;
import app.click.ActionClickListener2;
import app.click.ToolbarClickListener;
import app.ui2.DispatchClickListener;
import app.settings.ui.SupportActivityBase;

import app.solar.ui.InputClickListener;
import app.solar.ui.ShowCardClickListener;
import app.solar.ui.ResultClickListener;
import app.solar.ui.BannerAdListener;

/**
 * Implements TextWatcher only so the wattage field (editTextNumber) is never left empty;
 * beforeTextChanged and onTextChanged do nothing.
 */
public class Solar_Result extends AppCompatActivity implements TextWatcher {
    /**
     * Used as the fallback for the "adValues" preference and as the fixed "solarNokey" extra sent
     * to SollarPanelConnect.
     */
    public static final int DEFAULT_ZERO = 0;
    public Animation animation;
    public TextView chargerText, batteryNoText, voltInfoText, warnChargerText, requiredVoltageText, warnBatteryText, wireSizeLabel, batteryAmpText;
    /**
     * Filled from the extras in onCreate and read later by openVoltageDrop; they stay 0 when the
     * activity starts without extras.
     */
    public int solarPanelCount, inverterType,
            meterFoot, inverterSize;
    public AdView admobAdView;
    public FrameLayout adContainer;
    public ImageView mpptImage;
    public EditText totalVoltageEdit;
    public SollarPanelConnect solarPanelConnect;
    public int counter = 0;
    public int loadState;

    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor preferencesEditor;
    public ConnectivityManager manager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme and stored locale are applied before super.onCreate and setContentView, so the
        // inflated layout picks them up.
        new ThemedActivity().applyTheme(this);
        new Language().applyStoredLocale(this, this);
        super.onCreate(savedInstanceState);
        // setDefaultNightMode is app-wide, so this forces light mode for every activity, not just
        // this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_solar__result);

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Falls back to a new, unattached View when nothing has focus, so getCurrentFocus() is
        // never dereferenced while null.
        inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? new View(this).getWindowToken() : getCurrentFocus().getWindowToken(), 0);

        batteryNoText = findViewById(R.id.batteryno);
        chargerText = findViewById(R.id.charger);
        wireSizeLabel = findViewById(R.id.wiresizelabel1222);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = sharedPreferences.edit();
        mpptImage = findViewById(R.id.imageView42);
        totalVoltageEdit = findViewById(R.id.totVoltage);
        requiredVoltageText = findViewById(R.id.requiredvoltage);
        voltInfoText = findViewById(R.id.voltinfoo);
        warnChargerText = findViewById(R.id.warncharger);
        warnBatteryText = findViewById(R.id.warnbattery);
        voltInfoText.setOnClickListener(new MainClickListener(this, 3));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Solar_Result.this);
        // A value of 0 is what lets preBattryLoadInt go on to the network check and ad load.
        int adValues = preferences.getInt("adValues", DEFAULT_ZERO);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNav);
        bottomNavigationView.setBackgroundColor(Color.TRANSPARENT);

        SupportActivityBase supportActivityBase = new SupportActivityBase();
        supportActivityBase.setupDonateButton(Solar_Result.this, this);

        TextView goBattery = findViewById(R.id.goBattery);
        goBattery.setVisibility(View.INVISIBLE);
        // The same Animation instance is attached to both goBattery and showhidden; each view is
        // hidden and then shown again after the animation is set.
        animation = AnimationUtils.loadAnimation(this, R.anim.r_animation);
        goBattery.setAnimation(animation);
        goBattery.setVisibility(View.VISIBLE);
        TextView showhidden = findViewById(R.id.showhidden);
        showhidden.setVisibility(View.INVISIBLE);
        showhidden.setAnimation(animation);
        showhidden.setVisibility(View.VISIBLE);
        LinearLayout hiddenLayout = findViewById(R.id.hiddenLayout);
        // The extra-details layout starts collapsed; the close icon and showhidden are both given
        // this layout along with different mode values.
        hiddenLayout.setVisibility(View.GONE);
        TextView goPanel = findViewById(R.id.gopannel);
        EditText watt = findViewById(R.id.editTextNumber);
        // Registers this activity as the watcher, so afterTextChanged runs on every edit of the
        // wattage field.
        watt.addTextChangedListener(this);
        ImageView close = findViewById(R.id.imageView444);
        close.setOnClickListener(new ShowCardClickListener(Solar_Result.this, hiddenLayout, 0));

        ImageView homeImage = findViewById(R.id.imageView8);
        homeImage.setOnClickListener(new ToolbarClickListener(Solar_Result.this, 4));
        goPanel.setOnClickListener(new InputClickListener(this,watt, 0));
        showhidden.setOnClickListener(new PayloadClickListener(Solar_Result.this,hiddenLayout, 1));

        TextView balancerNoText = findViewById(R.id.balancerNo);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The voltage comes in as a double and is truncated to int. Its displayed text is
            // parsed again at the end of onCreate, in openSolarPanelConnect and in
            // openVoltageDrop.
            int inverterVoltage = (int) extras.getDouble("inverterVoltageKey");
            TextView requiredVoltageText2 = findViewById(R.id.requiredvoltage2);
            requiredVoltageText.setText(inverterVoltage + "");
            requiredVoltageText2.setText(getString(R.string.voltss));
            CardView balanceCard = findViewById(R.id.balancerCard);
            TextView balancerNoText2 = findViewById(R.id.balancerNo2);
//            DECIDING NUMBER OF BATTERY BALANCER
            int batteryNo = extras.getInt("batteryNoKey");
            // The balancer count depends on system voltage. At 12 V the card is hidden. At 24 V it
            // shows batteryNo / 2, so 6 batteries give 3. At 48 V it shows batteryNo / 4, so 6
            // batteries give 1 by integer division. Any other voltage shows the card without
            // setting a count.
            if (inverterVoltage == 12) {
                balanceCard.setVisibility(View.GONE);

            } else  {
                balanceCard.setVisibility(View.VISIBLE);
                if (inverterVoltage == 24) {
                    balancerNoText.setText("" + batteryNo / 2);
                } else if (inverterVoltage == 48) {
                    balancerNoText.setText("" + batteryNo / 4);
                }
                balancerNoText2.setText(getString(R.string.unitt));
            }

            TextView requiredSolarText2 = findViewById(R.id.pannelNo2);
            TextView requiredSolarText = findViewById(R.id.pannelNo);
            solarPanelCount = (extras.getInt("sollarPannelKey"));
            requiredSolarText.setText(solarPanelCount + "");
            requiredSolarText2.setText(getString(R.string.watt) + "");

            // The ad path is started only inside the extras branch, so without extras no ad is
            // requested.
            preBattryLoadInt(adValues);
            int batteryAmp = (int) extras.getDouble("batteryAmpKey");
            batteryAmpText = findViewById(R.id.batteryno3);
            TextView batteryAmpText2 = findViewById(R.id.batteryno9);
            batteryAmpText.setText(batteryAmp + "");
            batteryAmpText2.setText(getString(R.string.ampere) + "");
            TextView batteryText = findViewById(R.id.batteryno);
            TextView batteryText2 = findViewById(R.id.batteryno8);
            // Only counts from 2 to 10 use R.string.unit. A count of 1, 0, a negative number or 11
            // and above uses R.string.unitt. Every branch shows the same number.
            if (batteryNo == 1) {
                batteryText.setText(batteryNo + "");
                batteryText2.setText(getString(R.string.unitt) + "");
            } else if (batteryNo < 11 && batteryNo > 1) {
                batteryText.setText(batteryNo + "");
                batteryText2.setText(getString(R.string.unit) + "");
            } else {
                batteryText.setText(batteryNo + "");
                batteryText2.setText(getString(R.string.unitt) + "");
            }
            // A missing "hoursperNight" key reads as 0.0 and also lands here. The warning is
            // shown, the battery count text becomes "0" (which openSolarPanelConnect later
            // parses), and navigation to home and goBattery is disabled. In the else branch only
            // the displayed amperage becomes "1"; batteryAmp keeps 0.
            if (extras.getDouble("hoursperNight") <= 1) {
                warnBatteryText.setVisibility(View.VISIBLE);
                batteryText.setText("0");
                homeImage.setEnabled(false);
                goBattery.setEnabled(false);
            } else if (extras.getDouble("hoursperNight") > 1 && batteryAmp == 0) {
                batteryAmpText.setText("1");
            }
            meterFoot = extras.getInt("meterfootKey");
            inverterSize = (int) extras.getDouble("inverterSizeKey");
            TextView inverterSizeText = findViewById(R.id.invertersize);
            TextView wattText = findViewById(R.id.invertersize2);
            inverterSizeText.setText(inverterSize + "");
            wattText.setText(getString(R.string.watt) + "");

            inverterType = extras.getInt("inverterTypeKey");
            ImageView inverterImage = findViewById(R.id.imageView4);
            // Type 1 puts the PWM image on imageView4. Type 2 changes the wire-size label, puts
            // the MPPT image on the separate mpptImage view and hides the charger warning. Other
            // values keep the layout defaults.
            if (inverterType == 1) {
                inverterImage.setImageResource(R.mipmap.pwm);
            } else if (inverterType == 2) {
                wireSizeLabel.setText(R.string.xcv);
                mpptImage.setImageResource(R.drawable.mppt);
                warnChargerText.setVisibility(View.GONE);
            }
//            PWM AND MPPT CHARGER DATA INITIALIZE
            int pwmCharger = extras.getInt("pwmChargerkey");
            TextView text1 = findViewById(R.id.charger);
            TextView text2 = findViewById(R.id.charger2);
            text1.setText(pwmCharger + "");
            text2.setText(getString(R.string.ampere) + "");
        }
        goBattery.setOnClickListener(new ActivityClickListener(Solar_Result.this, 3));

        findViewById(R.id.wiresize).setOnClickListener(new ActionClickListener2(2, this));
        findViewById(R.id.imageView3).setOnClickListener(new DispatchClickListener(2, this));

//        ECHO ABOUT INVERTER MESSAGE
        int inverterSize = Integer.parseInt(((TextView) findViewById(R.id.invertersize)).getText().toString());
        TextView invMsg = findViewById(R.id.invmsg);
        String messageInv = "";
        // The suggested size is chosen by band: up to 500 W uses a1000, 501–1000 uses a1800,
        // 1001–1500 uses a2000. Anything above adds 1000 W, e.g. 2000 W gives 3000 followed by the
        // ww string.
        if (inverterSize <= 500) {
            messageInv = getString(R.string.msginverter) + getString(R.string.a1000);
        } else if (inverterSize >= 501 && inverterSize <= 1000) {
            messageInv = getString(R.string.msginverter) + getString(R.string.a1800);
        } else if (inverterSize >= 1001 && inverterSize <= 1500) {
            messageInv = getString(R.string.msginverter) + getString(R.string.a2000);
        } else {
            messageInv = getString(R.string.msginverter) + getString(R.string.aa) + (1000 + inverterSize) + " "+getString(R.string.ww);
        }
        invMsg.setText(messageInv);

        FloatingActionButton share = findViewById(R.id.shareb);
        // extras may be null here when the activity was started without them.
        share.setOnClickListener(new ResultClickListener(Solar_Result.this,extras, balancerNoText, 0));
        // Adding 10 to the system voltage and storing it as a double makes the field show e.g.
        // "34.0" for 24 V. That text becomes the divisor in openVoltageDrop.
        double totalVoltage = Integer.parseInt(requiredVoltageText.getText().toString()) + 10;
        totalVoltageEdit.setText(totalVoltage + "");
    }

    /**
     * Battery count and voltage are read from the views, so the "0" override set for short nights
     * carries through. Amperage is read again from the extras, which must be present or getDouble
     * is called on null. Total watts is count × 12 × amp, e.g. 4 batteries at 100 A give 4800.
     */
    public final void openSolarPanelConnect() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        TextView batteryText = findViewById(R.id.batteryno);
        int requiredVoltage = Integer.parseInt(((TextView) findViewById(R.id.requiredvoltage)).getText().toString());
        int batteryQuantity = Integer.parseInt(batteryText.getText().toString());
        Intent intent1 = new Intent(this, SollarPanelConnect.class);
        intent1.putExtra("Batterykey", batteryQuantity);
        intent1.putExtra("VoltageKey", requiredVoltage);
        intent1.putExtra("solarNokey", DEFAULT_ZERO);
        int batteryAmp = (int) extras.getDouble("batteryAmpKey");
        intent1.putExtra("batteryAmp", batteryAmp);
        int totalWattofallBatteries = batteryQuantity * 12 * batteryAmp;
        intent1.putExtra("totalWattofAllBatteries", totalWattofallBatteries);
        // apply() writes asynchronously; the flag is queued before the next activity starts.
        preferencesEditor.putInt("SolarConnect", 2);
        preferencesEditor.apply();
        startActivity(intent1);

    }


    /**
     * Sends voltage, the distance value from "meterfootKey" and the panel count divided by the
     * editable voltage field as "sollarPannelKey".
     */
    public final void openVoltageDrop() {
        int requiredVoltage = Integer.parseInt(requiredVoltageText.getText().toString());
        Intent intent1 = new Intent(this, VoltageDrop.class);
        intent1.putExtra("inverterVoltageKey2", requiredVoltage);
        intent1.putExtra("meterfootKey", meterFoot);
        int solarPanelSeries;
        try {
            // Integer cast truncates toward zero, e.g. 7 panels over 3.0 gives 2. A blank or
            // non-numeric field throws, and the field is flagged instead of starting the activity.
            // Dividing by 0.0 does not throw; it yields infinity, which casts to
            // Integer.MAX_VALUE.
            solarPanelSeries = (int) ((double) solarPanelCount / Double.parseDouble(totalVoltageEdit.getText().toString()));
            intent1.putExtra("sollarPannelKey", solarPanelSeries);
        } catch (Exception e) {
            totalVoltageEdit.setError(getString(R.string.data));
            totalVoltageEdit.requestFocus();
            return;
        }
        preferencesEditor.putInt("SolarConnect", 2);
        preferencesEditor.apply();
        startActivity(intent1);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Setting "0" on an emptied field fires afterTextChanged again. The text is then
        // non-empty, so the recursion stops after one extra call.
        EditText editText = findViewById(R.id.editTextNumber);
        String watt = editText.getText().toString();
        if (watt.isEmpty()) {
            editText.setText("0");
        }
    }

    /**
     * Sets the manager and adContainer fields and creates a SollarPanelConnect instance only to
     * use its isNetworkConnected helper. An ad is loaded only when adValues is 0 and that check
     * returns true.
     */
    private void preBattryLoadInt(int adValues) {
        solarPanelConnect = new SollarPanelConnect();
        manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        adContainer = findViewById(R.id.adContainerView2);
        if (adValues == 0) {
            boolean isNetworkConnected = solarPanelConnect.isNetworkConnected(this, manager, sharedPreferences);
            if (isNetworkConnected) {
                solarPanelAdLoad();
            }
        }
    }

    /**
     * The view is added to its container and given an adaptive size before loadAd, since AdMob
     * needs a size set before loading. The listener set afterwards gets the card, label and
     * dividers around the ad.
     */
    private void solarPanelAdLoad() {
        admobAdView = new AdView(this);
        admobAdView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");
        adContainer.addView(admobAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize(Solar_Result.this);
        admobAdView.setAdSize(adSize);
//        load ads
        admobAdView.loadAd(adRequest);
        View dividerView = findViewById(R.id.divider121);
        View dividerView2 = findViewById(R.id.divider122);
        TextView adText = findViewById(R.id.adTextheater2);
        CardView adcard2 = findViewById(R.id.adcard2So);
        admobAdView.setAdListener(new BannerAdListener(this,adcard2, adText, dividerView, dividerView2));

    }

    /**
     * Converts the screen width from pixels to dp for the anchored adaptive banner, e.g. 1080 px
     * at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize(Solar_Result activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
