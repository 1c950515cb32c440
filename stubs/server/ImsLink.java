// Local server stand-in: the IMS link (login, messages, conversations, friends, offline store, SIP relay).
package server;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONWriter;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One frame is a Protocal as JSON behind a 4-byte length: {type, typeu, dataContent, from, to, fp,
 * qoS, bridge}. type is the business code of the payload in dataContent, typeu 0 a request or push
 * and 1 a reply; type 3 logs out, 4 is a receipt (dataContent = the fingerprint). Replies and
 * pushes are signed with the server key over the payload's key-sorted JSON. A push to a user who
 * is not connected waits in the offline store until 0x200E fetches it.
 */
@ChannelHandler.Sharable
final class ImsLink extends SimpleChannelInboundHandler<ByteBuf> {
    private static final Pattern SIP_TO = Pattern.compile("(?im)^(?:To|t)\\s*:.*?sip:([^@;>\\s]+)@");

    private final LocalServer server;
    private final SecureRandom random = new SecureRandom();

    ImsLink(LocalServer server) {
        this.server = server;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) {
        JSONObject frame = JSON.parseObject(new String(ByteBufUtil.getBytes(msg), StandardCharsets.UTF_8));
        int type = frame.getIntValue("type");
        Channel channel = ctx.channel();
        if (type == 3) {
            logout(channel);
            return;
        }
        if (type == 4 || type == 2) {
            // Receipts need nothing; user data between clients is relayed as it is.
            if (type == 2) {
                forward(frame.getString("to"), frame);
            }
            return;
        }
        JSONObject request = JSON.parseObject(frame.getString("dataContent"));
        JSONObject reply;
        try {
            reply = handle(channel, type, request);
        } catch (Exception e) {
            server.log("IMS %d failed: %s", type, e);
            reply = error(500, "系统错误");
        }
        if (reply != null) {
            send(channel, type, 1, reply, false);
        }
    }

    private JSONObject handle(Channel channel, int type, JSONObject request) {
        ServerState state = server.state;
        String account = state.accounts.get(channel);
        ServerState.User me = state.user(account);
        if (type == 0x3001 || type == 4098) {
            // Signed with the key of the account named in the request.
            ServerState.User user = state.user(request.getString("phone"));
            if (user == null) {
                return error(1, "用户不存在");
            }
            if (!server.checkImsRequest(request, user, type == 4098 ? channel.attr(LocalServer.RANDOMS).get() : null)) {
                return error(901, "签名或hash校验失败");
            }
            if (type == 0x3001) {
                byte[] randomS = new byte[32];
                random.nextBytes(randomS);
                String randomSText = Base64.getEncoder().encodeToString(randomS);
                channel.attr(LocalServer.RANDOMS).set(new String[]{request.getString("randomC"), randomSText});
                return ok().fluentPut("data", new JSONObject().fluentPut("randomS", randomSText));
            }
            channel.attr(LocalServer.RANDOMS).set(null);
            byte[] password = server.crypto.decrypt(Base64.getDecoder().decode(request.getString("password")));
            if (password == null || !user.password.equals(new String(password, StandardCharsets.UTF_8))) {
                return error(2, "用户名或口令错误");
            }
            login(channel, user);
            return ok().fluentPut("data", new JSONObject().fluentPut("loginToken", user.loginToken)
                    .fluentPut("refreshToken", user.refreshToken).fluentPut("phone", user.phone)
                    .fluentPut("org", user.org).fluentPut("username", user.name).fluentPut("avactor", user.avactor)
                    .fluentPut("changePwdDay", 0));
        }
        if (type == 4099) {
            ServerState.User user = state.userByRefreshToken(request.getString("refreshToken"));
            if (user == null || !server.checkImsRequest(request, user, null)) {
                return error(3, "自动登录失败");
            }
            login(channel, user);
            return ok().fluentPut("data", new JSONObject().fluentPut("loginToken", user.loginToken)
                    .fluentPut("refreshToken", user.refreshToken).fluentPut("phone", user.phone).fluentPut("changePwdDay", 0));
        }
        if (me == null) {
            return error(23, "用户未登录");
        }
        // Keep-alives and SIP frames go out without a hash or signature.
        if (type != 1 && type != 0x1020 && !server.checkImsRequest(request, me, null)) {
            return error(901, "签名或hash校验失败");
        }
        switch (type) {
            case 1:
                return ok();
            case 0x200C:
                return message(me, request);
            case 0x200D:
                return session(me, request);
            case 0x200E: {
                int length = request.getIntValue("length", 20);
                JSONArray list = new JSONArray();
                for (JSONObject waiting : state.takeOffline(me.phone, length)) {
                    list.add(new JSONObject().fluentPut("message", waiting.getJSONObject("message"))
                            .fluentPut("sendTime", waiting.getLongValue("sendTime")));
                }
                return ok().fluentPut("messageList", list);
            }
            case 0x200F:
                synchronized (state) {
                    if (request.getString("name") != null) me.name = request.getString("name");
                    if (request.getString("org") != null) me.org = request.getString("org");
                    if (request.getString("img") != null) me.avactor = request.getString("img");
                }
                return ok();
            case 4110: {
                ServerState.User user = state.user(request.getString("phone"));
                return user == null ? error(1, "用户不存在") : ok().fluentPut("data", server.userInfo(user));
            }
            case 4111:
                return friends(me, request);
            case 8202:
                return userList(me);
            case 0x1020: {
                String sipMsg = request.getString("sipMsg");
                Matcher to = SIP_TO.matcher(sipMsg == null ? "" : sipMsg);
                if (to.find()) {
                    push(to.group(1), 0x1020, new JSONObject().fluentPut("sipMsg", sipMsg));
                }
                return null;
            }
            default:
                return error(404, "不支持的请求类型").fluentPut("type", type);
        }
    }

