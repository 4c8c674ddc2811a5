/*
 * Keeps the look of voltage radio buttons in step with the checked one, for the SollarPanelConnect
 * screen in mode 0 or the VoltageDrop screen in any other mode. On each change it tests the host's
 * buttons in a fixed order. It gives the first checked one a highlight background and passes the
 * others to Language.resetButtonBackgrounds. The checked id argument is not used, because the
 * state is read back from the buttons themselves. The held Language instance is not needed for the
 * reset, which is a static call.
 */
package app.click;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.SollarPanelConnect;
import com.brareno.electricityinverter.VoltageDrop;

public final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity host;
    public final Language language;

    public RadioSelectionListener(AppCompatActivity host, Language language, int mode) {
        this.mode = mode;
        this.host = host;
        this.language = language;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The host must be the activity type that matches the mode, or the cast throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                SollarPanelConnect panel = (SollarPanelConnect) this.host;
                Language language = this.language;
                panel.getClass();
                // Any exception in the restyling is swallowed, leaving the backgrounds as they
                // were at that point.
                try {
                    // The buttons are tested in the order v2, v6, 12, 24, 48, and each branch
                    // highlights one and lists the remaining four for reset. If none is checked,
                    // no background changes.
                    if (panel.v2Radio.isChecked()) {
                        panel.v2Radio.setBackgroundResource(R.drawable.test);
                        RadioButton[] radioButtonArr = {panel.v6Radio, panel.solarVoltage12Radio, panel.solarVoltage24Radio, panel.solarVoltage48Radio};
                        language.getClass();
                        Language.resetButtonBackgrounds(radioButtonArr);
                    } else if (panel.v6Radio.isChecked()) {
                        panel.v6Radio.setBackgroundResource(R.drawable.test);
                        RadioButton[] radioButtonArr = {panel.v2Radio, panel.solarVoltage12Radio, panel.solarVoltage24Radio, panel.solarVoltage48Radio};
                        language.getClass();
                        Language.resetButtonBackgrounds(radioButtonArr);
                    } else if (panel.solarVoltage12Radio.isChecked()) {
                        panel.solarVoltage12Radio.setBackgroundResource(R.drawable.test);
                        RadioButton[] radioButtonArr = {panel.v2Radio, panel.v6Radio, panel.solarVoltage24Radio, panel.solarVoltage48Radio};
                        language.getClass();
                        Language.resetButtonBackgrounds(radioButtonArr);
                    } else if (panel.solarVoltage24Radio.isChecked()) {
                        panel.solarVoltage24Radio.setBackgroundResource(R.drawable.test);
                        RadioButton[] radioButtonArr = {panel.v2Radio, panel.v6Radio, panel.solarVoltage12Radio, panel.solarVoltage48Radio};
                        language.getClass();
                        Language.resetButtonBackgrounds(radioButtonArr);
                    } else if (panel.solarVoltage48Radio.isChecked()) {
                        panel.solarVoltage48Radio.setBackgroundResource(R.drawable.test);
                        RadioButton[] radioButtonArr = {panel.v2Radio, panel.v6Radio, panel.solarVoltage12Radio, panel.solarVoltage24Radio};
                        language.getClass();
                        Language.resetButtonBackgrounds(radioButtonArr);
                    }
                } catch (Exception ignored) {

                }
                break;
            default:
                VoltageDrop voltageDrop = (VoltageDrop) this.host;
                Language language2 = this.language;

                // The same pattern applies to the VoltageDrop buttons, tested in the order 12 V,
                // 24 V, 48 V, then the custom voltage option, with the other three reset each
                // time.
                if (voltageDrop.radio12V.isChecked()) {
                    voltageDrop.radio12V.setBackgroundResource(R.drawable.test);
                    RadioButton[] radioButtonArr = {voltageDrop.radio24V, voltageDrop.radio48V, voltageDrop.radioVoltageChose};
                    language2.getClass();
                    Language.resetButtonBackgrounds(radioButtonArr);
                } else if (voltageDrop.radio24V.isChecked()) {
                    voltageDrop.radio24V.setBackgroundResource(R.drawable.test);
                    RadioButton[] radioButtonArr = {voltageDrop.radio12V, voltageDrop.radio48V, voltageDrop.radioVoltageChose};
                    language2.getClass();
                    Language.resetButtonBackgrounds(radioButtonArr);
                } else if (voltageDrop.radio48V.isChecked()) {
                    voltageDrop.radio48V.setBackgroundResource(R.drawable.test);
                    RadioButton[] radioButtonArr = {voltageDrop.radio24V, voltageDrop.radio12V, voltageDrop.radioVoltageChose};
                    language2.getClass();
                    Language.resetButtonBackgrounds(radioButtonArr);
                } else if (voltageDrop.radioVoltageChose.isChecked()) {
                    // Unlike the fixed voltages, the custom option gets its own checked background
                    // instead of the shared test drawable.
                    voltageDrop.radioVoltageChose.setBackgroundResource(R.drawable.ic_baseline_trending_flat_24);
                    RadioButton[] radioButtonArr = {voltageDrop.radio24V, voltageDrop.radio48V, voltageDrop.radio12V};
                    language2.getClass();
                    Language.resetButtonBackgrounds(radioButtonArr);
                }
                break;
        }
    }
}
