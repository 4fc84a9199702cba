// Stand-in for the obfuscated name of Kotlin's StringBuilder factory; see text.Strings.
package a;

public final class h_2 {
    public static StringBuilder k(String start) {
        return text.Strings.newBuilder(start);
    }
}
