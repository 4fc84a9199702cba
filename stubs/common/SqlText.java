// Stand-in for Room's StringUtil: bind placeholders for an IN list.
package common;

public final class SqlText {
    public static void appendPlaceholders(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
    }
}
