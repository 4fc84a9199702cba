// Stand-in for androidx.collection's LongSparseArray under its readable name; see p.d_2.
package sparse;

public final class LongMap extends p.d_2 {
    public boolean containsKey(long key) {
        return d(key);
    }
}
