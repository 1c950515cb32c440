/*
 * Builds and wires the client core: the constructor creates the QoS send and receive daemons, the
 * keep-alive daemon, a socket provider, and the sender and receiver that share it, then marks the
 * instance initialised. Outgoing requests and logins go to LocalDataSender, and incoming bytes go
 * to LocalDataReciever. onConnectedToServer starts the daemons and routes network loss to
 * onLinkClosed, which closes the socket and stops the QoS daemons. Login responses are pushed onto
 * the keyA Subject held by KeyMaterial, and release completes that stream and drops the socket
 * objects.
 */
package com.torrirex.ims.core;

import android.content.Context;
import android.util.Pair;

import com.torrirex.ims.event.ChatBaseEvent;
import com.torrirex.ims.event.ChatMessageEvent;
import com.torrirex.ims.event.MessageQosEvent;
import com.torrirex.ims.frequest.protocol.BaseBusinessRequest;
import com.torrirex.ims.frequest.protocol.BaseBusinessResponse;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.imsprotocol.Protocal;
import com.torrirex.ims.imsprotocol.ProtocalFactory;
import com.torrirex.ims.imsprotocol.business.PAutoLoginRequest;
import com.torrirex.ims.imsprotocol.business.PAutoLoginResponse;
import com.torrirex.ims.imsprotocol.business.PKickoutInfo;
import com.torrirex.ims.imsprotocol.business.PLoginRequest;
import com.torrirex.ims.imsprotocol.business.PLoginResponse;
import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;
import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.Observable;
import java.util.Observer;

import app.chat.client.ClientConfig;
import app.crypto.sm.CryptoApi;
import app.databinding.KeyMaterial;
import app.security.cert.TrustStoreSetup;

import io.reactivex.subjects.Subject;

import logging.Logger;

public class ClientCoreSdk implements ClientCoreProxy {
    /**
     * In this class it only gates the success log in sendRecievedBackRequired.
     */
    public static boolean DEBUG = true;
    private String loginRandomRemote;
    private String loginRandomSelf;
    private boolean isInit = false;
    public static boolean autoReLogin = true;
    private boolean connectedToServer = true;
    private boolean loginHasInit = false;
    /**
     * Holds the phone and token; the setters return this for chaining, and setCurrentLoginInfo
     * copies the token to HttpRequestUtil.
     */
    public static class ImsUserInfo{
        private String phone;
        private String token;
        public String getPhone(){
            return phone;
        }
        public String getToken(){
            return token;
        }
        public ImsUserInfo setPhone(String phone){
            this.phone = phone;
            return this;
        }
        public ImsUserInfo setToken(String token){
            this.token = token;
            return this;
        }

    }

    private ImsUserInfo currentLoginInfo = null;  //只保存用户已登录后的信息
    private ChatBaseEvent chatBaseEvent = null;
    private ChatMessageEvent chatMessageEvent = null;
    private MessageQosEvent messageQoSEvent = null;
    private String serverIp;
    private int remotePort;
    private QoS4ReciveDaemon qoS4ReciveDaemon;
    private QoS4SendDaemon qoS4SendDaemon;
    private KeepAliveDaemon keepAliveDaemon;

    private LocalSocketProvider socketProvider;
    private LocalDataSender dataSender;
    private LocalDataReciever dataReciever;

    private CryptoApi fsecTool;

    /**
     * Requires login info to be set: while currentLoginInfo is null (before setCurrentLoginInfo,
     * or after release) this throws NullPointerException, whereas getCurrentLoginToken returns
     * null.
     */
    @Override
    public String currentLoginedUserPhone() {
        return currentLoginInfo.getPhone();
    }

    public ChatBaseEvent getChatBaseEvent() {
        return chatBaseEvent;
    }

    @Override
    public ChatMessageEvent getChatMessageEvent() {
        return chatMessageEvent;
    }

    @Override
    public String getCurrentLoginToken() {
        return currentLoginInfo == null ? null : currentLoginInfo.getToken();
    }

    @Override
    public CryptoApi getFsecTool() {
        return fsecTool;
    }

    @Override
    public KeepAliveDaemon getKeepAliveDaemon() {
        return keepAliveDaemon;
    }

    @Override
    public MessageQosEvent getMessageQoSEvent() {
        return messageQoSEvent;
    }

    @Override
    public QoS4ReciveDaemon getQoS4ReciveDaemon() {
        return qoS4ReciveDaemon;
    }

    @Override
    public QoS4SendDaemon getQoS4SendDaemon() {
        return qoS4SendDaemon;
    }

    @Override
    public void handleProtocal(byte[] buffer) {
        dataReciever.handleProtocal(buffer);
    }

    public <REQ extends PBaseRequest> io.reactivex.Observable<Integer> imsSendReq(REQ req) {
        return dataSender.sendImRequest(req);
    }

    /**
     * Unlike imsSendReq, which yields an Observable of Integer, this asks the sender for a
     * response of type respType.
     */
    public <REQ extends PBaseRequest,RESP extends PBaseResponse>
    io.reactivex.Observable<RESP> imsSendRequest(REQ req, Class<RESP> respType){
        return dataSender.imsSendRequest(req,respType);
    }

