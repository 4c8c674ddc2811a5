/*
 * Contract for a SQLite database handle. It runs cursor queries from SqliteQuery objects, with or
 * without a cancellation signal. It also executes raw SQL, compiles statements, controls
 * transactions and reports whether the handle is open; closing comes through Closeable.
 */
package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {

    Cursor queryWithSignal(SqliteQuery query, CancellationSignal signal);

    Cursor query(SqliteQuery query);

    void setTransactionSuccessful();

    boolean inTransaction();

    boolean isWriteAheadLoggingEnabled();

    void beginTransaction();

    boolean isOpen();

    void execSQL(String query);

    SqliteStatement compileStatement(String sql);

    void release();

    void endTransaction();
}
