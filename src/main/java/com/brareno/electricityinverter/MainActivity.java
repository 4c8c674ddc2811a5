/*
 * Runs a single-screen electrical unit calculator. Four unit buttons choose a source unit, the
 * first spinner chooses a target quantity, the second spinner chooses a circuit formula, and each
 * onInputChanged callback recomputes the result from up to three text inputs. The chosen unit is
 * held in the string field selectedUnit. What each button means is held in four key fields that
 * the pre and next arrows swap, so the handlers branch on these strings. Spinner callbacks reset
 * the screen, then show or hide the formula spinner and the second and third inputs, refill the
 * formula list and apply hints. calculate then reads the same two spinner indices to pick a
 * formula and hands factors, a divisor, unit labels and the formula text to a PowerCalculator. The
 * activity also wires the navigation drawer, the tab pager, in-app billing that stores an ad-free
 * flag, and an ad request.
 */
package com.brareno.electricityinverter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.brareno.electricityinverter.Settings.About;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.Settings.Support;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.click.TabPagerAdapter;
import app.click.ThemedActivity;

import app.ui.InputFragment;
import app.ui.UnitHighlighter;
import app.ui.SpinnerSetup;

import billing.BillingManager;
import calc.PowerCalculator;
import dialog.DialogHelper;
import reset.ResetHelper;

import java.util.ArrayList;

import units.UnitHints;

/**
 * The input fragment reports text edits, commits and both spinner selections through
 * InputListener, so all screen logic runs here. Billing events come back through BillingListener
 * once a BillingManager has been created from the drawer menu.
 */
public class MainActivity extends AppCompatActivity implements InputFragment.InputListener, BillingManager.BillingListener {

    /**
     * Compared against EditText lengths throughout calculate, so an empty field makes its formula
     * branch skip without any result or message.
     */
    public static final int ZERO = 0;
    /**
     * Holds spinner1, the target-quantity spinner. Each unit button handler looks it up again
     * before making it visible.
     */
    public Spinner unitSpinner;
    /**
     * The three input fields are assigned at the start of every calculate call, not in onCreate.
     * showPowerFactorError uses input3Text, so it works only after calculate has run; the only
     * callers are inside calculate.
     */
    public EditText input1Text;
    public EditText input2Text;
    public EditText input3Text;
    /**
     * Assigned in onCreate and used both by the navigation listener, which closes the drawer
     * before opening most screens, and by onBackPressed.
     */
    public DrawerLayout drawerLayout;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Stays null until the ads-free drawer item creates it, which is why onDestroy checks for null
     * before releasing it.
     */
    public BillingManager billingManager;
    public androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    /**
     * Holds the last successfully parsed third input, shared by every power-factor branch in
     * calculate. When a parse fails, it keeps whatever value an earlier call left.
     */
    public double powerFactor;
    public AdView adView; // Ad view
    public NavigationView navigationView;
    /**
     * Every screen method compares against these exact strings: "Ampere", "Watt", "Volts", "kW",
     * "mAh", "joules", "kWh" and "kVA". A value with different spelling or case matches no branch,
     * so nothing is calculated or laid out.
     */
    public String selectedUnit = "Ampere";
    /**
     * The four key fields decide which unit each of the four buttons selects. pre sets the
     * first-page values "watt", "amp", "volt", "kW" and next sets the second-page values "joules",
     * "kVA", "mAh", "kWh".
     */
    public String wattKey = "watt";
    public String ampKey ="amp";
    public String voltKey ="volt";
    public String kWKey ="kW";
    public ResetHelper resetHelper = new ResetHelper();
    public UnitHighlighter unitHighlighter = new UnitHighlighter(0);
    public UnitHints unitHints = new UnitHints();

