/*
 * Shows the app's version: it applies the stored color theme, forces light mode and fills the
 * appVersion text with the R.string.ver prefix followed by the package's versionName.
 */
package com.brareno.electricityinverter;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class About extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);
        // Unlike the other screens, the fallback here is 3, so with no stored color this screen
        // uses bluetheme; a value outside 1 to 4 keeps the activity's default theme.
        int int_color = SP.getInt("color", 3);
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // use it.
        if (int_color == 1) {
            setTheme(R.style.darktheme);
        } else if (int_color == 2) {
            setTheme(R.style.orangetheme);
        } else if (int_color == 3) {
            setTheme(R.style.bluetheme);
        } else if (int_color == 4) {
            setTheme(R.style.whitetheme);

        }
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_about);
        String versionName = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, versionName stays empty and the text shows only the prefix.
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.appVersion)).setText(getString(R.string.ver) + versionName);

    }
}
