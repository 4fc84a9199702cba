// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Configuration (obfuscated).
package u1;

import android.content.Context;

import database.OpenCallback;

public final class g_2 {
    public final Context j;
    public final String k;
    public final OpenCallback l;
    // m: keep the file in the no-backup directory; n: allow data loss on recovery; p: write-ahead logging
    public final boolean m;
    public final boolean n;
    public final boolean p;

    public g_2(Context j, String k, OpenCallback l, boolean m, boolean n, boolean p) {
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.p = p;
    }
}
