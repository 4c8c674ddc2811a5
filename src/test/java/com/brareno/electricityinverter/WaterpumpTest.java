package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.brareno.electricityinverter.Pump.Pumpresult;
import com.brareno.electricityinverter.Pump.Waterpump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaterpumpTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void fill(Waterpump pump, String flow, String length, String height, String efficiency) {
        pump.flowRateInput.setText(flow);
        pump.pipeLengthInput.setText(length);
        pump.pipeHeightInput.setText(height);
        pump.efficiencyText.setText(efficiency);
    }

    private static Pumpresult calculate(Waterpump pump) {
        // Idling first applies pending spinner selections before the click. Idling again lets the
        // result screen finish its posted work.
        idle();
        pump.resultButton.performClick();
        Intent intent = shadowOf(pump).getNextStartedActivity();
        Pumpresult result = Robolectric.buildActivity(Pumpresult.class, intent).setup().get();
        idle();
        return result;
    }

    @Test
    public void pumpCardOpensWaterpumpWhoseResultShowsThePumpPower() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The c6 card is the one that opens the pump screen.
        main.findViewById(R.id.c6).performClick();
        Waterpump pump = Robolectric.buildActivity(Waterpump.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        idle();
        // 300 L/min through 40 m of 2 inch PVC pipe, 12 m up, water at 20 °C, pump efficiency 75 %
        fill(pump, "300", "40", "12", "75");
        // Flow row 2 is the L/min and diameter row 5 the 2 inch of the comment below. Length rows
        // 0 are metres here.
        pump.flowUnitSpinner.setSelection(2);
        pump.pipeDiameterSpinner.setSelection(5);
        pump.lengthUnitSpinner.setSelection(0);
        pump.lengthSpinner.setSelection(0);
        Pumpresult result = calculate(pump);

        // Q = 0.005 m³/s, v = 2.468 m/s, Re = 140176, f = 0.0170, friction head 4.157 m,
        // total head 4.157 + 0.310 + 12 = 16.467 m, P = Q·H·997·9.81 = 0.8053 kW, ÷ 0.75 for 75 %
        assertEquals("1.44 hp", text(result, R.id.pumpcardtitle4));
        assertEquals("1.07 kW", text(result, R.id.pumpcardtitle5));
        assertEquals("75.0 %", text(result, R.id.pumpcardtitle6));
        assertEquals("2.47 m/s", text(result, R.id.velocitytext));
        assertEquals("4.16 m", text(result, R.id.darcy));
        // The Reynolds number is shown with its fraction cut off, not rounded.
        assertEquals("140175", text(result, R.id.Rynold));
        assertEquals("Turbulent", text(result, R.id.flowtype));
        // 1288 W is 1.2 x the 1073.7 W input power, with digit grouping.
        assertEquals("1,288 W", text(result, R.id.panels));
        // above 2.4 m/s: a quarter inch more brings it under, rounded up to the 2.5 inch size
        assertEquals(View.VISIBLE, result.findViewById(R.id.warningpipe).getVisibility());
        assertEquals("It is recommended to increase the pipe diameter to 2.5 inch or 63.5 mm",
                text(result, R.id.pipewarning));
        assertNull(ShadowToast.getTextOfLatestToast());

        // the inputs come back on the next visit
        Waterpump reopened = Robolectric.buildActivity(Waterpump.class).setup().get();
        assertEquals("300", reopened.flowRateInput.getText().toString());
        assertEquals("40", reopened.pipeLengthInput.getText().toString());
        assertEquals("12", reopened.pipeHeightInput.getText().toString());
        assertEquals("75", reopened.efficiencyText.getText().toString());
    }

    @Test
    public void imperialUnitsFahrenheitRowsAndLaminarFlow() {
        // what the Settings screen stores for imperial lengths and Fahrenheit
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("length", 2).putInt("temp", 2).commit();
        Waterpump pump = Robolectric.buildActivity(Waterpump.class).setup().get();
        idle();
        assertEquals("ft", pump.lengthUnitSpinner.getSelectedItem());
        assertEquals("ft", pump.lengthSpinner.getSelectedItem());
        assertEquals("50 °F", pump.tempSpinner.getItemAtPosition(0));

        // 60 US gal/min through 100 ft of 48 inch (picked from the mm list) copper pipe, 30 ft up,
        // water at 50 °F, efficiency 80 %
        fill(pump, "60", "100", "30", "80");
        pump.flowUnitSpinner.setSelection(1);
        pump.diameterUnitSpinner.setSelection(1);
        // Idling lets the diameter list change to millimetres before row 25 is read.
        idle();
        assertEquals("1219.2 mm", pump.pipeDiameterSpinner.getItemAtPosition(25));
        pump.pipeDiameterSpinner.setSelection(25);
        pump.pipeTypeSpinner.setSelection(0);
        pump.tempSpinner.setSelection(0);
        Pumpresult result = calculate(pump);

        // Q = 60 / 264 / 60 m³/s, Re = 3389.6 < 4000 so f = 64 / Re, total head ≈ 30 / 3.281 m,
        // P = 0.3387 kW, ÷ 0.8 for 80 %
        assertEquals("0.57 hp", text(result, R.id.pumpcardtitle4));
        assertEquals("0.42 kW", text(result, R.id.pumpcardtitle5));
        // 3389.6 is cut to 3389.
        assertEquals("3389", text(result, R.id.Rynold));
        assertEquals("Laminar", text(result, R.id.flowtype));
        // below 0.9 m/s: the diameter shrinks by 0.01 inch steps until 2 m/s, 1.93 inch, size 2
        assertEquals("It is recommended to decrease the pipe diameter to 2 inch or 50.8 mm",
                text(result, R.id.pipewarning));
    }

    @Test
    public void fittingRowsAddTheirEquivalentLengthAndTheLastRowStays() {
        Waterpump pump = Robolectric.buildActivity(Waterpump.class).setup().get();
        idle();
        // the only row cannot be removed: its quantity goes back to 0
        TableRow first = (TableRow) pump.fittingTable.getChildAt(0);
        ((TextView) first.getChildAt(2)).setText("4");
        first.getChildAt(3).performClick();
        assertEquals(1, pump.fittingTable.getChildCount());
        assertEquals("0", ((TextView) first.getChildAt(2)).getText().toString());
        assertEquals(pump.getString(R.string.yo), ShadowToast.getTextOfLatestToast());

        pump.pipeAddButton.performClick();
        pump.pipeAddButton.performClick();
        // Idling lets the added rows and their spinners settle before they are filled in.
        idle();
        assertEquals(3, pump.fittingTable.getChildCount());
        // Each pair is a fitting type row and a quantity.
        int[][] rows = {{0, 2}, {7, 1}, {4, 3}};
        for (int i = 0; i < rows.length; i++) {
            TableRow row = (TableRow) pump.fittingTable.getChildAt(i);
            ((Spinner) row.getChildAt(0)).setSelection(rows[i][0]);
            ((TextView) row.getChildAt(2)).setText(String.valueOf(rows[i][1]));
        }
        // the third row (3 tees) is removed again
        ((TableRow) pump.fittingTable.getChildAt(2)).getChildAt(3).performClick();
        assertEquals(2, pump.fittingTable.getChildCount());

        // 0.3 m³/min through 40 ft of 2 inch pipe, 12 ft up: 2 standard elbows (5.5 ft each) and
        // 1 globe valve (57 ft) add 68 ft = 20.73 m to the 12.19 m of pipe in the friction head
        fill(pump, "0.3", "40", "12", "80");
        pump.pipeDiameterSpinner.setSelection(5);
        idle();
        pump.resultButton.performClick();
        Intent intent = shadowOf(pump).getNextStartedActivity();
        // The untouched flow unit is m³/min: 0.3 / 60 = 0.005 m³/s.
        assertEquals(0.005, intent.getDoubleExtra("flowRate", 0), 1e-12);
        // The friction head scales with the first test's 4.157 m per 40 m of pipe: 4.157 x (12.19
        // + 20.73) / 40 = 3.42 m.
        assertEquals(3.420531329525338, intent.getDoubleExtra("darcy", 0), 1e-9);
        // This carries the power before the division by efficiency. The head is 3.42 + 0.31 +
        // 3.658 = 7.39 m, and 0.005 x 7.39 x 997 x 9.81 = 0.3613 kW.
        assertEquals(0.36131576f, intent.getFloatExtra("pumpKWHP", 0), 1e-6f);
    }

    @Test
    public void missingOrInconsistentInputsAreFlaggedAndNothingOpens() {
        Waterpump pump = Robolectric.buildActivity(Waterpump.class).setup().get();
        idle();
        // The height of 25 is greater than the length of 10, so the length field is flagged and
        // the height field is not.
        fill(pump, "", "10", "25", "");
        pump.resultButton.performClick();
        assertNull(shadowOf(pump).getNextStartedActivity());
        assertEquals(pump.getString(R.string.flo), pump.flowRateInput.getError().toString());
        assertEquals(pump.getString(R.string.eff2), pump.efficiencyText.getError().toString());
        // the height may not exceed the pipe length
        assertEquals(pump.getString(R.string.pipl), pump.pipeLengthInput.getError().toString());
        assertNull(pump.pipeHeightInput.getError());

        // a lone point in the efficiency field counts as empty, as in the other fields
        fill(pump, "300", "40", "12", ".");
        pump.resultButton.performClick();
        assertNull(shadowOf(pump).getNextStartedActivity());
        // The lone point is rewritten to 0.
        assertEquals("0", pump.efficiencyText.getText().toString());
    }

    @Test
    public void offlineWithoutRewardedCreditTheCardAndTheCalculateButtonStop() {
        // Both screens are built before the network is removed. Each one is gated when its button
        // is clicked.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Waterpump pump = Robolectric.buildActivity(Waterpump.class).setup().get();
        idle();
        // the host has no network radio at all: the gate's connectivity read fails, which it
        // takes as offline (a disconnected network still passes: the gate returns true there)
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both network entries removed, the gate finds no network to read at all.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

        main.findViewById(R.id.c6).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.inter),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogText)).getText().toString());

        // Counting shown dialogs proves that the click adds exactly one new dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        fill(pump, "300", "40", "12", "75");
        pump.resultButton.performClick();
        assertNull(shadowOf(pump).getNextStartedActivity());
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(main.getString(R.string.inter),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogText)).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang.NullPointerException"));
    }
}
