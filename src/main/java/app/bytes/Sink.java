/*
 * Destination for bytes: write takes byteCount bytes from a Buffer2, with flush, close and a
 * timeout around it.
 */
package app.bytes;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    void write(Buffer2 source, long byteCount) throws IOException;

    @Override void flush() throws IOException;

    /** Returns the timeout for this sink. */
    Timeout timeout();

    @Override void close() throws IOException;
}
