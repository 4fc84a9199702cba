// Stand-in for the obfuscated name of Room's StringUtil; see common.SqlText.
package q4;

public final class a_2 {
    public static void d(StringBuilder builder, int count) {
        common.SqlText.appendPlaceholders(builder, count);
    }
}
