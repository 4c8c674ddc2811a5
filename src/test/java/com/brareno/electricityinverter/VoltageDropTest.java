package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoltageDropTest {

    /** Opens the screen in the mode Main's card stores (1 voltage drop, 2 wire size), past its intro dialog. */
    private static VoltageDrop open(int mode, Intent intent) {
        // The mode must be committed before the build, because the screen picks its mode when it
        // is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("SolarConnect", mode).commit();
        VoltageDrop drop = Robolectric.buildActivity(VoltageDrop.class, intent != null ? intent
                : new Intent(RuntimeEnvironment.getApplication(), VoltageDrop.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The intro dialog is dismissed here so that the before-and-after dialog comparison in
        // calculate only sees result dialogs.
        ShadowDialog.getLatestDialog().dismiss();
        return drop;
    }

    private static void type(VoltageDrop drop, int id, String text) {
        ((EditText) drop.findViewById(id)).setText(text);
    }

    private static void pick(VoltageDrop drop, int id, int row) {
        ((Spinner) drop.findViewById(id)).setSelection(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the result button and returns the text of the dialog it opens, or null when none opens. */
    private static String calculate(VoltageDrop drop) {
        Dialog before = ShadowDialog.getLatestDialog();
        drop.findViewById(R.id.resultDrop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // A failed validation shows no dialog, so the latest dialog is still the same object.
        if (shown == before) {
            return null;
        }
        shown.dismiss();
        return ((TextView) shown.findViewById(R.id.dialogText)).getText().toString();
    }

    private static String dropText(String volts, String percent, String end) {
        // This is the exact text the dialog builds. The numbers come formatted by the screen, so
        // trailing zeros are dropped.
        return "The voltage drop is " + volts + " V\n\nVoltage drop in percent: " + percent + " %\n\nVoltage at the end of the wire: " + end + " V";
    }

    /** The wire size dialog's required area, standard area, AWG, mm and inch diameters; then the suggestion shown over it. */
    private static String wireSize(VoltageDrop drop) {
        // Dialogs are counted rather than taking the latest one, because wire size mode can show
        // two in a row: the result, then a suggestion.
        int shownBefore = ShadowDialog.getShownDialogs().size();
        drop.findViewById(R.id.resultDrop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialogsShownSince(shownBefore);
    }

    /** The wire size dialog's fields, or another dialog's text, for each dialog shown after the first shownBefore; dismisses them. */
    private static String dialogsShownSince(int shownBefore) {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shownBefore, ShadowDialog.getShownDialogs().size())) {
            // The wire size dialog is recognised by its mm2r field. Any other dialog is read
            // through dialogText, in the order shown.
            if (dialog.findViewById(R.id.mm2r) != null) {
                for (int id : new int[]{R.id.mm2r, R.id.mm2Acutal, R.id.awgdiamter, R.id.mmAcutal, R.id.inchDiamter}) {
                    out.append(((TextView) dialog.findViewById(id)).getText()).append('|');
                }
            } else {
                out.append(((TextView) dialog.findViewById(R.id.dialogText)).getText());
            }
            dialog.dismiss();
        }
        return out.toString();
    }

    @Test
    public void voltageDropShowsTheDropItsPercentAndTheEndVoltageAndKeepsTheInputs() {
        VoltageDrop drop = open(1, null);
        // 12 V, copper, 10 mm², 10 m, 20 A, 25 °C: 0.0177 × 2 × 10 × 20 / 10 = 0.708 V, 5.9 % of 12 V (over 3 %: unrounded)
        type(drop, R.id.wireSize, "10");
        type(drop, R.id.length, "10");
        type(drop, R.id.wireAmpere, "20");
        // 0.708 V is shown as 0.71 V, and 12 - 0.708 = 11.292 is shown as 11.29 V.
        assertEquals(dropText("0.71", "5.9", "11.29"), calculate(drop));

        // Reopening restores the typed length and current from storage.
        VoltageDrop reopened = open(1, null);
        assertEquals("10", ((TextView) reopened.findViewById(R.id.length)).getText().toString());
        assertEquals("20", ((TextView) reopened.findViewById(R.id.wireAmpere)).getText().toString());
    }

    @Test
    public void wireSizeShowsTheNextStandardSectionAndSuggestsAHigherSystemVoltage() {
        VoltageDrop drop = open(2, null);
        // 2 × 20 A × 0.0177 × 10 m / (12 V × 3 %) = 19.67 mm², next standard 25 mm² (#4); thick copper at 12 V: 24 V
        type(drop, R.id.length, "10");
        type(drop, R.id.wireAmpere, "20");
        // r3 gives the 3 % used in the example above.
        drop.findViewById(R.id.r3).performClick();
        // The spaces inside the diameter strings are part of the expected text.
        assertEquals("19.67|25|#4|5.19 |0.204|" + drop.getString(R.string.suggestvoltage, "12", "24"), wireSize(drop));

        // a typed 30 V system with a typed 1 %: 7.08 / 0.3 = 23.6 mm²; not a standard voltage: up to 120 V
        drop.findViewById(R.id.VChose).performClick();
        type(drop, R.id.voltTextView, "30");
        drop.findViewById(R.id.RChose).performClick();
        type(drop, R.id.dropTextView, "1");
        assertEquals("23.6|25|#4|5.19 |0.204|" + drop.getString(R.string.suggeststandard, "30", "120"), wireSize(drop));

        // 24 V, 100 A, 10 %: 35.4 / 2.4 = 14.75 mm², 16 mm² (#6), thin enough for no suggestion
        drop.findViewById(R.id.V24).performClick();
        type(drop, R.id.wireAmpere, "100");
        type(drop, R.id.dropTextView, "10");
        assertEquals("14.75|16|#6|4.11 |0.162|", wireSize(drop));
    }

    @Test
    public void aluminiumResistsMoreAndFahrenheitRowsAreTheCelsiusRows() {
        VoltageDrop drop = open(1, null);
        type(drop, R.id.wireSize, "10");
        type(drop, R.id.length, "10");
        type(drop, R.id.wireAmpere, "20");
        // aluminium 0.0287: 1.148 V
        pick(drop, R.id.wiretypes, 1);
        assertEquals(dropText("1.15", "9.566667", "10.85"), calculate(drop));
        pick(drop, R.id.wiretypes, 0);

        // 45 °C adds (45 - 25) × 0.017 = 0.34 V; the °F list's row 4 (113 °F) is the same 45 °C
        pick(drop, R.id.TempSpinner, 4);
        String at45C = calculate(drop);
        assertEquals(dropText("1.05", "8.733334", "10.95"), at45C);
        // Switching the temperature list to °F replaces its rows, so row 4 has to be picked again.
        pick(drop, R.id.tempspin, 1);
        pick(drop, R.id.TempSpinner, 4);
        assertEquals("113 °F", ((Spinner) drop.findViewById(R.id.TempSpinner)).getSelectedItem());
        assertEquals(at45C, calculate(drop));

        // in wire size mode aluminium needs 11.48 / 0.36 = 31.89 mm² and is told to use copper
        pick(drop, R.id.tempspin, 0);
        pick(drop, R.id.wiretypes, 1);
        drop.findViewById(R.id.wireSizeBtn).performClick();
        drop.findViewById(R.id.r3).performClick();
        assertEquals("31.89|35|#2| 6.54|0.258|" + drop.getString(R.string.suggestcopper), wireSize(drop));
    }

    @Test
    public void sizesInAwgOrDiametersAndLengthsInFeet() {
        VoltageDrop drop = open(1, null);
        drop.findViewById(R.id.V48).performClick();
        type(drop, R.id.length, "10");
        type(drop, R.id.wireAmpere, "20");
        type(drop, R.id.wireSize, "10");
        // at 48 V the drop is 1.475 %: up to 3 % the percent is rounded to 2 places
        assertEquals(dropText("0.71", "1.48", "47.29"), calculate(drop));
        // Ø 2 mm: 3.14 mm², 2.25 V
        pick(drop, R.id.units, 2);
        type(drop, R.id.wireSize, "2");
        // π x 1² = 3.1416 mm², and 7.08 / 3.1416 = 2.25 V, which is 4.70 % of 48 V.
        assertEquals(dropText("2.25", "4.697452", "45.75"), calculate(drop));
        // Ø 0.1 inch: 2.54 mm, 5.06 mm²
        pick(drop, R.id.units, 3);
        type(drop, R.id.wireSize, "0.1");
        // The radius is 1.27 mm, so the area is π x 1.27² = 5.07 mm², giving 7.08 / 5.07 = 1.40 V
        // and 2.91 %.
        assertEquals(dropText("1.4", "2.91", "46.6"), calculate(drop));
        // AWG row 10 (AWG 7): 10.5488 mm²
        pick(drop, R.id.units, 0);
        pick(drop, R.id.awgSpinner, 10);
        assertEquals("7", ((Spinner) drop.findViewById(R.id.awgSpinner)).getSelectedItem());
        // 7.08 / 10.5488 = 0.67 V. The 1.398 % is rounded to 1.40 and shown as 1.4.
        assertEquals(dropText("0.67", "1.4", "47.33"), calculate(drop));
        // 100 ft = 30.48 m: 21.58 / 10.5488 = 2.05 V
        pick(drop, R.id.distanceSpin, 0);
        assertEquals("ft", ((TextView) drop.findViewById(R.id.distanceUnit)).getText().toString());
        type(drop, R.id.length, "100");
        // 0.0177 x 2 x 30.48 x 20 = 21.58, giving 4.26 % of 48 V.
        assertEquals(dropText("2.05", "4.2619066", "45.95"), calculate(drop));
    }

    @Test
    public void emptyOrZeroInputsAreFlaggedAndNothingIsShown() {
        VoltageDrop drop = open(1, null);
        type(drop, R.id.length, "10");
        type(drop, R.id.wireAmpere, "20");
        type(drop, R.id.wireSize, "");
        assertNull(calculate(drop));
        assertEquals(drop.getString(R.string.wireSize), ShadowToast.getTextOfLatestToast());

        type(drop, R.id.wireSize, "10");
        drop.findViewById(R.id.VChose).performClick();
        type(drop, R.id.voltTextView, "");
        assertNull(calculate(drop));
        assertEquals(drop.getString(R.string.wireVoltage), ((TextView) drop.findViewById(R.id.voltTextView)).getError().toString());

        drop.findViewById(R.id.V12).performClick();
        type(drop, R.id.length, "");
        assertNull(calculate(drop));
        TextView length = drop.findViewById(R.id.length);
        // An empty length is rewritten to 0.0 as well as being flagged.
        assertEquals("0.0", length.getText().toString());
        assertEquals(drop.getString(R.string.enterLength), length.getError().toString());

        type(drop, R.id.length, "10");
        type(drop, R.id.wireAmpere, "0");
        assertNull(calculate(drop));
        assertEquals(drop.getString(R.string.WireCurrent), ((TextView) drop.findViewById(R.id.wireAmpere)).getError().toString());

        // wire size mode with an empty typed drop
        type(drop, R.id.wireAmpere, "20");
        drop.findViewById(R.id.wireSizeBtn).performClick();
        drop.findViewById(R.id.RChose).performClick();
        TextView accepted = drop.findViewById(R.id.dropTextView);
        assertTrue(accepted.isEnabled());
        type(drop, R.id.dropTextView, "");
        // No dialog opens, and the empty drop field is rewritten to 0 and flagged.
        assertEquals("", wireSize(drop));
        assertEquals("0", accepted.getText().toString());
        assertEquals(drop.getString(R.string.data), accepted.getError().toString());
    }

    @Test
    public void openedWithTheRequirementsResultItRunsTheWireSizeAtOnce() {
        // the requirements result passes the inverter voltage, the length (in the user's unit: metres here) and the current
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("length", 1).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoltageDrop.class)
                .putExtra("inverterVoltageKey2", 24).putExtra("meterfootKey", 12).putExtra("sollarPannelKey", 16);
        // Both settings are committed before the build, because the screen applies them and the
        // extras when it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("SolarConnect", 2).commit();
        VoltageDrop drop = Robolectric.buildActivity(VoltageDrop.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The voltage extra of 24 selects the 24 V button in place of the 12 V default.
        assertTrue(((RadioButton) drop.findViewById(R.id.V24)).isChecked());
        assertFalse(((RadioButton) drop.findViewById(R.id.V12)).isChecked());
        // on arrival as from the result button: 2 × 16 A × 0.0177 × 12 m / (24 V × 1 %) = 28.32 mm², 35 mm² (#2)
        assertEquals(drop.getString(R.string.wiresmessage) + "28.32|35|#2| 6.54|0.258|" + drop.getString(R.string.suggestvoltage, "24", "48"),
                dialogsShownSince(0));
    }
}
