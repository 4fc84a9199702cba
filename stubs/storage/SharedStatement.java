// Stand-in for Room's SharedSQLiteStatement and its insertion adapter: one statement, compiled once.
package storage;

import sql.CompiledStatement;

public abstract class SharedStatement {
    public final Database database;
    // 1 runs the statement as an insert and returns the new row id; 0 returns the changed row count.
    public final int mode;
    private CompiledStatement statement;

    public SharedStatement(Database database, int mode) {
        this.database = database;
        this.mode = mode;
    }

    public abstract String createQuery();

    /** A statement without arguments binds nothing. */
    public void bind(CompiledStatement statement, Object entity) {
    }

    /**
     * Calls wait for one shared statement; Room compiles a fresh one when the cached one is busy.
     */
    public synchronized long execute(Object entity) {
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        bind(statement, entity);
        return mode == 1 ? statement.executeInsert() : statement.executeUpdateDelete();
    }
}
