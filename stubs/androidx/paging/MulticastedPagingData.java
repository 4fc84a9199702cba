// Stand-in for androidx.paging's MulticastedPagingData: paging data whose page events are cached.
package androidx.paging;

public class MulticastedPagingData {
    public final CachedPageEventFlow accumulated = new CachedPageEventFlow();

    // Stands in for CachedPageEventFlow and its page controller.
    public static final class CachedPageEventFlow {
        public final FlattenedPageController pageController = new FlattenedPageController();
    }
}
