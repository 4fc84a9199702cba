/*
 * Builds the summaries mapper that the recipe list pages through, taken once at construction from
 * the application database's recipe DAO.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import app.recipe.dao.RecipeRowMapper;
import eu.zimbelstern.tournant.TournantApplication;

/**
 * Holds the recipe list's rows, read a page at a time.
 */
public final class AppViewModel extends ViewModel {
    public final RecipeRowMapper recipes;

    public AppViewModel(TournantApplication application) {
        this.recipes = application.getDatabase().recipeDao().getRecipeSummaries();
    }
}
