/*
 * Shows one of two info dialogs on the solar panel screen; for action 0 the text depends on the
 * saved SolarConnect preference.
 */
package app.click;

import android.view.View;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.SollarPanelConnect;

public final class SolarInfoClickListener implements View.OnClickListener {
    public final int action;
    public final SollarPanelConnect panel;

    public SolarInfoClickListener(SollarPanelConnect panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SollarPanelConnect panel = this.panel;
                StringBuilder message = new StringBuilder();

                // Uses default 1 when the key is missing; only a stored 2, as written when the
                // screen is opened from the main menu, picks the three-part text.
                if (panel.prefs.getInt("SolarConnect", 1) == 2) {
                    // The three info strings are shown on separate lines.
                    message.append(panel.getString(R.string.b1info)).append("\n").append(panel.getString(R.string.b2info)).append("\n").append(panel.getString(R.string.b3info));
                } else {
                    // The two strings are joined with no separator between them.
                    message.append(panel.getString(R.string.f1Info)).append(panel.getString(R.string.calculation_of_solar_energy_requirements));
                }

                panel.showInfoDialog(message.toString(), panel.getString(R.string.info));
                return;
            }
            // Any action other than 0 shows the MPPT message.
            default: {
                SollarPanelConnect panel = this.panel;
                panel.showInfoDialog(panel.getString(R.string.msgmppt), panel.getString(R.string.info));
                return;
            }
        }
    }
}
