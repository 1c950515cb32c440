/*
 * Holds consumer entries keyed by a string id in a concurrent map; each entry wraps a Consumer
 * with active, paused and parameters fields that other code sets, for example through
 * FieldAssigner.
 */
package app.call2;

import com.alibaba.fastjson2.JSONArray;

import io.github.crow_misia.mediasoup.Consumer;

import java.util.concurrent.ConcurrentHashMap;

// ---- 消费者注册表 ----
public class ConsumerRegistry {
    public class ConsumerEntry {
        public Boolean active = false;
        public Consumer consumer;
        public Boolean paused = false;
        public JSONArray parameters = null;
        /**
         * Only paused and consumer are taken from the arguments; active starts false and
         * parameters null.
         */
        public ConsumerEntry(String id, Boolean paused, Consumer consumer) {
            this.paused   = paused;
            this.consumer = consumer;
        }
    }
    public ConcurrentHashMap<String, ConsumerEntry> consumers = new ConcurrentHashMap<>();
}
