/*
 * Forwards a click on the voltage drop screen: mode 0 refreshes its input state, and any other
 * mode runs its calculation.
 */
package app.click;

import android.view.View;

import com.brareno.electricityinverter.VoltageDrop;

public final class VoltageDropActionListener2 implements View.OnClickListener {
    private final VoltageDrop drop;
    private final int mode;

    public VoltageDropActionListener2(VoltageDrop voltageDrop, int ix) {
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
            // Every mode other than 0 runs the calculation.
            default:
                VoltageDrop voltageDrop2 = this.drop;
                voltageDrop2.calculate();
                return;
        }
    }
}