    private void login(Channel channel, ServerState.User user) {
        ServerState state = server.state;
        Channel previous;
        synchronized (state) {
            user.loginToken = UUID.randomUUID().toString();
            if (user.refreshToken == null) {
                user.refreshToken = UUID.randomUUID().toString();
            }
            previous = state.online.put(user.phone, channel);
            state.accounts.put(channel, user.phone);
        }
        if (previous != null && previous != channel) {
            state.accounts.remove(previous);
            send(previous, 54, 0, new JSONObject().fluentPut("code", 1).fluentPut("message", "账号在其他设备登录"), false);
            previous.close();
        }
        server.log("%s logged in", user.phone);
    }

    void logout(Channel channel) {
        String phone = server.state.accounts.remove(channel);
        if (phone != null) {
            server.state.online.remove(phone, channel);
            server.log("%s logged out", phone);
        }
    }

    /** A message goes to every other member of its conversation, or to userPhone without one. */
    JSONObject message(ServerState.User me, JSONObject request) {
        String messageId = request.getString("messageId");
        if (messageId == null) {
            messageId = UUID.randomUUID().toString();
        }
        List<String> recipients = new ArrayList<>();
        ServerState.Conversation conversation;
        synchronized (server.state) {
            conversation = server.state.conversations.get(request.getString("sessionId"));
            if (conversation != null) {
                if (!conversation.members.containsKey(me.phone)) {
                    return error(4, "不是会话成员");
                }
                recipients.addAll(conversation.members.keySet());
            } else if (request.getString("userPhone") != null) {
                recipients.add(request.getString("userPhone"));
            } else {
                return error(5, "会话不存在");
            }
        }
        JSONObject push = new JSONObject();
        for (String field : new String[]{"sessionId", "userPhone", "txtmsg", "fileLength", "datetimeStamp", "type",
                "downloadUrl", "downloadThUrl", "fileHash", "oriName", "audioDuration"}) {
            if (request.containsKey(field)) {
                push.put(field, request.get(field));
            }
        }
        push.put("sender", me.phone);
        push.put("messageId", messageId);
        for (String phone : recipients) {
            if (!phone.equals(me.phone)) {
                push(phone, 0x200C, push.clone());
            }
        }
        return ok().fluentPut("messageId", messageId);
    }

