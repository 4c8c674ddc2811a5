/*
 * Shows the list of supporters stored in the Firestore "donators" collection and lets the user add
 * one. onCreate applies the theme and locale before super.onCreate, then uses the preference
 * "showEditTextsinSupportList" to show either the input card or the click-here card. Both the link
 * and the add button receive the same Intent for the Support screen. It then shows the progress
 * bar and starts an asynchronous fetch of the collection, whose result goes to
 * MultiCallbackHandler. saveDonator writes a name and country as a new document and reports
 * success and failure to two separate callbacks.
 */
package com.brareno.electricityinverter.Settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.click.MultiCallback;
import app.click.MultiCallbackHandler;
import app.click.PayloadClickListener;
import app.click.ThemedActivity;

import app.settings.ui.AddSupporterClickListener;
import app.settings.ui.SupportActivityBase;

import com.brareno.electricityinverter.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class SupportList extends AppCompatActivity {
    //Variables
    public FirebaseFirestore firestore;
    public EditText supporterNameField, countryField;
    public FloatingActionButton addSupporterButton;
    public ProgressBar progressBar;
    public SharedPreferences.Editor editor;public static final int defaultValue = 0;
    public SharedPreferences preferences;
    public CardView clickHereCard, supportFieldsCard;
    public TextView donatorsList, hereLink;

    public final void saveDonator(final String donatorName, final String country){
        //Create a new key and associat them with values
        //Create a object to hold the values of countries and donators
        final Map<String, Object> donatorInformation = new HashMap<>();
        // add() creates a document with a generated ID, so saving the same name and country twice
        // stores two documents.
        donatorInformation.put("Name", donatorName);
        donatorInformation.put("Country", country);
        // Needs firestore, which is assigned in onCreate.
        firestore.collection("donators")
                .add(donatorInformation)
                .addOnSuccessListener(new MultiCallback(2, this))
                .addOnFailureListener(new app.settings.ui.MultiCallback(1, this));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        new ThemedActivity(); ThemedActivity.applyTheme(this);

        //Set Language//checkLocale
        new Language(); Language.applyStoredLocale(this,this); //Language Code END
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_list);
        //Set Bottom Navigation Bar
        final BottomNavigationView bottomNavi = this.findViewById(R.id.bottomNav);
        bottomNavi.setBackgroundColor(Color.TRANSPARENT);
        final var donateA = new SupportActivityBase();
        donateA.setupDonateButton(this, this);

        //INITALIZE VARIABLES
        clickHereCard = findViewById(R.id.clikhereCard);
        supportFieldsCard = findViewById(R.id.supportFieldsCard);
        supporterNameField = findViewById(R.id.supporterName);
        countryField = findViewById(R.id.country);
        progressBar = findViewById(R.id.progressBar11);
        donatorsList = findViewById(R.id.donatorsList);
        hereLink = findViewById(R.id.hereLink);
        // This one Intent is shared by the link and add-button listeners.
        final Intent intentSupport = new Intent(this, Support.class);
        //FireStore Cloud
        firestore = FirebaseFirestore.getInstance();
        //Initalize The FloatingButton
        addSupporterButton = findViewById(R.id.addSupporter);
        //Initalize Shared Preferenecs
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as 0; only exactly 1 shows the input fields, and every other value
        // shows the click-here card.
        editor = preferences.edit();int shoMov = preferences.getInt("showEditTextsinSupportList", defaultValue);
        if (shoMov==1){
            supportFieldsCard.setVisibility(View.VISIBLE);
            clickHereCard.setVisibility(View.GONE);
        } else {
            supportFieldsCard.setVisibility(View.GONE);
            clickHereCard.setVisibility(View.VISIBLE);
        }
        hereLink.setOnClickListener(new PayloadClickListener(this, intentSupport, 2));
        addSupporterButton.setOnClickListener(new AddSupporterClickListener(this, intentSupport));

        //The List
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar was made visible just before; get() runs asynchronously and its
        // completion goes to MultiCallbackHandler.
        firestore.collection("donators")
                .get()
                .addOnCompleteListener(new MultiCallbackHandler(2, this));

    }

}
