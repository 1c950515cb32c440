/*
 * Runs one of three steps chosen by kind, with first, second and third holding that step's inputs
 * and the pipeline value arriving as apply. Kind 0 follows a session response by storing the
 * conversation through a Realm task and pushing friend and data updates. Kind 1 completes a login:
 * it checks the returned tokens, persists login data, then blocks on a SIP user bind signed with
 * the loaded key material, or on failure reports the error and releases the IMS client core. Any
 * other kind builds a WebRTC receive transport from a parsed SIP response and returns that
 * response.
 */
package app.task;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.core.ClientCoreSdk;
import com.torrirex.ims.httprespbean.LoginRequestData;
import com.torrirex.ims.httprespbean.LoginResponseData;
import com.torrirex.ims.imsprotocol.business.PLoginResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;
import com.torrirex.rtcmodule.sip.protocol.SipInfo;

import java.util.Collections;
import java.util.Objects;

import org.webrtc.PeerConnection;

import app.chat.client.ChatClientManager;
import app.chat.event.ConnectionEvent;
import app.crypto.sm.CryptoApi;
import io.reactivex.functions.Function;
import app.ims.request.ErrorReporter;
import app.ims.request.ImsService;
import app.ims.request.ImsStateHub;
import app.ims.request.KeyBundle;
import app.ims.request.ServerConnector;
import logging.Logger;
import app.room.CallEngine;
import textutil.LoginCache;
import sip.SipManager;
import sip2.SipBaseClient;

