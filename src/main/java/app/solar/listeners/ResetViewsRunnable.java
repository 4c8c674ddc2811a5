/*
 * Puts the location form back to manual entry: the switch is unchecked, both spinners are shown,
 * and both labels and the message view are removed from the layout. It differs from
 * HideViewsRunnable only in also hiding the message view.
 */
package app.solar.listeners;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class ResetViewsRunnable implements Runnable {
    public final SwitchCompat toggle;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final TextView firstLabel;
    public final TextView secondLabel;
    /**
     * This extra view, handled as the message view in run, is the one HideViewsRunnable leaves
     * visible.
     */
    public final TextView attachmentView;

    public ResetViewsRunnable(SwitchCompat checkbox, Spinner firstSpinner, Spinner secondSpinner, TextView firstLabel, TextView secondLabel, TextView attachmentView) {
        this.toggle = checkbox;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.attachmentView = attachmentView;
    }

    @Override
    public final void run() {
        SwitchCompat switchCompat = this.toggle;
        View countrySpinner = this.firstSpinner;
        View latitudeSpinner = this.secondSpinner;
        View gpsText = this.firstLabel;
        View latitudeText = this.secondLabel;
        View messageText = this.attachmentView;
        switchCompat.setChecked(false);
        // GONE also frees the layout space, which INVISIBLE
        // would not.
        countrySpinner.setVisibility(View.VISIBLE);
        latitudeSpinner.setVisibility(View.VISIBLE);
        gpsText.setVisibility(View.GONE);
        latitudeText.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
    }
}
