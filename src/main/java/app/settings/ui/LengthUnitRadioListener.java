/*
 * On each change it reads the munit and funit buttons from the Settings instance and ignores
 * checkedId. The checked button gets the highlight and the other one goes back to the plain
 * background.
 */
package app.settings.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;

/**
 * Highlights the checked button of the first pair and resets the other one.
 */
public final class LengthUnitRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final Settings settings;

    public LengthUnitRadioListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Settings settings = this.settings;
        // munitButton is checked first; if neither button is checked, for example after the group
        // is cleared, no background changes.
        if (settings.munitButton.isChecked()) {
            Language language = settings.language;
            RadioButton button = settings.munitButton;
            // getClass() only forces a null check on settings.language; highlightButton is static
            // and does not use the instance.
            language.getClass();
            Language.highlightButton(button);
            button = settings.funitButton;
            // Puts the unchecked partner back on the backcolor drawable so that only one button in
            // the pair looks selected.
            button.setBackgroundResource(R.drawable.backcolor);
        } else if (settings.funitButton.isChecked()) {
            Language language = settings.language;
            RadioButton button = settings.funitButton;
            language.getClass();
            Language.highlightButton(button);
            button = settings.munitButton;
            button.setBackgroundResource(R.drawable.backcolor);
        }
    }
}
