// Stand-in for androidx.sqlite's SupportSQLiteStatement over an android SQLiteStatement.
package sql;

import android.database.sqlite.SQLiteStatement;

/**
 * A final class wrapping the framework statement, where androidx declares SupportSQLiteStatement
 * as an interface.
 */
public final class CompiledStatement {
    public final SQLiteStatement statement;

    public CompiledStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    // The value comes first, as the callers pass it.
    public void bindString(String value, int index) {
        statement.bindString(index, value);
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }
}
