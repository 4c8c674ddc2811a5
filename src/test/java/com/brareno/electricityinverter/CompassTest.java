package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs Compass on a simulated phone with an accelerometer and a magnetometer. Every test feeds the
 * sensor events by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class CompassTest {
    private SensorManager sensors;
    private Sensor accelerometer;
    private Sensor magnetometer;

    @Before
    public void phoneWithMotionSensors() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
    }

    private static Compass open() {
        Compass compass = Robolectric.buildActivity(Compass.class).setup().get();
        // Idling shows the dialog posted at start, and the next line dismisses it. The test throws
        // if no dialog appeared.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        return compass;
    }

    private static void pick(Compass compass, int id, int row) {
        ((Spinner) compass.findViewById(id)).setSelection(row);
        // Idling lets the spinner's selection callback run before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone lies flat with its top to magnetic north: gravity on z, the field along y. */
    private void lieFlatFacingNorth() {
        // Gravity only on z, 9.81, means the phone lies flat with the screen up.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.81f}).build());
        // The field along +y puts the top of the phone to magnetic north. The -20 on z is the
        // downward part of the field.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{0f, 30f, -20f}).build());
    }

    private static String requiredTilt(Compass compass) {
        return ((TextView) compass.findViewById(R.id.reqtilt)).getText().toString();
    }

    @Test
    public void theCountryGivesTheLatitudeAndTheSeasonTheRequiredTilt() {
        Compass compass = open();
        // row 13 is Australia, at 25° south
        pick(compass, R.id.countrySpinner, 13);
        assertEquals("Australia", ((Spinner) compass.findViewById(R.id.countrySpinner)).getSelectedItem());
        // Picking a country moves the latitude spinner to that country's signed latitude.
        assertEquals("-25", ((Spinner) compass.findViewById(R.id.latitudeSpinner)).getSelectedItem());
        lieFlatFacingNorth();
        assertEquals("-25", requiredTilt(compass));
        // summer takes 15 off the latitude's size, winter adds 15, the sign kept; the equator counts as north
        String[] latitudeSummerWinter = {"-40", "-25", "-55", "40", "25", "55", "0", "-15", "15"};
        for (int i = 0; i < latitudeSummerWinter.length; i += 3) {
            int row = Integer.parseInt(latitudeSummerWinter[i]);
            // North latitudes 0..80 sit at rows 0..80 and south -1..-75 at rows 81..155, so -40 is
            // row 80 - (-40) = 120.
            pick(compass, R.id.latitudeSpinner, row >= 0 ? row : 80 - row);
            // Season row 2 gives the summer tilt and row 3 the winter tilt, matching the second
            // and third entries of each triple.
            pick(compass, R.id.PanlesTilitTimes, 2);
            lieFlatFacingNorth();
            assertEquals(latitudeSummerWinter[i + 1], requiredTilt(compass));
            pick(compass, R.id.PanlesTilitTimes, 3);
            lieFlatFacingNorth();
            assertEquals(latitudeSummerWinter[i + 2], requiredTilt(compass));
        }

        // the country is kept for the next visit
        Compass reopened = open();
        assertEquals("-25", ((Spinner) reopened.findViewById(R.id.latitudeSpinner)).getSelectedItem());
    }

    @Test
    public void latitudeRowsRunNorthToEightyThenSouthToSeventyFive() {
        Compass compass = open();
        Spinner latitude = compass.findViewById(R.id.latitudeSpinner);
        // 81 north rows (0..80) plus 75 south rows (-1..-75) make 156.
        assertEquals(156, latitude.getCount());
        for (int row = 0; row < latitude.getCount(); row++) {
            latitude.setSelection(row);
            lieFlatFacingNorth();
            // Row 81 reads -1 and row 155 reads -75.
            assertEquals(String.valueOf(row <= 80 ? row : 80 - row), requiredTilt(compass));
        }
        // the southernmost country row, Antarctica (row 9), takes the last latitude row
        pick(compass, R.id.countrySpinner, 9);
        assertEquals(155, latitude.getSelectedItemPosition());
    }

    @Test
    public void facingNorthAtTheRequiredTiltTurnsCompassAndPanelGreen() {
        Compass compass = open();
        pick(compass, R.id.latitudeSpinner, 0);
        lieFlatFacingNorth();
        lieFlatFacingNorth();
        // flat is 0°, the tilt wanted at the equator
        assertEquals("0", requiredTilt(compass));
        // Both the compass panel and the panel highlight turn green, and the gravity warning stays
        // hidden while the phone is flat.
        assertEquals(Color.GREEN, ((ColorDrawable) compass.compassPanel.getBackground()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) compass.panelHighlight.getBackground()).getColor());
        assertEquals(View.GONE, compass.gravityWarning.getVisibility());
        // at 30° the flat panel is off
        pick(compass, R.id.latitudeSpinner, 30);
        lieFlatFacingNorth();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) compass.panelHighlight.getBackground()).getColor());
    }

    @Test
    public void lowMagnetometerAccuracyShowsTheCalibrationCard() {
        Compass compass = open();
        // Called directly, as the sensor framework would: LOW shows the card and HIGH hides it
        // again.
        compass.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        assertEquals(View.VISIBLE, compass.calibrationCard.getVisibility());
        compass.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals(View.GONE, compass.calibrationCard.getVisibility());
    }

    @Test
    public void theAlignedSoundReleasesItsPlayerAndSoundOffMakesNone() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source gets empty media info so the shadow player can prepare it. The create
        // listener records each player that is made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Compass compass = open();
        pick(compass, R.id.latitudeSpinner, 0);
        lieFlatFacingNorth();
        lieFlatFacingNorth();
        // Entering the aligned state once makes exactly one player.
        assertEquals(1, players.size());
        players.get(0).invokeCompletionListener();
        // Completion takes the player to END, the state a released player is in.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // with the sound off, leaving and re-entering the window makes no player
        PreferenceManager.getDefaultSharedPreferences(compass).edit().putInt("sound", 0).commit();
        // Leaving through latitude 30 and coming back to 0 enters the aligned state again.
        pick(compass, R.id.latitudeSpinner, 30);
        lieFlatFacingNorth();
        pick(compass, R.id.latitudeSpinner, 0);
        lieFlatFacingNorth();
        // Still one player, because none is made while sound is 0.
        assertEquals(1, players.size());
    }

    @Test
    public void withoutPlayServicesTheGpsSwitchTurnsBackOff() {
        Compass compass = open();
        SwitchCompat gps = compass.findViewById(R.id.gps);
        // The click turns the switch on. Without Play Services it is switched back off and a toast
        // explains why.
        gps.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gps.isChecked());
        assertEquals("Google Play Services Not Available", ShadowToast.getTextOfLatestToast());
        // The country spinner stays visible, so the latitude can still be picked by hand.
        assertEquals(View.VISIBLE, compass.findViewById(R.id.countrySpinner).getVisibility());
    }
}
