/*
 * Displays the ads screen, which Settings opens after its first save: it applies the stored theme,
 * forces light mode and hands clicks on the result521 button to an AdsClickListener built with
 * this activity.
 */
package com.brareno.electricityinverter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import listeners.AdsClickListener;

public class AdsActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);
        // Fallback 4 selects whitetheme; 1 dark, 2 orange and 3 blue match the codes Settings
        // writes.
        int int_color = SP.getInt("color", 4);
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


        setContentView(R.layout.activity_ads);

        // setDefaultNightMode is process-wide, so light mode also holds for screens opened later.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Button button = findViewById(R.id.result521);

        button.setOnClickListener(new AdsClickListener(AdsActivity.this));

    }
}
