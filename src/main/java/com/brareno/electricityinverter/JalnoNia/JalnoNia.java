/*
 * Shows the feed for the Firestore collection "JalnoNia" and keeps it in step with the server.
 * onCreate binds the views, takes the default Firestore instance, creates the empty tweets list,
 * registers a SnapshotListener on the collection and then calls loadAll. loadAll turns networking
 * back on and fetches the whole collection into a ResultHandler. The activity passes itself to
 * every handler and click listener, and its fields are public. onPause and onBackPressed turn
 * Firestore networking off again.
 */
package com.brareno.electricityinverter.JalnoNia;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.click.MultiActionClickListener;
import app.settings.ui.MultiCallback;
import app.jalnonia.BookModule;
import app.jalnonia.ResultHandler;
import app.jalnonia.SnapshotListener;
import app.jalnonia.RefreshTimer;

import com.brareno.electricityinverter.R;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

/**
 * Feed screen that lists the documents of the "JalnoNia" collection and listens for changes to
 * them.
 */
public class JalnoNia extends AppCompatActivity {

    public FirebaseFirestore firestore;
    public Button newDataButton;
    public ArrayList<BookModule> tweets;
    public TweetAdapter adapter;
    public RecyclerView tweetList;
    public ProgressBar progressBar;
    public int loadState=0;

    public void loadAll() {
        try {
            // FirebaseFirestore.getInstance returns one shared instance, so a disableNetwork from
            // an earlier onPause stays in force until this call. The RefreshTimer starts once
            // enabling completes, whether it succeeded or failed.
            firestore.enableNetwork().addOnCompleteListener(task -> new RefreshTimer(this).start());

            firestore.collection("JalnoNia")
                    .get().addOnCompleteListener(new ResultHandler(0,this));
        }catch (Exception e){
            // Only exceptions thrown while building the requests land here; a failed query or
            // network change is reported to its listener instead.
            Toast.makeText(JalnoNia.this, getString(R.string.somwrong)+getString(R.string.err)+e, Toast.LENGTH_LONG).show();
        }

    }

    public void loadTweets(){
        try {

            //loading the documents of the "JalnoNia" collection
            firestore.collection("JalnoNia")
                    .get().addOnCompleteListener(new MultiCallback(3,this));

        }catch (Exception e){
            Toast.makeText(JalnoNia.this, getString(R.string.somwrong)+getString(R.string.err)+e, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Disables the network and then finishes at once without waiting for that result.
        firestore.disableNetwork().addOnCompleteListener(task -> { });
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solar_book);
        newDataButton=findViewById(R.id.NewDataAvaliable);
        tweetList=findViewById(R.id.bookrecycle);


        firestore = FirebaseFirestore.getInstance();
        progressBar = findViewById(R.id.progressBar12);

        newDataButton.setOnClickListener(new MultiActionClickListener(this,4));


        //load documents from firebase for first time use

        tweets = new ArrayList<>();

        //listening to firebase for new data

        CollectionReference collection = firestore.collection("JalnoNia");
        SnapshotListener snapshotListener = new SnapshotListener(this);
        collection.addSnapshotListener(snapshotListener);

        loadAll();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs at every pause; the shared instance stays offline until some code calls
        // enableNetwork, as loadAll does.
        firestore.disableNetwork().addOnCompleteListener(task -> { });
    }


}
