// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Callback: what the open helper calls.
package database;

public abstract class OpenCallback {
    public final int version;

    public OpenCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SupportSQLiteDatabase db);

    public abstract void onOpen(SupportSQLiteDatabase db);
}
