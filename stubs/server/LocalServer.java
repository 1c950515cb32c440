// Local server stand-in: the program that serves the HTTP API, the IMS link and the file server on loopback.
package server;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONWriter;
import com.torrirex.fileServer.proto.FileTransferProtobuf.FileTransferProbuf;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.util.AttributeKey;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import util.StringHelper;

/**
 * The stand-in for the messenger's servers, on 127.0.0.1: the HTTP API (plain HTTP, or TLS with
 * its own certificate when started with https), the IMS link and the file server (TLS, protobuf).
 * Everything lives in memory; SMS codes are printed to the log. Port 0 picks a free port.
 *
 *     java ... server.LocalServer [httpPort [imsPort [filePort]]]
 *
 * The app points at it with the server address (setting ck_serverip) "http://127.0.0.1:httpPort";
 * the IMS and file ports come with the system config it hands out.
 */
public final class LocalServer {
    static final AttributeKey<String[]> RANDOMS = AttributeKey.valueOf("loginRandoms");

    final ServerState state = new ServerState();
    final ServerCrypto crypto;
    final KeyIssuer keys;
    private final boolean https;
    private final EventLoopGroup group = new NioEventLoopGroup(4);
    private Channel http;
    private Channel ims;
    private Channel files;
    ImsLink imsLink;
    public server.sip.SipProxyServer sip;

    private LocalServer(boolean https) {
        this.https = https;
        this.crypto = new ServerCrypto();
        this.keys = new KeyIssuer(this);
    }

    /**
     * Starts the three servers; port 0 picks a free one.
     */
    public static LocalServer start(int httpPort, int imsPort, int filePort, boolean https) throws Exception {
        LocalServer server = new LocalServer(https);
        server.open(httpPort, imsPort, filePort);
        return server;
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        int imsPort = args.length > 1 ? Integer.parseInt(args[1]) : 9903;
        int filePort = args.length > 2 ? Integer.parseInt(args[2]) : 9904;
        LocalServer server = start(httpPort, imsPort, filePort, true);
        server.log("server address (ck_serverip): %s", server.address());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        server.http.closeFuture().sync();
    }

    private void open(int httpPort, int imsPort, int filePort) throws Exception {
        SslContext tls = SslContextBuilder.forServer(
                new ByteArrayInputStream(ServerTls.CERTIFICATE.getBytes(StandardCharsets.US_ASCII)),
                new ByteArrayInputStream(ServerTls.PRIVATE_KEY.getBytes(StandardCharsets.US_ASCII))).build();
        HttpApi api = new HttpApi(this);
        imsLink = new ImsLink(this);
        http = bind(httpPort, pipeline -> {
            if (https) {
                pipeline.addLast(tls.newHandler(pipeline.channel().alloc()));
            }
            pipeline.addLast(new HttpServerCodec(), new HttpObjectAggregator(10 * 1024 * 1024), api);
        });
        ims = bind(imsPort, pipeline -> pipeline.addLast(new LengthFieldBasedFrameDecoder(6 * 1024 * 1024, 0, 4, 0, 4),
                new LengthFieldPrepender(4), imsLink));
        files = bind(filePort, pipeline -> pipeline.addLast(tls.newHandler(pipeline.channel().alloc()),
                new LengthFieldBasedFrameDecoder(6 * 1024 * 1024, 0, 4, 0, 4),
                new ProtobufDecoder(FileTransferProbuf.getDefaultInstance()),
                new LengthFieldPrepender(4), new ProtobufEncoder(), new FileServer(this)));
        sip = new server.sip.SipProxyServer().start(0);
        sip.userBindSigner = (phone, payload) -> Base64.getDecoder().decode(crypto.sign(new String(payload, StandardCharsets.US_ASCII)));
        log("HTTP %d, IMS %d, files %d; server public key %s", httpPort(), imsPort(), filePort(),
                Base64.getEncoder().encodeToString(crypto.publicKey));
    }

    private interface PipelineSetup {
        void setUp(ChannelPipeline pipeline) throws Exception;
    }

