/*
 * Shows the ads screen: theme and stored locale are applied before super.onCreate, the layout is
 * inflated, and its one button gets an ActionClickHandler built with 3 and this activity.
 */
package com.brareno.electricityinverter.Settings;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.brareno.electricityinverter.R;

import app.click.ActionClickHandler;
import app.click.ThemedActivity;

    public class AdsActivity extends AppCompatActivity {

        public static final int NO_FLAGS = 0;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            new ThemedActivity().applyTheme(this);
            new Language().applyStoredLocale(this, this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ads);
            // Forces light mode for the whole app, as the other screens here also do.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            Button ads = findViewById(R.id.result521);
            ads.setOnClickListener(new ActionClickHandler(3, this));
        }
    }
