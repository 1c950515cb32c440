// Local server stand-in: what the server keeps, in memory only.
package server;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import io.netty.channel.Channel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Users, SMS codes, keys, friends, conversations, offline messages, files and the IMS links of the
 * users logged in. Every access goes through this object's lock.
 */
final class ServerState {

    static final class User {
        String phone;
        String name;
        String org;
        String avactor;
        String password;
        /** SM2 key pair handed out by downloadUserKey; the client signs with it. */
        byte[] uPub;
        byte[] uPri;
        /** The client's own signing public key, sent with the key download. */
        byte[] signPub;
        byte[] dbKey;
        byte[] random;
        String loginToken;
        String refreshToken;
        final Set<String> friends = new LinkedHashSet<>();
        final Map<String, JSONObject> friendRequests = new LinkedHashMap<>();
    }

    static final class Conversation {
        String sessionId;
        String name;
        String creater;
        long createTime;
        int sessionType;
        byte[] key;
        final Map<String, Long> members = new LinkedHashMap<>();
        /** Which members pinned the conversation on top of their list (1), by phone. */
        final Map<String, Integer> pinned = new LinkedHashMap<>();
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    /** Pushes waiting for a user who was not connected: each a Protocal as JSON, with its time. */
    final Map<String, List<JSONObject>> offline = new LinkedHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The encrypted SMS each user backed up (esmsUpload), as the client sent them. */
    final Map<String, List<JSONObject>> esms = new LinkedHashMap<>();
    /** The published app builds by channel ("release", "beta"), as /ms/sys/getAppVersion sends them. */
    final JSONObject appVersions = new JSONObject();
    /** The organisation's departments (orgId, orgName, parentOrgId), in the order they were added. */
    final List<JSONObject> departments = new ArrayList<>();
    /** The link of each logged-in user, and the user of each link. */
    final Map<String, Channel> online = new ConcurrentHashMap<>();
    final Map<Channel, String> accounts = new ConcurrentHashMap<>();

    synchronized User user(String phone) {
        return phone == null ? null : users.get(phone);
    }

    synchronized User userByToken(String loginToken) {
        for (User u : users.values()) {
            if (loginToken != null && loginToken.equals(u.loginToken)) {
                return u;
            }
        }
        return null;
    }

    synchronized User userByRefreshToken(String refreshToken) {
        for (User u : users.values()) {
            if (refreshToken != null && refreshToken.equals(u.refreshToken)) {
                return u;
            }
        }
        return null;
    }

    synchronized void addOffline(String phone, JSONObject protocal) {
        offline.computeIfAbsent(phone, k -> new ArrayList<>()).add(protocal);
    }

    /** Takes up to length waiting pushes of phone, oldest first. */
    synchronized List<JSONObject> takeOffline(String phone, int length) {
        List<JSONObject> waiting = offline.getOrDefault(phone, new ArrayList<>());
        List<JSONObject> taken = new ArrayList<>(waiting.subList(0, Math.min(length, waiting.size())));
        waiting.subList(0, taken.size()).clear();
        return taken;
    }
}
