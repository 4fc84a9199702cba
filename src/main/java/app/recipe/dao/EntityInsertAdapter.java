/*
 * Binds one entity's fields into a prepared SQLite INSERT for one of three tables, chosen by the
 * kind fixed at construction: 0 for Recipe, 1 for Ingredient, and any other value for Preparation.
 * createQuery supplies the SQL text and bind fills its placeholders. Both switch on the same kind,
 * so the entity handed to bind must be of the type that kind selects, or the cast there throws
 * ClassCastException. The placeholder positions in bind follow the column order in the matching
 * query text. Nullable fields are bound as SQL NULL, and Date fields are stored as epoch
 * milliseconds.
 */
package app.recipe.dao;

import eu.zimbelstern.tournant.data.Ingredient;
import eu.zimbelstern.tournant.data.Recipe;
import eu.zimbelstern.tournant.data.RecipeRoomDatabase;

import java.util.Date;

import sql.CompiledStatement;
import storage.SharedStatement;

public final class EntityInsertAdapter extends SharedStatement {
    // 0 inserts a Recipe, 1 an Ingredient, anything else a Preparation
    public final int kind;

    /**
     * kind is final, so one adapter always inserts into the same table. The second argument to the
     * superclass is passed through unchanged.
     */
    public EntityInsertAdapter(RecipeRoomDatabase recipeRoomDatabase, int kind) {
        super(recipeRoomDatabase, 1);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Each column list fixes the 1-based placeholder positions that bind uses for the same
        // kind, so adding or reordering a column means changing both methods together.
        switch (this.kind) {
            case 0:
                // With INSERT OR ABORT, a constraint conflict aborts this statement. The nullif(?,
                // 0) stores NULL in the id column when the bound id is 0, so a Recipe whose id is
                // 0 is inserted without an explicit id value.
                return "INSERT OR ABORT INTO `Recipe` (`id`,`gourmandId`,`title`,`description`,`category`,`cuisine`,`source`,`link`,`rating`,`preptime`,`cooktime`,`yieldValue`,`yieldUnit`,`instructions`,`notes`,`image`,`thumbnail`,`created`,`modified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `Ingredient` (`id`,`recipeId`,`position`,`amount`,`amountRange`,`unit`,`item`,`refId`,`group`,`optional`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `Preparation` (`id`,`recipeId`,`date`) VALUES (nullif(?, 0),?,?)";
        }
    }

    @Override
    public final void bind(CompiledStatement statement, Object entity) {
        // These hold a Date converted to milliseconds since the epoch, or null when the Date field
        // is null; the Recipe case uses two of them and the Preparation case uses one.
        Long dateMillis;
        Long createdMillis;
        Long modifiedMillis;
        switch (this.kind) {
            case 0:
                Recipe recipe = (Recipe) entity;
                // The id is bound as is; placeholder 1 is the one wrapped in nullif, so 0 here
                // becomes NULL in the row.
                statement.bindLong(1, recipe.id);
                Integer gourmandId = recipe.gourmandId;
                if (gourmandId == null) {
                    statement.bindNull(2);
                } else {
                    // The Integer is unboxed and then widened to long, so a gourmandId of 12 is
                    // stored as the integer 12.
                    statement.bindLong(2, gourmandId.intValue());
                }
                // The title is bound with no null check, unlike the optional text fields after it.
                // bindString takes the value first and the index second, which is the reverse of
                // bindLong.
                statement.bindString(recipe.title, 3);
                String description = recipe.description;
                if (description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(description, 4);
                }
                String category = recipe.category;
                if (category == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(category, 5);
                }
                String cuisine = recipe.cuisine;
                if (cuisine == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(cuisine, 6);
                }
                String source = recipe.source;
                if (source == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(source, 7);
                }
                String link = recipe.link;
                if (link == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(link, 8);
                }
                Float rating = recipe.rating;
                if (rating == null) {
                    statement.bindNull(9);
                } else {
                    // The float is widened to double, so 4.5f is stored as exactly 4.5, while 0.1f
                    // is stored as 0.10000000149011612 because widening keeps the float's binary
                    // value.
                    statement.bindDouble(9, rating.floatValue());
                }
                Integer preptime = recipe.preparationTime;
                if (preptime == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, preptime.intValue());
                }
                Integer cooktime = recipe.cookingTime;
                if (cooktime == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, cooktime.intValue());
                }
                Float yieldValue = recipe.yieldValue;
                if (yieldValue == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, yieldValue.floatValue());
                }
                String yieldUnit = recipe.yieldUnit;
                if (yieldUnit == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(yieldUnit, 13);
                }
                String instructions = recipe.instructions;
                if (instructions == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(instructions, 14);
                }
                String notes = recipe.notes;
                if (notes == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(notes, 15);
                }
                byte[] image = recipe.image;
                if (image == null) {
                    statement.bindNull(16);
                } else {
                    // The image and thumbnail byte arrays go in as BLOBs at positions 16 and 17.
                    statement.bindBlob(16, image);
                }
                byte[] thumbnail = recipe.thumbnail;
                if (thumbnail == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindBlob(17, thumbnail);
                }
                // Date.getTime gives milliseconds since the epoch, so a Date one second after the
                // epoch is stored as 1000. QueryCallable rebuilds the Date from the same number.
                Date created = recipe.created;
                if (created != null) {
                    createdMillis = Long.valueOf(created.getTime());
                } else {
                    createdMillis = null;
                }
                if (createdMillis == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, createdMillis.longValue());
                }
                Date modified = recipe.modified;
                if (modified != null) {
                    modifiedMillis = Long.valueOf(modified.getTime());
                } else {
                    modifiedMillis = null;
                }
                if (modifiedMillis == null) {
                    statement.bindNull(19);
                    // The break sits in both branches so that the Recipe case never falls through
                    // into the Ingredient bindings.
                    break;
                } else {
                    statement.bindLong(19, modifiedMillis.longValue());
                    break;
                }
            case 1:
                Ingredient ingredient = (Ingredient) entity;
                // The id, recipeId and position are bound without null checks. Only the id passes
                // through nullif, so a recipeId of 0 is stored as 0.
                statement.bindLong(1, ingredient.id);
                statement.bindLong(2, ingredient.recipeId);
                statement.bindLong(3, ingredient.position);
                Float amount = ingredient.amount;
                if (amount == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, amount.floatValue());
                }
                Float amountRange = ingredient.amountRange;
                if (amountRange == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, amountRange.floatValue());
                }
                String unit = ingredient.unit;
                if (unit == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(unit, 6);
                }
                // The name field fills the item column at position 7.
                String item = ingredient.name;
                if (item == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(item, 7);
                }
                Long refId = ingredient.refId;
                if (refId == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, refId.longValue());
                }
                String group = ingredient.group;
                if (group == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(group, 9);
                }
                // The boolean is stored as an integer: true becomes 1 and false becomes 0.
                statement.bindLong(10, ingredient.optional ? 1L : 0L);
                break;
            default:
                // Any kind other than 0 or 1 lands here, so the entity must be a Preparation.
                Preparation preparation = (Preparation) entity;
                statement.bindLong(1, preparation.id);
                statement.bindLong(2, preparation.recipeId);
                Date date = preparation.date;
                if (date != null) {
                    dateMillis = Long.valueOf(date.getTime());
                } else {
                    dateMillis = null;
                }
                if (dateMillis == null) {
                    statement.bindNull(3);
                    break;
                } else {
                    statement.bindLong(3, dateMillis.longValue());
                    break;
                }
        }
    }
}
