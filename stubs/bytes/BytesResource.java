// Stand-in for Glide's BytesResource: a Resource of encoded bytes.
package bytes;

import engine.Resource;

public final class BytesResource implements Resource {
    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    /** A byte array holds nothing to free. */
    @Override
    public void recycle() {
    }
}
