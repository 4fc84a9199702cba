/*
 * Formats a Float with the default-locale NumberFormat; value must not be null, because it is
 * unboxed.
 */
package util;

import java.text.NumberFormat;

public final class NumberFormatting {
    /**
     * The number in the default locale, without a trailing ".0": 2.0 gives "2", 1.5 gives "1.5".
     * grouping adds separators to thousands.
     */
    public static String format(Float value, boolean grouping) {
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(grouping);
        // The default instance keeps at most three fraction digits, so 1.23456 gives 1.235 in an
        // English locale.
        return format.format(value.doubleValue());
    }
}
