/*
 * Runs a splash screen: it applies theme and locale, goes full screen, animates two logos and two
 * text lines, then after 1.5 seconds hands control to an IndexedRunnable built with 3 and this
 * activity. The default shared preferences are loaded into a public field before that task is
 * posted.
 */
package com.brareno.electricityinverter.Settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.brareno.electricityinverter.R;

import app.click.ThemedActivity;
import tasks.IndexedRunnable;

    public class FullscreenActivity extends AppCompatActivity {

        public Animation topAnimation, bottomAnimation, rightAnimation;
        public ImageView logo;
        public SharedPreferences preferences;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            new ThemedActivity().applyTheme(this);
            new Language().applyStoredLocale(this, this);
            super.onCreate(savedInstanceState);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            setContentView(R.layout.fullscreen);
            // Each animation comes from its own resource; setAnimation below only attaches it, and
            // it plays once the view is first drawn.
            topAnimation = AnimationUtils.loadAnimation(this, R.anim.top_animation);
            bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
            rightAnimation=AnimationUtils.loadAnimation(this,R.anim.r_animation);

            logo = findViewById(R.id.logo);

            ImageView logo2 = findViewById(R.id.logo2);

            logo.setAnimation(topAnimation);

            logo2.setAnimation(rightAnimation);

            TextView textView=(findViewById(R.id.textView44));

            textView.setAnimation(bottomAnimation);

            TextView textView1=(findViewById(R.id.textView45));

            // Both text lines share one Animation object, so they move together with the same
            // timing.
            textView1.setAnimation(bottomAnimation);

            this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The no-argument Handler binds to the looper of the thread running onCreate, the main
            // thread, so the task runs on the UI thread; the delay is 1500 milliseconds.
            new Handler().postDelayed(new IndexedRunnable(3, this),1500);

            }


        }
