// Stand-in for the holder that androidx.sqlite's open helper is handed: it keeps the wrapped database.
package database;

public final class DatabaseHolder {
    // The holder's kind in the app's code; this holder only keeps one value.
    public final int kind;
    public SupportSQLiteDatabase database;

    public DatabaseHolder(int kind, SupportSQLiteDatabase database) {
        this.kind = kind;
        this.database = database;
    }
}
