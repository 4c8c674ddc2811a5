package app.solar.listeners;

import android.app.Dialog;
import android.view.View;

import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;

import dialog.DialogHelper;

/**
 * Closes the dialog on click. Both mode branches behave the same, so the mode value has no effect
 * on the outcome.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Dialog align;
        switch (mode) {
            case 0:
                align = dialog;
                int defaultValue = SpaceCalculatuor.DEFAULT_VALUE;
                align.dismiss();
                return;
            default:
                align = dialog;
                int otherMode = DialogHelper.MODE_OTHER;
                align.dismiss();
                return;

        }
    }
}
