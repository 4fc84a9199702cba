// Stand-in for the obfuscated name of kotlin.collections' CollectionsKt.
package r4;

import java.util.List;

public final class m_2 {
    private m_2() {
    }

    // firstOrNull: the first element, or null for an empty list.
    public static <T> T g0(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
