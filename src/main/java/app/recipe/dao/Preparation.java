/*
 * A plain mutable holder. RecipeReplaceCallable overwrites recipeId with the id its recipe was
 * stored under, and DeleteUpdateAdapter deletes by id.
 */
package app.recipe.dao;

import java.util.Date;

/**
 * One row of the Preparation table: a day the recipe was cooked.
 */
public final class Preparation {
    public long id;
    public long recipeId;
    public Date date;

    public Preparation(long id, long recipeId, Date date) {
        this.id = id;
        this.recipeId = recipeId;
        this.date = date;
    }
}
