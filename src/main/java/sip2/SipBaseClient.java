/*
 * Base SIP client built on the JAIN SIP API with the NIST stack: the constructor sets up the stack
 * and factories, then hands off to the subclass through onStackReady. buildRequest assembles
 * outgoing requests routed through host:port over TCP. It adds the shared From/To tags, a
 * generated Call-ID, a CSeq from a local counter, and optional device and authorization headers.
 * Incoming responses are parked by storeResponse in a timestamp-keyed map, and
 * findMatchingResponse later pulls the one whose CSeq number and method match a request. Sending
 * and dialog handling are left to subclasses.
 */
package sip2;

import android.gov.nist.javax.sip.header.CallID;
import android.gov.nist.javax.sip.header.SIPHeader;
import android.javax.sip.Dialog;
import android.javax.sip.InvalidArgumentException;
import android.javax.sip.PeerUnavailableException;
import android.javax.sip.SipFactory;
import android.javax.sip.SipException;
import android.javax.sip.SipListener;
import android.javax.sip.SipProvider;
import android.javax.sip.SipStack;
import android.javax.sip.address.Address;
import android.javax.sip.address.AddressFactory;
import android.javax.sip.address.SipURI;
import android.javax.sip.header.AuthorizationHeader;
import android.javax.sip.header.CSeqHeader;
import android.javax.sip.header.CallIdHeader;
import android.javax.sip.header.HeaderFactory;
import android.javax.sip.header.ViaHeader;
import android.javax.sip.message.MessageFactory;
import android.javax.sip.message.Request;
import android.javax.sip.message.Response;

import com.torrirex.rtcmodule.sip.protocol.NewSipRegister;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;
import com.torrirex.rtcmodule.sip.protocol.Utils;

import java.security.MessageDigest;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import idgen.IdGenerator;
import app.ims.request.ChatTask;
import io.reactivex.Observable;
import sip.SipHandler;
import sip.SipMessageListener;
import logging.Logger;

public abstract class SipBaseClient implements SipHandler {
    public AddressFactory addressFactory;
    /**
     * Only nextCSeq advances this; with the pre-increment the first generated CSeq is 1.
     */
    public long cseqCounter = 0;
    public SipListener listener;
    public String localHostPort;
    public String localIp;
    public HeaderFactory headerFactory;
    public MessageFactory messageFactory;
    public String proxyAddress;
    public NewSipRegister sipRegister;
    public SipProvider sipProvider;
    /**
     * When non-null, every request built by buildRequest carries it in an X-DeviceId header.
     */
    public String deviceId = null;
    public long lastSequence = 0;
    /**
     * sip messages
     */
    public String fromTag;
    /**
     * fromTag and toTag are each created once on demand and reused for every later request until
     * something resets them.
     */
    public String toTag;
    public String userName;
    public Dialog dialog = null;
    /**
     * addListener keeps this free of duplicates.
     */
    public ArrayList<SipMessageListener> listeners = new ArrayList<>();
    /**
     * Authentication
     */
    public AuthorizationHeader authHeader = null;
    /**
     * Keys are millisecond timestamps as decimal strings, possibly followed by "1"s to avoid
     * collisions; findMatchingResponse reads the first 13 characters back as the arrival time.
     */
    public ConcurrentHashMap<String, Response> pendingResponses = new ConcurrentHashMap<>();
    public SipFactory sipFactory;
    public SipStack sipStack;
    public int port;
    public String host;

    /********************************************************
     * Constructor
     ********************************************************/

    public SipBaseClient(String host, int port, String terminal) {
        this.host = host;
        this.port = port;
        this.deviceId = terminal;
        // Runs last so host and port are already set when the proxy address is built.
        initStack();
    }
    /********************************************************
     * Public Methods
     ********************************************************/

