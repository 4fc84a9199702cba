// Stand-in for Room's DBUtil: runs a query on the database.
package storage;

import android.database.Cursor;

public final class DBUtil {
    /** Runs the query. Room copies a windowed cursor when maybeCopy is set; this one is whole already. */
    public static Cursor query(Database db, BoundQuery query, boolean maybeCopy) {
        return db.query(query);
    }
}
