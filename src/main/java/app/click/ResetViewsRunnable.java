/*
 * Does the same reset as ResetViewsPartialRunnable, but for a layout with three labels. The toggle
 * is unchecked, both spinners become visible, and all three text views are set to GONE. All six
 * views are captured at construction, and run must happen on the UI thread because it changes view
 * state.
 */
package app.click;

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
    public final TextView thirdLabel;

    public ResetViewsRunnable(SwitchCompat toggle, Spinner firstSpinner, Spinner secondSpinner,
                              TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        this.toggle = toggle;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public final void run() {
        SwitchCompat toggle = this.toggle;
        Spinner firstSpinner = this.firstSpinner;
        Spinner secondSpinner = this.secondSpinner;
        TextView firstLabel = this.firstLabel;
        TextView secondLabel = this.secondLabel;
        TextView thirdLabel = this.thirdLabel;
        toggle.setChecked(false);
        firstSpinner.setVisibility(View.VISIBLE);
        secondSpinner.setVisibility(View.VISIBLE);
        // GONE frees the labels' layout space instead of only hiding them.
        firstLabel.setVisibility(View.GONE);
        secondLabel.setVisibility(View.GONE);
        thirdLabel.setVisibility(View.GONE);
    }
}
