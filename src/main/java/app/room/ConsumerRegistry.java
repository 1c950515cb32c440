/*
 * Holds the CallSession that a set of consumers belongs to, together with a concurrent map from a
 * string key to entries that pair a peer id with a mediasoup Consumer.
 */
package app.room;

import io.github.crow_misia.mediasoup.Consumer;

import java.util.concurrent.ConcurrentHashMap;

import call.CallSession;

public class ConsumerRegistry {


    public ConsumerRegistry(CallSession session) {
        room = session;
        consumers = new ConcurrentHashMap<>();
    }

    public CallSession room;
    public ConcurrentHashMap<String, ConsumerEntry> consumers;


    public class ConsumerEntry {
        public ConsumerEntry(String id, Consumer con) {
            this.peerId = id; consumer = con;
        }

        public String peerId;
        public Consumer consumer;
    }



}
