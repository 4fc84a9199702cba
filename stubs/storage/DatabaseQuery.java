// Stand-in for a Room holder of a database and the query to run on it.
package storage;

public class DatabaseQuery {
    public final Database database;
    private final BoundQuery query;

    public DatabaseQuery(Database database, BoundQuery query) {
        this.database = database;
        this.query = query;
    }

    public BoundQuery getQuery() {
        return query;
    }
}
