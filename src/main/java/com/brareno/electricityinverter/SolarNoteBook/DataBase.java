/*
 * Shows the notebook screen: it reads every row of the SQLite table NOTBOOK through
 * NoteDatabaseHelper and lists them newest first in a RecyclerView built on NoteAdapter. Each
 * adapter row calls back into this activity: delete goes through showConfirmDialog, and edit goes
 * to openNoteEditor, which hands the note to NoteShowAndUpdate. One TextWatcher serves both the
 * name field and the search field. Name text turns the add button on or off, and each change to
 * the search text swaps the list for the matching notes. Back first collapses the search field or
 * the time picker, then leaves.
 */
package com.brareno.electricityinverter.SolarNoteBook;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;

import app.click.ThemedActivity;
import app.click.ActionClickListener;
import app.click.ActivityClickListener;
import app.click.ActionClickListener2;
import app.click.ViewClickHandler;
import app.click.ActionClickHandler;
import app.click.OnClickHandler;
import app.click.MainClickListener;

import app.ui2.DispatchClickListener;

import app.settings.ui.SupportActivityBase;

import app.notebook.ConfirmClickListener;
import app.notebook.DismissClickListener;

import app.notebook.AppendPhraseClickListener;
import app.notebook.AppendResourceClickListener;
import app.notebook.CalendarClickListener;
import app.notebook.SettingsClickListener;
import app.notebook.NoteDatabaseHelper;
import app.notebook.Note;

