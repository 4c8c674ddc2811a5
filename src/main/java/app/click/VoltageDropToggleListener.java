/*
 * Handles two voltage-drop controls: action 0 updates the input state, and any other action
 * enables the voltage text view.
 */
package app.click;

import android.view.View;
import android.widget.TextView;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.VoltageDrop;

public final class VoltageDropToggleListener implements View.OnClickListener {
    public final int action;
    public final VoltageDrop drop;

    public VoltageDropToggleListener(VoltageDrop drop, int action) {
        this.action = action;
        this.drop = drop;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Action 0 does the same as in VoltageDropActionListener.
                drop.updateDropInputState();
                return;
            default:
                ((TextView) drop.findViewById(R.id.voltTextView)).setEnabled(true);
        }
    }
}