    private Channel bind(int port, PipelineSetup setup) throws InterruptedException {
        return new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) throws Exception {
                        setup.setUp(ch.pipeline());
                    }
                }).bind("127.0.0.1", port).sync().channel();
    }

    public void stop() {
        if (sip != null) {
            sip.stop();
        }
        for (Channel channel : new Channel[]{http, ims, files}) {
            if (channel != null) {
                channel.close().awaitUninterruptibly();
            }
        }
        group.shutdownGracefully().awaitUninterruptibly();
    }

    public int httpPort() {
        return ((InetSocketAddress) http.localAddress()).getPort();
    }

    public int imsPort() {
        return ((InetSocketAddress) ims.localAddress()).getPort();
    }

    public int filePort() {
        return ((InetSocketAddress) files.localAddress()).getPort();
    }

    /** The value of the app's server address setting (ck_serverip) for this server. */
    public String address() {
        return (https ? "https" : "http") + "://127.0.0.1:" + httpPort();
    }

    /**
     * Adds a user as a registered account that already holds its SM2 key pair (what registering and
     * downloading the user key leave on the server); returns the pair, public key first.
     */
    public byte[][] addUser(String phone, String name, String password) {
        byte[][] keyPair = crypto.newKeyPair();
        ServerState.User user = new ServerState.User();
        user.phone = phone;
        user.name = name;
        user.password = password;
        user.uPub = keyPair[0];
        user.uPri = keyPair[1];
        user.random = crypto.randomBytes(16);
        synchronized (state) {
            state.users.put(phone, user);
        }
        return keyPair;
    }

    /** The last SMS code sent to phone for the type (SysSmsType code), as printed in the log. */
    public String smsCode(String phone, int type) {
        synchronized (state) {
            return state.smsCodes.get(phone + "/" + type);
        }
    }

    /** Registers a user as /ms/user/add does once its SMS code checks out. */
    public void addUser(String phone, String name, String org, String password) {
        synchronized (state) {
            ServerState.User user = new ServerState.User();
            user.phone = phone;
            user.name = name;
            user.org = org;
            user.password = password;
            state.users.put(phone, user);
        }
    }

    /** Adds a department to the organisation (in place of one with the same id); parentOrgId null puts it at the top. */
    public void addDepartment(String orgId, String orgName, String parentOrgId) {
        synchronized (state) {
            state.departments.removeIf(department -> orgId.equals(department.getString("orgId")));
            state.departments.add(new JSONObject().fluentPut("orgId", orgId).fluentPut("orgName", orgName)
                    .fluentPut("parentOrgId", parentOrgId));
        }
    }

    /**
     * Publishes an app build on a channel ("release" or "beta"): its version entry (versionCode,
     * versionName, updateInfo, downloadUrl, testAccount ...) and the APK served under its downloadUrl.
     */
    public void publishApp(String channel, JSONObject versionInfo, byte[] apk) {
        synchronized (state) {
            state.appVersions.put(channel, versionInfo);
        }
        state.files.put("app/" + versionInfo.getString("downloadUrl"), apk);
    }

    void log(String format, Object... args) {
        System.out.println("[local-server " + new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + "] "
                + String.format(format, args));
    }

    /** A code is good once, for its phone and type. */
    boolean takeCode(String phone, int type, String code) {
        synchronized (state) {
            String expected = state.smsCodes.get(phone + "/" + type);
            if (expected == null || !expected.equals(code)) {
                return false;
            }
            state.smsCodes.remove(phone + "/" + type);
            return true;
        }
    }

    /**
     * An HTTP body with a hash must hash to it without hash and sign; one with a sign must carry
     * the signature of the user its token (or phone) names.
     */
    boolean checkRequest(JSONObject body) {
        String hash = body.getString("hash");
        String sign = body.getString("sign");
        JSONObject covered = body.clone();
        covered.remove("hash");
        covered.remove("sign");
        String text = JSON.toJSONString(covered, JSONWriter.Feature.MapSortField);
        if (sign != null) {
            ServerState.User user = state.userByToken(body.getString("token"));
            if (user == null) {
                user = state.user(body.getString("phone"));
            }
            return user != null && user.uPub != null && crypto.verify(user.uPub, text, sign);
        }
        return hash == null || hash.equals(crypto.hash(text));
    }

    /**
     * An IMS request is signed with the user's key (a login over the two randoms and the JSON) or
     * hashed with SM3.
     */
    boolean checkImsRequest(JSONObject request, ServerState.User user, String[] loginRandoms) {
        String hash = request.getString("hash");
        String sign = request.getString("sign");
        JSONObject covered = request.clone();
        covered.remove("hash");
        covered.remove("sign");
        String text = JSON.toJSONString(covered, JSONWriter.Feature.MapSortField);
        if (loginRandoms != null) {
            text = StringHelper.buildSignContent(loginRandoms[0], loginRandoms[1], text);
        }
        if (sign != null) {
            return user.uPub != null && crypto.verify(user.uPub, text, sign);
        }
        return hash != null && hash.equals(crypto.hash(text));
    }

    JSONObject systemConfig() {
        return new JSONObject().fluentPut("sysVersion", "1").fluentPut("refreshToken_period", "30")
                .fluentPut("ca_type", "0").fluentPut("ca_url", "inner")
                .fluentPut("system_imserver_port", imsPort()).fluentPut("system_rsa_file_port", filePort())
                .fluentPut("system_gmssl_file_port", filePort()).fluentPut("system_interfaces_port", httpPort())
                .fluentPut("system_sip_port", sip.port).fluentPut("system_mediasoup_port", 0)
                .fluentPut("update_pwd", 0).fluentPut("updateMineInfo", 0).fluentPut("rsaFileTransOnProtobuf", true)
                .fluentPut("msGroupJoin", true).fluentPut("msJoinNum", 10).fluentPut("emoSignMap", new JSONObject());
    }

    JSONObject systemKey() {
        return keys.systemKey();
    }

    JSONObject userInfo(ServerState.User user) {
        // With the user's public key and salt, which the client keeps on its contact of that number.
        return new JSONObject().fluentPut("phone", user.phone).fluentPut("name", user.name)
                .fluentPut("company", user.org).fluentPut("avactor", user.avactor)
                .fluentPut("extKey", user.uPub == null ? null : Base64.getEncoder().encodeToString(user.uPub))
                .fluentPut("random", user.random == null ? null : Base64.getEncoder().encodeToString(user.random));
    }
}
