/*
 * Handles two buttons on the SollarPanelConnect screen, chosen by the mode given at construction.
 * Mode 0 joins several string resources into one info text and shows it through the screen's
 * showInfoDialog. Any other mode builds a plain-text summary of the values currently displayed on
 * that screen and hands it to the system share chooser. The summary copies the text of the
 * screen's result views exactly as shown, without parsing or checking it.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.SollarPanelConnect;

public final class InfoShareClickListener implements View.OnClickListener {
    public final int mode;
    public final SollarPanelConnect connect;

    public InfoShareClickListener(SollarPanelConnect connect, int mode) {
        this.mode = mode;
        this.connect = connect;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SollarPanelConnect panel = this.connect;
                // The six resources are joined with no separator, so any spacing or line breaks
                // must come from the strings themselves.
                String infoText = panel.getString(R.string.f3info) + panel.getString(R.string.f4info) + panel.getString(R.string.f5info) + panel.getString(R.string.f6info) + panel.getString(R.string.f7info) + panel.getString(R.string.calculation_of_solar_energy_requirements);
                panel.showInfoDialog(infoText, panel.getString(R.string.info));
                break;
            default:
                SollarPanelConnect panel2 = this.connect;
                panel2.getClass();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Each entry is written as label, colon, displayed value, space and unit, then a
                // line of dashes between newlines. For example, a panel count of 10 becomes the
                // number-of-panels label, ": 10 ", the unit string, and the dashed line.
                java.lang.StringBuilder sb = new java.lang.StringBuilder();
                sb.append(panel2.getString(R.string.number_of_solar_panels2));
                sb.append(": ");
                sb.append(panel2.panelNumberValue.getText().toString());
                sb.append(" ");
                sb.append(panel2.getString(R.string.unit_s));
                sb.append("\n-------\n");
                sb.append(panel2.getString(R.string.cxv));
                sb.append(": ");
                sb.append(panel2.powerValue.getText().toString());
                sb.append(" ");
                sb.append(panel2.getString(R.string.watt));
                sb.append("\n-------\n");
                sb.append(panel2.getString(R.string.rowsno));
                sb.append(": ");
                sb.append(panel2.rowsNumberValue.getText().toString());
                sb.append(" ");
                sb.append(panel2.getString(R.string.rows));
                sb.append("\n-------\n");
                sb.append(panel2.getString(R.string.perrow));
                sb.append(": ");
                sb.append(panel2.panelsPerStringValue.getText().toString());
                sb.append(" ");
                sb.append(panel2.getString(R.string.unit_s));
                sb.append("\n-------\n");
                sb.append(panel2.getString(R.string.tota_voltag));
                sb.append(": ");
                sb.append(panel2.panelVoltageValue.getText().toString());
                sb.append(" ");
                sb.append(panel2.getString(R.string.voltss));
                // The last entry gets two extra blank lines to set the credit and store text apart
                // from the values.
                sb.append("\n-------\n\n\n");
                sb.append(panel2.getString(R.string.by));
                sb.append("\n-------\n");
                sb.append(panel2.getString(R.string.googleplay));
                String shareText = sb.toString();
                intent.putExtra(Intent.EXTRA_SUBJECT, panel2.getString(R.string.solarapp));
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // Wrapping the intent in a chooser lets the user pick the receiving app on each
                // share.
                panel2.startActivity(Intent.createChooser(intent, "Share via"));
                break;
        }
    }
}
