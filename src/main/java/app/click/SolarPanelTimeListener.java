/*
 * Handles two panel-screen buttons: one sets a 24 V nominal voltage and recalculates, and the
 * other updates the inverter mode.
 */
package app.click;

import android.view.View;

import com.brareno.electricityinverter.SollarPanelConnect;

public final class SolarPanelTimeListener implements View.OnClickListener {

    public final SollarPanelConnect panel;
    public final int action;

    public SolarPanelTimeListener(SollarPanelConnect panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SollarPanelConnect panel = this.panel;
                // The field is set before prepareCalculation, and the same 24 is passed as the
                // argument.
                panel.nominalVoltage = 24;
                panel.hidePanelResults();
                panel.prepareCalculation(24);
                return;
            default:
                // Any action other than 0 comes here.
                this.panel.updateInverterMode();
        }
    }
}
