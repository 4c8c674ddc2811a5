/*
 * Handles the back button and the normal/MPPT switch on the solar panel screen. Turning on normal
 * mode shows its layout and clears every result table. Turning on MPPT needs a network connection.
 * Without one, the private filter method checks for a rewarded ad: if one is there it updates the
 * inverter mode, and if not it shows a notice and goes back to normal mode.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.SollarPanelConnect;
import dialog.DialogHelper;

public final class SolarPanelToggleListener implements View.OnClickListener {
    public final int action;
    public final SollarPanelConnect panel;

    public SolarPanelToggleListener(SollarPanelConnect panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Action 0 is back; any other action runs the mode switch.
            case 0: {
                SollarPanelConnect panel = this.panel;
                panel.onBackPressed();
                return;
            }
            default: {
                SollarPanelConnect panel = this.panel;
                // The normal check box is read first, so when it is checked the MPPT branches are
                // never reached.
                if (panel.normalCheckBox.isChecked()) {
                    panel.resultView.setVisibility(View.GONE);
                    // Normal mode rotates in from -180 and MPPT from 180, so the two layouts turn
                    // in opposite directions.
                    SollarPanelConnect.animateRotateIn(panel.normalLayout, -180);
                    panel.normalLayout.setVisibility(View.VISIBLE);
                    panel.mpptLayout.setVisibility(View.GONE);

                    panel.panelNumberTable.removeAllViews();
                    // Normal mode empties and hides both number tables.
                    panel.panelNumberTable.setVisibility(View.GONE);
                    panel.panelNumberTable2.removeAllViews();
                    panel.panelNumberTable2.setVisibility(View.GONE);
                    panel.panelRowsTable.removeAllViews();
                    panel.inverterRowsTable.removeAllViews();

                    // The check boxes are set to the matching state so the pair always shows only
                    // one mode as chosen.
                    panel.mpptCheckBox.setChecked(false);
                    panel.normalCheckBox.setChecked(true);

                } else if (SollarPanelConnect.isNetworkConnected(panel, panel.connectivityManager, panel.prefs)) {

                    SollarPanelConnect.animateRotateIn(panel.mpptLayout, 180);
                    panel.resultView.setVisibility(View.GONE);
                    panel.normalLayout.setVisibility(View.GONE);
                    panel.mpptLayout.setVisibility(View.VISIBLE);
                    panel.panelRowsTable.removeAllViews();

                    panel.panelNumberTable.removeAllViews();
                    // MPPT mode keeps the number tables visible but empties them.
                    panel.panelNumberTable.setVisibility(View.VISIBLE);

                    panel.panelNumberTable2.setVisibility(View.VISIBLE);
                    panel.panelNumberTable2.removeAllViews();
                    panel.mpptCheckBox.setChecked(true);


                } else {
                    filter(panel);
                }

            }
        }
    }

    /**
     * Called only when normal is unchecked and no network is found.
     */
    private void filter(SollarPanelConnect panel) {
        // A new Main instance is made only to ask whether a rewarded ad is available for the
        // panel.
        Main main = new Main();
        if (main.hasRewardedAd(panel)) {
            panel.updateInverterMode();
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showNoticeDialog(panel, panel);

            // Without an ad, the check boxes go back to normal mode and a toast with the inter
            // string is shown.
            panel.mpptCheckBox.setChecked(false);
            panel.normalCheckBox.setChecked(true);
            Toast.makeText(panel, R.string.inter, Toast.LENGTH_LONG).show();
        }
    }
}
