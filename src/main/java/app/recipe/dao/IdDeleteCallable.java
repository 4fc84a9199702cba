/*
 * Deletes a set of rows by id from the Recipe table when kind is 0, or from the Ingredient table
 * for any other kind, packaged as a Callable. call delegates to deleteByIds. deleteByIds builds an
 * IN-list statement sized to the set, binds the ids in the set's iteration order and runs the
 * delete inside a transaction on the DAO's database.
 */
package app.recipe.dao;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;

import common.SqlText;
import kotlin.Unit;
import sql.CompiledStatement;
import storage.Database;

public final class IdDeleteCallable implements Callable {
    // 0 deletes recipes, anything else deletes ingredients
    public final int kind;
    public final RecipeDaoImpl dao;
    /**
     * Every element must be a Long, because deleteByIds casts and unboxes each one; any other
     * element type throws ClassCastException.
     */
    public final Set ids;

    public IdDeleteCallable(RecipeDaoImpl recipeDaoImpl, Set set, int kind) {
        this.kind = kind;
        this.dao = recipeDaoImpl;
        this.ids = set;
    }

    public final Unit deleteByIds() {
        CompiledStatement statement;
        switch (this.kind) {
            case 0: {
                StringBuilder sql = new StringBuilder("DELETE FROM Recipe WHERE id IN (");
                // The binding loop below uses indices 1 through the set's size, so the placeholder
                // count must equal that size; a set of three ids binds at 1, 2 and 3.
                SqlText.appendPlaceholders(sql, this.ids.size());
                sql.append(")");
                statement = this.dao.database.compileStatement(sql.toString());
                Iterator it = this.ids.iterator();
                int index = 1;
                while (it.hasNext()) {
                    statement.bindLong(index, ((Long) it.next()).longValue());
                    index++;
                }
                Database database = this.dao.database;
                // The statement is compiled and bound before the transaction opens. If
                // executeUpdateDelete throws, setTransactionSuccessful is skipped, but the finally
                // block still ends the transaction.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                StringBuilder sql = new StringBuilder("DELETE FROM Ingredient WHERE id IN (");
                SqlText.appendPlaceholders(sql, this.ids.size());
                sql.append(")");
                statement = this.dao.database.compileStatement(sql.toString());
                Iterator it = this.ids.iterator();
                int index = 1;
                while (it.hasNext()) {
                    statement.bindLong(index, ((Long) it.next()).longValue());
                    index++;
                }
                Database database = this.dao.database;
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                deleteByIds();
                return Unit.INSTANCE;
            default:
                deleteByIds();
                return Unit.INSTANCE;
        }
    }
}
