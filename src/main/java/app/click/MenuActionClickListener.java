/*
 * Dispatches menu and button clicks for several activities, chosen by action, casting host to the
 * activity type the branch expects. One branch opens the requirements screen after ad steps, and
 * one stores the chosen language and restarts on the main screen. Other branches open the support
 * list, show a wind info dialog, or go back from the heater screen.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Requirments;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.Settings.SupportList;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.brareno.electricityinverter.heater.Heater;
import dialog.DialogHelper;

public final class MenuActionClickListener implements View.OnClickListener {
    /**
     * Must be the activity type that the branch for action casts to, or the click throws
     * ClassCastException.
     */
    public final AppCompatActivity host;

    public final int action;

    public MenuActionClickListener(AppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Main main = (Main) this.host;
                // Ads are prepared and the interstitial is shown before the progress-backed
                // navigation starts.
                main.initializeAds(main, main.adValue);
                main.showInterstitialAd(main, main);
                main.openActivityWithProgress(Solar_Requirments.class, main.progressBar);
                return;
            case 1:
                Language language = (Language) host;

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(language);
                // The value read here is discarded.
                prefs.getInt("newKey", 0);
                // finish only asks for the activity to close, so its radio buttons can still be
                // read further down in this same call.
                language.finish();

                final int newKey = 1;
                Intent intent;
                // Always restarts from the main screen.
                if (newKey == 1) {
                    intent = new Intent(language.getApplicationContext(), Main.class);
                    // NEW_TASK with CLEAR_TASK removes the existing task, so Main becomes the root
                    // and back does not return to this language screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    intent = new Intent(language.getApplicationContext(), Settings.class);
                }
                language.startActivity(intent);

                // Stays -1 only while no language button is checked; that case returns below
                // without saving anything.
                int selectedValue = -1;

                // The first checked button in this chain wins; for example, with englishButton
                // checked the value saved is 2.
                if (language.arabicButton.isChecked())
                    selectedValue = 1;
                else if (language.englishButton.isChecked())
                    selectedValue = 2;
                else if (language.autoButton.isChecked()) {
                    selectedValue = 0;
                    // Auto is saved as 0 and returns at once, skipping the shared save call at the
                    // end.
                    language.saveLanguage(selectedValue);
                    return;
                } else if (language.afrikaansButton.isChecked())
                    selectedValue = 3;
                else if (language.bengaliButton.isChecked())
                    selectedValue = 4;
                else if (language.chineseButton.isChecked())
                    selectedValue = 5;
                else if (language.filipinoButton.isChecked())
                    selectedValue = 6;
                else if (language.frenchButton.isChecked())
                    selectedValue = 7;
                else if (language.germanButton.isChecked())
                    selectedValue = 8;
                else if (language.hindiButton.isChecked())
                    selectedValue = 9;
                else if (language.indonesianButton.isChecked())
                    selectedValue = 10;
                else if (language.persianButton.isChecked())
                    selectedValue = 11;
                else if (language.portugueseButton.isChecked())
                    selectedValue = 12;
                else if (language.russianButton.isChecked())
                    selectedValue = 13;
                else if (language.spanishButton.isChecked())
                    selectedValue = 14;
                else if (language.turkishButton.isChecked())
                    selectedValue = 15;
                else if (language.urduButton.isChecked())
                    selectedValue = 16;
                else if (language.italianButton.isChecked())
                    selectedValue = 17;
                else if (language.burmeseButton.isChecked())
                    selectedValue = 18;
                else if (language.ukrainianButton.isChecked())
                    selectedValue = 19;
                else if (language.romanianButton.isChecked())
                    selectedValue = 20;
                else if (language.greekButton.isChecked())
                    selectedValue = 21;
                else if (language.vietnameseButton.isChecked())
                    selectedValue = 22;
                else if (language.thaiButton.isChecked())
                    selectedValue = 23;
                else if (language.japaneseButton.isChecked())
                    selectedValue = 24;
                else if (language.hebrewButton.isChecked())
                    selectedValue = 25;
                else if (language.kurdishButton.isChecked())
                    selectedValue = 26;
                else if (language.koreanButton.isChecked())
                    selectedValue = 27;
                else if (language.dutchButton.isChecked())
                    selectedValue = 28;
                else return;

                language.saveLanguage(selectedValue);
                return;
            case 2:
                // Only the Context side of Support is needed to start SupportList.
                Context context = (Support) host;

                Intent intent1 = new Intent(context, SupportList.class);
                context.startActivity(intent1);
                return;
            case 3:
                SpaceCalculatuor spaceCalculatuor = (SpaceCalculatuor) this.host;
                String message = spaceCalculatuor.getString(R.string.wind);
                String title = spaceCalculatuor.getString(R.string.info);

                DialogHelper dialogHelper = new DialogHelper();
                // The wind string is the message and info is the title.
                dialogHelper.showMessage(spaceCalculatuor, message, title);

                return;
            default:
                // Every action other than 0 to 3 comes here, so host must then be a Heater.
                Heater heater = (Heater) host;
                heater.onBackPressed();

        }
    }
}
