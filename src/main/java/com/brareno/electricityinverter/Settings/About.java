/*
 * Builds the about screen: it sets up the window, theme and stored locale, inflates the layout,
 * then fills in the app version label and wires the thank-you text and the donate button to
 * outside helpers. Theme and locale are applied before super.onCreate and setContentView, so the
 * inflated views pick them up.
 */
package com.brareno.electricityinverter.Settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.brareno.electricityinverter.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.click.ThemedActivity;
import app.click.ViewClickHandler;
import app.settings.ui.SupportActivityBase;

import java.text.MessageFormat;

    public class About extends AppCompatActivity {
    public static final int NO_FLAGS = 0;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            // Full-screen flags go on the window before the content is set, so this screen is laid
            // out without the status bar.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            new ThemedActivity().applyTheme(this);
            new Language().applyStoredLocale(this, this);
            super.onCreate(savedInstanceState);
            // This is a process-wide static setting, so light mode is forced for every AppCompat
            // activity, not only this one.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            setContentView(R.layout.activity_about);

            TextView thankYouText=findViewById(R.id.thankyou);
            thankYouText.setOnClickListener(
                    new ViewClickHandler(3, this)
            );
            BottomNavigationView bottomNav = findViewById(R.id.bottomNav);

            bottomNav.setBackgroundColor(android.graphics.Color.TRANSPARENT);

            String versionName = "";

            try {
                // Flags 0 asks for no extra package details, since only versionName is read. If
                // the lookup fails, versionName keeps its initial value and the label shows just
                // the R.string.ver prefix.
                versionName = this.getPackageManager()
                        .getPackageInfo(this.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            TextView appVersion = findViewById(R.id.appVersion);
            // The pattern joins the two parts with no separator, so any spacing has to come from
            // the string resource.
            String versionStatement = MessageFormat.format("{0}{1}", getString(R.string.ver), versionName);
            appVersion.setText(versionStatement);
            new SupportActivityBase().setupDonateButton(this, this);
        }

    }
