// Stand-in for an obfuscated holder the open helper is handed: it keeps the wrapped database.
package f;

public final class u0_2 {
    // The holder's kind in the app's code; this holder only keeps one value.
    public final int k;
    public Object l;

    public u0_2(int k, Object l) {
        this.k = k;
        this.l = l;
    }
}
