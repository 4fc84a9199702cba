/*
 * A mutable row whose fields other code changes in place: RecipeReplaceCallable rewrites recipeId,
 * and RecipeEditingActivity rewrites group on Save.
 */
package eu.zimbelstern.tournant.data;

/**
 * One row of the Ingredient table; name is stored in the item column. refId names another recipe
 * used as this ingredient.
 */
public final class Ingredient {
    public long id;
    public long recipeId;
    public int position;
    public Float amount;
    public Float amountRange;
    public String unit;
    public String name;
    public Long refId;
    /**
     * Consecutive ingredients with an equal group share one group row in the editor; null means no
     * group.
     */
    public String group;
    public boolean optional;

    public Ingredient(long id, long recipeId, int position, Float amount, Float amountRange, String unit, String name, Long refId, String group, boolean optional) {
        this.id = id;
        this.recipeId = recipeId;
        this.position = position;
        this.amount = amount;
        this.amountRange = amountRange;
        this.unit = unit;
        this.name = name;
        this.refId = refId;
        this.group = group;
        this.optional = optional;
    }
}
