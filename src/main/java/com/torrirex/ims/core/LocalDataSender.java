/*
 * Sends client frames to the IM server over the local socket and, for requests that expect a
 * reply, waits for the matching response. Requests are first stamped with the device id, a random
 * value and the login token, then either SM2-signed or SM3-hashed over their sorted JSON. Every
 * send first checks that the proxy is initialised, then writes the frame to the Netty channel that
 * LocalSocketProvider supplies. Replies are not read here: the reply-waiting methods subscribe to
 * the shared KeyMaterial keyA subject and keep the first item of the wanted response class. A
 * failed send is pushed into that same subject as a synthetic response, and a 3-second timeout
 * yields code 4101.
 */
package com.torrirex.ims.core;

import util.StringHelper;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONWriter;
import com.torrirex.ims.client.TCPUtils;
import com.torrirex.ims.imsprotocol.Protocal;
import com.torrirex.ims.imsprotocol.ProtocalFactory;
import com.torrirex.ims.imsprotocol.business.PAutoLoginRequest;
import com.torrirex.ims.imsprotocol.business.PAutoLoginResponse;
import com.torrirex.ims.imsprotocol.business.PLoginRequest;
import com.torrirex.ims.imsprotocol.business.PLoginResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;
import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;
import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import app.crypto.sm.CryptoManager;
import app.crypto.sm.SmCrypto;
import app.databinding.KeyMaterial;
import app.support.Base64Util;

import io.netty.channel.Channel;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.subjects.Subject;

import call.CallRinger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import logging.Logger;

/**
 * RESP is the response type that imsSendRequest hands back; the login methods use fixed response
 * classes instead.
 */
public class LocalDataSender<RESP extends PBaseResponse> {
    /**
     * Supplies the Netty channel for each send, and can rebuild the connection before a login.
     */
    private LocalSocketProvider localSocketProvider;
    /**
     * Supplies the init and login state, the crypto tool, the current login token and the QoS send
     * daemon.
     */
    private ClientCoreProxy proxy;

    public LocalDataSender(LocalSocketProvider local, ClientCoreProxy proxy) {
        this.localSocketProvider = local;
        this.proxy = proxy;
    }

    /**
     * Every send path calls this first: it returns 4611 until the proxy reports it is initialised,
     * and 0 otherwise.
     */
    private int checkBeforeSend() {
        if (!this.proxy.isInitialed()) {
            return 4611;
        }
        return 0;
    }

    /**
     * Stamps and secures a login request; it throws NullPointerException when the proxy has no
     * crypto tool. Unlike createRequestHashOrSign, the signed content wraps the request JSON with
     * userid and userPhone through StringHelper.buildSignContent.
     */
    private <E extends PBaseRequest> E createLoginRequestHashOrSign(E e, String userid, String userPhone) throws NullPointerException {
        CryptoManager cryptoManager = (CryptoManager) this.proxy.getFsecTool();
        if (cryptoManager == null) {
            throw new NullPointerException("cant get sec component");
        }
        // Device id, a 6-character random value and, if absent, the current login token are set
        // before serialising, so they are covered by the hash or signature.
        e.setDevId(cryptoManager.deviceId);
        e.setRandom(CallRinger.genRandom(6));
        if (e.getLoginToken() == null) {
            e.setLoginToken(this.proxy.getCurrentLoginToken());
        }
        // Field-sorted JSON keeps the content stable. It is built before setSign or setHash runs,
        // so the values set below are not part of it.
        String msgNeedSigned = StringHelper.buildSignContent(userid, userPhone, JSON.toJSONString(e, JSONWriter.Feature.MapSortField));
        // Requests that ask for a signature get an SM2 signature from the device key pair; all
        // others get an SM3 hash, both Base64-encoded.
        if (e.absNeedSign()) {
            SmCrypto.Sm2KeyPair keyPair2 = cryptoManager.getKeyPair();
            String signToBase64 = cryptoManager.signToBase64(keyPair2, msgNeedSigned);
            e.setSign(signToBase64);
            Logger.debug("devtag518 ims发送请求 公钥：%s, \n签名原文： %s,\n签名值： %s", Base64Util.encodeBase64(keyPair2.publicKey), msgNeedSigned, signToBase64);
        } else {
            e.setHash(cryptoManager.sm3HashToBase64(msgNeedSigned));
        }
        return e;
    }

