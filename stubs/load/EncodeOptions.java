// Stand-in for Glide's load Options, which a transcoder receives (and the JPEG encoder ignores).
package load;

/**
 * Holds no option values, unlike Glide's Options.
 */
public final class EncodeOptions {
}
