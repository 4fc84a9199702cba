/*
 * Runs one read query, bound at construction, against the DAO's database and turns the cursor into
 * a result shaped by kind. Kind 0 gives a single recipe with its ingredient and preparation lists,
 * 2 gives a row count, 1 gives a list of NamedId, 5 and 6 give lists of NameCount, and every other
 * kind gives a list of strings from the first column. call dispatches on kind and routes the list
 * kinds through queryRows. Each path closes its cursor in a finally block. finalize releases the
 * bound query when the object is collected.
 */
package app.recipe.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import eu.zimbelstern.tournant.data.Recipe;
import eu.zimbelstern.tournant.data.RecipeWithIngredients;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import storage.BoundQuery;
import storage.CursorUtil;
import storage.DBUtil;
import storage.Database;

public final class QueryCallable implements Callable {
    // selects which query this callable runs and how its rows are read
    public final int kind;
    public final RecipeDaoImpl dao;
    public final BoundQuery statement;

    public QueryCallable(RecipeDaoImpl recipeDaoImpl, BoundQuery query, int kind) {
        this.kind = kind;
        this.dao = recipeDaoImpl;
        this.statement = query;
    }

    /**
     * Reads every row by column position rather than by name, so the query must select its columns
     * in the order read here. The list is presized to the cursor's row count.
     */
    public final ArrayList queryRows() {
        switch (this.kind) {
            // Kind 1 expects a long in column 0 and a string in column 1 for each NamedId.
            case 1: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        rows.add(new NamedId(cursor.getLong(0), cursor.getString(1)));
                    }
                    return rows;
                } finally {
                    cursor.close();
                }
            }
            // The default arm comes before the numbered cases but only catches kinds that have no
            // label here. Like cases 3, 4, 7 and 8, it collects column 0 of each row as a string.
            default: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        rows.add(cursor.getString(0));
                    }
                    return rows;
                } finally {
                    cursor.close();
                }
            }
            case 3: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        rows.add(cursor.getString(0));
                    }
                    return rows;
                } finally {
                    cursor.close();
                }
            }
            case 4: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        rows.add(cursor.getString(0));
                    }
                    return rows;
                } finally {
                    cursor.close();
                }
            }
            // Kinds 5 and 6 read a string and an int per row, so a row ("Soup", 3) becomes
            // NameCount("Soup", 3).
            case 5: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        rows.add(new NameCount(cursor.getString(0), cursor.getInt(1)));
                    }
                    return rows;
                } finally {
                    cursor.close();
                }
            }
            case 6: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        rows.add(new NameCount(cursor.getString(0), cursor.getInt(1)));
                    }
                    return rows;
                } finally {
                    cursor.close();
                }
            }
            case 7: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        rows.add(cursor.getString(0));
                    }
                    return rows;
                } finally {
                    cursor.close();
                }
            }
            case 8: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        rows.add(cursor.getString(0));
                    }
                    return rows;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public final Object call() {
        Integer count;
        switch (this.kind) {
            // A transaction wraps the recipe query and both child loads so they all run within it.
            // setTransactionSuccessful is reached only after the cursor has been read, and the
            // outer finally ends the transaction even when reading throws.
            case 0: {
                Database database = this.dao.database;
                database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(database, this.statement, true);
                    try {
                        // Each column index is looked up once, by name, before any row is read, so
                        // this path does not depend on the order of the query's columns.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int gourmandIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gourmandId");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                        int cuisineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cuisine");
                        int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                        int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                        int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                        int preptimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preptime");
                        int cooktimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cooktime");
                        int yieldValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "yieldValue");
                        int yieldUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "yieldUnit");
                        int instructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
                        int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                        int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                        int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                        int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                        // Both maps are keyed by recipe id and hold the lists that loadIngredients
                        // and loadPreparations receive. Each id gets an empty list up front, so a
                        // recipe with no ingredients still maps to a list.
                        LongSparseArray ingredientsById = new LongSparseArray();
                        LongSparseArray preparationsById = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            long ingredientKey = cursor.getLong(idIndex);
                            // A recipe id that appears on several rows keeps the first list
                            // created for it, because containsKey skips the later puts.
                            if (!ingredientsById.containsKey(ingredientKey)) {
                                ingredientsById.put(ingredientKey, new ArrayList());
                            }
                            long preparationKey = cursor.getLong(idIndex);
                            if (!preparationsById.containsKey(preparationKey)) {
                                preparationsById.put(preparationKey, new ArrayList());
                            }
                        }
                        // The loop above left the cursor past the last row, so this resets it to
                        // before the first row.
                        cursor.moveToPosition(-1);
                        // The loads run only after every id has a key, so both maps are complete
                        // when they are handed to the DAO.
                        this.dao.loadIngredients(ingredientsById);
                        this.dao.loadPreparations(preparationsById);
                        RecipeWithIngredients recipeWithIngredients = null;
                        // Only the first row becomes the result. With no rows,
                        // recipeWithIngredients stays null and the method returns null.
                        if (cursor.moveToFirst()) {
                            // Each nullable column is tested with isNull before it is read, so
                            // that a NULL column stays null rather than being read as a number.
                            Integer gourmandId = cursor.isNull(gourmandIdIndex) ? null : Integer.valueOf(cursor.getInt(gourmandIdIndex));
                            // The title is read without an isNull test, matching the insert path,
                            // which binds it unconditionally.
                            String title = cursor.getString(titleIndex);
                            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                            String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                            String cuisine = cursor.isNull(cuisineIndex) ? null : cursor.getString(cuisineIndex);
                            String source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);
                            String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                            Float rating = cursor.isNull(ratingIndex) ? null : Float.valueOf(cursor.getFloat(ratingIndex));
                            Integer preptime = cursor.isNull(preptimeIndex) ? null : Integer.valueOf(cursor.getInt(preptimeIndex));
                            Integer cooktime = cursor.isNull(cooktimeIndex) ? null : Integer.valueOf(cursor.getInt(cooktimeIndex));
                            Float yieldValue = cursor.isNull(yieldValueIndex) ? null : Float.valueOf(cursor.getFloat(yieldValueIndex));
                            String yieldUnit = cursor.isNull(yieldUnitIndex) ? null : cursor.getString(yieldUnitIndex);
                            String instructions = cursor.isNull(instructionsIndex) ? null : cursor.getString(instructionsIndex);
                            String notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                            byte[] image = cursor.isNull(imageIndex) ? null : cursor.getBlob(imageIndex);
                            byte[] thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getBlob(thumbnailIndex);
                            Long createdMillis = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                            // The stored milliseconds are turned back into a Date, so 1000 becomes
                            // a Date one second after the epoch.
                            Date created = createdMillis == null ? null : new Date(createdMillis.longValue());
                            Long modifiedMillis = cursor.isNull(modifiedIndex) ? null : Long.valueOf(cursor.getLong(modifiedIndex));
                            Recipe recipe = new Recipe(gourmandId, title, description, category, cuisine, source, link, rating, preptime, cooktime, yieldValue, yieldUnit, instructions, notes, image, thumbnail, created, modifiedMillis != null ? new Date(modifiedMillis.longValue()) : null);
                            // The id is not a constructor argument, so it is assigned after the
                            // Recipe is built.
                            recipe.id = cursor.getLong(idIndex);
                            // Both lists are looked up by this row's id; null is the fallback if
                            // the id is missing from a map.
                            recipeWithIngredients = new RecipeWithIngredients(recipe, (ArrayList) ingredientsById.get(cursor.getLong(idIndex), null), (ArrayList) preparationsById.get(cursor.getLong(idIndex), null));
                        }
                        database.setTransactionSuccessful();
                        return recipeWithIngredients;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // The list kinds share queryRows, which branches on the same kind to pick the row
                // shape.
                return queryRows();
            // Returns column 0 of the first row as an Integer, or 0 when the cursor has no rows,
            // so an empty result counts as zero rather than null.
            case 2: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    if (cursor.moveToFirst()) {
                        count = Integer.valueOf(cursor.getInt(0));
                    } else {
                        count = 0;
                    }
                    return count;
                } finally {
                    cursor.close();
                }
            }
            default:
                return queryRows();
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 2:
                this.statement.release();
                break;
            default:
                this.statement.release();
                break;
        }
    }
}
