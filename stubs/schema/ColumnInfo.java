// Stand-in for Room's TableInfo.Column: one column as the schema declares or PRAGMA table_info reads it.
package schema;

import java.util.Locale;
import java.util.Objects;

public final class ColumnInfo {
    public final String name;
    public final String type;
    public final boolean notNull;
    public final int primaryKeyPosition;
    public final String defaultValue;
    public final int createdFrom;

    public ColumnInfo(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        this.name = name;
        this.type = type == null ? null : type.toUpperCase(Locale.US);
        this.notNull = notNull;
        this.primaryKeyPosition = primaryKeyPosition;
        this.defaultValue = defaultValue;
        this.createdFrom = createdFrom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ColumnInfo)) {
            return false;
        }
        ColumnInfo other = (ColumnInfo) o;
        // Compares the upper-cased type and default text as written; Room compares type affinity
        // and weighs defaults by createdFrom, so VARCHAR and TEXT differ here.
        return name.equals(other.name) && Objects.equals(type, other.type) && notNull == other.notNull
                && primaryKeyPosition == other.primaryKeyPosition && Objects.equals(defaultValue, other.defaultValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type, notNull, primaryKeyPosition);
    }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
    }
}
