/*
 * Binds values to a compiled SQL program's numbered parameters, and is Closeable.
 */
package app.sqlite;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {

    void bindDouble(double value, int index);

    void bindBlob(int index, byte[] blob);

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(String value, int index);
}
