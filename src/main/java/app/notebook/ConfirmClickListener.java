/*
 * Dialog button handler that deletes the note at the stored index through DataBase.deleteNote and
 * then closes the dialog. The number of the pressed button is ignored.
 */
package app.notebook;

import android.content.DialogInterface;

import com.brareno.electricityinverter.SolarNoteBook.DataBase;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final DataBase database;
    public final int index;

    public ConfirmClickListener(DataBase database, int index) {
        this.database = database;
        this.index = index;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.database.deleteNote(this.index);
        dialogInterface.dismiss();
    }
}
