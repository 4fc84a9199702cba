// Stand-in for Room's LimitOffsetPagingSource: loads a query's rows one page at a time.
package paging;

import android.database.Cursor;

import java.util.List;

import storage.BoundQuery;
import storage.Database;

public abstract class QueryPagingSource {
    public final BoundQuery sourceQuery;
    public final Database database;

    public QueryPagingSource(BoundQuery sourceQuery, Database database) {
        this.sourceQuery = sourceQuery;
        this.database = database;
    }

    public abstract List readRows(Cursor cursor);

    /** The rows from offset on, at most limit of them; fewer at the end. */
    public List load(int offset, int limit) {
        // Runs the page query directly, without the transaction and item count Room's source uses.
        int count = sourceQuery.args.length;
        BoundQuery page = new BoundQuery("SELECT * FROM ( " + sourceQuery.sql + " ) LIMIT ? OFFSET ?", count + 2);
        System.arraycopy(sourceQuery.args, 0, page.args, 0, count);
        page.bind(count + 1, limit);
        page.bind(count + 2, offset);
        try (Cursor cursor = database.query(page)) {
            return readRows(cursor);
        }
    }
}
