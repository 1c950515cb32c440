// Stand-in for the media room server (part of the server stand-in): keeps, per call room, the peers that
// joined, their transports, producers and consumers, and answers the room messages a client sends inside
// SIP MESSAGEs (getRouterRtpCapabilities, createWebRtcTransport, connectWebRtcTransport, join, produce,
// pause/resume/closeProducer, leave, closeRoom). It tells the other peers about new peers and producers
// (newPeer, newConsumer, consumerPaused/Resumed/Closed, peerClosed) through the proxy. No media flows.
package server.sip;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RoomServer {
    public static final String ROUTER_RTP_CAPABILITIES = "{\"codecs\":["
            + "{\"kind\":\"audio\",\"mimeType\":\"audio/opus\",\"clockRate\":48000,\"channels\":2,\"preferredPayloadType\":100},"
            + "{\"kind\":\"video\",\"mimeType\":\"video/H264\",\"clockRate\":90000,\"preferredPayloadType\":102,"
            + "\"parameters\":{\"packetization-mode\":1,\"profile-level-id\":\"42e01f\"}}],\"headerExtensions\":[]}";

    /** What a room message is answered with, and the notifications to send after the answer. */
    public static class Answer {
        public final int code;
        public final String content;
        public final List<Runnable> after = new ArrayList<>();

        Answer(int code, String content) {
            this.code = code;
            this.content = content;
        }
    }

    public static class Producer {
        public final String id = UUID.randomUUID().toString();
        public String kind;
        public JSONObject rtpParameters;
        public JSONObject appData;
        public boolean paused;
    }

    public static class Peer {
        public final String id;
        public String displayName;
        public JSONObject device;
        public boolean joined;
        public final List<String> transports = new ArrayList<>();
        public final Map<String, Producer> producers = new LinkedHashMap<>();
        /** consumer id to the producer it consumes */
        public final Map<String, String> consumers = new LinkedHashMap<>();

        Peer(String id) {
            this.id = id;
        }
    }

    public static class Room {
        public final String id;
        public final Map<String, Peer> peers = new LinkedHashMap<>();

        Room(String id) {
            this.id = id;
        }
    }

    public final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private final SipProxyServer proxy;

    RoomServer(SipProxyServer proxy) {
        this.proxy = proxy;
    }

    public synchronized Answer handle(String user, JSONObject message) {
        String method = message.getString("method");
        String roomId = message.getString("roomId");
        JSONObject data = message.getJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        Room room = rooms.computeIfAbsent(roomId, Room::new);
        Peer peer = room.peers.computeIfAbsent(user, Peer::new);
        switch (method) {
            case "getRouterRtpCapabilities":
                return new Answer(200, ROUTER_RTP_CAPABILITIES);
            case "createWebRtcTransport":
                return new Answer(200, createTransport(peer).toJSONString());
            case "connectWebRtcTransport":
                return peer.transports.contains(data.getString("transportId"))
                        ? new Answer(200, "{}") : new Answer(404, null);
            case "join":
                return join(room, peer, message.getString("displayName"), data);
            case "produce":
                return produce(room, peer, data);
            case "pauseProducer":
            case "resumeProducer":
            case "closeProducer":
                return changeProducer(room, peer, method, data.getString("producerId"));
            case "leave":
                return leave(room, peer);
            case "closeRoom":
                Answer closed = new Answer(200, "{}");
                for (Peer other : new ArrayList<>(room.peers.values())) {
                    if (other != peer && other.joined) {
                        closed.after.add(() -> proxy.notify(other.id, room.id, "roomClosed", new JSONObject()));
                    }
                }
                rooms.remove(room.id);
                return closed;
            default:
                return new Answer(400, null);
        }
    }

    private JSONObject createTransport(Peer peer) {
        String id = UUID.randomUUID().toString();
        peer.transports.add(id);
        JSONObject ice = new JSONObject();
        ice.put("usernameFragment", id.substring(0, 8));
        ice.put("password", id.substring(9));
        JSONObject candidate = new JSONObject();
        candidate.put("foundation", "tcpcandidate");
        candidate.put("ip", proxy.host());
        candidate.put("port", proxy.port);
        candidate.put("protocol", "tcp");
        candidate.put("type", "host");
        candidate.put("priority", 1076302079);
        JSONArray candidates = new JSONArray();
        candidates.add(candidate);
        JSONObject fingerprint = new JSONObject();
        fingerprint.put("algorithm", "sha-256");
        fingerprint.put("value", id);
        JSONArray fingerprints = new JSONArray();
        fingerprints.add(fingerprint);
        JSONObject dtls = new JSONObject();
        dtls.put("role", "auto");
        dtls.put("fingerprints", fingerprints);
        JSONObject transport = new JSONObject();
        transport.put("id", id);
        transport.put("iceParameters", ice);
        transport.put("iceCandidates", candidates);
        transport.put("dtlsParameters", dtls);
        transport.put("sctpParameters", null);
        return transport;
    }

    private static JSONObject describe(Peer peer) {
        JSONObject info = new JSONObject();
        info.put("id", peer.id);
        info.put("displayName", peer.displayName);
        info.put("device", peer.device == null ? new JSONObject() : peer.device);
        return info;
    }

    private Answer join(Room room, Peer peer, String displayName, JSONObject data) {
        peer.joined = true;
        peer.displayName = displayName;
        peer.device = data.getJSONObject("device");
        JSONArray others = new JSONArray();
        Answer answer = new Answer(200, null);
        for (Peer other : room.peers.values()) {
            if (other == peer || !other.joined) {
                continue;
            }
            others.add(describe(other));
            JSONObject newPeer = describe(peer);
            answer.after.add(() -> proxy.notify(other.id, room.id, "newPeer", newPeer));
            for (Producer producer : other.producers.values()) {
                answer.after.add(consume(room, peer, other, producer));
            }
        }
        JSONObject content = new JSONObject();
        content.put("peers", others);
        return new Answer(200, content.toJSONString()) {{ after.addAll(answer.after); }};
    }

    private Answer produce(Room room, Peer peer, JSONObject data) {
        if (!peer.transports.contains(data.getString("transportId"))) {
            return new Answer(404, null);
        }
        Producer producer = new Producer();
        producer.kind = data.getString("kind");
        producer.rtpParameters = data.getJSONObject("rtpParameters");
        producer.appData = data.getJSONObject("appData");
        peer.producers.put(producer.id, producer);
        JSONObject content = new JSONObject();
        content.put("id", producer.id);
        Answer answer = new Answer(200, content.toJSONString());
        for (Peer other : room.peers.values()) {
            if (other != peer && other.joined) {
                answer.after.add(consume(room, other, peer, producer));
            }
        }
        return answer;
    }

    /** A consumer for `consumer` of `owner`'s producer, announced to `consumer`. */
    private Runnable consume(Room room, Peer consumer, Peer owner, Producer producer) {
        String id = UUID.randomUUID().toString();
        consumer.consumers.put(id, producer.id);
        JSONObject data = new JSONObject();
        data.put("peerId", owner.id);
        data.put("producerId", producer.id);
        data.put("id", id);
        data.put("kind", producer.kind);
        data.put("rtpParameters", producer.rtpParameters);
        data.put("type", "simple");
        data.put("appData", producer.appData == null ? new JSONObject() : producer.appData);
        data.put("producerPaused", producer.paused);
        return () -> proxy.notify(consumer.id, room.id, "newConsumer", data);
    }

    private Answer changeProducer(Room room, Peer peer, String method, String producerId) {
        Producer producer = peer.producers.get(producerId);
        if (producer == null) {
            return new Answer(404, null);
        }
        String event = "pauseProducer".equals(method) ? "consumerPaused"
                : "resumeProducer".equals(method) ? "consumerResumed" : "consumerClosed";
        producer.paused = "pauseProducer".equals(method);
        if ("closeProducer".equals(method)) {
            peer.producers.remove(producerId);
        }
        Answer answer = new Answer(200, "{}");
        for (Peer other : room.peers.values()) {
            for (Map.Entry<String, String> consumer : new ArrayList<>(other.consumers.entrySet())) {
                if (consumer.getValue().equals(producerId)) {
                    if ("closeProducer".equals(method)) {
                        other.consumers.remove(consumer.getKey());
                    }
                    JSONObject data = new JSONObject();
                    data.put("consumerId", consumer.getKey());
                    answer.after.add(() -> proxy.notify(other.id, room.id, event, data));
                }
            }
        }
        return answer;
    }

    private Answer leave(Room room, Peer peer) {
        room.peers.remove(peer.id);
        Answer answer = new Answer(200, "{}");
        for (Peer other : room.peers.values()) {
            other.consumers.values().removeIf(peer.producers::containsKey);
            if (other.joined) {
                JSONObject data = new JSONObject();
                data.put("peerId", peer.id);
                answer.after.add(() -> proxy.notify(other.id, room.id, "peerClosed", data));
            }
        }
        if (room.peers.isEmpty()) {
            rooms.remove(room.id);
        }
        return answer;
    }

    /** A user whose connection dropped leaves every room. */
    public synchronized void leaveAll(String user) {
        for (Room room : new ArrayList<>(rooms.values())) {
            Peer peer = room.peers.get(user);
            if (peer != null) {
                leave(room, peer).after.forEach(Runnable::run);
            }
        }
    }
}
