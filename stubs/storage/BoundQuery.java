// Stand-in for Room's RoomSQLiteQuery: a query text with its bound arguments.
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

public class BoundQuery {
    public final String sql;
    // Argument i (counted from 1) is args[i - 1]; a Long or null.
    public final Object[] args;

    public BoundQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    /** Room takes a pooled query; here each is new. */
    public static BoundQuery acquire(String sql, int argCount) {
        return new BoundQuery(sql, argCount);
    }

    public void bind(int index, long value) {
        args[index - 1] = value;
    }

    /** Binds the arguments with their own types, so a long compares as an integer. */
    public Cursor run(SQLiteDatabase db) {
        return db.rawQueryWithFactory((database, driver, editTable, query) -> {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    query.bindNull(i + 1);
                } else {
                    // Every non-null argument is bound as a long; Room's query also binds doubles,
                    // strings and blobs.
                    query.bindLong(i + 1, (Long) args[i]);
                }
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
    }

    /** Room pools released queries; here the arguments are only cleared. */
    public void release() {
        java.util.Arrays.fill(args, null);
    }
}
