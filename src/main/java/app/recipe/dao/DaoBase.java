/*
 * Declares the reads and writes on recipes, ingredients and preparations that
 * RecipeRoomDatabase_Impl serves through its lazily made RecipeDaoImpl. It also supplies execute,
 * the transaction wrapper for a Callable such as RecipeReplaceCallable. The write methods take
 * single entities or lists, and the methods that take id sets act on many recipes or rows in one
 * call.
 */
package app.recipe.dao;

import eu.zimbelstern.tournant.data.Ingredient;
import eu.zimbelstern.tournant.data.Recipe;
import eu.zimbelstern.tournant.data.RecipeWithIngredients;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import storage.Database;

/**
 * What the app asks of the recipe database. The methods that take a continuation run at once and
 * return their result.
 */
public abstract class DaoBase {

    /** Runs the callable in one transaction: its writes stay only when it returns. */
    public static Object execute(Database database, Callable callable, Continuation<?> continuation) {
        // The transaction begins before the try, so the endTransaction in finally only ever pairs
        // with a transaction that really started.
        database.beginTransaction();
        try {
            Object result = callable.call();
            database.setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            // Unchecked exceptions pass through unchanged, while checked ones are wrapped so the
            // method needs no throws clause. In either case the finally block ends the transaction
            // before the exception leaves.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            database.endTransaction();
        }
    }

    public abstract Object replaceRecipes(List recipes, Continuation<?> continuation);

    public abstract ArrayList findDependentRecipeIds(Set recipes);

    public abstract RecipeWithIngredients findByGourmandId(int id);

    public abstract ArrayList findRecipesByIds(Set recipes);

    public abstract ArrayList findReferencedRecipes(Set recipes);

    public abstract String getTitleById(long id);

    public abstract Object deleteRecipesByIds(Set ids, Continuation<?> continuation);

    public abstract Object deleteIngredientsByIds(Set ids, Continuation<?> continuation);

    public abstract RecipeWithIngredients getRecipeById(long id, Continuation<?> continuation);

    /**
     * Each element pairs a recipe id with its title.
     */
    public abstract List<NamedId> getRecipeTitles(Continuation<?> continuation);

    public abstract Integer getRecipeCount(Continuation<?> continuation);

    public abstract List<String> getCategories(Continuation<?> continuation);

    public abstract List<String> getCuisines(Continuation<?> continuation);

    /**
     * Each element pairs a category name with its row count; getCuisinesWithCount below does the
     * same for cuisines.
     */
    public abstract List<NameCount> getCategoriesWithCount(Continuation<?> continuation);

    public abstract List<NameCount> getCuisinesWithCount(Continuation<?> continuation);

    public abstract List<String> getSources(Continuation<?> continuation);

    public abstract List<String> getYieldUnits(Continuation<?> continuation);

    public abstract long insertRecipe(Recipe recipe, Continuation<?> continuation);

    public abstract Object insertIngredients(List<Ingredient> ingredients, Continuation<?> continuation);

    public abstract Object insertPreparation(Preparation preparation, Continuation<?> continuation);

    public abstract Object deleteRecipe(Recipe recipe, Continuation<?> continuation);

    public abstract Object deleteIngredients(List<Ingredient> ingredients, Continuation<?> continuation);

    public abstract Object deletePreparation(Preparation preparation, Continuation<?> continuation);

    public abstract Object updateRecipe(Recipe recipe, Continuation<?> continuation);

    public abstract Object updateIngredients(List<Ingredient> ingredients, Continuation<?> continuation);

    public abstract RecipeRowMapper getRecipeSummaries();
}
