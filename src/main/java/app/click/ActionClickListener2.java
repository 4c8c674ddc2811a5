/*
 * Routes a click to one of several screens by a mode number fixed at construction, casting the
 * stored target to the screen type that mode expects. Mode 0 spins the main screen's animator
 * once, and mode 4 saves a note row through a fresh database helper. Mode 5 shares the note text
 * through a chooser, and the other modes each call a single method on their screen. A target of
 * the wrong type for its mode throws ClassCastException at the cast.
 */
package app.click;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Result;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;
import com.brareno.electricityinverter.SolarNoteBook.NoteShowAndUpdate;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.brareno.electricityinverter.heater.Heater;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Screen the click acts on; its type must match the mode, because onClick casts it without
     * checking.
     */
    private final Object target;
    private final int mode;

    public ActionClickListener2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Main main = (Main) this.target;
                // A one-second duration with a repeat count of 0 makes the animator run a single
                // pass on each tap.
                main.rotationAnimator.setDuration(1000);
                main.rotationAnimator.setRepeatCount(0);
                main.rotationAnimator.start();
                return;
            case 2:
                Solar_Result solar_Result = (Solar_Result) this.target;
                solar_Result.openVoltageDrop();
                return;
            case 3:
                Language language = (Language) this.target;
                language.sendFeedbackEmail();
                return;
            case 4:
                DataBase dataBase = (DataBase) this.target;
                // Dereferences the target, so a null one fails here before the helper is built.
                dataBase.getClass();
                // A new helper is created on every click and is closed once the save ends.
                SQLiteOpenHelper dbHelper = new app.notebook.NoteDatabaseHelper(dataBase);
                try {
                    // Note, date and time are read from the screen's fields as shown, with no
                    // format check.
                    String note = dataBase.nameField.getText().toString();
                    String date = dataBase.date.getText().toString();
                    String time = dataBase.alarm.getText().toString();
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("NOTE", note);
                    contentValues.put("DATEV", date);
                    contentValues.put("TIMEV", time);
                    // Each saved row stores the app logo's resource id as its image.
                    contentValues.put("IMAGEV", Integer.valueOf(R.mipmap.logo));
                    // insert returns -1 when the row is not written. On success the list is
                    // reloaded and only the note field is cleared, so date and time stay for the
                    // next entry.
                    if (writableDatabase.insert("NOTBOOK", null, contentValues) != -1) {
                        Toast.makeText(dataBase, R.string.adddd, Toast.LENGTH_SHORT).show();
                        dataBase.reloadNotes();
                        dataBase.nameField.setText("");
                        return;
                    }
                    Toast.makeText(dataBase, dataBase.getString(R.string.somwrong), Toast.LENGTH_LONG).show();
                    return;
                } catch (Exception e) {
                    // Exceptions, such as a failed open, are shown with the exception text
                    // appended.
                    Toast.makeText(dataBase, dataBase.getString(R.string.somwrong) + dataBase.getString(R.string.err) + e, Toast.LENGTH_LONG).show();
                    return;
                } finally {
                    // Runs on every return path above, so the helper is closed after success,
                    // failure and exceptions alike.
                    dbHelper.close();
                }
            case 5:
                NoteShowAndUpdate noteShowAndUpdate = (NoteShowAndUpdate) this.target;
                // Looks the note field up again on each click and stores it on the screen before
                // reading it.
                noteShowAndUpdate.editText = (EditText) noteShowAndUpdate.findViewById(R.id.noteVal);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/html");
                // The shared text is the note, a separator line and the app's store text.
                String shareText = "" + noteShowAndUpdate.editText.getText().toString() + "\n\n\n-------\n" + noteShowAndUpdate.getString(R.string.googleplay);
                intent.putExtra(Intent.EXTRA_SUBJECT, noteShowAndUpdate.getString(R.string.solarapp));
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                noteShowAndUpdate.startActivity(Intent.createChooser(intent, "Share via"));
                return;
            case 6:
                SpaceCalculatuor spaceCalculatuor = (SpaceCalculatuor) this.target;
                spaceCalculatuor.onBackPressed();
                return;
            // Mode 1 and any other number not matched above end up here.
            default:
                Heater heater = (Heater) this.target;
                // Steps the heater minutes down by one.
                heater.adjustCounter("-");
                return;
        }
    }
}
