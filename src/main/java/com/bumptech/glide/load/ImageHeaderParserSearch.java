/*
 * Asks an ordered list of ImageHeaderParser instances, one at a time, for an image's orientation
 * or type, and returns the first answer that is not the "unknown" value (-1 or ImageType.UNKNOWN).
 * Each parser starts from the same start position: a stream is made markable, marked once and
 * reset after each parser, and a ByteBuffer is passed to ByteBufferUtil.rewind after each parser.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

public final class ImageHeaderParserSearch {
    /**
     * For parsers [A, B], where A gives -1 and B gives 6, the stream is reset after A, B reads
     * from the start, and 6 is returned. A null stream or an empty list yields -1.
     */
    public static int getOrientation(List<ImageHeaderParser> imageHeaderParsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // reset() needs mark support, so a plain stream is wrapped in a buffering stream that
        // draws its buffers from byteArrayPool.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Let each parser read up to 5 MiB before the stream is rewound.
        is.mark(5242880);
        int orientation = -1;
        for (int i = 0, size = imageHeaderParsers.size(); i < size; i++) {
            final ImageHeaderParser parser = imageHeaderParsers.get(i);
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Runs in finally so the stream is back at the mark even when a parser throws; the
                // exception still propagates and no later parser is tried.
                is.reset();
            }

            if (orientation != -1) {
                break;
            }
        }

        return orientation;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> imageHeaderParsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Let each parser read up to 5 MiB before the stream is rewound.
        is.mark(5242880);
        // Same first-match search as getOrientation, except that the parser's getType receives
        // only the stream and not the pool.
        for (int i = 0, size = imageHeaderParsers.size(); i < size; i++) {
            final ImageHeaderParser parser = imageHeaderParsers.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> imageHeaderParsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        for (int i = 0, size = imageHeaderParsers.size(); i < size; i++)  {
            final ImageHeaderParser parser = imageHeaderParsers.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(byteBuffer);
            } finally {
                // Runs in finally, so it happens after every parser, including one that throws.
                ByteBufferUtil.rewind(byteBuffer);
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