    private JSONObject session(ServerState.User me, JSONObject request) {
        ServerState state = server.state;
        int op = request.getIntValue("type");
        String sessionId = request.getString("sessionId");
        ServerState.Conversation conversation;
        List<String> invited = new ArrayList<>();
        List<String> removed = new ArrayList<>();
        List<String> stay = new ArrayList<>();
        synchronized (state) {
            conversation = sessionId == null ? null : state.conversations.get(sessionId);
            switch (op) {
                case 106: {
                    conversation = new ServerState.Conversation();
                    conversation.sessionId = sessionId != null ? sessionId : UUID.randomUUID().toString();
                    conversation.name = request.getString("conversationName");
                    conversation.creater = me.phone;
                    conversation.createTime = System.currentTimeMillis();
                    conversation.sessionType = request.getIntValue("sessionType");
                    conversation.key = server.crypto.randomBytes(16);
                    conversation.members.put(me.phone, conversation.createTime);
                    String member = request.getString("member");
                    for (String phone : member == null ? new String[0] : member.split(",")) {
                        // An invited member joins when it accepts (105); till then its join time is 0.
                        if (state.user(phone.trim()) != null
                                && conversation.members.putIfAbsent(phone.trim(), 0L) == null) {
                            invited.add(phone.trim());
                        }
                    }
                    state.conversations.put(conversation.sessionId, conversation);
                    break;
                }
                case 100:
                    break;
                case 101:
                case 105: {
                    if (conversation == null) break;
                    String member = op == 105 ? me.phone : request.getString("member");
                    for (String phone : member == null ? new String[0] : member.split(",")) {
                        if (op == 105 && state.user(phone.trim()) != null) {
                            conversation.members.put(phone.trim(), System.currentTimeMillis());
                        } else if (state.user(phone.trim()) != null
                                && conversation.members.putIfAbsent(phone.trim(), 0L) == null && op == 101) {
                            invited.add(phone.trim());
                        }
                    }
                    break;
                }
                case 103:
                case 107: {
                    if (conversation == null) break;
                    String member = op == 107 ? me.phone : request.getString("member");
                    for (String phone : member == null ? new String[0] : member.split(",")) {
                        if (conversation.members.remove(phone.trim()) != null) {
                            removed.add(phone.trim());
                        }
                    }
                    break;
                }
                case 102:
                    if (conversation != null && request.getString("conversationName") != null) {
                        conversation.name = request.getString("conversationName");
                    }
                    if (conversation != null && request.getInteger("pinned") != null) {
                        conversation.pinned.put(me.phone, request.getInteger("pinned"));
                    }
                    break;
                case 104:
                    if (conversation != null) {
                        state.conversations.remove(conversation.sessionId);
                    }
                    break;
                default:
                    return error(404, "不支持的会话操作");
            }
            if (conversation != null) {
                stay.addAll(conversation.members.keySet());
            }
        }
        if (conversation == null) {
            return error(5, "会话不存在");
        }
        if (op != 100 && op != 107 && op != 104 && !conversation.members.containsKey(me.phone)) {
            return error(4, "不是会话成员");
        }
        // Each member a group gains from another's hand is told of the invitation (EVENT_INVITE_INTO_CONVERSATION);
        // the members who stay are told of each member who came or went (EVENT_CONVERSATION_MEMBER_CHANGED_ADD,
        // _REMOVE) and of a new name (EVENT_CONVERSATION_SETTING_CHANGED); one removed by another is told it
        // was moved out (EVENT_MOVEOUT_BY_ADMIN). These go out after the reply to the request.
        JSONObject event = new JSONObject().fluentPut("sessionId", conversation.sessionId).fluentPut("sender", me.phone)
                .fluentPut("sessionType", conversation.sessionType).fluentPut("datetime", System.currentTimeMillis());
        Channel mine = state.online.get(me.phone);
        String name = conversation.name;
        Runnable tell = () -> {
            for (String phone : invited) {
                push(phone, 0x200D, event.clone().fluentPut("type", 201).fluentPut("member", phone));
            }
            for (String phone : stay) {
                for (String added : invited) {
                    if (op == 101 && !invited.contains(phone)) {
                        push(phone, 0x200D, event.clone().fluentPut("type", 203).fluentPut("changePhone", added));
                    }
                }
                for (String gone : removed) {
                    push(phone, 0x200D, event.clone().fluentPut("type", 206).fluentPut("changePhone", gone));
                }
                if (op == 107) {
                    push(phone, 0x200D, event.clone().fluentPut("type", 206).fluentPut("changePhone", me.phone));
                }
                if (op == 102 && request.getString("conversationName") != null) {
                    push(phone, 0x200D, event.clone().fluentPut("type", 202).fluentPut("changePhone", me.phone)
                            .fluentPut("conversationName", name));
                }
            }
            for (String gone : removed) {
                if (!gone.equals(me.phone)) {
                    push(gone, 0x200D, event.clone().fluentPut("type", 205));
                }
            }
        };
        if (mine != null) {
            mine.eventLoop().execute(tell);
        } else {
            tell.run();
        }
        return ok().fluentPut("data", sessionData(conversation, me));
    }

