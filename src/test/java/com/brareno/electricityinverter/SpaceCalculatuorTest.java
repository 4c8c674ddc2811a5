package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.brareno.electricityinverter.SpaceCalculation.Panelgraph;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.brareno.electricityinverter.SpaceCalculation.Space_Design_Result;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The panel space job: area and panel sizes, efficiency, latitude (country row 1, 23°, until one is picked) and
 * ground or roof in; panel count, rows, row distance and the wattage chart out. Row distance is
 * panel length x sin(|latitude|) / tan(66.55°) x 1.2, in the panel length's unit (cm with the metric default).
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceCalculatuorTest {

    /**
     * Idling the main looper lets posted work, such as spinner selection callbacks, run before a
     * test reads the screen. Without it the default latitude may not be filled in yet.
     */
    private static SpaceCalculatuor open() {
        SpaceCalculatuor screen = Robolectric.buildActivity(SpaceCalculatuor.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Area 20 x 10 m, panels 170 x 100 cm of 400 W, 2 cm between panels, 10 cm border. */
    private static void sizes(SpaceCalculatuor screen, String... values) {
        // The order of the fields matches the metric defaults and any values passed in, so a
        // caller that passes values must give all seven.
        TextView[] fields = {screen.areaLengthText, screen.areaWidthText, screen.panelLengthText, screen.panelWidthText,
                screen.wattageText, screen.panelSpacingText, screen.borderSpaceText};
        String[] metric = {"20", "10", "170", "100", "400", "2", "10"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values.length > 0 ? values[i] : metric[i]);
        }
    }

    private static Intent calculate(SpaceCalculatuor screen) {
        screen.findViewById(R.id.SpaceResult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when the click started nothing, which is how the error and trial tests
        // detect a stopped calculation.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String bars(android.app.Activity activity) {
        BarDataSet set = (BarDataSet) ((BarChart) activity.findViewById(R.id.barchart)).getData().getDataSets().get(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            out.append(set.getEntryForIndex(i).getX()).append('=').append(set.getEntryForIndex(i).getY()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void sizesGiveThePanelLayoutAndTheChartOpensTheGraph() {
        SpaceCalculatuor screen = open();
        assertEquals("23", screen.latitudeValue.getText().toString());
        sizes(screen);
        screen.slider.setValue(90f);
        // Only after this touch does the assertion below find 90 in efficiencyText, so setting the
        // value alone is not enough here.
        screen.slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("90", screen.efficiencyText.getText().toString());
        // The started intent is built into the result screen by hand, because the test runner does
        // not launch activities that are started.
        Space_Design_Result result = Robolectric.buildActivity(Space_Design_Result.class, calculate(screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // usable 19.8 x 9.8 m; columns 9.8 / 1.02 -> 9; row distance 34.6 cm, rows 19.8 / 2.046 -> 9
        assertEquals("81", text(result, R.id.spacepannelNo));
        assertEquals("9", text(result, R.id.spacerows));
        assertEquals("9", text(result, R.id.panelnoineachrow));
        // The 34.6 cm row distance is shown with its fraction cut off, not rounded.
        assertEquals("34", text(result, R.id.distancerow));
        assertEquals("23.0°", text(result, R.id.angleval));
        // 81 x 400 W = 32400 W, 90 % -> 29160 W
        assertEquals("29160", text(result, R.id.spacepannelSize));
        // The chart bars are the raw wattage, then the efficiency-reduced wattage, then a zero
        // bar.
        assertEquals("2016.0=32400.0 2017.0=29160.0 2017.0=0.0", bars(result));

        result.findViewById(R.id.spaceresult52).performClick();
        Panelgraph graph = Robolectric.buildActivity(Panelgraph.class, shadowOf(result).getNextStartedActivity()).setup().get();
        // The graph screen holds the same bars with an extra zero bar in front.
        assertEquals("2016.0=0.0 2016.0=32400.0 2017.0=29160.0 2017.0=0.0", bars(graph));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roofLeavesNoRowDistance() {
        SpaceCalculatuor screen = open();
        sizes(screen);
        screen.findViewById(R.id.roofRadio).performClick();
        Intent intent = calculate(screen);
        // A roof sends latitude 0, so the row distance is zero and the row pitch is the panel
        // length alone.
        assertEquals(0.0, intent.getDoubleExtra("latitude", -1), 0);
        Space_Design_Result result = Robolectric.buildActivity(Space_Design_Result.class, intent).setup().get();
        // rows 19.8 / 1.7 -> 11, x 9 columns
        assertEquals("99", text(result, R.id.spacepannelNo));
        assertEquals("0", text(result, R.id.distancerow));
        // The roof picture replaces the ground-panel picture.
        assertEquals(View.VISIBLE, result.findViewById(R.id.panelPic3).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.panel1).getVisibility());
    }

    @Test
    public void latitudeComesFromTheCountryOrTheLatitudeRow() {
        SpaceCalculatuor screen = open();
        sizes(screen);
        // Angola: -11°, a southern latitude spaces the rows as its northern twin: 16.9 cm, 19.8 / 1.869 -> 10 rows
        ((Spinner) screen.findViewById(R.id.spacecountrySpinner)).setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-11", screen.latitudeValue.getText().toString());
        // The chosen row is also stored under CountryValue.
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(screen).getInt("CountryValue", 0));
        Intent fromCountry = calculate(screen);
        assertEquals(-11.0, fromCountry.getDoubleExtra("latitude", 0), 0);
        // Row distance: 170 x sin 11° = 32.44, / tan 66.55° (2.305) = 14.07, x 1.2 = 16.885 cm.
        // That gives 10 rows x 9 columns = 90 panels.
        assertEquals(16.885f, fromCountry.getFloatExtra("shadowSpace", 0), 0.001f);
        assertEquals(90.0, fromCountry.getDoubleExtra("pannelsNo", 0), 0);

        // latitude row 40: 56.9 cm, 19.8 / 2.269 -> 8 rows
        ((Spinner) screen.findViewById(R.id.spacelatitudeSpinner)).setSelection(40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40", screen.latitudeValue.getText().toString());
        // 8 rows x 9 columns.
        assertEquals(72.0, calculate(screen).getDoubleExtra("pannelsNo", 0), 0);
    }

    @Test
    public void feetAndInchesWhenTheLengthSettingIsNotMetric() {
        // The length setting has to be committed before the screen is built, because the screen
        // reads it when it opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("length", 2).commit();
        SpaceCalculatuor screen = open();
        // area 60 x 30 ft, panels 67 x 40 in, 1 in apart, 6 in border: usable 59 x 29 ft
        sizes(screen, "60", "30", "67", "40", "400", "1", "6");
        Space_Design_Result result = Robolectric.buildActivity(Space_Design_Result.class, calculate(screen)).setup().get();
        // columns 348 / 41 -> 8; row distance 13.6 in, rows 708 / 80.6 -> 8
        assertEquals("64", text(result, R.id.spacepannelNo));
        // The row distance is shown cut to whole inches.
        assertEquals("13 " + result.getString(R.string.inch), text(result, R.id.distance));
        assertEquals("67 " + result.getString(R.string.inch), text(result, R.id.panel1text));
    }

    @Test
    public void trialStopsAnUnpaidUserAfterItsFreeUses() {
        // Presetting the counter to 13 means the next two openings are the last free one and the
        // first stopped one.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("demo", 13).commit();
        // the 14th opening still calculates
        SpaceCalculatuor last = open();
        sizes(last);
        assertEquals(Space_Design_Result.class.getName(), calculate(last).getComponent().getClassName());

        // the 15th is sent to billing, whose stand-in answers unpaid
        SpaceCalculatuor stopped = open();
        sizes(stopped);
        assertNull(calculate(stopped));
        assertEquals(stopped.getString(R.string.tocon) + " " + stopped.getString(R.string.wt), ShadowToast.getTextOfLatestToast());
        assertNotNull(stopped.billingManager);
        // An unpaid answer leaves the bought flag at 0.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(stopped).getInt("bought", 0));
        assertNull(shadowOf(stopped).getNextStartedActivity());
    }

    @Test
    public void emptyOrNonNumericSizeStopsWithAnError() {
        SpaceCalculatuor screen = open();
        sizes(screen);
        // The same screen is reused for both inputs, so the toast is checked after each one.
        for (String width : new String[]{"", "."}) {
            screen.areaWidthText.setText(width);
            assertNull(calculate(screen));
            assertEquals(screen.getString(R.string.data), ShadowToast.getTextOfLatestToast());
        }
    }
}
