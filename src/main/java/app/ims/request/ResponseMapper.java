/*
 * Maps server replies in RxJava chains, with the kind chosen by one of five shared static
 * instances. Kinds 0 and 1 return a response object and suit map: 0 stores the server
 * configuration and its flags, 1 turns a certificate HTTP reply into success or error. Kinds 2, 3
 * and 4 return an Observable and suit flatMap. Kinds 2 and 3 pass a logged-in state straight on
 * and otherwise map it after 6 seconds; 4 refreshes the token only while the session is logged in.
 */
package app.ims.request;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.http.HttpResponseUtil;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;

import app.chat.client.ClientConfig;

import app.session.ViewFinder.UserSession;

import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;

import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpResponseStatus;

import java.util.HashMap;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import io.reactivex.Observable;

import app.task.ResponseHandler;
import app.task.AppContext;

import io.reactivex.functions.Function;

public final class ResponseMapper implements Function {
    public static final ResponseMapper ACCOUNT_ONLINE_CHECK = new ResponseMapper(4);
    public static final ResponseMapper CERT_RESPONSE = new ResponseMapper(1);
    public static final ResponseMapper CONFIG_RESULT = new ResponseMapper(0);
    public static final ResponseMapper LOGIN_WAIT = new ResponseMapper(2);
    public static final ResponseMapper LOGIN_WAIT_RETRY = new ResponseMapper(3);
    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        Observable just;
        switch (kind) {
            case 0: {
                // An absent Optional becomes an empty JSONObject, so a missing and an empty config
                // both give the errorOnRequestServerConfig error.
                JSONObject orElse = (JSONObject) ((Optional) obj).orElse(new JSONObject());
                orElse.toString();
                if (orElse.isEmpty()) {
                    return ComResponseFactory.createErrorResponse(null, "errorOnRequestServerConfig");
                }
                SystemConfigResponseData systemConfigResponseData = orElse.to(SystemConfigResponseData.class, new JSONReader.Feature[0]);
                CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
                String configJson = JSON.toJSONString(systemConfigResponseData);
                CryptoManager cryptoManager = (CryptoManager) cryptoApi;
                // The full config is cached as JSON under ck_server_config, the key
                // HttpManager.loadSystemConfig reads.
                cryptoManager.putString("ck_server_config", configJson);
                cryptoManager.putBoolean("ck_ms_group_join", systemConfigResponseData.getMsGroupJoin() == null ? false
                        : systemConfigResponseData.getMsGroupJoin().booleanValue());
                // Missing values fall back to false for group join and 10 for the join number,
                // e.g. no msJoinNum stores "10" under ck_ms_join_num.
                Long valueOf = systemConfigResponseData.getMsJoinNum() == null ? 10L
                        : systemConfigResponseData.getMsJoinNum().longValue();
                try {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("ck_ms_join_num", String.valueOf(valueOf));
                    // The join number goes straight into the backing store as text; a failure here
                    // is only logged and the mapping still succeeds.
                    cryptoManager.storage.store.putAll(hashMap);
                } catch (Exception e10) {
                    Logger.error(e10);
                }
                // A static flag shared by every reader of ClientConfig.tlsEnabled; a missing value
                // turns it off.
                ClientConfig.tlsEnabled = systemConfigResponseData.getRsaFileTransOnProtobuf() == null ? false
                        : systemConfigResponseData.getRsaFileTransOnProtobuf().booleanValue();
                Logger.debug("xctag0715>>> rsaFileTransferUsingProtobuf>>>>  " + ClientConfig.tlsEnabled);
                return ComResponseFactory.createSuccessResonse(systemConfigResponseData);
            }
            case 1: {
                FullHttpResponse fullHttpResponse = (FullHttpResponse) obj;
                // Only exactly 200 OK gives success with the body; any other status, e.g. 204,
                // gives an error carrying that code.
                if (HttpResponseStatus.OK.compareTo(fullHttpResponse.status()) == 0) {
                    return ComResponseFactory.createSuccessResonse(HttpResponseUtil.getHttpResponseBody(fullHttpResponse));
                }
                return ComResponseFactory.createErrorResponse(fullHttpResponse.status().code(), null,
                        "\u8bc1\u4e66\u8bf7\u6c42\u5931\u8d25\uff01");
            }
            case 2: {
                AccountStateBean accountStateBean = (AccountStateBean) obj;
                // A logged-in state is emitted at once; any other state waits 6 seconds and then
                // maps the same bean through ResponseHandler kind 5.
                if (accountStateBean.getAccountState() == AccountStateBean.AccountStateEnum.LOGINED) {
                    return Observable.just(accountStateBean);
                }
                just = Observable.timer(6L, TimeUnit.SECONDS).map(new ResponseHandler(accountStateBean, 5));
                break;
            }
            case 3: {
                AccountStateBean accountStateBean2 = (AccountStateBean) obj;
                if (accountStateBean2.getAccountState() == AccountStateBean.AccountStateEnum.LOGINED) {
                    return Observable.just(accountStateBean2);
                }
                // Same as kind 2, but after the wait the bean goes through app.task.ResponseMapper
                // kind 10, a different class with this simple name.
                just = Observable.timer(6L, TimeUnit.SECONDS).map(new app.task.ResponseMapper(accountStateBean2, 10));
                break;
            }
            default: {
                // The input is ignored: the decision reads the current session's account state,
                // and a session that is not logged in gets error code 4097.
                if (UserSession.getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.LOGINED) {
                    just = UserSession.current().refreshToken();
                } else {
                    just = Observable.just(ComResponseFactory.createErrorResponse(4097, null, null));
                }
                break;
            }
        }
        return just;
    }
}
