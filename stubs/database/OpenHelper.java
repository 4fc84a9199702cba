// Stand-in for androidx.sqlite's framework open helper: an android SQLiteOpenHelper that hands the
// opened file to the callback.
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class OpenHelper extends SQLiteOpenHelper {
    public final DatabaseHolder ref;
    public final OpenCallback callback;

    // Nothing is recovered here, so allowDataLossOnRecovery changes nothing.
    public OpenHelper(Context context, String name, DatabaseHolder ref, OpenCallback callback, boolean allowDataLossOnRecovery) {
        super(context, name, null, callback.version);
        this.ref = ref;
        this.callback = callback;
    }

    private SupportSQLiteDatabase wrap(SQLiteDatabase db) {
        if (ref.database == null || ref.database.db != db) {
            ref.database = new SupportSQLiteDatabase(db);
        }
        return ref.database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Throws at once; androidx hands the upgrade to the callback, where Room runs any
        // migrations it has before failing.
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(db));
    }
}