    /**
     * Same stamping as the login variant, but the signature or hash covers the bare sorted JSON of
     * the request. Callers map the NullPointerException thrown here: sendLoginImpl returns -3 and
     * imsSendRequest answers with code 38.
     */
    private <E extends PBaseRequest> E createRequestHashOrSign(E e) throws NullPointerException {
        CryptoManager cryptoManager = (CryptoManager) this.proxy.getFsecTool();
        if (cryptoManager == null) {
            Logger.error("devtag727 cant get fsec tool! ");
            throw new NullPointerException("cant get sec component");
        }
        e.setDevId(cryptoManager.deviceId);
        e.setRandom(CallRinger.genRandom(6));
        if (e.getLoginToken() == null) {
            e.setLoginToken(this.proxy.getCurrentLoginToken());
        }
        String jSONString = JSON.toJSONString(e, JSONWriter.Feature.MapSortField);
        if (e.absNeedSign()) {
            SmCrypto.Sm2KeyPair keyPair2 = cryptoManager.getKeyPair();
            String signToBase64 = cryptoManager.signToBase64(keyPair2, jSONString);
            e.setSign(signToBase64);
            Logger.debug("devtag518 ims发送请求 签名公钥：%s, \n签名原文： %s,\n签名值： %s", Base64Util.encodeBase64(keyPair2.publicKey), jSONString, signToBase64);
        } else {
            e.setHash(cryptoManager.sm3HashToBase64(jSONString));
        }
        return e;
    }

    // Builds a canned response for conversation creation requests.
    private void mockImsSendRequest(PBaseRequest pBaseRequest, Class class_, ObservableEmitter<PBaseResponse> emitter) throws Exception {
        PSessionResponse pSessionResponse;
        this.proxy.getFsecTool();
        if (pBaseRequest instanceof PSessionRequest) {
            PSessionRequest pSessionRequest = (PSessionRequest) pBaseRequest;
            if (pSessionRequest.getType() == PSessionRequest.ConversationOperatorEnum.CTRL_CREATE_CONVERSATION.type) {
                PSessionResponse pSessionResponse2 = new PSessionResponse();
                PSessionResponse.Member member = new PSessionResponse.Member();
                member.avactor = "group1/M00/00/00/wLwBcmPzUhiAZw2dAABdTW_gl-4100.jpg";
                member.name = "dev";
                member.phone = "13333333333";
                member.joinTime = System.currentTimeMillis();
                PSessionResponse.Member member2 = new PSessionResponse.Member();
                member2.avactor = "group1/M00/00/00/wLwBcmPzUhiAZw2dAABdTW_gl-4100.jpg";
                member2.name = "devtest";
                member2.phone = "13333333333";
                member2.joinTime = System.currentTimeMillis();
                PSessionResponse.SessionData sessionData = new PSessionResponse.SessionData();
                sessionData.sessionId = "708898d7-47ca-4252-8ae6-466f5ab08a1a";
                ArrayList arrayList = new ArrayList();
                arrayList.add(member2);
                arrayList.add(member);
                sessionData.setMember(arrayList);
                sessionData.creater = "13333333333";
                sessionData.createTime = System.currentTimeMillis();
                sessionData.key = "eaD2ZsIw+yuebwsgGGxwJQ==";
                pSessionResponse2.setData(sessionData);
                pSessionResponse = pSessionResponse2;
                Logger.debug("  收到mock消息响应:  %s", JSONObject.toJSONString(pSessionResponse));
                emitter.onNext(pSessionResponse);
                emitter.onComplete();
                return;
            }
        }
        pSessionResponse = null;
        Logger.debug("  收到mock消息响应:  %s", JSONObject.toJSONString(pSessionResponse));
        emitter.onNext(pSessionResponse);
        emitter.onComplete();
    }