    @Override
    public boolean isConnectedToServer() {
        return connectedToServer;
    }

    @Override
    public boolean isInitialed() {
        return isInit;
    }

    @Override
    public boolean isLoginHasInit() {
        return loginHasInit;
    }

    /**
     * Both randoms are set only from sendLoginAsync until loginResponse clears them, so outside
     * that window this returns null.
     */
    @Override
    public Pair<String, String> loginRandomRequired() {
        if(loginRandomRemote == null || loginRandomSelf == null) return null;
        return new Pair<>(loginRandomSelf,loginRandomRemote);
    }



    /**
     * The listener gets baseResponse.getCode() first, then the randoms are cleared, and only then
     * is the response emitted on keyA.
     */
    @Override
    public void loginResponse(int responseType, PBaseResponse baseResponse) {
        if(getChatBaseEvent() != null)
            getChatBaseEvent().onLoginResponse(baseResponse.getCode());

        // This check only logs; the response is still emitted even when nobody is subscribed to
        // keyA.
        if(!((Subject) KeyMaterial.getInstance().keyA).hasObservers()){
            Logger.log(">>>>> NoObservers!");
        }
        // Cleared before emitting, so anything reacting to the emission already sees null from
        // loginRandomRequired.
        loginRandomRemote = null;
        loginRandomSelf = null;
        // Type 4098 is cast to PLoginResponse and any other value to PAutoLoginResponse, so
        // baseResponse must be of the matching class or the cast throws ClassCastException.
        if(responseType == 4098){
            ((Subject) KeyMaterial.getInstance().keyA).onNext((PLoginResponse) baseResponse);
        }else{
            ((Subject) KeyMaterial.getInstance().keyA).onNext((PAutoLoginResponse) baseResponse);
        }

    }


