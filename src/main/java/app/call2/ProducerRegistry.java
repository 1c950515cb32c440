/*
 * Keeps producers keyed by their own id in a concurrent map, each wrapped in an entry that can
 * also carry codecs, and finds entries by track kind.
 */
package app.call2;

import com.alibaba.fastjson2.JSONArray;

import io.github.crow_misia.mediasoup.Producer;

import java.util.concurrent.ConcurrentHashMap;

// ---- 生产者注册表 ----
public class ProducerRegistry {
    public static class ProducerEntry{
        public JSONArray codecs;
        public Producer producer;
        public ProducerEntry(Producer producer){this.producer = producer;}
    }

    public ConcurrentHashMap<String, ProducerEntry> producers = new ConcurrentHashMap<>();

    /**
     * A producer whose id is already present replaces the old entry; returning this lets calls be
     * chained.
     */
    public ProducerRegistry add(Producer producer) {
        producers.put(producer.getId(), new ProducerEntry(producer));
        return this;
    }

    /**
     * Returns the first entry that TrackKindFilter accepts, or null when none match; first follows
     * the concurrent map's iteration order, not insertion order.
     */
    public ProducerEntry findByKind(String kind) {
        return (ProducerEntry) producers.values().stream().filter(new TrackKindFilter(kind)).findFirst().orElse(null);
    }
}
