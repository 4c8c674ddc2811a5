package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.electricityinverter.SolarNoteBook.DataBase;
import com.brareno.electricityinverter.SolarNoteBook.NoteShowAndUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotebookTest {

    private static DataBase openNotebook() {
        DataBase notebook = Robolectric.buildActivity(DataBase.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return notebook;
    }

    private static void addNote(DataBase notebook, String text) {
        notebook.nameField.setText(text);
        notebook.add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns the row view at this position. */
    private static View row(DataBase notebook, int position) {
        RecyclerView list = notebook.findViewById(R.id.recycleView);
        // Measure and lay out first, since view holders exist only after layout. Each call rebinds
        // rows after the data has changed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void noteWrittenWithPhraseAndAlarmTimeIsListedNewestFirst() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The notebook is reached through Main's bottom bar, so it gets the intent the app uses.
        main.findViewById(R.id.navNotebook).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DataBase.class.getName(), intent.getComponent().getClassName());
        DataBase notebook = Robolectric.buildActivity(DataBase.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The date field starts filled: two digits, two digits, four digits.
        assertTrue(notebook.date.getText().toString().matches("\\d\\d-\\d\\d-\\d{4}"));

        addNote(notebook, "first");
        notebook.nameField.setText("check");
        // imageView38 appends " Inverter " to the typed text, giving "check Inverter " with the
        // spaces kept.
        notebook.findViewById(R.id.imageView38).performClick();
        notebook.alarm.performClick();
        // The picker replaces the scrolling form while it is open.
        assertEquals(View.VISIBLE, notebook.clockPicker.getVisibility());
        assertEquals(View.GONE, notebook.scrollView.getVisibility());
        // 13:05 shows on the 12-hour clock as 1:05 PM.
        notebook.clockPicker.setHour(13);
        notebook.clockPicker.setMinute(5);
        notebook.set.performClick();
        assertEquals("1:05 PM", notebook.alarm.getText().toString());
        assertEquals(View.GONE, notebook.clockPicker.getVisibility());
        assertEquals(View.VISIBLE, notebook.scrollView.getVisibility());
        notebook.add.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Note added", ShadowToast.getTextOfLatestToast());
        // Adding a note clears the field for the next one.
        assertEquals("", notebook.nameField.getText().toString());
        // Newest first: the second note is row 0 and "first" is row 1.
        assertEquals(2, notebook.adapter.getItemCount());
        View newest = row(notebook, 0);
        assertEquals("check Inverter ", text(newest, R.id.noteText));
        assertEquals(notebook.date.getText().toString(), text(newest, R.id.noteDate));
        assertEquals("1:05 PM", text(newest, R.id.noteTime));
        assertEquals("first", text(row(notebook, 1), R.id.noteText));
    }

    @Test
    public void emptyNoteCannotBeAddedAndPickerHoursTurnTo12HourClock() {
        DataBase notebook = openNotebook();
        // Add is enabled only while the name field has text; clearing it disables Add again.
        assertFalse(notebook.add.isEnabled());
        notebook.nameField.setText("x");
        assertTrue(notebook.add.isEnabled());
        notebook.nameField.setText("");
        assertFalse(notebook.add.isEnabled());

        // Hour 0 shows as 12 AM and hour 12 as 12 PM; minutes keep two digits.
        int[][] pickedAndShown = {{0, 7}, {12, 30}, {9, 45}};
        String[] shown = {"12:07 AM", "12:30 PM", "9:45 AM"};
        for (int i = 0; i < shown.length; i++) {
            notebook.alarm.performClick();
            notebook.clockPicker.setHour(pickedAndShown[i][0]);
            notebook.clockPicker.setMinute(pickedAndShown[i][1]);
            notebook.set.performClick();
            assertEquals(shown[i], notebook.alarm.getText().toString());
        }
        // Back closes an open picker without leaving the screen.
        notebook.alarm.performClick();
        notebook.onBackPressed();
        assertEquals(View.GONE, notebook.clockPicker.getVisibility());
        assertFalse(notebook.isFinishing());
    }

    @Test
    public void tappedNoteOpensInEditorWhichSavesEditsAndSharesThem() {
        DataBase notebook = openNotebook();
        addNote(notebook, "buy cable");
        String date = notebook.date.getText().toString();
        String time = notebook.alarm.getText().toString();
        // Tapping a note finishes the notebook and passes its text, date and time to the editor.
        row(notebook, 0).performClick();
        Intent intent = shadowOf(notebook).getNextStartedActivity();
        assertTrue(notebook.isFinishing());
        assertEquals("buy cable", intent.getStringExtra("note"));
        assertEquals(date, intent.getStringExtra("date"));
        assertEquals(time, intent.getStringExtra("time"));

        NoteShowAndUpdate editor = Robolectric.buildActivity(NoteShowAndUpdate.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("buy cable", editor.editText.getText().toString());
        editor.editText.setText("buy cable 6 mm");
        editor.findViewById(R.id.floatingshare).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the edited note, three newlines, a dashed line and the store line.
        assertEquals("buy cable 6 mm\n\n\n-------\nGet it on Google Play", share.getStringExtra(Intent.EXTRA_TEXT));
        // Back from the editor keeps the edit and starts a new notebook, since the old one has
        // finished.
        editor.onBackPressed();
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(DataBase.class.getName(), back.getComponent().getClassName());

        DataBase reopened = Robolectric.buildActivity(DataBase.class, back).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit replaced the note: still one row, with date and time unchanged.
        assertEquals(1, reopened.adapter.getItemCount());
        View edited = row(reopened, 0);
        assertEquals("buy cable 6 mm", text(edited, R.id.noteText));
        assertEquals(date, text(edited, R.id.noteDate));
        assertEquals(time, text(edited, R.id.noteTime));
    }

    @Test
    public void deleteAsksFirstAndOnlyYesRemovesTheNote() {
        DataBase notebook = openNotebook();
        addNote(notebook, "keep");
        addNote(notebook, "drop");
        // Row 0 is "drop", the newest note.
        row(notebook, 0).findViewById(R.id.noteDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this note?", shadowOf(dialog).getMessage().toString());
        // No keeps both notes.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(2, notebook.adapter.getItemCount());

        row(notebook, 0).findViewById(R.id.noteDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Note deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, notebook.adapter.getItemCount());
        assertEquals("keep", text(row(notebook, 0), R.id.noteText));
    }

    @Test
    public void searchShowsMatchingNotesAndBackRestoresTheList() {
        DataBase notebook = openNotebook();
        addNote(notebook, "solar panel");
        addNote(notebook, "battery");
        addNote(notebook, "panel frame");
        notebook.findViewById(R.id.searchimage).performClick();
        assertEquals(View.VISIBLE, notebook.searchField.getVisibility());
        // Matching is by substring. Results keep oldest first here, unlike the newest-first list.
        notebook.searchField.setText("panel");
        assertEquals(2, notebook.adapter.getItemCount());
        assertEquals("solar panel", text(row(notebook, 0), R.id.noteText));
        assertEquals("panel frame", text(row(notebook, 1), R.id.noteText));

        // Back first closes search and restores all three notes instead of leaving the screen.
        notebook.onBackPressed();
        assertEquals(View.GONE, notebook.searchField.getVisibility());
        assertEquals(3, notebook.adapter.getItemCount());
        assertFalse(notebook.isFinishing());
    }
}
