/*
 * Handles the result of a location request for the space calculator. When a location is found, the
 * activity rounds its latitude, the value goes into the latitude label and the progress bar is
 * hidden. A null location makes the activity request a location again. If filling the label
 * throws, a message slides in, and two seconds later HideViewsRunnable turns the form back to
 * manual spinner entry.
 */
package app.solar.listeners;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationReceiver implements OnSuccessListener<Location> {
    public final SpaceCalculatuor spaceCalculatuor;
    public final TextView latitudeText;
    public final ProgressBar progressBar;
    public final Spinner countrySpinner;
    public final TextView gpsText;
    public final Spinner latitudeSpinner;
    public final TextView messageText;
    public final SwitchCompat switchCompat;
    public final Context context;

    /**
     * The last argument is the activity again, kept as a Context for loading the animation.
     */
    public LocationReceiver(SpaceCalculatuor spaceCalculatuor, TextView latitudeText, ProgressBar progressBar, Spinner countrySpinner, TextView gpsText, Spinner latitudeSpinner, TextView messageText, SwitchCompat switchCompat, SpaceCalculatuor context) {
        this.spaceCalculatuor = spaceCalculatuor;
        this.latitudeText = latitudeText;
        this.progressBar = progressBar;
        this.countrySpinner = countrySpinner;
        this.gpsText = gpsText;
        this.latitudeSpinner = latitudeSpinner;
        this.messageText = messageText;
        this.switchCompat = switchCompat;
        this.context = context;
    }

    @Override
    public final void onSuccess(Location location) {
        SpaceCalculatuor calculator = this.spaceCalculatuor;
        TextView latitudeText = this.latitudeText;
        View progressBar = this.progressBar;
        Spinner countrySpinner = this.countrySpinner;
        TextView gpsText = this.gpsText;
        Spinner latitudeSpinner = this.latitudeSpinner;
        View messageText = this.messageText;
        SwitchCompat toggle = this.switchCompat;
        Context context = this.context;
        if (location != null) {
            try {
                // An exception from rounding or setText is handled by the fallback below instead
                // of leaving the label half-filled.
                String value = "" + calculator.roundToTwoPlaces(Double.valueOf(location.getLatitude()));
                latitudeText.setText(value);
                progressBar.setVisibility(View.GONE);
            }catch (Exception e) {
                try {
                    Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.top_animation);
                    messageText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    messageText.setAnimation(animation2);
                    // Handler() with no looper uses the calling thread's looper, so the runnable
                    // runs on the thread that delivered this callback. The message view is not
                    // passed in, so it stays visible after the reset.
                    new Handler().postDelayed(new HideViewsRunnable(toggle, countrySpinner, latitudeSpinner, gpsText, latitudeText), 2000L);
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }else {
            // With no location, the activity is asked to request one again rather than an error
            // being shown.
            calculator.requestLocation();
        }
    }
}