    /**
     * Returns 0 when TCPUtils.send accepts the bytes, the checkBeforeSend code when the proxy is
     * not ready, 4610 when there is no active channel and 4099 when the write fails. A frame that
     * is not sent is dropped, not queued.
     */
    private int send(byte[] data, final int dataLen) {
        int checkBeforeSend = checkBeforeSend();
        if (checkBeforeSend != 0) return checkBeforeSend;
        Channel socketChannel = this.localSocketProvider.getLocalSocket();
        // A channel that exists but is no longer active is treated the same as a missing one.
        if (socketChannel == null || !socketChannel.isActive()) {
            Logger.debug("【IMCORE-TCP】scocket未连接，无法发送，本条将被忽略（dataLen=%d）!", Integer.valueOf(dataLen));
            return 4610;
        } else if (TCPUtils.send(socketChannel, data, dataLen)) {
            return 0;
        } else {
            return 4099;
        }
    }

    /**
     * Chooses the signer by request type. A PLoginRequest whose signer throws falls to the outer
     * catch and returns -1, while a PAutoLoginRequest signer failure returns -3, which
     * handleSendResponse turns into code 38. Any other type raises IllegalArgumentException, also
     * caught, giving -1.
     */
    private int sendLoginImpl(Object request, String usrid, String userPhone) {
        boolean isAutoLogin = false;
        try {
            Protocal requestProtocal;
            if (request instanceof PLoginRequest) {
                requestProtocal = ProtocalFactory.createBusinessRequest(createLoginRequestHashOrSign((PLoginRequest) request, usrid, userPhone), null);
            } else if (request instanceof PAutoLoginRequest) {
                isAutoLogin = true;
                PAutoLoginRequest signedRequest;
                try {
                    signedRequest = createRequestHashOrSign((PAutoLoginRequest) request);
                } catch (NullPointerException e) {
                    return -3;
                }
                requestProtocal = ProtocalFactory.createBusinessRequest(signedRequest, null);
            } else {
                throw new IllegalArgumentException("unknow type of loginInfo!");
            }
            Logger.debug("devtag58>>> 发送ims%s登录请求 ： %s", isAutoLogin ? "自动" : "", JSON.toJSONString(requestProtocal));
            // The frame is serialised once, and its full length is passed to send.
            byte[] requestBytes = requestProtocal.toBytes();
            return send(requestBytes, requestBytes.length);
        } catch (Exception e20) {
            Logger.printException(e20);
            return -1;
        }
    }

    private <RETRESP extends PBaseResponse> Observable<RETRESP> subscribeForResponse(Function<Void, Integer> sendCommonData, final Class<RETRESP> respClass) {
        return Observable.<Integer>create(e -> {
            e.onNext(sendCommonData.apply(null));
            e.onComplete();
        }).flatMap(errCode -> {
            if (errCode != 0) {
                Logger.error("sendRequestError: %d", errCode);
                try {
                    final RETRESP instance = respClass.newInstance();
                    instance.setCode(4099);
                    return Observable.just(instance);
                } catch (Exception e) {
                    Logger.printException(e);
                    Logger.error("timeout error!");
                    return null;
                }
            }
            final KeyMaterial mtl = KeyMaterial.getInstance();
            mtl.refresh();
            return ((Subject) mtl.keyA).filter(aObject -> respClass.isInstance(aObject));
        }).timeout(3L, TimeUnit.SECONDS, aEmitter -> {
                try {
                    final RETRESP instance = respClass.newInstance();
                    instance.setCode(4101);
                    instance.setMessage("连接IMServer超时");
                    aEmitter.onNext(instance);
                    aEmitter.onComplete();
                } catch (Exception e) {
                    Logger.printException(e);
                    Logger.error("timeout error!");
                }
            });
    }