    /**
     * Add listeners for SIP messages
     */
    public synchronized void addListener(SipMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * @return true if stack has been initialized, and a user is registered
     */
    public boolean isReady() {
        // Checks the stack, a user name and a listener; any of them null means not ready.
        return sipStack != null && userName != null && listener != null;
    }



    public Request createRequest(String method, String from, String to, long cseq) {
        // Passing nulls lets buildRequest generate the Call-ID and tags; a cseq of 0 also makes it
        // take the next counter value.
        return buildRequest(method, from, to, cseq, null, null, null, null);
    }

    /**
     * 初始化sip协议栈并赋值sipFactory、sipStack
     */
    public void initStack() {
        this.localIp = Utils.getIPAddress(true);
        // The local port is fixed at 5080, the same value the Via headers advertise.
        this.localHostPort = this.localIp + ":" + 5080;
        this.proxyAddress = this.host + ":" + this.port;
        // Cleared first so a failed setup leaves it null and isReady reports false.
        this.sipStack = null;
        this.sipFactory = SipFactory.getInstance();
        // Resetting before choosing the NIST path makes createSipStack build a new stack instead
        // of reusing one cached by the shared factory.
        this.sipFactory.resetFactory();
        this.sipFactory.setPathName("android.gov.nist");
        Properties settings = new Properties();                     //sipStack自身属性设置
        // All traffic is sent to host:port over TCP as the outbound proxy.
        settings.setProperty("android.javax.sip.OUTBOUND_PROXY", this.proxyAddress + "/tcp");
        Logger.debug("xctag522>>> sipAddr: %s", this.proxyAddress);
        settings.setProperty("android.javax.sip.STACK_NAME", "androidSip");
        settings.setProperty("android.javax.sip.STACK_TIMEOUT_TIME", "1");
        try {
            Logger.debug("xctag67>>>准备创建SIpAddressFactory！！！！！！");
            // If any factory call throws, the exception is only logged, onStackReady is skipped
            // and later factories stay unset.
            this.sipStack = this.sipFactory.createSipStack(settings);
            this.headerFactory = this.sipFactory.createHeaderFactory();
            this.addressFactory = this.sipFactory.createAddressFactory();
            this.messageFactory = this.sipFactory.createMessageFactory();
            Logger.debug("xctag67>>>创建完了SIpAddressFactory！！！！！！");
            onStackReady();
        } catch (PeerUnavailableException e) {
            Logger.logException(e);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /*** sip request related utils ***/
    public Request buildRequest(String method, String from, String to, long cseq, String branch, String callid,
                                   String from_tag, String to_tag) {
        // 方式缺省，自行生成 CSeq
        if (cseq == 0)
            cseq = this.nextCSeq();
        // Any failure here is logged and the method returns null, so callers must handle a null
        // request.
        try {
            String sipAddr = this.host + ":" + this.port;
            // The request URI carries host:port, while the From and To addresses below carry only
            // the host.
            SipURI requestURI = this.addressFactory.createSipURI(to, sipAddr);
            Address fromAddr = this.addressFactory.createAddress("sip:" + from + "@" + this.host);
            fromAddr.setDisplayName(from);
            Address toAddr = this.addressFactory.createAddress("sip:" + to + "@" + this.host);
            toAddr.setDisplayName(to);
            // A caller-supplied Call-ID is reused, which keeps later requests in the same call;
            // otherwise a new one is generated.
            CallIdHeader callIdHeader = callid == null ? this.createCallIdHeader() :
                    this.headerFactory.createCallIdHeader(callid);

            if (from_tag == null)
                from_tag = this.getFromTag();
            if (to_tag == null)
                to_tag = this.getToTag();
            Request request = this.messageFactory.createRequest(requestURI, method, callIdHeader,
                    this.headerFactory.createCSeqHeader(cseq, method),
                    this.headerFactory.createFromHeader(fromAddr, from_tag),
                    this.headerFactory.createToHeader(toAddr, to_tag),
                    this.createViaHeaders(branch),
                    this.headerFactory.createMaxForwardsHeader(70));            //TTL超过70次失败
            if (this.deviceId != null) {
                // The header body is read from deviceId when the request is encoded, not copied
                // now.
                request.addHeader(new SIPHeader("X-DeviceId") {
                    @Override
                    public StringBuilder encodeBody(StringBuilder builder) {
                        builder.append(SipBaseClient.this.deviceId);
                        return builder;
                    }
                });
            }
            //如果鉴权信息存在，添加鉴权头
            if (this.authHeader != null) {
                // Once set, the same authorization header goes on every request built afterwards.
                request.addHeader(this.authHeader);
            }

            return request;
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        return null;
    }

    public ArrayList<ViaHeader> createViaHeaders(String branch) {
        ArrayList<ViaHeader> viaHeaders = new ArrayList<>();
        //add via header
        try {
            // On a parse or argument error the list is returned empty and the failure is only
            // logged.
            ViaHeader viaHeader = this.headerFactory.createViaHeader(this.localIp, 5080, "tcp", branch);
            // Adds the rport parameter (RFC 3581) so the server replies to the port the request
            // came from.
            viaHeader.setRPort();
            viaHeaders.add(viaHeader);
        } catch (ParseException e) {
            Logger.logException(e);
        } catch (InvalidArgumentException e) {
            Logger.logException(e);
        }
        return viaHeaders;
    }

    /**
     * Replaces the top Via with a new one that keeps the same branch and adds a "who" parameter
     * with userName; a request with no Via ends in the logged-exception path.
     */
    public void addViaHeader(Request req_except_ack) {
        try {
            ViaHeader via = (ViaHeader) req_except_ack.getHeader(ViaHeader.NAME);
            String branch = via.getBranch();
            ArrayList<ViaHeader> viaHeaders = new ArrayList<ViaHeader>();
            ViaHeader viaHeader = this.headerFactory.createViaHeader(this.localIp, 5080, "tcp", branch);
            viaHeader.setParameter("who", this.userName);
            viaHeaders.add(viaHeader);
            req_except_ack.setHeader(viaHeader);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public long nextCSeq() {
        return ++this.cseqCounter;
    }

    public String getFromTag() {
        if (this.fromTag == null) {
            // Eight random characters, generated once and then shared by all requests.
            this.fromTag = Utils.randomString(8);
        }
        return this.fromTag;
    }

    public String getToTag() {
        if (this.toTag == null) {
            this.toTag = Utils.randomString(8);
        }
        return this.toTag;
    }

    public CallIdHeader createCallIdHeader() {
        // 由随机数与时间戳的摘要加上 "echat"+时间 组成 Call-ID
        String address = "echat" + System.currentTimeMillis();
        // The digester slot comes from the random value: for nextLong = -43, -43 % 20 is -3 and
        // Math.abs gives index 3, so the index always falls in 0..19.
        long nextLong = IdGenerator.random.nextLong();
        int index = (int) Math.abs(nextLong % 20);
        MessageDigest digester = IdGenerator.digesters[index];
        String id;
        // Locking the chosen digester keeps two threads from feeding the same MessageDigest at
        // once.
        synchronized (digester) {
            id = IdGenerator.toHex(digester.digest(Long.toString(System.nanoTime() + System.currentTimeMillis()
                    + IdGenerator.counter++ + nextLong).getBytes())) + "@" + address;
        }
        CallID callIdh = new CallID();
        try {
            // A ParseException is ignored, so the header may be returned without an id.
            callIdh.setCallId(id);
        } catch (ParseException e) {
        }
        return callIdh;

    }

    /**
     * 在待接收的消息队列中查找与请求相应的消息
     * 限制20s为超时
     *
     * @param req , 请求消息
     * @return 返回查找到的消息，否则返回null
     */
    public Response findMatchingResponse(Request req) {
        CSeqHeader cseqHeader = (CSeqHeader) req.getHeader(CSeqHeader.NAME);
        Long cseq = cseqHeader.getSeqNumber();
        Set<String> keyset = this.pendingResponses.keySet();
        int sz = keyset.size();
        // The key set is copied to an array so entries can be removed while looping; null slots
        // appear if the set's size changes between size() and toArray, and they are skipped.
        String[] keys = new String[sz];
        keyset.toArray(keys);
        for (int i = 0; i < sz; i++) {
            if (keys[i] == null) {
                Logger.error("xctag728>>. keyset cur is null ... ");

                continue;
            }
            Response resp = this.pendingResponses.get(keys[i]);
            if (resp != null) {
                CSeqHeader cseqh = (CSeqHeader) resp.getHeader(CSeqHeader.NAME);
                String respMethod = cseqh.getMethod();
                // A response matches only when both the sequence number and the method agree with
                // the request's CSeq.
                if (cseqh.getSeqNumber() == cseq && respMethod.equals(cseqHeader.getMethod())) {
                    // 找到对应的消息
                    this.pendingResponses.remove(keys[i]);

                    return resp;
                } else {
                    // 检测超时
                    Long timestamp = Long.valueOf(keys[i].substring(0, 13));
                    // Only non-matching responses are checked for age; after 20000 ms they are
                    // discarded.
                    if ((System.currentTimeMillis() - timestamp) > 20000) {
                        // 超过20s, 移除
                        this.pendingResponses.remove(keys[i]);
                    }
                }
            }
        }
        return null;
    }


    /********************************************************
     * Abstract Methods
     ********************************************************/
    public abstract void reset();

    /**
     * @param result true if register succeeds
     */
    public abstract void onRegisterResult(String callid, String to, Boolean result);

    /**
     * Implement in child class
     * Called after stack has been initialized.
     */
    public abstract void onStackReady();

    /**
     * Sends a request out through the proxy; its answer arrives through handleResponse.
     */
    public abstract void sendRequest(Request request) throws SipException;

    /**
     * Stops and releases the SIP stack
     */
    public void stopStack() {
        if (this.sipStack != null) {
            try {
                // A NullPointerException from stop() is swallowed, and the field is cleared either
                // way, so isReady then reports false.
                this.sipStack.stop();
            } catch (NullPointerException nullEx) {
                //stop() 可能抛出空指针异常，忽略
            }
        }
        this.sipStack = null;
    }


    public void storeResponse(Response resp) {
        String id = String.valueOf(System.currentTimeMillis());
        // Two responses arriving in the same millisecond get keys like X and X1, and a third would
        // get X11.
        while (this.pendingResponses.containsKey(id)) {
            id = id + "1";
        }
        this.pendingResponses.put(id, resp);
    }

    public Observable<ParsedResponse> sendAndAwaitResponse(Request request) {
        Logger.debug("xctag67!!!!开启发送sip 消息~！");
        // Observable.create runs the ChatTask once per subscription, so nothing is sent until
        // something subscribes.
        return Observable.create(new ChatTask(this, request,11));
    }
}
