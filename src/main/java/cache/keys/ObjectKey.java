package cache.keys;

import cache.Key2;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * A key wrapping any object, compared by the object's equals.
 */
public final class ObjectKey implements Key2 {

    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected here, so equals, hashCode and toString never see a null object.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override public void updateDigest(MessageDigest messageDigest) {
        // The digest uses toString, so unequal objects with the same text produce the same digest
        // bytes.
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
