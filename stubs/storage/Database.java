// Stand-in for Room's RoomDatabase: wraps the android SQLiteDatabase that its open helper opens.
package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sql.CompiledStatement;

public abstract class Database {
    public SQLiteOpenHelper openHelper;

    /** Called once by the builder; the file is opened on first use. */
    public void init(Context context, String name) {
        openHelper = createOpenHelper(context, name);
    }

    protected abstract SQLiteOpenHelper createOpenHelper(Context context, String name);

    public SQLiteDatabase getWritableDatabase() {
        return openHelper.getWritableDatabase();
    }

    /** Room checks that no query runs on the main thread; this app queries there, so nothing is checked. */
    public void assertNotMainThread() {
    }

    public CompiledStatement compileStatement(String sql) {
        return new CompiledStatement(getWritableDatabase().compileStatement(sql));
    }

    public Cursor query(BoundQuery query) {
        return query.run(getWritableDatabase());
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }
}
