/*
 * Empties the Recipe table, then inserts each recipe followed by its ingredients and preparations.
 * Before each child is inserted, its recipeId is rewritten to the id its recipe was given.
 */
package app.recipe.dao;

import eu.zimbelstern.tournant.data.Ingredient;
import eu.zimbelstern.tournant.data.RecipeWithIngredients;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Replaces every stored recipe with the given ones. DaoBase.execute runs it in one transaction,
 * so a failure part-way leaves the old rows.
 */
public final class RecipeReplaceCallable implements Callable {
    // 2 is the only kind the DAO builds
    public final int kind;
    public final RecipeDaoImpl dao;
    public final List recipes;

    public RecipeReplaceCallable(RecipeDaoImpl recipeDaoImpl, List recipes, int kind) {
        this.kind = kind;
        this.dao = recipeDaoImpl;
        this.recipes = recipes;
    }

    @Override
    public final Object call() {
        // The delete comes first, so afterwards the given recipes are the only ones stored. The
        // null is passed because this statement has nothing to bind.
        dao.recipeCleanupQuery.execute(null);
        for (Object item : recipes) {
            RecipeWithIngredients recipe = (RecipeWithIngredients) item;
            // An id of 0 gets a new one; the children follow the id the row was stored under.
            long id = dao.recipeInsertAdapter.execute(recipe.recipe);
            for (Ingredient ingredient : recipe.ingredients) {
                // This changes the caller's Ingredient objects in place, so after the call they
                // carry the new recipe id.
                ingredient.recipeId = id;
                dao.ingredientInsertAdapter.execute(ingredient);
            }
            for (Preparation preparation : recipe.preparations) {
                preparation.recipeId = id;
                dao.preparationInsertAdapter.execute(preparation);
            }
        }
        // Unit is the value DaoBase.execute hands back to its caller.
        return Unit.INSTANCE;
    }
}
