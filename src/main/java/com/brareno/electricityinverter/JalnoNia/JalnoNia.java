package com.brareno.electricityinverter.JalnoNia;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.h1_2;
import androidx.lifecycle.f0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.click.MultiActionClickListener;
import app.settings.ui.MultiCallback;
import app.jalnonia.BookModule;
import app.jalnonia.ResultHandler;
import app.jalnonia.SnapshotListener;
import app.jalnonia.TaskCallback;

import cb.h_2;

import com.brareno.electricityinverter.R;
import com.google.firebase.firestore.FirebaseFirestore;

import dc.ErrorReporter;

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
    /**
     * Starts at zero for each new activity instance.
     */
    public int refreshCount=0;

    public void loadAll() {
        // A failure while starting a query is shown to the user as a toast; failures reported
        // later go to the callbacks instead.
        try {
            firestore.b().r(new TaskCallback(0,this));

            firestore.a("JalnoNia")
                    .b().r(new ResultHandler(0,this));
        }catch (Exception e){
            Toast.makeText(JalnoNia.this, getString(R.string.somwrong)+getString(R.string.err)+e, Toast.LENGTH_LONG).show();
        }

    }

    public void loadTweets(){
        try {

            //loading the documents of the "JalnoNia" collection
            firestore.a("JalnoNia")
                    .b().r(new MultiCallback(3,this));

        }catch (Exception e){
            Toast.makeText(JalnoNia.this, getString(R.string.somwrong)+getString(R.string.err)+e, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Runs the h1_2 callback on the result of firestore.c() and then finishes at once without
        // waiting for that result.
        firestore.c().r(new h1_2());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solar_book);
        newDataButton=findViewById(R.id.NewDataAvaliable);
        tweetList=findViewById(R.id.bookrecycle);

        BookModule test=new BookModule();

        firestore = FirebaseFirestore.e();
        progressBar = findViewById(R.id.progressBar12);

        newDataButton.setOnClickListener(new MultiActionClickListener(this,4));


        //load documents from firebase for first time use

        tweets = new ArrayList<>();

        //listening to firebase for new data

        com.google.firebase.firestore.e_2 collection = firestore.a("JalnoNia");
        SnapshotListener snapshotListener = new SnapshotListener(this);
        d6.a_2 executor = h_2.a;
        // Checks the executor for null before it is handed to the listener registration.
        f0_2.k(executor, "Provided executor must not be null.");
        va.l_2.a_2 listenOptions = new va.l_2.a_2();
        // All three listen options are turned off before the snapshot listener is registered on
        // the collection.
        listenOptions.a = false;
        listenOptions.b = false;
        listenOptions.c = false;
        collection.a(executor, listenOptions, snapshotListener);

        // The initial load runs after the live listener has been registered.
        loadAll();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs each time the activity pauses, not only when it finishes.
        firestore.c().r(new ErrorReporter());
    }


}
