/*
 * Mode 0 switches the voltage drop screen to voltage drop mode, and any other mode opens the
 * result dialog with a single info text.
 */
package app.click;

import android.view.View;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.VoltageDrop;

public final class VoltageDropTipListener implements View.OnClickListener {
    private final VoltageDrop drop;
    private final int mode;

    public VoltageDropTipListener(VoltageDrop voltageDrop, int ix) {
        this.mode = ix;
        this.drop = voltageDrop;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                VoltageDrop voltageDrop = this.drop;
                voltageDrop.showVoltageDropMode();
                return;
            // Only one text resource is shown, with the info string as the second argument, as in
            // the other dialog listeners of this screen.
            default:
                VoltageDrop voltageDrop2 = this.drop;
                voltageDrop2.showResultDialog(voltageDrop2.getString(R.string.vinfo6), voltageDrop2.getString(R.string.info));
                return;
        }
    }
}