    @Override
    public void onConnectedToServer(){

        // Registered before the keep-alive daemon starts, so a loss it detects immediately still
        // reaches onLinkClosed(2).
        keepAliveDaemon.setNetworkConnectionLostObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                onLinkClosed(2);
            }
        });

        String userName = ClientConfig.clientUserName;

        keepAliveDaemon.start(false);

        qoS4SendDaemon.startup(true);

        //启动消息质量保证线程（数据接收处理方向）
        qoS4ReciveDaemon.startup(true);

        // The flags are set only after all three daemons have been started.
        setLoginHasInit(true);
        setConnectedToServer(true);
    }

    /**
     * Parses the kick-out details from the data content and notifies the listener with onKickout,
     * then with onLinkClose(0); unlike onLinkClosed, it neither closes the socket nor stops any
     * daemon.
     */
    @Override
    public void onKickOut(Protocal incommingProtocal) {
        //被踢
        PKickoutInfo ko = ProtocalFactory.parsePKickoutInfo(incommingProtocal.getDataContent());
        if(getChatBaseEvent() != null)
            getChatBaseEvent().onKickout(ko);

        if(getChatBaseEvent() != null)
            getChatBaseEvent().onLinkClose(0);
    }

    /**
     * Marks the link down before closing the socket, then stops both QoS daemons, leaving the
     * keep-alive daemon running, and finally passes code to the listener (2 when the network-loss
     * observer fires).
     */
    @Override
    public void onLinkClosed(int code) {
        setConnectedToServer(false);

        socketProvider.closeLocalSocket();

        qoS4SendDaemon.stop();
        qoS4ReciveDaemon.stop();

        if(getChatBaseEvent() != null)
            getChatBaseEvent().onLinkClose(code);

        Logger.d("tcp  linkClose");
    }

    public boolean processBusinessResponse(Protocal fromServer,boolean recycleProtocal){
        return dataReciever.processBusinessResponse(fromServer,recycleProtocal);
    }

    public LocalDataReciever regBusinessProtocolRequestHandler(BaseBusinessRequest handler) throws IllegalAccessException, InstantiationException {
        return dataReciever.regBusinessProtocolRequestHandler(handler);
    }

    public LocalDataReciever regBusinessProtocolResponseHandler(BaseBusinessResponse handler) throws IllegalAccessException, InstantiationException {
        return dataReciever.regBusinessProtocolResponseHandler(handler);
    }

    /**
     * Tears down only when isInit is true; serverIp and remotePort are reset in every case. Only
     * the constructor creates dataSender, dataReciever and socketProvider, so after release the
     * methods that delegate to them need a new instance.
     */
    public void release() {
        setConnectedToServer(false);

        if(isInit){
            KeyMaterial keyMaterial = KeyMaterial.getInstance();
            // Completing keyA and keyB ends the streams for any subscribers still waiting on a
            // login result.
            if(keyMaterial.keyA != null) ((Subject) keyMaterial.keyA).onComplete();
            if(keyMaterial.keyB != null) ((Subject) keyMaterial.keyB).onComplete();

            if(socketProvider != null) socketProvider.closeLocalSocket();

            if(dataReciever != null) dataReciever.clearProtocolHandler();
            dataReciever = null;
            dataSender = null;
            socketProvider = null;

            // Each daemon is stopped before the QoS queues are cleared.
            if(qoS4SendDaemon != null) qoS4SendDaemon.stop();
            if(keepAliveDaemon != null) keepAliveDaemon.stop();
            if(qoS4ReciveDaemon != null) qoS4ReciveDaemon.stop();
            if(qoS4SendDaemon != null) qoS4SendDaemon.clear();
            if(qoS4ReciveDaemon != null) qoS4ReciveDaemon.clear();

            isInit = false;

            setLoginHasInit(false);
            // Also clears the HttpRequestUtil token through setCurrentLoginInfo.
            setCurrentLoginInfo(null);
        }

        remotePort = 0;
        serverIp = null;

    }

    /**
     * Unlike sendLoginAsync, this stores no randoms, so loginRandomRequired stays null during an
     * auto-login.
     */
    public io.reactivex.Observable<PAutoLoginResponse> sendAutoLoginAsync(PAutoLoginRequest phone) {
        return dataSender.sendAutoLoginAsync(phone);
    }

    @Override
    public io.reactivex.Observable<Integer> sendCommonDataAsyncRequired(Protocal p){
        return dataSender.sendCommonDataAsync(p);
    }

    @Override
    public int sendKeepAliveRequired() {
        return dataSender.sendKeepAlive();
    }

    /**
     * The randoms are stored before sending, so they are available through loginRandomRequired
     * while the response is pending.
     */
    public io.reactivex.Observable<PLoginResponse> sendLoginAsync(PLoginRequest loginRequest, String loginRandomSelf, String loginRandomRemote) {
        this.loginRandomSelf = loginRandomSelf;
        this.loginRandomRemote = loginRandomRemote;
        return dataSender.sendLoginAsync(loginRequest, loginRandomSelf, loginRandomRemote);
    }

    public int sendLoginout() {
        return dataSender.sendLoginout();
    }

    @Override
    public void sendRecievedBackRequired(final Protocal pFromServer) {
        // The acknowledgement is built from the incoming packet's to, from, fp and bridge values,
        // in that argument order.
        final Protocal recievedBackP = ProtocalFactory.createRecivedBack(
                pFromServer.getTo(), pFromServer.getFrom(), pFromServer.getFp(), pFromServer.isBridge());
        io.reactivex.Observable<Integer> resultObserver = dataSender.sendCommonDataAsync(recievedBackP);
        // Only onNext is overridden here; a successful send is logged only when DEBUG is true.
        resultObserver.subscribe(new OnNextDisposableObserver<Integer>() {
            @Override
            public void onNext(Integer aInt) {
                if(DEBUG)
                    Logger.log("【IMCORE-TCP】【QoS】向 %s 发送 %s 包的应答包成功,from= %s", pFromServer.getFrom(), pFromServer.getFp(), pFromServer.getTo());
            }
        });
    }

    public void setChatBaseEvent(ChatBaseEvent chatBaseEvent) {
        this.chatBaseEvent = chatBaseEvent;
    }

    public void setChatMessageEvent(ChatMessageEvent chatMessageEvent) {
        this.chatMessageEvent = chatMessageEvent;
    }

    @Override
    public void setConnectedToServer(boolean l) {
        connectedToServer = l;
    }

    /**
     * Keeps HttpRequestUtil's token in step with the login info: null clears it, and otherwise the
     * holder's token is copied.
     */
    @Override
    public ClientCoreSdk setCurrentLoginInfo(ImsUserInfo loginedUserPhone) {
        this.currentLoginInfo = loginedUserPhone;
        if(loginedUserPhone == null)
            HttpRequestUtil.setToken(null);
        else HttpRequestUtil.setToken(loginedUserPhone.token);
        return this;
    }

    @Override
    public void setLoginHasInit(boolean loginHasInit) {
        this.loginHasInit = loginHasInit;
    }

    public void setMessageQoSEvent(MessageQosEvent messageQoSEvent) {
        this.messageQoSEvent = messageQoSEvent;
    }

    /**
     * Exceptions from trust-store setup or daemon construction propagate, so no instance is
     * returned in that case.
     */
    public ClientCoreSdk(Context context, CryptoApi fsecTool, String serverIp, int remotePort) throws Exception {
        this.serverIp = serverIp;
        this.remotePort = remotePort;
        this.fsecTool = fsecTool;

        // Runs before any socket object is created.
        TrustStoreSetup.initTrustStores(context);

        qoS4SendDaemon = new QoS4SendDaemon(this);

        qoS4ReciveDaemon = new QoS4ReciveDaemon();

        keepAliveDaemon = new KeepAliveDaemon(this);

        // The provider has to exist first, because the sender and the receiver are both built on
        // it.
        socketProvider = new LocalSocketProvider(serverIp, remotePort, this);
        dataSender = new LocalDataSender<>(socketProvider, this);
        dataReciever = new LocalDataReciever(socketProvider, this);

        // On a freshly constructed object isInit is false, so this always sets it to true.
        if(!isInit)
            isInit = true;
    }
}
