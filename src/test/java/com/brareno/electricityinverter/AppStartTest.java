package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Returns the class name of the activity the click started, or null if it started none.
     * getNextStartedActivity consumes the intent, so each call sees only its own click.
     */
    private static String opened(Activity main, int card) {
        main.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherOpensMainWhoseCardsOpenTheTools() throws Exception {
        Activity main = AppStart.launch();
        assertEquals(Main.class, main.getClass());
        assertEquals(VoltageDrop.class.getName(), opened(main, R.id.c1));
        assertEquals(MainActivity.class.getName(), opened(main, R.id.c2));
        assertEquals(com.brareno.electricityinverter.heater.Heater.class.getName(), opened(main, R.id.c3));
        assertEquals(SollarPanelConnect.class.getName(), opened(main, R.id.c4));
        // the compass card opens the compass only on a device with a magnetometer
        assertEquals(null, opened(main, R.id.c5));
        // No activity started, and the notice dialog shows the sens text instead.
        assertEquals(main.getString(R.string.sens), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogText)).getText().toString());
        // The magnetometer is added to the same sensor service, so the second click on c5 starts
        // Compass.
        shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        assertEquals(Compass.class.getName(), opened(main, R.id.c5));
        assertEquals(com.brareno.electricityinverter.Pump.Waterpump.class.getName(), opened(main, R.id.c6));
        assertEquals(com.brareno.electricityinverter.Requirment.Solar_Requirments.class.getName(), opened(main, R.id.c44));
        assertEquals(com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor.class.getName(), opened(main, R.id.c45));
        assertEquals(com.brareno.electricityinverter.Settings.About.class.getName(), opened(main, R.id.imageButton));
    }
}
