// Stand-in for an obfuscated androidx.paging holder of a cached page event flow.
package i1;

public class f1_2 {
    public final EventFlow b = new EventFlow();

    // Stands in for CachedPageEventFlow; j is its page controller (an i0_2).
    public static final class EventFlow {
        public final Object j = new i0_2();
    }
}
