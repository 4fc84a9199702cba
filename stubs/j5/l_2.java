// Stand-in for the obfuscated name of Kotlin's String.replace.
package j5;

public final class l_2 {
    public static String M1(String text, String old, String replacement) {
        return text.replace(old, replacement);
    }
}
