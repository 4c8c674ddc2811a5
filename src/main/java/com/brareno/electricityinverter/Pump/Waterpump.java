/*
 * Estimates the friction head of water flowing through a pipe run from on-screen inputs, and keeps
 * the chosen units and values in the default shared preferences. onCreate binds the views,
 * restores saved values, attaches spinner listeners that save each new selection, and adds one
 * fitting row. The calculation methods read the views each time they are called. getFlowRate and
 * getPipeDiameterMeters give SI flow and diameter, and getFlowVelocity divides one by the other.
 * getReynoldsNumber and getRelativeRoughness feed the friction factor in computeFrictionHead,
 * which adds getTotalFittingLength to the pipe length. validateInputs rewrites empty or "." fields
 * to "0", so calling it before the chain keeps Double.parseDouble from failing on those fields.
 */
package com.brareno.electricityinverter.Pump;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.SollarPanelConnect;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.click.ThemedActivity;
import app.click.MainClickListener;
import app.click.MultiActionClickListener;
import app.click.ActivityClickListener;
import app.click.ActionClickHandler;
import app.click.OnClickHandler;
import app.click.ToolbarClickListener;
import app.click.ActionClickListener3;
import app.ui2.WaterpumpClickListener;
import app.ui2.WaterpumpNoOpCallback;
import app.ui2.DispatchClickListener;
import app.ui2.WaterpumpRevealTimer;
import app.ui2.AdLoadCallback;
import app.ui2.SaveAndCalculateListener;
import app.settings.ui.SupportActivityBase;

import java.util.Objects;

/**
 * The view fields are assigned in onCreate and the calculation methods read them directly, so none
 * of those methods may run before onCreate has bound the views and created settings.
 */
public class Waterpump extends AppCompatActivity {
    public static final int DEFAULT_VALUE;
    /**
     * fittingRow, fittingQtyInput, fittingQtyLabel, removeButton and fittingSpinner are
     * overwritten on each addFittingRow call, so afterwards they name the newest row; totals are
     * read back from fittingTable instead.
     */
    public TableRow fittingRow;
    public EditText fittingQtyInput;
    public TextView fittingQtyLabel;
    public ImageButton removeButton;
    public Button pipeAddButton, resetButton;
    public Spinner fittingSpinner;
    /**
     * getPipeDiameterMeters writes this on every call. A position outside 0–25 leaves the last
     * value in place, and before any match it is 0.0, which gives a zero diameter.
     */
    public double pipeDiameterInches = 0.0;
    public EditText flowRateInput;
    public EditText pipeLengthInput;
    public TableLayout fittingTable;
    public int counter = 0;
    public Spinner pipeTypeSpinner;
    public Spinner tempSpinner;
    /**
     * Default shared preferences, the same store that the local sharedPreferences in onCreate
     * reads and the spinner listeners write.
     */
    public SharedPreferences preferences;
    public ConnectivityManager connectivityManager;
    public Spinner lengthSpinner;
    public Spinner flowUnitSpinner;
    public Spinner diameterUnitSpinner;
    public Spinner lengthUnitSpinner;
    public Spinner pipeDiameterSpinner;
    public TextView flowRateLabel, diameterLabel, pipeTypeInfo, tempInfo, lengthInfo, efficiencyText;
    public FloatingActionButton resultButton;
    public EditText pipeHeightInput;
    public NestedScrollView scrollView;
    public TextView adStatusText;
    public SollarPanelConnect solarPanelConnect;
    public Settings settings;
    public InterstitialAd interstitialAd;
    public AdView adView;

    static {
        DEFAULT_VALUE = 0;
    }

    // round the size up to the next standard pipe size; listed sizes and sizes above 48 stay unchanged
    public static double nearestPipeSize(double incomingSize) {
        // Examples: 0.3, or any negative value, becomes 0.75, and 1.1 becomes 1.25. Exactly 1.00
        // fails both strict bounds around it and is returned as is. 50 passes every branch
        // unchanged, and NaN fails every comparison and comes back as NaN.
        if (incomingSize < 0.75) {
            incomingSize = 0.75;
        } else if (incomingSize < 1.00 && incomingSize > 0.75) {
            incomingSize = 1.00;
        } else if (incomingSize < 1.25 && incomingSize > 1.00) {
            incomingSize = 1.25;
        } else if (incomingSize < 1.5 && incomingSize > 1.25) {
            incomingSize = 1.5;
        } else if (incomingSize < 2 && incomingSize > 1.5) {
            incomingSize = 2;
        } else if (incomingSize < 2.5 && incomingSize > 2) {
            incomingSize = 2.5;
        } else if (incomingSize < 3 && incomingSize > 2.5) {
            incomingSize = 3;
        } else if (incomingSize < 3.5 && incomingSize > 3) {
            incomingSize = 3.5;
        } else if (incomingSize < 4 && incomingSize > 3.5) {
            incomingSize = 4;
        } else if (incomingSize < 4.5 && incomingSize > 4) {
            incomingSize = 4.5;
        } else if (incomingSize < 5 && incomingSize > 4.5) {
            incomingSize = 5;
        } else if (incomingSize < 6 && incomingSize > 5) {
            incomingSize = 6;
        } else if (incomingSize < 8 && incomingSize > 6) {
            incomingSize = 8;
        } else if (incomingSize < 10 && incomingSize > 8) {
            incomingSize = 10;
        } else if (incomingSize < 12 && incomingSize > 10) {
            incomingSize = 12;
        } else if (incomingSize < 14 && incomingSize > 12) {
            incomingSize = 14;
        } else if (incomingSize < 16 && incomingSize > 14) {
            incomingSize = 16;
        } else if (incomingSize < 18 && incomingSize > 16) {
            incomingSize = 18;
        } else if (incomingSize < 20 && incomingSize > 18) {
            incomingSize = 20;
        } else if (incomingSize < 22 && incomingSize > 20) {
            incomingSize = 22;
        } else if (incomingSize < 24 && incomingSize > 22) {
            incomingSize = 24;
        } else if (incomingSize < 30 && incomingSize > 24) {
            incomingSize = 30;
        } else if (incomingSize < 36 && incomingSize > 30) {
            incomingSize = 36;
        } else if (incomingSize < 42 && incomingSize > 36) {
            incomingSize = 42;
        } else if (incomingSize < 48 && incomingSize > 42) {
            incomingSize = 48;
        }
        return incomingSize;
    }

