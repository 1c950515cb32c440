/*
 * Holds a single static ConcurrentHashMap from strings to Glide keys, shared by every caller in
 * the process.
 */
package cache.keys;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Shared map of cached keys.
 */
public final class SignatureCache {
    public static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

}
