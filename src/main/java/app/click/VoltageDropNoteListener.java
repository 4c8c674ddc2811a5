/*
 * Mode 0 switches the voltage drop screen to wire size mode, and any other mode opens the result
 * dialog with a two-part info text.
 */
package app.click;

import android.view.View;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.VoltageDrop;

public final class VoltageDropNoteListener implements View.OnClickListener {
    private final VoltageDrop drop;
    private final int mode;

    public VoltageDropNoteListener(VoltageDrop voltageDrop, int ix) {
        this.mode = ix;
        this.drop = voltageDrop;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                VoltageDrop voltageDrop = this.drop;
                voltageDrop.showWireSizeMode();
                return;
            // Here the two text resources are joined with a line break, and the info string is
            // passed as the second argument.
            default:
                VoltageDrop voltageDrop2 = this.drop;
                voltageDrop2.showResultDialog(voltageDrop2.getString(R.string.vinfo7) + "\n" + voltageDrop2.getString(R.string.vinfo8), voltageDrop2.getString(R.string.info));
                return;
        }
    }
}
