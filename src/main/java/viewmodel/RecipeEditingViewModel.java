/*
 * Holds one recipe with its ingredients for the edit screen and writes it back on save. The
 * constructor picks a blank recipe or a stored one by the id it is given. Save picks insert or
 * update by the recipe's own id.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import app.recipe.dao.DaoBase;
import eu.zimbelstern.tournant.data.Ingredient;
import eu.zimbelstern.tournant.data.Recipe;
import eu.zimbelstern.tournant.data.RecipeWithIngredients;

import java.util.ArrayList;

/**
 * The recipe being edited: the stored one, or a new empty one for id 0.
 */
public final class RecipeEditingViewModel extends ViewModel {
    public final DaoBase dao;
    public final RecipeWithIngredients recipe;

    public RecipeEditingViewModel(DaoBase dao, long recipeId) {
        this.dao = dao;
        // Id 0 gives a blank recipe with an empty title and empty ingredient and preparation
        // lists. Any other id is read through the DAO.
        this.recipe = recipeId == 0
                ? new RecipeWithIngredients(new Recipe(null, "", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null), new ArrayList<>(), new ArrayList<>())
                : dao.getRecipeById(recipeId, null);
    }

    /** A new recipe is inserted with its ingredients; a stored one is updated with them. */
    public void save() {
        if (recipe.recipe.id == 0) {
            // The ingredients can only take the recipe's id once insertRecipe has returned it, so
            // they are inserted after the recipe.
            recipe.recipe.id = dao.insertRecipe(recipe.recipe, null);
            for (Ingredient ingredient : recipe.ingredients) {
                ingredient.recipeId = recipe.recipe.id;
            }
            dao.insertIngredients(recipe.ingredients, null);
        } else {
            dao.updateRecipe(recipe.recipe, null);
            dao.updateIngredients(recipe.ingredients, null);
        }
    }
}
