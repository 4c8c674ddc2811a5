/*
 * Click handler with two behaviours chosen by type. With 0 it opens a dialog holding a calendar,
 * and DateChangeListener handles the date pick in that dialog. With any other value it appends the
 * spaced R.string.pland text to nameField and moves the caret to the end.
 */
package app.notebook;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;

public final class CalendarClickListener implements View.OnClickListener {
    public final int type;
    public final DataBase database;

    public CalendarClickListener(DataBase database, int type) {
        this.type = type;
        this.database = database;
    }

    public void onClick(View view) {
        switch (this.type) {
            case 0:
                DataBase database = this.database;
                Dialog dialog = new Dialog(database);
                // The content must be set before findViewById, or the lookup finds no calendar.
                // The found view is stored on the DataBase, replacing the one from any earlier
                // click.
                dialog.setContentView(R.layout.calender);
                database.calendarView = dialog.findViewById(R.id.calendarView);
                dialog.getWindow().setWindowAnimations(R.style.AnimationsForDialog);
                dialog.show();
                // The listener receives this dialog so it can close it after writing the picked
                // date.
                database.calendarView.setOnDateChangeListener(new DateChangeListener(database, dialog));
                return;
            default:
                DataBase database_1 = this.database;
                StringBuilder sb = new StringBuilder("");
                // Same append pattern as the other click listeners: old text, a space, the
                // resource text, a space.
                sb.append(database_1.nameField.getText().toString());
                sb.append(" ");
                sb.append(database_1.getString(R.string.pland));
                sb.append(" ");
                database_1.nameField.setText(sb.toString());
                EditText text = database_1.nameField;
                text.setSelection(text.getText().length());
        }
    }
}
