/*
 * Fills the two spinners with string-array resources that are looked up by name when the app runs.
 * selectUnitArray maps a unit label to an array name and loads it into spinner 1 only.
 */
package app.ui;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.brareno.electricityinverter.R;

public final class SpinnerSetup {

    public static void populateSpinner1(Activity act, String label) {
        Spinner spin1= act.findViewById(R.id.spinner1);
        // getIdentifier returns 0 when no array has that name, and getStringArray(0) then throws
        // Resources.NotFoundException.
        int id = act.getResources().getIdentifier(label, "array", act.getPackageName());

        // Each call sets a new adapter and replaces the spinner's previous items.
        spin1.setAdapter(new ArrayAdapter<>(act, android.R.layout.simple_list_item_activated_1, act.getResources().getStringArray(id)));

    }

    public static void populateSpinner2(Activity act, String label) {
        Spinner spin2= act.findViewById(R.id.spinner2);
        int id = act.getResources().getIdentifier(label, "array", act.getPackageName());

        spin2.setAdapter(new ArrayAdapter<>(act, android.R.layout.simple_list_item_activated_1, act.getResources().getStringArray(id)));

    }

    public static void selectUnitArray(Activity act, String unit) {
        // A unit that matches no case leaves spinner 1 unchanged. A null unit throws
        // NullPointerException from the string switch.
        switch(unit) {
            case "kWh":
                populateSpinner1(act, "kwhArray");

                break;

            case "Watt":
                populateSpinner1(act,"WattArray");

                break;

            case "kW":
                populateSpinner1(act,"kW");

                break;

            case "kVA":
                populateSpinner1(act,"kVA");

                break;
            case "Ampere":
                populateSpinner1(act,"AmpereArray");

                break;
            case "mAh":
                populateSpinner1(act,"mahArray");
                break;
            case "Volts":
                populateSpinner1(act,"Volts");
                break;
            case "Joules":
                populateSpinner1(act,"Joules");
                break;
        }

    }
}
