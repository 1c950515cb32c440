package com.torrirex.ims.core;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONWriter;
import com.torrirex.ims.frequest.protocol.BaseBusinessRequest;
import com.torrirex.ims.frequest.protocol.BaseBusinessResponse;
import com.torrirex.ims.imsprotocol.Protocal;
import com.torrirex.ims.imsprotocol.business.PAddFriendsResponse;
import com.torrirex.ims.imsprotocol.business.PAutoLoginResponse;
import com.torrirex.ims.imsprotocol.business.PChangePwdResponse;
import com.torrirex.ims.imsprotocol.business.PCommonErrResponse;
import com.torrirex.ims.imsprotocol.business.PContactsResponse;
import com.torrirex.ims.imsprotocol.business.PEncContactsQueryResponse;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.imsprotocol.business.PGetUserListResponse;
import com.torrirex.ims.imsprotocol.business.PImsRegisterResponse;
import com.torrirex.ims.imsprotocol.business.PKeepAliveResponse;
import com.torrirex.ims.imsprotocol.business.PLoginResponse;
import com.torrirex.ims.imsprotocol.business.PMessageResponse;
import com.torrirex.ims.imsprotocol.business.POffMessageResponse;
import com.torrirex.ims.imsprotocol.business.PRandomResponse;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;
import com.torrirex.ims.imsprotocol.business.PUpdateInfoResponse;
import com.torrirex.ims.imsprotocol.business.PUserRevokeResponse;
import com.torrirex.ims.imsprotocol.business.base.AbsDataVertify;
import com.torrirex.ims.imsprotocol.business.base.PBasePublishRequest;
import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.crypto.sm.CryptoManager;
import app.databinding.KeyMaterial;

import call.CallRinger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import logging.Logger;

/**
 * Reads the frames of the IMS link. Receipts, kickouts, keep-alive replies and user data are the
 * link's own; a business reply is parsed into its response class, checked, handed to the response
 * handler registered for its type and put on KeyMaterial's pipe where the waiting request takes it;
 * a push is parsed into the request class of its handler, checked and handed to that handler.
 * Frames are read in order on one thread, where the response handlers run too; push handlers run
 * on the io scheduler, so they may wait for further replies.
 */
public class LocalDataReciever {
    private static final Map<Integer, Class<? extends PBaseResponse>> RESPONSE_TYPES = new HashMap<>();

    static {
        RESPONSE_TYPES.put(1, PKeepAliveResponse.class);
        RESPONSE_TYPES.put(4097, PImsRegisterResponse.class);
        RESPONSE_TYPES.put(4098, PLoginResponse.class);
        RESPONSE_TYPES.put(4099, PAutoLoginResponse.class);
        RESPONSE_TYPES.put(4100, PChangePwdResponse.class);
        RESPONSE_TYPES.put(4102, PEncContactsQueryResponse.class);
        RESPONSE_TYPES.put(4107, PContactsResponse.class);
        RESPONSE_TYPES.put(4110, PGetUserInfoResponse.class);
        RESPONSE_TYPES.put(4111, PAddFriendsResponse.class);
        RESPONSE_TYPES.put(8202, PGetUserListResponse.class);
        RESPONSE_TYPES.put(0x1005, PUserRevokeResponse.class);
        RESPONSE_TYPES.put(0x200C, PMessageResponse.class);
        RESPONSE_TYPES.put(0x200D, PSessionResponse.class);
        RESPONSE_TYPES.put(0x200E, POffMessageResponse.class);
        RESPONSE_TYPES.put(0x200F, PUpdateInfoResponse.class);
        RESPONSE_TYPES.put(0x3001, PRandomResponse.class);
    }

