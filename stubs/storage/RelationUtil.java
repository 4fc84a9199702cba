// Stand-in for Room's RelationUtil: loads relations for more keys than one statement may bind.
package storage;

import androidx.collection.LongSparseArray;

import java.util.function.Consumer;

public final class RelationUtil {
    /**
     * Loads relations for more keys than one statement may bind: 999 keys at a time, each chunk
     * filled by the loader and its lists copied back into the map.
     */
    public static void fetchInChunks(LongSparseArray map, Consumer<LongSparseArray> loader) {
        LongSparseArray chunk = new LongSparseArray();
        for (int i = 0; i < map.size(); i++) {
            chunk.put(map.keyAt(i), map.valueAt(i));
            if (chunk.size() == 999 || i == map.size() - 1) {
                loader.accept(chunk);
                for (int j = 0; j < chunk.size(); j++) {
                    map.put(chunk.keyAt(j), chunk.valueAt(j));
                }
                chunk = new LongSparseArray();
            }
        }
    }
}
