/*
 * Acts as a small function object whose kind, fixed at construction, picks what apply does with
 * its argument: run an event-store query on a database, read one long from a cursor, or read a
 * view handle's value. readJson ignores kind and hands the reader to JsonParser.readEntry.
 */
package app.jalnonia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;

import campaigns.SharedFunction;

import com.brareno.electricityinverter.JalnoNia.TweetAdapter;

import eventstore.EventStore;

import java.io.IOException;
import java.util.List;

import mappers.Subscriber;

import notification.JsonParser;

import queryview.ViewHandle;

public final class QueryHelper implements TweetAdapter.AdapterCallback, EventStore.Function, JsonParser.ObjectReader, Subscriber {

    public final int kind;

    public QueryHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object param) {
        switch (kind) {
            case 1: {
                SQLiteDatabase database = (SQLiteDatabase) param;
                // Lists each transport context that has at least one event; distinct drops the
                // repeated rows the join produces when a context has several events.
                String sqlStatements = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                Cursor cursor = database.rawQuery(sqlStatements, new String[0]);
                return (List) EventStore.withCursor(cursor, new SharedFunction(0));
            }
            case 2: {
                Cursor cursor = (Cursor) param;
                // Reads column 0 of the next row, or returns null once the cursor is exhausted.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }

            default: {
                ViewHandle handle = (ViewHandle) param;
                return handle.value();
            }
        }
    }

    @Override
    public final Object readJson(JsonReader reader) throws IOException {
        return JsonParser.readEntry(reader);
    }
}
