package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SollarPanelConnectTest {

    /** Opens the screen as its callers leave the preferences (SolarConnect 1 panels, 2 batteries), past its intro dialog. */
    private static SollarPanelConnect open(int solarConnect, Intent intent) {
        // pwmOrMppt is set to 0 so the screen opens on the PWM form. The MPPT form appears only
        // after invertercheckbox is clicked.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("SolarConnect", solarConnect).putInt("pwmOrMppt", 0).commit();
        SollarPanelConnect panel = Robolectric.buildActivity(SollarPanelConnect.class, intent != null ? intent
                : new Intent(RuntimeEnvironment.getApplication(), SollarPanelConnect.class)).setup().get();
        // The intro dialog comes from queued work, so the looper must run first or there is no
        // dialog to dismiss.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        return panel;
    }

    private static void type(SollarPanelConnect panel, int id, String text) {
        ((EditText) panel.findViewById(id)).setText(text);
    }

    private static void click(SollarPanelConnect panel, int id) {
        panel.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Row 1 of voltagespin is 24 V and row 2 is 48 V. The selection callback is posted, so the
     * looper is run afterwards.
     */
    private static void systemVoltage(SollarPanelConnect panel, int row) {
        ((Spinner) panel.findViewById(R.id.voltagespin)).setSelection(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the visible views depth first and joins each TextView's text with "|", with newlines
     * turned into spaces, so a whole layout can be compared as one string.
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText().toString().replace('\n', ' ')).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The drawn rows (label and watts or volts), when the drawing shows. */
    private static String rows(SollarPanelConnect panel) {
        // Returns "hidden" when scrol is not shown, which keeps a refused count apart from an
        // empty drawing.
        return panel.findViewById(R.id.scrol).getVisibility() == View.VISIBLE ? texts(panel.findViewById(R.id.lin_layout)) : "hidden";
    }

    @Test
    public void panelsInSeriesReachTheSystemVoltageAndTheStringsGoInParallel() {
        SollarPanelConnect panel = open(1, null);
        // four 250 W panels of 12 V on 24 V: two strings of two, the header row is the controller
        type(panel, R.id.pannlesNumber, "4");
        type(panel, R.id.wattField, "250");
        systemVoltage(panel, 1);
        click(panel, R.id.SoalrResult);
        // 24 / 12 = 2 panels per string, and 4 / 2 = 2 strings, plus the controller header row.
        // The watts add up row by row: 2 x 250 = 500, then 1000.
        assertEquals(3, panel.panelRowsTable.getChildCount());
        assertEquals("Row 1|500 W|Row 2|1000 W|", rows(panel));
        // on 48 V the four make one string
        systemVoltage(panel, 2);
        click(panel, R.id.SoalrResult);
        assertEquals("Row 1|1000 W|", rows(panel));
    }

    @Test
    public void mpptSplitsTheArrayIntoStringsWithinTheControllersVoltages() {
        SollarPanelConnect panel = open(1, null);
        // on Wi-Fi, with no mobile radio
        ConnectivityManager network = panel.getSystemService(ConnectivityManager.class);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(panel, R.id.invertercheckbox);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.mpptLayout2).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.normalLayout).getVisibility());
        // 150 V / 60 V / 3000 W at 80 %: 2400 W of 300 W, 18 V panels = 8 panels; 150 / 1.2 / 18 allows 6 in series: 2 strings of 4
        type(panel, R.id.mpptmaxVoltage, "150");
        type(panel, R.id.mpptminVoltage, "60");
        type(panel, R.id.mpptwattage, "3000");
        type(panel, R.id.PannelWattageText, "300");
        type(panel, R.id.PannelvoltageText, "18");
        click(panel, R.id.SoalrResult);
        assertEquals("Number of solar panels|8|Panels per string|4|Number of strings|2|String voltage|72.0|Total power|2400|",
                texts(panel.findViewById(R.id.result)));
        // There is one row per string, and it shows the string voltage with the running watts: 4 x
        // 300 = 1200, then 2400.
        assertEquals("72.0 V 1200 W|72.0 V 2400 W|", texts(panel.panelNumberTable2));
        click(panel, R.id.share3);
        // The share goes through a chooser, so the text sits in the EXTRA_TEXT of the wrapped
        // EXTRA_INTENT.
        String shared = shadowOf(panel).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith(panel.getString(R.string.number_of_solar_panels2) + ": 8 "));

        // Min: one string just long enough for the minimum voltage, 60 / 18 -> 4
        click(panel, R.id.show);
        // show reveals the mode choice and min selects the minimum: 60 / 18 = 3.33 is rounded up
        // to 4 panels in a single string, giving 4 x 300 = 1200 W.
        click(panel, R.id.min);
        click(panel, R.id.SoalrResult);
        assertEquals("Number of solar panels|4|Panels per string|4|Number of strings|1|String voltage|72.0|Total power|1200|",
                texts(panel.findViewById(R.id.result)));

        // back to PWM: the panel form again, the MPPT results cleared
        click(panel, R.id.invertercheckbox2);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.normalLayout).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.mpptLayout2).getVisibility());
        assertEquals(0, panel.panelNumberTable2.getChildCount());
    }

    @Test
    public void batteriesInSeriesMakeTheSystemVoltageOrTheCountIsRefused() {
        // Main's battery card opens the screen with SolarConnect 2
        SollarPanelConnect panel = open(2, null);
        assertEquals(panel.getString(R.string.batteryTitle), ((TextView) panel.findViewById(R.id.textView11)).getText().toString());
        type(panel, R.id.pannlesNumber, "4");
        systemVoltage(panel, 2);
        // four 12 V batteries on 48 V: one row of four; the header row carries the system voltage
        click(panel, R.id.SoalrResult);
        // 48 / 12 = 4 batteries in series, so all four make one row. Row 0 is the header.
        assertEquals("Row 0|48 V|Row 1|48 V|", rows(panel));
        // four 24 V batteries: two rows of two
        click(panel, R.id.solarVoltage24);
        click(panel, R.id.SoalrResult);
        // 48 / 24 = 2 batteries per row, so four batteries make two rows.
        assertEquals("Row 0|48 V|Row 1|48 V|Row 2|48 V|", rows(panel));
        // four 6 V batteries cannot make 48 V
        click(panel, R.id.v6);
        click(panel, R.id.SoalrResult);
        // 48 / 6 = 8 batteries per row would be needed, and 4 cannot fill a row, so nothing is
        // drawn and the refusal dialog opens.
        assertEquals("hidden", rows(panel));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(panel.getString(R.string.batterymsg) + "\n" + panel.getString(R.string.batterymsg48of6VOlt),
                ((TextView) refused.findViewById(R.id.dialogText)).getText().toString());
    }

    @Test
    public void theBatteryCountFollowsTheCapacityRoundedUpToWholeRows() {
        // as the requirements result opens it: 8 batteries of 100 Ah for a 24 V inverter, 9600 Wh
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SollarPanelConnect.class)
                .putExtra("Batterykey", 8).putExtra("VoltageKey", 24).putExtra("solarNokey", 0)
                .putExtra("batteryAmp", 100).putExtra("totalWattofAllBatteries", 9600);
        SollarPanelConnect panel = open(2, intent);
        Spinner system = panel.findViewById(R.id.voltagespin);
        // The VoltageKey of 24 preselects row 1 and locks the spinner, so the system voltage
        // cannot drift from the inverter's.
        assertEquals(1, system.getSelectedItemPosition());
        assertFalse(system.isEnabled());
        assertEquals("8", panel.panelsNumberField.getText().toString());
        // drawn on arrival at the extras' 24 V: eight 12 V batteries, two a row
        assertEquals("Row 0|24 V|Row 1|24 V|Row 2|24 V|Row 3|24 V|Row 4|24 V|", rows(panel));
        // 9600 Wh / 12 V / 300 Ah = 2.67 -> 3 -> 4, two 12 V batteries a row
        type(panel, R.id.ampField, "300");
        // 9600 / 12 / 300 = 2.67, which is rounded up to 3 and then to 4, the next whole row of
        // two.
        assertEquals("4", panel.panelsNumberField.getText().toString());
        // 6 V batteries of the given 100 Ah: 9600 / 6 / 100 = 16, four rows of four
        click(panel, R.id.v6);
        assertEquals("100", panel.batteryAmpField.getText().toString());
        // 9600 / 6 / 100 = 16 batteries, and 24 / 6 = 4 per row, giving four rows of four.
        assertEquals("16", panel.panelsNumberField.getText().toString());
        assertEquals("Row 0|24 V|Row 1|24 V|Row 2|24 V|Row 3|24 V|Row 4|24 V|", rows(panel));
    }

    @Test
    public void countsThatDoNotFitAndBadControllerValuesAreFlagged() {
        SollarPanelConnect panel = open(1, null);
        type(panel, R.id.wattField, "250");
        // three 12 V panels cannot make 48 V
        type(panel, R.id.pannlesNumber, "3");
        // 48 / 12 = 4 panels per string, which 3 panels cannot fill.
        systemVoltage(panel, 2);
        click(panel, R.id.SoalrResult);
        assertEquals("hidden", rows(panel));
        assertEquals(panel.getString(R.string.msg1) + "\n" + panel.getString(R.string.msg2),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogText)).getText().toString());
        // no panel count
        type(panel, R.id.pannlesNumber, "");
        click(panel, R.id.SoalrResult);
        assertEquals(panel.getString(R.string.solarnumber), panel.panelsNumberField.getError().toString());

        // MPPT: a minimum above the maximum, then an empty maximum
        click(panel, R.id.invertercheckbox);
        type(panel, R.id.mpptmaxVoltage, "50");
        type(panel, R.id.mpptminVoltage, "60");
        type(panel, R.id.mpptwattage, "1500");
        type(panel, R.id.PannelWattageText, "300");
        type(panel, R.id.PannelvoltageText, "18");
        click(panel, R.id.SoalrResult);
        // A minimum above the maximum is reset to "0" with the mnm error, and no result is shown.
        assertEquals("0", panel.mpptMinVoltageField.getText().toString());
        assertEquals(panel.getString(R.string.mnm), panel.mpptMinVoltageField.getError().toString());
        assertEquals(View.GONE, panel.findViewById(R.id.result).getVisibility());
        type(panel, R.id.mpptminVoltage, "20");
        type(panel, R.id.mpptmaxVoltage, "");
        // An empty maximum is reported twice, with a toast and with an error on the field.
        click(panel, R.id.SoalrResult);
        assertEquals(panel.getString(R.string.data), ShadowToast.getTextOfLatestToast());
        assertEquals(panel.getString(R.string.data), panel.mpptMaxVoltageField.getError().toString());
        assertEquals(View.GONE, panel.findViewById(R.id.result).getVisibility());
    }
}
