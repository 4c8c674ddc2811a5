package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brareno.electricityinverter.Settings.About;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.Settings.SupportList;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        // getNextStartedActivity consumes the intent, so each click is checked only against what
        // it started.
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
        // Home on the home screen starts nothing.
        assertNull(clickOpens(main, R.id.navHome));
        assertEquals(Settings.class.getName(), clickOpens(main, R.id.navSettings));
        assertEquals(Support.class.getName(), clickOpens(main, R.id.donatebtn));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        Main main = open(Main.class);
        NavigationView drawer = main.findViewById(R.id.nav_view4);
        // Items and screens pair by index. Donate and points both open Support.
        int[] items = {R.id.settings, R.id.langItem, R.id.donate, R.id.supporters, R.id.about, R.id.points};
        Class<?>[] screens = {Settings.class, Language.class, Support.class, SupportList.class, About.class, Support.class};
        Intent started = null;
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // points passes point = 1.0. With the default 0, a missing extra fails the check. Only
        // this last item's extra is checked.
        assertEquals(1.0, started.getDoubleExtra("point", 0), 0);

        MainActivity converter = open(MainActivity.class);
        NavigationView converterDrawer = converter.findViewById(R.id.nav_view4);
        // On this screen the settings item is sett, not settings.
        int[] converterItems = {R.id.sett, R.id.langItem, R.id.donate, R.id.about};
        Class<?>[] converterScreens = {Settings.class, Language.class, Support.class, About.class};
        for (int i = 0; i < converterItems.length; i++) {
            converterDrawer.getMenu().performIdentifierAction(converterItems[i], 0);
            assertEquals(converterScreens[i].getName(), shadowOf(converter).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
