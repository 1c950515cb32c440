// Local server stand-in: the HTTP API the client posts its JSON to.
package server;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONWriter;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Serves POST /ms/... with a JSON body. A body with "hash" must carry the SM3 of its key-sorted
 * JSON without hash; one with "sign" the SM2 signature of the user named by its token (or phone).
 * Every reply is {success, data, message} with a "sign" (server key) or "hash" over
 * success + data (key-sorted JSON, or the string itself) + message, as the client checks it.
 */
@ChannelHandler.Sharable
final class HttpApi extends SimpleChannelInboundHandler<FullHttpRequest> {
    /** Replies the client checks by signature; all others carry a hash. */
    private static final Set<String> SIGNED = new HashSet<>(Arrays.asList("/ms/user/getUserState", "/ms/user/add",
            "/ms/sys/downloadUserKey", "/ms/user/updatePass", "/ms/user/getLiaison", "/ms/user/getLiaisons",
            "/ms/user/revoke", "/ms/sys/getOrgTree"));

    private final LocalServer server;
    private final SecureRandom random = new SecureRandom();

    HttpApi(LocalServer server) {
        this.server = server;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest request) {
        String path = request.uri();
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.equals("/ms/getApp")) {
            byte[] apk = server.state.files.get("app/" + new QueryStringDecoder(request.uri()).parameters().getOrDefault("url", Arrays.asList("")).get(0));
            server.log("HTTP %s -> %s", path, apk != null);
            respondBytes(ctx, apk == null ? HttpResponseStatus.NOT_FOUND : HttpResponseStatus.OK, apk == null ? new byte[0] : apk);
            return;
        }
        String text = request.content().toString(StandardCharsets.UTF_8);
        JSONObject body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        JSONObject reply;
        try {
            if (!server.checkRequest(body)) {
                reply = failure("签名或hash校验失败");
            } else {
                reply = handle(path, body);
            }
        } catch (Exception e) {
            server.log("HTTP %s failed: %s", path, e);
            reply = failure("系统错误");
        }
        if (reply == null) {
            respond(ctx, HttpResponseStatus.NOT_FOUND, null);
            return;
        }
        server.log("HTTP %s -> %s", path, reply.getBoolean("success"));
        respond(ctx, HttpResponseStatus.OK, seal(path, reply));
    }

    /** The departments whose parent is parentOrgId, each with its own under "childers". */
    private static JSONArray departmentsUnder(ServerState state, String parentOrgId) {
        JSONArray level = new JSONArray();
        for (JSONObject department : state.departments) {
            if (Objects.equals(parentOrgId, department.getString("parentOrgId"))) {
                JSONObject node = new JSONObject(department);
                node.put("childers", departmentsUnder(state, department.getString("orgId")));
                level.add(node);
            }
        }
        return level;
    }

    private JSONObject handle(String path, JSONObject body) {
        ServerState state = server.state;
        switch (path) {
            case "/ms/user/getUserState": {
                ServerState.User user = state.user(body.getString("indentify"));
                return success(new JSONObject().fluentPut("type", user == null ? -1 : 1));
            }
            case "/ms/sys/getCode": {
                String phone = body.getString("phone");
                String code = String.format("%06d", random.nextInt(1000000));
                synchronized (state) {
                    state.smsCodes.put(phone + "/" + body.getString("type"), code);
                }
                server.log("SMS code for %s (type %s): %s", phone, body.getString("type"), code);
                return success(new JSONObject());
            }
            case "/ms/user/add": {
                String phone = body.getString("phone");
                if (!server.takeCode(phone, 153, body.getString("code"))) {
                    return failure("验证码错误");
                }
                byte[] password = server.crypto.decrypt(Base64.getDecoder().decode(body.getString("password")));
                if (password == null) {
                    return failure("口令解密失败");
                }
                synchronized (state) {
                    if (state.users.containsKey(phone)) {
                        return failure("用户已存在");
                    }
                    ServerState.User user = new ServerState.User();
                    user.phone = phone;
                    user.name = body.getString("name");
                    user.org = body.getString("org");
                    user.password = new String(password, StandardCharsets.UTF_8);
                    state.users.put(phone, user);
                }
                server.log("registered %s", phone);
                return success(new JSONObject());
            }
            case "/ms/sys/getOrgTree": {
                synchronized (state) {
                    return success(new JSONObject().fluentPut("orgnization", departmentsUnder(state, null)));
                }
            }
            case "/ms/user/updatePass": {
                String phone = body.getString("phone");
                ServerState.User user = state.user(phone);
                if (user == null || !server.takeCode(phone, 156, body.getString("code"))) {
                    return failure("验证码错误");
                }
                byte[] password = server.crypto.decrypt(Base64.getDecoder().decode(body.getString("password")));
                if (password == null) {
                    return failure("口令解密失败");
                }
                synchronized (state) {
                    user.password = new String(password, StandardCharsets.UTF_8);
                }
                return success(new JSONObject());
            }
            case "/ms/sys/downloadSysParam":
                return success(server.systemConfig());
            case "/ms/sys/downloadSysKey":
                return success(server.systemKey());
            case "/ms/sys/downloadUserKey": {
                JSONObject data = server.keys.downloadUserKey(body);
                return data == null ? failure("下载用户密钥失败") : success(data);
            }
            case "/ms/user/getLiaison": {
                JSONArray found = new JSONArray();
                String list = body.getString("phoneList");
                for (String phone : list == null ? new String[0] : list.split(",")) {
                    ServerState.User user = state.user(phone.trim());
                    if (user != null) {
                        // The user's public key and salt, which the client keeps on its contact of that number.
                        found.add(server.userInfo(user)
                                .fluentPut("extKey", user.uPub == null ? null : Base64.getEncoder().encodeToString(user.uPub))
                                .fluentPut("random", user.random == null ? null : Base64.getEncoder().encodeToString(user.random)));
                    }
                }
                return success(new JSONObject().fluentPut("data", found));
            }
            case "/ms/user/getLiaisons": {
                // The users whose name or phone holds the text, as a JSON list SM4-encrypted with
                // the client's key (sm4Key, SM2-encrypted to the server key), in "liaisons".
                byte[] key = server.crypto.decrypt(Base64.getDecoder().decode(body.getString("sm4Key")));
                if (key == null) {
                    return failure("密钥解密失败");
                }
                String text = body.getString("name");
                JSONArray found = new JSONArray();
                synchronized (state) {
                    for (ServerState.User user : state.users.values()) {
                        if (text != null && (user.phone.contains(text) || (user.name != null && user.name.contains(text)))) {
                            found.add(new JSONObject().fluentPut("phone", user.phone).fluentPut("name", user.name)
                                    .fluentPut("org", user.org).fluentPut("img", user.avactor));
                        }
                    }
                }
                byte[] list = found.toJSONString().getBytes(StandardCharsets.UTF_8);
                return success(new JSONObject().fluentPut("liaisons", Base64.getEncoder().encodeToString(server.crypto.sm4Encrypt(key, list))));
            }
            case "/ms/user/revoke":
                // The account goes: its number is unknown from now on (getUserState -1).
                synchronized (state) {
                    state.users.remove(body.getString("phone"));
                }
                return success(new JSONObject());
            case "/ms/sys/getAppVersion":
                synchronized (state) {
                    return success(new JSONObject(state.appVersions));
                }
            case "/ms/sys/esmsUpload": {
                // The encrypted SMS the client backs up: a JSON list (in "data") of its messages, kept per user.
                ServerState.User user = state.userByToken(body.getString("token"));
                if (user == null) {
                    return failure("用户未登录");
                }
                JSONArray messages = JSON.parseArray(body.getString("data"));
                synchronized (state) {
                    state.esms.computeIfAbsent(user.phone, k -> new ArrayList<>()).addAll(messages.toJavaList(JSONObject.class));
                }
                server.log("%d encrypted SMS stored for %s", messages.size(), user.phone);
                return success("");
            }
            default:
                return null;
        }
    }

    private JSONObject success(Object data) {
        return new JSONObject().fluentPut("success", true).fluentPut("data", data).fluentPut("message", "success");
    }

    private JSONObject failure(String message) {
        return new JSONObject().fluentPut("success", false).fluentPut("message", message);
    }

    private String seal(String path, JSONObject reply) {
        Object data = reply.get("data");
        String covered = reply.getString("success")
                + (data == null ? "" : data instanceof String ? (String) data : JSON.toJSONString(data, JSONWriter.Feature.MapSortField))
                + reply.getString("message");
        reply.put(SIGNED.contains(path) ? "sign" : "hash", SIGNED.contains(path) ? server.crypto.sign(covered) : server.crypto.hash(covered));
        return JSON.toJSONString(reply, JSONWriter.Feature.MapSortField);
    }

    private void respondBytes(ChannelHandlerContext ctx, HttpResponseStatus status, byte[] bytes) {
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status, Unpooled.wrappedBuffer(bytes));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/vnd.android.package-archive");
        response.headers().set(HttpHeaderNames.CONTENT_LENGTH, bytes.length);
        ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
    }

    private void respond(ChannelHandlerContext ctx, HttpResponseStatus status, String body) {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status, Unpooled.wrappedBuffer(bytes));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=UTF-8");
        response.headers().set(HttpHeaderNames.CONTENT_LENGTH, bytes.length);
        ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        server.log("HTTP link error: %s", cause);
        ctx.close();
    }
}
