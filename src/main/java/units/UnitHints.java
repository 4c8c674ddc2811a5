package units;

import android.app.Activity;

import com.brareno.electricityinverter.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Sets the converter's input hints for a unit and the formula chosen in spinner1. Each row holds
 * the hints of field 1 and field 2, in the order MainActivity.calculate reads the fields; field 3
 * is always the power factor.
 */
public final class UnitHints {

    /**
     * Row counts differ: AMPERE, WATT and VOLTS have 6, KW 5, KVA 4, JOULES and KWH 2, and MAH 1.
     * A position past a unit's last row throws ArrayIndexOutOfBoundsException.
     */
    private static final String[][] AMPERE = {{"I (A)", "V (V)"}, {"I (A)", "V (V)"}, {"I (A)", "V (V)"}, {"I (A)", "P (W)"}, {"I (A)", "R (Ω)"}, {"I (A)", "V (V)"}};
    /**
     * An empty string leaves field 2 with no hint for that formula.
     */
    private static final String[][] WATT = {{"P (W)", "V (V)"}, {"P (W)", "t (s)"}, {"P (W)", "t (h)"}, {"P (W)", "I (A)"}, {"P (W)", ""}, {"P (W)", ""}};
    private static final String[][] VOLTS = {{"V (V)", "P (W)"}, {"V (V)", "I (A)"}, {"V (V)", "I (A)"}, {"V (V)", "Q (C)"}, {"V (V)", "Q (e / C)"}, {"V (V)", "R (Ω)"}};
    private static final String[][] KW = {{"P (kW)", "V (V)"}, {"P (kW)", "I (A)"}, {"P (kW)", "t (h)"}, {"P (kW)", ""}, {"P (kW)", ""}};
    private static final String[][] KVA = {{"S (kVA)", "V (V)"}, {"S (kVA)", ""}, {"S (kVA)", ""}, {"S (kVA)", ""}};
    private static final String[][] JOULES = {{"E (J)", "t (s)"}, {"E (J)", "Q (C)"}};
    private static final String[][] KWH = {{"E (kWh)", "t (h)"}, {"E (kWh)", "t (h)"}};
    private static final String[][] MAH = {{"Q (mAh)", "V (V)"}};

    public void applyUnit(int position, String unit, Activity act) {
        String[] hints;
        // Units match case-sensitively ("joules" is lower case, "kW" is mixed). A null unit throws
        // NullPointerException.
        switch (unit) {
            case "Ampere":
                hints = AMPERE[position];
                break;
            case "Watt":
                hints = WATT[position];
                break;
            case "Volts":
                hints = VOLTS[position];
                break;
            case "kW":
                hints = KW[position];
                break;
            case "kVA":
                hints = KVA[position];
                break;
            case "joules":
                hints = JOULES[position];
                break;
            case "kWh":
                hints = KWH[position];
                break;
            case "mAh":
                hints = MAH[position];
                break;
            // An unknown unit returns before any setHint, so all three fields keep their previous
            // hints.
            default:
                return;
        }
        ((TextInputLayout) act.findViewById(R.id.Fragment2Text1Layout)).setHint(hints[0]);
        ((TextInputLayout) act.findViewById(R.id.Fragment2Text2Layout)).setHint(hints[1]);
        ((TextInputLayout) act.findViewById(R.id.Fragment1Text3Layout)).setHint("PF");
    }
}
