/*
 * A singleton, created on first access to Holder.INSTANCE, that exposes one thread-safe,
 * string-keyed map of shared values.
 */
package app.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentStore {

    private ConcurrentStore() {
        values = new ConcurrentHashMap<>();
        // 创建后未被使用
        new ThreadLocal<>();
    }

    public final Map<String, Object> values;

    public static class Holder {
        public static final ConcurrentStore INSTANCE = new ConcurrentStore();
    }

}