    /**
     * pipeA is subscribed before the send runs (merged in after it), so the reply is filtered from
     * a pipe that is already being listened to.
     */
    private <RETRESP extends PBaseResponse> Observable<RETRESP> subscribeForResponseNew(Function<Void, Integer> sendCommonData, final Class<RETRESP> respClass) {
        // The subject is fetched and refreshed before the chain is built, as every path in this
        // class does before touching keyA.
        final KeyMaterial keyMaterial = KeyMaterial.getInstance();
        keyMaterial.refresh();
        // Flow: keyA items are filtered by respClass, and the merged Completable runs the send
        // without emitting an item. take(1) ends the stream on the first match and drops the keyA
        // subscription. If nothing matches within 3 seconds, the fallback emits a new respClass
        // instance with code 4101. Example: a send returning 4610 makes handleSendResponse push a
        // 4099 instance of respClass into keyA, which this filter lets through, so the caller gets
        // it at once rather than after the timeout.
        return ((Subject) keyMaterial.keyA)
                .filter(aObject -> {
                    Logger.debug("devtag530>>> respClass: %s", aObject.getClass().getName());
                    return respClass.isInstance(aObject);
                })
                .mergeWith(Completable.fromAction(() -> handleSendResponse(sendCommonData, respClass, null)))
                .take(1)
                .timeout(3L, TimeUnit.SECONDS, aEmitter -> {
                    try {
                        final RETRESP instance = respClass.newInstance();
                        instance.setCode(4101);
                        instance.setMessage("连接IMServer超时");
                        aEmitter.onNext(instance);
                        aEmitter.onComplete();
                    } catch (Exception e) {
                        Logger.printException(e);
                        Logger.error("timeout error!");
                    }
                });
    }

    /**
     * Nothing is sent until the returned Observable is subscribed. Each subscription runs
     * sendCommonData again on the same signed frame.
     */
    public <REQ extends PBaseRequest> Observable<RESP> imsSendRequest(REQ reqIn, Class<RESP> respClass) {
        REQ mReq = reqIn;
        try {
            // If the proxy has no crypto tool, the caller at once gets a respClass instance with
            // code 38, and no frame is sent.
            mReq = createRequestHashOrSign(reqIn);
        } catch (NullPointerException e) {
            Logger.printException(e);
            try {
                final RESP instance = respClass.newInstance();
                instance.setCode(38);
                return Observable.just(instance);
            } catch (Exception ee) {

            }
        }
        // The current user's phone goes into the frame only after login has been initialised;
        // otherwise null is passed.
        Protocal protocal = ProtocalFactory.createBusinessRequest(mReq, proxy.isLoginHasInit()?proxy.currentLoginedUserPhone():null);
        return subscribeForResponseNew(v -> sendCommonData(protocal), respClass);
    }

    /**
     * The auto-login request carries no userid or phone, so the null arguments send it through the
     * plain request signer.
     */
    public Observable<PAutoLoginResponse> sendAutoLoginAsync(PAutoLoginRequest request) {
        return subscribeForResponseNew(v -> sendLoginOrAutoLoginLogic(request, null, null), PAutoLoginResponse.class);
    }

    /**
     * Returns 4100 for a null frame, otherwise the code from send. Only a frame that was actually
     * sent and asks for QoS is handed to the QoS send daemon, and only when its fingerprint is not
     * already tracked, so resending a tracked frame does not add it twice.
     */
    public int sendCommonData(Protocal p) {
        if (p != null) {
            Logger.debug(" 发送ims消息： %s", JSON.toJSONString(p));
            byte[] bs = p.toBytes();
            int ret = send(bs, bs.length);
            if (ret == 0) {
                if (p.isQoS() && !this.proxy.getQoS4SendDaemon().exist(p.getFp())) {
                    this.proxy.getQoS4SendDaemon().put(p);
                }
            }
            return ret;
        }
        return 4100;
    }