import adapters.NoteAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DataBase extends AppCompatActivity implements TextWatcher {
    /**
     * Name length must be greater than this for the add button to be enabled.
     */
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public ImageView searchIcon, add;
    public EditText nameField, searchField;
    public TextView date, alarm;
    public Button set;
    public ThemedActivity helper;
    public CalendarView calendarView;
    public TimePicker clockPicker;
    public NestedScrollView scrollView;

    public NoteAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme and stored locale are applied before super.onCreate and setContentView, so the
        // layout inflated below uses them.
        ThemedActivity.applyTheme(this);
        new Language().applyStoredLocale(this,  this);
        super.onCreate(savedInstanceState);
        // Forces light mode whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_data_base);
        nameField = findViewById(R.id.name);
        date = findViewById(R.id.date);
        scrollView = findViewById(R.id.scorl);
        recyclerView = findViewById(R.id.recycleView);
        helper = new ThemedActivity();
        alarm = findViewById(R.id.alarm);
        findViewById(R.id.imageView31).setOnClickListener(new AppendPhraseClickListener(this, 0));
        findViewById(R.id.imageView34).setOnClickListener(new ActionClickListener(3, this));
        findViewById(R.id.imageView35).setOnClickListener(new ViewClickHandler(5, this));
        findViewById(R.id.imageView36).setOnClickListener(new ActionClickHandler(5, this));
        findViewById(R.id.imageView38).setOnClickListener(new OnClickHandler(4, this));
        findViewById(R.id.imageView41).setOnClickListener(new MainClickListener(this, 4));
        findViewById(R.id.imageView43).setOnClickListener(new AppendPhraseClickListener(this, 1));
        findViewById(R.id.imageView45).setOnClickListener(new AppendResourceClickListener(this, 1));
        findViewById(R.id.imageView46).setOnClickListener(new CalendarClickListener(this, 1));
        findViewById(R.id.imageView47).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.imageView48).setOnClickListener(new AppendResourceClickListener(this, 0));
        new SupportActivityBase().setupDonateButton(this, this);
        SupportActivityBase.selectBottomNavItem(1,  this);
        searchIcon = findViewById(R.id.searchimage);
        searchField = findViewById(R.id.searchField);
        set = findViewById(R.id.set);
        clockPicker = findViewById(R.id.clock);
        add = findViewById(R.id.add);
        // Add stays disabled until afterTextChanged sees text in the name field.
        add.setEnabled(false);

        // Labels start at the current moment; "dd-MM-yyyy" gives a two-digit day and month and a
        // four-digit year.
        date.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().getTime()));

        // "h:mm a" gives 12-hour time with a marker, e.g. 9:05 PM; Locale.US fixes the digits and
        // the AM/PM text.
        alarm.setText(new SimpleDateFormat("h:mm a", Locale.US).format(Calendar.getInstance().getTime()));

        // The activity watches two fields; afterTextChanged tells them apart by which Editable
        // changed.
        searchField.addTextChangedListener(this);

        nameField.addTextChangedListener(this);
        reloadNotes();
        //set dATE
        date.setOnClickListener(new CalendarClickListener(this, 0));
        //set time
        alarm.setOnClickListener(new SettingsClickListener(this, 0));
        set.setOnClickListener(new ActivityClickListener(this, 7));
        add.setOnClickListener(new ActionClickListener2(4, this));
        searchIcon.setOnClickListener(new DispatchClickListener(4, this));


    }

    /**
     * Deletes through a fresh NoteDatabaseHelper and shows any exception in a long toast; the
     * boolean from deleteNote then picks the toast, and reloadNotes rebuilds the list from the
     * table.
     */
    public final void deleteNote(int id) {
        NoteDatabaseHelper databaseHelper = new NoteDatabaseHelper(this);
        try {
            databaseHelper.deleteNote(id);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.somwrong) + getString(R.string.err) + e, Toast.LENGTH_LONG).show();
        }
        Toast toast;
        // true selects the somwrong message as a long toast, and false the delet message as a
        // short toast.
        if (databaseHelper.deleteNote(id)) {
            toast = Toast.makeText(this, getString(R.string.somwrong), Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(this, R.string.delet, Toast.LENGTH_SHORT);
        }
        toast.show();

        reloadNotes();
    }

    /**
     * Asks before deleting the note with this ID; "yes" deletes it, "no" only closes the dialog.
     */
    public final void showConfirmDialog(int position) {
        new AlertDialog.Builder(this).setIcon(R.drawable.ic_baseline_report_problem_24)
                .setTitle(" ").setMessage(R.string.wew)
                .setPositiveButton(R.string.yess, new ConfirmClickListener(this, position))
                .setNegativeButton(R.string.noo, new DismissClickListener()).show();
    }

    /**
     * Rebuilds the whole list from the database on each call with a new adapter, so any earlier
     * search filter is dropped.
     */
    public final void reloadNotes() {
        NoteDatabaseHelper db = new NoteDatabaseHelper(this);
        ArrayList<Note> notes = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        // ID DESC puts the highest ID, the latest insert under autoincrement-style IDs, at the
        // top.
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM NOTBOOK ORDER BY ID DESC", null);
        // On an empty table moveToFirst returns false, the loop is skipped and the adapter gets an
        // empty list.
        if (c.moveToFirst()) {
            do {
                // Columns are read by position: 0 id, 1 note text, 2 date, 3 time, 4 image
                // resource.
                int id = c.getInt(0);
                String note = c.getString(1);
                String date = c.getString(2);
                String time = c.getString(3);
                int imageResource = c.getInt(4);
                // The Note constructor takes the image before the text, not in column order.
                Note note1 = new Note(id, imageResource, note, date, time);
                notes.add(note1);
            } while (c.moveToNext());
        }

        // Rows are already copied into notes, so cursor and database can be closed before binding.
        c.close();
        sqLiteDatabase.close();

        recyclerView = findViewById(R.id.recycleView);
        // Tells RecyclerView its own size does not depend on adapter content changes.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new NoteAdapter(notes);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        try {
            // Each call creates a new adapter, so both callbacks must be attached again here or
            // the new rows would have none.
            adapter.deleteListener = this::showConfirmDialog;
        } catch (Exception e) {
            Toast.makeText(this, "" + e, Toast.LENGTH_LONG).show();
        }

        try {
            adapter.editListener = this::openNoteEditor;
        } catch (Exception e) {
            Toast.makeText(this, "" + e, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The extra keys "id", "note", "date" and "time" are the ones NoteShowAndUpdate reads. finish
     * removes this screen, and the editor's back handler starts a fresh one, which reloads the
     * edited data.
     */
    public final void openNoteEditor(int id, String note, String date, String time) {
        Intent intent = new Intent(this, NoteShowAndUpdate.class);
        intent.putExtra("id", id);
        intent.putExtra("note", note);
        intent.putExtra("date", date);
        intent.putExtra("time", time);
        startActivity(intent);
        finish();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Views are looked up again so the identity checks below compare against the current
        // fields.
        searchField = findViewById(R.id.searchField);
        nameField = findViewById(R.id.name);
        add = findViewById(R.id.add);
        // The Editable passed in is the field's own instance, so reference equality shows which
        // field changed.
        if (s == nameField.getEditableText()) {
            // Typing "a" gives length 1 > 0 and enables add; clearing the field disables it again.
            add.setEnabled(nameField.getText().length() > DEFAULT_VALUE);
        } else if (s == searchField.getEditableText()) {
            // Every keystroke runs a new searchNotes query and replaces the adapter; the full list
            // returns only through reloadNotes, e.g. on back.
            String query = searchField.getText().toString();
            try {
                NoteDatabaseHelper db = new NoteDatabaseHelper(this);
                ArrayList<Note> notes = db.searchNotes(query);
                adapter = new NoteAdapter(notes);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);


            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }

            // If the search threw, adapter still holds the previous instance and the callbacks are
            // set on that one.
            try {
                adapter.deleteListener = this::showConfirmDialog;
            } catch (Exception e) {
                Toast.makeText(this, "" + e, Toast.LENGTH_LONG).show();
            }
            try {
                adapter.editListener = this::openNoteEditor;
            } catch (Exception e) {
                Toast.makeText(this, "" + getString(R.string.err) + e, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Search is checked first: it is hidden and the full list is restored.
        if (searchField.getVisibility() == View.VISIBLE) {
            searchField.setVisibility(View.GONE);
            reloadNotes();
        } else if (clockPicker.getVisibility() == View.VISIBLE) {
            // Closing the time picker brings back the scroll view and hides the set button before
            // reloading.
            clockPicker.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            set.setVisibility(View.GONE);
            reloadNotes();
        } else {
            finish();
        }

    }

}
