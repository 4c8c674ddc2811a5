/*
 * Closes the dialog it was built with when the bound view is clicked.
 */
package app.solar.listeners;

import android.app.Dialog;
import android.view.View;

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
        // Both cases dismiss the dialog, so every mode value gives the same result.
        switch (mode) {
            case 0:
                align = dialog;
                align.dismiss();
                return;
            default:
                align = dialog;
                align.dismiss();
                return;

        }
    }
}
