/*
 * Handles clicks for SollarPanelConnect, and the mode fixed at construction chooses the action.
 * Mode 0 acts like the back button. Any other mode flips the inverter rows table between shrinking
 * all columns and not shrinking them.
 */
package app.click;

import android.view.View;

import com.brareno.electricityinverter.SollarPanelConnect;

public final class ClickToggleListener implements View.OnClickListener {
    public final int mode;
    public final SollarPanelConnect connect;

    public ClickToggleListener(SollarPanelConnect connect, int mode) {
        this.mode = mode;
        this.connect = connect;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SollarPanelConnect panel = this.connect;
                panel.onBackPressed();
                break;
            default:
                SollarPanelConnect panel2 = this.connect;
                // The table's current shrink-all flag decides the direction, so each click inverts
                // it, and column 0's shrinkable flag is set to match.
                if (panel2.inverterRowsTable.isShrinkAllColumns()) {
                    panel2.inverterRowsTable.setShrinkAllColumns(false);
                    panel2.inverterRowsTable.setColumnShrinkable(0, false);
                } else {
                    panel2.inverterRowsTable.setShrinkAllColumns(true);
                    panel2.inverterRowsTable.setColumnShrinkable(0, true);
                }
                break;
        }
    }
}
