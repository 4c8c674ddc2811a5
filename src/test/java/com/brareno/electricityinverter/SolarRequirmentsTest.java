package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brareno.electricityinverter.Requirment.Solar_Requirments;
import com.brareno.electricityinverter.Requirment.Solar_Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The solar requirements job: appliances (quantity, watts, night and day hours), sun hours, depth of discharge,
 * wire length, autonomy days and controller type in; Solar_Result's sizes out. The efficiency slider starts at 30
 * (PWM), a factor of 1.3 computed in float (1.29999995), which the truncations to whole numbers show.
 */
@RunWith(RobolectricTestRunner.class)
public class SolarRequirmentsTest {

    /**
     * Every call builds a new activity, so each test starts from the layout's defaults: sun hours
     * 6 and 4, 50 % depth of discharge, one autonomy day and PWM at 30.
     */
    private static Solar_Requirments open() {
        return Robolectric.buildActivity(Solar_Requirments.class).setup().get();
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** qty, watt, night hours, day hours of the refrigerator row. */
    private static void refrigerator(Solar_Requirments screen, String qty, String watt, String hours, String dayHours) {
        type(screen, R.id.refregratorqty8, qty);
        type(screen, R.id.refregratorwatt8, watt);
        type(screen, R.id.refrihr, hours);
        type(screen, R.id.refhrday, dayHours);
    }

    /**
     * Returns the intent that the calculation started, or null when the input was refused.
     */
    private static Intent calculate(Solar_Requirments screen) {
        screen.findViewById(R.id.requirResult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The result screen is built only from the intent, so every size it shows comes from the
     * intent's extras.
     */
    private static Solar_Result result(Intent intent) {
        Solar_Result result = Robolectric.buildActivity(Solar_Result.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void appliancesGiveTheSystemSizesOnTheResultScreen() {
        Solar_Requirments screen = open();
        // 4 lamps of 20 W for 5 night hours; a 150 W refrigerator 10 h at night and 5 h by day; sun 6/4 h -> 5
        type(screen, R.id.Lampqty, "4");
        type(screen, R.id.Lampwatt, "20");
        type(screen, R.id.lamphr, "5");
        refrigerator(screen, "1", "150", "10", "5");
        Solar_Result result = result(calculate(screen));

        // night energy 1 + 400 + 1500 = 1901 Wh, x1.3 -> 2471; load (80 + 150) x 1.3 -> 298.99 W -> 12 V
        assertEquals("12", text(result, R.id.requiredvoltage));
        // Sizes are truncated, not rounded: 230 x 1.29999995 = 298.99999 shows as 298, whereas an
        // exact 1.3 would give 299.
        assertEquals("298", text(result, R.id.invertersize));
        assertEquals("Suggested inverter: 1000 W", text(result, R.id.invmsg));
        // panels: day load 150 x 1.3 + 2471 / 5 -> 688 W
        assertEquals("688", text(result, R.id.pannelNo));
        // battery: 2471 / 12 V x 1 day / 50 % = 411.8 Ah -> 3 banks of 137 Ah, one 12 V battery each
        assertEquals("137", text(result, R.id.batteryno3));
        assertEquals("3", text(result, R.id.batteryno));
        assertEquals(View.GONE, result.findViewById(R.id.balancerCard).getVisibility());
        // charger: 688 / 12 V -> 58 A, rated 60 A (PWM)
        assertEquals("60", text(result, R.id.charger));
        assertEquals(View.VISIBLE, result.findViewById(R.id.warncharger).getVisibility());
        assertEquals("22.0", text(result, R.id.totVoltage));
        assertNull(ShadowToast.getTextOfLatestToast());

        // the wire size route with no total voltage stays here and flags the field
        type(result, R.id.totVoltage, "");
        result.findViewById(R.id.wiresize).performClick();
        assertNull(shadowOf(result).getNextStartedActivity());
        assertEquals(result.getString(R.string.data), ((EditText) result.findViewById(R.id.totVoltage)).getError());
    }

    @Test
    public void mpptSetsTheMarginTo20AndTheResultShowsTheMpptController() {
        Solar_Requirments screen = open();
        refrigerator(screen, "1", "150", "10", "5");
        // Choosing MPPT moves the slider to 20, shows "20%" and sends inverterTypeKey 2.
        screen.findViewById(R.id.MPPT).performClick();
        assertEquals(20.0f, screen.efficiencySlider.getValue(), 0f);
        assertEquals("20%", screen.inverterEffValue.getText().toString());
        Intent intent = calculate(screen);
        assertEquals(2, intent.getIntExtra("inverterTypeKey", 0));

        Solar_Result result = result(intent);
        // load 150 x 1.2 -> 180 W
        assertEquals("180", text(result, R.id.invertersize));
        assertEquals(View.GONE, result.findViewById(R.id.warncharger).getVisibility());
        assertEquals(result.getString(R.string.xcv), text(result, R.id.wiresizelabel1222));
    }

    @Test
    public void systemVoltageFollowsTheLoadUnlessTheDailyDemandIsAbove4000() {
        Solar_Requirments screen = open();
        // 1000 W microwave 1 h: load 1300 W -> 24 V, one balancer per two batteries
        type(screen, R.id.Microwaveqty8, "1");
        type(screen, R.id.Microwavewatt8, "1000");
        type(screen, R.id.microwavehr, "1");
        Intent at24 = calculate(screen);
        assertEquals(24.0, at24.getDoubleExtra("inverterVoltageKey", 0), 0);
        // The 24 V system here uses 2 batteries, and balancerNo 1 means one balancer for the pair.
        assertEquals(2, at24.getIntExtra("batteryNoKey", 0));
        Solar_Result result = result(at24);
        assertEquals(View.VISIBLE, result.findViewById(R.id.balancerCard).getVisibility());
        assertEquals("1", text(result, R.id.balancerNo));

        // two of them: load 2600 W -> 48 V
        type(screen, R.id.Microwaveqty8, "2");
        assertEquals(48.0, calculate(screen).getDoubleExtra("inverterVoltageKey", 0), 0);

        // ten 100 W lamps for 19 h: load 1300 W, but 19001 Wh x 1.3 / 5 sun hours = 4940 > 4000 -> 48 V
        type(screen, R.id.Microwaveqty8, "0");
        type(screen, R.id.Lampqty, "10");
        type(screen, R.id.Lampwatt, "100");
        type(screen, R.id.lamphr, "19");
        Intent at48 = calculate(screen);
        assertEquals(48.0, at48.getDoubleExtra("inverterVoltageKey", 0), 0);
        // 24701 / 48 / 50 % = 1029 Ah -> 6 banks of four batteries; one balancer per four batteries
        assertEquals(24, at48.getIntExtra("batteryNoKey", 0));
        assertEquals("6", text(result(at48), R.id.balancerNo));
    }

    @Test
    public void autonomyDaysAndDepthOfDischargeSizeTheBattery() {
        Solar_Requirments screen = open();
        refrigerator(screen, "1", "150", "10", "5");
        // 1501 Wh x 1.3 -> 1951 / 12 V = 162.6 Ah a day
        screen.findViewById(R.id.hr48).performClick();
        Intent twoDays = calculate(screen);
        // x2 / 50 % = 650.3 Ah -> 4 batteries of 162 Ah
        assertEquals(4, twoDays.getIntExtra("batteryNoKey", 0));
        // batteryAmpKey holds the capacity of one battery, so multiplying it by the count gives
        // back the total, for example 4 x 162.58 = 650.33 Ah.
        assertEquals(650.33, 4 * twoDays.getDoubleExtra("batteryAmpKey", 0), 0.01);

        screen.findViewById(R.id.hr72).performClick();
        type(screen, R.id.batteryDischargevalue, "80");
        Intent threeDays = calculate(screen);
        // x3 / 80 % = 609.7 Ah -> 4 batteries of 152 Ah
        assertEquals(4, threeDays.getIntExtra("batteryNoKey", 0));
        assertEquals(609.69, 4 * threeDays.getDoubleExtra("batteryAmpKey", 0), 0.01);
    }

    @Test
    public void daytimeOnlyLoadNeedsNoBattery() {
        Solar_Requirments screen = open();
        // With zero night hours there is no night energy, so no battery is sized and the battery
        // route is disabled.
        refrigerator(screen, "1", "150", "0", "5");
        Solar_Result result = result(calculate(screen));
        assertEquals("0", text(result, R.id.batteryno));
        assertEquals(View.VISIBLE, result.findViewById(R.id.warnbattery).getVisibility());
        assertFalse(result.findViewById(R.id.goBattery).isEnabled());
        // panels cover the day load alone: 150 x 1.3 -> 194 W
        assertEquals("194", text(result, R.id.pannelNo));
    }

    @Test
    public void hoursAreCappedByTheSunHours() {
        Solar_Requirments screen = open();
        // sun 6/4 h -> 5: night hours at most 24 - 5 = 19, day hours at most 5
        type(screen, R.id.lamphr, "23");
        assertEquals("19", text(screen, R.id.lamphr));
        assertEquals(screen.getString(R.string.etr) + " 19", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.lamphrday, "8");
        assertEquals("5", text(screen, R.id.lamphrday));
        assertEquals(screen.getString(R.string.gg) + " 5 " + screen.getString(R.string.nn),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogText)).getText().toString());
    }

    @Test
    public void emptyOrPartialNumbersCountAsZero() {
        Solar_Requirments screen = open();
        // a refrigerator off at night with no day hours: the lamps after it are still counted
        refrigerator(screen, "1", "150", "0", "");
        type(screen, R.id.Lampqty, "4");
        type(screen, R.id.Lampwatt, "20");
        type(screen, R.id.lamphr, "5");
        // a lone point in the winter field is 0 sun hours, so the average is 6 / 2
        type(screen, R.id.valuewinter, ".");
        // (6 + 0) / 2 = 3: a winter value of 0 is still averaged in rather than refused.
        assertEquals(3.0, screen.averageSeasonValue(), 0);
        // Only the lamps load the inverter: 80 x 1.29999995 = 103.999996. The extra carries this
        // untruncated value, which is why the check uses a tolerance.
        assertEquals(104.0, calculate(screen).getDoubleExtra("inverterSizeKey", 0), 0.01);

        // A lone point in the depth-of-discharge field reads as 0 %, and unlike a sun-hours value
        // of 0, this is refused.
        type(screen, R.id.batteryDischargevalue, ".");
        assertNull(calculate(screen));
        assertEquals(screen.getString(R.string.dischare), ((EditText) screen.findViewById(R.id.batteryDischargevalue)).getError());
    }

    @Test
    public void emptyOrZeroInputStopsWithAnError() {
        Solar_Requirments screen = open();
        // With nothing entered, no intent starts and the data toast is shown.
        assertNull(calculate(screen));
        assertEquals(screen.getString(R.string.data), ShadowToast.getTextOfLatestToast());

        refrigerator(screen, "1", "150", "10", "5");
        // A cleared wire length is rewritten to "0" at once, and a length of 0 is refused with the
        // enterLength error.
        type(screen, R.id.WireLengthvalue, "");
        assertEquals("0", text(screen, R.id.WireLengthvalue));
        assertNull(calculate(screen));
        assertEquals(screen.getString(R.string.enterLength), ((EditText) screen.findViewById(R.id.WireLengthvalue)).getError());

        type(screen, R.id.WireLengthvalue, "10");
        type(screen, R.id.batteryDischargevalue, "");
        assertNull(calculate(screen));
        assertEquals(screen.getString(R.string.dischare), ((EditText) screen.findViewById(R.id.batteryDischargevalue)).getError());
    }
}
