// Stand-in for the obfuscated name of androidx.paging's FlattenedPageController.
package i1;

import java.util.ArrayList;
import java.util.List;

public class i0_2 {
    public final Storage a = new Storage();

    // Stands in for FlattenedPageEventStorage: the page events kept for new collectors.
    public static final class Storage {
        public final List<m1_2> events = new ArrayList<>();

        // A snapshot of the kept events, oldest first.
        public List<m1_2> b() {
            return new ArrayList<>(events);
        }
    }
}
