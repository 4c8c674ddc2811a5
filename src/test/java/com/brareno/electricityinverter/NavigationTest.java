package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.brareno.electricityinverter.Pump.Waterpump;
import com.brareno.electricityinverter.Requirment.Solar_Requirments;
import com.brareno.electricityinverter.Settings.About;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.Settings.SupportList;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.brareno.electricityinverter.heater.Heater;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the view and returns the screen it started, or null. */
    private static String clickOpens(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void bottomNavigationOpensHomeNotebookAndSettingsButNotTheScreenShown() {
        About about = open(About.class);
        assertEquals(Main.class.getName(), clickOpens(about, R.id.navHome));
        assertEquals(DataBase.class.getName(), clickOpens(about, R.id.navNotebook));
        assertEquals(Settings.class.getName(), clickOpens(about, R.id.navSettings));

        Main main = open(Main.class);
        assertNull(clickOpens(main, R.id.navHome));
        assertEquals(Settings.class.getName(), clickOpens(main, R.id.navSettings));
        assertEquals(Support.class.getName(), clickOpens(main, R.id.donatebtn));
    }

    @Test
    public void mainCardsOpenEachTool() {
        Main main = open(Main.class);
        assertEquals(VoltageDrop.class.getName(), clickOpens(main, R.id.c1));
        assertEquals(MainActivity.class.getName(), clickOpens(main, R.id.c2));
        assertEquals(Heater.class.getName(), clickOpens(main, R.id.c3));
        assertEquals(SollarPanelConnect.class.getName(), clickOpens(main, R.id.c4));
        assertEquals(Waterpump.class.getName(), clickOpens(main, R.id.c6));
        assertEquals(Solar_Requirments.class.getName(), clickOpens(main, R.id.c44));
        assertEquals(SpaceCalculatuor.class.getName(), clickOpens(main, R.id.c45));
        assertEquals(About.class.getName(), clickOpens(main, R.id.imageButton));
    }

    @Test
    public void compassCardNeedsAGyroscope() {
        Main main = open(Main.class);
        assertNull(clickOpens(main, R.id.c5));
        assertEquals(main.getString(R.string.sens),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogText)).getText().toString());

        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        assertEquals(Compass.class.getName(), clickOpens(main, R.id.c5));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        Main main = open(Main.class);
        NavigationView drawer = main.findViewById(R.id.nav_view4);
        int[] items = {R.id.settings, R.id.langItem, R.id.donate, R.id.supporters, R.id.about, R.id.points};
        Class<?>[] screens = {Settings.class, Language.class, Support.class, SupportList.class, About.class, Support.class};
        Intent started = null;
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        assertEquals(1.0, started.getDoubleExtra("point", 0), 0);

        MainActivity converter = open(MainActivity.class);
        NavigationView converterDrawer = converter.findViewById(R.id.nav_view4);
        int[] converterItems = {R.id.sett, R.id.langItem, R.id.donate, R.id.about};
        Class<?>[] converterScreens = {Settings.class, Language.class, Support.class, About.class};
        for (int i = 0; i < converterItems.length; i++) {
            converterDrawer.getMenu().performIdentifierAction(converterItems[i], 0);
            assertEquals(converterScreens[i].getName(), shadowOf(converter).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
