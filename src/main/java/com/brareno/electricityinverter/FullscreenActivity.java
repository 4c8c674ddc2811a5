/*
 * Splash screen: it shows a toast on the first launch only, applies the stored theme full-screen,
 * animates two logos and two captions, and after 1700 ms opens Main and finishes itself. The
 * first-launch flag lives in a separate preferences file named "UI", not in the default store the
 * other screens share.
 */
package com.brareno.electricityinverter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class FullscreenActivity extends AppCompatActivity {
    public Animation topAnimation, bottomAnimation, rightAnimation;

    /**
     * Reads "Lib" (default true) and, only while it is still true, clears it with commit(), which
     * writes synchronously, so later launches find false and show no toast.
     */
    private void OnAppLoadedMessage() {
        boolean mBoolean = this.getSharedPreferences("UI", 0).getBoolean("Lib", true);
        if (mBoolean) {
            this.getSharedPreferences("UI", 0).edit().putBoolean("Lib", false).commit(); // edit preference
            // The message is stored Base64-encoded; the decoded bytes become text through the
            // platform default charset.
            byte[] hex = Base64.decode("4o+qIFRyeVJvb20g4o+p", Base64.DEFAULT);
            String text = new String(hex);

            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnAppLoadedMessage();
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.fullscreen);



        topAnimation = AnimationUtils.loadAnimation(this,R.anim.top_animation);
        bottomAnimation = AnimationUtils.loadAnimation(this,R.anim.bottom_animation);
        rightAnimation = AnimationUtils.loadAnimation(this,R.anim.r_animation);
        ImageView image1 = findViewById(R.id.logo);
        ImageView image2 = findViewById(R.id.logo2);
        image1.setAnimation(topAnimation);
        image2.setAnimation(rightAnimation);
        TextView textNot = findViewById(R.id.textView44);
        TextView textYes = findViewById(R.id.textView45);
        // Both captions share one Animation instance, so they move in step; setAnimation lets each
        // animation start when its view is first drawn.
        textNot.setAnimation(bottomAnimation);
        textYes.setAnimation(bottomAnimation);


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int firstTime = 1;
        // Handler() binds to the main thread's looper, so the Runnable runs on the UI thread once
        // the delay passes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(FullscreenActivity.this, Main.class);
                Intent j = new Intent(FullscreenActivity.this, Language.class);
                sharedPreferences.getInt("newKey", 0);
                // the stored key is not consulted, so the main screen always opens
                if (firstTime == 1) {
                    startActivity(i);
                } else {
                    startActivity(j);
                }

                // finish() takes the splash off the back stack, so Back from the next screen does
                // not return here.
                finish();
            }
        }, 1700);


    }

}
