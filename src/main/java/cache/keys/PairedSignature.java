package cache.keys;

import util.HashUtils;

import cache.Key2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A key that combines an int with another key.
 */
public final class PairedSignature implements Key2 {
    public final int pieceIndex;
    public final Key2 key;

    public PairedSignature(int pieceIndex, Key2 key) {
        this.pieceIndex = pieceIndex;
        this.key = key;
    }

    @Override public void updateDigest(
            MessageDigest messageDigest) {
        // Order matters: the inner key's bytes go in first, then pieceIndex as 4 big-endian bytes
        // (1 becomes 00 00 00 01). Swapping the order changes every digest.
        key.updateDigest(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(pieceIndex).array());
    }

    @Override public boolean equals(Object o) {
        if (o instanceof PairedSignature) {
            PairedSignature other = (PairedSignature) o;
            return pieceIndex == other.pieceIndex && key.equals(other.key);
        }
        return false;
    }

    /**
     * Uses the same two fields as equals, so equal keys hash alike.
     */
    @Override public int hashCode() {
        return HashUtils.hash(key, pieceIndex);
    }
}
