/*
 * Glide Key around a non-null object: equals and hashCode delegate to the object, and the disk
 * cache key digests the bytes of its toString in Key.CHARSET.
 */
package cache.keys;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * A key wrapping any object, compared by the object's equals.
 */
public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object object) {
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Objects that are equal but print differently give different disk cache digests, so
        // toString must be stable for the wrapped object.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) obj;
            return object.equals(other.object);
        }
        return false;
    }

    @Override public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
            "object=" + object +
            '}';
    }
}
