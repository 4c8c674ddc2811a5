package app.jalnonia;

import analytics.AnalyticsConnector;

import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.JalnoNia.JalnoNia;
import com.brareno.electricityinverter.JalnoNia.TweetAdapter;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.firestore.e_2;

import content.CampaignContent;

import events.StateListener;

import eventstore.EventStore;

import functions.Consumer;

import locating.LocationClient;

import logging.Logs;

import querystore.QueryDocument;
import querystore.QueryResult;

import queryview.SnapshotView;

import tasks.CancelHandle;
import tasks.ErrorCallback;
import tasks.TaskContinuation;

import triggers.TriggeringCondition;

public final class ResultHandler implements
        ErrorCallback,
        EventStore.Function,
        StateListener,
        TaskContinuation,
        Consumer {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object param) {
        EventStore dbHelper = (EventStore) target;
        SQLiteDatabase writableDatabase = (SQLiteDatabase) param;
        // Dropped-event rows are cleared, then the upload time is stamped from the store clock.
        writableDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
        writableDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + dbHelper.clock.getTime()).execute();
        return null;
    }

    @Override
    public final void saveState(Bundle savedInstanceState) {
        AnalyticsConnector connector = (AnalyticsConnector) target;
        connector.eventLogger.saveState(savedInstanceState);
    }

    @Override
    public final Object onTaskComplete(CancelHandle tasks) {
        e_2 source = (e_2) target;
        return new QueryResult(
                new e_2(source.a, source.b),
                (SnapshotView) tasks.getResult(),
                source.b);
    }

    @Override
    public final void onComplete(CancelHandle task) {
        switch (kind) {
            case 0: {
                JalnoNia sb = (JalnoNia) target;
                if (task.isSuccessful()) {
                    for (QueryDocument document : (QueryResult) task.getResult()) {
                        String userId = (String) document.getData().get("User_Id");
                        String userName = (String) document.getData().get("UserName");
                        String tweetName = (String) document.getData().get("TweetName");
                        String date = (String) document.getData().get("Date");
                        String time = (String) document.getData().get("Time");
                        String like = (String) document.getData().get("Like");
                        // Numeric fields arrive as Long; values outside int range throw
                        // ArithmeticException instead of being truncated.
                        long dislikeValue = (Long) document.getData().get("Dislike");
                        int dislike = (int) dislikeValue;
                        if (dislikeValue != dislike) {
                            throw new ArithmeticException();
                        }
                        // The document id is the last segment of its path.
                        String id = document.key.path.lastSegment();
                        long pkValue = (Long) document.getData().get("Pk");
                        int pk = (int) pkValue;
                        if (pkValue != pk) {
                            throw new ArithmeticException();
                        }
                        sb.tweets.add(new BookModule(
                                userId,
                                userName,
                                tweetName,
                                date,
                                time,
                                like,
                                dislike,
                                id,
                                pk
                        ));
                    }
                    sb.tweetList = (RecyclerView) sb.findViewById(R.id.bookrecycle);
                    sb.tweetList.setHasFixedSize(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(sb);
                    sb.adapter = new TweetAdapter(sb.tweets);
                    sb.tweetList.setLayoutManager(layoutManager);
                    sb.tweetList.setAdapter(sb.adapter);
                    // loadState 1 marks the first load done, which enables the "new data" banner
                    // in the snapshot listener.
                    sb.loadState = 1;
                    sb.adapter.listener = new QueryHelper(0);
                    sb.progressBar.setVisibility(View.GONE);

                } else {
                    Toast.makeText(sb, R.string.rr, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                SpaceCalculatuor calculatuor = (SpaceCalculatuor) target;
                Location location = (Location) task.getResult();
                // With no last known location, updates are requested at low power: an interval of
                // 3600000 ms (one hour) and a fastest interval of 600000 ms (ten minutes).
                if (location == null) {
                    try {
                        LocationRequest locationRequest = LocationRequest.create();
                        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
                        locationRequest.setInterval(3600000L);
                        locationRequest.setFastestInterval(600000L);
                        locationRequest.setNumUpdates(2);
                        calculatuor.locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(calculatuor);
                        calculatuor.locationClient.requestLocationUpdates(locationRequest, calculatuor.locationCallback, Looper.myLooper());

                    } catch (Exception e) {
                        // Any failure while requesting updates is shown to the user and logged,
                        // not rethrown.
                        Toast.makeText(calculatuor, "" + e, Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } else {
                    // Only the latitude is shown, rounded to two places.
                    calculatuor.latitudeValue.setText("" + calculatuor.roundToTwoPlaces(location.getLatitude()));
                    calculatuor.progressBar.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public final boolean test(Object triggerEvent) {
        String triggeringEvent = (String) target;
        CampaignContent messageTrigger = (CampaignContent) triggerEvent;
        // On foreground, test campaigns always match; otherwise a trigger matches by its trigger
        // name or its event name.
        if (triggeringEvent.equals("ON_FOREGROUND") && messageTrigger.isTestCampaign()) {
            return true;
        }
        for (TriggeringCondition trigger : messageTrigger.getTriggers()) {
            if (trigger.getTrigger().toString().equals(triggeringEvent) ||
                    trigger.getEvent().getName().equals(triggeringEvent)) {
                Logs.debug(String.format("The event %s is contained in the list of triggers", triggeringEvent));
                return true;
            }
        }
        return false;
    }

}
