// Stand-in for the obfuscated acquire of Room's RoomSQLiteQuery.
package androidx.lifecycle;

import n1.h0_2;

public final class r0_2 {
    public static h0_2 b(String sql, int argCount) {
        return new h0_2(sql, argCount);
    }
}
