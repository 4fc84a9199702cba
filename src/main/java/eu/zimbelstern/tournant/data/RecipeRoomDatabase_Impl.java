/*
 * createOpenHelper passes a callback to MergedLambda kind 5, which builds the helper. The callback
 * creates the tables in a new file, and on every open it turns on foreign keys and checks the
 * schema. recipeDao makes a single RecipeDaoImpl on first use and returns that same object
 * afterwards.
 */
package eu.zimbelstern.tournant.data;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.MergedLambda;

import app.recipe.dao.DaoBase;
import app.recipe.dao.RecipeDaoImpl;
import app.util.RecipeDbHelper;
import database.OpenCallback;
import database.OpenHelperConfiguration;
import database.SupportSQLiteDatabase;
import persistence.ValidationResult;

/**
 * Opens the database file: a new one gets the tables, and every opened one must match the schema.
 */
public final class RecipeRoomDatabase_Impl extends RecipeRoomDatabase {
    private RecipeDaoImpl dao;

    @Override
    protected SQLiteOpenHelper createOpenHelper(Context context, String name) {
        OpenCallback callback = new OpenCallback(new RecipeDbHelper(this).value) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                RecipeDbHelper.createTables(db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Foreign-key enforcement is per connection in SQLite, so it is set on every open.
                // The cascade that RecipeCleanupQuery relies on needs it.
                db.execSQL("PRAGMA foreign_keys = ON");
                ValidationResult result = RecipeDbHelper.validateSchema(db);
                if (!result.valid) {
                    // A schema that does not match makes the open throw, so no query runs against
                    // the wrong tables.
                    throw new IllegalStateException(result.message);
                }
            }
        };
        return (SQLiteOpenHelper) new MergedLambda(5, new OpenHelperConfiguration(context, name, callback, false, false, true)).invoke();
    }

    @Override
    public synchronized DaoBase recipeDao() {
        // The method is synchronized, so two threads calling it at once still get the same DAO.
        if (dao == null) {
            dao = new RecipeDaoImpl(this);
        }
        return dao;
    }
}
