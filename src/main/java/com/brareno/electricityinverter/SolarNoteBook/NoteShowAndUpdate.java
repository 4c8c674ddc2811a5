/*
 * Edits one note passed in by DataBase.openNoteEditor and writes each text change straight to the
 * NOTBOOK row with that ID. Date and time come from the intent and are written back unchanged. The
 * image column is set to R.mipmap.logo on every save. Back closes the editor and starts a new list
 * screen, which rereads the table.
 */
package com.brareno.electricityinverter.SolarNoteBook;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.click.ThemedActivity;
import app.click.ActionClickListener2;

import app.settings.ui.SupportActivityBase;

import app.notebook.NoteDatabaseHelper;
import app.notebook.Note;

public class NoteShowAndUpdate extends AppCompatActivity implements TextWatcher {
    public static final int DEFAULT_VALUE = 0;
    public EditText editText;
    /**
     * Taken from the intent extras and kept so each save can rebuild the whole row.
     */
    public int id;
    public String date, time;
    public Note note;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme and locale are set before super.onCreate, as in DataBase.
        ThemedActivity.applyTheme(this);
        new Language().applyStoredLocale(this,  this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_show_and_update);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        editText = findViewById(R.id.noteVal);
        editText.addTextChangedListener(this);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNav);
        bottomNavigationView.setBackgroundColor(Color.TRANSPARENT);
        new SupportActivityBase().setupDonateButton(this, this);
        Bundle bundle = getIntent().getExtras();

        FloatingActionButton floatingActionButton = findViewById(R.id.floatingshare);

        floatingActionButton.setOnClickListener(new ActionClickListener2(5, this));
        // Keys match those written by DataBase.openNoteEditor.
        String noteText = bundle.getString("note");
        id = bundle.getInt("id");
        date = bundle.getString("date");
        time = bundle.getString("time");
        // The watcher is already attached, so this setText fires onTextChanged. id, date and time
        // are assigned just before it, so that first save targets the right row.
        editText.setText(noteText);
        Log.d("TAG", ": " + id);

    }


    /**
     * A fresh DataBase instance calls reloadNotes in onCreate, so the list shows the saved text.
     */
    @Override
    public final void onBackPressed() {
        finish();
        Intent intent = new Intent(NoteShowAndUpdate.this, DataBase.class);
        startActivity(intent);

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Saves on every character: it rebuilds a Note from the current text and the stored fields,
     * then updates the row.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        editText = findViewById(R.id.noteVal);
        note = new Note(id, R.mipmap.logo, editText.getText().toString(), date, time);
        NoteDatabaseHelper db = new NoteDatabaseHelper(this);
        // Persist the edited note on every change
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("NOTE", note.note);
        values.put("DATEV", note.date);
        values.put("TIMEV", note.time);
        values.put("IMAGEV", Integer.valueOf(note.image));
        // The WHERE clause is built from the int ID; if no row has that ID, update changes nothing
        // and throws nothing.
        writableDatabase.update("NOTBOOK", values, "ID = " + note.id, null);
        db.close();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