public final class ResponseStepMapper implements Function {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ResponseStepMapper(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object apply) {
        String byteString;
        Object applyRespHandle;
        SessionCallback sessionCallback;
        switch (this.kind) {
            case 0:
                ChatDataManager chatDataManager = (ChatDataManager) this.first;
                String str = (String) this.second;
                PSessionRequest pSessionRequest = (PSessionRequest) this.third;
                CommonResponse commonResponse = (CommonResponse) apply;
                Objects.requireNonNull(chatDataManager);
                // A failed session response is returned unchanged with no stored data or events.
                if (commonResponse.isSuccess()) {
                    String localUser = chatDataManager.getAccountId();
                    if (localUser == null) {
                        // Without a local account the step stops with an error before any Realm
                        // work.
                        return ComResponseFactory.createErrorResponse(null, "can't found user in local");
                    }
                    PSessionResponse pSessionResponse2 = (PSessionResponse) commonResponse.getData();
                    // The Realm task receives the peer string, the local account and the original
                    // request, and its string result is passed to emitFriends.
                    String resultString = (String) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ConversationSetupFunction(chatDataManager, str, localUser, pSessionRequest, 0), true);
                    ImsStateHub stateHub = AppContext.getInstance().getStateHub();
                    stateHub.emitFriends(resultString);
                    // An empty array is converted and pushed to dataSubject; a failure there is
                    // printed so the original response is still returned.
                    String[] strArr = new String[0];
                    try {
                        stateHub.dataSubject.onNext(ImsStateHub.toStringList(strArr));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return commonResponse;
            case 1:
                ChatDataManager chatDataManager2 = (ChatDataManager) this.first;
                CryptoApi cryptoApi = (CryptoApi) this.second;
                LoginRequestData loginRequestData = (LoginRequestData) this.third;
                CommonResponse commonResponse2 = (CommonResponse) apply;
                Objects.requireNonNull(chatDataManager2);
                AppContext.getInstance().getCryptoApi();
                ConnectionEvent connectionEvent = AppContext.getInstance().getImsProvider();
                if (commonResponse2.isSuccess()) {
                    PLoginResponse.ResponseData responseData = (PLoginResponse.ResponseData) commonResponse2.getData();
                    // A missing login token, refresh token or phone flips this same response
                    // object to failed with a message instead of creating a new one.
                    if (responseData.loginToken == null || responseData.refreshToken == null || responseData.phone == null) {
                        commonResponse2.setRespCode(CommonResponse.CODE_FAILED);
                        commonResponse2.setErrmsg("登录响应缺少参数！");
                        applyRespHandle = commonResponse2;
                    } else {
                        String phone = responseData.phone;
                        String org2 = responseData.org;
                        String str2 = responseData.loginToken;
                        String refreshToken = responseData.refreshToken;
                        String username = responseData.username;
                        LoginResponseData responseData2 = new LoginResponseData();
                        // The phone is stored both as account and as phone, stamped with the
                        // current time.
                        responseData2.setTimeStamp(System.currentTimeMillis()).setAccount(phone).setDepartment(org2).setToken(str2).setPhone(phone).setRefreshToken(refreshToken).setUsername(username);
                        // The Realm contact task, the login cache save and the loginData
                        // assignment all happen before the SIP bind, so they persist even when the
                        // bind later fails.
                        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ContactTask(responseData2, responseData, 3), true);
                        LoginCache.saveLoginResponse(cryptoApi, responseData2);
                        chatDataManager2.loginData = responseData;
                        ServerConnector connector = AppContext.getInstance().serverConnector;
                        sessionCallback = new SessionCallback(chatDataManager2, phone, 3);
                        SipManager instance = SipManager.getInstance();
                        SipBaseClient sipBaseClient = connector.connection;
                        Objects.requireNonNull(instance);
                        KeyBundle keyBundle = AppContext.getInstance().getKeyMaterialLoader().keyMaterial;
                        // keyName is read into byteString and keyId into s; both stay null when no
                        // key bundle is loaded.
                        byteString = keyBundle == null ? null : keyBundle.keyName;
                        String s = keyBundle == null ? null : keyBundle.keyId;
                        Log.d("devlog", "syncSipInfoUserBind:signCert source :  " + s);
                        Log.d("devlog", "syncSipInfoUserBind:signCert source:  " + byteString);
                        SipBaseClient sipBaseClient2 = connector.connection;
                        // A missing connection or address factory triggers ensureConnected before
                        // the key check; the connection is read again afterwards, so a connection
                        // created here is the one used for the bind.
                        if (sipBaseClient2 == null || sipBaseClient2.addressFactory == null) {
                            connector.ensureConnected();
                        }
                        if (byteString == null || s == null) {
                            return ComResponseFactory.createErrorResponse(null, "sipUserBind Failed！");
                        }
                        // Both values are decoded as Base64 without line wrapping; malformed input
                        // makes Base64.decode throw IllegalArgumentException.
                        byte[] certBytes = Base64.decode(byteString, Base64.NO_WRAP);
                        byte[] rootHash = Base64.decode(s, Base64.NO_WRAP);
                        CryptoApi cryptoApi2 = AppContext.getInstance().getCryptoApi();
                        SipBaseClient sipClient = connector.connection;
                        Objects.requireNonNull(sipClient);
                        // blockingFirst waits on the calling thread for the first bind result,
                        // mapped by ResponseMapper and then by the session callback; if the stream
                        // completes empty, the bind-failed error is returned instead, while a
                        // stream error is thrown.
                        applyRespHandle = (CommonResponse) new SipInfo(sipClient).syncSipInfoUserBind(cryptoApi2, phone, certBytes, rootHash).map(new ResponseMapper(cryptoApi2, 3)).map(sessionCallback).blockingFirst(ComResponseFactory.createErrorResponse(null, "sipUserBind Failed！"));
                    }
                } else {
                    // The failure report includes the login identity and the server's error
                    // message.
                    ErrorReporter.getInstance().report("账号:" + loginRequestData.getIndentify() + ",登录系统失败", commonResponse2.getErrmsg());
                    Logger.error("ims失败了，重置imsProvider %s", commonResponse2.getErrmsg());
                    // The client core is released and its field set to null; if either the manager
                    // or the core is absent, nothing is released.
                    ChatClientManager clientManager = ((ImsService) connectionEvent).connection;
                    if (clientManager != null) {
                        ClientCoreSdk clientCoreSdk = clientManager.clientCoreSdk;
                        if (clientCoreSdk != null) {
                            clientCoreSdk.release();
                            clientManager.clientCoreSdk = null;
                        }
                    }
                    Logger.info("devtag >>> return response Observable");
                    applyRespHandle = commonResponse2;
                }
                return applyRespHandle;
            default:
                CallEngine callEngine = (CallEngine) this.first;
                byte[] bArr = (byte[]) this.second;
                byte[] bArr2 = (byte[]) this.third;
                ParsedResponse parsedResponse = (ParsedResponse) apply;
                Objects.requireNonNull(callEngine);
                // On a non-200 code the error is only logged, no transport is created, and the
                // parsed response is still returned.
                if (parsedResponse.code != 200) {
                    Logger.error("createRecvWebRtcTransport error! [%s], %s", parsedResponse.typeInMessage, parsedResponse.errMsg);
                } else {
                    // Each transport field is read as a string from the JSON content, so a missing
                    // key comes through as null.
                    JSONObject parseObject = JSON.parseObject(parsedResponse.content);
                    String string = parseObject.getString("id");
                    String ices = parseObject.getString("iceParameters");
                    String iceCandidates = parseObject.getString("iceCandidates");
                    String dtlsParameters = parseObject.getString("dtlsParameters");
                    String sctpParameters = parseObject.getString("sctpParameters");
                    // The transport uses an RTC configuration with an empty ICE server list and
                    // receives the two byte arrays last; it replaces whatever recvTransport the
                    // engine held before.
                    callEngine.recvTransport = callEngine.device.createRecvTransport(callEngine.rtcEngine, string, ices, iceCandidates, dtlsParameters, sctpParameters, new PeerConnection.RTCConfiguration(Collections.emptyList()), null, bArr, bArr2);
                }
                return parsedResponse;
        }
    }
}
