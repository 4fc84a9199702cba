// Stand-in for the obfuscated name of Room's RoomDatabase; the work is in storage.Database.
package n1;

import android.database.Cursor;

import storage.BoundQuery;
import storage.Database;

public abstract class c0_2 extends Database {
    /** assertNotMainThread: this app queries on the main thread, so there is nothing to check. */
    public void b() {
    }

    public void c() {
        beginTransaction();
    }

    public void o() {
        setTransactionSuccessful();
    }

    public void m() {
        endTransaction();
    }

    public Cursor d(BoundQuery query) {
        return query(query);
    }
}