    /**
     * Looks up the string array by resource name at runtime. A name with no matching array gives
     * identifier 0, and getStringArray then throws Resources.NotFoundException. Setting a new
     * adapter drops the previous selection, so callers set the position again afterwards, as the
     * diameter unit listener does.
     */
    public final void populateDiameterSpinner(String valueList) {
        // set array according to selected diameter unit
        int fittingSizeArray = getResources().getIdentifier
                (valueList, "array", this.getPackageName());
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1,
                        getResources().getStringArray(fittingSizeArray));
        pipeDiameterSpinner.setAdapter(adapter);
    }

    /**
     * Returns the Darcy-Weisbach friction head in meters of water for the pipe length plus the
     * fittings' equivalent length. Every helper it calls reads the views afresh, so the Reynolds
     * number and the roughness are recomputed on each use rather than cached. Inputs that give a
     * value of 0 or less for the Reynolds number leave the friction factor infinite or NaN.
     */
    public final double computeFrictionHead() {
        double frictionFactor;
        // A Reynolds number of 4000 or more takes the explicit turbulent correlation; anything
        // below 4000 uses the laminar 64/Re formula. For example, Re 2000 gives f = 64 / 2000 =
        // 0.032.
        if (getReynoldsNumber() >= 4000) {
            // arg evaluates 1/sqrt(f) from the relative roughness and Re, so squaring its
            // reciprocal gives f. For example, Re near 28,400 with a relative roughness of 3.9e-5
            // gives f of about 0.024.
            double arg = -2 * Math.log10((getRelativeRoughness() / 3.7065) -
                    ((5.0452 / getReynoldsNumber()) * Math.log10((Math.pow((getRelativeRoughness()), 1.1098) / 2.8257) +
                            (Math.pow((7.1490 / getReynoldsNumber()), 0.8981)))));
            frictionFactor = Math.pow((1 / arg), 2.0);
        } else {
            //Hagen-Poiseuille law for laminar flow
            frictionFactor = 64 / getReynoldsNumber();
        }
        //convert the input pipe length from feet to meters when the second length unit is selected
        double pipeLengthMeters = 0.0;
        // Position 0 takes the typed text as meters. Any position other than 0 or 1 leaves the
        // length at 0.0, so only the fitting length counts. For example, 100 typed with position 1
        // gives 100 / 3.281 ≈ 30.48 m. Empty text makes parseDouble throw.
        if (lengthUnitSpinner.getSelectedItemPosition() == 0) {
            pipeLengthMeters = Double.parseDouble
                    (pipeLengthInput.getText().toString());
        } else if (lengthUnitSpinner.getSelectedItemPosition() == 1) {
            pipeLengthMeters = Double.parseDouble
                    (pipeLengthInput.getText().toString()) / 3.281;
        }

        //Darcy-Weisbach head loss, 19.62 = 2 * g
        double headLoss = ((pipeLengthMeters + getTotalFittingLength()) / getPipeDiameterMeters() * frictionFactor) *
                (Math.pow(getFlowVelocity(), 2.0) / 19.62);


        // Example: 30 m of pipe, no fittings, a 0.0254 m diameter, f = 0.02 and 1 m/s give 30 /
        // 0.0254 × 0.02 × 1 / 19.62 ≈ 1.20 m.
        return headLoss;
    }

    /**
     * Converts the typed flow rate to cubic meters per second by the unit position. Position 1
     * divides by 264 gallons per cubic meter and then by 60. Position 2 divides by 1000 liters per
     * cubic meter and then by 60. Position 0 divides only by 60, treating the input as cubic
     * meters per minute. For example, 100 at position 1 gives 100 / 264 / 60 ≈ 0.00631. Other
     * positions, including -1 when nothing is selected, return the input unchanged, and empty text
     * makes parseDouble throw NumberFormatException.
     */
    public final double getFlowRate() {
        double flowRate = 0.0;
        //get Flow Rate unit
        int flowRateUnit = flowUnitSpinner.getSelectedItemPosition();
        double inputFlowrate = Double.parseDouble
                (flowRateInput.getText().toString());
        //convert the input flow rate according to the selected unit
        switch (flowRateUnit) {
            case 0:
                flowRate = inputFlowrate / 60.0;
                break;
            case 1:
                flowRate = inputFlowrate / 264.0;
                flowRate = flowRate / 60.0;
                break;
            case 2:
                flowRate = inputFlowrate / 1000.0;
                flowRate = flowRate / 60.0;
                break;
            default:
                flowRate = inputFlowrate;
        }
        return flowRate;
    }

    /**
     * Maps the diameter spinner position 0–25 to a nominal size in inches, stores it in
     * pipeDiameterInches and divides by 39.37 inches per meter. For example, position 2 gives 1.0
     * in, which is 0.0254 m. Only the position is read, so position n gives the same size whether
     * the inch list or the millimeter list is loaded.
     */
    public final double getPipeDiameterMeters() {
        switch (pipeDiameterSpinner.getSelectedItemPosition()) {
            case 0:
                pipeDiameterInches = 0.5;
                break;
            case 1:
                pipeDiameterInches = 0.75;
                break;
            case 2:
                pipeDiameterInches = 1.0;
                break;
            case 3:
                pipeDiameterInches = 1.25;
                break;
            case 4:
                pipeDiameterInches = 1.5;
                break;
            case 5:
                pipeDiameterInches = 2.0;
                break;
            case 6:
                pipeDiameterInches = 2.5;
                break;
            case 7:
                pipeDiameterInches = 3.0;
                break;
            case 8:
                pipeDiameterInches = 3.5;
                break;
            case 9:
                pipeDiameterInches = 4.0;
                break;
            case 10:
                pipeDiameterInches = 4.5;
                break;
            case 11:
                pipeDiameterInches = 5.0;
                break;
            case 12:
                pipeDiameterInches = 6.0;
                break;
            case 13:
                pipeDiameterInches = 8.0;
                break;
            case 14:
                pipeDiameterInches = 10;
                break;
            case 15:
                pipeDiameterInches = 12.0;
                break;
            case 16:
                pipeDiameterInches = 14.0;
                break;
            case 17:
                pipeDiameterInches = 16.0;
                break;
            case 18:
                pipeDiameterInches = 18.0;
                break;
            case 19:
                pipeDiameterInches = 20.0;
                break;
            case 20:
                pipeDiameterInches = 22.0;
                break;
            case 21:
                pipeDiameterInches = 24.0;
                break;
            case 22:
                pipeDiameterInches = 30.0;
                break;
            case 23:
                pipeDiameterInches = 36.0;
                break;
            case 24:
                pipeDiameterInches = 42.0;
                break;
            case 25:
                pipeDiameterInches = 48.0;
                break;
        }
        //convert to meters
        return (pipeDiameterInches / 39.37);
    }

    /**
     * Computes Re = density × velocity × diameter / viscosity, using a density of 997 kg/m³ and a
     * viscosity of 8.9e-4 Pa·s scaled by a factor chosen by the temperature position.
     */
    public final double getReynoldsNumber() {
        //fluid Density
        double density = 997.0;
        double massFlux = getFlowVelocity() * density;
        //input pipe diameter in meters
        double diameter = getPipeDiameterMeters();
        double inertiaTerm = (diameter * massFlux);
        // The temperature index comes from getFirstVisiblePosition. An index past 5 gives a
        // viscosity of 0.0, so with a positive numerator the division yields Infinity and
        // computeFrictionHead takes its turbulent branch.
        int tempPosition = tempSpinner.getFirstVisiblePosition();
        double dynamicViscT = switch (tempPosition) {
            case 0 -> 1.3080;
            case 1 -> 1.0020;
            case 2 -> 0.7978;
            case 3 -> 0.6531;
            case 4 -> 0.5471;
            case 5 -> 0.4658;
            default -> 0.0;
        };
        // Example: index 1 gives 8.9 × 1.002 × 1e-4 ≈ 8.92e-4. With 1 m/s in a 0.0254 m pipe, 997
        // × 1 × 0.0254 / 8.92e-4 ≈ 28,400.
        double dynamicViscu = 8.9 * dynamicViscT;
        double viscosityScale = Math.pow(10.0, -4.0);
        return inertiaTerm / (dynamicViscu * viscosityScale);
    }

    /**
     * Looks up an absolute roughness for the selected pipe type. The value is in millimeters,
     * since it is divided by the diameter in millimeters to give a dimensionless ratio. Several
     * types share a value, such as 1 and 3, or 10, 16 and 18, and an unlisted position gives 0.0,
     * a perfectly smooth pipe.
     */
    public final double getRelativeRoughness() {
        double relativeRoughness;
        int pipeType = pipeTypeSpinner.getSelectedItemPosition();
        //convert diameter to millimeters
        double diameterMm = getPipeDiameterMeters() * 1000;

        // Example: type 0 in a 1-inch pipe gives 0.001 / 25.4 ≈ 3.9e-5, while type 8 in the same
        // pipe gives 0.15 / 25.4 ≈ 0.0059.
        switch (pipeType) {
            case 0:
                relativeRoughness = 0.001;
                break;
            case 2:
                relativeRoughness = 0.006;
                break;
            case 3:
            case 1:
                relativeRoughness = 0.0015;
                break;
            case 4:
            case 5:
                relativeRoughness = 0.045;
                break;
            case 6:
                relativeRoughness = 0.02;
                break;
            case 7:
                relativeRoughness = 0.05;
                break;
            case 8:
                relativeRoughness = 0.15;
                break;
            case 9:
            case 13:
                relativeRoughness = 2.0;
                break;
            case 10:
            case 16:
            case 18:
                relativeRoughness = 0.5;
                break;
            case 11:
                relativeRoughness = 0.25;
                break;
            case 19:
            case 12:
                relativeRoughness = 0.8;
                break;
            case 14:
                relativeRoughness = 0.025;
                break;
            case 15:
                relativeRoughness = 0.180;
                break;
            case 17:
                relativeRoughness = 0.3;
                break;
            default:
                relativeRoughness = 0.0;

        }
        //relative roughness
        return (relativeRoughness / diameterMm);
    }

    /**
     * Builds one fitting row in a fixed child order: the fitting spinner at index 0, the quantity
     * label at 1, the quantity input at 2 and the remove button at 3. getTotalFittingLength reads
     * children 0 and 2 by index, so changing the order of the addView calls breaks the total.
     */
    public final void addFittingRow() {
        fittingRow = new TableRow(this);
        fittingQtyInput = new EditText(this);
        fittingQtyLabel = new TextView(this);
        removeButton = new ImageButton(this);
        fittingSpinner = new Spinner(this);
        // set spinner adapter
        int fittingArray = getResources().getIdentifier
                ("ftting", "array", this.getPackageName());
        // The position chosen in this list selects the table in getTotalFittingLength, where
        // positions 0–8 have values and any other position gives 0.
        final ArrayAdapter<String> lengthAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1,
                        getResources().getStringArray(fittingArray));
        fittingSpinner.setAdapter(lengthAdapter);
        //set remove button image
        removeButton.setImageResource(R.drawable.ic_baseline_remove_circle_24);
        removeButton.setOnClickListener(new WaterpumpClickListener(this, 1));
        fittingQtyLabel.setText(R.string.qty2);
        // The quantity starts at "0", so a new row adds no length until a count is typed; the
        // number input type asks for a numeric keyboard.
        fittingQtyInput.setText("0");
        fittingQtyInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        fittingQtyInput.setSelectAllOnFocus(true);
        fittingQtyInput.setGravity(Gravity.CENTER_HORIZONTAL);
        fittingQtyInput.setWidth(200);
        removeButton.setBackgroundColor(Color.TRANSPARENT);
        fittingQtyLabel.setTextSize(14);

        // add views
        fittingRow.addView(fittingSpinner);
        fittingRow.addView(fittingQtyLabel);
        fittingRow.addView(fittingQtyInput);
        fittingSpinner.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        fittingRow.addView(removeButton);

        // add the row
        fittingRow.setGravity(Gravity.CENTER);
        fittingTable.setGravity(Gravity.CENTER);
        // The row is appended at the end of fittingTable, so the loop in getTotalFittingLength
        // includes it in the next calculation.
        fittingTable.addView(fittingRow);
        fittingSpinner.setGravity(Gravity.CENTER_HORIZONTAL);

    }

    /**
     * Velocity is the flow divided by the cross-section area, using 3.14 for pi. For example, a
     * 0.0254 m diameter gives (0.0127)² × 3.14 ≈ 5.06e-4 m², and 0.0005 m³/s / 5.06e-4 ≈ 0.99 m/s.
     */
    public final double getFlowVelocity() {
        //flow area
        double flowArea = Math.pow(getPipeDiameterMeters() / 2, 2.0) * 3.14;
        //dividing the input flow rate by area to get flow velocity in meters per second
        return getFlowRate() / flowArea;
    }

    /**
     * Sums quantity × equivalent length over every row of fittingTable and converts the total from
     * feet to meters by dividing by 3.281. Every child is cast to TableRow, and its children 0 and
     * 2 to Spinner and TextView, so the table may hold only rows built by addFittingRow.
     */
    public final double getTotalFittingLength() {

        double equivalentLength = 0.0;
        double flcf;
        double quantity;
        int rowCount = fittingTable.getChildCount();
        for (int i = 0; i < rowCount; i++) {
            TableRow fittingRowView = (TableRow)
                    fittingTable.getChildAt(i);
            TextView fittingQtyView = (TextView)
                    fittingRowView.getChildAt(2);
            // An emptied quantity field is written back as "0" in the view itself before parsing,
            // since parseDouble rejects empty text.
            if (fittingQtyView.getText().toString().equals("")) {
                fittingQtyView.setText("0");
            }
            quantity = Double.parseDouble(fittingQtyView.getText().toString());
            //variable for the selected fitting in the spinner
            int fittingType = ((Spinner) fittingRowView.getChildAt(0))
                    .getFirstVisiblePosition();
            //variable for the selected pipe diameter in the spinner
            int di = (pipeDiameterSpinner.getFirstVisiblePosition());
            // equivalent length values for fittings according to given diameter
            switch (fittingType) {
                // Each fitting type has its own table indexed by diameter position 0–25, and
                // within each table the values rise with pipe size. For example, type 0 at
                // position 2 gives 2.7; with a quantity of 4 that adds 10.8, which the final
                // division turns into about 3.29 m.
                case 0 -> {
                    switch (di) {
                        case 0 -> flcf = 1.5;
                        case 1 -> flcf = 2.2;
                        case 2 -> flcf = 2.7;
                        case 3 -> flcf = 3.7;
                        case 4 -> flcf = 4.3;
                        case 5 -> flcf = 5.5;
                        case 6 -> flcf = 6.5;
                        case 7 -> flcf = 8.1;
                        case 8 -> flcf = 9.5;
                        case 9 -> flcf = 11;
                        case 10 -> flcf = 12;
                        case 11 -> flcf = 14;
                        case 12 -> flcf = 16;
                        case 13 -> flcf = 21;
                        case 14 -> flcf = 26;
                        case 15 -> flcf = 32;
                        case 16 -> flcf = 36;
                        case 17 -> flcf = 42;
                        case 18 -> flcf = 46;
                        case 19 -> flcf = 52;
                        case 20 -> flcf = 58;
                        case 21 -> flcf = 63;
                        case 22 -> flcf = 79;
                        case 23 -> flcf = 94;
                        case 24 -> flcf = 120;
                        case 25 -> flcf = 135;
                        default -> flcf = 0.0;
                    }
                }
                case 1 -> {
                    switch (di) {
                        case 0 -> flcf = 1.4;
                        case 1 -> flcf = 1.8;
                        case 2 -> flcf = 2.3;
                        case 3 -> flcf = 3.0;
                        case 4 -> flcf = 3.6;
                        case 5 -> flcf = 4.6;
                        case 6 -> flcf = 5.4;
                        case 7 -> flcf = 6.8;
                        case 8 -> flcf = 8.0;
                        case 9 -> flcf = 9.1;
                        case 10 -> flcf = 10;
                        case 11 -> flcf = 12;
                        case 12 -> flcf = 14;
                        case 13 -> flcf = 18;
                        case 14 -> flcf = 22;
                        case 15 -> flcf = 26;
                        case 16 -> flcf = 31;
                        case 17 -> flcf = 35;
                        case 18 -> flcf = 40;
                        case 19 -> flcf = 43;
                        case 20 -> flcf = 50;
                        case 21 -> flcf = 53;
                        case 22 -> flcf = 68;
                        case 23 -> flcf = 79;
                        case 24 -> flcf = 95;
                        case 25 -> flcf = 110;
                        default -> flcf = 0.0;
                    }
                }
                case 2 -> {
                    switch (di) {
                        case 0 -> flcf = 1.1;
                        case 1 -> flcf = 1.4;
                        case 2 -> flcf = 1.7;
                        case 3 -> flcf = 2.4;
                        case 4 -> flcf = 2.8;
                        case 5 -> flcf = 3.5;
                        case 6 -> flcf = 4.2;
                        case 7 -> flcf = 5.1;
                        case 8 -> flcf = 6.0;
                        case 9 -> flcf = 7.0;
                        case 10 -> flcf = 7.9;
                        case 11 -> flcf = 8.9;
                        case 12 -> flcf = 11;
                        case 13 -> flcf = 14;
                        case 14 -> flcf = 17;
                        case 15 -> flcf = 20;
                        case 16 -> flcf = 23;
                        case 17 -> flcf = 27;
                        case 18 -> flcf = 30;
                        case 19 -> flcf = 34;
                        case 20 -> flcf = 37;
                        case 21 -> flcf = 40;
                        case 22 -> flcf = 50;
                        case 23 -> flcf = 60;
                        case 24 -> flcf = 72;
                        case 25 -> flcf = 82;
                        default -> flcf = 0.0;
                    }
                }
                case 3 -> {
                    switch (di) {
                        case 0 -> flcf = 0.77;
                        case 1 -> flcf = 1.0;
                        case 2 -> flcf = 1.3;
                        case 3 -> flcf = 1.6;
                        case 4 -> flcf = 2.0;
                        case 5 -> flcf = 2.5;
                        case 6 -> flcf = 3.0;
                        case 7 -> flcf = 3.8;
                        case 8 -> flcf = 4.4;
                        case 9 -> flcf = 5.0;
                        case 10 -> flcf = 5.6;
                        case 11 -> flcf = 6.1;
                        case 12 -> flcf = 7.7;
                        case 13 -> flcf = 10;
                        case 14 -> flcf = 13;
                        case 15 -> flcf = 15;
                        case 16 -> flcf = 17;
                        case 17 -> flcf = 19;
                        case 18 -> flcf = 21;
                        case 19 -> flcf = 23;
                        case 20 -> flcf = 25;
                        case 21 -> flcf = 28;
                        case 22 -> flcf = 35;
                        case 23 -> flcf = 43;
                        case 24 -> flcf = 50;
                        case 25 -> flcf = 58;
                        default -> flcf = 0.0;
                    }
                }
                case 4 -> {
                    switch (di) {
                        case 0 -> flcf = 3.4;
                        case 1 -> flcf = 4.5;
                        case 2 -> flcf = 5.8;
                        case 3 -> flcf = 7.8;
                        case 4 -> flcf = 9.0;
                        case 5 -> flcf = 11;
                        case 6 -> flcf = 14;
                        case 7 -> flcf = 17;
                        case 8 -> flcf = 19;
                        case 9 -> flcf = 22;
                        case 10 -> flcf = 24;
                        case 11 -> flcf = 27;
                        case 12 -> flcf = 33;
                        case 13 -> flcf = 43;
                        case 14 -> flcf = 56;
                        case 15 -> flcf = 66;
                        case 16 -> flcf = 76;
                        case 17 -> flcf = 87;
                        case 18 -> flcf = 100;
                        case 19 -> flcf = 110;
                        case 20 -> flcf = 130;
                        case 21 -> flcf = 140;
                        case 22 -> flcf = 165;
                        case 23 -> flcf = 200;
                        case 24 -> flcf = 240;
                        case 25 -> flcf = 275;
                        default -> flcf = 0.0;
                    }
                }
                case 5 -> {
                    switch (di) {
                        case 0 -> flcf = 3.8;
                        case 1 -> flcf = 5.0;
                        case 2 -> flcf = 6.1;
                        case 3 -> flcf = 8.5;
                        case 4 -> flcf = 10;
                        case 5 -> flcf = 13;
                        case 6 -> flcf = 15;
                        case 7 -> flcf = 18;
                        case 8 -> flcf = 21;
                        case 9 -> flcf = 24;
                        case 10 -> flcf = 27;
                        case 11 -> flcf = 31;
                        case 12 -> flcf = 37;
                        case 13 -> flcf = 49;
                        case 14 -> flcf = 61;
                        case 15 -> flcf = 73;
                        case 16 -> flcf = 85;
                        case 17 -> flcf = 100;
                        case 18 -> flcf = 110;
                        case 19 -> flcf = 120;
                        case 20 -> flcf = 140;
                        case 21 -> flcf = 150;
                        case 22 -> flcf = 190;
                        case 23 -> flcf = 220;
                        case 24 -> flcf = 260;
                        case 25 -> flcf = 300;
                        default -> flcf = 0.0;
                    }
                }
                case 6 -> {
                    switch (di) {
                        case 0 -> flcf = 0.35;
                        case 1 -> flcf = 0.47;
                        case 2 -> flcf = 0.6;
                        case 3 -> flcf = 0.8;
                        case 4 -> flcf = 0.95;
                        case 5 -> flcf = 1.2;
                        case 6 -> flcf = 1.4;
                        case 7 -> flcf = 1.7;
                        case 8 -> flcf = 2.0;
                        case 9 -> flcf = 2.3;
                        case 10 -> flcf = 2.6;
                        case 11 -> flcf = 2.9;
                        case 12 -> flcf = 3.5;
                        case 13 -> flcf = 4.5;
                        case 14 -> flcf = 5.7;
                        case 15 -> flcf = 6.7;
                        case 16 -> flcf = 8.0;
                        case 17 -> flcf = 9.0;
                        case 18 -> flcf = 10.2;
                        case 19 -> flcf = 12;
                        case 20 -> flcf = 13;
                        case 21 -> flcf = 14;
                        case 22 -> flcf = 17;
                        case 23 -> flcf = 20;
                        case 24 -> flcf = 23;
                        case 25 -> flcf = 26;
                        default -> flcf = 0.0;
                    }
                }
                case 7 -> {
                    switch (di) {
                        case 0 -> flcf = 16;
                        case 1 -> flcf = 22;
                        case 2 -> flcf = 27;
                        case 3 -> flcf = 37;
                        case 4 -> flcf = 44;
                        case 5 -> flcf = 57;
                        case 6 -> flcf = 66;
                        case 7 -> flcf = 85;
                        case 8 -> flcf = 99;
                        case 9 -> flcf = 110;
                        case 10 -> flcf = 130;
                        case 11 -> flcf = 140;
                        case 12 -> flcf = 160;
                        case 13 -> flcf = 220;
                        case 14 -> flcf = 290;
                        case 15 -> flcf = 340;
                        case 16 -> flcf = 390;
                        case 17 -> flcf = 430;
                        case 18 -> flcf = 500;
                        case 19 -> flcf = 560;
                        case 20 -> flcf = 610;
                        case 21 -> flcf = 680;
                        case 22 -> flcf = 860;
                        case 23 -> flcf = 1000;
                        case 24 -> flcf = 1200;
                        case 25 -> flcf = 1400;
                        default -> flcf = 0.0;
                    }
                }
                case 8 -> {
                    switch (di) {
                        case 0 -> flcf = 8.4;
                        case 1 -> flcf = 12;
                        case 2 -> flcf = 15;
                        case 3 -> flcf = 18;
                        case 4 -> flcf = 22;
                        case 5 -> flcf = 28;
                        case 6 -> flcf = 33;
                        case 7 -> flcf = 42;
                        case 8 -> flcf = 50;
                        case 9 -> flcf = 58;
                        case 10 -> flcf = 61;
                        case 11 -> flcf = 70;
                        case 12 -> flcf = 83;
                        case 13 -> flcf = 110;
                        case 14 -> flcf = 140;
                        case 15 -> flcf = 170;
                        case 16 -> flcf = 190;
                        case 17 -> flcf = 220;
                        case 18 -> flcf = 250;
                        case 19 -> flcf = 280;
                        case 20 -> flcf = 310;
                        case 21 -> flcf = 340;
                        case 22 -> flcf = 420;
                        case 23 -> flcf = 500;
                        case 24 -> flcf = 600;
                        case 25 -> flcf = 680;
                        default -> flcf = 0.0;
                    }
                }
                // Fitting positions beyond 8, and diameter positions beyond 25 in each table, give
                // 0, so such a row adds no length whatever its quantity.
                default -> flcf = 0.0;
            }

            //calculate total fitting length by multiplying quantity
            equivalentLength += (quantity * flcf);
        }
        // With no rows in the table the loop never runs and the result is 0.0.
        return equivalentLength / 3.281;
    }

    /**
     * Returns true only when efficiency, pipe length, pipe height and flow rate are all non-zero
     * and the height does not exceed the length. Each failing check sets an error on its field,
     * requests focus and shows the keyboard through settings, so settings must already exist from
     * onCreate.
     */
    public final boolean validateInputs() {
        // An empty efficiency or a lone "." is replaced, as for the fields below.
        if (efficiencyText.getText().toString().equals("") || efficiencyText.getText().toString().equals(".")) {
            efficiencyText.setText("0");
        }
        // Empty or lone-dot text would make the parseDouble calls below throw, so each such field
        // becomes "0" and then fails its own zero check.
        if (pipeLengthInput.getText().toString().equals
                ("")
                || pipeLengthInput.getText().toString().equals(".")) {
            pipeLengthInput.setText("0");
        }
        if (pipeHeightInput.getText().toString().equals
                ("")
                || pipeHeightInput.getText().toString().equals(".")) {
            pipeHeightInput.setText("0");
        }

        if (flowRateInput.getText().toString().equals
                ("")
                || flowRateInput.getText().toString().equals(".")) {
            flowRateInput.setText("0");
        }
        boolean allowCalculate = false;
        //declare to allow calculation

        // every check runs so that each invalid field shows its error
        boolean efficiencyValid;
        if (Double.parseDouble(efficiencyText.getText().toString()) == 0) {
            efficiencyText.setError(getString(R.string.eff2));
            efficiencyText.requestFocus();
            settings.showKeyboard(this);
            //don't allow calculation
            efficiencyValid = false;
        } else efficiencyValid = true;

        boolean lengthValid;
        if (Double.parseDouble(pipeLengthInput.getText().toString()) == 0) {
            pipeLengthInput.setError
                    (getString(R.string.piple));
            pipeLengthInput.requestFocus();
            settings.showKeyboard(this);
            lengthValid = false;
        } else lengthValid = true;

        // A height equal to the length passes; only a greater height fails, and the error goes on
        // the length field. For example, a height of 12 with a length of 10 fails here, even
        // though both values pass their own zero checks.
        boolean heightWithinLength;
        if (Double.parseDouble(pipeHeightInput.getText().toString()) >
                Double.parseDouble(pipeLengthInput.getText().toString())) {
            pipeLengthInput.setError(getString(R.string.pipl));
            pipeLengthInput.requestFocus();
            settings.showKeyboard(this);
            heightWithinLength = false;
        } else heightWithinLength = true;

        boolean heightValid;
        if (Double.parseDouble(pipeHeightInput.getText().toString()) == 0) {
            pipeHeightInput.setError
                    (getString(R.string.piphe));
            pipeHeightInput.requestFocus();
            settings.showKeyboard(this);
            heightValid = false;
        } else heightValid = true;

        // The checks run in this order, so when several fail, the last failing field is the last
        // to request focus and keeps it; the flow rate field, checked last, wins whenever it
        // fails.
        boolean flowRateValid;
        if (Double.parseDouble(flowRateInput.getText().toString()) == 0) {
            flowRateInput.setError(getString(R.string.flo));
            flowRateInput.requestFocus();
            settings.showKeyboard(this);
            flowRateValid = false;
        } else flowRateValid = true;

        // Negative values pass every zero test, so only exact zeros and a height greater than the
        // length are refused.
        if (flowRateValid && heightValid && lengthValid && heightWithinLength && efficiencyValid) {
            allowCalculate = true;
        }

        return allowCalculate;
    }

    /**
     * Sets up the screen, restores saved inputs and units from the default shared preferences,
     * attaches listeners that save each change, and adds the first fitting row before the result
     * button is wired.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme and stored locale are applied before super.onCreate and setContentView, so
        // whatever they set on this activity is in place when the layout is inflated.
        new ThemedActivity();
        ThemedActivity.applyTheme(this);
        new Language();
        Language.applyStoredLocale(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterpump);
        // setDefaultNightMode is process-wide in AppCompat, so forcing MODE_NIGHT_NO here also
        // affects the app's other AppCompat activities.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Hides the soft keyboard. When no view has focus a new View is used, so getWindowToken is
        // never called on null.
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        inputMethodManager
                .hideSoftInputFromWindow(
                        (getCurrentFocus() == null
                                ? new View(this)
                                : getCurrentFocus()).getWindowToken(), 0);

        Toolbar toolbar = findViewById(R.id.pumptoolbar);
        // setSupportActionBar comes first so that getSupportActionBar returns this toolbar;
        // requireNonNull throws rather than going on without an action bar.
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new WaterpumpClickListener(this, 0));
        toolbar.setOnClickListener(new DispatchClickListener(0, this));
        BottomNavigationView bottomNavigationView =
                findViewById(R.id.bottomNav);
        bottomNavigationView.setBackgroundColor(Color.TRANSPARENT);
        SupportActivityBase supportActivityBase = new SupportActivityBase();
        supportActivityBase.setupDonateButton(this, this);
        solarPanelConnect = new SollarPanelConnect();
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        MobileAds.initialize(this, new WaterpumpNoOpCallback());
        preferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        final  boolean isCalculationPage = true;
        // counterValue, read from "adValues", is checked below to decide whether an interstitial
        // is attempted.
        int counterValue = preferences.getInt("adValues", 0);
        if (isCalculationPage != true) {

            FrameLayout adContainerView = findViewById(R.id.adContainerView2pump);
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");
            adContainerView.addView(adView);

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            LinearLayout adcardView = findViewById(R.id.adcardpump22);
            View adAboveLine = findViewById(R.id.divider115);
            View adBelowLine = findViewById(R.id.divider116);
            adStatusText = findViewById(R.id.textView28);
            TextView adTimeText = findViewById(R.id.adTextheater4);
            ProgressBar adProgressBar = findViewById(R.id.progressBar4);
            adView.setAdListener(
                    new WaterpumpRevealTimer(this, adcardView, adProgressBar, adTimeText,
                            adAboveLine, adBelowLine, adContainerView));
        }
        // settings must exist before validateInputs runs, since every failed check calls
        // settings.showKeyboard.
        settings = new Settings();
        //initialize views
        pipeDiameterSpinner = findViewById(R.id.WireLengthvalue000);
        flowRateInput = findViewById(R.id.FlowRateEditText);
        diameterUnitSpinner = findViewById(R.id.spinnerlength000);
        lengthSpinner = findViewById(R.id.spinnerlength0);
        lengthUnitSpinner = findViewById(R.id.spinnerlength00);
        flowUnitSpinner = findViewById(R.id.flowrateLen);
        pipeAddButton = findViewById(R.id.pipeaddbtn);
        fittingTable = findViewById(R.id.fittingTable);
        pipeHeightInput = findViewById(R.id.pipeHeightVal);
        pipeLengthInput = findViewById(R.id.PipeLengthVal);
        scrollView = findViewById(R.id.nested);
        resetButton = findViewById(R.id.resset);
        resultButton = findViewById(R.id.pumpresult52);
        flowRateLabel = findViewById(R.id.textView21);
        diameterLabel = findViewById(R.id.textView210);
        pipeTypeSpinner = findViewById(R.id.pipetype);
        tempSpinner = findViewById(R.id.tempval);
        pipeTypeInfo = findViewById(R.id.pipetypeinfo);
        tempInfo = findViewById(R.id.tempInfo);
        lengthInfo = findViewById(R.id.textView21000);
        efficiencyText = findViewById(R.id.pumpeff);
        if (isCalculationPage != true) {
            MobileAds.initialize(this, new AdLoadCallback(this));
        }
        // With a zero counter, an interstitial is shown only if interstitialAd already holds one;
        // otherwise the attempt is logged and skipped.
        if (counterValue == 0) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        flowRateLabel.setOnClickListener(new ActionClickHandler(2, this));
        diameterLabel.setOnClickListener(new OnClickHandler(1, this));
        pipeTypeInfo.setOnClickListener(new MainClickListener(this, 1));
        tempInfo.setOnClickListener(new MultiActionClickListener(this, 1));
        lengthInfo.setOnClickListener(new ToolbarClickListener(this, 2));

        //get shared preferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences
                (this);

        // One editor is shared by every spinner listener below and by the result button's
        // listener. Each put is followed by apply, which updates the in-memory preferences at once
        // and writes them to disk in the background.
        final SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        int currentLengthUnit = sharedPreferences.getInt
                ("length", 0);
        int currentDiameterUnit = sharedPreferences.getInt
                ("diameter", 0);
        int flowRateUnit = sharedPreferences.getInt
                ("flowRateUnit", 0);
        int pipeDiameterPosition = sharedPreferences.getInt
                ("pipeDiameter", 0);
        // The flow rate is stored as a string, while height and length are ints, so the restored
        // height and length never show a fractional part.
        String flowRate = sharedPreferences.getString
                ("flowRateVv", "0");
        int pipeHeight = sharedPreferences.getInt
                ("pipeHeightVal", 0);
        int pipeLength = sharedPreferences.getInt
                ("PipeLengthVal", 0);


        flowRateInput.setText(flowRate+"");
        pipeHeightInput.setText(pipeHeight+"");
        pipeLengthInput.setText(pipeLength+"");
        // The pipe type defaults to position 1 when nothing is saved.
        int pipeTypePosition = sharedPreferences.getInt("pipeType",1);
        pipeTypeSpinner.setSelection(pipeTypePosition);
        pipeDiameterSpinner.setSelection(pipeDiameterPosition);

        //set currently selected length unit position value
        if (currentLengthUnit == 1) {
            lengthSpinner.setSelection(0);
            lengthUnitSpinner.setSelection(0);
        } else {
            lengthSpinner.setSelection(1);
            lengthUnitSpinner.setSelection(1);
        }

        //set currently selected diameter unit position value
        if (currentDiameterUnit == 0) {
            // Any saved diameter unit other than 0 selects position 1, which matches the 0 or 1
            // that the diameter unit listener stores.
            diameterUnitSpinner.setSelection(0);
        } else {
            diameterUnitSpinner.setSelection(1);
        }

        //set currently selected flow rate unit position value
        if (flowRateUnit == 0) {
            // Saved flow units 0 and 1 map directly; any other value, such as 5, selects position
            // 2.
            flowUnitSpinner.setSelection(0);
        } else if (flowRateUnit == 1) {
            flowUnitSpinner.setSelection(1);
        } else {
            flowUnitSpinner.setSelection(2);
        }
        int currentTempUnit = sharedPreferences.getInt
                ("temp", 1);

        // set array according to selected temperature unit
        if (currentTempUnit == 2) {
            // A saved temperature unit of 2 swaps in the "watTempF" list; otherwise the list from
            // the layout stays. getReynoldsNumber uses only the index, so position n gives the
            // same viscosity factor in either list.
            int tempFArray = getResources().getIdentifier
                    ("watTempF", "array", this.getPackageName());
            final ArrayAdapter<String> tempAdapter =
                    new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1,
                            getResources().getStringArray(tempFArray));
            tempSpinner.setAdapter(tempAdapter);
        }

        // Efficiency defaults to "80" when nothing is saved, which passes the non-zero check in
        // validateInputs.
        String efficiency = sharedPreferences.getString("pumpEfficiency", "80");

        efficiencyText.setText(efficiency+"");

        // Saves the temperature position under "fluidTemp" on every selection change.
        tempSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                preferencesEditor.putInt("fluidTemp", tempSpinner.getSelectedItemPosition());
                preferencesEditor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
       // The saved temperature position, default 1, is restored after the listener is attached,
       // from the same "fluidTemp" key the listener writes.
       int fluidTempPosition =  sharedPreferences.getInt("fluidTemp",1) ;
                tempSpinner.setSelection(fluidTempPosition);
        //set on item selected listener for flow unit spinner
        flowUnitSpinner.setOnItemSelectedListener
                (new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected
                            (AdapterView<?> parent, View v, int position, long id) {
                        // Saved under "flowRateUnit", the key read at startup, so the chosen unit
                        // survives a restart.
                        preferencesEditor.putInt("flowRateUnit",
                                flowUnitSpinner.getFirstVisiblePosition());
                        preferencesEditor.apply();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        //set on item selected listener for diameter spinner
        pipeDiameterSpinner.setOnItemSelectedListener
                (new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected
                            (AdapterView<?> parent, View v, int position, long id) {
                        // Written under "pipeDiameter", which both startup and the diameter unit
                        // listener read to restore the position.
                        preferencesEditor.putInt("pipeDiameter",
                                pipeDiameterSpinner.getFirstVisiblePosition());
                        preferencesEditor.apply();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

        //set on item selected listener for pipe Type spinner
        pipeTypeSpinner.setOnItemSelectedListener
                (new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected
                            (AdapterView<?> parent, View v, int position, long id) {
                        // Written under "pipeType", which startup restores with a default of 1.
                        preferencesEditor.putInt("pipeType",
                                pipeTypeSpinner.getFirstVisiblePosition());
                        preferencesEditor.apply();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });


        pipeAddButton.setOnClickListener(new ActionClickListener3(3, this));

        //repopulate the pipe diameter spinner when the diameter unit changes
        diameterUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the unit replaces the adapter, which resets the diameter selection. The
                // last saved position (restored above at startup) is then set again, so the same
                // position index survives a switch between inch and mm lists.
                if (diameterUnitSpinner.getFirstVisiblePosition()==0) {
                    // "fttingsiz" and "fttingsizmm" are array names that populateDiameterSpinner
                    // resolves at runtime, so renaming either resource makes that lookup throw.
                    populateDiameterSpinner("fttingsiz");
                    // The stored 0 or 1 is what startup reads to choose the diameter unit
                    // position.
                    preferencesEditor.putInt("diameter", 0);
                    preferencesEditor.apply();
                } else {
                    populateDiameterSpinner("fttingsizmm");
                    preferencesEditor.putInt("diameter", 1);
                    preferencesEditor.apply();
                }
                pipeDiameterSpinner.setSelection(sharedPreferences.getInt("pipeDiameter", 0));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        resetButton.setOnClickListener(new ActivityClickListener(this, 1));

        // The table starts with one row whose "0" quantity adds no length until the user enters a
        // count.
        addFittingRow();
        //on result button is clicked
        resultButton.setOnClickListener(new SaveAndCalculateListener(this, preferencesEditor));
    }

}
