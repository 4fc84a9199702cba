// Stand-in for Kotlin's StringBuilder factory as the decompiled code names it.
package text;

public final class Strings {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
