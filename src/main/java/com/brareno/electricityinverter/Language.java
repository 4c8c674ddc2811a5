/*
 * Screen with language radio buttons and feedback actions: it applies the stored theme, forces
 * light mode, then attaches click listeners from the listeners package to five views, each built
 * with this activity and an int code. It also offers two public methods, one that finishes the
 * screen and one that opens an email composer for feedback.
 */
package com.brareno.electricityinverter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import listeners.LanguageClickHandler;
import listeners.LanguageClickListener;

public class Language extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public void closeScreen() {
        SharedPreferences sharedPreferencesX;
        sharedPreferencesX = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferencesX.getInt("newKey", 0);
        finish();
        if (1 != 1) {
            Intent myIntent = new Intent(getApplicationContext(), Settings.class);
            startActivity(myIntent);
        }
    }


    /**
     * Builds an ACTION_SENDTO intent with mailto: data, a single recipient and a subject taken
     * from R.string.solaremailtitle.
     */
    public void sendFeedbackEmail() {


        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.solaremailtitle));
        // resolveActivity returns null when no installed app handles the intent; then nothing
        // happens, which avoids the ActivityNotFoundException startActivity would throw.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);
        // Fallback 4 selects whitetheme when no color is stored.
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
        setContentView(R.layout.activity_language);


        final RadioButton arabicButton = findViewById(R.id.arabic);
        final RadioButton englishButton = findViewById(R.id.english);
        final RadioButton autoButton = findViewById(R.id.auto);


      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        SharedPreferences LP = PreferenceManager.getDefaultSharedPreferences(this);
        int Key = LP.getInt("Lang", 0);
        TextView feedbackTextView = findViewById(R.id.textView50);
        // LanguageClickListener gets codes 0, 1 and 2 for textView50, button and textView43, and
        // LanguageClickHandler gets 0 and 1 for result52 and cardView17; within each class the
        // code is the only thing telling the instances apart.
        feedbackTextView.setOnClickListener(new LanguageClickListener(this, 0));

        Button button = findViewById(R.id.result52);

        button.setOnClickListener(new LanguageClickHandler(Language.this, 0));

        Button buttonL = findViewById(R.id.button);
        buttonL.setOnClickListener(new LanguageClickListener(this, 1));


        final CardView cardView = findViewById(R.id.cardView17);
        cardView.setOnClickListener(new LanguageClickHandler(Language.this, 1));


        TextView title = findViewById(R.id.textView43);
        title.setOnClickListener(new LanguageClickListener(this, 2));

    }
}
