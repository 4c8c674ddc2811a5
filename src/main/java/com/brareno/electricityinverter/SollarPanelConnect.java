/*
 * Works out how solar panels or batteries should be wired to reach a chosen system voltage and, in
 * MPPT mode, how many panels go in each series string and how many strings run in parallel, then
 * draws the answer as rows of images and cards. onCreate binds the views, restores the last MPPT
 * inputs from default SharedPreferences, and uses the stored "SolarConnect" and "pwmOrMppt" ints
 * plus intent extras to choose panel mode (1), battery mode (2) or battery mode with an immediate
 * calculation (3). readInputsAndCalculate reads the form and hands off to calculateMppt, to the
 * panel-row branches that call addPanelSummaryRow, or to calculateBatteryLayout. The methods share
 * state through public fields such as panelCount, panelWattage, totalPanels, panelsInSeries and
 * the loop counter stepCounter, so a calculation can depend on values left by earlier parsing.
 * Editing the battery amp field runs afterTextChanged, which derives the battery count through
 * adjustPanelCount.
 */
package com.brareno.electricityinverter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.click.ActionClickListener;
import app.click.ActionClickListener3;
import app.click.ClickToggleListener;
import app.click.InfoShareClickListener;
import app.click.MainClickListener;
import app.click.OnClickHandler;
import app.click.PanelCountdownTask;
import app.click.PanelTouchListener;
import app.click.RadioSelectionListener;
import app.click.SolarInfoClickListener;
import app.click.SolarPanelActionListener;
import app.click.SolarPanelTimeListener;
import app.click.SolarPanelToggleListener;
import app.click.ThemedActivity;
import app.click.ToolbarClickListener;
import app.settings.ui.SupportActivityBase;
import tasks.IndexedRunnable;
import com.brareno.electricityinverter.Requirment.Solar_Requirments;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.Settings.Support;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import dialog.DialogHelper;

import java.util.Objects;

/**
 * The activity is its own TextWatcher and is registered only on batteryAmpField in onCreate.
 * afterTextChanged therefore runs for every change to the amp text, including setText calls made
 * from code.
 */
public class SollarPanelConnect extends AppCompatActivity implements TextWatcher {
    /**
     * DEFAULT_MODE serves as a plain zero: the default for stored strings, the postDelayed delay,
     * the voltage and label of header rows, and the lower bound in the MPPT positivity checks.
     */
    public static final int DEFAULT_MODE = 0;
    public LinearLayout batteryAmpLayout;
    public TextInputEditText batteryAmpField;
    /**
     * Amp rating from the "batteryAmp" extra in battery mode; onCreate and prepareCalculation
     * write it back into batteryAmpField.
     */
    public int batteryAmp;
    public RadioButton v2Radio;
    public RadioButton v6Radio;
    public ConnectivityManager connectivityManager;
    /**
     * Filled from the "solarWattKey", "solarNokey" and "VoltageKey" extras. calculateMppt can
     * overwrite solarCount from preferences, and a positive solarCount there replaces the panel
     * total computed from controller wattage.
     */
    public int solarWatt, solarCount, voltageKey;
    /**
     * Controller wattage and voltage from the "mpptwatage" and "mppttvoltage" extras, read here
     * only to prefill the MPPT fields when pwmOrMppt is 1.
     */
    public int mpptWattage;
    public float mpptVoltage;
    public AdView adView;
    public CardView inverterTypeCard, warningCard;
    /**
     * Default SharedPreferences, holding the mode flags and the saved MPPT inputs.
     */
    public SharedPreferences prefs;
    public Spinner voltageSpinner;
    public FloatingActionButton shareButton, showButton;
    public TextView warningText, mpptFirstInfo, efficiencyValue, panelNumberValue, panelVoltageValue, rowsNumberValue, panelsPerStringValue, powerValue;
    /**
     * Extras captured once in onCreate. afterTextChanged and adjustPanelCount read this copy,
     * while the other methods call getIntent().getExtras() again.
     */
    public Bundle intentExtras;
    /**
     * Header-row images: pwmImage heads battery layouts, pwmConImage heads panel layouts, and
     * inverterImage heads each strip drawn by showPanelStrip.
     */
    public int pwmImage = R.mipmap.pwm;
    public int pwmConImage = R.mipmap.pwmcon, inverterImage = R.mipmap.inverter;
    /**
     * stepCounter is a shared loop counter; the layout loops leave it one past their last row, and
     * calculateMppt uses its final value to number the last string. tableCleared is reset to zero
     * by readInputsAndCalculate and set to 1 once afterTextChanged has cleared the panel table.
     * spinnerInitialized becomes 1 after the first amp edit locks the spinner.
     */
    public int selectedPanelCount = 0, stepCounter = 1, typedPanelCount, tableCleared, spinnerInitialized = 0;
    public EditText panelsNumberField;
    /**
     * totalPanels is the MPPT panel total being adjusted. panelWattage and panelCount hold the
     * last parse of the watt and count fields outside MPPT mode: unparsable watt text leaves
     * panelWattage at its previous value, while an unparsable count resets panelCount to zero.
     */
    public int totalPanels = 0, panelWattage = 0, panelCount = 0;
    /**
     * panelWattValue and minVoltageValue are parsed MPPT fields; nominalVoltage is the 12 that
     * adjustPanelCount divides total battery watts by.
     */
    public int panelWattValue = 0, minVoltageValue = 0, nominalVoltage = 12;
    /**
     * Set to 12, 24, 48, 96 or 120 by the spinner listener; afterTextChanged falls back to the
     * "VoltageKey" extra while it is still zero.
     */
    public int systemVoltage = 0;
    /**
     * Panels per series string. It is a float because calculateMppt derives it with floating
     * division and steps it by 1.0f.
     */
    public float panelsInSeries = 0;
    /**
     * updateInverterMode makes rowPanelsView visible; resultView is the MPPT result screen that
     * onBackPressed checks before finishing.
     */
    public View rowPanelsView, resultView, normalLayout, mpptLayout;
    /**
     * mpptCheckBox selects the MPPT path in readInputsAndCalculate and updateInverterMode, which
     * keep normalCheckBox in the opposite state.
     */
    public CheckBox normalCheckBox, mpptCheckBox;
    /**
     * panelRowsTable (lin_layout) holds the panel and battery rows and the MPPT header rows,
     * inverterRowsTable (lin_layout2) holds the MPPT panel strips, and the two number tables hold
     * the per-string cards.
     */
    public TableLayout panelRowsTable, inverterRowsTable, panelNumberTable, panelNumberTable2;
    /**
     * typedPanelVoltage is the parsed panel voltage that addMpptResultCard multiplies by the
     * string length; totalBatteryWatt comes from the "totalWattofAllBatteries" extra.
     */
    public double typedPanelVoltage = 0, totalBatteryWatt = 0;
    /**
     * Controller wattage after the efficiency slider is applied; calculateMppt compares total
     * panel watts against 1.2 times this value.
     */
    public double pMaxValue = 0;
    public int mpptMaxVoltageValue = 0;
    public ProgressBar loadingBar;
    public EditText mpptMaxVoltageField;
    public EditText mpptMinVoltageField;
    public EditText mpptWattageField;
    public EditText panelWattageField;
    public EditText panelVoltageField;
    public Slider efficiencySlider;
    /**
     * Panel row images grouped by system voltage; in each panel-mode loop one image of a pair
     * draws the earlier rows and the other draws the final row.
     */
    public int panelImageDefault = R.drawable.solar121, sys24FirstImage = R.drawable.sys24first, sys24SecondImage = R.drawable.sys242;
    public int solar48FirstImage = R.drawable.solar48first, solar48EndImage = R.drawable.solar48end, solar96StartImage = R.drawable.solar96start, solar96EndImage = R.drawable.solar96end, solar120End10Image = R.drawable.solar120end10, solar120Start10Image = R.drawable.solar120start10;
    public int solar120StartImage = R.drawable.solar120start, solar120EndImage = R.drawable.solar120end;
    /**
     * Battery images named by string length, such as battery8Image for 8 batteries per string;
     * battery1Image is used when one battery forms a row.
     */
    public int battery1Image = R.drawable.batery1, battery2Image = R.drawable.batery2, battery6Image = R.drawable.batery6, battery4Image = R.drawable.batery4;
    public int battery12Image = R.drawable.batery12, battery8Image = R.drawable.batery8, battery24Image = R.drawable.batery24, battery16Image = R.drawable.batery16;
    public int battery48Image = R.drawable.batery48, battery60Image = R.drawable.batery60, battery20Image = R.drawable.batery20, battery10Image = R.drawable.batery10, battery5Image = R.drawable.batery5;
    public int panelImage12 = R.drawable.sollar12a, rowPanelImage = R.drawable.rowpanel;
    public EditText wattField;
    public int savedSliderValue;
    /**
     * Module-voltage radios for 12, 24 and 48 V. minRadio switches calculateMppt to a single
     * string that just reaches the minimum voltage.
     */
    public RadioButton solarVoltage12Radio, solarVoltage24Radio, solarVoltage48Radio, minRadio;
    /**
     * Last values typed into the five MPPT fields, restored from preferences under the keys that
     * readInputsAndCalculate writes.
     */
    public String savedMaxVoltage, savedMinVoltage, savedMaxPower, savedPanelPower, savedPanelVoltage;
    /**
     * Used to show the keyboard after a validation failure.
     */
    public Settings settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme and stored locale are applied before super.onCreate and setContentView, so
        // anything they change is in place when the layout is inflated.
        new ThemedActivity().applyTheme(this);
        // This instance is handed to the RadioSelectionListener further down; the locale call
        // itself is static.
        Language language = new Language();
        Language.applyStoredLocale(this, this);
        super.onCreate(savedInstanceState);

