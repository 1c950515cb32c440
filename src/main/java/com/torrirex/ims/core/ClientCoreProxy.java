/*
 * Declares what ClientCoreSdk exposes through this interface: connection and login flags, the
 * event sinks, QoS and keep-alive daemons and crypto tool, and hooks for incoming bytes, kick-out,
 * link close and login responses. The methods ending in Required ask the implementation to send a
 * keep-alive, an acknowledgement for a received packet, or a common data packet.
 */
package com.torrirex.ims.core;

import android.util.Pair;

import com.torrirex.ims.event.ChatMessageEvent;
import com.torrirex.ims.event.MessageQosEvent;
import com.torrirex.ims.imsprotocol.Protocal;
import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import app.crypto.sm.CryptoApi;

import io.reactivex.Observable;

public interface ClientCoreProxy {
    public void onKickOut(Protocal incommingProtocal);
    String currentLoginedUserPhone();
    ChatMessageEvent getChatMessageEvent();
    String getCurrentLoginToken();
    CryptoApi getFsecTool();
    KeepAliveDaemon getKeepAliveDaemon();
    MessageQosEvent getMessageQoSEvent();
    QoS4ReciveDaemon getQoS4ReciveDaemon();
    QoS4SendDaemon getQoS4SendDaemon();
    void handleProtocal(byte[] buffer);
    boolean isConnectedToServer();
    boolean isInitialed();
    boolean isLoginHasInit();
    /**
     * In ClientCoreSdk the pair is (self random, remote random), or null unless both are set.
     */
    Pair<String,String> loginRandomRequired();
    void loginResponse(int responseType, PBaseResponse baseResponse);
    void onConnectedToServer();
    void onLinkClosed(int code);
    int sendKeepAliveRequired();
    void setConnectedToServer(boolean connectedToServer);
    /**
     * Returns the concrete ClientCoreSdk, so callers can chain further setters on it.
     */
    ClientCoreSdk setCurrentLoginInfo(ClientCoreSdk.ImsUserInfo currentLoginInfo);
    void setLoginHasInit(boolean loginHasInit);

    public void sendRecievedBackRequired(Protocal pFromServer);
    Observable<Integer> sendCommonDataAsyncRequired(Protocal p);
}
