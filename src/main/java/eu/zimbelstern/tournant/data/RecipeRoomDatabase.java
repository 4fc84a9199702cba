/*
 * lock guards the first build in MergedLambda kind 6, and instance is volatile so the unlocked
 * read there sees a fully stored value.
 */
package eu.zimbelstern.tournant.data;

import app.recipe.dao.DaoBase;
import storage.Database;

/**
 * The app's one database. instance is set once by the builder and reused after.
 */
public abstract class RecipeRoomDatabase extends Database {
    public static final Object lock = new Object();
    public static volatile RecipeRoomDatabase instance;

    public abstract DaoBase recipeDao();
}
