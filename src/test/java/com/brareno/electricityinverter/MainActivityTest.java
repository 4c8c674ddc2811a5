package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity open() {
        MainActivity converter = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return converter;
    }

    private static void click(MainActivity converter, int id) {
        converter.findViewById(id).performClick();
        idle();
    }

    private static void pick(MainActivity converter, int spinnerId, int row) {
        ((Spinner) converter.findViewById(spinnerId)).setSelection(row);
        idle();
    }

    /**
     * Fills up to three inputs in order; a fourth value would overflow the array. Fields not given
     * keep their text, so a two-value call leaves the power factor as it was.
     */
    private static void type(MainActivity converter, String... values) {
        int[] fields = {R.id.f2Text1, R.id.f2Text2, R.id.Text3};
        for (int i = 0; i < values.length; i++) {
            ((EditText) converter.findViewById(fields[i])).setText(values[i]);
        }
        idle();
    }

    private static String text(MainActivity converter, int id) {
        return ((TextView) converter.findViewById(id)).getText().toString();
    }

    private static void assertResults(MainActivity converter, String r1, String r2, String r3, String formula) {
        assertEquals(r1, text(converter, R.id.result1TextViewF1));
        assertEquals(r2, text(converter, R.id.result2TextViewF1));
        assertEquals(r3, text(converter, R.id.result3TextViewF1));
        assertEquals(formula, text(converter, R.id.HowCalculated));
    }

    private static int visibility(MainActivity converter, int id) {
        return converter.findViewById(id).getVisibility();
    }

    @Test
    public void ampereToKilowattOnSinglePhaseShowsPowerInThreeUnitsAndItsFormula() {
        // Row 0 converts amps to kW. Circuit row 1 shows the power factor field: 10 A × 230 V ×
        // 0.8 = 1840 W, i.e. 1.84 kW and 1,840,000 mW.
        MainActivity converter = open();
        click(converter, R.id.ampBtn);
        pick(converter, R.id.spinner1, 0);
        pick(converter, R.id.spinner2, 1);
        assertEquals(View.VISIBLE, visibility(converter, R.id.Fragment1Text3Layout));

        type(converter, "10", "230", "0.8");

        assertResults(converter, "1.84 kW", "1840 W", "1840000 mW", "P(kW) = PF × I(A) × V(V) / 1000");
    }

    @Test
    public void circuitVariantsPickTheFactorAndThePowerFactorField() {
        MainActivity converter = open();
        click(converter, R.id.ampBtn);

        // Circuit row 0 hides the power factor: 10 A × 400 V = 4000 W.
        pick(converter, R.id.spinner2, 0);
        assertEquals(View.GONE, visibility(converter, R.id.Fragment1Text3Layout));
        type(converter, "10", "400");
        assertResults(converter, "4 kW", "4000 W", "4000000 mW", "P(kW) = I(A) × V(V) / 1000");

        pick(converter, R.id.spinner2, 2);
        // Changing the circuit clears the first input typed before.
        assertEquals("", text(converter, R.id.f2Text1));
        assertEquals(View.VISIBLE, visibility(converter, R.id.Fragment1Text3Layout));
        type(converter, "10", "400", "0.8");
        // √3 × 0.8 × 10 × 400 ≈ 5542.5626 W; the kW line is cut to four decimals.
        assertResults(converter, "5.5426 kW", "5542.5626 W", "5542562.592 mW",
                "P(kW) = √3 × PF × I(A) × VL-L (V) / 1000");

        pick(converter, R.id.spinner2, 3);
        type(converter, "10", "400", "0.8");
        // Line-to-neutral uses 3, not √3: 3 × 0.8 × 10 × 400 = 9600 W.
        assertResults(converter, "9.6 kW", "9600 W", "9600000 mW", "P(kW) = 3 × PF × I(A) × VL-N (V) / 1000");
    }

    @Test
    public void ampereToWattsPutsTheWattLineFirstAndSingleLineResultsHideTheOthers() {
        MainActivity converter = open();
        click(converter, R.id.ampBtn);
        // Row 5 converts to watts, so the W line comes first: 10 × 230 = 2300 W.
        pick(converter, R.id.spinner1, 5);
        pick(converter, R.id.spinner2, 0);
        type(converter, "10", "230");
        assertResults(converter, "2300 W", "2.3 kW", "2300000 mW", "P(W) = I(A) × V(V)");

        // Row 3 has no circuit choice and a single result: 920 W / 4 A = 230 V. The other two
        // lines are hidden.
        pick(converter, R.id.spinner1, 3);
        assertEquals(View.GONE, visibility(converter, R.id.spinner2));
        type(converter, "4", "920");
        assertEquals("230 V", text(converter, R.id.result1TextViewF1));
        assertEquals("V(V) = P(W) / I(A)", text(converter, R.id.HowCalculated));
        assertEquals(View.GONE, visibility(converter, R.id.result2TextViewF1));
        assertEquals(View.GONE, visibility(converter, R.id.result3TextViewF1));
    }

    @Test
    public void powerFactorOutsideZeroToOneClearsTheInputAndResults() {
        MainActivity converter = open();
        click(converter, R.id.ampBtn);
        pick(converter, R.id.spinner2, 1);
        // A power factor of 1, the top of the range, still computes.
        type(converter, "10", "230", "1");
        assertResults(converter, "2.3 kW", "2300 W", "2300000 mW", "P(kW) = PF × I(A) × V(V) / 1000");

        // Reset so the toast checked next can only come from the 1.5 input.
        ShadowToast.reset();
        type(converter, "10", "230", "1.5");

        assertEquals(converter.getString(R.string.powerfactormessage), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(converter, R.id.Text3));
        assertResults(converter, "", "", "", "");
    }

    @Test
    public void aLonePointWaitsAndAMalformedNumberToastsTheParseError() {
        MainActivity converter = open();
        click(converter, R.id.ampBtn);
        pick(converter, R.id.spinner2, 0);

        ShadowToast.reset();
        // A lone decimal point counts as unfinished input: no toast and no results.
        type(converter, ".", "230");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertResults(converter, "", "", "", "");

        // A malformed number toasts the exception's own text, which starts with its class name.
        type(converter, "1.2.3", "230");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang.NumberFormatException"));
        assertResults(converter, "", "", "", "");
    }

    @Test
    public void nextPageButtonsConvertJoulesAndMilliampHoursAndPreviousBringsWattsBack() {
        MainActivity converter = open();
        // The next page relabels the two buttons and shows the previous button. 600 J over 60 s
        // gives 10 W.
        click(converter, R.id.next);
        assertEquals("Joules", ((Button) converter.findViewById(R.id.watBtn)).getText().toString());
        assertEquals("mAh", ((Button) converter.findViewById(R.id.voltBtn)).getText().toString());
        assertEquals(View.VISIBLE, visibility(converter, R.id.pre));
        type(converter, "600", "60");
        assertEquals("10 W", text(converter, R.id.result1TextViewF1));
        assertEquals("P(W) = E(J) / t(s)", text(converter, R.id.HowCalculated));

        click(converter, R.id.voltBtn);
        assertEquals(View.GONE, visibility(converter, R.id.spinner2));
        // 2000 mAh × 3.7 V / 1000 = 7.4 Wh; this conversion offers no circuit choice.
        type(converter, "2000", "3.7");
        assertEquals("7.4 Wh", text(converter, R.id.result1TextViewF1));
        assertEquals("E(Wh) = Q(mAh) × V(V) / 1000", text(converter, R.id.HowCalculated));

        // Back on the first page, watts to amps is active again: 460 W / 230 V = 2 A.
        click(converter, R.id.pre);
        assertEquals(View.GONE, visibility(converter, R.id.pre));
        type(converter, "460", "230");
        assertEquals("2 A", text(converter, R.id.result1TextViewF1));
        assertEquals("I(A) = P(W) / V(V)", text(converter, R.id.HowCalculated));
    }
}
