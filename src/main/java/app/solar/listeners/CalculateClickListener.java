/*
 * Reads the space-calculator form when its button is pressed, works out how many panel columns and
 * rows fit the area, and opens the result screen with the totals as intent extras. Each field is
 * parsed into a numeric field on the SpaceCalculatuor activity, and some fields are also saved as
 * integer preferences. Six required values are checked for zero. The unit preference then picks a
 * metric or imperial formula. A gate built from the "bought", "adValues" and "demo" preferences
 * and the network check decides whether the result screen starts or a toast, dialog or billing
 * flow is shown instead.
 */
package app.solar.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.SollarPanelConnect;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.brareno.electricityinverter.SpaceCalculation.Space_Design_Result;

import dialog.DialogHelper;

/**
 * Holds the activity whose views and fields it reads and writes, and the preferences used to pick
 * the unit for the formula.
 */
public final class CalculateClickListener implements View.OnClickListener {
    public final SpaceCalculatuor calculator;
    /**
     * Read only for the "length" unit at the start of the calculation; the gate later reads the
     * activity's own preferences field instead.
     */
    public final SharedPreferences preferences;

    public CalculateClickListener(SpaceCalculatuor calculator, SharedPreferences preferences) {
        this.calculator = calculator;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        SpaceCalculatuor spaceCalculatuor = this.calculator;
        SharedPreferences preferences = this.preferences;
        // Latitude keeps its previous value when the field is empty; every other numeric field is
        // reset to 0 so a cleared field cannot carry a stale number into the check below.
        // Text that is not a number, such as a lone "." or "1,5", stops with the "data" toast.
        try {
        if (spaceCalculatuor.latitudeValue.length() != 0) {
            // Latitude is parsed first, so a bad latitude stops the click before any size is
            // saved.
            spaceCalculatuor.lat = Double.parseDouble(spaceCalculatuor.latitudeValue.getText().toString());
        }
        if (spaceCalculatuor.areaLengthText.length() != 0) {
            spaceCalculatuor.lengthValue = Double.parseDouble(spaceCalculatuor.areaLengthText.getText().toString());
        } else {
            spaceCalculatuor.lengthValue = 0.0d;
        }
        if (spaceCalculatuor.areaWidthText.length() != 0) {
            spaceCalculatuor.widthValue = Double.parseDouble(spaceCalculatuor.areaWidthText.getText().toString());
        } else {
            spaceCalculatuor.widthValue = 0.0d;
        }
        if (spaceCalculatuor.panelLengthText.length() != 0) {
            spaceCalculatuor.panelLengthValue = Double.parseDouble(spaceCalculatuor.panelLengthText.getText().toString());
            // Stored truncated to an int, so 170.9 is saved as 170. The save happens before any
            // later field is parsed, so it stays saved even if a later field fails.
            spaceCalculatuor.preferenceWriter.putIntPreference((int) spaceCalculatuor.panelLengthValue, spaceCalculatuor, "lengthCm");
        } else {
            spaceCalculatuor.panelLengthValue = 0.0d;
        }
        // The area length is parsed a second time here only to save it; lengthValue was already
        // set above.
        if (spaceCalculatuor.areaLengthText.length() != 0) {
            double areaLength = Double.parseDouble(spaceCalculatuor.areaLengthText.getText().toString());
            spaceCalculatuor.preferenceWriter.putIntPreference((int) areaLength, spaceCalculatuor, "areaLenthvald");
        }
        if (spaceCalculatuor.areaWidthText.length() != 0) {
            double areaWidth = Double.parseDouble(spaceCalculatuor.areaWidthText.getText().toString());
            spaceCalculatuor.preferenceWriter.putIntPreference((int) areaWidth, spaceCalculatuor, "areaWidthhvald");
        }
        if (spaceCalculatuor.panelWidthText.length() != 0) {
            spaceCalculatuor.panelWidthValue = Double.parseDouble(spaceCalculatuor.panelWidthText.getText().toString());
            spaceCalculatuor.preferenceWriter.putIntPreference((int) spaceCalculatuor.panelWidthValue, spaceCalculatuor, "widthCm");
        } else {
            spaceCalculatuor.panelWidthValue = 0.0d;
        }
        // The efficiency slider's touch listener also writes its whole-number value into this
        // field.
        if (spaceCalculatuor.efficiencyText.length() != 0) {
            spaceCalculatuor.efficiencyValue = Double.parseDouble(spaceCalculatuor.efficiencyText.getText().toString());
        } else {
            spaceCalculatuor.efficiencyValue = 0.0d;
        }
        if (spaceCalculatuor.wattageText.length() != 0) {
            spaceCalculatuor.panelWattValue = Double.parseDouble(spaceCalculatuor.wattageText.getText().toString());
            spaceCalculatuor.preferenceWriter.putIntPreference((int) spaceCalculatuor.panelWattValue, spaceCalculatuor, "pannel_watt");
        } else {
            spaceCalculatuor.panelWattValue = 0.0d;
        }
        // Spacing and border may stay 0, because the zero check below leaves them out.
        if (spaceCalculatuor.panelSpacingText.length() != 0) {
            spaceCalculatuor.panelSpacingValue = Double.parseDouble(spaceCalculatuor.panelSpacingText.getText().toString());
        } else {
            spaceCalculatuor.panelSpacingValue = 0.0d;
        }
        if (spaceCalculatuor.borderSpaceText.length() != 0) {
            spaceCalculatuor.borderSpaceValue = Double.parseDouble(spaceCalculatuor.borderSpaceText.getText().toString());
        } else {
            spaceCalculatuor.borderSpaceValue = 0.0d;
        }
        } catch (NumberFormatException e) {
            Toast.makeText(spaceCalculatuor, spaceCalculatuor.getString(R.string.data), Toast.LENGTH_SHORT).show();
            return;
        }
        String str = "";
        // Each of the six required values must be non-zero to reach the calculation; any zero
        // falls through to the "data" toast at the end. Negative numbers pass this check, and the
        // floors below are clamped at 0.
        if ((spaceCalculatuor.lengthValue == 0.0d ? 1 : 0) == 0) {
            if ((spaceCalculatuor.widthValue == 0.0d ? 1 : 0) == 0) {
                if ((spaceCalculatuor.panelLengthValue == 0.0d ? 1 : 0) == 0) {
                    if ((spaceCalculatuor.panelWidthValue == 0.0d ? 1 : 0) == 0) {
                        if ((spaceCalculatuor.efficiencyValue == 0.0d ? 1 : 0) == 0) {
                            if ((spaceCalculatuor.panelWattValue == 0.0d ? 1 : 0) == 0) {
                                // Latitude enters the shadow-gap calculation only when the ground
                                // option is checked; otherwise it is forced to 0 below.
                                spaceCalculatuor.radioButton = spaceCalculatuor.findViewById(R.id.groundRadio);
                                // Unit 1 is metric, with the area in metres and panel sizes in
                                // centimetres. Any other value takes the imperial formulas, with
                                // the area in feet and panel sizes in inches.
                                int lengthUnit = preferences.getInt("length", 1);
                                double usableLength;
                                double usableWidth;
                                double panelLength;
                                double columnWidth;
                                double efficiency;
                                double watt;
                                double latitude;
                                if (spaceCalculatuor.radioButton.isChecked()) {
                                    if (lengthUnit == 1) {
                                        latitude = spaceCalculatuor.lat;
                                        // Border is removed from both sides, centimetres to metres
                                        double border = spaceCalculatuor.borderSpaceValue / 100.0d * 2.0d;
                                        usableLength = spaceCalculatuor.lengthValue - border;
                                        usableWidth = spaceCalculatuor.widthValue - border;
                                        panelLength = spaceCalculatuor.panelLengthValue;
                                        columnWidth = (spaceCalculatuor.panelWidthValue + spaceCalculatuor.panelSpacingValue) / 100.0d;
                                    } else {
                                        latitude = spaceCalculatuor.lat;
                                        // Border is removed from both sides, inches to feet
                                        double border = spaceCalculatuor.borderSpaceValue / 12.0d * 2.0d;
                                        usableLength = spaceCalculatuor.lengthValue - border;
                                        usableWidth = spaceCalculatuor.widthValue - border;
                                        panelLength = spaceCalculatuor.panelLengthValue;
                                        // Column width stays in inches here; the imperial formula
                                        // multiplies the area by 12 instead of dividing the panel
                                        // size.
                                        columnWidth = spaceCalculatuor.panelSpacingValue + spaceCalculatuor.panelWidthValue;
                                    }
                                    efficiency = spaceCalculatuor.efficiencyValue;
                                    watt = spaceCalculatuor.panelWattValue;
                                } else {
                                    // Same sizes as the ground case; only the latitude differs.
                                    if (lengthUnit == 1) {
                                        double border = spaceCalculatuor.borderSpaceValue / 100.0d * 2.0d;
                                        usableLength = spaceCalculatuor.lengthValue - border;
                                        usableWidth = spaceCalculatuor.widthValue - border;
                                        panelLength = spaceCalculatuor.panelLengthValue;
                                        columnWidth = (spaceCalculatuor.panelWidthValue + spaceCalculatuor.panelSpacingValue) / 100.0d;
                                    } else {
                                        double border = spaceCalculatuor.borderSpaceValue / 12.0d * 2.0d;
                                        usableLength = spaceCalculatuor.lengthValue - border;
                                        usableWidth = spaceCalculatuor.widthValue - border;
                                        panelLength = spaceCalculatuor.panelLengthValue;
                                        columnWidth = spaceCalculatuor.panelWidthValue + spaceCalculatuor.panelSpacingValue;
                                    }
                                    efficiency = spaceCalculatuor.efficiencyValue;
                                    watt = spaceCalculatuor.panelWattValue;
                                    // Without the ground option, the shadow gap is computed for
                                    // latitude 0.
                                    latitude = 0.0d;
                                }
                                // This unit is read again from the activity's preferences, which
                                // the gate below may replace with the default preferences.
                                // lengthUnit above came from the listener's own preferences.
                                int unit = spaceCalculatuor.preferences.getInt("length", 1);
                                SollarPanelConnect sollarPanelConnect = spaceCalculatuor.aVDiffrentPosition;
                                // Its value is used only by the gate that decides whether the
                                // result screen opens.
                                boolean isNetworkConnected = sollarPanelConnect.isNetworkConnected(spaceCalculatuor, spaceCalculatuor.cm, spaceCalculatuor.preferences);
                                Intent intent;

                                if (unit == 1) {
                                    // Columns that fit across the width: 10 m / 1.02 m gives floor
                                    // 9.8 = 9. A border wider than the area makes usableWidth negative, so
                                    // the result is clamped to 0.
                                    double arrayNo = Math.floor(usableWidth / columnWidth);
                                    if (arrayNo < 0) {
                                        arrayNo = 0.0d;
                                    }
                                    // The returned gap is added to panelLength before the
                                    // conversion to metres, so it is in the same unit as the panel
                                    // length.
                                    float shadowSpace = (float) spaceCalculatuor.calculateSpace(panelLength, latitude);
                                    // Each row takes the panel length plus its shadow gap, both in
                                    // cm and converted to metres. With panelLength = 170 and a gap of 80, 20
                                    // m / 2.5 m = 8 rows.
                                    double pannelsRow = Math.floor(usableLength / ((shadowSpace + panelLength) / 100.0d));
                                    if (pannelsRow < 0) {
                                        pannelsRow = 0.0d;
                                    }

                                    // With efficiency 20, watt 400, 8 rows and 9 columns: 0.2 ×
                                    // 400 × 72 = 5760 W. The loss-free total is 28800 W and the
                                    // panel count is 72.
                                    double WattageWithLoss = Math.floor(efficiency / 100.0d * watt * pannelsRow * arrayNo);

                                    double pannelsWattNoLoss = Math.floor(watt * pannelsRow * arrayNo);

                                    double pannelsNo = Math.floor(pannelsRow * arrayNo);
                                    // Each figure goes to the result screen as an intent extra
                                    // under these key names.
                                    intent = new Intent(spaceCalculatuor, Space_Design_Result.class);
                                    intent.putExtra("WattageWithLoss", WattageWithLoss);
                                    intent.putExtra("pannelsWattNoLoss", pannelsWattNoLoss);
                                    intent.putExtra("pannelsNo", pannelsNo);
                                    intent.putExtra("ArrayRows", pannelsRow);
                                    intent.putExtra("arrayNo", arrayNo);
                                    intent.putExtra("shadowSpace", shadowSpace);
                                    intent.putExtra("efficiency", efficiency);
                                    intent.putExtra("latitude", latitude);
                                    intent.putExtra("pannel_length", panelLength);
                                    // The counters are read after the result is built, so the gate
                                    // decides only whether the result is shown.
                                    spaceCalculatuor.demoCount = spaceCalculatuor.preferences.getInt("demo", 0);
                                    spaceCalculatuor.spaceIndex = spaceCalculatuor.preferences.getInt("bought", 0);
                                    int adValues = spaceCalculatuor.preferences.getInt("adValues", 0);
                                    // Takes the rewarded-ad path only when "bought" is not 1,
                                    // adValues is 0 and isNetworkConnected is false. A purchase or
                                    // a non-zero adValues always takes the else path.
                                    if ((spaceCalculatuor.spaceIndex != 1 && adValues == 0) ? !isNetworkConnected : false) {
                                        // With no rewarded ad available, a notice dialog is shown
                                        // and the result screen does not open.
                                        if (!new Main().hasRewardedAd(spaceCalculatuor)) {
                                            new DialogHelper().showNoticeDialog(spaceCalculatuor, spaceCalculatuor);
                                            return;
                                        }
                                        // Replaces the activity's preferences field with the
                                        // default shared preferences for later reads.
                                        spaceCalculatuor.preferences = PreferenceManager.getDefaultSharedPreferences(spaceCalculatuor);
                                        spaceCalculatuor.preferences.getInt("adValues", 0);
                                        // spaceIndex is already known not to be 1 here. So this
                                        // stops the click once demoCount reaches 15, shows the
                                        // combined message and starts billing.
                                        if (!(spaceCalculatuor.demoCount < 15 || spaceCalculatuor.spaceIndex == 1)) {
                                            String message = new StringBuilder().append(spaceCalculatuor.getString(R.string.tocon)).append(".").append(spaceCalculatuor.getString(R.string.srf)).append(" ").append(spaceCalculatuor.getString(R.string.wt)).toString();

                                            Toast makeText = Toast.makeText(spaceCalculatuor, message, 1);
                                            makeText.show();
                                            spaceCalculatuor.initBilling();
                                            return;
                                        }

                                        Support support = new Support();
                                        // Reaching here means a rewarded ad exists and fewer than
                                        // 15 demos were used. The count is lowered and the result
                                        // screen opens below.
                                        support.decrementRewardedAds(spaceCalculatuor);

                                    } else {
                                        spaceCalculatuor.preferences = PreferenceManager.getDefaultSharedPreferences(spaceCalculatuor);
                                        spaceCalculatuor.preferences.getInt("adValues", 0);
                                        // Opens the result when "bought" is 1 or demoCount is
                                        // under 15, for example 14. At 15 or more without a
                                        // purchase, billing starts instead.
                                        if (!(spaceCalculatuor.demoCount < 15 || spaceCalculatuor.spaceIndex == 1)) {
                                            String message2 = new StringBuilder().append(spaceCalculatuor.getString(R.string.tocon)).append(" ").append(spaceCalculatuor.getString(R.string.wt)).toString();
                                            Toast.makeText(spaceCalculatuor, message2, 1).show();
                                            spaceCalculatuor.initBilling();
                                            return;
                                        }

                                    }
                                }
                                else {
                                    // Imperial sizes: area in feet, panel sizes in inches
                                    double arrayNo = Math.floor(usableWidth * 12.0d / columnWidth);
                                    if(arrayNo<0)
                                        arrayNo=0;
                                    float shadowSpace = (float) spaceCalculatuor.calculateSpace(panelLength, latitude);
                                    // Rows use the same inch conversion: 50 ft × 12 = 600, and 600
                                    // / (65 + 35) gives 6 rows.
                                    double pannelsRow = Math.floor(usableLength * 12.0d / (shadowSpace + panelLength));
                                    if(pannelsRow<0)
                                        pannelsRow=0;
                                    double WattageWithLoss = Math.floor(efficiency / 100.0d * watt * pannelsRow * arrayNo);
                                    double pannelsWattNoLoss = Math.floor(watt * pannelsRow * arrayNo);
                                    double pannelsNo = Math.floor(pannelsRow * arrayNo);
                                    intent = new Intent(spaceCalculatuor,Space_Design_Result.class);
                                    intent.putExtra("WattageWithLoss",WattageWithLoss);
                                    intent.putExtra("pannelsWattNoLoss",pannelsWattNoLoss);
                                    intent.putExtra("pannelsNo",pannelsNo);
                                    intent.putExtra("ArrayRows",pannelsRow);
                                    intent.putExtra("arrayNo",arrayNo);
                                    intent.putExtra("shadowSpace",shadowSpace);
                                    intent.putExtra("efficiency",efficiency);
                                    intent.putExtra("latitude",latitude);
                                    intent.putExtra("pannel_length",panelLength);

                                    spaceCalculatuor.demoCount = spaceCalculatuor.preferences.getInt("demo", 0);
                                    spaceCalculatuor.spaceIndex = spaceCalculatuor.preferences.getInt("bought", 0);
                                    int adValues = spaceCalculatuor.preferences.getInt("adValues", 0);
                                    // Unlike the metric branch, there is no rewarded-ad path here.
                                    // Without a purchase, a non-zero adValues or a passing network
                                    // check, the "inter" toast ends the click.
                                    if ((spaceCalculatuor.spaceIndex == 1 || adValues != 0) || isNetworkConnected) {
                                        spaceCalculatuor.preferences = PreferenceManager.getDefaultSharedPreferences(spaceCalculatuor);
                                        spaceCalculatuor.preferences.getInt("adValues", 0);
                                        if (!(spaceCalculatuor.demoCount < 15 || spaceCalculatuor.spaceIndex == 1)) {
                                            String message = new StringBuilder().append(spaceCalculatuor.getString(R.string.tocon)).append(" ").append(spaceCalculatuor.getString(R.string.wt)).toString();
                                            Toast.makeText(spaceCalculatuor, message, 1).show();
                                            spaceCalculatuor.initBilling();
                                            return;
                                        }
                                    }else {
                                        Toast.makeText(spaceCalculatuor,spaceCalculatuor.getString(R.string.inter),Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                }

                                // Reached only when every gate above let the click through.
                                spaceCalculatuor.startActivity(intent);

                                return;
                            }
                        }
                    }
                }
            }
        }
        // str is empty, so the toast shows only the "data" message.
        Toast makeText2 = Toast.makeText(spaceCalculatuor, new StringBuilder().append(str).append(spaceCalculatuor.getString(R.string.data)).toString(), Toast.LENGTH_SHORT);
        makeText2.show();
    }
}