    /** The conversation as one member sees it: its key is SM2-encrypted to that member's key. */
    private JSONObject sessionData(ServerState.Conversation conversation, ServerState.User viewer) {
        JSONArray members = new JSONArray();
        synchronized (server.state) {
            for (Map.Entry<String, Long> entry : conversation.members.entrySet()) {
                ServerState.User user = server.state.user(entry.getKey());
                // Each member's name in the group (nickname): the user's name, as no member sets another here.
                members.add(new JSONObject().fluentPut("phone", entry.getKey()).fluentPut("name", user == null ? null : user.name)
                        .fluentPut("nickname", user == null ? null : user.name)
                        .fluentPut("avactor", user == null ? null : user.avactor)
                        .fluentPut("type", entry.getKey().equals(conversation.creater) ? 1 : 0)
                        .fluentPut("joinTime", entry.getValue() == 0 ? null : entry.getValue()).fluentPut("status", 0));
            }
        }
        String key = viewer.uPub == null ? null
                : Base64.getEncoder().encodeToString(server.crypto.encryptTo(viewer.uPub, conversation.key));
        return new JSONObject().fluentPut("sessionId", conversation.sessionId).fluentPut("conversationName", conversation.name)
                .fluentPut("createTime", conversation.createTime).fluentPut("creater", conversation.creater)
                .fluentPut("key", key).fluentPut("sessionType", conversation.sessionType)
                .fluentPut("enableNick", 0).fluentPut("noDisturb", 0).fluentPut("pinned", conversation.pinned.getOrDefault(viewer.phone, 0))
                .fluentPut("member", members).fluentPut("status", 0);
    }

