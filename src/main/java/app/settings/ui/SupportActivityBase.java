/*
 * Helpers for screens that have the bottom navigation bar and the donate button. setupDonateButton
 * attaches DonateClickListener and NavigationItemListener to a given activity's views, and both
 * call back into checkActivityName and write the intent field. checkActivityName keeps the
 * looked-up ActivityInfo and the match result in fields, so they carry over from one call to the
 * next.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.brareno.electricityinverter.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;

public final class SupportActivityBase extends androidx.appcompat.app.AppCompatActivity {

    public Intent intent;
    public ActivityInfo activityInfo;
    public boolean isNamedActivity;

    /**
     * index is the item's position in the menu; a missing view or an index out of range is shown
     * as a toast instead of being thrown.
     */
    public static void selectBottomNavItem(int index, Activity activity) {
        try {
            BottomNavigationView navView = activity.findViewById(R.id.bottomNav);
            Menu menu = navView.getMenu();
            MenuItem menuItem = menu.getItem(index);
            menuItem.setChecked(true);
        } catch (Exception e) {
            Toast.makeText(activity, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    public final void setupDonateButton(Activity activity, Context context) {
        try {
            // Both views must be in the activity's layout; if the button lookup or cast fails, the
            // exception is only logged and the navigation listener is never attached.
            NavigationBarView navView = (BottomNavigationView) activity.findViewById(R.id.bottomNav);

            FloatingActionButton btn = activity.findViewById(R.id.donatebtn);
            btn.setOnClickListener(new DonateClickListener(this, activity, context));

            navView.setOnItemSelectedListener(new NavigationItemListener(this, activity, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the given activity is not the one with the given class name.
     */
    public final boolean checkActivityName(Activity activity, String name) {
        try {
            PackageManager pm =  activity.getPackageManager();
            ComponentName componentName = activity.getComponentName();
            // If this lookup fails, activityInfo keeps its value from an earlier call, or stays
            // null on the first call.
            activityInfo = pm.getActivityInfo(componentName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
         	// With a null activityInfo, the NullPointerException is caught and isNamedActivity
         	// keeps its previous value, which starts as false, so the method then returns true.
         	isNamedActivity = activityInfo.name.equals(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !isNamedActivity;
    }
}
