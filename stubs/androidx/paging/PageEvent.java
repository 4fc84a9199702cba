// Stand-in for androidx.paging's PageEvent.
package androidx.paging;

public abstract class PageEvent {
    // Pages loaded for a load type.
    public static class Insert extends PageEvent {
        /**
         * Holds only the load type; paging's Insert also carries pages and load states.
         */
        public final LoadType loadType;

        public Insert(LoadType loadType) {
            this.loadType = loadType;
        }
    }
}
