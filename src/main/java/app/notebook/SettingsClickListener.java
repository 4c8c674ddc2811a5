/*
 * Click handler chosen by type. With 0 it hides the keyboard and swaps the scroll view for the
 * clock picker and its set view. With any other value it appends the spaced R.string.scr text to
 * nameField and moves the caret to the end.
 */
package app.notebook;

import android.view.View;
import android.widget.EditText;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final DataBase database;

    public SettingsClickListener(DataBase database, int type) {
        this.type = type;
        this.database = database;
    }

    public void onClick(View view) {
        switch (this.type) {
            default:
                DataBase database = this.database;
                StringBuilder sb = new StringBuilder("");
                // The existing text is kept; for example "abc" becomes "abc " + resource text + "
                // ".
                sb.append(database.nameField.getText().toString());
                sb.append(" ");
                sb.append(database.getString(R.string.scr));
                sb.append(" ");
                database.nameField.setText(sb.toString());
                EditText text = database.nameField;
                text.setSelection(text.getText().length());
                return;
            case 0:
                DataBase database_1 = this.database;
                (new Settings()).hideKeyboard(database_1);
                database_1.clockPicker.setVisibility(View.VISIBLE);
                database_1.set.setVisibility(View.VISIBLE);
                // GONE removes the scroll view from layout as well as hiding it, which leaves its
                // space to the picker that is now visible.
                database_1.scrollView.setVisibility(View.GONE);
        }
    }
}
