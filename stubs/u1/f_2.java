// Stand-in for androidx.sqlite's framework open helper (obfuscated): an android SQLiteOpenHelper
// that hands the opened file to the callback.
package u1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import database.OpenCallback;
import database.SupportSQLiteDatabase;

public final class f_2 extends SQLiteOpenHelper {
    public final f.u0_2 ref;
    public final OpenCallback callback;

    // Nothing is recovered here, so allowDataLossOnRecovery changes nothing.
    public f_2(Context context, String name, f.u0_2 ref, OpenCallback callback, boolean allowDataLossOnRecovery) {
        super(context, name, null, callback.version);
        this.ref = ref;
        this.callback = callback;
    }

    private SupportSQLiteDatabase wrap(SQLiteDatabase db) {
        if (ref.l == null || ((SupportSQLiteDatabase) ref.l).db != db) {
            ref.l = new SupportSQLiteDatabase(db);
        }
        return (SupportSQLiteDatabase) ref.l;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(db));
    }
}
