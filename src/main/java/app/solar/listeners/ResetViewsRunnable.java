package app.solar.listeners;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;

/**
 * Puts the location controls back in manual mode: switch off, both spinners shown, both labels and
 * the attachment view hidden.
 */
public final class ResetViewsRunnable implements Runnable {
    public final SwitchCompat toggle;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final TextView firstLabel;
    public final TextView secondLabel;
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
        View resetUnitSpinner = this.firstSpinner;
        View resetSizeLabel = this.secondSpinner;
        View resetUnitLabel = this.firstLabel;
        View savedView = this.secondLabel;
        View loadedBitmap = this.attachmentView;
        int defaultValue = SpaceCalculatuor.DEFAULT_VALUE;
        switchCompat.setChecked(false);
        // 0 is View.VISIBLE and 8 is View.GONE. GONE also frees the layout space, which INVISIBLE
        // would not.
        resetUnitSpinner.setVisibility(0);
        resetSizeLabel.setVisibility(0);
        resetUnitLabel.setVisibility(8);
        savedView.setVisibility(8);
        loadedBitmap.setVisibility(8);
    }
}
