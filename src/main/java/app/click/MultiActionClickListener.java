/*
 * Dispatches clicks for several activities through one listener: action picks a private handler,
 * and each handler casts host to the activity it expects. The handlers open the solar panel screen
 * after ad steps and preference writes, show info dialogs, toggle the sound icon and play a clip,
 * or reload a notebook list.
 */
package app.click;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.Pump.Waterpump;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Requirments;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.JalnoNia.JalnoNia;
import com.brareno.electricityinverter.SollarPanelConnect;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.brareno.electricityinverter.heater.Heater;
import dialog.DialogHelper;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Cast per handler, so it must match the activity that the chosen action's handler expects.
     */
    public final AppCompatActivity host;
    public final int action;

    public MultiActionClickListener(AppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Actions 0 to 5 map to the handlers in order; any other value shows the heater info.
        switch (action) {
            case 0:
                handleSolarPanelHomeClick();
                return;
            case 1:
                handleWaterPumpInfoClick();
                return;
            case 2:
                handleSolarRequirementInfoClick();
                return;
            case 3:
                handleSoundToggleClick();
                return;
            case 4:
                handleReloadClick();
                return;
            case 5:
                handleSpaceInfoClick();
                return;
            default:
                handleHeaterInfoClick();
        }
    }

    private void handleSolarPanelHomeClick() {
        Main main = (Main) host;

        main.initializeAds(main, main.adValue);
        main.showInterstitialAd(main, main);

        // SolarConnect = 2 is read back by SolarInfoClickListener on the panel screen to choose
        // the three-part info text.
        main.preferenceSaver.saveInt(2, main, "SolarConnect");
        main.preferenceSaver.saveInt(0, main, "pwmOrMppt");
        main.preferenceSaver.saveInt(0, main, "solarNokey");

        // The preferences are written before the screen opens, so the new activity reads the
        // values set here.
        main.openActivityWithProgress(SollarPanelConnect.class, main.progressBar);
    }

    private void handleWaterPumpInfoClick() {
        Waterpump activity = (Waterpump) host;
        String title = activity.getString(R.string.info);
        String message = activity.getString(R.string.tem);

        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showMessage(activity, message, title);
    }

    private void handleSolarRequirementInfoClick() {
        Solar_Requirments activity = (Solar_Requirments) host;
        activity.showMessageDialog(activity.getString(R.string.qinfo18), activity.getString(R.string.info));
    }

    private void handleSoundToggleClick() {
        Settings settings = (Settings) host;
        // Looks the switch up again on each click and stores it in the activity field.
        settings.soundSwitch = settings.findViewById(R.id.sound);

        if (settings.soundSwitch.isChecked()) {
            MediaPlayer player;
            settings.soundSwitch.setButtonDrawable(R.drawable.ic_baseline_volume_up_24);
            // The player is created only when the switch is on, so turning it off changes only the
            // icon.
            player = MediaPlayer.create(settings, R.raw.a);
            // Frees the player once the clip ends, so each click's player is released after it
            // plays through.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } else {
            settings.soundSwitch.setButtonDrawable(R.drawable.ic_baseline_volume_off_24);
        }
    }

    private void handleReloadClick() {
        JalnoNia noteBook = (JalnoNia) host;
        // The list reload runs first; then tweets is cleared and the new-data button is hidden.
        noteBook.loadAll();
        noteBook.tweets.clear();
        noteBook.newDataButton.setVisibility(View.GONE);
    }

    private void handleSpaceInfoClick() {
        Context context = (SpaceCalculatuor) host;

        // The two strings are joined with a newline into one dialog message.
        String info = context.getString(R.string.arrs) + "\n" + context.getString(R.string.info2);
        String title = context.getString(R.string.info);

        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showMessage(context, info, title);
    }

    private void handleHeaterInfoClick() {
        Context context = (Heater) host;

        StringBuilder message = new StringBuilder();
        // The two strings are joined with no separator between them.
        message.append(context.getString(R.string.po)).append(context.getString(R.string.po2));

        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showMessage(context, message.toString(), context.getString(R.string.info));
    }
}