        // setDefaultNightMode is process-wide, so this forces light mode for every AppCompat
        // activity, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_sollar_panel_connect);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        minRadio = findViewById(R.id.min);
        v2Radio = findViewById(R.id.v2);
        voltageSpinner = findViewById(R.id.voltagespin);
        v6Radio = findViewById(R.id.v6);
        intentExtras = getIntent().getExtras();
        settings = new Settings();
        batteryAmpLayout = findViewById(R.id.batterAmpLayout);
        // The amp row stays hidden unless the battery branch below shows it.
        batteryAmpLayout.setVisibility(View.GONE);
        batteryAmpField = findViewById(R.id.ampField);
        batteryAmpField.addTextChangedListener(this);
        Toolbar myToolbar = findViewById(R.id.solartoolbar2);
        setSupportActionBar(myToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        myToolbar.setNavigationOnClickListener(new ClickToggleListener(this, 0));
        myToolbar.setOnClickListener(new SolarPanelToggleListener(this, 0));
        panelsNumberField = findViewById(R.id.pannlesNumber);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();
        // Kept for updateInverterMode, which passes it to isNetworkConnected.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNav);
        bottomNavigationView.setBackgroundColor(Color.TRANSPARENT);
        efficiencySlider = findViewById(R.id.Slider2);
        wattField = findViewById(R.id.wattField);
        warningText = findViewById(R.id.warningtext);
        SupportActivityBase csa = new SupportActivityBase();
        csa.setupDonateButton(SollarPanelConnect.this, this);
        warningCard = findViewById(R.id.warnc);
        panelsPerStringValue = findViewById(R.id.pannelspr);
        panelNumberValue = findViewById(R.id.panelnumberf);
        rowsNumberValue = findViewById(R.id.rowsnoval);
        inverterTypeCard = findViewById(R.id.invertertypecard);
        mpptCheckBox = findViewById(R.id.invertercheckbox);
        normalCheckBox = findViewById(R.id.invertercheckbox2);
        normalLayout = findViewById(R.id.normalLayout);
        mpptLayout = findViewById(R.id.mpptLayout2);
        panelRowsTable = findViewById(R.id.lin_layout);
        inverterRowsTable = findViewById(R.id.lin_layout2);
        panelNumberTable = findViewById(R.id.number);
        panelNumberTable2 = findViewById(R.id.number2);
        rowPanelsView = findViewById(R.id.rowPanels);
        mpptMaxVoltageField = findViewById(R.id.mpptmaxVoltage);
        mpptMinVoltageField = findViewById(R.id.mpptminVoltage);
        mpptWattageField = findViewById(R.id.mpptwattage);
        panelWattageField = findViewById(R.id.PannelWattageText);
        panelVoltageField = findViewById(R.id.PannelvoltageText);
        panelVoltageValue = findViewById(R.id.pannelvoltVal);
        powerValue = findViewById(R.id.powerVal);
        resultView = findViewById(R.id.result);
        showButton = findViewById(R.id.show);
        shareButton = findViewById(R.id.share3);
        mpptFirstInfo = findViewById(R.id.mpptfirstInfo);
        efficiencyValue = findViewById(R.id.effVal);
        efficiencySlider.setOnTouchListener(new PanelTouchListener(this));
        inverterRowsTable.setOnClickListener(new ClickToggleListener(this, 1));
        showButton.setOnClickListener(new ActionClickListener(4, this));
        // A default of 80 is set first and replaced a few lines down by the saved "slider2" value,
        // whose own default is also 80.
        efficiencySlider.setValue(80);
        new Solar_Requirments();
        Solar_Requirments.tintSliderTrack(efficiencySlider);
        // The MPPT inputs come back as raw strings with "0" as the default; panel voltage is
        // stored under "spanelVoltage".
        savedMaxVoltage = prefs.getString("maxVoltage", DEFAULT_MODE + "");
        mpptMaxVoltageField.setText(savedMaxVoltage + "");
        savedMinVoltage = prefs.getString("minVoltage", DEFAULT_MODE + "");
        mpptMinVoltageField.setText(savedMinVoltage + "");
        savedMaxPower = prefs.getString("pMax", DEFAULT_MODE + "");
        mpptWattageField.setText(savedMaxPower + "");
        savedPanelPower = prefs.getString("panelPower", DEFAULT_MODE + "");
        panelWattageField.setText(savedPanelPower + "");
        savedPanelVoltage = prefs.getString("spanelVoltage", DEFAULT_MODE + "");
        panelVoltageField.setText(savedPanelVoltage + "");
        savedSliderValue = prefs.getInt("slider2", 80);
        efficiencySlider.setValue(savedSliderValue);
        efficiencyValue.setText(savedSliderValue + "%");
        new Solar_Requirments();
        Solar_Requirments.tintSliderTrack(efficiencySlider);
        shareButton.setOnClickListener(new InfoShareClickListener(this, 1));
        mpptFirstInfo.setOnClickListener(new SolarInfoClickListener(this, 1));
        // SolarConnect picks the mode (1 panels, 2 batteries, 3 batteries with an immediate
        // calculation) and pwmOrMppt picks the panel sub-mode. Unset keys give 1 and 0, which
        // leads to plain panel mode.
        int solarConnect = prefs.getInt("SolarConnect", 1);
        int pwmOrMppt = prefs.getInt("pwmOrMppt", 0);
        solarVoltage12Radio = findViewById(R.id.solarVoltage12);
        solarVoltage24Radio = findViewById(R.id.solarVoltage24);
        solarVoltage48Radio = findViewById(R.id.solarVoltage48);
        // Battery mode hides the inverter card and prefills the form from the battery extras;
        // nothing is filled when the activity was started without extras.
        if (solarConnect == 2) {
            inverterTypeCard.setVisibility(View.GONE);
            Bundle batteryBundle = getIntent().getExtras();
            if (batteryBundle != null) {
                int systemVoltage = batteryBundle.getInt("VoltageKey");
                // Only 12, 24 and 48 map to spinner positions 0, 1 and 2; any other VoltageKey
                // leaves the spinner unchanged. For 24 and 48 the 12 V radio stays checked while
                // the higher radios are enabled.
                switch (systemVoltage) {
                    case 12:
                        try {
                            voltageSpinner.setSelection(0, false);
                            solarVoltage12Radio.setChecked(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 24:
                        try {
                            voltageSpinner.setSelection(1, false);
                            solarVoltage12Radio.setChecked(true);
                            solarVoltage24Radio.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 48:
                        try {
                            voltageSpinner.setSelection(2, false);
                            solarVoltage12Radio.setChecked(true);
                            solarVoltage24Radio.setEnabled(true);
                            solarVoltage48Radio.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // The "Batterykey" extra prefills the count; afterTextChanged may replace it as
                // soon as the amp text is set.
                int numberOfBatteries = batteryBundle.getInt("Batterykey");
                panelsNumberField = findViewById(R.id.pannlesNumber);
                // Setting the count field does not reach afterTextChanged, because the watcher is
                // on the amp field only.
                panelsNumberField.setText(numberOfBatteries + "");
                batteryAmpLayout.setVisibility(View.VISIBLE);
                batteryAmp = batteryBundle.getInt("batteryAmp");
                // This setText runs afterTextChanged synchronously. That call adopts VoltageKey as
                // systemVoltage if it is still zero, clears the result table once, locks the
                // spinner and count field, and may recompute the count through adjustPanelCount.
                // For example, 4800 watts and 100 A with the 12 V radio on a 24 V system give
                // ceil(4800 / 12 / 100) = 4, already a multiple of 2.
                batteryAmpField.setText(batteryAmp + "");
                panelRowsTable.removeAllViews();
                loadingBar = findViewById(R.id.progressBar5);
                loadingBar.setVisibility(View.VISIBLE);
                // A zero-delay post on the main-thread Handler queues the IndexedRunnable behind
                // the current work, so it runs after onCreate has returned; the progress bar is
                // shown before that.
                new Handler().postDelayed(new IndexedRunnable(2, this), DEFAULT_MODE);
            }
        } else if (solarConnect == 1 && pwmOrMppt == 2) {
            Bundle solarBundle = getIntent().getExtras();
            if (solarBundle != null) {
                solarCount = solarBundle.getInt("solarNokey");
                solarWatt = solarBundle.getInt("solarWattKey");
                voltageKey = solarBundle.getInt("VoltageKey");
                panelsNumberField = findViewById(R.id.pannlesNumber);
                panelsNumberField.setText(solarCount + "");
                wattField.setText(solarWatt + "");
                try {
                    // For 24 and 48 the matching module radio is checked and given
                    // R.drawable.test, and the 12 V radio is passed to
                    // Language.resetButtonBackgrounds. Any exception from this block is swallowed.
                    switch (voltageKey) {
                        case 12:
                            voltageSpinner.setSelection(0, false);
                            solarVoltage12Radio.setChecked(true);
                            break;
                        case 24:
                            voltageSpinner.setSelection(1, false);
                            solarVoltage24Radio.setChecked(true);
                            solarVoltage24Radio.setBackgroundResource(R.drawable.test);
                            Language.resetButtonBackgrounds(new RadioButton[]{solarVoltage12Radio});
                            solarVoltage24Radio.setEnabled(true);
                            break;
                        case 48:
                            voltageSpinner.setSelection(2, false);
                            solarVoltage48Radio.setChecked(true);
                            solarVoltage48Radio.setBackgroundResource(R.drawable.test);
                            Language.resetButtonBackgrounds(new RadioButton[]{solarVoltage12Radio});
                            solarVoltage24Radio.setEnabled(true);
                            solarVoltage48Radio.setEnabled(true);
                            break;
                    }
                } catch (Exception e) {
                }
                ((TableLayout) findViewById(R.id.lin_layout)).removeAllViews();
                // All three result tables are emptied before the delayed runnable is posted, so it
                // starts from a blank layout.
                panelNumberTable.removeAllViews();
                panelNumberTable2.removeAllViews();
                loadingBar = findViewById(R.id.progressBar5);
                loadingBar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new IndexedRunnable(2, this), DEFAULT_MODE);
            }
        } else if (pwmOrMppt == 1) {
            warningCard.setVisibility(View.VISIBLE);
            mpptCheckBox.setChecked(true);
            normalCheckBox.setChecked(false);
            updateInverterMode();
            Bundle mpptBundle = getIntent().getExtras();
            if (mpptBundle != null) {
                solarCount = mpptBundle.getInt("solarNokey");
                solarWatt = mpptBundle.getInt("solarWattKey");
                voltageKey = mpptBundle.getInt("VoltageKey");
                mpptWattage = mpptBundle.getInt("mpptwatage");
                mpptVoltage = mpptBundle.getFloat("mppttvoltage");
                double chargeController = mpptBundle.getDouble("ChargeController");
                // The warning totals the panel watts (4 panels of 300 W give 1200) and appends the
                // "ChargeController" extra as a double.
                warningText.setText("" + getString(R.string.asdas) + ". " + getString(R.string.gdfg) + " "
                        + (solarWatt * solarCount) + " " + getString(R.string.watt) + ". "
                        + getString(R.string.hh) + " " + chargeController + " " + getString(R.string.ampere));
            }
            // These prefills run even without extras, in which case all five fields show zero and
            // the positivity checks in readInputsAndCalculate reject them. They also replace the
            // values restored from preferences above.
            mpptWattageField.setText("" + mpptWattage);
            panelWattageField.setText("" + solarWatt);
            // Maximum voltage is estimated at 16.5 V per 150 W and truncated: 3000 / 150 × 16.5 =
            // 330. Panel voltage uses the same ratio without truncation, so 300 W shows 33.0.
            mpptMaxVoltageField.setText("" + (int) (mpptWattage / 150.0 * 16.5));
            panelVoltageField.setText("" + (double) (solarWatt / 150.0F) * 16.5);
            // The cast applies to mpptVoltage before the division, so this is integer halving:
            // 145.7 becomes 145 and then 72.
            mpptMinVoltageField.setText("" + (int) mpptVoltage / 2);
        }
        // The stored ad setting is read, but ads are treated as disabled.
        prefs.getInt("adValues", 0);
        boolean isAdsOn = true;
        if (!isAdsOn) {
            FrameLayout adContainerView = findViewById(R.id.ad_view_container3);
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");
            adContainerView.addView(adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            Display display = SollarPanelConnect.this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Banner width in dp is pixels divided by density; 1080 px at density 3.0 gives 360.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            FrameLayout frameLayout = findViewById(R.id.ad_view_container3);
            View divider119 = findViewById(R.id.divider119);
            View divider120 = findViewById(R.id.divider120);
            ProgressBar progressBar13 = findViewById(R.id.progressBar13);
            TextView adTextView = findViewById(R.id.adTextheater7);
            CardView adCard = findViewById(R.id.adcard);
            adView.setAdListener(new PanelCountdownTask(SollarPanelConnect.this, adCard, progressBar13, adTextView, divider119, divider120, frameLayout));
        } else {
            // Because isAdsOn is fixed to true, this is the branch that runs, so the ad card is
            // hidden.
            CardView adcard = findViewById(R.id.adcard);
            adcard.setVisibility(View.GONE);
        }
        RadioGroup voltageGroup = findViewById(R.id.voltageGroup);
        // The result button gets SolarPanelActionListener with index 1; v6Radio below gets the
        // same type with index 0.
        FloatingActionButton result = findViewById(R.id.SoalrResult);
        result.setOnClickListener(new SolarPanelActionListener(this, 1));
        // Spinner positions 0 to 4 set systemVoltage to 12, 24, 48, 96 and 120, and each choice
        // hides the old result. Position 0 allows only the 12 V radio and checks it. Positions 1
        // and 4 allow 12 V and 24 V and move a checked 48 V radio to 24 V. Positions 2 and 3
        // enable all three radios.
        voltageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                switch (position) {
                    case 0:
                        try {
                            solarVoltage12Radio.setChecked(true);
                            solarVoltage12Radio.setEnabled(true);
                            solarVoltage24Radio.setEnabled(false);
                            solarVoltage48Radio.setEnabled(false);
                            hidePanelResults();
                            systemVoltage = 12;
                        } catch (Exception e) {
                        }
                        break;
                    case 1:
                        try {
                            hidePanelResults();
                            systemVoltage = 24;
                            if (solarVoltage48Radio.isChecked()) {
                                solarVoltage24Radio.setChecked(true);
                            }
                            solarVoltage12Radio.setEnabled(true);
                            solarVoltage24Radio.setEnabled(true);
                            solarVoltage48Radio.setEnabled(false);
                        } catch (Exception e) {
                        }
                        break;
                    case 2:
                        try {
                            hidePanelResults();
                            systemVoltage = 48;
                            solarVoltage12Radio.setEnabled(true);
                            solarVoltage24Radio.setEnabled(true);
                            solarVoltage48Radio.setEnabled(true);
                        } catch (Exception e) {
                        }
                        break;
                    case 3:
                        try {
                            hidePanelResults();
                            systemVoltage = 96;
                            solarVoltage12Radio.setEnabled(true);
                            solarVoltage24Radio.setEnabled(true);
                            solarVoltage48Radio.setEnabled(true);
                        } catch (Exception e) {
                        }
                        break;
                    case 4:
                        try {
                            hidePanelResults();
                            systemVoltage = 120;
                            if (solarVoltage48Radio.isChecked()) {
                                solarVoltage24Radio.setChecked(true);
                            }
                            solarVoltage12Radio.setEnabled(true);
                            solarVoltage24Radio.setEnabled(true);
                            solarVoltage48Radio.setEnabled(false);
                        } catch (Exception e) {
                        }
                        break;
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        RadioSelectionListener radioListener = new RadioSelectionListener(this, language, 0);
        voltageGroup.setOnCheckedChangeListener(radioListener);
        DialogHelper dh = new DialogHelper();
        // The intro dialog appears only when the stored "solarmessageoff" flag reads 1; the same
        // key is passed to showMessage in both modes.
        int checkData = dh.readFlag(SollarPanelConnect.this, "solarmessageoff");
        if (solarConnect == 1) {
            if (checkData == 1) {
                String solarMessage = getString(R.string.solarMainMsg);
                String solarTitle = getString(R.string.solar_panels_connection);
                DialogHelper dh1 = new DialogHelper();
                dh1.showMessage(SollarPanelConnect.this, solarMessage, solarTitle, "solarmessageoff");
            }
            // Panel mode gives the checkboxes click listeners, shows the panel wattage row, sets
            // 70 px top padding, switches labels to solar wording and hides the v2 and v6 radios,
            // which setBatteryLabels shows again.
            mpptCheckBox.setOnClickListener(new SolarPanelTimeListener(this, 1));
            normalCheckBox.setOnClickListener(new SolarPanelToggleListener(this, 1));
            findViewById(R.id.panelWatLayout).setVisibility(View.VISIBLE);
            ((ScrollView) findViewById(R.id.scrol)).setPadding(0, 70, 0, 10);
            ((TextView) findViewById(R.id.textView11)).setText(getString(R.string.solar_panels_connection));
            ((TextView) findViewById(R.id.textView12)).setText(getString(R.string.number_of_solar_panels));
            ((TextView) findViewById(R.id.textView14)).setText(getString(R.string.watt_of_each_panel));
            ((TextView) findViewById(R.id.textView13)).setText(getString(R.string.watt));
            ((TextView) findViewById(R.id.textView1440)).setText(getString(R.string.watt));
            ((TextView) findViewById(R.id.textView15)).setText(getString(R.string.voltage_of_required_system));
            ((TextView) findViewById(R.id.textView16)).setText(getString(R.string.voltage_of_solar_panels));
            ((RadioButton) findViewById(R.id.v2)).setVisibility(View.GONE);
            ((RadioButton) findViewById(R.id.v6)).setVisibility(View.GONE);
        } else if (solarConnect == 2) {
            if (checkData == 1) {
                String line2 = getString(R.string.wewe);
                String batteryMessage = line2 + getString(R.string.batteryMainmsg);
                String batteryTitle = getString(R.string.batteryTitle);
                DialogHelper dh2 = new DialogHelper();
                dh2.showMessage(SollarPanelConnect.this, batteryMessage, batteryTitle, "solarmessageoff");
            }
            // Battery mode switches every label to battery wording.
            setBatteryLabels();
        } else if (solarConnect == 3) {
            // Mode 3 relabels and then calculates straight away. Unless the MPPT box is checked,
            // this call only parses the fields and clears the panel table, because drawing in
            // readInputsAndCalculate needs SolarConnect 1 or 2.
            setBatteryLabels();
            readInputsAndCalculate();
        }
        ((TextView) findViewById(R.id.textView40)).setOnClickListener(new InfoShareClickListener(this, 0));
        ((TextView) findViewById(R.id.firstInfo)).setOnClickListener(new SolarInfoClickListener(this, 0));
        ((TextView) findViewById(R.id.textView41)).setOnClickListener(new OnClickHandler(5, this));
        v2Radio.setOnClickListener(new MainClickListener(this, 5));
        v6Radio.setOnClickListener(new SolarPanelActionListener(this, 0));
        solarVoltage12Radio.setOnClickListener(new ToolbarClickListener(this, 6));
        solarVoltage48Radio.setOnClickListener(new ActionClickListener3(5, this));
        solarVoltage24Radio.setOnClickListener(new SolarPanelTimeListener(this, 0));
    }

    /**
     * Turns the form into battery input. The inverter card and panel wattage row are hidden, the
     * top padding drops to 0, titles and labels switch to battery strings, and the v2 and v6
     * radios become visible.
     */
    public final void setBatteryLabels() {
        TextView batteryTitle = findViewById(R.id.textView11);
        TextView batteryCountLabel = findViewById(R.id.textView12);
        TextView batteryAmpLabel = findViewById(R.id.textView14);
        TextView batteryChargeLabel = findViewById(R.id.textView13);
        TextView batteryChargeAltLabel = findViewById(R.id.textView1440);
        TextView systemVoltageLabel = findViewById(R.id.textView15);
        TextView batteryVoltageLabel = findViewById(R.id.textView16);
        RadioButton radio2 = findViewById(R.id.v2);
        RadioButton radio6 = findViewById(R.id.v6);
        inverterTypeCard.setVisibility(View.GONE);
        ScrollView scrollView = findViewById(R.id.scrol);
        scrollView.setPadding(0, 0, 0, 10);
        findViewById(R.id.panelWatLayout).setVisibility(View.GONE);
        batteryTitle.setText(R.string.batteryTitle);
        batteryCountLabel.setText(R.string.batNo);
        batteryAmpLabel.setText(R.string.ampBattery);
        batteryChargeLabel.setText(R.string.ampofbat);
        batteryChargeAltLabel.setText(R.string.ampofbat);
        systemVoltageLabel.setText(R.string.sysVoltage);
        batteryVoltageLabel.setText(getString(R.string.batteryVoltage));
        radio2.setVisibility(View.VISIBLE);
        radio6.setVisibility(View.VISIBLE);
    }

    /**
     * Switches between the MPPT form and the normal layout according to mpptCheckBox. All four
     * result tables are emptied first, so no earlier result stays on screen.
     */
    public final void updateInverterMode() {
        panelRowsTable.removeAllViews();
        inverterRowsTable.removeAllViews();
        panelNumberTable.removeAllViews();
        panelNumberTable2.removeAllViews();
        rowPanelsView.setVisibility(View.VISIBLE);
        TableLayout tableToClear;
        if (mpptCheckBox.isChecked()) {
            normalCheckBox.setChecked(false);
            // isNetworkConnected returns false only on one of its exception paths. In that case,
            // without a rewarded ad, the connection dialog is shown, the boxes flip back to
            // normal, and the method returns before any layout change. With a rewarded ad,
            // Support.decrementRewardedAds is called and the MPPT form opens.
            if (!isNetworkConnected(this, connectivityManager, prefs)) {
                if (!new Main().hasRewardedAd(this)) {
                    DialogHelper dh = new DialogHelper();
                    dh.showConnectionDialog(this, this);
                    mpptCheckBox.setChecked(false);
                    normalCheckBox.setChecked(true);
                    return;
                }
                new Support().decrementRewardedAds(this);
            }
            // The MPPT form rotates in from 180 degrees while the result and normal layouts are
            // hidden.
            animateRotateIn(mpptLayout, 180);
            resultView.setVisibility(View.GONE);
            normalLayout.setVisibility(View.GONE);
            mpptLayout.setVisibility(View.VISIBLE);
            panelRowsTable.removeAllViews();
            panelNumberTable.removeAllViews();
            panelNumberTable.setVisibility(View.VISIBLE);
            panelNumberTable2.setVisibility(View.VISIBLE);
            tableToClear = panelNumberTable2;
        } else {
            normalCheckBox.setChecked(true);
            resultView.setVisibility(View.GONE);
            animateRotateIn(normalLayout, -180);
            normalLayout.setVisibility(View.VISIBLE);
            mpptLayout.setVisibility(View.GONE);
            panelNumberTable.removeAllViews();
            panelNumberTable.setVisibility(View.GONE);
            panelNumberTable2.removeAllViews();
            panelNumberTable2.setVisibility(View.GONE);
            tableToClear = panelRowsTable;
        }
        tableToClear.removeAllViews();
    }

    /**
     * Reads the form and starts the matching calculation. With mpptCheckBox checked, it saves and
     * validates the five MPPT fields and calls calculateMppt only when every parsed value is
     * positive. Otherwise it parses count and wattage and, depending on SolarConnect, draws panel
     * rows here or delegates to calculateBatteryLayout.
     */
    public final void readInputsAndCalculate() {
        // Resetting tableCleared lets the next amp edit clear the panel table again.
        tableCleared = DEFAULT_MODE;
        String maxVoltageLabel;
        if (mpptCheckBox.isChecked()) {
            // Inputs are saved before validation, so even rejected text comes back on the next
            // launch.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("maxVoltage", mpptMaxVoltageField.getText().toString());
            editor.putString("minVoltage", mpptMinVoltageField.getText().toString());
            editor.putString("pMax", mpptWattageField.getText().toString());
            editor.putString("panelPower", panelWattageField.getText().toString());
            editor.putString("spanelVoltage", panelVoltageField.getText().toString());
            editor.putInt("slider2", (int) efficiencySlider.getValue());
            editor.apply();
            // Empty text or "0" puts "0" in the field, zeroes the value, and focuses the field
            // with the keyboard up. Text that fails to parse, such as "12.5", leaves the value
            // from the previous call.
            if (mpptMaxVoltageField.getText().toString().isEmpty() || mpptMaxVoltageField.getText().toString().equals("0")) {
                mpptMaxVoltageField.setText("0");
                mpptMaxVoltageValue = DEFAULT_MODE;
                mpptMaxVoltageField.requestFocus();
                settings.showKeyboard(this);
            } else {
                try {
                    mpptMaxVoltageValue = Integer.parseInt(mpptMaxVoltageField.getText().toString());
                } catch (Exception e) {
                }
            }
            if (mpptMinVoltageField.getText().toString().isEmpty() || mpptMinVoltageField.getText().toString().equals("0")) {
                mpptMinVoltageField.setText("0");
                minVoltageValue = DEFAULT_MODE;
                mpptMinVoltageField.requestFocus();
                settings.showKeyboard(this);
            } else {
                try {
                    minVoltageValue = Integer.parseInt(mpptMinVoltageField.getText().toString());
                } catch (Exception e) {
                }
                // A minimum above the maximum is flagged and the field is reset to "0", but
                // minVoltageValue keeps the parsed number, so the later checks and calculateMppt
                // see the conflict again.
                if (minVoltageValue > mpptMaxVoltageValue) {
                    mpptMinVoltageField.setError(getString(R.string.kkk));
                    mpptMinVoltageField.setText("0");
                    mpptMinVoltageField.requestFocus();
                    settings.showKeyboard(this);
                    panelRowsTable.removeAllViews();
                    panelNumberTable.removeAllViews();
                    panelNumberTable2.removeAllViews();
                }
            }
            try {
                mpptMaxVoltageValue = Integer.parseInt(mpptMaxVoltageField.getText().toString());
            } catch (Exception e) {
            }
            if (mpptWattageField.getText().toString().isEmpty() || mpptWattageField.getText().toString().equals("0")) {
                mpptWattageField.setText("0");
                pMaxValue = DEFAULT_MODE;
                mpptWattageField.requestFocus();
                settings.showKeyboard(this);
            } else {
                try {
                    // The wattage is scaled by the efficiency slider: 3000 typed at 80 gives 3000
                    // / 100 = 30.0, then 30.0 × 80 = 2400, truncated to an int.
                    pMaxValue = Integer.parseInt(mpptWattageField.getText().toString());
                    pMaxValue = (int) (efficiencySlider.getValue() * (pMaxValue / 100));
                } catch (Exception e) {
                }
            }
            if (panelWattageField.getText().toString().isEmpty() || panelWattageField.getText().toString().equals("0")) {
                panelWattageField.setText("0");
                panelWattValue = DEFAULT_MODE;
                panelWattageField.requestFocus();
                settings.showKeyboard(this);
            } else {
                try {
                    panelWattValue = Integer.parseInt(panelWattageField.getText().toString());
                } catch (Exception e) {
                }
            }
            // A lone "." is treated as empty, since it would not parse as a double.
            if (panelVoltageField.getText().toString().isEmpty() || panelVoltageField.getText().toString().equals("0") || panelVoltageField.getText().toString().equals(".")) {
                panelVoltageField.setText("0");
                typedPanelVoltage = DEFAULT_MODE;
                panelVoltageField.requestFocus();
                settings.showKeyboard(this);
            } else {
                try {
                    typedPanelVoltage = Double.parseDouble(panelVoltageField.getText().toString());
                } catch (Exception e) {
                }
            }
            // calculateMppt runs only when all five values are positive; the keyboard is then
            // hidden.
            if (mpptMaxVoltageValue > DEFAULT_MODE && minVoltageValue > DEFAULT_MODE && pMaxValue > DEFAULT_MODE && panelWattValue > DEFAULT_MODE && typedPanelVoltage > DEFAULT_MODE) {
                calculateMppt(mpptMaxVoltageValue, minVoltageValue, (int) pMaxValue, panelWattValue, typedPanelVoltage);
                new Settings().hideKeyboard(this);
                return;
            }
            // Otherwise a toast asks for data and the min/max conflict is flagged again.
            Toast.makeText(this, "" + getString(R.string.data), Toast.LENGTH_SHORT).show();
            if (minVoltageValue > mpptMaxVoltageValue) {
                mpptMinVoltageField.setError(getString(R.string.kkk));
                mpptMinVoltageField.setText("0");
                mpptMinVoltageField.requestFocus();
                settings.showKeyboard(this);
                panelRowsTable.removeAllViews();
                panelNumberTable.removeAllViews();
                panelNumberTable2.removeAllViews();
                try {
                    minVoltageValue = Integer.parseInt(mpptMinVoltageField.getText().toString());
                } catch (Exception e) {
                }
            }
            // A non-zero maximum returns here. A zero maximum gets an error and falls through to
            // the keyboard call at the end.
            if (mpptMaxVoltageValue != DEFAULT_MODE) {
                return;
            }
            mpptMaxVoltageField.setError(getString(R.string.data));
            mpptMaxVoltageField.requestFocus();
        } else {
            // Outside MPPT mode, the keyboard is hidden and the panel table cleared before
            // parsing, so a failed validation leaves an empty table.
            rowPanelsView = findViewById(R.id.rowPanels);
            int connectTypeKey = prefs.getInt("SolarConnect", 1);
            new Settings().hideKeyboard(this);
            panelsNumberField.clearFocus();
            panelRowsTable.removeAllViews();
            wattField.clearFocus();
            if (panelsNumberField.getText().toString().isEmpty()) {
                panelCount = DEFAULT_MODE;
            } else {
                // An unparsable count becomes 0 and ends in the count error below, while an
                // unparsable wattage keeps the previous panelWattage.
                try {
                    panelCount = Integer.parseInt(panelsNumberField.getText().toString());
                } catch (Exception e) {
                    panelCount = DEFAULT_MODE;
                }
            }
            if (wattField.getText().toString().isEmpty()) {
                panelWattage = DEFAULT_MODE;
            } else {
                try {
                    panelWattage = Integer.parseInt(wattField.getText().toString());
                } catch (Exception e) {
                }
            }
            // The spinner's first visible position is used as the 0 to 4 voltage index, here and
            // in calculateBatteryLayout. This local holds an index, not volts, and it shadows the
            // voltageKey field.
            int voltageKey = voltageSpinner.getFirstVisiblePosition();
            // Only SolarConnect 1 draws panel rows here; 2 delegates to calculateBatteryLayout,
            // and any other value returns with the table empty.
            if (connectTypeKey != 1) {
                if (connectTypeKey == 2) {
                    calculateBatteryLayout();
                }
                return;
            }
            if (panelCount > 0) {
                // Every panel layout starts with the controller image. Its voltage argument of 0
                // makes addPanelSummaryRow hide the label and value cells.
                addPanelSummaryRow(DEFAULT_MODE, pwmConImage, DEFAULT_MODE, 250);
                // A 12 V system with 12 V panels puts one panel per row, all in parallel. The
                // value cell shows stepCounter × panelWattage as a running total: 3 panels of 200
                // W read 200, 400 and 600 W, with panelImage12 on the last row.
                if (voltageKey == 0 && solarVoltage12Radio.isChecked()) {
                    if (panelCount == 1) {
                        addPanelSummaryRow(1, panelImage12, 1, 250);
                        return;
                    } else if (panelCount > 1) {
                        stepCounter = 1;
                        int i = 1;
                        while (stepCounter < panelCount) {
                            addPanelSummaryRow(stepCounter, panelImageDefault, i, 250);
                            stepCounter++;
                            i++;
                        }
                        addPanelSummaryRow(stepCounter, panelImage12, i, 250);
                    }
                    return;
                }
                int pairCount;
                // On a 24 V system, 12 V panels go in series pairs, so the count must be even, and
                // 24 V panels go one per row. Any other mix, such as an odd count of 12 V panels,
                // shows the msg dialog and hides the result.
                if (voltageKey == 1) {
                    if (panelCount == 2 && solarVoltage12Radio.isChecked()) {
                        pairCount = 2;
                        addPanelSummaryRow(pairCount, sys24FirstImage, 1, 300);
                        return;
                    } else if (panelCount % 2 == 0 && solarVoltage12Radio.isChecked()) {
                        stepCounter = 1;
                        int pairIndex = 1;
                        // For 6 panels of 250 W, rows 1 and 2 show 500 and 1000 with
                        // sys24SecondImage, and the final row shows 1500 with sys24FirstImage.
                        while (stepCounter < panelCount / 2) {
                            pairCount = stepCounter * 2;
                            addPanelSummaryRow(pairCount, sys24SecondImage, pairIndex, 300);
                            stepCounter++;
                            pairIndex++;
                        }
                        addPanelSummaryRow(stepCounter * 2, sys24FirstImage, pairIndex, 300);
                        return;
                    } else if (panelCount == 1 && solarVoltage24Radio.isChecked()) {
                        addPanelSummaryRow(1, panelImage12, 1, 300);
                        return;
                    } else if (panelCount > 1 && solarVoltage24Radio.isChecked()) {
                        stepCounter = 1;
                        int i = 1;
                        while (stepCounter < panelCount) {
                            addPanelSummaryRow(stepCounter, panelImageDefault, i, 300);
                            stepCounter++;
                            i++;
                        }
                        addPanelSummaryRow(stepCounter, panelImage12, i, 300);
                        return;
                    } else {
                        maxVoltageLabel = getString(R.string.msg1) + "\n";
                        showInfoDialog(maxVoltageLabel + getString(R.string.msg), getString(R.string.info));
                        resetResultView();
                        return;
                    }
                } else if (voltageKey == 2) {
                    // On a 48 V system, 12 V panels go in groups of 4, 24 V panels in pairs, and
                    // 48 V panels one per row. Each row's value is the cumulative panel count
                    // times the wattage.
                    if (panelCount == 4 && solarVoltage12Radio.isChecked()) {
                        pairCount = 4;
                        addPanelSummaryRow(pairCount, solar48FirstImage, 1, 250);
                        return;
                    } else if (panelCount % 4 == 0 && solarVoltage12Radio.isChecked()) {
                        stepCounter = 1;
                        int imageIndex = 1;
                        while (stepCounter < panelCount / 4) {
                            addPanelSummaryRow(stepCounter * 4, solar48EndImage, imageIndex, 250);
                            stepCounter++;
                            imageIndex++;
                        }
                        addPanelSummaryRow(stepCounter * 4, solar48FirstImage, imageIndex, 250);
                        return;
                    } else if (panelCount % 2 == 0 && solarVoltage24Radio.isChecked()) {
                        stepCounter = 1;
                        int imageIndex = 1;
                        while (stepCounter < panelCount / 2) {
                            addPanelSummaryRow(stepCounter * 2, sys24SecondImage, imageIndex, 250);
                            stepCounter++;
                            imageIndex++;
                        }
                        addPanelSummaryRow(stepCounter * 2, sys24FirstImage, imageIndex, 250);
                        return;
                    } else if (panelCount > DEFAULT_MODE && solarVoltage48Radio.isChecked()) {
                        stepCounter = 1;
                        int index = 1;
                        while (stepCounter < panelCount) {
                            addPanelSummaryRow(stepCounter, panelImageDefault, index, 250);
                            stepCounter++;
                            index++;
                        }
                        addPanelSummaryRow(stepCounter, panelImage12, index, 250);
                        return;
                    } else {
                        maxVoltageLabel = getString(R.string.msg1) + "\n";
                        showInfoDialog(maxVoltageLabel + getString(R.string.msg2), getString(R.string.info));
                        resetResultView();
                        return;
                    }
                } else if (voltageKey == 3) {
                    // On a 96 V system, strings hold 8 (12 V), 4 (24 V) or 2 (48 V) panels, with
                    // the same cumulative values.
                    if (panelCount == 8 && solarVoltage12Radio.isChecked()) {
                        addPanelSummaryRow(8, solar96StartImage, 1, 250);
                        return;
                    } else if (panelCount % 8 == 0 && solarVoltage12Radio.isChecked()) {
                        stepCounter = 1;
                        int imageIndex = 1;
                        while (stepCounter < panelCount / 8) {
                            addPanelSummaryRow(stepCounter * 8, solar96EndImage, imageIndex, 250);
                            stepCounter++;
                            imageIndex++;
                        }
                        addPanelSummaryRow(stepCounter * 8, solar96StartImage, imageIndex, 250);
                        return;
                    } else if (panelCount % 4 == 0 && solarVoltage24Radio.isChecked()) {
                        stepCounter = 1;
                        int imageIndex = 1;
                        while (stepCounter < panelCount / 4) {
                            addPanelSummaryRow(stepCounter * 4, solar48EndImage, imageIndex, 250);
                            stepCounter++;
                            imageIndex++;
                        }
                        addPanelSummaryRow(stepCounter * 4, solar48FirstImage, imageIndex, 250);
                        return;
                    } else if (panelCount % 2 == 0 && solarVoltage48Radio.isChecked()) {
                        stepCounter = 1;
                        int imageIndex = 1;
                        while (stepCounter < panelCount / 2) {
                            addPanelSummaryRow(stepCounter * 2, sys24SecondImage, imageIndex, 250);
                            stepCounter++;
                            imageIndex++;
                        }
                        addPanelSummaryRow(stepCounter * 2, sys24FirstImage, imageIndex, 250);
                        return;
                    } else {
                        maxVoltageLabel = getString(R.string.msg1) + "\n";
                        showInfoDialog(maxVoltageLabel + getString(R.string.msg3), getString(R.string.info));
                        resetResultView();
                        return;
                    }
                } else if (voltageKey == 4) {
                    // On a 120 V system, strings hold 10 (12 V) or 5 (24 V) panels. 48 V panels do
                    // not divide 120 V, so they reach the msg5 dialog.
                    if (panelCount == 10 && solarVoltage12Radio.isChecked()) {
                        addPanelSummaryRow(10, solar120End10Image, 1, 250);
                        return;
                    } else if (panelCount % 10 == 0 && solarVoltage12Radio.isChecked()) {
                        stepCounter = 1;
                        int rowIndex = 1;
                        while (stepCounter < panelCount / 10) {
                            addPanelSummaryRow(stepCounter * 10, solar120Start10Image, rowIndex, 250);
                            stepCounter++;
                            rowIndex++;
                        }
                        addPanelSummaryRow(stepCounter * 10, solar120End10Image, rowIndex, 250);
                        return;
                    } else if (panelCount % 5 == 0 && solarVoltage24Radio.isChecked()) {
                        stepCounter = 1;
                        int rowIndex = 1;
                        while (stepCounter < panelCount / 5) {
                            addPanelSummaryRow(stepCounter * 5, solar120StartImage, rowIndex, 250);
                            stepCounter++;
                            rowIndex++;
                        }
                        addPanelSummaryRow(stepCounter * 5, solar120EndImage, rowIndex, 250);
                        return;
                    } else {
                        maxVoltageLabel = getString(R.string.msg1) + "\n";
                        showInfoDialog(maxVoltageLabel + getString(R.string.msg5), getString(R.string.info));
                        resetResultView();
                        return;
                    }
                } else {
                    // A position outside 0 to 4 leaves only the controller row.
                    return;
                }
            }
            // Reached when the count is 0 or negative: the result is hidden, and the count field
            // gets an error and focus.
            resetResultView();
            panelsNumberField = findViewById(R.id.pannlesNumber);
            panelsNumberField.setError(getString(R.string.solarnumber));
            panelsNumberField.requestFocus();
        }
        // Reached from the count error and from the MPPT branch when the maximum voltage is still
        // zero.
        settings.showKeyboard(this);
    }

    /**
     * Draws a battery bank as rows of series strings. The first row carries the controller image
     * and the system voltage, and each following row is one string labeled with that voltage.
     * Batteries per string equal the system voltage divided by the battery voltage chosen by the
     * radios, and panelCount must be a multiple of that number; otherwise a dialog states the rule
     * and the result is hidden.
     */
    public final void calculateBatteryLayout() {
        RadioButton radio12 = findViewById(R.id.solarVoltage12);
        RadioButton radio24 = findViewById(R.id.solarVoltage24);
        RadioButton radio48 = findViewById(R.id.solarVoltage48);
        RadioButton radioV6 = findViewById(R.id.v6);
        RadioButton radioV2 = findViewById(R.id.v2);
        int voltageKey = voltageSpinner.getFirstVisiblePosition();
        if (panelCount > 0) {
            // This local shadows the systemVoltage field, which is left untouched.
            int systemVoltage = 0;
            if (voltageKey == 0) {
                systemVoltage = 12;
            } else if (voltageKey == 1) {
                systemVoltage = 24;
            } else if (voltageKey == 2) {
                systemVoltage = 48;
            } else if (voltageKey == 3) {
                systemVoltage = 96;
            } else if (voltageKey == 4) {
                systemVoltage = 120;
            }
            // When called from readInputsAndCalculate, SolarConnect is 2, so addPanelSummaryRow
            // shows this header value in volts rather than watts.
            addPanelSummaryRow(systemVoltage, pwmImage, DEFAULT_MODE, 200);
            String messageText;

            // A battery voltage equal to the system voltage puts one battery per row; 5 batteries
            // give rows 1 to 5, each at 12 V.
            if (voltageKey == 0 && radio12.isChecked()) {
                stepCounter = 1;
                for (int i = 1; stepCounter <= panelCount; i++) {
                    addPanelSummaryRow(12, battery1Image, i, 200);
                    stepCounter++;
                }
                return;
            } else if (voltageKey == 0 && radioV6.isChecked()) {
                if (panelCount == 2) {
                    addPanelSummaryRow(12, battery2Image, 1, 200);
                    return;
                } else if (panelCount % 2 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 2; i++) {
                        addPanelSummaryRow(12, battery2Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg6VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 0 && radioV2.isChecked()) {
                if (panelCount == 6) {
                    addPanelSummaryRow(12, battery6Image, 1, 200);
                    return;
                } else if (panelCount % 6 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 6; i++) {
                        addPanelSummaryRow(12, battery6Image, i, 150);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg2VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 1 && radio12.isChecked()) {
                if (panelCount == 2) {
                    addPanelSummaryRow(24, battery2Image, 1, 200);
                    return;
                } else if (panelCount % 2 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 2; i++) {
                        addPanelSummaryRow(24, battery2Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg24of12VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 1 && radioV6.isChecked()) {
                if (panelCount == 4) {
                    addPanelSummaryRow(24, battery4Image, 1, 200);
                    return;
                } else if (panelCount % 4 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 4; i++) {
                        addPanelSummaryRow(24, battery4Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg24of6VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 1 && radioV2.isChecked()) {
                if (panelCount == 12) {
                    addPanelSummaryRow(24, battery12Image, 1, 200);
                    return;
                } else if (panelCount % 12 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 12; i++) {
                        addPanelSummaryRow(24, battery12Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg24of2VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 1 && radio24.isChecked()) {
                stepCounter = 1;
                for (int i = 1; stepCounter <= panelCount; i++) {
                    addPanelSummaryRow(24, battery1Image, i, 200);
                    stepCounter++;
                }
                return;
            } else if (voltageKey == 2 && radio48.isChecked()) {
                stepCounter = 1;
                for (int i = 1; stepCounter <= panelCount; i++) {
                    addPanelSummaryRow(48, battery1Image, i, 200);
                    stepCounter++;
                }
                return;
            } else if (voltageKey == 2 && radio24.isChecked()) {
                if (panelCount == 2) {
                    addPanelSummaryRow(48, battery2Image, 1, 200);
                    return;
                } else if (panelCount % 2 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 2; i++) {
                        addPanelSummaryRow(48, battery2Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg48of24VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 2 && radio12.isChecked()) {
                if (panelCount == 4) {
                    addPanelSummaryRow(48, battery4Image, 1, 200);
                    return;
                } else if (panelCount % 4 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 4; i++) {
                        addPanelSummaryRow(48, battery4Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg48of12VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 2 && radioV6.isChecked()) {
                if (panelCount == 8) {
                    addPanelSummaryRow(48, battery8Image, 1, 200);
                    return;
                } else if (panelCount % 8 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 8; i++) {
                        addPanelSummaryRow(48, battery8Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg48of6VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 2 && radioV2.isChecked()) {
                if (panelCount == 24) {
                    addPanelSummaryRow(48, battery24Image, 1, 200);
                    return;
                } else if (panelCount % 24 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 24; i++) {
                        addPanelSummaryRow(48, battery24Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg48of2VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 3 && radio48.isChecked()) {
                if (panelCount == 2) {
                    addPanelSummaryRow(96, battery2Image, 1, 200);
                    return;
                } else if (panelCount % 2 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 2; i++) {
                        addPanelSummaryRow(96, battery2Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg96of48VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 3 && radio24.isChecked()) {
                if (panelCount == 4) {
                    addPanelSummaryRow(96, battery4Image, 1, 200);
                    return;
                } else if (panelCount % 4 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 4; i++) {
                        addPanelSummaryRow(96, battery4Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg96of24VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 3 && radio12.isChecked()) {
                if (panelCount == 8) {
                    addPanelSummaryRow(96, battery8Image, 1, 200);
                    return;
                } else if (panelCount % 8 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 8; i++) {
                        addPanelSummaryRow(96, battery8Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg96of12VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 3 && radioV6.isChecked()) {
                if (panelCount == 16) {
                    addPanelSummaryRow(96, battery16Image, 1, 200);
                    return;
                } else if (panelCount % 16 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 16; i++) {
                        addPanelSummaryRow(96, battery16Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg96of6VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 3 && radioV2.isChecked()) {
                if (panelCount == 48) {
                    addPanelSummaryRow(96, battery48Image, 1, 200);
                    return;
                } else if (panelCount % 48 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 48; i++) {
                        addPanelSummaryRow(96, battery48Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg96of2VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 4 && radioV2.isChecked()) {
                if (panelCount == 60) {
                    addPanelSummaryRow(120, battery60Image, 1, 200);
                    return;
                } else if (panelCount % 60 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 60; i++) {
                        addPanelSummaryRow(120, battery60Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg120of2VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 4 && radioV6.isChecked()) {
                if (panelCount == 20) {
                    addPanelSummaryRow(120, battery20Image, 1, 200);
                    return;
                } else if (panelCount % 20 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 20; i++) {
                        addPanelSummaryRow(120, battery20Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg120of6VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 4 && radio12.isChecked()) {
                if (panelCount == 10) {
                    addPanelSummaryRow(120, battery10Image, 1, 200);
                    return;
                } else if (panelCount % 10 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 10; i++) {
                        addPanelSummaryRow(120, battery10Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg120of12VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            } else if (voltageKey == 4 && radio24.isChecked()) {
                if (panelCount == 5) {
                    addPanelSummaryRow(120, battery5Image, 1, 200);
                    return;
                } else if (panelCount % 5 == 0) {
                    stepCounter = 1;
                    for (int i = 1; stepCounter <= panelCount / 5; i++) {
                        addPanelSummaryRow(120, battery5Image, i, 200);
                        stepCounter++;
                    }
                    return;
                } else {
                    messageText = getString(R.string.batterymsg) + "\n" + getString(R.string.batterymsg120of24VOlt);
                    showInfoDialog(messageText, getString(R.string.info));
                    resetResultView();
                    return;
                }
            }
            // Combinations with no branch, such as 120 V with the 48 V radio, leave only the
            // header row.
            return;
        }
        // A panelCount of 0 or less hides the result and shows the battery count error.
        resetResultView();
        panelsNumberField = findViewById(R.id.pannlesNumber);
        panelsNumberField.setError(getString(R.string.batmsg));
        panelsNumberField.requestFocus();
        settings.showKeyboard(this);
    }

    /**
     * Appends a three-cell row (label, image, value) to the main result table and animates the
     * result scroll in. In panel mode the value is voltage × panelWattage watts. In battery mode
     * the raw number is shown as volts. imageHeight is in pixels.
     */
    public final void addPanelSummaryRow(int voltage, int imageRes, int rowLabel, int imageHeight) {
        ScrollView scrollView = findViewById(R.id.scrol);
        // The scroll view is set to 10% scale and 180° rotation and then animated back to full
        // size over 400 ms, so each added row replays the flip-in.
        scrollView.animate().setDuration(400);
        scrollView.setScaleX(0.1f);
        scrollView.setScaleY(0.1f);
        scrollView.setRotationY(180);
        scrollView.animate().scaleX(1);
        scrollView.animate().scaleY(1);
        scrollView.animate().rotationY(0);
        scrollView.setVisibility(View.VISIBLE);
        ImageView placeholderImage = findViewById(R.id.imageView2);
        placeholderImage.setVisibility(View.GONE);
        // The mode is read from preferences again for every row: SolarConnect 1 shows watts, and
        // any other value shows volts.
        int connectType = prefs.getInt("SolarConnect", 1);
        String unitLabel = connectType == 1 ? getString(R.string.watt3) : getString(R.string.voltss);
        TableLayout tableLayout = findViewById(R.id.lin_layout);
        tableLayout.setGravity(Gravity.CENTER);
        TableRow tableRow = new TableRow(this);
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(rowParams);

        // First cell: row label
        TextView labelText = new TextView(this);
        labelText.setText(getString(R.string.row) + "\n" + rowLabel);
        labelText.setTextSize(14);
        labelText.setTextColor(Color.parseColor("#ffffff"));
        // Label and value cells are 350 px wide with weight 1; the image cell takes the caller's
        // height in px.
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(350, TableRow.LayoutParams.WRAP_CONTENT, 1);
        labelText.setLayoutParams(cellParams);
        tableRow.addView(labelText);
        labelText.setGravity(Gravity.CENTER);

        // Second cell: image
        ImageView rowImageView = new ImageView(this);
        rowImageView.setImageResource(imageRes);
        TableRow.LayoutParams imageParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, imageHeight, 1);
        rowImageView.setLayoutParams(imageParams);
        tableRow.addView(rowImageView);

        // Third cell: watt/volt value
        TextView valueText = new TextView(this);
        String value;
        if (connectType == 1) {
            // The panel-mode callers pass a cumulative panel count, so this is count times
            // wattage; 4 × 250 gives 1000.
            value = "" + voltage * panelWattage;
        } else {
            value = voltage + "";
        }
        valueText.setText(value + "\n" + unitLabel);
        valueText.setTextSize(14);
        valueText.setTextColor(Color.parseColor("#ffffff"));
        TableRow.LayoutParams valueParams = new TableRow.LayoutParams(350, TableRow.LayoutParams.WRAP_CONTENT, 1);
        valueText.setLayoutParams(valueParams);
        tableRow.addView(valueText);
        valueText.setGravity(Gravity.CENTER);

        // Add the row to the table
        tableLayout.addView(tableRow);
        tableRow.setGravity(Gravity.CENTER);

        // A voltage of 0 marks an image-only header row: the text cells are still added, but
        // hidden.
        if (voltage == 0) {
            labelText.setVisibility(View.GONE);
            valueText.setVisibility(View.GONE);
        }
    }

    // Adds a row of panel images to the horizontal strip, preceded by the inverter image.
    public final void showPanelStrip(int imageRes, int count) {
        // Uses the same flip-in as addPanelSummaryRow, applied to the horizontal strip.
        HorizontalScrollView scrollView = findViewById(R.id.inverterscrol);
        scrollView.animate().setDuration(400);
        scrollView.setScaleX(0.1f);
        scrollView.setScaleY(0.1f);
        scrollView.setRotationY(180);
        scrollView.animate().scaleX(1);
        scrollView.animate().scaleY(1);
        scrollView.animate().rotationY(0);
        scrollView.setVisibility(View.VISIBLE);
        ImageView placeholderImage = findViewById(R.id.imageView2);
        placeholderImage.setVisibility(View.GONE);

        TableLayout tableLayout = findViewById(R.id.lin_layout2);
        TableRow tableRow = new TableRow(this);
        // The inverter image goes into the main result table as a text-less header row through
        // addPanelSummaryRow, so each call adds one header there in addition to its strip row
        // here.
        addPanelSummaryRow(DEFAULT_MODE, inverterImage, DEFAULT_MODE, 250);
        // Each panel is a 250 × 250 px cell with weight 1.
        for (int i = 0; i < count; i++) {
            ImageView panelImageView = new ImageView(this);
            TableRow.LayoutParams params = new TableRow.LayoutParams(250, 250, 1);
            panelImageView.setLayoutParams(params);
            // A single panel uses sollar12a. Longer strings use rowpanelfirstmu first, lastone
            // last and imageRes in between, so 4 panels give first, imageRes, imageRes, last.
            if (count == 1) {
                panelImageView.setImageResource(R.drawable.sollar12a);
            } else {
                if (i == 0) {
                    panelImageView.setImageResource(R.drawable.rowpanelfirstmu);
                } else if (i == count - 1) {
                    panelImageView.setImageResource(R.drawable.lastone);
                } else {
                    panelImageView.setImageResource(imageRes);
                }
            }
            tableRow.addView(panelImageView);
        }

        tableLayout.addView(tableRow);
        tableRow.setGravity(Gravity.CENTER);
    }

    // Adds a row of panel images to the horizontal strip; a single panel uses the image chosen by voltageKey.
    public final void showInverterStrip(int imageRes, int count, int voltageKey) {
        HorizontalScrollView scrollView = findViewById(R.id.inverterscrol);
        scrollView.animate().setDuration(400);
        scrollView.setScaleX(0.1f);
        scrollView.setScaleY(0.1f);
        scrollView.setRotationY(180);
        scrollView.animate().scaleX(1);
        scrollView.animate().scaleY(1);
        scrollView.animate().rotationY(0);
        scrollView.setVisibility(View.VISIBLE);
        ImageView placeholderImage = findViewById(R.id.imageView2);
        placeholderImage.setVisibility(View.GONE);

        TableLayout tableLayout = findViewById(R.id.lin_layout2);
        TableRow tableRow = new TableRow(this);
        // Unlike showPanelStrip, this adds no header row to the main table.
        for (int i = 0; i < count; i++) {
            ImageView panelImageView = new ImageView(this);
            TableRow.LayoutParams params = new TableRow.LayoutParams(250, 250, 1);
            panelImageView.setLayoutParams(params);
            int singleImage;
            // voltageKey matters only for a one-panel string, where 1 picks sollar12a and anything
            // else picks solar121; calculateMppt passes 1 only for its last string.
            if (voltageKey == 1) {
                singleImage = R.drawable.sollar12a;
            } else {
                singleImage = R.drawable.solar121;
            }

            if (count == 1) {
                panelImageView.setImageResource(singleImage);
            } else {
                if (i == 0) {
                    panelImageView.setImageResource(R.drawable.rowpanelfirstmu);
                } else if (i == count - 1) {
                    panelImageView.setImageResource(R.drawable.lastone);
                } else {
                    panelImageView.setImageResource(imageRes);
                }
            }
            tableRow.addView(panelImageView);
        }

        tableRow.setGravity(Gravity.CENTER);
        tableLayout.addView(tableRow);
    }

    /**
     * Sizes an MPPT array and draws it. The panel total starts from a stored solar count or from
     * the controller watts and is raised until one string reaches minVoltage. It is then split
     * into series strings that stay under maxVoltage with a 1.2 safety factor and above the
     * minimum field. panelNumberValue gets strings × panels per string, panelsPerStringValue gets
     * the string length, and rowsNumberValue gets the string count. Several limits are parsed
     * again from the field text rather than taken from the parameters, so those fields must still
     * hold integers.
     */
    public final void calculateMppt(int maxVoltage, int minVoltage, int pMax, int panelWatt, double panelVoltage) {
        // readInputsAndCalculate can still pass min > max, since it resets only the field text;
        // here the MPPT tables are cleared as well.
        if (minVoltage > maxVoltage) {
            mpptMinVoltageField.setError(getString(R.string.mnm));
            mpptMinVoltageField.setText("0");
            mpptMinVoltageField.requestFocus();
            settings.showKeyboard(this);
            inverterRowsTable.removeAllViews();
            panelNumberTable.removeAllViews();
            panelNumberTable2.removeAllViews();
        } else {
            // When the activity has any extras, a stored "solarNokey" value is divided by the
            // panel wattage and rounded up, so 1000 / 300 gives 4. A missing key gives 0, which
            // falls back to the controller wattage.
            if (getIntent().getExtras() != null) {
                solarCount = prefs.getInt("solarNokey", 0);
                solarCount = (int) Math.ceil(solarCount / (double) panelWatt);
            }
            if (solarCount > 0) {
                totalPanels = solarCount;
            } else {
                // Derived from the efficiency-scaled controller watts: 2400 / 300 gives 8 panels.
                totalPanels = (int) Math.ceil((double) pMax / (double) panelWatt);
            }
            // Adds panels until one string of all of them reaches the minimum; 2 panels of 37 V
            // against 100 V grow to 3 (111 V). panelVoltage must be positive or this loop does not
            // end, and readInputsAndCalculate only calls with a positive value.
            while ((double) totalPanels * panelVoltage < (double) minVoltage) {
                totalPanels++;
            }
            float lowPanelVoltage = (float) panelVoltage;
            // Longest string that keeps a 20% margin below the maximum: 500 / 1.2 / 37 = 11.26,
            // floored to 11.
            panelsInSeries = (float) Math.floor((double) maxVoltage / 1.2 / (double) lowPanelVoltage);

            // A total below 1 puts the error on the panel wattage, and a panel voltage above the
            // maximum puts it on the panel voltage.
            if (totalPanels < 1) {
                panelWattageField.setError(getString(R.string.gre));
                panelWattageField.requestFocus();
                settings.showKeyboard(this);
            } else if (panelVoltage > (double) maxVoltage) {
                panelVoltageField.setError(getString(R.string.sma));
                panelVoltageField.requestFocus();
                settings.showKeyboard(this);
            } else {
                // Even the longest string that fits under the maximum, floor(max / V), must reach
                // the minimum field value. With max 100, min 90 and 37 V, 2 × 37 = 74 is too low,
                // so the panel voltage is flagged.
                double step1 = (float) Math.floor(((float) maxVoltage) / lowPanelVoltage);
                if (step1 * panelVoltage < Integer.parseInt(mpptMinVoltageField.getText().toString())) {
                    panelVoltageField.setError(getString(R.string.reac) + getString(R.string.fttt));
                    panelVoltageField.requestFocus();
                    settings.showKeyboard(this);
                } else {
                    // With the min radio, maxVoltage takes the minimum's value for the remaining
                    // steps, including the final layout.
                    if (minRadio.isChecked()) {
                        maxVoltage = minVoltage;
                    }
                    // With many panels, an odd total is raised to even, then divided by 2, 3, 4
                    // and so on with integer division until a string fits under max / 1.2. For 24
                    // panels, 500 V and 37 V the limit is 11: 24 / 2 = 12 is too long, and 24 / 3
                    // = 8 fits.
                    if (totalPanels >= panelsInSeries && panelVoltage <= Integer.parseInt(mpptMaxVoltageField.getText().toString()) / 1.2) {
                        if (totalPanels % 2 != DEFAULT_MODE && panelsInSeries > 1) {
                            totalPanels++;
                        }
                        // Split into more strings until one string fits below the maximum voltage.
                        int divisor = 2;
                        do {
                            panelsInSeries = totalPanels / divisor;
                            divisor++;
                        } while (panelsInSeries > Math.floor(Integer.parseInt(mpptMaxVoltageField.getText().toString()) / 1.2 / panelVoltage));

                        // Strings below the minimum then gain panels; with a 300 V minimum, 8 × 37
                        // = 296 becomes 9 × 37 = 333.
                        if ((double) panelsInSeries * panelVoltage < Integer.parseInt(mpptMinVoltageField.getText().toString())) {
                            do {
                                panelsInSeries += 1.0f;
                            } while ((double) panelsInSeries * panelVoltage < Integer.parseInt(mpptMinVoltageField.getText().toString()));
                        }
                    } else {
                        // With few panels, or a panel voltage above max / 1.2, everything starts
                        // in one string.
                        panelsInSeries = (float) totalPanels;
                        // The single string is kept when it has more than one panel and stays
                        // under max / 1.3; for example, 4 × 37 = 148 against 500 / 1.3 = 384.6.
                        if (!((double) panelsInSeries * panelVoltage < Integer.parseInt(mpptMaxVoltageField.getText().toString()) / 1.3 && panelsInSeries > 1.0f)) {
                            // Otherwise, when panel watts exceed 1.2 × pMaxValue, the string is
                            // shortened at least once and then until it is no higher than the
                            // maximum, or cut to one panel in the tested edge case. When the watts
                            // are within that bound, the string starts at one panel, and both the
                            // string and the total grow while it is below the minimum and the
                            // total watts still reach the controller wattage field.
                            if ((double) (totalPanels * panelWatt) > pMaxValue / 100.0 * 20.0 + pMaxValue && panelsInSeries > 1.0f) {
                                if ((double) panelsInSeries * panelVoltage > Integer.parseInt(mpptMaxVoltageField.getText().toString()) / 1.5
                                        && panelVoltage >= Integer.parseInt(mpptMaxVoltageField.getText().toString())) {
                                    panelsInSeries = 1.0f;
                                } else {
                                    do {
                                        panelsInSeries -= 1.0f;
                                    } while ((double) panelsInSeries * panelVoltage > Integer.parseInt(mpptMaxVoltageField.getText().toString()));
                                }
                            } else {
                                panelsInSeries = 1.0f;
                                if ((double) panelsInSeries * panelVoltage < (double) Integer.parseInt(mpptMinVoltageField.getText().toString())) {
                                    do {
                                        panelsInSeries += 1.0f;
                                        totalPanels++;
                                    } while (((double) panelsInSeries * panelVoltage < (double) Integer.parseInt(mpptMinVoltageField.getText().toString())) && ((totalPanels * panelWatt) >= Integer.parseInt(mpptWattageField.getText().toString())));
                                }
                            }
                        }
                    }
                    // panelsPerRow is the number of parallel strings, the total divided by the
                    // string length with the fraction dropped: 24 / 9 gives 2. It must be
                    // non-zero, because the modulo below divides by it. The loop then raises
                    // totalPanels by at least one, up to the next multiple of the string count.
                    int panelsPerRow = (int) (totalPanels / panelsInSeries);
                    do {
                        totalPanels++;
                    } while (totalPanels % panelsPerRow != 0);
                    // If a string exceeds maxVoltage (the minimum when the min radio is on), it is
                    // halved and rounded up, and the string count is doubled. If maxVoltage were
                    // 300, 9 × 37 = 333 would exceed it, giving ceil(4.5) = 5 per string and 4
                    // strings instead of 2.
                    float step2 = panelsInSeries;
                    if ((double) step2 * panelVoltage > maxVoltage) {
                        step2 = (int) Math.ceil(step2 / 2.0f);
                        panelsInSeries = step2;
                        panelsPerRow *= 2;
                    }
                    // numberOfRows is panels per string × string count, the panel total shown in
                    // panelNumberValue; 8 × 3 gives 24.
                    int numberOfRows = (int) (step2 * panelsPerRow);
                    // The min radio replaces the layout with one string that just reaches the
                    // minimum: 150 / 37 = 4.05 rounds up to 5 panels.
                    if (minRadio.isChecked()) {
                        panelsInSeries = (float) Math.ceil((double) (((float) maxVoltage) / lowPanelVoltage));
                        numberOfRows = (int) panelsInSeries;
                        panelsPerRow = 1;
                    }
                    panelNumberValue.setText("" + numberOfRows);
                    panelsPerStringValue.setText("" + (int) panelsInSeries);
                    rowsNumberValue.setText("" + panelsPerRow);
                    TableLayout panelNumbersLayout = findViewById(R.id.number);
                    TableLayout panelInfoLayout = findViewById(R.id.number2);
                    TableLayout inverterStripLayout = findViewById(R.id.lin_layout2);
                    // These four tables are cleared before drawing, so a recalculation never
                    // appends to an old result.
                    panelRowsTable.removeAllViews();
                    inverterStripLayout.removeAllViews();
                    panelNumbersLayout.removeAllViews();
                    panelInfoLayout.removeAllViews();
                    // A total of one means a single panel in a single string.
                    if (numberOfRows == 1) {
                        showPanelStrip(panelImage12, panelsPerRow);
                        addPanelNumberCard(0);
                        // A single string: the card's wattage counts one string.
                        addMpptResultCard((int) panelsInSeries, 1);
                    } else if (numberOfRows > 1 && panelsPerRow == 1) {
                        for (stepCounter = 0; stepCounter < panelsPerRow; stepCounter++) {
                            showPanelStrip(rowPanelImage, (int) panelsInSeries);
                            addPanelNumberCard(stepCounter);
                            addMpptResultCard((int) panelsInSeries, stepCounter + 1);
                        }
                    } else if (numberOfRows > 1 && panelsPerRow > 1) {
                        // With several strings, all but the last are drawn with voltageKey 0 and
                        // the last with 1 after the loop. stepCounter then equals panelsPerRow −
                        // 1, so the last card is numbered panelsPerRow. Result cards get
                        // stepCounter + 1 as stringCount, so their wattage grows string by string.
                        for (stepCounter = 0; stepCounter < panelsPerRow - 1; stepCounter++) {
                            showInverterStrip(rowPanelImage, (int) panelsInSeries, 0);
                            addPanelNumberCard(stepCounter);
                            addMpptResultCard((int) panelsInSeries, stepCounter + 1);
                        }
                        showInverterStrip(rowPanelImage, (int) panelsInSeries, 1);
                        addPanelNumberCard(stepCounter);
                        addMpptResultCard((int) panelsInSeries, stepCounter + 1);
                    }
                }
            }
        }
    }

    /**
     * Appends a card with one string's voltage and a wattage to the number2 table, copies both
     * into panelVoltageValue and powerValue, and switches from the MPPT form to the result view.
     * The first argument is the string length, since calculateMppt passes panelsInSeries. With the
     * min radio the wattage covers one string; otherwise it is panels × panel watts × stringCount,
     * so the last of several calls reports the whole array, for example 8 × 300 × 3 = 7200 W.
     */
    public final void addMpptResultCard(int panelsPerRow, int stringCount) {
        TableLayout mpptResultLayout = findViewById(R.id.number2);
        CardView dynamicCard = new CardView(this, null);
        try {
            dynamicCard.setBackgroundResource(R.drawable.test2);
        } catch (Exception e) {
        }
        dynamicCard.setRadius(20);
        dynamicCard.setForegroundGravity(Gravity.CENTER_HORIZONTAL);
        TextView cardText = new TextView(this);
        cardText.setTextSize(12);
        cardText.setGravity(Gravity.CENTER);
        TableRow cardRow = new TableRow(this);
        // A string's voltage is its panel count times the typed panel voltage. For example, 6
        // panels × 18.5 V = 111.0 V.
        double voltagePerString = (double) panelsPerRow * typedPanelVoltage;
        String resultText;
        int totalWattage;
        if (minRadio.isChecked()) {
            totalWattage = panelWattValue * panelsPerRow;
            resultText = voltagePerString + " " + getString(R.string.V) + "\n" + (panelsPerRow * panelWattValue);
        } else {
            totalWattage = panelWattValue * panelsPerRow * stringCount;
            powerValue.setText(totalWattage + "");
            resultText = voltagePerString + " " + getString(R.string.V) + "\n" + (panelsPerRow * panelWattValue * stringCount);
        }
        cardText.setText(resultText + " " + getString(R.string.watt));
        cardText.setTextColor(Color.WHITE);
        TableRow.LayoutParams cardParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 250, 1);
        dynamicCard.setLayoutParams(cardParams);
        dynamicCard.addView(cardText);
        cardRow.addView(dynamicCard);
        mpptResultLayout.addView(cardRow);
        panelVoltageValue.setText(voltagePerString + "");
        powerValue.setText(totalWattage + "");
        // The form is hidden and the result animation replayed on every call, so with several
        // strings the flip restarts for each card.
        mpptLayout.setVisibility(View.GONE);
        animateRotateIn(resultView, -50);
        resultView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the result scroll and shows the placeholder image; hidePanelResults does the same, and
     * the spinner listener calls that one.
     */
    public final void resetResultView() {
        ScrollView scrollView = findViewById(R.id.scrol);
        scrollView.setVisibility(View.GONE);
        ImageView placeholderImage = findViewById(R.id.imageView2);
        placeholderImage.setVisibility(View.VISIBLE);
    }

    public final void hidePanelResults() {
        ScrollView scrollView = findViewById(R.id.scrol);
        scrollView.setVisibility(View.GONE);
        ImageView placeholderImage = findViewById(R.id.imageView2);
        placeholderImage.setVisibility(View.VISIBLE);
    }

    /**
     * Back first leaves the result view for the MPPT form; the activity finishes only when no
     * result is showing.
     */
    @Override
    public final void onBackPressed() {
        View resultLayout = findViewById(R.id.result);
        if (resultLayout.getVisibility() == View.VISIBLE) {
            animateRotateIn(mpptLayout, 30);
            mpptLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
        } else {
            this.finish();
        }
    }

    /**
     * Appends a card numbered stringIndex + 1 to the number table, one card per string drawn by
     * calculateMppt.
     */
    public final void addPanelNumberCard(int stringIndex) {
        TableLayout cardLayout = findViewById(R.id.number);
        CardView dynamicCard = new CardView(this, null);
        dynamicCard.setBackgroundColor(Color.BLUE);
        try {
            dynamicCard.setBackgroundResource(R.drawable.test2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dynamicCard.setRadius(20);
        dynamicCard.setForegroundGravity(Gravity.CENTER_HORIZONTAL);
        TextView cardText = new TextView(this);
        cardText.setGravity(Gravity.CENTER);
        TableRow cardRow = new TableRow(this);
        cardText.setText("" + (stringIndex + 1));
        cardText.setTextColor(Color.WHITE);
        TableRow.LayoutParams cardParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 250, 1);
        dynamicCard.setLayoutParams(cardParams);
        dynamicCard.addView(cardText);
        cardRow.addView(dynamicCard);
        cardLayout.addView(cardRow);
    }

    /**
     * Sets the view to 10% scale and the given Y rotation at once, then animates back to full
     * scale and 0° over 400 ms; the sign of degrees decides the side it turns from. The three
     * animate() calls return the view's single ViewPropertyAnimator, so their changes run together
     * when it starts.
     */
    public static void animateRotateIn(View view, int degrees) {
        view.animate().setDuration(400);
        view.setScaleX(0.1f);
        view.setScaleY(0.1f);
        view.setRotationY(degrees);
        view.animate().scaleX(1);
        view.animate().scaleY(1);
        view.animate().rotationY(0);
    }

    /**
     * Reports connectivity from legacy network types 0 and 1. Because the ad flag is fixed to
     * true, this returns true unless reading network state throws. A device without a mobile radio
     * has no type 0 NetworkInfo, which counts as not connected.
     */
    public static boolean isNetworkConnected(Context context, ConnectivityManager connectivityManager, SharedPreferences prefs) {
        boolean isConnected;
        try {
            // Types 0 and 1 are the legacy TYPE_MOBILE and TYPE_WIFI constants. Only type 0 is
            // null-checked, and the Wi-Fi lookup runs only when mobile is not connected. A null
            // result there throws into the catch, which shows the exception in a toast and returns
            // false.
            if ((connectivityManager.getNetworkInfo(0) == null || connectivityManager.getNetworkInfo(0).getState() != NetworkInfo.State.CONNECTED)
                    && connectivityManager.getNetworkInfo(1).getState() != NetworkInfo.State.CONNECTED) {
                isConnected = false;
            } else {
                isConnected = true;
            }
        } catch (Exception e) {
            Toast.makeText(context, e + "", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return false;
        }
        try {
            // The stored ad setting is read, but ads are treated as disabled.
            prefs.getInt("adValues", DEFAULT_MODE);
            boolean adsOn = true;
            return adsOn || isConnected;
        } catch (Exception e) {
            Toast.makeText(context, e + "", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return isConnected;
        }
    }

    /**
     * Uses the three-argument showMessage, without the "solarmessageoff" key that gates the intro
     * dialogs in onCreate.
     */
    public final void showInfoDialog(String message, String title) {
        DialogHelper dh = new DialogHelper();
        dh.showMessage(SollarPanelConnect.this, message, title);
    }

    /**
     * Required by TextWatcher; only afterTextChanged does any work.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Keeps the battery count in step with the amp field. It fills missing state from the intent
     * extras, clears the panel table once per calculation, and locks the spinner on the first run.
     * It then chooses how many batteries make one string from the radios and systemVoltage, and
     * hands that number to adjustPanelCount.
     */
    @Override
    public final void afterTextChanged(Editable input) {
        int voltageKey = 0;

        // Bundle.getInt returns 0 for keys that are missing.
        if (intentExtras != null) {
            voltageKey = intentExtras.getInt("VoltageKey");
            totalBatteryWatt = intentExtras.getInt("totalWattofAllBatteries");
        }
        // A voltage chosen on the spinner takes precedence; the extra is used only while
        // systemVoltage is still 0.
        if (systemVoltage <= 0) {
            systemVoltage = voltageKey;
        }
        if (tableCleared == 0) {
            panelRowsTable.removeAllViews();
            tableCleared = 1;
        }
        // On the first run, a VoltageKey of 12, 24 or 48 selects and disables the spinner. The
        // count field is disabled for any value, since the count is derived from the amp field
        // from then on.
        if (spinnerInitialized == 0) {
            if (voltageKey == 12) {
                voltageSpinner.setSelection(0);
                voltageSpinner.setEnabled(false);
            } else if (voltageKey == 24) {
                voltageSpinner.setSelection(1);
                voltageSpinner.setEnabled(false);
            } else if (voltageKey == 48) {
                voltageSpinner.setSelection(2);
                voltageSpinner.setEnabled(false);
            }
            panelsNumberField.setEnabled(false);
            spinnerInitialized = 1;
        }
        // Empty amp text leaves the count alone. The v2 radio is checked first, then v6, then the
        // module radios; a combination with no branch, such as a 12 V system with the 24 V radio,
        // changes nothing.
        if (batteryAmpField.getText().length() > 0) {
            if (!v2Radio.isChecked()) {
                if (!v6Radio.isChecked()) {
                    if (solarVoltage12Radio.isChecked()) {
                        // With the 12 V radio the divisor is the system voltage over 12, so 48 V
                        // gives 4.
                        if (systemVoltage == 48) {
                            adjustPanelCount(4);
                        } else if (systemVoltage == 12) {
                            adjustPanelCount(1);
                        } else if (systemVoltage == 24) {
                            adjustPanelCount(2);
                        } else if (systemVoltage == 96) {
                            adjustPanelCount(8);
                        } else if (systemVoltage == 120) {
                            adjustPanelCount(10);
                        }
                    } else if (solarVoltage24Radio.isChecked()) {
                        // With the 24 V radio, both 24 V and 48 V systems use 2 here.
                        if (systemVoltage == 48 || systemVoltage == 24) {
                            adjustPanelCount(2);
                        } else if (systemVoltage == 96) {
                            adjustPanelCount(4);
                        } else if (systemVoltage == 120) {
                            adjustPanelCount(5);
                        }
                    } else if (solarVoltage48Radio.isChecked()) {
                        if (systemVoltage == 48) {
                            adjustPanelCount(1);
                        } else if (systemVoltage == 96) {
                            adjustPanelCount(2);
                        }
                    }
                } else if (systemVoltage == 48) {
                    // With v6 the divisors are 2, 4, 8, 16 and 20 for 12 to 120 V.
                    adjustPanelCount(8);
                } else if (systemVoltage == 12) {
                    adjustPanelCount(2);
                } else if (systemVoltage == 24) {
                    adjustPanelCount(4);
                } else if (systemVoltage == 96) {
                    adjustPanelCount(16);
                } else if (systemVoltage == 120) {
                    adjustPanelCount(20);
                }
            } else if (systemVoltage == 48) {
                // With v2 the divisors are 6, 12, 24, 48 and 60 for 12 to 120 V.
                adjustPanelCount(24);
            } else if (systemVoltage == 12) {
                adjustPanelCount(6);
            } else if (systemVoltage == 24) {
                adjustPanelCount(12);
            } else if (systemVoltage == 96) {
                adjustPanelCount(48);
            } else if (systemVoltage == 120) {
                adjustPanelCount(60);
            }
        }
    }

    /**
     * Recomputes the battery count for a new system voltage and reruns the delayed calculation. It
     * does nothing unless the activity has extras and the count field holds a positive integer; an
     * unparsable count keeps the previous typedPanelCount.
     */
    public final void prepareCalculation(int voltage) {
        Bundle batteryBundle = getIntent().getExtras();
        EditText batteryCountField = findViewById(R.id.pannlesNumber);
        try {
            typedPanelCount = Integer.parseInt(batteryCountField.getText().toString());
        } catch (Exception e) {
        }
        if (batteryBundle != null && typedPanelCount > 0) {
            int numberOfBatteries = batteryBundle.getInt("Batterykey");
            // This setText fires afterTextChanged, which may rewrite the count field before the
            // line below sets it.
            batteryAmpField.setText(batteryAmp + "");
            int solarNumber = batteryBundle.getInt("solarNokey");
            totalBatteryWatt = batteryBundle.getInt("totalWattofAllBatteries");
            // Scales a battery count given for 12 V: 8 batteries at 24 V give 8 × 12 / 24 = 4. The
            // result is written only when the "solarNokey" extra is 0 or absent. voltage must be
            // non-zero, because integer division by 0 throws.
            int adjustedCount = numberOfBatteries * 12 / voltage;
            if (solarNumber == 0) {
                batteryCountField.setText("" + adjustedCount);
            }
            ((TableLayout) findViewById(R.id.lin_layout)).removeAllViews();
            loadingBar = findViewById(R.id.progressBar5);
            loadingBar.setVisibility(View.VISIBLE);
            // The same zero-delay post as in onCreate.
            new Handler().postDelayed(new IndexedRunnable(2, this), DEFAULT_MODE);
        }
    }

    /**
     * Sets the count field to the batteries needed for the stored total watts at the typed amps,
     * rounded up to a multiple of divisor so that calculateBatteryLayout can split them into whole
     * strings.
     */
    public final void adjustPanelCount(int divisor) {
        Bundle batteryBundle = intentExtras;
        if (batteryBundle != null) {
            // A missing key gives 0 watts, which makes the count 0.
            totalBatteryWatt = batteryBundle.getInt("totalWattofAllBatteries");
        }
        // Unparsable amp text leaves ampValue at 0.
        int ampValue = 0;
        try {
            ampValue = Integer.parseInt(batteryAmpField.getText().toString());
        } catch (Exception e) {
        }
        try {
            // With amps 0, the double division gives Infinity, which toIntExact refuses with an
            // ArithmeticException, so the error below shows and the count is left as it was.
            double roundedCharge = (totalBatteryWatt / nominalVoltage / ampValue);
            // The count is watts divided by 12 V and then by amps, rounded up; 5000 / 12 / 100 =
            // 4.17 becomes 5. This setText does not reach the watcher, which listens only on the
            // amp field.
            panelsNumberField.setText("" + Math.toIntExact((long) Math.ceil(roundedCharge)));
        } catch (Exception e) {
            Toast.makeText(this, "error", Toast.LENGTH_LONG).show();
            batteryAmpField.setText("0");
        }
        // The count is read back from the field, so after the error path it is whatever the field
        // held before.
        int currentCount = Integer.parseInt(panelsNumberField.getText().toString());
        if (Integer.parseInt(panelsNumberField.getText().toString()) % divisor == 0 || currentCount % divisor == 0) {
            return;
        }
        // Steps up to the next multiple, so 5 with divisor 2 becomes 6. afterTextChanged passes
        // only positive divisors, so the loop ends.
        while (true) {
            currentCount++;
            if (currentCount % divisor == 0) {
                panelsNumberField.setText(currentCount + "");
                return;
            }
        }
    }
}
