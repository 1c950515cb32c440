/*
 * Glide Key that pairs a piece index with an inner key; two instances match only when both the
 * index and the inner key are equal.
 */
package cache.keys;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A key that combines an int with another key.
 */
public final class PairedSignature implements Key {
    public final int pieceIndex;
    public final Key key;

    public PairedSignature(int pieceIndex, Key key) {
        this.pieceIndex = pieceIndex;
        this.key = key;
    }

    @Override public void updateDiskCacheKey(
            MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // The inner key's bytes come first, then the index as four bytes in ByteBuffer's default
        // big-endian order: index 258 appends 00 00 01 02.
        messageDigest.update(ByteBuffer.allocate(4).putInt(pieceIndex).array());
    }

    @Override public boolean equals(Object o) {
        if (o instanceof PairedSignature) {
            PairedSignature other = (PairedSignature) o;
            return pieceIndex == other.pieceIndex && key.equals(other.key);
        }
        return false;
    }

    @Override public int hashCode() {
        return Util.hashCode(key, pieceIndex);
    }
}
