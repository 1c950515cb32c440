// Stand-in for Luban (image compressor, not served), under the names the app's inlined copy uses:
// one source of an image to compress.
package xg;

import java.io.IOException;
import java.io.InputStream;

public interface c {
    /** Opens the image's bytes. */
    InputStream a() throws IOException;

    String getPath();
}