    /**
     * defer makes the send happen at subscription time, not when the Observable is built, and
     * again on each new subscription.
     */
    public Observable<Integer> sendCommonDataAsync(final Protocal pWantToSend) {
        return Observable.defer(() -> Observable.just(sendCommonData(pWantToSend)));
    }

    /**
     * Unlike imsSendRequest, the request is neither stamped nor signed, and the result is only the
     * send code, with no wait for a reply.
     */
    public <REQ extends PBaseRequest> Observable<Integer> sendImRequest(REQ reqIn) {
        Protocal protocal = ProtocalFactory.createBusinessRequest(reqIn,
                proxy.isLoginHasInit() ? proxy.currentLoginedUserPhone() : null);
        return sendCommonDataAsync(protocal);
    }

    /**
     * Keep-alives go straight to send, so they are never registered with the QoS daemon.
     */
    public int sendKeepAlive() {
        byte[] bs = ProtocalFactory.createPKeepAlive(proxy.currentLoginedUserPhone()).toBytes();
        return send(bs, bs.length);
    }

    /**
     * userid and userPhone are used only inside the login signature content.
     */
    public Observable<PLoginResponse> sendLoginAsync(PLoginRequest request, String userid, String userPhone) {
        return subscribeForResponseNew(v -> sendLoginOrAutoLoginLogic(request, userid, userPhone), PLoginResponse.class);
    }

    /**
     * Order matters: the init check comes first, then the socket is rebuilt if it is not ready. A
     * null from resetLocalSocket gives 4610 and a failed connection gives 4099; only a connected
     * socket reaches sendLoginImpl.
     */
    public int sendLoginOrAutoLoginLogic(Object loginInfo, String userid, String userPhone) {
        int checkBeforeSend = checkBeforeSend();
        if (checkBeforeSend != 0) {
            return checkBeforeSend;
        }
        if (!this.localSocketProvider.isLocalSocketReady()) {
            if (ClientCoreSdk.DEBUG) {
                Logger.debug("【IMCORE-TCP】发送登陆指令时，socket连接未就绪，首先开始尝试发起连接（登陆指令将在连接成功后的回调中自动发出）。。。。");
            }
            if (this.localSocketProvider.resetLocalSocket() == null) {
                return 4610;
            }
            if (!this.localSocketProvider.getConnected()) {
                Logger.error("sendLogin 服务器连接失败!");
                return 4099;
            }
        }
        return sendLoginImpl(loginInfo, userid, userPhone);
    }

    /**
     * A logout frame is sent only once login has been initialised, yet onLinkClosed(1) is always
     * called, even when the send fails. The result is the send code, or 0 when nothing was sent.
     */
    public int sendLoginout() {
        int ret = 0;
        if (this.proxy.isLoginHasInit()) {
            byte[] bs = ProtocalFactory.createPLoginoutInfo(this.proxy.currentLoginedUserPhone()).toBytes();
            ret = send(bs, bs.length);
        }
        this.proxy.onLinkClosed(1);
        return ret;
    }

