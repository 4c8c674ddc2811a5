/*
 * Handles clicks for many screens, choosing the behaviour from a mode number given at construction
 * and casting the stored activity to the screen that mode expects. Mode 2 holds most of the logic:
 * it sizes a solar system from the requirement screen's inputs (voltage, battery capacity and
 * count, charger rating, panel figure). It then either opens the result screen with these values
 * as intent extras or flags the first bad input. Mode 6 validates sign-up fields and starts
 * account creation with Firebase Authentication, and mode 7 formats a picked time in 12-hour form.
 * Mode 5 shows a rewarded ad if one is loaded, and the rest forward to one screen method.
 */
package app.click;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.Pump.Waterpump;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Requirments;
import com.brareno.electricityinverter.Requirment.Solar_Result;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.JalnoNia.Signup;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.brareno.electricityinverter.heater.Heater;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Activity the click acts on; onClick casts it to the type its mode requires, so a mismatch
     * throws ClassCastException.
     */
    private final AppCompatActivity activity;
    private final int mode;

    public ActivityClickListener(AppCompatActivity activity, int ix) {
        this.mode = ix;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Starting PWM charger rating. Only mode 2 reads it, and the rounding below keeps 10 for
        // charger counts from 1 to 10.
        int pwmCharger = 10;
        switch (this.mode) {
            case 0:
                Main main = (Main) this.activity;
                main.initializeAds(main, main.adValue);
                main.showInterstitialAd(main, main);
                main.openActivityWithProgress(SpaceCalculatuor.class, main.progressBar);
                return;
            case 1:
                Waterpump waterpump = (Waterpump) this.activity;
                // Clears the fitting table before adding, so rows from earlier clicks are dropped
                // and the table holds only what addFittingRow adds.
                waterpump.fittingTable.removeAllViews();
                waterpump.addFittingRow();
                return;
            case 2:
                Solar_Requirments solar_requirments = (Solar_Requirments) this.activity;
                // Turns the slider's percentage into a multiplier: a slider value of 20 gives (20
                // + 100) / 100 = 1.2.
                solar_requirments.batteryFactor = (solar_requirments.efficiencySlider.getValue() + 100.0F) / 100.0F;
                // Daily energy is scaled by that factor and truncated to a whole number, so 1000
                // at 1.25 becomes 1250.
                double dailyEnergy = (int) (solar_requirments.computeTotalEnergy() * solar_requirments.batteryFactor);
                double totalLoad = solar_requirments.computeTotalLoad();
                double batteryCapacity = 0.0d;
                // Picks the voltage from total load. Up to 1200 gives 12 V, above 1200 up to 2400
                // gives 24 V and above 2400 gives 48 V. Zero or negative load gives 0, which later
                // fails validation. For example, 1500 gives 24.
                double systemVoltage = (totalLoad > 1200.0d || solar_requirments.computeTotalLoad() <= 0.0d) ? (solar_requirments.computeTotalLoad() <= 1200.0d || solar_requirments.computeTotalLoad() > 2400.0d) ? solar_requirments.computeTotalLoad() > 2400.0d ? 48.0d : 0.0d : 24.0d : 12.0d;
                // Whatever the load, voltage is forced to 48 V when the scaled sum of products
                // plus daily energy per season value exceeds 4000.
                if (solar_requirments.computeSumProducts() * solar_requirments.batteryFactor + dailyEnergy / solar_requirments.averageSeasonValue() > 4000.0d) {
                    systemVoltage = 48.0d;
                }
                EditText dischargeField = (EditText) solar_requirments.findViewById(R.id.batteryDischargevalue);
                // Daily amp-hours, e.g. 1200 / 12 = 100. With a voltage of 0 this is not finite,
                // but the check before the result screen opens rejects a zero voltage.
                double dailyAmpHours = dailyEnergy / systemVoltage;
                // Autonomy days are 3, 2 or 1, and capacity is scaled up by the depth of
                // discharge. For example, 100 Ah with 3 days at 50% gives 600 Ah. A non-numeric
                // discharge field counts as 0, which the validation below reports.
                if (solar_requirments.hr72Radio.isChecked()) {
                    batteryCapacity = (dailyAmpHours * 3.0d) / (Solar_Requirments.parseOrZero(dischargeField) / 100.0d);
                } else if (solar_requirments.hr48Radio.isChecked()) {
                    double twoDayAmpHours = dailyAmpHours * 2.0d;
                    batteryCapacity = twoDayAmpHours / (Solar_Requirments.parseOrZero(dischargeField) / 100.0d);
                } else if (solar_requirments.hr24Radio.isChecked()) {
                    batteryCapacity = (dailyAmpHours * 1.0d) / (Solar_Requirments.parseOrZero(dischargeField) / 100.0d);
                }
                double loadHours = (int) (dailyEnergy / solar_requirments.averageSeasonValue());
                // Demand is the scaled sum of products plus the truncated hours figure. Dividing
                // by the voltage and rounding up gives the charger count, e.g. 600 / 24 = 25.
                double totalDemand = (int) (solar_requirments.computeSumProducts() * solar_requirments.batteryFactor + loadHours);
                int chargerCount = (int) Math.ceil(totalDemand / systemVoltage);
                // Round the charger rating up to the next step of 10, with 10 as the minimum
                if (chargerCount != 0) {
                    if (chargerCount > 10) {
                        if (chargerCount <= 20) {
                            pwmCharger = 20;
                        } else if (chargerCount <= 30) {
                            pwmCharger = 30;
                        } else if (chargerCount <= 40) {
                            pwmCharger = 40;
                        } else if (chargerCount <= 50) {
                            pwmCharger = 50;
                        } else if (chargerCount <= 60) {
                            pwmCharger = 60;
                        } else if (chargerCount <= 70) {
                            pwmCharger = 70;
                        } else {
                            // Counts above 80 are kept as they are instead of rounded, so 85 gives
                            // 85; the count of 25 above gives 30.
                            pwmCharger = chargerCount <= 80 ? 80 : chargerCount;
                        }
                    }
                } else {
                    // A count of 0 yields a 0 rating rather than the minimum of 10.
                    pwmCharger = chargerCount;
                }
                double panelHours;
                double panelLoad;
                // Both branches set the same hours figure and differ only in the load. The load is
                // panelBase when daily energy per season value exceeds 1 and panelBase per season
                // value plus the scaled daily figure is at least computeSumProducts. Otherwise it
                // is computeSumProducts.
                if (dailyEnergy / solar_requirments.averageSeasonValue() > 1.0d
                        && solar_requirments.panelBase() / solar_requirments.averageSeasonValue() + dailyEnergy / solar_requirments.averageSeasonValue() * solar_requirments.batteryFactor >= solar_requirments.computeSumProducts()) {
                    panelHours = (int) (dailyEnergy / solar_requirments.averageSeasonValue());
                    panelLoad = solar_requirments.panelBase();
                } else {
                    panelHours = (int) (dailyEnergy / solar_requirments.averageSeasonValue());
                    panelLoad = solar_requirments.computeSumProducts();
                }
                // The panel figure, scaled load plus hours truncated to an int, is kept on the
                // screen as well as sent in the intent.
                solar_requirments.zeroCount = (int) (panelLoad * solar_requirments.batteryFactor + panelHours);
                // Batteries are grouped in banks of up to 200 Ah: 600 Ah gives 3 banks, and a 24 V
                // system needs 24 / 12 = 2 batteries per bank, 6 in all. If no autonomy option is
                // checked, capacity stays 0, so there are 0 banks and 0 batteries.
                int batteryBanks = (int) Math.ceil(batteryCapacity / 200.0d);
                int batteryCount = ((int) (systemVoltage / 12.0d)) * batteryBanks;
                Intent intent = new Intent(solar_requirments, (Class<?>) Solar_Result.class);
                intent.putExtra("inverterVoltageKey", systemVoltage);
                intent.putExtra("sollarPannelKey", solar_requirments.zeroCount);
                intent.putExtra("inverterSizeKey", solar_requirments.computeTotalLoad());
                intent.putExtra("pwmChargerkey", pwmCharger);
                // Per-bank capacity, e.g. 600 / 3 = 200. With 0 banks this is not a number, but
                // the battery count check keeps the intent from being sent.
                intent.putExtra("batteryAmpKey", batteryCapacity / batteryBanks);
                intent.putExtra("batteryNoKey", batteryCount);
                intent.putExtra("hoursperNight", solar_requirments.computeTotalEnergy());
                EditText wireLengthField = (EditText) solar_requirments.findViewById(R.id.WireLengthvalue);
                // An empty or non-numeric wire length counts as 0, which the validation below
                // reports.
                int wireLength = (int) Solar_Requirments.parseOrZero(wireLengthField);
                intent.putExtra("meterfootKey", wireLength);
                // Type 1 is PWM and 2 is MPPT; with neither checked, the extra is left out.
                if (solar_requirments.pwmRadio.isChecked()) {
                    intent.putExtra("inverterTypeKey", 1);
                } else if (solar_requirments.mpptRadio.isChecked()) {
                    intent.putExtra("inverterTypeKey", 2);
                }
                // Voltage, load, battery count, wire length and discharge fraction must all be
                // positive before the result screen opens. Otherwise wire length, then discharge,
                // gets an error, and any other failure shows a general data message.
                if (systemVoltage > 0.0d && solar_requirments.computeTotalLoad() > 0.0d && batteryCount > 0 && wireLength > 0
                        && Solar_Requirments.parseOrZero((EditText) solar_requirments.findViewById(R.id.batteryDischargevalue)) / 100.0d > 0.0d) {
                    PreferenceManager.getDefaultSharedPreferences(solar_requirments).getInt("adValues", 0);
                    if (1 == 0) {
                        if (PreferenceManager.getDefaultSharedPreferences(solar_requirments).getInt("adValues", 0) == 0) {
                            com.google.android.gms.ads.MobileAds.initialize(solar_requirments, new app.solar.ui.ActionRunnable(0));
                        }
                        com.google.android.gms.ads.interstitial.InterstitialAd adLoader = solar_requirments.adLoader;
                        if (adLoader != null) {
                            adLoader.show(solar_requirments);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }
                    solar_requirments.startActivity(intent);
                } else if (wireLength <= 0) {
                    wireLengthField.requestFocus();
                    wireLengthField.setError(solar_requirments.getString(R.string.enterLength));
                } else if (!(Solar_Requirments.parseOrZero((EditText) solar_requirments.findViewById(R.id.batteryDischargevalue)) / 100.0d > 0.0d)) {
                    dischargeField.requestFocus();
                    dischargeField.setError(solar_requirments.getString(R.string.dischare));
                } else {
                    Toast.makeText(solar_requirments, "" + solar_requirments.getString(R.string.data), Toast.LENGTH_SHORT).show();
                }
                return;
            case 3:
                Solar_Result solar_Result = (Solar_Result) this.activity;
                solar_Result.openSolarPanelConnect();
                return;
            case 4:
                Language language = (Language) this.activity;
                language.returnToSettings();
                return;
            case 5:
                Support support = (Support) this.activity;
                int defaultValue = Support.defaultValue;
                // Without a network connection the user is told, and nothing else happens.
                if (!support.isNetworkConnected()) {
                    Toast.makeText(support, R.string.inter, 1).show();
                    return;
                }
                // Ads are initialized on each click, and a rewarded ad the screen already holds is
                // shown at once.
                com.google.android.gms.ads.MobileAds.initialize(support, new app.settings.ui.SupportDialogCallback(support));
                com.google.android.gms.ads.rewarded.RewardedAd rewardedAd = support.rewardedAd;
                if (rewardedAd != null) {
                    rewardedAd.show(support, new callbacks.SupportRewardListener(0, support));
                    return;
                }
                // With no ad loaded, a short message is shown and the progress bar is made visible
                // (0 is View.VISIBLE).
                Toast.makeText(support, R.string.tr, 0).show();
                support.progressBar = (ProgressBar) support.findViewById(R.id.progressBar10);
                support.progressBar.setVisibility(0);
                return;
            case 6:
                Signup signup = (Signup) this.activity;
                // All four fields are copied into the screen's state before checking, so they hold
                // the last submitted values even when validation fails.
                signup.nameValue = signup.nameInput.getText().toString();
                signup.passwordValue = signup.passwordInput.getText().toString();
                signup.emailValue = signup.emailInput.getText().toString();
                signup.confirmValue = signup.confirmPasswordInput.getText().toString();
                // Checks run in the order name, email, password, confirmation match. Only the
                // first failure is marked, and the method stops there.
                if (signup.nameValue.isEmpty()) {
                    signup.nameInput.setError(signup.getString(R.string.re));
                    return;
                }
                if (signup.emailValue.isEmpty()) {
                    signup.emailInput.setError(signup.getString(R.string.ea));
                    return;
                }
                if (signup.passwordValue.isEmpty()) {
                    signup.passwordInput.setError(signup.getString(R.string.as));
                    return;
                }
                if (!signup.passwordValue.equals(signup.confirmValue)) {
                    signup.confirmPasswordInput.setError(signup.getString(R.string.asda));
                    return;
                }
                // Inputs and the button are disabled and the progress bar shown while the request
                // runs; nothing in this method enables them again.
                signup.progressBar.setVisibility(View.VISIBLE);
                signup.nameInput.setEnabled(false);
                signup.emailInput.setEnabled(false);
                signup.passwordInput.setEnabled(false);
                signup.confirmPasswordInput.setEnabled(false);
                signup.signupButton.setEnabled(false);
                FirebaseAuth firebaseAuth = signup.auth;
                String email = signup.emailValue;
                String password = signup.passwordValue;
                // Dereferences auth, so a null instance fails here before the request is made.
                firebaseAuth.getClass();
                Task<AuthResult> signUpTask = firebaseAuth.createUserWithEmailAndPassword(email, password);
                MultiCallback multiCallback = new MultiCallback(3, signup);
                signUpTask.getClass();
                // Success is delivered on the main thread; the failure listener is registered
                // without an explicit executor.
                signUpTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, multiCallback);
                signUpTask.addOnFailureListener(new app.settings.ui.MultiCallback(2, signup));
                return;
            case 7:
                DataBase dataBase = (DataBase) this.activity;
                // Converts the picked 24-hour time to 12-hour text: hour 0 becomes 12 AM, 12 stays
                // 12 PM and 14 becomes 2 PM. Minutes under 10 get a leading 0, so 14:05 shows as
                // 2:05 PM.
                int currentHour = dataBase.clockPicker.getCurrentHour();
                int minute = dataBase.clockPicker.getCurrentMinute().intValue();
                TextView textView = dataBase.alarm;
                ThemedActivity themedActivity = dataBase.helper;
                themedActivity.getClass();
                String amPm = "AM";
                if (currentHour > 12) {
                    currentHour -= 12;
                    amPm = "PM";
                } else if (currentHour == 0) {
                    currentHour += 12;
                } else if (currentHour == 12) {
                    amPm = "PM";
                }
                StringBuilder sb = minute < 10 ? new StringBuilder("0") : new StringBuilder("");
                sb.append(minute);
                String minutes = sb.toString();
                textView.setText(currentHour + ":" + minutes + " " + amPm);
                // Once the text is set, the picker and its set button are hidden and the scroll
                // view is shown again.
                dataBase.clockPicker.setVisibility(View.GONE);
                dataBase.set.setVisibility(View.GONE);
                dataBase.scrollView.setVisibility(View.VISIBLE);
                return;
            // Any mode other than 0 to 7 ends up here.
            default:
                Heater heater = (Heater) this.activity;
                heater.onBackPressed();
                return;
        }
    }
}
