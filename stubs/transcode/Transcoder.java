// Stand-in for Glide's ResourceTranscoder, as the bitmap-to-bytes transcoder implements it.
package transcode;

import engine.Resource;
import load.EncodeOptions;

public interface Transcoder {
    Resource compressBitmap(Resource resource, EncodeOptions options);
}