    /**
     * Sends the request once the reply pipe is subscribed. A failed send is pushed into pipeA as a
     * synthetic response of respClass.
     */
    public static void handleSendResponse(Function<Void, Integer> sendCommonData, Class respClass, Disposable subscription) {
        // sc starts at -1, so an exception from the send step counts as a failed send.
        int sc = -1;
        try {
            sc = sendCommonData.apply(null);
        } catch (Exception e) {
            Logger.printException(e);
        }

        // Failure codes map as follows: -3, a signer failure during auto-login, becomes 38, and
        // any other non-zero code becomes 4099.
        if (sc != 0) {
            Logger.error("sendRequestError: %d", sc);
            try {
                // respClass needs an accessible no-arg constructor. If it has none, the error is
                // only logged and nothing is pushed, so the waiting stream ends only through its
                // 3-second timeout.
                final PBaseResponse instance = (PBaseResponse) respClass.newInstance();
                if( sc == -3 ) {
                    instance.setCode(38);
                } else {
                    instance.setCode(4099);
                }
                final KeyMaterial keyMaterial2 = KeyMaterial.getInstance();
                keyMaterial2.refresh();
                ((Subject) keyMaterial2.keyA).onNext(instance);
            } catch (Exception e) {
                Logger.printException(e);
                Logger.error("timeout error!");
            }
        }
    }

    /**
     * Emits the send result of one frame and completes.
     */
    public static void sendCommonDataToEmitter(LocalDataSender sender, Protocal p, ObservableEmitter emitter) {
        // The emitted value is any code sendCommonData returns, including 4100 for a null frame.
        emitter.onNext(sender.sendCommonData(p));
        emitter.onComplete();
    }

    /**
     * Emits what the send step returns and completes.
     */
    public static void emitApplyResult(Function<Void, Integer> sendStep, ObservableEmitter emitter) throws Exception {
        // An exception from the send step is not caught here; it propagates to the caller.
        emitter.onNext(sendStep.apply(null));
        emitter.onComplete();
    }

    /**
     * The send step of an auto-login.
     */
    public static Integer sendAutoLoginLogic(LocalDataSender sender, PAutoLoginRequest request, Void unused) {
        // Both identity arguments are null because the auto-login signer does not use them.
        return sender.sendLoginOrAutoLoginLogic(request, null, null);
    }

    /**
     * What a request waits for once its frame is sent: a reply of respClass with code 4099 when the
     * send failed, else the first reply of respClass that comes on pipeA.
     */
    public static Observable resolveSendResult(Class respClass, Integer errCode) {
        // Unlike the other helpers, the instance is built through getDeclaredConstructor, and a
        // reflection failure becomes an error signal instead of being logged.
        if (errCode != 0) {
            Logger.error("sendRequestError: %d", errCode);
            PBaseResponse instance;
            try {
                instance = (PBaseResponse) respClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return Observable.error(e);
            }
            instance.setCode(4099);
            return Observable.just(instance);
        }
        KeyMaterial mtl = KeyMaterial.getInstance();
        mtl.refresh();
        // The filtered subject never completes by itself, so whoever subscribes must limit or time
        // out the stream.
        return ((Subject) mtl.keyA).filter(aObject -> respClass.isInstance(aObject));
    }

    /**
     * The reply filter on pipeA: logs each candidate's class and keeps those of respClass.
     */
    public static boolean isRespInstanceLogged(Class respClass, Object aObject) {
        // Logging runs before the class test, so every item on the pipe is logged, including those
        // that are rejected.
        Logger.debug("devtag530>>> respClass: %s", aObject.getClass().getName());
        return respClass.isInstance(aObject);
    }

    @SuppressWarnings("unused")
    private int sendCommonData(String dataContent, String toUserId) {
        return sendCommonData(dataContent, toUserId, -1);
    }

    @SuppressWarnings("unused")
    private int sendCommonData(String dataContent, String toUserId, int typeu) {
        return sendCommonData(dataContent, toUserId, null, typeu);
    }

    @SuppressWarnings("unused")
    private int sendCommonData(String dataContent, String toUserId, String fingerPrint, int typeu) {
        return sendCommonData(dataContent, toUserId, true, fingerPrint, typeu);
    }

    @SuppressWarnings("unused")
    private int sendCommonData(String dataContent, String toUserId, boolean QoS, String fingerPrint, int typeu) {
        return sendCommonData(ProtocalFactory.createCommonData(dataContent, proxy.currentLoginedUserPhone(), toUserId, QoS, fingerPrint, typeu));
    }
}
