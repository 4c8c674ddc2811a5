/*
 * Bottom-navigation listener attached by SupportActivityBase.setupDonateButton. It maps the
 * selected item id to a screen class, asks the owner whether the current activity already has that
 * class name, and if not, starts the screen and stores the intent on the owner.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;
import com.google.android.material.navigation.NavigationBarView;

public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener {

    public final SupportActivityBase owner;
    public final Activity activity;
    public final Context context;

    public NavigationItemListener(SupportActivityBase owner, Activity activity, Context context) {
        this.owner = owner;
        this.activity = activity;
        this.context = context;
    }

    /**
     * Bottom navigation: item 0 Home (Main), 1 the notebook, 2 Settings; the current screen is
     * not opened again.
     */
    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Class<?> screen;
        int id = item.getItemId();
        if (id == R.id.navHome) {
            screen = Main.class;
        } else if (id == R.id.navNotebook) {
            screen = DataBase.class;
        } else if (id == R.id.navSettings) {
            screen = Settings.class;
        } else {
            // An unrecognised id returns false, which tells the navigation bar not to show the
            // item as selected.
            return false;
        }
        // getName() gives the fully qualified class name, which checkActivityName compares with
        // ActivityInfo.name.
        if (owner.checkActivityName(activity, screen.getName())) {
            Intent intent = new Intent(context, screen);
            owner.intent = intent;
            context.startActivity(intent);
        }
        // Returns true even when the screen is already open, so the item is still shown as
        // selected.
        return true;
    }
}
