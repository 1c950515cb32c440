package app.bytes;

import java.io.Closeable;
import java.io.IOException;

/**
 * Supplies bytes into a Buffer2 and is closed through Closeable.
 */
public interface Source extends Closeable {
    long read(Buffer2 sink, long byteCount) throws IOException;

    /** Returns the timeout for this source. */
    Timeout timeout();

    @Override void close() throws IOException;
}
