/*
 * Shows the result of the heater calculation passed in as intent extras. The required power in kW
 * is shown as is, in BTU per hour (×3412.14), in watts (×1000) and multiplied by 1.3. Also shown
 * are the target temperature with its symbol and the time in minutes. Numbers are formatted with
 * an English-locale formatter limited to two decimals, and the share button receives the same
 * extras bundle.
 */
package com.brareno.electricityinverter.heater;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.click.NoOpCallback;
import app.click.ThemedActivity;
import app.heater.HeaterResultAdListener;
import app.settings.ui.ShareClickListener;
import app.settings.ui.SupportActivityBase;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.NumberFormat;
import java.util.Locale;

public class HeaterResult extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;
    public TextView noteText;
    public int counter = DEFAULT_INT;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ThemedActivity();
        ThemedActivity.applyTheme(this);
        new Language();
        Language.applyStoredLocale(this, this);
        setContentView(R.layout.activity_heater_result);

        // Process-wide AppCompat setting that keeps every later activity in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        BottomNavigationView bottomNav =  findViewById(R.id.bottomNav);
        bottomNav.setBackgroundColor(Color.TRANSPARENT);
        new SupportActivityBase().setupDonateButton(this, this);
        TextView kw = findViewById(R.id.heatercardtitle4);
        TextView temp = findViewById(R.id.heatercardtitle5);
        TextView watt = findViewById((R.id.hecardtitle6));
        TextView time = findViewById((R.id.heattime));
        TextView panels = findViewById((R.id.heatpanels));
        TextView btukw = findViewById(R.id.heaterBtucardtitle4);
        final FloatingActionButton share = findViewById(R.id.sharebheater);

        MobileAds.initialize(this, new NoOpCallback());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int adValues = prefs.getInt("adValues", 0);
        if(!(1 == 1)) {

            FrameLayout adContainerView = findViewById(R.id.adContainerView2);
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");
            adContainerView.addView(adView);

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
            final LinearLayout adCard= findViewById(R.id.adcardheater22);
            final View dividerBeforeAd= findViewById(R.id.divider90);
            final TextView adText= findViewById(R.id.adTextheater2);
            noteText = findViewById(R.id.textView51);


            final View dividerAfterAd= findViewById(R.id.divider111);
            final ProgressBar progressBar= findViewById(R.id.progressBar8);
                final FrameLayout adFrame = findViewById(R.id.adContainerView2);


                adView.setAdListener(new HeaterResultAdListener(HeaterResult.this, adCard, adText, progressBar, dividerBeforeAd, dividerAfterAd, adFrame));


        } //Ad
        Bundle inputData = getIntent().getExtras();

        // Without extras, the result labels keep their layout text.
        if(inputData != null) {
            // Locale.ENGLISH keeps the dot decimal separator and comma grouping whatever the
            // device locale is, and values are rounded to at most two decimals. For 1.5 kW the
            // labels read "1.5", "5,118.21", "1,500" and "1.95".
            NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);
            formatter.setMaximumFractionDigits(2);
            kw.setText(formatter.format(inputData.getDouble("heaterKW")));
            btukw.setText(formatter.format(inputData.getDouble("heaterKW")  * 3412.14));
            watt.setText(formatter.format(inputData.getDouble("heaterKW")  * 1000));
            // The symbol comes from the extras as a string; a missing key yields the text "null".
            temp.setText(formatter.format(inputData.getDouble("getTemptoHeatTo"))+ " "+inputData.getString("tempSympol"));
            // getTime is read as an int, so a value stored under another type shows as 0.
            time.setText(formatter.format(inputData.getInt("getTime"))+ " "+getString(R.string.mi));
            panels.setText(formatter.format(inputData.getDouble("heaterKW")  * 1.3)+ " " +getString(R.string.kw));

        }

        // The listener is handed the extras bundle as received, which is null when the activity
        // was started without extras.
        share.setOnClickListener(new ShareClickListener(this, inputData, 1));

    }
}
