/*
 * An immutable row for the recipe list: every field is final and is set once, in constructor
 * parameter order. MainActivity shows title and passes id as the RECIPE_ID extra of the recipe
 * screen. The boxed fields can hold null where a value is absent.
 */
package app.recipe.dao;

/**
 * One row of the recipe list. Dates are epoch milliseconds.
 */
public final class RecipeSummary {
    public final long id;
    public final String title;
    public final String description;
    public final String category;
    public final String cuisine;
    public final Float rating;
    public final byte[] thumbnail;
    public final Integer preparationTime;
    public final Integer cookingTime;
    public final Long created;
    public final Long modified;
    public final Integer gourmandId;
    /**
     * These counts are primitive ints, so a recipe with no ingredients or no preparations holds 0
     * rather than null.
     */
    public final int ingredientCount;
    public final int preparationCount;
    public final Long lastPreparation;

    public RecipeSummary(long id, String title, String description, String category, String cuisine, Float rating, byte[] thumbnail, Integer preparationTime, Integer cookingTime, Long created, Long modified, Integer gourmandId, int ingredientCount, int preparationCount, Long lastPreparation) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.category = category;
        this.cuisine = cuisine;
        this.rating = rating;
        this.thumbnail = thumbnail;
        this.preparationTime = preparationTime;
        this.cookingTime = cookingTime;
        this.created = created;
        this.modified = modified;
        this.gourmandId = gourmandId;
        this.ingredientCount = ingredientCount;
        this.preparationCount = preparationCount;
        this.lastPreparation = lastPreparation;
    }
}
