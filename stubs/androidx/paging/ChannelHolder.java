// Stand-in for an androidx.paging holder of a channel that values are sent to.
package androidx.paging;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public class ChannelHolder {
    // Keeps every value sent, in order of sending.
    public final Channel<Object> channel = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
}
