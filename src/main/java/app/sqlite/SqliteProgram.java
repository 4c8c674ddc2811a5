package app.sqlite;

import java.io.Closeable;

/**
 * Target for binding parameters; indices start at 1.
 */
public interface SqliteProgram extends Closeable {

    void bindDouble(double value, int param);

    void bindBlob(int param, byte[] blob);

    void bindNull(int param);

    void bindLong(int param, long value);

    void bindString(String string, int param);
}
