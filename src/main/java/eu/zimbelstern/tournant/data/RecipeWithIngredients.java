/*
 * Holds a recipe together with its ingredient and preparation lists. The references are final, but
 * the objects inside are mutable, and RecipeReplaceCallable and the editor change them in place.
 */
package eu.zimbelstern.tournant.data;

import java.util.List;

import app.recipe.dao.Preparation;

/**
 * A recipe with the rows that belong to it.
 */
public final class RecipeWithIngredients {
    public final Recipe recipe;
    public final List<Ingredient> ingredients;
    public final List<Preparation> preparations;

    public RecipeWithIngredients(Recipe recipe, List<Ingredient> ingredients, List<Preparation> preparations) {
        this.recipe = recipe;
        this.ingredients = ingredients;
        this.preparations = preparations;
    }
}
