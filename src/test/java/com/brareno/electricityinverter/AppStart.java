package com.brareno.electricityinverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android would (the host's part only): resolves the manifest's MAIN/LAUNCHER activity, starts
 * it, lets the main looper run through its delay, starts the activity it opened, and prints that screen's texts.
 * Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Launches the app and returns the activity shown once the launcher's delay has run. */
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity gives null when the manifest declares no MAIN/LAUNCHER activity, and
        // this line then throws.
        ActivityInfo info = app.getPackageManager().resolveActivity(launcher, 0).activityInfo;
        launcher.setClassName(info.packageName, info.name);
        // setup drives the activity through create, start, resume and visible, as the system
        // would.
        Activity splash = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();
        // Advances the main looper's clock five seconds and runs the delayed posts, so the
        // launcher's delay must fit within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // This is null if nothing was started within those five seconds, and the next line then
        // throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs whatever the new screen posted during its setup before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    static void visibleTexts(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so nothing under it is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity shown = launch();
        StringBuilder screen = new StringBuilder("== " + shown.getClass().getSimpleName() + " ==\n");
        visibleTexts(shown.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }
}
