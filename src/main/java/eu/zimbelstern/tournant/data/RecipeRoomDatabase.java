package eu.zimbelstern.tournant.data;

import app.recipe.dao.DaoBase;

/**
 * The app's one database. instance is set once by the builder and reused after.
 */
public abstract class RecipeRoomDatabase extends n1.c0_2 {
    public static final Object lock = new Object();
    public static volatile RecipeRoomDatabase instance;

    public abstract DaoBase recipeDao();
}
