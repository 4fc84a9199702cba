// Stand-in for the obfuscated name of androidx.collection's LongSparseArray, handed on to android's.
package p;

import android.util.LongSparseArray;

public class d_2 extends LongSparseArray<Object> {
    public int i() {
        return size();
    }

    public long g(int index) {
        return keyAt(index);
    }

    public Object f(long key, Object fallback) {
        return get(key, fallback);
    }

    public boolean d(long key) {
        return indexOfKey(key) >= 0;
    }

    public void h(long key, Object value) {
        put(key, value);
    }
}
