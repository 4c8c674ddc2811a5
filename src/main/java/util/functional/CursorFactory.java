/*
 * Factory interface whose create method takes four Object arguments and returns an SQLiteCursor.
 */
package util.functional;

import android.database.sqlite.SQLiteCursor;

public interface CursorFactory<P1, P2, P3, P4, R> {
    SQLiteCursor create(Object p1, Object p2, Object p3, Object p4);
}
