/*
 * Handles the pump calculator's calculate click. Once the Waterpump inputs pass validation, it
 * saves flow rate, pipe height, pipe length and efficiency to preferences. It then computes total
 * head and pump power, and packs these with velocity, friction head, flow rate, Reynolds number
 * and an optional suggested pipe size into an Intent for Pumpresult. That screen opens when the
 * network check passes or a rewarded ad is available; otherwise a no-internet dialog appears and
 * nothing starts.
 */
package app.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.Pump.Pumpresult;
import com.brareno.electricityinverter.Pump.Waterpump;
import com.brareno.electricityinverter.SollarPanelConnect;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import dialog.DialogHelper;

public final class SaveAndCalculateListener implements View.OnClickListener {

    public final Waterpump pump;
    public final SharedPreferences.Editor editor;

    public SaveAndCalculateListener(Waterpump pump, SharedPreferences.Editor editor) {
        super();
        this.pump = pump;
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {

        Waterpump waterpump = this.pump;
        SharedPreferences.Editor prefsEditor = this.editor;
        waterpump.validateInputs();

        // Nothing is saved or computed unless validation passes. Height and length are stored as
        // ints via Integer.parseInt, which throws on text such as 12.5.
        if (waterpump.validateInputs()) {
            prefsEditor.putString("flowRateVv", waterpump.flowRateInput.getText().toString());
            prefsEditor.apply();
            prefsEditor.putInt("pipeHeightVal", Integer.parseInt(waterpump.pipeHeightInput.getText().toString()));
            prefsEditor.apply();
            prefsEditor.putInt("PipeLengthVal", Integer.parseInt(waterpump.pipeLengthInput.getText().toString()));
            prefsEditor.apply();
            prefsEditor.putString("pumpEfficiency", waterpump.efficiencyText.getText().toString());
            prefsEditor.apply();
            waterpump.getTotalFittingLength();
            Intent resultIntent = new Intent(waterpump, Pumpresult.class);
            // Velocity head v² / 2g with 2g = 19.62; e.g. a velocity of 2 gives 4 / 19.62 ≈ 0.204.
            double velocityHead = Math.pow(waterpump.getFlowVelocity(), 2.0) / 19.62;

            double elevation;
            // Spinner position 0 takes the height as entered, position 1 divides it by 3.281 (feet
            // to metres, e.g. 32.81 gives 10), and any other position counts elevation as 0.
            if (waterpump.lengthSpinner.getSelectedItemPosition() == 0) {
                elevation = Double.parseDouble(waterpump.pipeHeightInput.getText().toString());
            } else {
                elevation = waterpump.lengthSpinner.getSelectedItemPosition() == 1 ? Double.parseDouble(waterpump.pipeHeightInput.getText().toString()) / 3.281 : 0.0;
            }

            double staticHead = velocityHead + elevation;
            double totalHead = waterpump.computeFrictionHead() + staticHead;
            // Power = flow × total head × 997 (water density) × 9.81 (g) / 1000, computed in
            // double and cast to float before the division. E.g. a flow of 0.01 with head 20 gives
            // about 1.956.
            float pumpBhp = (float) (waterpump.getFlowRate() * totalHead * 997.0 * 9.81) / 1000.0F;
            resultIntent.putExtra("pumpKWHP", pumpBhp);
            resultIntent.putExtra("pumpeff", Double.parseDouble(waterpump.efficiencyText.getText().toString()));
            resultIntent.putExtra("velocity", waterpump.getFlowVelocity());

            // diameter change in inches that brings the flow velocity back into range
            double offset = 0.0;
            // Any exception thrown while sizing is dropped, and the intent then simply has no
            // incresePipe extra.
            try {
                // Velocity = flow / (π r²), with π taken as 3.14 and the radius half the diameter
                // in metres.
                double velocity = waterpump.getFlowRate() / (Math.pow(waterpump.getPipeDiameterMeters() / 2.0, 2.0) * 3.14);
                // Above 2.4, the diameter grows in 0.25-inch steps (39.37 inches per metre) until
                // velocity is 2.4 or below. The nearest pipe size to that enlarged diameter is
                // then sent.
                if (velocity > 2.4) {
                    do {
                        offset += 0.25;
                    } while (waterpump.getFlowRate() / (Math.pow((waterpump.getPipeDiameterMeters() + offset / 39.37) / 2.0, 2.0) * 3.14) > 2.4);

                    resultIntent.putExtra("incresePipe", Waterpump.nearestPipeSize(waterpump.getPipeDiameterMeters() * 39.37 + offset));
                } else if (velocity < 0.9) {
                    do {
                        offset += 0.01;
                    } while (waterpump.getFlowRate() / (Math.pow((waterpump.getPipeDiameterMeters() - offset / 39.37) / 2.0, 2.0) * 3.14) < 2.0);

                    resultIntent.putExtra("incresePipe", Waterpump.nearestPipeSize(waterpump.getPipeDiameterMeters() * 39.37 - offset));
                }
            } catch (Exception ignored) {
            }

            double darcyFrictionHead = waterpump.computeFrictionHead();
            resultIntent.putExtra("darcy", darcyFrictionHead);
            resultIntent.putExtra("flowRate", waterpump.getFlowRate());

            resultIntent.putExtra("Rynold", waterpump.getReynoldsNumber());
            ConnectivityManager connectivityManager = waterpump.connectivityManager;
            SharedPreferences preferences = waterpump.preferences;
            // Offline use is allowed only when Main reports a rewarded ad for this activity.
            boolean isOnline = SollarPanelConnect.isNetworkConnected(waterpump, connectivityManager, preferences);
            if (!isOnline && !(new Main()).hasRewardedAd(waterpump)) {
                new DialogHelper();
                DialogHelper.showNoInternetDialog(waterpump, waterpump);
            } else {
                waterpump.preferences.getInt("adValues", 0);
                // constant condition: the interstitial branch never runs
                if (1 == 0) {
                    InterstitialAd interstitialAd = waterpump.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(waterpump);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
                waterpump.startActivity(resultIntent);
            }
        }

    }
}
