/*
 * Click handler that appends a spaced string resource to the DataBase screen's nameField and moves
 * the caret to the end. The type given at construction picks the resource: 0 picks R.string.wi,
 * and every other value picks R.string.dr.
 */
package app.notebook;

import android.view.View;
import android.widget.EditText;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;

public final class AppendResourceClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested. Any other number, negatives included, takes the default branch.
     */
    public final int type;
    public final DataBase database;

    public AppendResourceClickListener(DataBase database, int type) {
        this.type = type;
        this.database = database;
    }

    public void onClick(View view) {
        switch (this.type) {
            default:
                DataBase database = this.database;
                StringBuilder sb = new StringBuilder("");
                // The existing text is kept and extended; for example "abc" becomes "abc " +
                // resource text + " ".
                sb.append(database.nameField.getText().toString());
                sb.append(" ");
                sb.append(database.getString(R.string.dr));
                sb.append(" ");
                database.nameField.setText(sb.toString());
                EditText text = database.nameField;
                text.setSelection(text.getText().length());
                return;
            case 0:
                DataBase database_1 = this.database;
                StringBuilder sb_2 = new StringBuilder("");
                sb_2.append(database_1.nameField.getText().toString());
                sb_2.append(" ");
                sb_2.append(database_1.getString(R.string.wi));
                sb_2.append(" ");
                database_1.nameField.setText(sb_2.toString());
                EditText text2 = database_1.nameField;
                // The caret goes after the appended text, so further typing continues at the end.
                text2.setSelection(text2.getText().length());
                return;
        }
    }
}
