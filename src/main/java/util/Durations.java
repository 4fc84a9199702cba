/*
 * Splits a minute count into hour and minute texts and rebuilds it when one part is edited,
 * keeping the other part as it was. Both null and a total of 0 mean no time.
 */
package util;

/**
 * Times in minutes as the recipe screens show and edit them: hours and minutes apart, or as one
 * readable text.
 */
public final class Durations {
    /** The whole hours of a duration in minutes; "" for none. */
    public static String hours(Integer minutes) {
        // For example, 90 gives "1" here and "30" from minutes, while 45 gives "" here.
        return minutes == null || minutes / 60 == 0 ? "" : String.valueOf(minutes / 60);
    }

    /** The minutes past the whole hours; "" for none. */
    public static String minutes(Integer minutes) {
        return minutes == null || minutes % 60 == 0 ? "" : String.valueOf(minutes % 60);
    }

    /** The duration with its hours replaced by the text. */
    public static Integer withHours(Integer minutes, String hours) {
        // For example, withHours(90, "2") keeps the 30 minutes and gives 150, and withHours(null,
        // "") gives null.
        return total(parse(hours), minutes == null ? 0 : minutes % 60);
    }

    /** The duration with its minutes replaced by the text. */
    public static Integer withMinutes(Integer minutes, String mins) {
        // For example, withMinutes(90, "") keeps the hour and gives 60.
        return total(minutes == null ? 0 : minutes / 60, parse(mins));
    }

    private static int parse(String text) {
        // Empty text counts as 0, and text that is not a whole number throws
        // NumberFormatException.
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    // Both parts 0 means no time at all.
    private static Integer total(int hours, int minutes) {
        int total = hours * 60 + minutes;
        return total == 0 ? null : total;
    }

    /** A readable duration such as "1 h 30 min". */
    public static String format(Integer minutes) {
        if (minutes == null) {
            return null;
        }
        // 0 gives "0 min" and 45 gives "45 min".
        if (minutes < 60) {
            return minutes + " min";
        }
        // 120 gives "2 h" and 95 gives "1 h 35 min".
        return minutes / 60 + " h" + (minutes % 60 == 0 ? "" : " " + minutes % 60 + " min");
    }
}
