/*
 * Handles a day picked in the calendar dialog. It writes the date as day/month/year into the
 * DataBase screen's date text and then closes the dialog.
 */
package app.notebook;

import android.app.Dialog;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.electricityinverter.SolarNoteBook.DataBase;

public final class DateChangeListener implements CalendarView.OnDateChangeListener {
    public final DataBase database;
    public final Dialog dialog;

    public DateChangeListener(DataBase database, Dialog dialog) {
        this.database = database;
        this.dialog = dialog;
    }

    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        DataBase database = this.database;
        Dialog dialog = this.dialog;
        // CalendarView months count from 0, so 1 is added. For example, day 5 with month 2 gives
        // "5/3/" followed by the year. No zero padding is applied.
        String monthText = String.valueOf(month + 1);
        try {
            TextView dateText = database.date;
            StringBuilder sb = new StringBuilder();
            sb.append(dayOfMonth);

            int yearValue = year;
            sb.append("/");
            sb.append(monthText);
            sb.append("/");
            sb.append(yearValue);
            dateText.setText(sb.toString());
            dialog.dismiss();
        } catch (Exception e) {
            Toast.makeText(database, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