    /**
     * Every formula branch in calculate sends its numbers, unit labels and formula text here for
     * display.
     */
    public PowerCalculator powerCalculator = new PowerCalculator();
    /**
     * Fills spinner1 with a unit's target list through selectUnitArray or populateSpinner1, and
     * spinner2 with a named formula list through populateSpinner2.
     */
    public SpinnerSetup screenHelper = new SpinnerSetup();
    // Helper method to calculate results based on selected units and formulas
    public final void calculate(int selectedUnit2, int position2) {
        // Get references to the EditText fields
        input1Text = (EditText) findViewById(R.id.f2Text1);
        // The fields are looked up again on each call so they point at the fragment's current
        // views before any length check or parse reads them.
        input2Text = (EditText) findViewById(R.id.f2Text2);
        input3Text = (EditText) findViewById(R.id.Text3);

        // Any exception in the branches below, such as a NumberFormatException from text like
        // "1.2.3" or "-", abandons the rest of the calculation and ends up in the single catch at
        // the bottom.
        try {
            // Perform calculations based on selected units and formula
            if (selectedUnit.equals("Ampere")) {
                // Calculation for Ampere
                if (selectedUnit2 == ZERO && position2 == 0 && input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                    // Arguments follow the layout used by every call here: four factors, a
                    // divisor, three unit labels, the formula text and this activity. By the
                    // formula shown, 10 A and 230 V give 10 × 230 / 1000 = 2.3 kW.
                    powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), 1, 1, 1000, getString(R.string.kW), getString(R.string.W), getString(R.string.mW), "P(kW) = I(A) × V(V) / 1000", this);
                }
                // The three formula-1 to formula-3 branches for target 0 also need the power
                // factor, so the guard covers input3Text as well. These ifs are not chained with
                // else, but their position2 values exclude one another, so at most one runs.
                if (selectedUnit2 == ZERO && position2 == 1 && input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                    try {
                        // When this parse fails, a toast shows the exception and powerFactor keeps
                        // its earlier value. If that stale value passes the range check, the same
                        // text is parsed again in the arguments below and throws into the outer
                        // catch.
                        powerFactor = Double.parseDouble(input3Text.getText().toString());
                    } catch (Exception ex) {
                        Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                    }
                    // The power factor must lie in 0 to 1 inclusive: 0.85 passes, while 1.05 or a
                    // parsed NaN fails and goes to showPowerFactorError, which clears the results.
                    if (powerFactor <= 1 && powerFactor >= 0) {
                        // The power factor becomes the third factor. For example, 10 A, 230 V and
                        // PF 0.9 give 0.9 × 10 × 230 / 1000 = 2.07 kW.
                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), Double.parseDouble(input3Text.getText().toString()), 1, 1000, getString(R.string.kW), getString(R.string.W), getString(R.string.mW), "P(kW) = PF × I(A) × V(V) / 1000", this);
                    } else showPowerFactorError();
                }
                if (selectedUnit2 == 0 && position2 == 2 && input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                    try {
                        powerFactor = Double.parseDouble(input3Text.getText().toString());
                    } catch (Exception ex) {
                        Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                    }
                    if (powerFactor <= 1 && powerFactor >= 0) {
                        // The fourth factor 1.73205081 is √3 for a line-to-line three-phase
                        // supply: 10 A, 400 V and PF 0.8 give about 5.54 kW.
                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), Double.parseDouble(input3Text.getText().toString()), 1.73205081, 1000, getString(R.string.kW), getString(R.string.W), getString(R.string.mW), "P(kW) = √3 × PF × I(A) × VL-L (V) / 1000", this);
                    } else showPowerFactorError();
                }
                if (selectedUnit2 == ZERO && position2 == 3 && input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                    try {
                        powerFactor = Double.parseDouble(input3Text.getText().toString());
                    } catch (Exception ex) {
                        Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                    }
                    if (powerFactor <= 1 && powerFactor >= 0) {
                        // The fourth factor of 3 matches the line-to-neutral formula: 10 A, 230 V
                        // and PF 1 give 3 × 10 × 230 / 1000 = 6.9 kW.
                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), Double.parseDouble(input3Text.getText().toString()), 3, 1000, getString(R.string.kW), getString(R.string.W), getString(R.string.mW), "P(kW) = 3 × PF × I(A) × VL-N (V) / 1000", this);
                    } else showPowerFactorError();
                }

                // An else-if chain for the apparent-power, voltage and resistance targets begins
                // here. Each of these targets yields a single value, so each call is followed by
                // hideSecondaryResults.
                if (selectedUnit2 == 1 && position2 == 0) {

                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {

                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), 1, 1, 1000, getString(R.string.kVAa), "", getString(R.string.W), "S(kVA) = I(A) × V(V) / 1000", this);
                        // This runs right after showResult, so its second and third result lines
                        // are hidden after they are written. Only the kVA figure stays on screen.
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 1 && position2 == 1) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {

                        // This is three-phase line-to-line apparent power. For example, 10 A at
                        // 400 V gives √3 × 10 × 400 / 1000 ≈ 6.93 kVA.
                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), 1, 1.73205081, 1000, getString(R.string.kVAa), "", "", "S(kVA) = √3 × I(A) × VL-L(V) / 1000 ", this);
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 1 && position2 == 2) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {

                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), 1, 3, 1000, getString(R.string.kVAa), "", "", "S(kVA) = 3 × I(A) × VL-N(V) / 1000", this);
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 2 && position2 == 0) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {

                        // The divisor of 1 leaves the result in VA, so 10 A at 230 V gives 2300
                        // VA.
                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), 1, 1, 1, getString(R.string.VA), "", "", "S(VA) = I(A) × V(V)", this);
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 2 && position2 == 1) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {

                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), 1, 1.73205081, 1, getString(R.string.VA), "", "", "S(VA) = √3 × I(A) × VL-L(V) ", this);
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 3) {
                    // Target 3 ignores position2, so any formula index reaches this single voltage
                    // formula.
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {

                        powerCalculator.showResult(Double.parseDouble(input2Text.getText().toString()), 1, 1, 1, Double.parseDouble(input1Text.getText().toString()), getString(R.string.V), "", "", "V(V) = P(W) / I(A)", this);
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 4) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {

                        // This is Ohm's law with input1 as current and input2 as resistance: 2 A
                        // through 6 Ω gives 12 V.
                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), 1, 1, 1, getString(R.string.V), "", "", "V(V) = I(A) × R(Ω)", this);
                        hideSecondaryResults();
                    }

                }
                // Target 5 repeats the target-0 power formulas with the same arguments and
                // different formula text. Each call is followed by swapResults so the first two
                // result lines trade places.
                if (selectedUnit2 == 5 && position2 == 0) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {

                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), 1, 1, 1000, getString(R.string.kW), getString(R.string.W), getString(R.string.mW), "P(W) = I(A) × V(V)", this);
                        // This must run after showResult, because it swaps the text that
                        // showResult has just written into the first two result views.
                        swapResults();
                    }
                }

                // These are the power-factor variants for target 5. They follow the same parse,
                // range check and error path as the target-0 branches above, then swap the first
                // two result lines.
                if (selectedUnit2 == 5 && position2 == 1) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {

                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {

                            // For example, 10 A, 230 V and PF 0.9 give the same 2.07 kW as target
                            // 0 with formula 1; only the order of the result lines differs.
                            powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), Double.parseDouble(input3Text.getText().toString()), 1, 1000, getString(R.string.kW), getString(R.string.W), getString(R.string.mW), "P(W) = PF × I(A) × V(V)", this);
                            swapResults();
                        } else showPowerFactorError();
                    }
                } else if (selectedUnit2 == 5 && position2 == 2) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {

                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {

                            // The √3 line-to-line variant for target 5 uses the same factors as
                            // the target-0 branch with formula 2.
                            powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), Double.parseDouble(input3Text.getText().toString()), 1.73205081, 1000, getString(R.string.kW), getString(R.string.W), getString(R.string.mW), "P(W) = √3 × PF × I(A) × VL-L(V)", this);
                            swapResults();
                        } else showPowerFactorError();
                    }
                } else if (selectedUnit2 == 5 && position2 == 3) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {

                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }

                        if (powerFactor <= 1 && powerFactor >= 0) {

                            // The line-to-neutral variant for target 5 uses a factor of 3, as in
                            // the target-0 branch with formula 3.
                            powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), Double.parseDouble(input3Text.getText().toString()), 3, 1000, getString(R.string.kW), getString(R.string.W), getString(R.string.mW), "P(W) = 3 × PF × I(A) × VL-N(V)", this);
                            swapResults();
                        } else showPowerFactorError();
                    }
                }


            } else if (selectedUnit.equals("Watt")) {
                // Calculation for Watts

                if (selectedUnit2 == 0 && position2 == 0) {


                    // With the Watt unit, input1 is power, and target 0 with formula 0 uses input2
                    // as voltage to give current.
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {

                        // Power is the only factor and voltage is the divisor, so 1000 W at 250 V
                        // gives 4 A.
                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), 1, 1, 1, Double.parseDouble(input2Text.getText().toString()), getString(R.string.A), getString(R.string.W), getString(R.string.mW), "I(A) = P(W) / V(V)", this);
                        // Only the current value is kept on screen; the second and third result
                        // lines are hidden.
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 0 && position2 == 1) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {

                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // The divisor is PF × V, computed before the call. For example, 1000 W
                            // with PF 0.8 at 250 V gives 1000 / 200 = 5 A.
                            powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), 1, 1, 1, (Double.parseDouble(input3Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString())), getString(R.string.A), "", "", "I(A) = P(W) / (PF × V(V))", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                } else if (selectedUnit2 == 0 && position2 == 2) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {

                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // The divisor is PF × V × √3, so 10000 W with PF 0.9 at 400 V gives
                            // 10000 / 623.5 ≈ 16.04 A.
                            powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), 1, 1, 1, (Double.parseDouble(input3Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString()) * 1.73205081), getString(R.string.A), "", "", "I(A) = P(W) / (√3 × PF × VL-L(V) )", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                } else if (selectedUnit2 == 0 && position2 == 3) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {

                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // The divisor is PF × V × 3 for a line-to-neutral supply, so 9000 W
                            // with PF 1 at 230 V gives 9000 / 690 ≈ 13.04 A.
                            powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), 1, 1, 1, (Double.parseDouble(input3Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString()) * 3), getString(R.string.A), "", "", "I(A) = P(W) / (3 × PF × VL-N(V) )", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                } else if (selectedUnit2 == 1) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // Target 1 ignores position2 and multiplies power by seconds: 100 W for 60
                        // s gives 6000 J.
                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), 1, 1, 1, getString(R.string.J), "", "", "E(J) = P(W) × t(s)", this);
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 2) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // Target 2 multiplies power by hours and divides by 1000: 100 W for 5 h
                        // gives 0.5 kWh.
                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), Double.parseDouble(input2Text.getText().toString()), 1, 1, 1000, getString(R.string.kWhh), "", "", "E(kWh) = P(W) × t(hr) / 1000", this);
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 3 && position2 == 0) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // Here input2 is current and serves as the divisor: 100 W at 2 A gives 50
                        // V.
                        powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), 1, 1, 1, Double.parseDouble(input2Text.getText().toString()), getString(R.string.V), "", "", "V(V) = P(W) / I(A)", this);
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 3 && position2 == 1) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // The divisor is PF × I: 100 W with PF 0.5 at 2 A gives 100 V.
                            powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), 1, 1, 1, (Double.parseDouble(input3Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString())), getString(R.string.V), "", "", "V(V) = P(W) / (PF × I(A) )", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                } else if (selectedUnit2 == 3 && position2 == 2) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // The divisor is PF × √3 × I, so 1732.05 W with PF 1 at 1 A gives
                            // about 1000 V line to line.
                            powerCalculator.showResult(Double.parseDouble(input1Text.getText().toString()), 1, 1, 1, (Double.parseDouble(input3Text.getText().toString()) * 1.73205081 * Double.parseDouble(input2Text.getText().toString())), getString(R.string.V), "", "", "VL-L(V) = P(W) / (√3 × PF × I(A) )", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                } else if (selectedUnit2 == 4) {


                    // Target 4 reads power and power factor only. The guard checks input1 and
                    // input3, matching updateInputVisibility, which hides the second input for
                    // this target.
                    if (input1Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // The quotient is computed before the call and passed as the sole
                            // factor: 800 W with PF 0.8 gives 1000 VA.
                            powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) / Double.parseDouble(input3Text.getText().toString())), 1, 1, 1, 1, getString(R.string.VA), "", "", "S(VA) =  P(W) / PF", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                } else if (selectedUnit2 == 5) {


                    // Target 5 also uses power and power factor only, with the second input
                    // hidden. This branch runs no parse or range check on the power factor.
                    if (input1Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input3Text, ".")) {
                        // 800 W with PF 0.8 gives 800 / (0.8 × 1000) = 1 kVA. A power factor of 0
                        // produces a double division by zero, which yields Infinity rather than an
                        // exception.
                        powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) / (Double.parseDouble(input3Text.getText().toString()) * 1000)), 1, 1, 1, 1, getString(R.string.kVAa), "", "", "S(kVA) =  P(W) / (1000 × PF)", this);
                        hideSecondaryResults();
                    }
                }

            } else if (selectedUnit.equals("Volts")) {
                // Calculation for Volts
                if (selectedUnit2 == 0) {

                    // With the Volts unit, input1 is voltage. Target 0 ignores position2 and uses
                    // input2 as power.
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // Power is divided by voltage: 24 W at 12 V gives 2 A. The formula text
                        // names P before V, but the operands read input2 over input1.
                        powerCalculator.showResult((Double.parseDouble(input2Text.getText().toString()) / (Double.parseDouble(input1Text.getText().toString()))), 1, 1, 1, 1, getString(R.string.A), "", "", "I(A) = P(W) / V(V)", this);
                        hideSecondaryResults();
                    }


                } else if (selectedUnit2 == 1 && position2 == 0) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // This is DC power from voltage and current: 12 V × 2 A gives 24 W.
                        powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString())), 1, 1, 1, 1, getString(R.string.W), "", "", "P(W) = V(V) × I(A)", this);
                        hideSecondaryResults();
                    }

                } else if (selectedUnit2 == 1 && position2 == 1) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // The product of the three inputs is computed first: 230 V × 10 A × PF
                            // 0.9 gives 2070 W.
                            powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString()) * Double.parseDouble(input3Text.getText().toString())), 1, 1, 1, 1, getString(R.string.W), "", "", "PF × I(A) × V(V", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                } else if (selectedUnit2 == 1 && position2 == 2) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // For a line-to-line supply, 400 V × √3 × 10 A × PF 0.8 gives about
                            // 5542.6 W.
                            powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) * 1.73205081 * Double.parseDouble(input2Text.getText().toString()) * Double.parseDouble(input3Text.getText().toString())), 1, 1, 1, 1, getString(R.string.W), "", "", "√3 × PF × I(A) × VL-L(V)", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }

                } else if (selectedUnit2 == 2 && position2 == 0) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // The kW variant divides the product by 1000, so 230 V × 10 A gives 2.3
                        // kW.
                        powerCalculator.showResult(((Double.parseDouble(input1Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString())) / 1000), 1, 1, 1, 1, getString(R.string.kW), "", "", "P(kW) = V(V) × I(A) / 1000", this);
                        hideSecondaryResults();
                    }

                } else if (selectedUnit2 == 2 && position2 == 1) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // 230 V × 10 A × PF 0.9 / 1000 gives 2.07 kW.
                            powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString()) * Double.parseDouble(input3Text.getText().toString()) / 1000), 1, 1, 1, 1, getString(R.string.kW), "", "", "P(kW) = PF × I(A) × V(V) / 1000", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                } else if (selectedUnit2 == 2 && position2 == 2) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // 400 V × √3 × 10 A × PF 0.8 / 1000 gives about 5.54 kW.
                            powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) * 1.73205081 * Double.parseDouble(input2Text.getText().toString()) * Double.parseDouble(input3Text.getText().toString()) / 1000), 1, 1, 1, 1, getString(R.string.kW), "", "", "P(kW) = √3 × PF × I(A) × VL-L(V) / 1000", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                } else if (selectedUnit2 == 3) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // Target 3 multiplies voltage by charge in coulombs: 12 V × 2 C gives 24
                        // J.
                        powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString())), 1, 1, 1, 1, getString(R.string.J), "", "", "E(J) = V(V) × Q(C)", this);
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 4 && position2 == 0) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // With charge counted in elementary charges, energy in electronvolts is
                        // the plain product, so 5 V × 2 e gives 10 eV.
                        powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString())), 1, 1, 1, 1, getString(R.string.eV), "", "", "E(eV) = V(V) × Q(e)", this);
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 4 && position2 == 1) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString()) / 1.602176565 * Math.pow(10.0, 19.0)), 1, 1, 1, 1, getString(R.string.eV), "", "", "E(eV) = V(V) × Q(C) / 1.602176565×10^19", this);
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 5) {


                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // Target 5 is Ohm's law for current, with input2 as resistance: 12 V over
                        // 4 Ω gives 3 A.
                        powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) / (Double.parseDouble(input2Text.getText().toString()))), 1, 1, 1, 1, getString(R.string.A), "", "", "I(A) = V(V) / R(Ω)", this);
                        hideSecondaryResults();
                    }
                }


            } else if (selectedUnit.equals("kW")) {
                // The kW branches are separate ifs, not an else-if chain; their conditions on
                // selectedUnit2 and position2 exclude one another, so at most one runs.
                if (selectedUnit2 == 0 && position2 == 0) {

                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {

                        // Kilowatts are scaled to watts before dividing: 2.3 kW at 230 V gives
                        // 2300 / 230 = 10 A.
                        powerCalculator.showResult(((1000 * Double.parseDouble(input1Text.getText().toString())) / (Double.parseDouble(input2Text.getText().toString()))), 1, 1, 1, 1, getString(R.string.A), "", "", "I(A) = 1000 × P(kW) / V(V)", this);
                        hideSecondaryResults();
                    }
                }
                // The power-factor branches for target 0 parse and range-check input3 in the same
                // way as the Ampere branches do.
                if (selectedUnit2 == 0 && position2 == 1) {

                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // 2.07 kW with PF 0.9 at 230 V gives 2070 / 207 = 10 A.
                            powerCalculator.showResult(((1000 * Double.parseDouble(input1Text.getText().toString())) / (Double.parseDouble(input3Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString()))), 1, 1, 1, 1, getString(R.string.A), "", "", "I(A) = 1000 × P(kW) / (PF × V(V) )", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                }
                if (selectedUnit2 == 0 && position2 == 2) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // 5.54 kW with PF 0.8 at 400 V line to line gives 5542.56 / 554.26 ≈
                            // 10 A.
                            powerCalculator.showResult(((1000 * Double.parseDouble(input1Text.getText().toString())) / (Double.parseDouble(input3Text.getText().toString()) * 1.73205081 * Double.parseDouble(input2Text.getText().toString()))), 1, 1, 1, 1, getString(R.string.A), "", "", "I(A) = 1000 × P(kW) / (√3 × PF × VL-L(V) )", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                }
                if (selectedUnit2 == 0 && position2 == 3) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // 3 kW with PF 1 at 230 V line to neutral gives 3000 / 690 ≈ 4.35 A.
                            powerCalculator.showResult(((1000 * Double.parseDouble(input1Text.getText().toString())) / (Double.parseDouble(input3Text.getText().toString()) * 3 * Double.parseDouble(input2Text.getText().toString()))), 1, 1, 1, 1, getString(R.string.A), "", "", "I(A) = 1000 × P(kW) / (3 × PF × VL-N(V) )", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                }
                if (selectedUnit2 == 1 && position2 == 0) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // For target 1, input2 is current: 2.3 kW at 10 A gives 230 V.
                        powerCalculator.showResult((1000 * Double.parseDouble(input1Text.getText().toString()) / Double.parseDouble(input2Text.getText().toString())), 1, 1, 1, 1, getString(R.string.V), "", "", "V(V) = 1000 × P(kW) / I(A)", this);
                        hideSecondaryResults();
                    }
                }
                if (selectedUnit2 == 1 && position2 == 1) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // 2.07 kW with PF 0.9 at 10 A gives 2070 / 9 = 230 V.
                            powerCalculator.showResult(((1000 * Double.parseDouble(input1Text.getText().toString())) / (Double.parseDouble(input3Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString()))), 1, 1, 1, 1, getString(R.string.V), "", "", "V(V) = 1000 × P(kW) / (PF × I(A) )", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                }
                if (selectedUnit2 == 1 && position2 == 2) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // The line-to-line voltage divides by √3 as well: 5.54 kW with PF 0.8
                            // at 10 A gives about 400 V.
                            powerCalculator.showResult(((1000 * Double.parseDouble(input1Text.getText().toString())) / (Double.parseDouble(input3Text.getText().toString()) * 1.73205081 * Double.parseDouble(input2Text.getText().toString()))), 1, 1, 1, 1, getString(R.string.V), "", "", "VL-L(V) = 1000 × P(kW) / (√3 × PF × I(A) )", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                }
                // Target 2 ignores position2 and multiplies kilowatts by hours.
                if (selectedUnit2 == 2) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // 2 kW for 3 h gives 6 kWh, with no scaling because both values already
                        // use kilo units.
                        powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString())), 1, 1, 1, 1, getString(R.string.kWh), "", "", "E(kWh) = P(kW) × t(h)", this);
                        hideSecondaryResults();
                    }
                }
                if (selectedUnit2 == 3) {
                    // Target 3 reads kW and power factor only, matching the layout in which
                    // updateInputVisibility hides the second input for this target.
                    if (input1Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input3Text, ".")) {
                        // 0.8 kW with PF 0.8 gives 1000 × 0.8 / 0.8 = 1000 VA.
                        powerCalculator.showResult(((1000 * Double.parseDouble(input1Text.getText().toString())) / Double.parseDouble(input3Text.getText().toString())), 1, 1, 1, 1, getString(R.string.VA), "", "", "S(VA) =  1000 × P(kW) / PF", this);
                        hideSecondaryResults();
                    }
                }
                if (selectedUnit2 == 4) {
                    // Target 4 runs the power-factor parse and the 0-to-1 range check before
                    // dividing.
                    if (input1Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // The result stays in kilo units: 0.8 kW with PF 0.8 gives 1 kVA.
                            powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) / (Double.parseDouble(input3Text.getText().toString()))), 1, 1, 1, 1, getString(R.string.kVA), "", "", "S(kVA) =  P(kW) / PF", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                }


            } else if (selectedUnit.equals("mAh")) {

                // mAh has a single formula, so both spinner indices are ignored and only the first
                // two inputs are read.
                if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                    // 2000 mAh at 3.7 V gives 2000 × 3.7 / 1000 = 7.4 Wh.
                    powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) * Double.parseDouble(input2Text.getText().toString()) / 1000), 1, 1, 1, 1, getString(R.string.Wh), "", "", "E(Wh) = Q(mAh) × V(V) / 1000", this);
                    hideSecondaryResults();
                }

            } else if (selectedUnit.equals("joules")) {
                if (selectedUnit2 == 0) {

                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // Target 0 divides energy by time: 6000 J over 60 s gives 100 W.
                        powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) / Double.parseDouble(input2Text.getText().toString())), 1, 1, 1, 1, getString(R.string.W), "", "", "P(W) = E(J) / t(s)", this);
                        hideSecondaryResults();
                    }

                } else if (selectedUnit2 == 1) {

                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // Target 1 divides energy by charge: 24 J over 2 C gives 12 V.
                        powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) / Double.parseDouble(input2Text.getText().toString())), 1, 1, 1, 1, getString(R.string.V), "", "", "V(V) = E(J) / Q(C)", this);
                        hideSecondaryResults();
                    }
                }
            } else if (selectedUnit.equals("kWh")) {
                if (selectedUnit2 == 0) {

                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // 6 kWh over 3 h gives 2 kW.
                        powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) / Double.parseDouble(input2Text.getText().toString())), 1, 1, 1, 1, getString(R.string.kW), "", "", "P(kW) = E(kWh) / t(h)", this);
                        hideSecondaryResults();
                    }

                } else if (selectedUnit2 == 1) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // Scaling to watts first, 0.5 kWh over 5 h gives 500 / 5 = 100 W.
                        powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) * 1000 / Double.parseDouble(input2Text.getText().toString())), 1, 1, 1, 1, getString(R.string.W), "", "", "P(W) = 1000 × E(kWh) / t(hr)", this);
                        hideSecondaryResults();
                    }

                }
            } else if (selectedUnit.equals("kVA")) {
                // The kVA branches for target 0 with formulas 0 and 1 are separate ifs, and the
                // formula-2 branch starts an else-if chain. For target 0 with another formula, the
                // chain's later tests fail, so nothing extra runs.
                if (selectedUnit2 == 0 && position2 == 0) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // 2.3 kVA at 230 V gives 2300 / 230 = 10 A.
                        powerCalculator.showResult((1000 * Double.parseDouble(input1Text.getText().toString()) / Double.parseDouble(input2Text.getText().toString())), 1, 1, 1, 1, getString(R.string.A), "", "", "I(A) = 1000 × S(kVA) / V(V)", this);
                        hideSecondaryResults();
                    }

                }
                if (selectedUnit2 == 0 && position2 == 1) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // 6.93 kVA at 400 V line to line gives 6930 / 692.8 ≈ 10 A.
                        powerCalculator.showResult((1000 * Double.parseDouble(input1Text.getText().toString()) / ((Double.parseDouble(input2Text.getText().toString())) * 1.73205081)), 1, 1, 1, 1, getString(R.string.A), "", "", "I(A) = 1000 × S(kVA) / (√3 × VL-L(V) )", this);
                        hideSecondaryResults();
                    }

                }
                if (selectedUnit2 == 0 && position2 == 2) {
                    if (input1Text.length() != ZERO && input2Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input2Text, ".")) {
                        // 6.9 kVA at 230 V line to neutral gives 6900 / 690 = 10 A.
                        powerCalculator.showResult((1000 * Double.parseDouble(input1Text.getText().toString()) / ((Double.parseDouble(input2Text.getText().toString()) * 3))), 1, 1, 1, 1, getString(R.string.A), "", "", "I(A) = 1000 × S(kVA) / (3 × VL-N(V) )", this);
                        hideSecondaryResults();
                    }

                } else if (selectedUnit2 == 1) {
                    // Target 1 reads kVA and power factor, because the second input is hidden for
                    // this target. Unlike target 2, no range check runs before the multiplication.
                    if (input1Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input3Text, ".")) {
                        // 1 kVA with PF 0.8 gives 1000 × 1 × 0.8 = 800 W.
                        powerCalculator.showResult((1000 * (Double.parseDouble(input1Text.getText().toString())) * (Double.parseDouble(input3Text.getText().toString()))), 1, 1, 1, 1, getString(R.string.W), "", "", "P(W) =  1000 × S(kVA) × PF", this);
                        hideSecondaryResults();
                    }
                } else if (selectedUnit2 == 2) {
                    if (input1Text.length() != ZERO && input3Text.length() != ZERO && !textEquals(input1Text, ".") && !textEquals(input3Text, ".")) {
                        try {
                            powerFactor = Double.parseDouble(input3Text.getText().toString());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
                        }
                        if (powerFactor <= 1 && powerFactor >= 0) {
                            // 1 kVA with PF 0.8 gives 0.8 kW.
                            powerCalculator.showResult((Double.parseDouble(input1Text.getText().toString()) * (Double.parseDouble(input3Text.getText().toString()))), 1, 1, 1, 1, getString(R.string.kW), "", "", "P(kW) =  S(kVA) × PF", this);
                            hideSecondaryResults();
                        } else showPowerFactorError();
                    }
                } else if (selectedUnit2 == 3) {
                    // Target 3 needs only the kVA value, since both other inputs are hidden for
                    // it.
                    if (input1Text.length() != ZERO && !textEquals(input1Text, ".")) {
                        // 1.5 kVA gives 1500 VA.
                        powerCalculator.showResult((1000 * Double.parseDouble(input1Text.getText().toString())), 1, 1, 1, 1, getString(R.string.VA), "", "", "S(VA) =  1000 × S(kVA)", this);
                        hideSecondaryResults();
                    }
                }
            }
        }// Shows any calculation error to the user
        catch (Exception ex) {

            // The exception's own text becomes the toast, for example a NumberFormatException
            // message for malformed input.
            Toast.makeText(MainActivity.this, "" + ex, Toast.LENGTH_LONG).show();
        }
    }


    // This enables and disables the third input based on which formula is selected.
    public final void updateInputVisibility(int selectedUnit2, int position2) {
        // Both layouts wrap the second and third inputs; hiding a layout hides its field and hint
        // together.
        TextInputLayout Text3Layout = (TextInputLayout) findViewById(R.id.Fragment1Text3Layout);
        TextInputLayout Text2Layout = (TextInputLayout) findViewById(R.id.Fragment2Text2Layout);
        // Making the second input visible first means only the branches that read power factor
        // instead of it, or read a single value, have to hide it. This brings it back after
        // switching from such a target.
        Text2Layout.setVisibility(View.VISIBLE);
        if (selectedUnit.equals("Ampere")) {
            // For Ampere targets 0 and 5, formulas 1 to 3 need a power factor. Formula 0 and every
            // other target hide the third input, and a formula index above 3 leaves it as it was.
            if ((selectedUnit2 == 0 || selectedUnit2 == 5) && position2 != 0) {
                if (position2 == 1 || position2 == 2 || position2 == 3) {
                    Text3Layout.setVisibility(View.VISIBLE);
                }
            } else {
                Text3Layout.setVisibility(View.GONE);

            }

        } else if (selectedUnit.equals("Watt")) {
            // Watt targets 0 and 3 read power plus voltage or current. Formula 0 hides the
            // power-factor field and formulas 1 to 3 show it.
            if (selectedUnit2 == 0 || selectedUnit2 == 3) {
                Text2Layout.setVisibility(View.VISIBLE);
                // Check position and set visibility of third input based on formula
                if ((position2 == 0)) {
                    Text3Layout.setVisibility(View.GONE);

                } else if (position2 == 1 || position2 == 2 || position2 == 3) {
                    Text3Layout.setVisibility(View.VISIBLE);

                }
            } else if (selectedUnit2 == 4 || selectedUnit2 == 5) {
                // Targets 4 and 5 compute apparent power from power and power factor alone, and
                // calculate's guards for them check input1 and input3.
                Text3Layout.setVisibility(View.VISIBLE);
                Text2Layout.setVisibility(View.GONE);
            } else {
                // The remaining Watt targets, energy in joules and kWh, take power and time in the
                // first two inputs.
                Text3Layout.setVisibility(View.GONE);
                Text2Layout.setVisibility(View.VISIBLE);
            }
        } else if (selectedUnit.equals("Volts")) {
            // Volts targets 1 and 2 need a power factor for formulas 1 and 2. Formula 0 or any
            // other target hides it, and any other nonzero formula index leaves it unchanged.
            if ((selectedUnit2 == 1 || selectedUnit2 == 2) && position2 != 0) {
                if (position2 == 1 || position2 == 2)
                    Text3Layout.setVisibility(View.VISIBLE);
            } else
                Text3Layout.setVisibility(View.GONE);
        } else if (selectedUnit.equals("kW")) {
            // kW targets 0 and 1 follow the same pattern as Watt. Targets 3 and 4 swap the second
            // input for the power factor, and target 2 hides the third input.
            if (selectedUnit2 == 0 || selectedUnit2 == 1) {
                if ((position2 == 0)) {
                    Text3Layout.setVisibility(View.GONE);
                } else if (position2 == 1 || position2 == 2 || position2 == 3)
                    Text3Layout.setVisibility(View.VISIBLE);
            } else if (selectedUnit2 == 3 || selectedUnit2 == 4) {
                Text3Layout.setVisibility(View.VISIBLE);
                Text2Layout.setVisibility(View.GONE);
            } else Text3Layout.setVisibility(View.GONE);
        } else if (selectedUnit.equals("mAh")) {

            // mAh and joules formulas read only the first two inputs, so the third is hidden here.
            Text3Layout.setVisibility(View.GONE);

        } else if (selectedUnit.equals("joules")) {
            Text3Layout.setVisibility(View.GONE);
        } else if (selectedUnit.equals("kVA")) {

            // kVA targets 1 and 2 multiply kVA by the power factor, so the third input replaces
            // the second.
            if ((selectedUnit2 == 1 || selectedUnit2 == 2)) {

                Text3Layout.setVisibility(View.VISIBLE);
                Text2Layout.setVisibility(View.GONE);

            } else if ((selectedUnit2 == 3)) {
                // Target 3 converts kVA to VA from the first input alone.
                Text3Layout.setVisibility(View.GONE);
                Text2Layout.setVisibility(View.GONE);
            } else if ((selectedUnit2 == 0)) {
                // Target 0 reads kVA and voltage, and the second input is already visible from the
                // top of this method. No branch here handles "kWh"; kWMthd sets that unit's layout
                // itself.
                Text3Layout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * This is reached from calculate when the parsed power factor is outside 0 to 1. It shows a
     * short toast, then clears the bad value and every result view so no earlier result stays on
     * screen.
     */
    public final void showPowerFactorError() {

        Toast.makeText(MainActivity.this, R.string.powerfactormessage, Toast.LENGTH_SHORT).show();
        // This relies on input3Text having just been assigned by calculate. Clearing it means the
        // next keystroke starts a fresh value.
        input3Text.setText("");
        TextView result1Text = (TextView) findViewById(R.id.result1TextViewF1);
        TextView result2Text = (TextView) findViewById(R.id.result2TextViewF1);
        TextView result3Text = (TextView) findViewById(R.id.result3TextViewF1);

        // All three result lines and the formula text are blanked, whichever branch produced them.
        result1Text.setText("");
        result2Text.setText("");
        result3Text.setText("");
        TextView HowCalculatedText = (TextView) findViewById(R.id.HowCalculated);
        HowCalculatedText.setText("");
        input3Text.selectAll();

    }

    // This changes formula spinner based on the state selected and the currently selected formula.
    public final void openFormulaScreen(int position) {
        // This is called after updateSpinner in onSpinner1Selected and refills spinner2 with the
        // formula list for the chosen target. A target without a branch leaves the previous list
        // in place.
        if (selectedUnit.equals("Ampere")) {
            if (position == 0) {
                // Ampere targets 0 and 5 share one list. Its indices 0 to 3 match calculate's
                // formula branches for those targets, from DC through three-phase line to neutral.
                screenHelper.populateSpinner2(this, "DcSingleThreeLineNeutral");

            } else if (position == 1)
                screenHelper.populateSpinner2(this, "SingleThreeLineNeutral");

            else if (position == 2)
                screenHelper.populateSpinner2(this, "SinglePhaseThreePhaseLinetoLine");


            else if (position == 5)
                screenHelper.populateSpinner2(this, "DcSingleThreeLineNeutral");

        } else if (selectedUnit.equals("Watt")) {

            // Only Watt targets 0 and 3 get formula lists; these are the two Watt targets that
            // updateSpinner makes visible.
            if (position == 0)
                screenHelper.populateSpinner2(this, "DcSingleThreeLineNeutral");

            else if (position == 3)
                screenHelper.populateSpinner2(this, "DcACSingleThreephase");

        } else if (selectedUnit.equals("Volts")) {

            // Volts target 0 is filled here even though updateSpinner hides spinner2 for it, and
            // calculate ignores position2 for that target.
            if (position == 0) {
                screenHelper.populateSpinner2(this, "VoltsToAmpWithWattAndWithOhms");
            } else if (position == 1 || position == 2)
                screenHelper.populateSpinner2(this, "DcACSingleThreephase");

            else if (position == 4) {
                screenHelper.populateSpinner2(this, "ElemntaryChargeCoulombunit");
            }

        } else if (selectedUnit.equals("kW")) {
            // kW targets 0 and 1 match the two kW targets for which updateSpinner shows spinner2.
            if (position == 0)
                screenHelper.populateSpinner2(this, "DcSingleThreeLineNeutral");

            else if (position == 1)
                screenHelper.populateSpinner2(this, "DcACSingleThreephase");

        } else if (selectedUnit.equals("kVA")) {

            // kVA has formula choices only for target 0, the current calculation.
            if (position == 0)
                screenHelper.populateSpinner2(this, "SingleThreeLineNeutral");


        }

    }

    // This shows or hides spinner2 based on the position selected in spinner1.
    public final void updateSpinner(int position) {
        // This sets spinner2's visibility for the chosen target, then updates the input layouts.
        // It runs before openFormulaScreen, so the formula index passed on is whatever spinner2
        // held before it is refilled.
        Spinner spinner = (Spinner) findViewById(R.id.spinner2);
        if (selectedUnit.equals("Ampere")) {

            // Ampere targets 3 and 4 have a single formula each, so the spinner is hidden for
            // them. Other indices leave its visibility unchanged.
            if (position == 0 || position == 1 || position == 2 || position == 5) {
                spinner.setVisibility(View.VISIBLE);
            } else if (position == 3 || position == 4) {
                spinner.setVisibility(View.GONE);
            }
            // The target index is passed as updateInputVisibility's first argument together with
            // the current formula index.
            updateInputVisibility(position, spinner.getSelectedItemPosition());

        } else if (selectedUnit.equals("Watt")) {
            if (position == 0 || position == 3) {
                spinner.setVisibility(View.VISIBLE);
            } else if (position == 1 || position == 2 || position == 4 || position == 5) {
                spinner.setVisibility(View.GONE);
            }
            updateInputVisibility(position, spinner.getSelectedItemPosition());

        } else if (selectedUnit.equals("Volts")) {
            // For Volts, the hidden and shown sets are the reverse of the order used elsewhere:
            // targets 0, 3 and 5 have one formula each.
            if (position == 0 || position == 3 || position == 5) {
                spinner.setVisibility(View.GONE);
            } else if (position == 1 || position == 2 || position == 4) {
                spinner.setVisibility(View.VISIBLE);
            }
            updateInputVisibility(position, spinner.getSelectedItemPosition());

        } else if (selectedUnit.equals("kW")) {
            // For kW, targets outside 0 to 4 match neither branch and do not update the input
            // layouts.
            if (position == 0 || position == 1) {
                spinner.setVisibility(View.VISIBLE);
                updateInputVisibility(position, spinner.getSelectedItemPosition());
            } else if (position == 2 || position == 3 || position == 4) {
                spinner.setVisibility(View.GONE);
                updateInputVisibility(position, spinner.getSelectedItemPosition());
            }

        } else if (selectedUnit.equals("kVA")) {
            if (position == 0) {
                spinner.setVisibility(View.VISIBLE);
                updateInputVisibility(position, spinner.getSelectedItemPosition());
            } else if (position == 1 || position == 2 || position == 3) {
                spinner.setVisibility(View.GONE);
                updateInputVisibility(position, spinner.getSelectedItemPosition());
            }

        } else if (selectedUnit.equals("joules")) {
            // joules only has targets 0 and 1, both with a single formula.
            if (position == 1 || position == 0) {
                spinner.setVisibility(View.GONE);
                updateInputVisibility(position, spinner.getSelectedItemPosition());
            }

        } else if (selectedUnit.equals("mAh")) {

            // mAh has one formula, so spinner2 is hidden whatever the target.
            spinner.setVisibility(View.GONE);
            // Target 0 is passed regardless of the position given, since updateInputVisibility's
            // mAh branch only hides the third input.
            updateInputVisibility(0, spinner.getSelectedItemPosition());
            Log.v("fuck", selectedUnit);

        }


    }


    // Handle Watt button click
    public void WattMthd(View view) {
        // Highlights this button by its id name before changing the unit, so the highlight changes
        // even if wattKey matches neither branch.
        unitHighlighter.highlightUnit(this,"watBtn");

        unitSpinner = findViewById(R.id.spinner1);

        // wattKey decides whether this button currently stands for Watt on the first page or
        // joules on the second.
        if (wattKey.equals("watt")) {
            selectedUnit = "Watt";
            unitSpinner.setVisibility(View.VISIBLE);
            screenHelper.selectUnitArray(this, "Watt");

        } else if (wattKey.equals("joules")) {
            selectedUnit = "joules";
            unitSpinner = findViewById(R.id.spinner1);
            unitSpinner.setVisibility(View.VISIBLE);
            // selectUnitArray receives "Joules" with a capital letter, while selectedUnit stores
            // "joules"; the calculation branches compare against the lowercase form.
            screenHelper.selectUnitArray(this, "Joules");
        }

    }

    // Swap results in result field
    public final void swapResults() {
        // This is called only after showResult in the Ampere target-5 branches, where it moves the
        // second result line's text to the first line and the first line's text to the second.
        TextView result1Text = (TextView) findViewById(R.id.result1TextViewF1);
        TextView result2Text = (TextView) findViewById(R.id.result2TextViewF1);
        String tmp = (String) result1Text.getText();
        result1Text.setText((String) result2Text.getText());
        result2Text.setText(tmp);
    }

    // Hide the second and third lines of results
    public final void hideSecondaryResults() {
        // Used by every branch whose formula yields one value. Only the first result line stays
        // visible.
        TextView result2 = (TextView) findViewById(R.id.result2TextViewF1);
        TextView result3 = (TextView) findViewById(R.id.result3TextViewF1);
        result2.setVisibility(View.GONE);
        result3.setVisibility(View.GONE);

    }

    // Whether the field holds exactly the given text
    private static boolean textEquals(EditText editText, String value) {
        // calculate uses this to reject a field holding only ".", which has nonzero length but
        // fails to parse. The match is exact, so inputs like " ." or "-" still reach parseDouble
        // and the outer catch.
        return editText.getText().toString().equals(value);
    }

    // Handle Ampere button click
    public void ampMthd(View view) {
        // Like WattMthd, this highlights the button first, then picks Ampere or kVA from ampKey.
        unitHighlighter.highlightUnit(this, "ampBtn");

        unitSpinner = findViewById(R.id.spinner1);
        // "amp" is the first-page value set by pre and "kVA" is the second-page value set by next.
        if (ampKey.equals("amp")) {
            selectedUnit = "Ampere";
            unitSpinner.setVisibility(View.VISIBLE);
            screenHelper.selectUnitArray(this, "Ampere");


        } else if (ampKey.equals("kVA")) {
            selectedUnit = "kVA";
            unitSpinner.setVisibility(View.VISIBLE);
            screenHelper.selectUnitArray(this, "kVA");

        }


    }


    @Override
    public void onInputChanged() {
        // spinner1's index is the target quantity and spinner2's index is the formula. calculate
        // receives them in that order as selectedUnit2 and position2.
        Spinner spinner1 = findViewById(R.id.spinner1);
        Spinner spinner2 = findViewById(R.id.spinner2);

        // Even when spinner2 is hidden, its selected index is still passed. Branches that ignore
        // position2 are unaffected by it.
        calculate(spinner1.getSelectedItemPosition(), spinner2.getSelectedItemPosition());
    }


    @Override
    public void onBillingInitialized() {
        // Billing is set up only from the ads-free drawer item, so this launches the purchase as
        // soon as the service is ready, with the product id taken from resources.
        Log.d("Main", "onBillingInitialized:");
        billingManager.purchase(this, getString(R.string.PRODUCTID));

    }

    @Override
    public void onProductPurchased() {
        Log.d("Main", "onProductPurchased:");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Storing 1 under "adValues" records the purchase. recreate then rebuilds the activity so
        // onInputCommitted runs again.
        SharedPreferences.Editor ed4 = sp.edit();
        ed4.putInt("adValues", 1);
        ed4.apply();
        this.recreate();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Restored purchase history is only logged; no preference is written here.
        Log.d("Main", "onPurchaseHistoryRestored:");

    }

    @Override
    public void onBillingError() {
        // Billing errors are only logged; the user sees no message from this method.
        Log.d("Main", "onBillingError:");

    }

    // Handle kW button click
    public void kWMthd(View view) {
        // The same two-page pattern as the other buttons, keyed on kWKey: "kW" on the first page
        // and "kWh" on the second.
        unitHighlighter.highlightUnit(this, "kWbtn");

        if (kWKey.equals("kW")) {
            selectedUnit = "kW";
            unitSpinner = findViewById(R.id.spinner1);
            unitSpinner.setVisibility(View.VISIBLE);
            screenHelper.selectUnitArray(this, "kW");

        } else if (kWKey.equals("kWh")) {
            selectedUnit = "kWh";
            unitSpinner = findViewById(R.id.spinner1);
            unitSpinner.setVisibility(View.VISIBLE);
            screenHelper.selectUnitArray(this, "kWh");


            // Neither updateSpinner nor updateInputVisibility has a "kWh" branch, so the kWh
            // layout is set here directly: no formula spinner, two visible inputs, third input
            // hidden.
            Spinner spinner2 = findViewById(R.id.spinner2);
            spinner2.setVisibility(View.GONE);
            TextInputLayout Text2Layout = (TextInputLayout) findViewById(R.id.Fragment2Text2Layout);
            Text2Layout.setVisibility(View.VISIBLE);
            TextInputLayout Text3Layout = (TextInputLayout) findViewById(R.id.Fragment1Text3Layout);
            Text3Layout.setVisibility(View.GONE);

        }


    }

    // Initializes the ads SDK and builds the banner request; the banner itself is never loaded
    @Override
    public void onInputCommitted() {
        MobileAds.initialize(this, status -> { });
        adView = (AdView) findViewById(R.id.adViewF2);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        PreferenceManager.getDefaultSharedPreferences(this).getInt("adValues", 0);
        if (1 == 0) {
            adView.loadAd(adRequest);
        }
    }

    @Override
    public final void onBackPressed() {
        // An open drawer consumes the back press. Otherwise the default behaviour finishes the
        // activity.
        if (drawerLayout.isOpen()) drawerLayout.close();
        else super.onBackPressed();
    }

    // Called when activity is created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme and stored locale are applied before super.onCreate and setContentView, so the
        // inflated layout uses them.
        new ThemedActivity();
        ThemedActivity.applyTheme(MainActivity.this);

        new Language();
        Language.applyStoredLocale(this,this);

        super.onCreate(savedInstanceState);
        // Night mode is forced off for the app before the layout is set, and set again below.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_main);
        Settings settings = new Settings();
        // Hides the soft keyboard on entry so the screen opens without focusing an input.
        settings.hideKeyboard(this);

        navigationView = findViewById(R.id.nav_view4);
        // These intents are built once and captured by the navigation listener below, which starts
        // them on selection.
        Intent intent2 = new Intent(this, Settings.class);
        Intent aboutIntent = new Intent(this, About.class);
        DialogHelper mSr= new DialogHelper();


        //********************Popup Dialog *************************
        if (mSr.readFlag(this,"converterMainmsg")==1){
            // The message dialog runs only when the stored flag under "converterMainmsg" reads 1.
            // The same key goes to showMessage.
            String message = getString(R.string.convertmsg) + getString(R.string.convertmsg2);
            String physicsFormulas = getString(R.string.electrical_unit_converter);
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showMessage(this, message, physicsFormulas, "converterMainmsg");
        }


        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Intent langIntent = new Intent(this, Language.class);
        Intent donateIntetent = new Intent(this, Support.class);
        drawerLayout = findViewById(R.id.drawerLayout2);

        // Most menu items close the drawer before starting another screen; the Exit, Email and
        // YouTube items do not.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem items) {
                int menu=items.getItemId();

                // Exit finishes this activity, then starts Main with FLAG_ACTIVITY_CLEAR_TOP.
                if (menu==R.id.ExitMenu) {

                    Intent mainIntent = new Intent(MainActivity.this, Main.class);
                    Intent noParentIntent = new Intent(MainActivity.this,VoltageDrop.class);
                    int flag_activity_clear_top=Intent.FLAG_ACTIVITY_CLEAR_TOP;
                    noParentIntent.setFlags(flag_activity_clear_top);
                    mainIntent.setFlags(flag_activity_clear_top);
                    MainActivity.this.finish();
                    startActivity(mainIntent) ; }

                else if (menu==R.id.Email) {
                    Intent emailIntent = new Intent("android.intent.action.SENDTO");
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                    emailIntent.putExtra("android.intent.extra.SUBJECT", "Solar Application");
                    // The email intent is started only when some app can handle it, so
                    // startActivity cannot fail with ActivityNotFoundException on devices with no
                    // mail app.
                    if (emailIntent.resolveActivity(MainActivity.this.getPackageManager()) != null) {
                        MainActivity.this.startActivity(emailIntent);
                    } }
                else if (menu==R.id.sett){drawerLayout.close();
                    MainActivity.this.startActivity(intent2); }
                else if (menu==R.id.about){   drawerLayout.close();
                    MainActivity.this.startActivity(aboutIntent); }
                else if (menu==R.id.adsfree){drawerLayout.close();    billingManager = new BillingManager(MainActivity.this, MainActivity.this.getString(R.string.LicenseKey), MainActivity.this);
                    billingManager.initialize(); }
                else if (menu==R.id.terms2) {
                    drawerLayout.close();
                    MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse( MainActivity.this.getString(R.string.SITE)))); }
                else if (menu==R.id.YouTube2){
                    MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://youtube.com/channel/example-channel"))); }
                else if (menu==R.id.donate){  drawerLayout.close();
                    MainActivity.this.startActivity(donateIntetent); }
                else if (menu==R.id.langItem){drawerLayout.close();
                    MainActivity.this.startActivity(langIntent) ;  }

                else if (menu==R.id.share){   drawerLayout.close();

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    String shareBody =  MainActivity.this.getString(R.string.shr)+"\n\n"+ MainActivity.this.getString(R.string.googleplay);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,  MainActivity.this.getString(R.string.solarapp));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // Wrapping the send intent in a chooser lets the user pick the sharing app
                    // with the subject and body set above.
                    MainActivity.this.startActivity(Intent.createChooser(sendIntent, "Share via"));

                }
                // Returning true marks every item as handled, including an id that matched no
                // branch.
                return true;
            }
        });

        viewPager=findViewById(R.id.viewpager);
        tabLayout=findViewById(R.id.tablayout);


        TabItem firstItem = findViewById(R.id.firstitem);
        TabItem secondItem = findViewById(R.id.seconditem);
        TabItem thirdItem = findViewById(R.id.thirditem);



        Toolbar toolbar2 = (Toolbar) findViewById(R.id.toolbar4);
        setSupportActionBar(toolbar2);

        // The toggle ties the toolbar's menu icon to the drawer, and the drawer listener keeps the
        // icon's animation in step with opening and closing.
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout,toolbar2, R.string.open_menu, R.string.close_menu);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        // Context.getColor is available from API 23; older devices fall back to
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            drawerToggle.getDrawerArrowDrawable().setColor(getColor(R.color.white));
        } else {
            drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        }

        // syncState sets the icon to match the drawer's current open or closed state after the
        // toggle is attached.
        drawerToggle.syncState();
        FragmentManager fragmentManager = getSupportFragmentManager();
        tabLayout.getTabCount();
        TabPagerAdapter adapter2=new TabPagerAdapter(fragmentManager);
        // The pager's pages come from the adapter, built on the support fragment manager.
        viewPager.setAdapter(adapter2);


        // A tab click moves the pager to the page with the same index.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener(){@Override public final void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem((int) tab.getPosition());}

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) { }};
        tabLayout.addOnTabSelectedListener(tabListener);


        // The page listener moves the selected tab when the user swipes. Together with the tab
        // listener, this keeps the tabs and pages in step in both directions.
        TabLayout.TabLayoutOnPageChangeListener pageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageListener);





    }
    @Override
    public void onDestroy() {
        // billingManager exists only after the ads-free item was chosen, hence the null check
        // before releasing its connection.
        if (billingManager != null)billingManager.release();

        // Call the superclass method
        super.onDestroy();
    }

    public void resset(View view) {
        // The reset button delegates to ResetHelper with this activity.
        resetHelper.reset(this);

    }








    public void pre(View view) {
        // Restores the first-page meaning of all four buttons before anything reads the keys.
        wattKey = "watt";
        ampKey ="amp";
        voltKey ="volt";
        kWKey ="kW";


        // Selecting the first button after the keys change keeps selectedUnit and spinner1 in step
        // with the new labels; with wattKey "watt" this picks Watt.
        WattMthd(view);


        Button watBtn =  findViewById(R.id.watBtn);
        Button ampBtn =  findViewById(R.id.ampBtn);
        Button voltBtn =  findViewById(R.id.voltBtn);
        Button kWBtn =  findViewById(R.id.kWbtn);
        ImageView pre =  findViewById(R.id.pre);
        ImageView next =  findViewById(R.id.next);



        // On the first page only the next arrow is shown, so the user can move to the second page
        // but not further back.
        pre.setVisibility(View.GONE);
        next.setVisibility(View.VISIBLE);
        watBtn.setText(R.string.watt);
        watBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_baseline_emoji_objects_24), null, null);
        ampBtn.setText(R.string.ampere);
        ampBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_baseline_batch_prediction_24), null, null);
        voltBtn.setText(R.string.voltss);
        voltBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_baseline_battery_charging_full_24), null, null);
        kWBtn.setText(R.string.kw);
        kWBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_baseline_multiple_stop_24), null, null);









    }

    public void next(View view) {
        // Switches all four buttons to their second-page units before WattMthd reads wattKey.
        wattKey = "joules";
        ampKey ="kVA";
        voltKey ="mAh";
        kWKey ="kWh";

        // With wattKey now "joules", this selects joules and loads its target list.
        WattMthd( view);

        Button watBtn =  findViewById(R.id.watBtn);
        Button ampBtn =  findViewById(R.id.ampBtn);
        Button voltBtn =  findViewById(R.id.voltBtn);
        Button kWBtn =  findViewById(R.id.kWbtn);
        ImageView pre =  findViewById(R.id.pre);
        ImageView next =  findViewById(R.id.next);


        // On the second page only the pre arrow is shown.
        next.setVisibility(View.GONE);
        pre.setVisibility(View.VISIBLE);

        watBtn.setText(R.string.joulesbtn);
        watBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_baseline_charging_station_24), null, null);
        ampBtn.setText(R.string.kVABtn);
        ampBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_baseline_power_input_24), null, null);
        voltBtn.setText(R.string.mAhBtn);
        voltBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_baseline_legend_toggle_24), null, null);
        kWBtn.setText(R.string.kWhBtn);
        kWBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_baseline_power_24), null, null);




    }

    // Handle volt button click
    public void voltMthd(View view) {
        // Highlights the volt button, then picks Volts or mAh from voltKey.
        unitHighlighter.highlightUnit(this,"voltBtn");

        // "volt" selects Volts and loads its target list, whose spinner callbacks then set up the
        // inputs.
        if (voltKey.equals("volt")) {
            selectedUnit = "Volts";
            unitSpinner = findViewById(R.id.spinner1);
            unitSpinner.setVisibility(View.VISIBLE);
            screenHelper.selectUnitArray(this, "Volts");

        } else if (voltKey.equals("mAh")) {
            // mAh sets up its screen here directly: it resets first, then hides the formula
            // spinner, shows the second input and hides the third, which matches the one mAh
            // formula in calculate.
            selectedUnit = "mAh";
            resetHelper.reset(this);
            unitSpinner = findViewById(R.id.spinner1);
            Spinner spinner2 = findViewById(R.id.spinner2);
            unitSpinner.setVisibility(View.VISIBLE);
            spinner2.setVisibility(View.GONE);
             // Hints for the first target of mAh are applied before spinner1 is filled, with index
             // 0.
             unitHints.applyUnit(0, "mAh",this);
            // mAh loads spinner1 from a named array through populateSpinner1 instead of
            // selectUnitArray.
            screenHelper.populateSpinner1(this, "mahArray");
            TextInputLayout Text2Layout = (TextInputLayout) findViewById(R.id.Fragment2Text2Layout);
            Text2Layout.setVisibility(View.VISIBLE);
            TextInputLayout Text3Layout = (TextInputLayout) findViewById(R.id.Fragment1Text3Layout);
            Text3Layout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onSpinner2Selected(int position) {
        // Any formula change clears the screen first, then updates the inputs for the current
        // target and the new formula index.
        resetHelper.reset(this);
        Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        // spinner1's current index is the target for updateInputVisibility, paired with the newly
        // selected formula.
        updateInputVisibility(spinner.getSelectedItemPosition(), position);

    }

    @Override
    public void onSpinner1Selected(int position) {
        // The screen is reset before the layout changes, so values typed for the previous target
        // are not reused.
        resetHelper.reset(this);

        // Positions 0 to 5 each run the same three steps in this order: spinner2 visibility and
        // input layout, the formula list, then unit hints for that target. Any higher position
        // only resets.
        if (position == 0) {

            updateSpinner(0);
            openFormulaScreen(0);
            unitHints.applyUnit(0, selectedUnit,this);


        } else if (position == 1) {
            updateSpinner(1);
            openFormulaScreen(1);
            unitHints.applyUnit( 1,selectedUnit,this);

        } else if (position == 2) {
            updateSpinner(2);
            openFormulaScreen(2);
            unitHints.applyUnit(2, selectedUnit,this);

        } else if (position == 3) {
            updateSpinner(3);
            openFormulaScreen(3);
            unitHints.applyUnit(3, selectedUnit,this);

        } else if (position == 4) {
            updateSpinner(4);
            openFormulaScreen(4);
            unitHints.applyUnit(4, selectedUnit,this);

        } else if (position == 5) {

            updateSpinner(5);
            openFormulaScreen(5);
            unitHints.applyUnit(5, selectedUnit,this);

        }


    }


}
