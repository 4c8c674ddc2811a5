/*
 * Handles clicks for several screens with one class; the integer action fixed at construction
 * picks a branch, and payload is the object that branch casts and acts on. A payload of the wrong
 * type fails with ClassCastException only when the view is clicked. The branches open the store
 * link, forward a note for editing, show an info dialog, extend a name field, reveal the MPPT
 * layout, or go back.
 */
package app.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Requirments;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;
import com.brareno.electricityinverter.SollarPanelConnect;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;

/**
 * The type of payload follows the action: Main, NoteAdapter.NoteHolder, Solar_Requirments,
 * DataBase, SollarPanelConnect, or SpaceCalculatuor for any other.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; 0 to 4 each have a case, and every other value reaches the
     * default branch.
     */
    public final int action;
    /**
     * Must be an instance of the type that the branch for action casts to, or the click throws.
     */
    public final Object payload;

    public ActionClickListener(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:

                Main main = (Main) payload;
                // ACTION_VIEW on the parsed URI lets the system choose which installed app opens
                // the link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(main.fetchStoreLink()));
                main.startActivity(intent);
                return;
            case 1:
                adapters.NoteAdapter.NoteHolder viewHolder = (adapters.NoteAdapter.NoteHolder) payload;
                // The note's id, text, date and time go to the outer adapter's listener.
                viewHolder.adapter.editListener.onEditRequested(viewHolder.item.id, viewHolder.item.note, viewHolder.item.date, viewHolder.item.time);
                return;
            case 2:
                Solar_Requirments requirments = (Solar_Requirments) payload;
                requirments.showMessageDialog(requirments.getString(R.string.vinfo6), requirments.getString(R.string.info));
                return;
            case 3:
                DataBase dataBase = (DataBase) payload;
                // Appends a space, the la string and another space to the current text; for
                // example "Roof" becomes "Roof " + la + " ".
                dataBase.nameField.setText(new StringBuilder().append("").append(dataBase.nameField.getText().toString()).append(" ").append(dataBase.getString(R.string.la)).append(" ").toString());
                // Puts the cursor at the new end of the text, so typing continues after the
                // inserted word.
                dataBase.nameField.setSelection(dataBase.nameField.getText().length());
                return;

            case 4:
                SollarPanelConnect panel = (SollarPanelConnect) payload;
                // Starts the rotate-in before the layout is made visible and the result view is
                // hidden.
                panel.animateRotateIn(panel.mpptLayout, 30);
                panel.mpptLayout.setVisibility(View.VISIBLE);
                panel.resultView.setVisibility(View.GONE);
                // Acts the same as return here, because nothing follows the switch.
                break;
            default:
                SpaceCalculatuor calculatuor = (SpaceCalculatuor) payload;
                // Any action outside 0 to 4 reaches this branch, so such listeners must carry a
                // SpaceCalculatuor payload.
                calculatuor.onBackPressed();

        }
    }
}
