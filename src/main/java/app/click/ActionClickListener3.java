/*
 * Handles button clicks with one of seven behaviours, picked by the index given at construction,
 * and casts the stored target to the activity or dialog that behaviour needs. Indexes 0 and 6 and
 * the default build an info dialog from string resources and show it through DialogHelper. Index 1
 * opens Waterpump only when there is a network connection or a rewarded ad is available. Index 2
 * dismisses a dialog, 3 adds a fitting row, 4 restarts through Language, and 5 recalculates panels
 * for 48 V. The index and target must match, or the cast throws ClassCastException.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

import com.brareno.electricityinverter.Compass;
import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.Pump.Waterpump;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.SollarPanelConnect;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.brareno.electricityinverter.heater.Heater;

import dialog.DialogHelper;
import tasks.IndexedRunnable;

public final class ActionClickListener3 implements View.OnClickListener {
    public final int index;
    /**
     * Held as Object so that one listener class can serve every index; each case casts it to its
     * own type.
     */
    public final Object target;

    public ActionClickListener3(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                Compass compass = (Compass) this.target;
                // The message is the sf and jg strings joined directly, with a full stop added at
                // the end.
                String accuracyLowMessage = compass.getString(R.string.sf) + compass.getString(R.string.jg) + ".";
                String infoTitle = compass.getString(R.string.info);
                new DialogHelper().showMessage(compass, accuracyLowMessage, infoTitle);
                return;
            case 1:
                Main mainActivity = (Main) this.target;
                mainActivity.initializeAds(mainActivity, mainActivity.adValue);
                // Ads are initialised and the interstitial is shown before the connectivity check,
                // so both run even when the dialog below then blocks navigation.
                mainActivity.showInterstitialAd(mainActivity, mainActivity);
                // Being offline is tolerated only when a rewarded ad exists. With no network and
                // hasRewardedAd true, Support.decrementRewardedAds runs and Waterpump still opens.
                // With no network and hasRewardedAd false, the no-connection dialog is shown and
                // nothing opens.
                if (!mainActivity.solarPanelConnect.isNetworkConnected(mainActivity, mainActivity.connectivityManager, mainActivity.preferences)) {
                    if (!mainActivity.hasRewardedAd(mainActivity)) {
                        DialogHelper dialogHelper = mainActivity.appHelper;
                        DialogHelper.showNoConnectionDialog(mainActivity, mainActivity);
                        return;
                    }
                    new Support().decrementRewardedAds(mainActivity);
                }
                mainActivity.openActivityWithProgress(Waterpump.class, mainActivity.progressBar);
                return;
            case 2:
                ((Dialog) this.target).dismiss();
                return;
            case 3:
                Waterpump waterpumpActivity = (Waterpump) this.target;
                waterpumpActivity.addFittingRow();
                // post queues IndexedRunnable index 1 on the view's message queue, so it runs on a
                // later turn of the UI thread, after addFittingRow has returned.
                waterpumpActivity.scrollView.post(new IndexedRunnable(1, waterpumpActivity));
                return;
            case 4:
                Language language = (Language) this.target;
                language.restartApp();
                return;
            case 5:
                SollarPanelConnect panelConnect = (SollarPanelConnect) this.target;
                // The 48 V choice is stored on the activity before old results are hidden and the
                // calculation is prepared with the same value; ToolbarClickListener index 6 does
                // the same for 12 V.
                panelConnect.nominalVoltage = 48;
                panelConnect.hidePanelResults();
                panelConnect.prepareCalculation(48);
                return;
            case 6:
                SpaceCalculatuor spaceCalculatuor = (SpaceCalculatuor) this.target;
                String tiltAdviceAndDisclaimer = spaceCalculatuor.getString(R.string.demen) + "\n\n" + spaceCalculatuor.getString(R.string.eff);
                String adviceTitle = spaceCalculatuor.getString(R.string.info);
                new DialogHelper().showMessage(spaceCalculatuor, tiltAdviceAndDisclaimer, adviceTitle);
                return;
            // Any index outside 0 to 6 lands here and needs a Heater target.
            default:
                Heater heater = (Heater) this.target;
                String message = heater.getString(R.string.po3) + "\n\n" + heater.getString(R.string.po4);
                String title = heater.getString(R.string.info);
                new DialogHelper().showMessage(heater, message, title);
                return;
        }
    }
}
