/*
 * Dispatches clicks for several different activities through one listener. The mode given at
 * construction picks both the action and the type the host is cast to, so a mode paired with the
 * wrong host type ends in a ClassCastException. Modes 1, 2, 3 and 6 show info dialogs built from
 * string resources. Mode 4 edits the name field, and modes 5 and 7 adjust the voltage screens.
 * Mode 0 opens the heater screen behind an ad check. Any other mode saves the heater inputs and,
 * when they are valid, computes the heater power and opens the result screen.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.ui.PreferenceWriter;
import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.Pump.Waterpump;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Requirments;
import com.brareno.electricityinverter.Requirment.Solar_Result;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;
import com.brareno.electricityinverter.SollarPanelConnect;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.brareno.electricityinverter.VoltageDrop;
import com.brareno.electricityinverter.heater.Heater;
import com.brareno.electricityinverter.heater.HeaterResult;
import dialog.DialogHelper;

public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity host;

    public MainClickListener(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Main main = (Main) this.host;
                // Ads are initialized and an interstitial is requested on every click, before the
                // connectivity check.
                main.initializeAds(main, main.adValue);
                main.showInterstitialAd(main, main);
                SollarPanelConnect solarPanelConnect = main.solarPanelConnect;
                ConnectivityManager connectivityManager = main.connectivityManager;
                SharedPreferences preferences = main.preferences;
                solarPanelConnect.getClass();
                // When isNetworkConnected reports false, the screen opens only if a rewarded ad is
                // available, and one is then used up through Support.decrementRewardedAds.
                // Otherwise a dialog is shown and the click ends here.
                if (!SollarPanelConnect.isNetworkConnected(main, connectivityManager, preferences)) {
                    if (!main.hasRewardedAd(main)) {
                        main.appHelper.getClass();
                        DialogHelper.showDialog(main, main);
                        return;
                    }
                    new Support().decrementRewardedAds(main);
                }
                main.openActivityWithProgress(Heater.class, main.progressBar);
                break;
            case 1:
                // Modes 1, 3 and 6 cast the host only to check its type, then use it just as a
                // Context for DialogHelper.showMessage.
                Context context = (Waterpump) this.host;

                String pipeInfo = context.getString(R.string.pipinf);
                String pipeTitle = context.getString(R.string.info);
                DialogHelper.showMessage(context, pipeInfo, pipeTitle);

                break;
            case 2:
                Solar_Requirments solarRequirments = (Solar_Requirments) this.host;
                String requirementsInfo = solarRequirments.getString(R.string.qinfo15) + "\n" + solarRequirments.getString(R.string.qinfo16);
                String requirementsTitle = solarRequirments.getString(R.string.info);
                solarRequirments.showMessageDialog(requirementsInfo, requirementsTitle);
                break;

            case 3:
                Context resultScreen = (Solar_Result) this.host;
                String resultInfo = resultScreen.getString(R.string.vo1) + "\n" + resultScreen.getString(R.string.v2) + resultScreen.getString(R.string.v3) + "\n" + resultScreen.getString(R.string.v4);
                String resultTitle = resultScreen.getString(R.string.info);
                DialogHelper.showMessage(resultScreen, resultInfo, resultTitle);

                break;
            case 4:
                DataBase dataBase = (DataBase) this.host;
                // Appends a space, the wa string and another space to whatever is already in the
                // name field. It then moves the cursor to the end, so typing continues after the
                // added text.
                dataBase.nameField.setText(new StringBuilder("").append(dataBase.nameField.getText().toString()).append(" ").append(dataBase.getString(R.string.wa)).append(" ").toString());
                EditText editText = dataBase.nameField;
                editText.setSelection(editText.getText().length());
                break;

            case 5:
                SollarPanelConnect panel = (SollarPanelConnect) this.host;
                // Sets nominal voltage 2, clears the previous results, then recalculates with the
                // same value.
                panel.nominalVoltage = 2;
                panel.hidePanelResults();
                panel.prepareCalculation(2);
                break;
            case 6:
                Context spaceScreen = (SpaceCalculatuor) this.host;
                String spaceInfo = spaceScreen.getString(R.string.info1) + "\n" + spaceScreen.getString(R.string.reme);
                String spaceTitle = spaceScreen.getString(R.string.info);
                DialogHelper.showMessage(spaceScreen, spaceInfo, spaceTitle);

                break;
            case 7:
                // Disables the voltTextView of the VoltageDrop host, and nothing else changes.
                AppCompatActivity activity = (VoltageDrop) this.host;
                ((TextView) activity.findViewById(R.id.voltTextView)).setEnabled(false);
                break;

            default:
                Heater heater = (Heater) this.host;
                PreferenceWriter writer = new PreferenceWriter();
                // All inputs are stored before validation, so they are saved even when the
                // calculation is rejected.
                writer.putStringPreference(heater, "volume", heater.volumeInput.getText().toString());
                writer.putStringPreference(heater, "currentTemp", heater.currentTempInput.getText().toString());
                writer.putStringPreference(heater, "requiredTemp", heater.requiredTempInput.getText().toString());
                writer.putStringPreference(heater, "time", heater.timeInput.getText().toString());
                writer.putIntPreference(heater.volumeUnitSpinner.getFirstVisiblePosition(), heater, "heaterflowRateUnit");

                if (heater.computeWaterMass() > 0.0 && heater.computeTempDifference() > 0.0 && heater.getTimeInSeconds() > 0) {
                    Intent intent = new Intent(heater, HeaterResult.class);
                    double temperatureDifference = heater.computeTempDifference();
                    // Energy is temperature difference times water mass times 4182, and power is
                    // energy divided by seconds, then by 1000. For example, a difference of 40, a
                    // mass of 100 and 3600 seconds give 16,728,000, then about 4646.7, and about
                    // 4.65 is sent as heaterKW.
                    double energy = temperatureDifference * heater.computeWaterMass() * 4182;
                    double power = energy / (double) heater.getTimeInSeconds();
                    power /= 1000;

                    intent.putExtra("heaterKW", power);
                    // This difference is computed again by parsing the two text fields directly,
                    // not taken from computeTempDifference.
                    intent.putExtra("getTemptoHeatTo", Double.parseDouble(heater.requiredTempInput.getText().toString()) - Double.parseDouble(heater.currentTempInput.getText().toString()));
                    intent.putExtra("getTime", heater.getTimeInSeconds() / 60);
                    intent.putExtra("tempSympol", heater.tempSymbolText.getText().toString());
                    heater.startActivity(intent);
                } else if (heater.computeTempDifference() <= 0.0) {
                    // Only the first failing check is reported, in the order temperature
                    // difference, water mass, time. The temperature case also shows a long toast.
                    heater.showRequiredTempError();
                    Toast.makeText(heater, R.string.ti, Toast.LENGTH_LONG).show();
                } else if (heater.computeWaterMass() <= 0.0) {
                    heater.showVolumeError();
                } else if (heater.getTimeInSeconds() <= 0) {
                    heater.showTimeError();
                }
                break;

        }
    }
}