    private final LocalSocketProvider socketProvider;
    private final ClientCoreProxy proxy;
    private final Map<Integer, BaseBusinessRequest> requestHandlers = new HashMap<>();
    private final Map<Integer, BaseBusinessResponse> responseHandlers = new HashMap<>();
    private final ExecutorService frameThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ims-receiver");
        t.setDaemon(true);
        return t;
    });

    public LocalDataReciever(LocalSocketProvider socketProvider, ClientCoreProxy proxy) {
        this.socketProvider = socketProvider;
        this.proxy = proxy;
    }

    public LocalDataReciever regBusinessProtocolRequestHandler(BaseBusinessRequest handler) throws IllegalAccessException, InstantiationException {
        int type = ((AbsDataVertify) handler.requestClass().newInstance()).absGetType();
        synchronized (requestHandlers) {
            requestHandlers.put(type, handler);
        }
        return this;
    }

    public LocalDataReciever regBusinessProtocolResponseHandler(BaseBusinessResponse handler) throws IllegalAccessException, InstantiationException {
        int type = ((AbsDataVertify) handler.responseClass().newInstance()).absGetType();
        synchronized (responseHandlers) {
            responseHandlers.put(type, handler);
        }
        return this;
    }

    public void clearProtocolHandler() {
        synchronized (requestHandlers) {
            requestHandlers.clear();
        }
        synchronized (responseHandlers) {
            responseHandlers.clear();
        }
        frameThread.shutdown();
    }

    public void handleProtocal(byte[] buffer) {
        final Protocal p;
        try {
            p = JSON.parseObject(new String(buffer, StandardCharsets.UTF_8), Protocal.class);
        } catch (Exception e) {
            Logger.error("【IMCORE-TCP】无法解析收到的数据: %s", e);
            return;
        }
        if (p == null || frameThread.isShutdown()) {
            return;
        }
        frameThread.execute(() -> {
            try {
                dispatch(p);
            } catch (Exception e) {
                Logger.error(e);
            }
        });
    }

    private void dispatch(Protocal p) {
        if (p.getType() == Protocal.TYPE_RECIVED) {
            String fp = p.getDataContent();
            if (proxy.getQoS4SendDaemon() != null) {
                proxy.getQoS4SendDaemon().remove(fp);
            }
            if (proxy.getMessageQoSEvent() != null) {
                proxy.getMessageQoSEvent().messagesBeReceived(fp);
            }
            return;
        }
        if (p.isQoS()) {
            // A frame seen before is acknowledged again, since the first receipt may have been lost,
            // and not handled twice.
            boolean seen = proxy.getQoS4ReciveDaemon().hasRecieved(p.getFp());
            proxy.sendRecievedBackRequired(p);
            if (seen) {
                return;
            }
            proxy.getQoS4ReciveDaemon().addRecieved(p);
        }
        switch (p.getType()) {
            case Protocal.TYPE_KICKOUT:
                proxy.onKickOut(p);
                return;
            case 1:
                if (proxy.getKeepAliveDaemon() != null) {
                    proxy.getKeepAliveDaemon().updateGetKeepAliveResponseFromServerTimstamp();
                }
                return;
            case Protocal.TYPE_COMMON_DATA:
                if (proxy.getChatMessageEvent() != null) {
                    proxy.getChatMessageEvent().onRecieveMessage(p.getFrom(), p.getDataContent(), p.getFp(), p.getTypeu());
                }
                return;
            default:
                processBusinessResponse(p, false);
        }
    }

    /**
     * Handles one business frame: a reply, a push, or (recycleProtocal) a stored push replayed
     * from the offline store, whose handler is waited for and whose result is returned. For a live
     * frame the result tells whether it was taken.
     */
    public boolean processBusinessResponse(Protocal fromServer, boolean recycleProtocal) {
        if (fromServer.getTypeu() == Protocal.TYPEU_RESPONSE) {
            return processResponse(fromServer);
        }
        BaseBusinessRequest handler;
        synchronized (requestHandlers) {
            handler = requestHandlers.get(fromServer.getType());
        }
        if (handler == null) {
            Logger.warn("【IMCORE-TCP】没有处理类型 %d 的handler", fromServer.getType());
            return false;
        }
        final PBasePublishRequest request;
        try {
            request = (PBasePublishRequest) JSON.parseObject(fromServer.getDataContent(), handler.requestClass());
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
        if (Boolean.TRUE.equals(handler.isNeedSignVerify()) && !verify(fromServer.getDataContent())) {
            Logger.error("【IMCORE-TCP】类型 %d 的推送验签失败，忽略", fromServer.getType());
            return false;
        }
        Single<Boolean> handled = Single.<Boolean>create(e -> handleRequest(handler, request, e));
        if (recycleProtocal) {
            return Boolean.TRUE.equals(handled.blockingGet());
        }
        handled.subscribeOn(Schedulers.io()).subscribe(r -> {}, Logger::error);
        return true;
    }

    private boolean processResponse(Protocal fromServer) {
        int type = fromServer.getType();
        BaseBusinessResponse handler;
        synchronized (responseHandlers) {
            handler = responseHandlers.get(type);
        }
        Class<? extends PBaseResponse> responseClass = handler != null ? handler.responseClass() : RESPONSE_TYPES.get(type);
        PBaseResponse response;
        try {
            response = responseClass != null ? JSON.parseObject(fromServer.getDataContent(), responseClass)
                    : JSON.parseObject(fromServer.getDataContent(), PCommonErrResponse.class).setType(type);
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
        // A reply that fails its check reaches the waiting request as an error, never as data.
        boolean needVerify = handler != null ? Boolean.TRUE.equals(handler.isNeedSignVerify()) : type == 4098 || type == 4099;
        if (needVerify && response.getCode() == 0 && !verify(fromServer.getDataContent())) {
            Logger.error("【IMCORE-TCP】类型 %d 的响应验签失败", type);
            try {
                response = responseClass != null ? responseClass.newInstance() : new PCommonErrResponse(type);
            } catch (Exception e) {
                response = new PCommonErrResponse(type);
            }
            response.setCode(901).setMessage("签名或hash校验失败");
        }
        if (type == 4098 || type == 4099) {
            onLoginResponse(type, response);
            return true;
        }
        if (handler != null && response.getCode() == 0) {
            // The handler stores what the reply brings before the waiting request sees it.
            final PBaseResponse handled = response;
            Single.<Boolean>create(e -> handleResponse(handler, handled, e)).blockingGet();
        }
        KeyMaterial keyMaterial = KeyMaterial.getInstance();
        keyMaterial.refresh();
        ((Subject) keyMaterial.keyA).onNext(response);
        return true;
    }

    /**
     * A successful login makes the link logged in: the account and token are kept and the daemons
     * start before the waiting login request gets the reply. A reply that comes with no login
     * pending is dropped.
     */
    private void onLoginResponse(int type, PBaseResponse response) {
        if (proxy.loginRandomRequired() == null && type == 4098) {
            Logger.warn("【IMCORE-TCP】没有进行中的登录，忽略登录响应");
            return;
        }
        if (response.getCode() == 0) {
            String phone;
            String token;
            if (type == 4098) {
                PLoginResponse.ResponseData data = ((PLoginResponse) response).getData();
                phone = data.phone;
                token = data.loginToken;
            } else {
                PAutoLoginResponse.AutoLoginData data = ((PAutoLoginResponse) response).getData();
                phone = data.phone;
                token = data.loginToken;
            }
            proxy.setCurrentLoginInfo(new ClientCoreSdk.ImsUserInfo().setPhone(phone).setToken(token));
            proxy.onConnectedToServer();
        }
        proxy.loginResponse(type, response);
    }

    /**
     * The server signs (or hashes) the payload's key-sorted JSON without its sign and hash.
     */
    private boolean verify(String dataContent) {
        try {
            JSONObject json = JSON.parseObject(dataContent);
            String sign = json.getString("sign");
            String hash = json.getString("hash");
            json.remove("sign");
            json.remove("hash");
            String text = JSON.toJSONString(json, JSONWriter.Feature.MapSortField);
            CryptoManager cryptoManager = (CryptoManager) proxy.getFsecTool();
            if (sign != null) {
                return Boolean.TRUE.equals(cryptoManager.verifyWithServerKey(CallRinger.getInstance(), text, sign));
            }
            return hash != null && Boolean.TRUE.equals(cryptoManager.checkHash(text, hash));
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public static void handleRequest(BaseBusinessRequest handler, PBasePublishRequest request, SingleEmitter emitter) {
        Boolean result;
        try {
            result = handler.onRequestHandler(request);
        } catch (Exception e) {
            Logger.error(e);
            result = false;
        }
        emitter.onSuccess(result == null ? Boolean.FALSE : result);
    }

    public static void handleResponse(BaseBusinessResponse handler, PBaseResponse response, SingleEmitter emitter) {
        Boolean result;
        try {
            result = handler.onResponseHandler(response);
        } catch (Exception e) {
            Logger.error(e);
            result = false;
        }
        emitter.onSuccess(result == null ? Boolean.FALSE : result);
    }
}
