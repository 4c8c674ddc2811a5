/*
 * Receives the result of a location request made for the Compass screen. It shows the latitude,
 * rounded by compass.toTwoDecimals, in a text view and hides the progress bar. A null location
 * means no fix was returned, so the handler asks the Compass to fetch the location again. If
 * formatting or display throws, it shows an animated error text. Two seconds later a
 * ResetViewsPartialRunnable turns the toggle off and brings the spinners back in place of the
 * labels.
 */
package app.click;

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

import com.brareno.electricityinverter.Compass;
import com.brareno.electricityinverter.R;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationUpdateHandler implements OnSuccessListener<Location> {
    public final Compass compass;
    public final TextView latitudeText;
    public final ProgressBar progressBar;
    public final Spinner firstSpinner;
    public final TextView firstLabel;
    public final Spinner secondSpinner;
    public final TextView errorText;
    public final SwitchCompat toggle;
    public final Context context;

    /**
     * The last parameter is a Compass but is kept only as a Context, used to load the error
     * animation.
     */
    public LocationUpdateHandler(Compass compass, TextView latitudeText, ProgressBar progressBar,
                                 Spinner firstSpinner, TextView firstLabel, Spinner secondSpinner,
                                 TextView errorText, SwitchCompat toggle, Compass context) {
        this.compass = compass;
        this.latitudeText = latitudeText;
        this.progressBar = progressBar;
        this.firstSpinner = firstSpinner;
        this.firstLabel = firstLabel;
        this.secondSpinner = secondSpinner;
        this.errorText = errorText;
        this.toggle = toggle;
        this.context = context;
    }

    @Override
    public final void onSuccess(Location location) {
        Compass compass = this.compass;
        TextView latitudeText = this.latitudeText;
        ProgressBar progressBar = this.progressBar;
        Spinner firstSpinner = this.firstSpinner;
        TextView firstLabel = this.firstLabel;
        Spinner secondSpinner = this.secondSpinner;
        TextView errorText = this.errorText;
        SwitchCompat toggle = this.toggle;
        Context context = this.context;
        Location location2 = (Location) location;
        if (location2 != null) {
            compass.getClass();
            try {
                latitudeText.setText("" + compass.toTwoDecimals(Double.valueOf(location2.getLatitude())));
                progressBar.setVisibility(View.GONE);
            } catch (Exception unused) {
                try {
                    Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.top_animation);
                    errorText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    errorText.setAnimation(loadAnimation);
                    // The Handler posts to the current thread's looper. After 2000 ms the runnable
                    // shows both spinners again and hides firstLabel and latitudeText, which fills
                    // its second label slot.
                    new Handler().postDelayed(new ResetViewsPartialRunnable(toggle, firstSpinner, secondSpinner, firstLabel, latitudeText), 2000);
                } catch (Exception ex) {
                    // A failure while showing the error itself is printed and otherwise ignored.
                    ex.printStackTrace();
                }
            }
        } else {
            compass.fetchLocation();
        }
    }
}
