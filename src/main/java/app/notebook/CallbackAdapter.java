/*
 * Adapter that implements five callback interfaces around one untyped owner object and casts the
 * owner to whatever each callback needs. Save requests need a DataBase and provider values need a
 * ValueBox. In apply, the owner is a NoteLoader when type is 1 and a ResultHolder for any other
 * type. Only apply reads type; the other callbacks ignore it. An owner of the wrong class for the
 * invoked callback fails with ClassCastException at the cast.
 */
package app.notebook;

import android.database.Cursor;
import android.util.Log;

import com.brareno.electricityinverter.SolarNoteBook.DataBase;

import java.io.File;

import functions.ReportWriter;
import logging.Logger;
import metrics.DroppedEvent.RetryStatus;
import notelist.NoteList.NoteSaveListener;
import providers.AnalyticsProvider;
import providers.ListenerRegistry.RegistryListener;
import reports.ReportFile;
import results.ResultHolder;
import storage.NoteLoader;
import storage.NoteLoader.NoteRowListener;
import tasks.CancelHandle;
import tasks.ReportTaskListener;
import values.ValueBox;

public final class CallbackAdapter implements NoteSaveListener, NoteRowListener, ReportTaskListener, ReportWriter, RegistryListener {
    public final int type;
    public final Object owner;

    public CallbackAdapter(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onSaveRequested(int typeId, String cause, String streamId, String payload) {
        DataBase db = (DataBase) this.owner;
        // Passes all four arguments on unchanged and in the same order.
        db.openNoteEditor(typeId, cause, streamId, payload);
    }

    @Override
    public Object apply(Object param) {
        switch (type) {
            default:
                // For every type other than 1, param is ignored and the owner itself is returned.
                ResultHolder self = (ResultHolder) owner;

                return self;
            case 1:
                NoteLoader self2 = (NoteLoader) owner;
                Cursor cursor = (Cursor) param;

                // Visits every row from the cursor's current position onward, reading column 0 as
                // the int id and column 1 as the text. Each row is recorded as a dropped event
                // with status MAX_RETRIES_REACHED. The cursor is not closed here, so closing it
                // stays with the caller.
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String other = cursor.getString(1);
                    self2.recordDroppedEvent(id, RetryStatus.MAX_RETRIES_REACHED, other);
                }
                return null;
        }
    }

    @Override
    public void onValueReady(AnalyticsProvider provider) {
        ValueBox self = (ValueBox) owner;

        // Stores whatever the provider returns, null included, in the box's value field.
        Object supported = provider.get();
        self.value = supported;
    }

    @Override
    public Object onReportTaskDone(CancelHandle cancelHandle) {
        // On success the report file is deleted after its id is logged. The result of the delete
        // is only logged, and true is returned either way. On failure the task's exception goes to
        // a warning log and false is returned. Both booleans are boxed because the method returns
        // Object.
        if (cancelHandle.isSuccessful()) {
            ReportFile result = (ReportFile) cancelHandle.getResult();
            Logger logger = Logger.DEFAULT;
            StringBuilder stringBuilder = android.support.v4.media.c_2.f("Crashlytics report successfully enqueued to DataTransport: ");
            stringBuilder.append(result.getReportId());
            logger.info(stringBuilder.toString());
            File file = result.getReportFile();
            if (file.delete()) {
                StringBuilder stringBuilder2 = android.support.v4.media.c_2.f("Deleted report file: ");
                stringBuilder2.append(file.getPath());
                logger.info(stringBuilder2.toString());
            } else {
                StringBuilder stringBuilder3 = android.support.v4.media.c_2.f("Crashlytics could not delete report file: ");
                stringBuilder3.append(file.getPath());
                logger.warn(stringBuilder3.toString(), null);
            }
            return true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", cancelHandle.getException());
            return false;
        }
    }
}
