// Stand-in for androidx.paging's FlattenedPageController.
package androidx.paging;

import java.util.ArrayList;
import java.util.List;

public class FlattenedPageController {
    public final FlattenedPageEventStorage list = new FlattenedPageEventStorage();

    // Stands in for FlattenedPageEventStorage: the page events kept for new collectors.
    public static final class FlattenedPageEventStorage {
        public final List<PageEvent> events = new ArrayList<>();

        // A snapshot of the kept events, oldest first.
        public List<PageEvent> getAsEvents() {
            // Returns the stored events as they are; paging's storage builds them from its pages.
            return new ArrayList<>(events);
        }
    }
}
