/*
 * One click handler shared by several screens. The kind code picks the action, and the target is
 * cast to the class that action needs. Each kind must therefore be paired with a target of the
 * matching type, or the cast throws ClassCastException. Kinds 0, 2, 3 and 5 call a method on a
 * Waterpump, Solar_Result, Language or VoltageDrop. Kind 4 reveals the DataBase search field. Any
 * other kind, 1 included, calls adjustCounter("+") on a Heater.
 */
package app.ui2;

import android.util.Log;
import android.view.View;

import com.brareno.electricityinverter.Pump.Waterpump;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Result;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;
import com.brareno.electricityinverter.VoltageDrop;
import com.brareno.electricityinverter.heater.Heater;

public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((Waterpump) this.target).onBackPressed();
                break;
            case 2:
                ((Solar_Result) this.target).openVoltageDrop();
                break;
            case 3:
                ((Language) this.target).sendFeedbackEmail();
                break;
            case 4: {
                // Calls showKeyboard, makes the search field visible and focused, then calls
                // showKeyboard a second time once the field holds focus.
                DataBase dataBase = (DataBase) this.target;
                new Settings();
                Settings.showKeyboard(dataBase);
                dataBase.searchField.setVisibility(View.VISIBLE);
                dataBase.searchField.requestFocus();
                Settings.showKeyboard(dataBase);
                break;
            }
            case 5: {
                VoltageDrop voltageDrop = (VoltageDrop) this.target;
                // The dialog body joins three string resources with newlines, and the info string
                // is passed as the second argument.
                voltageDrop.showInfoDialog(voltageDrop.getString(R.string.Voltageinfo2) + "\n" + voltageDrop.getString(R.string.voinfo2) + "\n"
                        + voltageDrop.getString(R.string.voinfo3), voltageDrop.getString(R.string.info));
                break;
            }
            default:
                ((Heater) this.target).adjustCounter("+");

        }

    }
}
