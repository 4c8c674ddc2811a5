/*
 * One click handler that serves two purposes, chosen by kind. Kind 0 shares the solar calculation
 * as plain text through an app chooser, built from Bundle values and the screen's text fields. Any
 * other kind stores the don't-show-again checkbox state in preferences as 2 or 1. target, data and
 * extra are cast differently for each kind, so the constructor arguments must match the kind
 * given: a Solar_Result, Bundle and TextView for 0, and a CheckBox, SharedPreferences.Editor and
 * key string otherwise.
 */
package app.solar.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Result;

public final class ResultClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;
    public final Object data;
    public final Object extra;

    public ResultClickListener(KeyEvent.Callback target, Object data, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                Solar_Result ui = (Solar_Result) this.target;
                Bundle data = (Bundle) this.data;
                TextView balancerNo = (TextView) this.extra;

                // Panel count and inverter size are also saved on the screen. A missing key gives
                // 0, and doubles are cut toward zero, so 12.7 becomes 12.
                ui.solarPanelCount = data.getInt("sollarPannelKey", 0);
                int voltage = (int) data.getDouble("inverterVoltageKey", 0.0D);
                int batteryAmp = (int) data.getDouble("batteryAmpKey", 0.0D);
                ui.inverterSize = (int) data.getDouble("inverterSizeKey", 0.0D);
                // ACTION_SEND with a text/plain type lets any app that accepts plain text receive
                // the result.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                String measure = ui.getString(R.string.watt);
                // Each entry reads label, colon, value and unit, followed by a dashed separator.
                // Panel count and inverter size both use the watt unit string. Battery count and
                // charge controller come from the screen's text views, and the balancer count
                // comes from the extra view.
                String shareBody =
                        ui.getString(R.string.solar_panel_no) + ": " + ui.solarPanelCount + " " + measure + "\n-------\n" +
                                ui.getString(R.string.required_voltage) + ": " + voltage + " " + ui.getString(R.string.voltss) + "\n-------\n" +
                                ui.getString(R.string.solar_power_inverter) + ": " + ui.inverterSize + " " + measure + "\n-------\n" +
                                ui.getString(R.string.batteries_size) + ": " + batteryAmp + " " + ui.getString(R.string.ampere) + "\n-------\n" +
                                ui.getString(R.string.batteries_number) + ": " + ui.batteryNoText.getText().toString() + " " + ui.getString(R.string.unit_s) + "\n-------\n" +
                                ui.getString(R.string.balancer) + ": " + balancerNo.getText().toString() + " " + ui.getString(R.string.unit_s) + "\n-------\n" +
                                ui.getString(R.string.charge_controller) + ": " + ui.chargerText.getText().toString() + " " + ui.getString(R.string.ampere) + "\n-------\n\n\n" +
                                ui.getString(R.string.by) + "\n-------\n" +
                                ui.getString(R.string.googleplay);


                i.putExtra(Intent.EXTRA_SUBJECT, ui.getString(R.string.solarapp));
                i.putExtra(Intent.EXTRA_TEXT, shareBody);
                // A chooser makes the user pick a target app on every share instead of using a
                // remembered default.
                ui.startActivity(Intent.createChooser(i, "Share via"));
                break;
            }
            default: {
                CheckBox dntShowAgainCheckBox = (CheckBox) this.target;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.data;
                String pref = (String) this.extra;
                // Stores 2 when the box is checked and 1 when it is not, so an unchecked box saves
                // 1. apply() writes in the background without blocking the click.
                editor.putInt(pref, dntShowAgainCheckBox.isChecked() ? 2 : 1);
                editor.apply();
                break;
            }
        }
    }
}
