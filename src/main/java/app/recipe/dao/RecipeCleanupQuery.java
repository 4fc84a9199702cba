/*
 * A fixed statement with nothing to bind. RecipeReplaceCallable runs it first, so a replace always
 * starts from an empty Recipe table.
 */
package app.recipe.dao;

import eu.zimbelstern.tournant.data.RecipeRoomDatabase;

import storage.SharedStatement;

/**
 * Removes every recipe; their ingredients and preparations go by cascade.
 */
public final class RecipeCleanupQuery extends SharedStatement {
    public RecipeCleanupQuery(RecipeRoomDatabase recipeRoomDatabase) {
        super(recipeRoomDatabase, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Recipe";
    }
}
