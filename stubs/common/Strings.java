// Stand-in for the string-concatenation helper the compiled code calls.
package common;

public final class Strings {
    public static String format(String prefix, int n) {
        return prefix + n;
    }
}
