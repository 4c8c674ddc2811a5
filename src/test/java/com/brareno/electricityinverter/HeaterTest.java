package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.brareno.electricityinverter.heater.Heater;
import com.brareno.electricityinverter.heater.HeaterResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeaterTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * volumeUnit is the spinner row: 2 is litres and 1 is US gallons, as the worked numbers show.
     * Idle after selecting it so the selection callback has run before values are typed and the
     * result is requested.
     */
    private static void fill(Heater heater, int volumeUnit, String volume, String from, String to, String minutes) {
        heater.volumeUnitSpinner.setSelection(volumeUnit);
        shadowOf(Looper.getMainLooper()).idle();
        heater.volumeInput.setText(volume);
        heater.currentTempInput.setText(from);
        heater.requiredTempInput.setText(to);
        heater.timeInput.setText(minutes);
        heater.findViewById(R.id.heaterResult).performClick();
    }

    private static HeaterResult result(Heater heater) {
        // HeaterResult is built from the intent Heater started, so it reads exactly the extras
        // that click passed.
        HeaterResult result = Robolectric.buildActivity(HeaterResult.class, shadowOf(heater).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void heaterCardOpensHeaterWhoseResultShowsPowerAndTime() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.c3).performClick();
        Heater heater = Robolectric.buildActivity(Heater.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // 200 L from 15 to 45 °C in 30 minutes: 30 × 199.4 kg × 4182 J / 1800 s = 13898.18 W
        fill(heater, 2, "200", "15", "45", "30");
        // 13,898.18 W shows as 13.9 kW after rounding to two places. 47,422.54 is that power ×
        // about 3.4121, and 18.07 kW is 13.898 × 1.3.
        HeaterResult result = result(heater);
        assertEquals("13.9", text(result, R.id.heatercardtitle4));
        assertEquals("47,422.54", text(result, R.id.heaterBtucardtitle4));
        assertEquals("13,898.18", text(result, R.id.hecardtitle6));
        assertEquals("30 °C", text(result, R.id.heatercardtitle5));
        assertEquals("30 min", text(result, R.id.heattime));
        assertEquals("18.07 kW", text(result, R.id.heatpanels));
        assertNull(ShadowToast.getTextOfLatestToast());

        // the inputs and the volume unit come back on the next visit
        Heater reopened = Robolectric.buildActivity(Heater.class).setup().get();
        // This Heater is built without an intent, so the values come back from storage.
        assertEquals("200", reopened.volumeInput.getText().toString());
        assertEquals("15", reopened.currentTempInput.getText().toString());
        assertEquals("45", reopened.requiredTempInput.getText().toString());
        assertEquals("30", reopened.timeInput.getText().toString());
        assertEquals(2, reopened.volumeUnitSpinner.getSelectedItemPosition());
    }

    @Test
    public void fahrenheitAndGallonsAreConverted() {
        // what the Settings screen stores for Fahrenheit
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("temp", 2).commit();
        // Settings value 2 switches the symbol to °F before any input is typed.
        Heater heater = Robolectric.buildActivity(Heater.class).setup().get();
        assertEquals("°F", heater.tempSymbolText.getText().toString());
        // 52.8 US gal = 0.2 m³, 59 → 113 °F is 54 × 0.555 = 29.97 K, in 30 minutes: 13884.28 W
        fill(heater, 1, "52.8", "59", "113", "30");
        HeaterResult result = result(heater);
        // 13,884.28 W rounds to 13.88 kW. The rise is shown as 54 °F, in the unit that was typed.
        assertEquals("13.88", text(result, R.id.heatercardtitle4));
        assertEquals("47,375.11", text(result, R.id.heaterBtucardtitle4));
        assertEquals("13,884.28", text(result, R.id.hecardtitle6));
        assertEquals("54 °F", text(result, R.id.heatercardtitle5));
    }

    @Test
    public void noRiseNoWaterOrNoTimeIsFlaggedAndNothingOpens() {
        Heater heater = Robolectric.buildActivity(Heater.class).setup().get();
        String invalid = heater.getString(R.string.vs);

        // With equal temperatures the toast appears, and the required temperature is reset to 0
        // with the error set.
        fill(heater, 2, "200", "45", "45", "30");
        assertNull(shadowOf(heater).getNextStartedActivity());
        assertEquals(heater.getString(R.string.ti), ShadowToast.getTextOfLatestToast());
        assertEquals("0", heater.requiredTempInput.getText().toString());
        assertEquals(invalid, heater.requiredTempInput.getError().toString());

        // Zero volume, and below it zero minutes, are each flagged on their own field.
        fill(heater, 2, "0", "15", "45", "30");
        assertNull(shadowOf(heater).getNextStartedActivity());
        assertEquals(invalid, heater.volumeInput.getError().toString());

        fill(heater, 2, "200", "15", "45", "0");
        assertNull(shadowOf(heater).getNextStartedActivity());
        assertEquals(invalid, heater.timeInput.getError().toString());
    }

    @Test
    public void plusAndMinusStepTheMinutesAndStopAtZero() {
        Heater heater = Robolectric.buildActivity(Heater.class).setup().get();
        // Each tap steps by one minute. Three taps down from 2 stop at 0, never below.
        heater.timeInput.setText("1");
        heater.increaseButton.performClick();
        assertEquals("2", heater.timeInput.getText().toString());
        heater.decreaseButton.performClick();
        heater.decreaseButton.performClick();
        heater.decreaseButton.performClick();
        assertEquals("0", heater.timeInput.getText().toString());
    }

    @Test
    public void offlineWithoutRewardedCreditTheHeaterCardStops() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // no network radio on the host: the gate's connectivity read fails and counts as offline
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        main.findViewById(R.id.c3).performClick();
        // The blocked click starts nothing, and the dialog says why.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.inter),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogText)).getText().toString());
    }
}
