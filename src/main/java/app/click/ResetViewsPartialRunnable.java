/*
 * Restores a screen after an error by unchecking the toggle, showing both spinners and hiding two
 * text views. Because it touches views, it must run on the UI thread. LocationUpdateHandler posts
 * it through a Handler two seconds after showing its error.
 */
package app.click;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class ResetViewsPartialRunnable implements Runnable {
    public final SwitchCompat toggle;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public ResetViewsPartialRunnable(SwitchCompat toggle, Spinner firstSpinner, Spinner secondSpinner,
                              TextView firstLabel, TextView secondLabel) {
        this.toggle = toggle;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public final void run() {
        SwitchCompat toggle = this.toggle;
        Spinner firstSpinner = this.firstSpinner;
        Spinner secondSpinner = this.secondSpinner;
        TextView firstLabel = this.firstLabel;
        TextView secondLabel = this.secondLabel;
        // Unchecking comes first, so any change listener on the toggle fires before the visibility
        // changes below.
        toggle.setChecked(false);
        firstSpinner.setVisibility(View.VISIBLE);
        secondSpinner.setVisibility(View.VISIBLE);
        firstLabel.setVisibility(View.GONE);
        secondLabel.setVisibility(View.GONE);

    }
}
