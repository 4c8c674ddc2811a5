/*
 * Handles the last-known-location task for a Compass activity. When there is no cached fix, it
 * asks the fused location provider for fresh updates, which go to compass.locationCallback. When a
 * fix exists, it shows the latitude to two decimals and hides the loading bar.
 */
package app.click;

import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.brareno.electricityinverter.Compass;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Receives the last-location task for a Compass activity, the target.
 */
public final class LocationSubscriber implements OnCompleteListener<Location> {
    public final Object target;

    public LocationSubscriber(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onComplete(Task<Location> cancelHandle) {
        Compass compass = (Compass) this.target;
        compass.getClass();
        // getResult rethrows a failed task's error as a runtime exception, and that happens
        // outside the try below.
        Location location = (Location) cancelHandle.getResult();
        if (location == null) {
            try {
                LocationRequest request = LocationRequest.create();

                request.setPriority(LocationRequest.PRIORITY_LOW_POWER);
                // Updates are requested every 10 s, and no faster than every 5 s.
                request.setInterval(10000L);
                request.setFastestInterval(5000L);

                // The request stops by itself after two fixes.
                request.setNumUpdates(2);

                compass.locationClient = LocationServices.getFusedLocationProviderClient(compass);

                // Updates are delivered on the looper of the thread running this callback.
                compass.locationClient.requestLocationUpdates(request, compass.locationCallback, Looper.myLooper());

            } catch (Exception e) {
                // Any failure while setting up the request is shown to the user as its exception
                // text.
                Toast.makeText(compass, "" + e, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {

            StringBuilder str = new StringBuilder();
            str.append("");
            // Only the latitude is written here, formatted by toTwoDecimals.
            compass.latitudeText.setText(str.append(compass.toTwoDecimals(location.getLatitude())).toString());
            compass.loadingBar.setVisibility(View.GONE);
        }
    }
}
