/*
 * Forwards a click on the voltage drop screen: mode 0 refreshes its input state, and any other
 * mode opens the result dialog with an info text.
 */
package app.click;

import android.view.View;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.VoltageDrop;

public final class VoltageDropInfoListener implements View.OnClickListener {
    private final VoltageDrop drop;
    private final int mode;

    public VoltageDropInfoListener(VoltageDrop voltageDrop, int ix) {
        this.mode = ix;
        this.drop = voltageDrop;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                VoltageDrop voltageDrop = this.drop;
                voltageDrop.updateDropInputState();
                return;
            // The two text resources are joined with no separator, and the info string is passed
            // as the second argument.
            default:
                VoltageDrop voltageDrop2 = this.drop;
                voltageDrop2.showResultDialog(voltageDrop2.getString(R.string.vinfo4) + voltageDrop2.getString(R.string.vinfo5), voltageDrop2.getString(R.string.info));
                return;
        }
    }
}
