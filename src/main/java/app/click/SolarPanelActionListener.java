/*
 * Handles two panel-screen buttons: one sets a 6 V nominal voltage and recalculates, and the other
 * clears the result tables, shows a progress bar and queues an IndexedRunnable.
 */
package app.click;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.SollarPanelConnect;

import tasks.IndexedRunnable;

public final class SolarPanelActionListener implements View.OnClickListener {
    public final int action;
    public final SollarPanelConnect panel;

    public SolarPanelActionListener(SollarPanelConnect panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SollarPanelConnect panel = this.panel;
                // Field and argument both use 6, so the stored voltage matches the one passed to
                // the calculation.
                panel.nominalVoltage = 6;
                panel.hidePanelResults();
                panel.prepareCalculation(6);
                return;
            }
            default: {
                SollarPanelConnect panel = this.panel;
                Settings settings = new Settings();
                // A new Settings instance is made only to call its keyboard-hiding method with the
                // panel.
                settings.hideKeyboard(panel);

                // Clears all three tables so old rows do not stay on screen next to new results.
                panel.panelRowsTable.removeAllViews();
                panel.panelNumberTable.removeAllViews();
                panel.panelNumberTable2.removeAllViews();

                // Looks the bar up by id and keeps it in the panel's loadingBar field.
                panel.loadingBar = (ProgressBar) panel.findViewById(R.id.progressBar5);
                panel.loadingBar.setVisibility(View.VISIBLE);

                Handler handler = new Handler();
                // A zero delay still queues the runnable on the current thread's loop, so it runs
                // after this click handler returns.
                handler.postDelayed(new IndexedRunnable(2, panel), 0);
                return;
            }
        }
    }
}
