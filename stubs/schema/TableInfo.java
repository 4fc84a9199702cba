// Stand-in for Room's TableInfo: a table's columns, foreign keys and indices, declared or read from PRAGMAs.
package schema;

import android.database.Cursor;

import database.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TableInfo {
    public final String name;
    public final Map<String, ColumnInfo> columns;
    public final Set<ForeignKey> foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, ColumnInfo> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    public static TableInfo read(SupportSQLiteDatabase db, String table) {
        Map<String, ColumnInfo> columns = new HashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(`" + table + "`)")) {
            while (c.moveToNext()) {
                String name = c.getString(c.getColumnIndexOrThrow("name"));
                columns.put(name, new ColumnInfo(name, c.getString(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("notnull")) != 0, c.getInt(c.getColumnIndexOrThrow("pk")),
                        c.getString(c.getColumnIndexOrThrow("dflt_value")), 2));
            }
        }
        // A key over several columns comes as several rows with the same id, in seq order.
        Map<Integer, ForeignKey> keys = new HashMap<>();
        try (Cursor c = db.query("PRAGMA foreign_key_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                // Rows are grouped in cursor order; Room sorts them by id and seq first, so
                // columns that come out of seq order are listed differently here.
                ForeignKey key = keys.computeIfAbsent(c.getInt(c.getColumnIndexOrThrow("id")), id -> new ForeignKey(
                        c.getString(c.getColumnIndexOrThrow("table")), c.getString(c.getColumnIndexOrThrow("on_delete")),
                        c.getString(c.getColumnIndexOrThrow("on_update")), new ArrayList<>(), new ArrayList<>()));
                key.columnNames.add(c.getString(c.getColumnIndexOrThrow("from")));
                key.referenceColumnNames.add(c.getString(c.getColumnIndexOrThrow("to")));
            }
        }
        // Only indices made by CREATE INDEX (origin "c") are part of the schema.
        Set<Index> indices = new HashSet<>();
        try (Cursor c = db.query("PRAGMA index_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                if (!"c".equals(c.getString(c.getColumnIndexOrThrow("origin")))) {
                    continue;
                }
                String name = c.getString(c.getColumnIndexOrThrow("name"));
                List<String> names = new ArrayList<>();
                List<String> orders = new ArrayList<>();
                try (Cursor x = db.query("PRAGMA index_xinfo(`" + name + "`)")) {
                    while (x.moveToNext()) {
                        if (x.getInt(x.getColumnIndexOrThrow("key")) != 0) {
                            names.add(x.getString(x.getColumnIndexOrThrow("name")));
                            orders.add(x.getInt(x.getColumnIndexOrThrow("desc")) != 0 ? "DESC" : "ASC");
                        }
                    }
                }
                indices.add(new Index(name, c.getInt(c.getColumnIndexOrThrow("unique")) != 0, names, orders));
            }
        }
        return new TableInfo(table, columns, new HashSet<>(keys.values()), indices);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        // Indices are always compared; Room skips them when either side has none read.
        return name.equals(other.name) && columns.equals(other.columns) && foreignKeys.equals(other.foreignKeys)
                && indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys, indices);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }
}
