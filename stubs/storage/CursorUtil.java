// Stand-in for Room's CursorUtil: column lookups by name.
package storage;

import android.database.Cursor;

public final class CursorUtil {
    /** The column's index, or an exception naming the missing column. */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    /** The column's index, or -1. */
    public static int getColumnIndex(Cursor cursor, String name) {
        // Room also tries the name in backticks; this does not.
        return cursor.getColumnIndex(name);
    }
}
