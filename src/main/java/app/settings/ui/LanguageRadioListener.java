/*
 * Passes every checked change in the radio group to Language.onLanguageSelected, along with the
 * Language instance and the checked id; it keeps no state of its own.
 */
package app.settings.ui;

import android.widget.RadioGroup;

import com.brareno.electricityinverter.Settings.Language;

public final class LanguageRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final Language language;

    public LanguageRadioListener(Language language) {
        this.language = language;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Language.onLanguageSelected(language, checkedId);
    }
}
