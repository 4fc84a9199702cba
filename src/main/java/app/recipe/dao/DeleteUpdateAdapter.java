/*
 * Gives SharedStatement its SQL through createQuery and fills that SQL's placeholders from one
 * entity through bind. Both methods switch on the same kind, so the query text and the binding
 * always match each other. For updates, the SET columns are bound by an insert adapter, and only
 * the trailing WHERE id is bound here.
 */
package app.recipe.dao;

import eu.zimbelstern.tournant.data.Ingredient;
import eu.zimbelstern.tournant.data.Recipe;
import eu.zimbelstern.tournant.data.RecipeRoomDatabase;

import sql.CompiledStatement;
import storage.SharedStatement;

/**
 * Deletes or updates one entity by its id, chosen by kind: 0, 1 and 2 delete a Recipe, an
 * Ingredient and a Preparation, 3 and 4 update a Recipe and an Ingredient.
 */
public final class DeleteUpdateAdapter extends SharedStatement {
    public final int kind;
    // Binds the new column values of an update in the insert's order.
    public final EntityInsertAdapter columns;

    public DeleteUpdateAdapter(RecipeRoomDatabase recipeRoomDatabase, int kind) {
        super(recipeRoomDatabase, 0);
        this.kind = kind;
        // Only kinds 3 and 4 get an insert adapter: kind 3 builds one of kind 0 and kind 4 one of
        // kind 1 (4 - 3 = 1). For kinds 0 to 2, columns is null and bind never touches it.
        this.columns = kind >= 3 ? new EntityInsertAdapter(recipeRoomDatabase, kind - 3) : null;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Recipe` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `Ingredient` WHERE `id` = ?";
            case 2:
                return "DELETE FROM `Preparation` WHERE `id` = ?";
            case 3:
                // The Recipe update has 19 SET placeholders, so the WHERE id is placeholder 20;
                // the Ingredient update has 10, so its WHERE id is 11. On a constraint conflict,
                // OR ABORT stops the statement.
                return "UPDATE OR ABORT `Recipe` SET `id` = ?,`gourmandId` = ?,`title` = ?,`description` = ?,`category` = ?,`cuisine` = ?,`source` = ?,`link` = ?,`rating` = ?,`preptime` = ?,`cooktime` = ?,`yieldValue` = ?,`yieldUnit` = ?,`instructions` = ?,`notes` = ?,`image` = ?,`thumbnail` = ?,`created` = ?,`modified` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `Ingredient` SET `id` = ?,`recipeId` = ?,`position` = ?,`amount` = ?,`amountRange` = ?,`unit` = ?,`item` = ?,`refId` = ?,`group` = ?,`optional` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(CompiledStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                statement.bindLong(1, ((Recipe) entity).id);
                break;
            case 1:
                statement.bindLong(1, ((Ingredient) entity).id);
                break;
            case 2:
                statement.bindLong(1, ((Preparation) entity).id);
                break;
            case 3:
                columns.bind(statement, entity);
                // For example, a Recipe with id 7 binds 7 at slot 20, so only the row with id 7 is
                // updated.
                statement.bindLong(20, ((Recipe) entity).id);
                break;
            default:
                columns.bind(statement, entity);
                statement.bindLong(11, ((Ingredient) entity).id);
                break;
        }
    }
}
