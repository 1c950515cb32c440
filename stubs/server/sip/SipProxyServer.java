// Stand-in for the SIP proxy of the server (part of the server stand-in): a TCP SIP proxy on this machine.
// It registers clients on their connections, relays INVITE / 180 / 200 / ACK / BYE / CANCEL (and any
// request addressed to a registered user) between them, answers the heartbeat and user-bind INFOs, and
// hands MESSAGEs addressed to a room to the room server.
package server.sip;

import android.gov.nist.javax.sip.header.HeaderFactoryImpl;
import android.gov.nist.javax.sip.header.Via;
import android.gov.nist.javax.sip.message.SIPMessage;
import android.gov.nist.javax.sip.message.SIPRequest;
import android.gov.nist.javax.sip.message.SIPResponse;
import android.gov.nist.javax.sip.parser.StringMsgParser;
import android.javax.sip.address.SipURI;
import android.javax.sip.header.ContentTypeHeader;
import android.javax.sip.header.HeaderAddress;
import android.javax.sip.message.Request;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class SipProxyServer {
    /** Signs the 49-byte payload of a user-bind answer with the server's RTC signing key. */
    public interface UserBindSigner {
        byte[] sign(String phone, byte[] payload);
    }

    public final RoomServer rooms = new RoomServer(this);
    public final Map<String, Connection> registered = new ConcurrentHashMap<>();
    /** Heartbeats answered 200, per user. */
    public final Map<String, Integer> heartbeats = new ConcurrentHashMap<>();
    /** The proxy's Via branch of each relayed request, to the connection it came from. */
    private final Map<String, Connection> pendingBranches = new ConcurrentHashMap<>();
    /** The caller's INVITE branch to the proxy's, so a CANCEL follows its INVITE. */
    private final Map<String, String> inviteBranches = new ConcurrentHashMap<>();
    private final HeaderFactoryImpl headers = new HeaderFactoryImpl();
    private final AtomicLong counter = new AtomicLong();
    private ServerSocket serverSocket;
    public UserBindSigner userBindSigner;
    public int port;

    /** Listens on the loopback address; port 0 takes any free port (see {@link #port}). */
    public SipProxyServer start(int wantedPort) throws IOException {
        serverSocket = new ServerSocket(wantedPort, 50, InetAddress.getLoopbackAddress());
        port = serverSocket.getLocalPort();
        Thread acceptor = new Thread(this::acceptLoop, "sip-proxy-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Connection c : registered.values()) {
            c.close();
        }
        registered.clear();
    }

    public String host() {
        return serverSocket.getInetAddress().getHostAddress();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Connection connection = new Connection(serverSocket.accept());
                Thread reader = new Thread(connection::readLoop, "sip-proxy-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client's TCP connection; every message for that client goes out on it. */
    public class Connection {
        final Socket socket;
        final OutputStream out;
        String user;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(SIPMessage message) {
            try {
                out.write(message.encodeAsBytes("TCP"));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (user != null && registered.get(user) == this) {
                registered.remove(user);
                rooms.leaveAll(user);
            }
        }

        void readLoop() {
            try {
                InputStream in = socket.getInputStream();
                byte[] frame;
                while ((frame = readFrame(in)) != null) {
                    SIPMessage message = new StringMsgParser().parseSIPMessage(frame, true, false, null);
                    if (message instanceof SIPRequest) {
                        onRequest(this, (SIPRequest) message);
                    } else if (message instanceof SIPResponse) {
                        onResponse((SIPResponse) message);
                    }
                }
            } catch (Exception ignored) {
            }
            close();
        }
    }

    /** One SIP message: the head up to the empty line, then Content-Length bytes of body. */
    static byte[] readFrame(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while (true) {
            b = in.read();
            if (b < 0) {
                return null;
            }
            if (head.size() == 0 && (b == '\r' || b == '\n')) {
                continue; // keep-alive
            }
            head.write(b);
            byte[] h = head.toByteArray();
            int n = h.length;
            if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                break;
            }
        }
        int length = 0;
        for (String line : head.toString("UTF-8").split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                String name = line.substring(0, colon).trim();
                if (name.equalsIgnoreCase("Content-Length") || name.equals("l")) {
                    length = Integer.parseInt(line.substring(colon + 1).trim());
                }
            }
        }
        byte[] body = in.readNBytes(length);
        ByteBuffer frame = ByteBuffer.allocate(head.size() + body.length);
        frame.put(head.toByteArray()).put(body);
        return frame.array();
    }

    static String userOf(HeaderAddress header) {
        return ((SipURI) header.getAddress().getURI()).getUser();
    }

    void onRequest(Connection from, SIPRequest request) {
        String method = request.getMethod();
        String target = ((SipURI) request.getRequestURI()).getUser();
        if (Request.REGISTER.equals(method)) {
            from.user = userOf(request.getFrom());
            registered.put(from.user, from);
            // the registration's session id, which the client's heartbeats carry
            answer(from, request, 200, JSONObject.of("uniqueId", java.util.UUID.randomUUID().toString()).toJSONString());
        } else if (Request.INFO.equals(method) && (target.equals(from.user) || !registered.containsKey(target))) {
            onInfo(from, request);
        } else if (Request.MESSAGE.equals(method) && !registered.containsKey(target)) {
            JSONObject body = JSON.parseObject(new String(request.getRawContent(), StandardCharsets.UTF_8));
            String user = from.user != null ? from.user : userOf(request.getFrom());
            RoomServer.Answer result = rooms.handle(user, body);
            JSONObject content = new JSONObject();
            content.put("method", body.getString("method"));
            content.put("content", result.content);
            answer(from, request, result.code, result.code == 200 ? content.toJSONString() : null);
            result.after.forEach(Runnable::run);
        } else {
            relay(from, target, request);
        }
    }

    private void onInfo(Connection from, SIPRequest request) {
        JSONObject body = JSON.parseObject(new String(request.getRawContent(), StandardCharsets.UTF_8));
        String phone = body.getString("phone");
        if ("heartbeat".equals(body.getString("method"))) {
            // an account that is not registered on this connection must register again
            boolean known = registered.get(phone) == from;
            if (known) {
                heartbeats.merge(phone, 1, Integer::sum);
            }
            answer(from, request, known ? 200 : 403, null);
        } else if ("userBind".equals(body.getString("method")) && userBindSigner != null) {
            // the bind also registers the account on this connection
            from.user = phone;
            registered.put(phone, from);
            // ASCII only: the phone in the first 17 bytes, result code 0 at offset 17
            byte[] payload = new byte[49];
            byte[] id = phone.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(id, 0, payload, 0, Math.min(17, id.length));
            byte[] signature = userBindSigner.sign(phone, payload);
            byte[] content = ByteBuffer.allocate(payload.length + signature.length).put(payload).put(signature).array();
            answer(from, request, 200, java.util.Base64.getEncoder().encodeToString(content));
        } else {
            answer(from, request, 501, null);
        }
    }

    /** Passes a request on to the connection of the user it is addressed to. */
    private void relay(Connection from, String user, SIPRequest request) {
        Connection to = registered.get(user);
        if (to == null) {
            if (!Request.ACK.equals(request.getMethod())) {
                answer(from, request, 480, null);
            }
            return;
        }
        try {
            String callerBranch = request.getTopmostVia().getBranch();
            String branch;
            if (Request.CANCEL.equals(request.getMethod()) && inviteBranches.containsKey(callerBranch)) {
                branch = inviteBranches.get(callerBranch);
            } else {
                branch = "z9hG4bK-proxy-" + counter.incrementAndGet();
                if (Request.INVITE.equals(request.getMethod())) {
                    inviteBranches.put(callerBranch, branch);
                }
            }
            Via via = (Via) headers.createViaHeader(host(), port, "tcp", branch);
            request.addFirst(via);
            if (!Request.ACK.equals(request.getMethod())) {
                pendingBranches.put(branch, from);
            }
            to.send(request);
        } catch (Exception e) {
            answer(from, request, 500, null);
        }
    }

    /** A response to a relayed request goes back, without the proxy's Via, to where the request came from. */
    void onResponse(SIPResponse response) {
        Via top = response.getTopmostVia();
        Connection back = top == null ? null : pendingBranches.get(top.getBranch());
        if (back == null) {
            return; // an answer to a room notification
        }
        // a CANCEL shares its INVITE's branch, whose own final answer is still to come
        if (response.getStatusCode() >= 200 && !Request.CANCEL.equals(response.getCSeq().getMethod())) {
            pendingBranches.remove(top.getBranch());
        }
        response.removeFirst(Via.NAME);
        back.send(response);
    }

    void answer(Connection to, SIPRequest request, int code, String json) {
        SIPResponse response = request.createResponse(code);
        try {
            if (response.getTo().getTag() == null) {
                response.getTo().setTag("proxy" + counter.incrementAndGet());
            }
            if (json != null) {
                ContentTypeHeader type = headers.createContentTypeHeader("application", "json");
                response.setContent(json, type);
            }
        } catch (Exception ignored) {
        }
        to.send(response);
    }

    /** Sends a room notification to a joined user as a MESSAGE from the room. */
    void notify(String user, String roomId, String method, JSONObject data) {
        Connection to = registered.get(user);
        if (to == null) {
            return;
        }
        JSONObject body = new JSONObject();
        body.put("method", method);
        body.put("data", data);
        String text = "MESSAGE sip:" + user + "@" + host() + " SIP/2.0\r\n"
                + "Via: SIP/2.0/TCP " + host() + ":" + port + ";branch=z9hG4bK-room-" + counter.incrementAndGet() + "\r\n"
                + "From: <sip:" + roomId + "@" + host() + ">;tag=room" + counter.incrementAndGet() + "\r\n"
                + "To: <sip:" + user + "@" + host() + ">\r\n"
                + "Call-ID: room-" + counter.incrementAndGet() + "@" + host() + "\r\n"
                + "CSeq: 1 MESSAGE\r\nMax-Forwards: 70\r\nContent-Type: application/json\r\n"
                + "Content-Length: " + body.toJSONString().getBytes(StandardCharsets.UTF_8).length + "\r\n\r\n"
                + body.toJSONString();
        try {
            to.send(new StringMsgParser().parseSIPMessage(text.getBytes(StandardCharsets.UTF_8), true, false, null));
        } catch (Exception ignored) {
        }
    }
}
