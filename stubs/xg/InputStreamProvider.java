// Stand-in for Luban (image compressor, not served):
// one source of an image to compress.
package xg;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {
    /** Opens the image's bytes. */
    InputStream open() throws IOException;

    String getPath();
}
