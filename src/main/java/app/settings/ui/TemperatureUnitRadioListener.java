/*
 * Handles the Celsius and Fahrenheit pair on the Settings screen and reads the buttons' own
 * checked state instead of checkedId. The checked button gets the highlight and the other is put
 * back on the plain background.
 */
package app.settings.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;

/**
 * Highlights the checked button of the second pair and resets the other one.
 */
public final class TemperatureUnitRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final Settings settings;

    public TemperatureUnitRadioListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Settings settings = this.settings;
        // Celsius is checked first; if neither button is checked, both keep their current
        // backgrounds.
        if (settings.celsiusButton.isChecked()) {
            Language language = settings.language;
            RadioButton button = settings.celsiusButton;
            // getClass() only forces a null check on settings.language, since highlightButton is
            // called statically.
            language.getClass();
            Language.highlightButton(button);
            button = settings.fahrenheitButton;
            button.setBackgroundResource(R.drawable.backcolor);
        } else if (settings.fahrenheitButton.isChecked()) {
            Language language = settings.language;
            RadioButton button = settings.fahrenheitButton;
            language.getClass();
            Language.highlightButton(button);
            button = settings.celsiusButton;
            // Resets the unchecked partner to backcolor so that only one button in the pair looks
            // selected.
            button.setBackgroundResource(R.drawable.backcolor);
        }
    }
}
