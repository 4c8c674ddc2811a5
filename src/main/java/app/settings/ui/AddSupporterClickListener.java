package app.settings.ui;

import android.content.Intent;
import android.view.View;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.SupportList;

/**
 * The add button of SupportList: a name is saved only while a donation has unlocked the fields
 * ("showEditTextsinSupportList" is 1); otherwise the button leads to Support.
 */
public final class AddSupporterClickListener implements View.OnClickListener {

    public final SupportList supportList;
    public final Intent intentSupport;

    public AddSupporterClickListener(SupportList supportList, Intent intentSupport) {
        this.supportList = supportList;
        this.intentSupport = intentSupport;
    }

    @Override
    public final void onClick(View view) {
        SupportList supportList = this.supportList;
        // Any value other than exactly 1, including a missing key that gives
        // SupportList.defaultValue, leads to Support.
        if (supportList.preferences.getInt("showEditTextsinSupportList", SupportList.defaultValue) != 1) {
            supportList.startActivity(intentSupport);
            return;
        }
        // Trimming makes a name of only spaces count as empty. country may be empty.
        String name = supportList.supporterNameField.getText().toString().trim();
        String country = supportList.countryField.getText().toString().trim();
        if (name.isEmpty()) {
            supportList.supporterNameField.setError(supportList.getString(R.string.supname));
            return;
        }
        // The progress bar is shown only after the name check passes, just before the save.
        supportList.progressBar.setVisibility(View.VISIBLE);
        supportList.saveDonator(name, country);
    }
}
