// Stand-in for the obfuscated name of Room's RoomSQLiteQuery; the work is in storage.BoundQuery.
package n1;

import storage.BoundQuery;

public final class h0_2 extends BoundQuery {
    public h0_2(String sql, int argCount) {
        super(sql, argCount);
    }

    public void k(int index, long value) {
        bind(index, value);
    }

    public void g() {
        release();
    }
}
