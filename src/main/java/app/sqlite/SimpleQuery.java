/*
 * Wraps a fixed SQL string as a query that binds no arguments of its own. getSql returns the
 * string as given and bindTo leaves the program untouched, so any parameters must be bound
 * separately through Binder.bind, which maps an argument array onto the program's 1-based
 * parameters by each value's runtime type.
 */
package app.sqlite;

public final class SimpleQuery implements SqliteQuery {

    public final String query;

    public SimpleQuery(String query) {
        this.query = query;
    }

    @Override
    public final String getSql() {
        return query;
    }

    @Override
    public final void bindTo(SqliteProgram program) {
        // intentionally empty
    }

    public static final class Binder {
        /**
         * Walks args in order. A null array binds nothing. null goes to bindNull and byte[] to a
         * blob. Float and Double go to a double. Long, Integer, Short and Byte go to a long, as
         * does Boolean as 1 or 0. String goes to a string. Any other type throws
         * IllegalArgumentException. E.g. {null, 5, "a"} binds null at 1, 5 at 2 and "a" at 3.
         */
        public static void bind(SqliteProgram $this$bind, Object[] args) {
            if (args == null) {
                return;
            }

            for (int i = 0, length = args.length; i < length; i++) {
                // SQL parameter indices start at 1
                int sqlIndex = i + 1;
                Object o = args[i];
                // bindDouble and bindString take the value before the index, unlike the other bind
                // calls.
                if (o == null) $this$bind.bindNull(sqlIndex);
                else if (o instanceof byte[]) $this$bind.bindBlob(sqlIndex, (byte[]) o);
                else if (o instanceof Float) $this$bind.bindDouble((((Number) o).floatValue()), sqlIndex);
                else if (o instanceof Double) $this$bind.bindDouble(((Number) o).doubleValue(), sqlIndex);
                else if (o instanceof Long) $this$bind.bindLong(sqlIndex, ((Number) o).longValue());
                else if (o instanceof Integer) $this$bind.bindLong(sqlIndex, ((Number) o).intValue());
                else if (o instanceof Short) $this$bind.bindLong(sqlIndex, (int) (((Number) o).shortValue()));
                else if (o instanceof Byte) $this$bind.bindLong(sqlIndex, (int) (((Number) o).byteValue()));
                else if (o instanceof String) $this$bind.bindString((String) o, sqlIndex);
                else if (o instanceof Boolean)
                    $this$bind.bindLong(sqlIndex, ((Boolean) o) ? 1 : 0);
                else
                    throw new IllegalArgumentException("Cannot bind " + o + " at index " + sqlIndex + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
            }
        }
    }
}
