// Stand-in for the image loader's Dimension: one side of an image size, in pixels.
package size;

public final class Dimension {
    public final int value;

    public Dimension(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