    /** Friend operations, by FriendOperatorEnum ordinal: the other party gets the matching push. */
    private JSONObject friends(ServerState.User me, JSONObject request) {
        ServerState state = server.state;
        String phone = request.getString("phone");
        ServerState.User other = state.user(phone);
        int op = request.getIntValue("type");
        JSONArray friendsList = new JSONArray();
        JSONArray noFriends = new JSONArray();
        if (other == null) {
            noFriends.add(phone);
            return ok().fluentPut("data", new JSONObject().fluentPut("friends", friendsList).fluentPut("noFriends", noFriends));
        }
        long now = System.currentTimeMillis();
        synchronized (state) {
            switch (op) {
                case 4:
                    other.friendRequests.put(me.phone, new JSONObject().fluentPut("phone", me.phone)
                            .fluentPut("remark", request.getString("remark")).fluentPut("datetime", now));
                    break;
                case 1:
                    me.friendRequests.remove(other.phone);
                    me.friends.add(other.phone);
                    other.friends.add(me.phone);
                    break;
                case 2:
                    me.friends.remove(other.phone);
                    other.friends.remove(me.phone);
                    break;
                case 5:
                    me.friendRequests.remove(other.phone);
                    break;
                default:
                    break;
            }
            (me.friends.contains(other.phone) ? friendsList : noFriends).add(other.phone);
        }
        if (op == 4) {
            push(other.phone, 4111, new JSONObject().fluentPut("phone", me.phone).fluentPut("type", 0)
                    .fluentPut("remark", request.getString("remark")).fluentPut("datetime", now));
        } else if (op == 1 || op == 5) {
            push(other.phone, 4111, new JSONObject().fluentPut("phone", me.phone).fluentPut("type", 6)
                    .fluentPut("status", op == 1 ? 1 : -1).fluentPut("datetime", now));
        }
        return ok().fluentPut("data", new JSONObject().fluentPut("friends", friendsList).fluentPut("noFriends", noFriends));
    }

    private JSONObject userList(ServerState.User me) {
        JSONArray friendsList = new JSONArray();
        JSONArray requests = new JSONArray();
        synchronized (server.state) {
            for (String phone : me.friends) {
                ServerState.User user = server.state.user(phone);
                if (user != null) {
                    friendsList.add(server.userInfo(user));
                }
            }
            // Each pending request was sent to me by its phone: origin 1 (received), as the app reads it.
            for (JSONObject pending : me.friendRequests.values()) {
                ServerState.User user = server.state.user(pending.getString("phone"));
                if (user != null) {
                    requests.add(server.userInfo(user).fluentPut("remark", pending.getString("remark"))
                            .fluentPut("datetime", pending.getLong("datetime")).fluentPut("origin", 1));
                }
            }
        }
        return ok().fluentPut("data", new JSONObject().fluentPut("friends", friendsList).fluentPut("request", requests));
    }

    /** Sends a signed push with a fingerprint, or keeps it for 0x200E when phone is not connected. */
    void push(String phone, int type, JSONObject payload) {
        Channel channel = phone == null ? null : server.state.online.get(phone);
        JSONObject frame = frame(type, 0, payload, true);
        frame.put("to", phone);
        if (channel != null && channel.isActive()) {
            write(channel, frame);
        } else {
            server.state.addOffline(phone, new JSONObject().fluentPut("message", frame).fluentPut("sendTime", System.currentTimeMillis()));
            server.log("IMS push %d kept for %s", type, phone);
        }
    }

    private void forward(String phone, JSONObject frame) {
        Channel channel = phone == null ? null : server.state.online.get(phone);
        if (channel != null && channel.isActive()) {
            write(channel, frame);
        }
    }

    private void send(Channel channel, int type, int typeu, JSONObject payload, boolean qos) {
        write(channel, frame(type, typeu, payload, qos));
    }

    private JSONObject frame(int type, int typeu, JSONObject payload, boolean qos) {
        payload.remove("sign");
        payload.remove("hash");
        payload.put("sign", server.crypto.sign(JSON.toJSONString(payload, JSONWriter.Feature.MapSortField)));
        return new JSONObject().fluentPut("type", type).fluentPut("typeu", typeu)
                .fluentPut("dataContent", JSON.toJSONString(payload, JSONWriter.Feature.MapSortField))
                .fluentPut("from", "0").fluentPut("qoS", qos).fluentPut("bridge", false)
                .fluentPut("fp", qos ? UUID.randomUUID().toString() : null);
    }

    private void write(Channel channel, JSONObject frame) {
        channel.writeAndFlush(Unpooled.wrappedBuffer(frame.toJSONString().getBytes(StandardCharsets.UTF_8)));
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("code", 0);
    }

    private static JSONObject error(int code, String message) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", message);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        logout(ctx.channel());
        super.channelInactive(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        server.log("IMS link error: %s", cause);
        ctx.close();
    }
}
