/*
 * SQLite helper for the notebook. It creates the NOTBOOK table, deletes a row by id, and returns
 * Note objects whose text contains a search term.
 */
package app.notebook;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class NoteDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATA_BASE_NAME = "SolarMasterDataBase1.db";

    public NoteDatabaseHelper(Context context) {
        // Schema version 3. A stored database with an older version number triggers onUpgrade.
        super(context, DATA_BASE_NAME, null, 3);
    }

    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE NOTBOOK ( ID INTEGER PRIMARY KEY AUTOINCREMENT,NOTE TEXT NOT NULL ,DATEV DATE,TIMEV TIME ,IMAGEV IMAGEV   )");
    }

    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The upgrade drops the table and recreates it empty, so every stored note is lost on an
        // upgrade.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS NOTBOOK");
        onCreate(sqLiteDatabase);
    }

    public boolean deleteNote(int id) {
        // The id is concatenated into the SQL text. The result is whatever moveToFirst reports for
        // the returned cursor, which is closed before returning.
        Cursor cursor = getWritableDatabase().rawQuery("DELETE FROM NOTBOOK WHERE ID = " + id, null);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    public ArrayList<Note> searchNotes(String query) {
        ArrayList<Note> notes = new ArrayList<>();
        String sql = "SELECT * FROM NOTBOOK WHERE NOTE LIKE ?";
        SQLiteDatabase db = getReadableDatabase();
        // The term is bound as an argument wrapped in %, so it matches anywhere in NOTE. A % or _
        // inside the term still acts as a LIKE wildcard, and an empty term matches every row.
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + query + "%"});
        if (cursor.moveToFirst()) {
            do {
                // Column positions follow the CREATE TABLE order under SELECT *: 0 ID, 1 NOTE, 2
                // DATEV, 3 TIMEV, 4 IMAGEV.
                notes.add(new Note(cursor.getInt(0), cursor.getInt(4), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return notes;
    }
}
