// Stand-in for an obfuscated androidx.paging holder of a channel (j) that values are sent to.
package i1;

import java.util.ArrayList;
import java.util.List;

public class r3_2 {
    public final Channel j = new Channel();

    public static final class Channel {
        public final List<Object> received = new ArrayList<>();

        // Sends a value: it is kept, in order of sending.
        public void d(Object value) {
            received.add(value);
        }
    }
}
