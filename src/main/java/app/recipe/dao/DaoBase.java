package app.recipe.dao;

import eu.zimbelstern.tournant.data.Ingredient;
import eu.zimbelstern.tournant.data.Recipe;
import eu.zimbelstern.tournant.data.RecipeWithIngredients;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import storage.Database;
import u4.e_2;

/**
 * What the app asks of the recipe database. The methods that take a continuation run at once and
 * return their result.
 */
public abstract class DaoBase {

    /** Runs the callable in one transaction: its writes stay only when it returns. */
    public static Object execute(Database database, Callable callable, e_2 continuation) {
        database.beginTransaction();
        try {
            Object result = callable.call();
            database.setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            database.endTransaction();
        }
    }

    public abstract Object replaceRecipes(List recipes, e_2 continuation);

    public abstract ArrayList findDependentRecipeIds(Set recipes);

    public abstract RecipeWithIngredients findByGourmandId(int id);

    public abstract ArrayList findRecipesByIds(Set recipes);

    public abstract ArrayList findReferencedRecipes(Set recipes);

    public abstract String getTitleById(long id);

    public abstract Object deleteRecipesByIds(Set ids, e_2 continuation);

    public abstract Object deleteIngredientsByIds(Set ids, e_2 continuation);

    public abstract RecipeWithIngredients getRecipeById(long id, e_2 continuation);

    public abstract List<NamedId> getRecipeTitles(e_2 continuation);

    public abstract Integer getRecipeCount(e_2 continuation);

    public abstract List<String> getCategories(e_2 continuation);

    public abstract List<String> getCuisines(e_2 continuation);

    public abstract List<NameCount> getCategoriesWithCount(e_2 continuation);

    public abstract List<NameCount> getCuisinesWithCount(e_2 continuation);

    public abstract List<String> getSources(e_2 continuation);

    public abstract List<String> getYieldUnits(e_2 continuation);

    public abstract long insertRecipe(Recipe recipe, e_2 continuation);

    public abstract Object insertIngredients(List<Ingredient> ingredients, e_2 continuation);

    public abstract Object insertPreparation(Preparation preparation, e_2 continuation);

    public abstract Object deleteRecipe(Recipe recipe, e_2 continuation);

    public abstract Object deleteIngredients(List<Ingredient> ingredients, e_2 continuation);

    public abstract Object deletePreparation(Preparation preparation, e_2 continuation);

    public abstract Object updateRecipe(Recipe recipe, e_2 continuation);

    public abstract Object updateIngredients(List<Ingredient> ingredients, e_2 continuation);

    public abstract RecipeRowMapper getRecipeSummaries();
}
