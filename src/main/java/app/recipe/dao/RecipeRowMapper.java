/*
 * Maps a cursor's rows into a list of RecipeSummary objects, one per row, reading fifteen columns
 * by position. The constructor passes the bound query and database to QueryPagingSource unchanged,
 * and readRows only converts rows.
 */
package app.recipe.dao;

import android.database.Cursor;

import java.util.ArrayList;

import paging.QueryPagingSource;
import storage.BoundQuery;
import storage.Database;

public final class RecipeRowMapper extends QueryPagingSource {
    @Override
    public final ArrayList readRows(Cursor cursor) {
        // The list is presized to the cursor's row count; reading starts from wherever the cursor
        // is positioned when it arrives.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // Columns 0, 1, 12 and 13 are read without an isNull test. Every other column becomes
            // null when it is NULL. Positions must match the query's select order: for example,
            // column 5 is read as a Float, column 6 as a blob, and columns 9, 10 and 14 as Longs.
            RecipeSummary recipeSummary = new RecipeSummary(cursor.getLong(0), cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : Float.valueOf(cursor.getFloat(5)), cursor.isNull(6) ? null : cursor.getBlob(6), cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7)), cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8)), cursor.isNull(9) ? null : Long.valueOf(cursor.getLong(9)), cursor.isNull(10) ? null : Long.valueOf(cursor.getLong(10)), cursor.isNull(11) ? null : Integer.valueOf(cursor.getInt(11)), cursor.getInt(12), cursor.getInt(13), cursor.isNull(14) ? null : Long.valueOf(cursor.getLong(14)));
            arrayList.add(recipeSummary);
        }
        return arrayList;
    }

    protected RecipeRowMapper(BoundQuery query, Database database) {
        super(query, database);
    }
}
