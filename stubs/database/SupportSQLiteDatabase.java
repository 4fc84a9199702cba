// Stand-in for androidx.sqlite's SupportSQLiteDatabase over an android SQLiteDatabase.
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A final class holding the framework database here, where androidx declares SupportSQLiteDatabase
 * as an interface.
 */
public final class SupportSQLiteDatabase {
    public final SQLiteDatabase db;

    public SupportSQLiteDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public Cursor query(String sql) {
        return db.rawQuery(sql, null);
    }
}
