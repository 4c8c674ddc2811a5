/*
 * Handles the completion of a task in one of two ways chosen by kind. For kind 0 the task is a
 * Firestore query: each returned document becomes a BookModule appended to the activity's tweets
 * list, the recycler view is wired to a new TweetAdapter, and loadState is set to 1, the value
 * SnapshotListener waits for before it reacts to added documents. Any other kind treats the result
 * as a last known location and either shows its latitude or, when there is none, asks for fresh
 * updates.
 */
package app.jalnonia;

import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.JalnoNia.JalnoNia;
import com.brareno.electricityinverter.JalnoNia.TweetAdapter;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public final class ResultHandler implements
        OnCompleteListener {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0: {
                JalnoNia sb = (JalnoNia) target;
                // On failure nothing is added and the progress bar stays visible; only a short
                // toast is shown.
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : (QuerySnapshot) task.getResult()) {
                        String userId = (String) document.getData().get("User_Id");
                        String userName = (String) document.getData().get("UserName");
                        String tweetName = (String) document.getData().get("TweetName");
                        String date = (String) document.getData().get("Date");
                        String time = (String) document.getData().get("Time");
                        String like = (String) document.getData().get("Like");
                        // Dislike must be stored as a number: the cast to Long fails for other
                        // types, and a missing field unboxes null and throws NullPointerException.
                        // The narrowing check rejects values outside int range, e.g. 3000000000
                        // casts to -1294967296, differs, and throws ArithmeticException,
                        // abandoning the rest of the loop.
                        long dislikeValue = (Long) document.getData().get("Dislike");
                        int dislike = (int) dislikeValue;
                        if (dislikeValue != dislike) {
                            throw new ArithmeticException();
                        }
                        String id = document.getId();
                        long pkValue = (Long) document.getData().get("Pk");
                        int pk = (int) pkValue;
                        // Pk follows the same int range rule as Dislike.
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
                    // The view lookup and adapter setup run only after every document is read, so
                    // the adapter is built once over the full list.
                    sb.tweetList = sb.findViewById(R.id.bookrecycle);
                    sb.tweetList.setHasFixedSize(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(sb);
                    sb.adapter = new TweetAdapter(sb.tweets);
                    sb.tweetList.setLayoutManager(layoutManager);
                    sb.tweetList.setAdapter(sb.adapter);
                    sb.loadState = 1;
                    sb.progressBar.setVisibility(View.GONE);

                } else {
                    Toast.makeText(sb, R.string.rr, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                SpaceCalculatuor calculatuor = (SpaceCalculatuor) target;
                Location location = (Location) task.getResult();
                // With no cached location, a low-power request is made for at most two updates,
                // spaced one hour apart with a ten-minute floor, delivered to the activity's
                // locationCallback on the calling thread's looper.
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
                        // Any failure in building or sending the request, such as a missing
                        // location permission, is shown as a long toast of the exception text.
                        Toast.makeText(calculatuor, "" + e, Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } else {
                    calculatuor.latitudeValue.setText("" + calculatuor.roundToTwoPlaces(location.getLatitude()));
                    calculatuor.progressBar.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

}
