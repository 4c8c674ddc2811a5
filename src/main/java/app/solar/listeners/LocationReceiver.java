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

/**
 * Receives a location result and writes the latitude, rounded to two places, into the latitude
 * field.
 */
public final class LocationReceiver implements OnSuccessListener<Location> {
    public final SpaceCalculatuor spaceCalculatuor;
    public final TextView layout;
    public final ProgressBar progressBar;
    public final Spinner checkbox;
    public final TextView layouts;
    public final Spinner spinner;
    public final TextView view;
    public final SwitchCompat switchCompat;
    public final Context context;

    public LocationReceiver(SpaceCalculatuor spaceCalculatuor, TextView layout, ProgressBar progressBar, Spinner checkbox, TextView layouts, Spinner spinner, TextView view, SwitchCompat switchCompat, SpaceCalculatuor context) {
        this.spaceCalculatuor = spaceCalculatuor;
        this.layout = layout;
        this.progressBar = progressBar;
        this.checkbox = checkbox;
        this.layouts = layouts;
        this.spinner = spinner;
        this.view = view;
        this.switchCompat = switchCompat;
        this.context = context;
    }

    @Override
    public final void onSuccess(Location p1) {
        SpaceCalculatuor calculator = this.spaceCalculatuor;
        TextView finalLatitudeTotal = this.layout;
        View view = this.progressBar;
        Spinner checkbox = this.checkbox;
        TextView layouts = this.layouts;
        Spinner spinner = this.spinner;
        View savedView = this.view;
        SwitchCompat toggle = this.switchCompat;
        Context context = this.context;
        Location location = (Location) p1;
        int defaultValue = SpaceCalculatuor.DEFAULT_VALUE;
        // A null location triggers a new request instead of an error, so this callback may run
        // again.
        if (location != null) {
            try {
                String value = "" + calculator.roundToTwoPlaces(Double.valueOf(location.getLatitude()));
                finalLatitudeTotal.setText(value);
                // Hides the progress bar once the latitude is shown.
                view.setVisibility(8);
            }catch (Exception e) {
                try {
                    Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.top_animation);
                    savedView.setVisibility(0);
                    view.setVisibility(8);
                    savedView.setAnimation(animation2);
                    new Handler().postDelayed(new HideViewsRunnable(toggle, checkbox, spinner, layouts, finalLatitudeTotal), 2000L);
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }else {
            calculator.requestLocation();
        }
    }
}
