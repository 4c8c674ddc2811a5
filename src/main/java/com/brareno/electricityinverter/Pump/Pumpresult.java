/*
 * Shows the results of a pump sizing calculation passed in intent extras. onCreate applies the
 * theme and locale before inflating the layout, then binds the views. When extras are present, it
 * derives the pump power in hp and kW from the hydraulic power and efficiency. It flags pipe
 * velocity outside 0.9–2.4 m/s with a diameter recommendation and labels the flow by Reynolds
 * number. The panel wattage is computed after that block from pumpKw, and the share button
 * receives the same extras bundle.
 */
package com.brareno.electricityinverter.Pump;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.click.ThemedActivity;
import app.settings.ui.SupportActivityBase;
import app.ui2.PumpNoOpCallback;
import app.ui2.PumpResultReveal;
import app.ui2.ShareClickListener;

import java.text.DecimalFormat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

public class Pumpresult extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public TextView hpText,kwText,efficiencyText,velocityText,pipeWarningText,darcyText,flowRateText,reynoldsText,flowTypeText,panelsText;
    public LinearLayout warningPipeLayout;
    /**
     * These stay 0 when no extras arrive, so the panel line then shows 0 W.
     */
    public double pumpHp =0,pumpKw =0, efficiencyFactor =0;
    public int pipeWarningLevel = 0,reynoldsNumber = 0;
    /**
     * Holds the same recommendation text shown on screen. It stays empty when the velocity is
     * within range or there are no extras.
     */
    public String lastPipeWarning ="";
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme and stored locale are applied before super.onCreate and setContentView so that the
        // inflated views pick them up.
        new ThemedActivity();
        ThemedActivity.applyTheme(this);
        new Language();
        Language.applyStoredLocale(this,this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pumpresult);
        // setDefaultNightMode is process-wide, so this forces light mode for every activity, not
        // only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        PreferenceManager.getDefaultSharedPreferences(this).getInt("adValues", 0);


    if (1 == 0) {
                MobileAds.initialize(this, new PumpNoOpCallback());
                FrameLayout adContainer = findViewById(R.id.adContainerView2);
                adView = new AdView(this);
                adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");
                adContainer.addView(adView);
                CardView adCard = findViewById(R.id.adcardpu);

                final View dividerAbove = findViewById(R.id.divider112);
                final View dividerBelow = findViewById(R.id.divider114);
                final TextView adText = findViewById(R.id.adTextheater3);
                final ProgressBar progressBar = findViewById(R.id.progressBar6);
                AdRequest request = new AdRequest.Builder().build();
                // Determine the screen width (less decorations) to use for the ad width.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // Converts pixels to dp, which the adaptive banner size expects. For example, 1080
                // px at density 2.625 gives 411 dp.
                int adWidth = (int) (widthPixels / density);

                // Get adaptive ad size and set it on the ad view.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
                adView.setAdSize(adSize);
                adView.loadAd(request);
                adView.setAdListener(new PumpResultReveal( this, adText, adCard, progressBar, dividerAbove, dividerBelow ));
    }
        hpText = findViewById(R.id.pumpcardtitle4);
        kwText = findViewById(R.id.pumpcardtitle5);
        efficiencyText = findViewById(R.id.pumpcardtitle6);
        warningPipeLayout = findViewById(R.id.warningpipe);
        velocityText = findViewById(R.id.velocitytext);
        pipeWarningText = findViewById(R.id.pipewarning);
        darcyText = findViewById(R.id.darcy);
        flowRateText = findViewById(R.id.flow);
        reynoldsText = findViewById(R.id.Rynold);
        flowTypeText = findViewById(R.id.flowtype);
        panelsText= findViewById(R.id.panels);
        // May be null. Every derived value and text below is then skipped, but the panel line and
        // share button still run.
        final Bundle extra = getIntent().getExtras();
        @SuppressLint({"MissingInflatedId", "LocalSuppress"}) BottomNavigationView bottomNav = findViewById(R.id.bottomNav);
        bottomNav.setBackgroundColor(Color.TRANSPARENT);
        SupportActivityBase activityBase = new SupportActivityBase();
        activityBase.setupDonateButton(this, this);

        // Missing keys read as 0 from Bundle.getDouble and getFloat. A pumpeff of 0 makes
        // efficiencyFactor Infinity rather than throwing, because the division is in double
        // arithmetic.
        if(extra!=null){
            // The pump power is the hydraulic power divided by the efficiency; for example, 80 %
            // gives 100/80 = 1.25, and 100 % gives 1.0.
            efficiencyFactor = 100/extra.getDouble("pumpeff");
            // 1.341 converts kW to hp; for example, 5 kW at 80 % gives 5 × 1.341 × 1.25 ≈ 8.38 hp.
            pumpHp = extra.getFloat("pumpKWHP")*1.341*efficiencyFactor;

            // Caps output at two fraction digits with locale grouping. For example, 8.3813 shows
            // as 8.38, and 6.25 stays 6.25.
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            hpText.setText(""+df.format(pumpHp)+" "+getString(R.string.hp));

            // The same factor is applied in kW; for example, 5 kW at 80 % gives 6.25 kW.
            pumpKw =  (extra.getFloat("pumpKWHP")*efficiencyFactor);
            kwText.setText(""+df.format(pumpKw)+" "+getString(R.string.kw));
            // The efficiency bypasses df and prints as a raw double, for example 80.0 as "80.0 %".
            efficiencyText.setText(""+extra.getDouble("pumpeff")+" %");
            velocityText.setText(""+df.format(extra.getDouble("velocity"))+" "+getString(R.string.mps));

            try {
                // Both bounds are exclusive. Above 2.4 m/s the text recommends increasing the
                // diameter to incresePipe, below 0.9 it recommends decreasing it, and exactly 2.4
                // or 0.9 hides the warning. For example, 3.0 m/s takes the first branch.
                if (extra.getDouble("velocity") > 2.4) {
                    warningPipeLayout.setVisibility(View.VISIBLE);
                    // The inch figure times 25.4 gives the millimetre alternative. For example, 2
                    // in becomes 50.8 mm.
                    lastPipeWarning =      ""+getString(R.string.rec)+" "+getString(R.string.inc)+" "+getString(R.string.da)+" "+getString(R.string.tt)+" "+df.format(extra.getDouble("incresePipe"))+" "+getString(R.string.inch)+" "+getString(R.string.orr)+" "+df.format(extra.getDouble("incresePipe")* 25.4)+" "+getString(R.string.mm);
                    pipeWarningText.setText(""+getString(R.string.rec)+" "+getString(R.string.inc)+" "+getString(R.string.da)+" "+getString(R.string.tt)+" "+df.format(extra.getDouble("incresePipe"))+" "+getString(R.string.inch)+" "+getString(R.string.orr)+" "+df.format(extra.getDouble("incresePipe")* 25.4)+" "+getString(R.string.mm));
                } else if (extra.getDouble("velocity") < 0.9) {
                    warningPipeLayout.setVisibility(View.VISIBLE);
                    lastPipeWarning =      ""+getString(R.string.rec)+" "+getString(R.string.de)+" "+getString(R.string.da)+" "+getString(R.string.tt)+" "+df.format(extra.getDouble("incresePipe"))+" "+getString(R.string.inch)+" "+getString(R.string.orr)+" "+df.format(extra.getDouble("incresePipe")* 25.4)+" "+getString(R.string.mm);
                    pipeWarningText.setText(""+getString(R.string.rec)+" "+getString(R.string.de)+" "+getString(R.string.da)+" "+getString(R.string.tt)+" "+df.format(extra.getDouble("incresePipe"))+" "+getString(R.string.inch)+" "+getString(R.string.orr)+" "+df.format(extra.getDouble("incresePipe")* 25.4)+" "+getString(R.string.mm));
                } else {
                    warningPipeLayout.setVisibility(View.GONE);
                }
            }
            catch (Exception e){
                // Any exception while building the warning is shown as a short toast with its
                // text, and the rest of onCreate continues.
                Toast.makeText(this,""+e,Toast.LENGTH_SHORT).show();
            }
            darcyText.setText(""+df.format(extra.getDouble("darcy"))+" "+getString(R.string.meter));
            // Keeps up to four decimals, so 0.00347 m³ shows as 0.0035.
            flowRateText.setText(""+formatNumber(extra.getDouble("flowRate"), 4)+" M³");
            // The cast truncates toward zero. For example, 3999.9 becomes 3999 and is then
            // labelled Laminar.
            reynoldsNumber = (int) extra.getDouble("Rynold");
            reynoldsText.setText(""+reynoldsNumber);

            // Only two labels exist: 4000 and above is Turbulent, and anything below is Laminar.
            if (reynoldsNumber >= 4000) {
                flowTypeText.setText("Turbulent");
            } else {
                flowTypeText.setText("Laminar");
            }

        }
        // Converts the pump's kW to watts and adds a 20 % margin. For example, 6.25 kW becomes
        // 6250 W and then 7500 W, shown with no decimals.
        double pumpWatts = pumpKw * 1000;
        double supplyWatts = pumpWatts*1.2;
        panelsText.setText(""+ formatNumber(supplyWatts, 0) +" "+getString(R.string.watt));
        FloatingActionButton sharepump = findViewById(R.id.sharebpump);
        // The listener gets the raw extras bundle, which may be null, rather than the computed
        // texts.
        sharepump.setOnClickListener(new ShareClickListener(this,extra,0));
    }

    /**
     * Uses DecimalFormat's default HALF_EVEN rounding and drops trailing zeros. For example,
     * formatNumber(7500.0, 0) gives "7,500" in an English locale, and formatNumber(2.5, 0) gives
     * "2".
     */
    public static String formatNumber(double number, int decimalPlaces) {
        // Create a DecimalFormat object with the desired format
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(decimalPlaces);
        // Format the double as a string
        return decimalFormat.format(number);
    }

}
