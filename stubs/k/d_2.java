// Stand-in for an obfuscated Room holder of a database and the query to run on it.
package k;

import storage.BoundQuery;
import storage.Database;

public class d_2 {
    public final Database a;
    private final BoundQuery query;

    public d_2(Database a, BoundQuery query) {
        this.a = a;
        this.query = query;
    }

    public BoundQuery m() {
        return query;
    }
}
