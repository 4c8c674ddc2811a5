/*
 * Click listener that runs one of several screen actions, chosen by the integer type given at
 * construction. Each branch casts target to the activity class it expects, so type and target must
 * be created as a matching pair or the cast throws ClassCastException on click. Types 0 to 6 each
 * have their own branch, and every other value goes to the voltage drop info dialog. Each branch
 * returns as soon as its work is done, so one click runs only one action.
 */
package app.click;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.Pump.Waterpump;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.AdsActivity;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.brareno.electricityinverter.VoltageDrop;

public final class ActionClickHandler implements View.OnClickListener
{
    /**
     * Chooses the branch in onClick; it is read on every click, not at construction.
     */
    public final int type;
    /**
     * The activity the chosen branch acts on; it is stored as Object and cast inside each branch.
     */
    public final Object target;

    public ActionClickHandler(int type,Object target)
    {
        this.type=type;
        this.target=target;
    }
    @Override
    public void onClick(View view) {
        final Main main;
        final Intent linkIntent;
        final DataResultListener linkOpener;
        final Waterpump  waterpump;
        final AdsActivity adsActivity;
        final Settings settings;
        final DataBase dataBase;
        final SpaceCalculatuor  spaceCalculatuor;
        final VoltageDrop voltageDrop;
        switch (this.type)
        {
            case 0:{
                //open the voltage drop screen
                main = (Main) this.target;

                main.initializeAds( main, main.adValue);//check if ads remove bought or not

                main.showInterstitialAd(main,main);//show ads

                main.preferenceSaver.save(2,main,"SolarConnect");
                main.openActivityWithProgress(VoltageDrop.class,main.progressBar);//open voltage drop with the progress bar
                return;
            }
            case 1:{
                linkOpener = (DataResultListener) this.target;

                // The store link is fetched from Main at click time; ACTION_VIEW lets the system
                // pick the app, and startActivity throws ActivityNotFoundException if no app can
                // handle the URI.
                linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkOpener.main.fetchStoreLink()));
                linkOpener.main.startActivity(linkIntent);
                return;
            }
            case 2:{
                waterpump = (Waterpump) this.target;
                // Two info strings joined by a newline form the dialog body, shown under the
                // shared info title.
                String message = waterpump.getString(R.string.f1inf)+"\n"+waterpump.getString(R.string.f2inf);
                String title = waterpump.getString(R.string.info);
                dialog.DialogHelper.showMessage(waterpump, message, title);
                return;
            }
            case 3:{
                adsActivity =(AdsActivity) this.target;
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(adsActivity).edit();
                // Writes tool=1 to the default shared preferences; apply saves in the background,
                // so finishing the activity does not wait for the write.
                editor.putInt("tool", 1);
                editor.apply();

                adsActivity.finish();

                Intent intent = new Intent(adsActivity.getApplicationContext(), Main.class);
                // NEW_TASK together with CLEAR_TASK empties the existing task, so the restarted
                // Main becomes its only activity and back does not return to the ads screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                adsActivity.startActivity(intent);
                return;
            }
            case 4:{
                settings=(Settings) this.target;
                settings.onBackPressed();
                return;
            }
            case 5:
                dataBase =(DataBase) this.target;
                // Appends a space, the pl string and a trailing space to the current name, so a
                // name "Panel" becomes "Panel " + pl + " ", ready for more typing.
                dataBase.nameField.setText(new StringBuilder().append("").append(dataBase.nameField.getText().toString())
                        .append(" ").append(dataBase.getString(R.string.pl)).append(" ").toString());

                //move the cursor to the end of the text
                dataBase.nameField.setSelection(dataBase.nameField.getText().length());

                return;
            case 6:
                spaceCalculatuor =(SpaceCalculatuor) this.target;
                spaceCalculatuor.showInfoDialog(R.layout.imageonespace);
                return;
            // Any type outside 0 to 6 lands here and expects a VoltageDrop target.
            default:
                voltageDrop =(VoltageDrop) this.target;
                voltageDrop.showResultDialog(voltageDrop.getString(R.string.vinfo3),voltageDrop.getString(R.string.info));
                return;
        }
    }
}
