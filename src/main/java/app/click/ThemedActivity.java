/*
 * Provides a static helper that applies one of four app themes to a context, based on the saved
 * "color" preference.
 */
package app.click;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.electricityinverter.R;

public final class ThemedActivity extends AppCompatActivity {
    // Method to get the preference and apply the theme
    public static void applyTheme(Context context) {
        // Call it before the layout is inflated, since setTheme only affects views created
        // afterwards.
        try {
            // A missing value defaults to 4, the white theme. Values outside 1 to 4 leave the
            // current theme unchanged.
            int theColor = PreferenceManager.getDefaultSharedPreferences(context).getInt("color", 4);

            if (theColor == 1) {
                context.setTheme(R.style.darktheme);
            } else if (theColor == 2) {
                context.setTheme(R.style.orangetheme);
            } else if (theColor == 3) {
                context.setTheme(R.style.bluetheme);
            } else if (theColor == 4) {
                context.setTheme(R.style.whitetheme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
