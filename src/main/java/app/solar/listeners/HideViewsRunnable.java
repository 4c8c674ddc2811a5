/*
 * Switches the location form back to manual entry: the switch is unchecked, the two spinners
 * become visible and the two labels are removed from the layout. LocationReceiver posts it two
 * seconds after a failed latitude update.
 */
package app.solar.listeners;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class HideViewsRunnable implements Runnable {
    public final SwitchCompat toggle;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public HideViewsRunnable(SwitchCompat checkbox, Spinner firstSpinner, Spinner secondSpinner, TextView firstLabel, TextView secondLabel) {
        this.toggle = checkbox;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;

    }

    @Override
    public final void run() {
        SwitchCompat switchCompat = this.toggle;
        View countrySpinner = this.firstSpinner;
        View latitudeSpinner = this.secondSpinner;
        View gpsText = this.firstLabel;
        View latitudeText = this.secondLabel;
        // Unlike ResetViewsRunnable, it leaves any message view as it is.
        switchCompat.setChecked(false);
        countrySpinner.setVisibility(View.VISIBLE);
        latitudeSpinner.setVisibility(View.VISIBLE);
        gpsText.setVisibility(View.GONE);
        latitudeText.setVisibility(View.GONE);

    }
}
