/*
 * Handles toolbar and button clicks for several activities, choosing the behaviour by the index
 * given at construction and casting the owner activity to match. Several indexes show an info
 * dialog built from string resources. Index 1 opens Compass only on devices with a magnetometer.
 * Index 5 saves every Settings choice as integer preferences and restarts the task into
 * AdsActivity or Main. Indexes 3, 4 and 6 delegate to the activity's own methods. The owner's
 * class must match the index, or the cast throws ClassCastException.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.electricityinverter.Compass;
import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.Pump.Waterpump;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Requirments;
import com.brareno.electricityinverter.Requirment.Solar_Result;
import com.brareno.electricityinverter.Settings.AdsActivity;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.SollarPanelConnect;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.brareno.electricityinverter.heater.Heater;

import dialog.DialogHelper;
import app.settings.ui.PreferenceWriter;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Each case casts this to the single activity class that its index expects.
     */
    public final AppCompatActivity owner;

    /**
     * The argument order here is (activity, index), the reverse of ActionClickListener3's
     * constructor.
     */
    public ToolbarClickListener(AppCompatActivity activity, int i) {
        this.index = i;
        this.owner = activity;
    }

    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                Compass compassActivity = (Compass) this.owner;
                String message = compassActivity.getString(R.string.mag);
                String title = compassActivity.getString(R.string.info);
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showMessage(compassActivity, message, title);
                return;
            case 1:
                Main mainActivity = (Main) this.owner;
                // The compass opens only if a default magnetometer (type 2) exists; otherwise an
                // explanation dialog is shown.
                if (((SensorManager) mainActivity.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
                    // With a magnetometer present, ads are set up and the interstitial is shown
                    // before Compass opens; unlike ActionClickListener3 index 1, no connectivity
                    // check is made.
                    mainActivity.initializeAds(mainActivity, mainActivity.adValue);
                    mainActivity.showInterstitialAd(mainActivity, mainActivity);
                    mainActivity.openActivityWithProgress(Compass.class, mainActivity.progressBar);
                    return;
                }
                String message2 = mainActivity.getString(R.string.sens);
                String title2 = mainActivity.getString(R.string.oops);
                DialogHelper dialogHelper2 = new DialogHelper();
                dialogHelper2.showMessage(mainActivity, message2, title2);
                return;
            case 2:
                Waterpump waterpumpActivity = (Waterpump) this.owner;
                String message3 = waterpumpActivity.getString(R.string.fi);
                String title3 = waterpumpActivity.getString(R.string.info);
                DialogHelper dialogHelper3 = new DialogHelper();
                dialogHelper3.showMessage(waterpumpActivity, message3, title3);
                return;
            case 3:
                Solar_Requirments solarRequirments = (Solar_Requirments) this.owner;
                // The toolbar back button reuses the activity's normal back handling.
                solarRequirments.onBackPressed();
                return;
            case 4:
                ((Solar_Result) this.owner).openSolarPanelConnect();
                return;
            case 5:
                Settings preferencesActivity = (Settings) this.owner;
                // A new PreferenceWriter and new view lookups are made on every save, so these
                // fields reflect the layout as it is at click time.
                preferencesActivity.helper = new PreferenceWriter();
                preferencesActivity.munitButton = (RadioButton) preferencesActivity.findViewById(R.id.munit);
                preferencesActivity.funitButton = (RadioButton) preferencesActivity.findViewById(R.id.funit);
                // Each radio group is stored as a small integer. If neither button is checked, the
                // key is not written and keeps its stored value. For example, munit checked writes
                // length 1 and funit checked writes length 2.
                if (preferencesActivity.munitButton.isChecked()) {
                    preferencesActivity.helper.putIntPreference(1, preferencesActivity, "length");
                } else if (preferencesActivity.funitButton.isChecked()) {
                    preferencesActivity.helper.putIntPreference(2, preferencesActivity, "length");
                }
                preferencesActivity.celsiusButton = (RadioButton) preferencesActivity.findViewById(R.id.c);
                preferencesActivity.fahrenheitButton = (RadioButton) preferencesActivity.findViewById(R.id.f);
                // Celsius is stored as 1 and Fahrenheit as 2 under temp.
                if (preferencesActivity.celsiusButton.isChecked()) {
                    preferencesActivity.helper.putIntPreference(1, preferencesActivity, "temp");
                } else if (preferencesActivity.fahrenheitButton.isChecked()) {
                    preferencesActivity.helper.putIntPreference(2, preferencesActivity, "temp");
                }
                // Sound is stored as 2 when on and 0 when off. soundSwitch is not looked up here,
                // so the activity must have set it before this click.
                if (preferencesActivity.soundSwitch.isChecked()) {
                    preferencesActivity.helper.putIntPreference(2, preferencesActivity, "sound");
                } else {
                    preferencesActivity.helper.putIntPreference(0, preferencesActivity, "sound");
                }
                preferencesActivity.blackButton = (RadioButton) preferencesActivity.findViewById(R.id.black);
                preferencesActivity.blueButton = (RadioButton) preferencesActivity.findViewById(R.id.blue);
                preferencesActivity.orangeButton = (RadioButton) preferencesActivity.findViewById(R.id.orange);
                preferencesActivity.greenButton = (RadioButton) preferencesActivity.findViewById(R.id.green);
                // The checks run black, orange, blue, green and store codes 1, 2, 3 and 4 in that
                // order, which differs from the order of the lookups above.
                if (preferencesActivity.blackButton.isChecked()) {
                    preferencesActivity.helper.putIntPreference(1, preferencesActivity, "color");
                } else if (preferencesActivity.orangeButton.isChecked()) {
                    preferencesActivity.helper.putIntPreference(2, preferencesActivity, "color");
                } else if (preferencesActivity.blueButton.isChecked()) {
                    preferencesActivity.helper.putIntPreference(3, preferencesActivity, "color");
                } else if (preferencesActivity.greenButton.isChecked()) {
                    preferencesActivity.helper.putIntPreference(4, preferencesActivity, "color");
                }
                preferencesActivity.countrySpinner = (Spinner) preferencesActivity.findViewById(R.id.countrySpinner27);
                preferencesActivity.helper.putIntPreference(preferencesActivity.countrySpinner.getFirstVisiblePosition(), preferencesActivity, "CountryValue");
                // newKey is written as 1 on every save.
                preferencesActivity.helper.putIntPreference(1, preferencesActivity, "newKey");
                Intent mainActivityIntent = null;
                // An absent adsKey or a stored 1 marks the first save: the key becomes 2 and the
                // flow continues to AdsActivity. Any other value goes straight to Main, so a
                // second save, with adsKey now 2, opens Main.
                if (preferencesActivity.preferences.getInt("adsKey", 1) == 1) {
                    preferencesActivity.helper.putIntPreference(2, preferencesActivity, "adsKey");
                    // finish only schedules the close, so this activity can still start the next
                    // activity below.
                    preferencesActivity.finish();
                    mainActivityIntent = new Intent(preferencesActivity.getApplicationContext(), AdsActivity.class);
                } else {
                    preferencesActivity.finish();
                    mainActivityIntent = new Intent(preferencesActivity.getApplicationContext(), Main.class);
                }
                // NEW_TASK together with CLEAR_TASK replaces the whole back stack, so the started
                // activity is the only one left and Back does not return to Settings.
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                preferencesActivity.startActivity(mainActivityIntent);
                return;
            case 6:
                SollarPanelConnect solarPanelConnectActivity = (SollarPanelConnect) this.owner;
                // This is the 12 V counterpart of ActionClickListener3 index 5: the voltage field
                // is set, old results are hidden, and the calculation is prepared with the same
                // value.
                solarPanelConnectActivity.nominalVoltage = 12;
                solarPanelConnectActivity.hidePanelResults();
                solarPanelConnectActivity.prepareCalculation(12);
                return;
            case 7:
                SpaceCalculatuor spaceCalculatuor = (SpaceCalculatuor) this.owner;
                // Six string resources are joined with newlines, except panelstr and asdsa, which
                // share a line.
                String message4 = spaceCalculatuor.getString(R.string.pa) + "\n" + spaceCalculatuor.getString(R.string.installtype) + "\n" + spaceCalculatuor.getString(R.string.panelstr) + spaceCalculatuor.getString(R.string.asdsa) + "\n" + spaceCalculatuor.getString(R.string.tert) + "\n" + spaceCalculatuor.getString(R.string.ghj);
                String title4 = spaceCalculatuor.getString(R.string.info);
                DialogHelper dialogHelper4 = new DialogHelper();
                dialogHelper4.showMessage(spaceCalculatuor, message4, title4);
                return;
            default:
                // Every index outside 0 to 7 ends here and needs a Heater owner.
                Heater heaterActivity = (Heater) this.owner;
                String message5 = heaterActivity.getString(R.string.tmhet);
                String title5 = heaterActivity.getString(R.string.info);
                DialogHelper dialogHelper5 = new DialogHelper();
                dialogHelper5.showMessage(heaterActivity, message5, title5);
                return;
        }
    }
}
