// Stand-in for kotlin.Unit as the decompiled code names it: the result of a call that returns nothing.
package common;

public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
