/*
 * Supplies an RxJava source that runs one of two blocking flows, chosen by the constructor used.
 * The first flow loads the server key configuration if needed, checks the user key and the cached
 * login, auto-logs in to IMS unless a login happened in the last five seconds, and registers SIP.
 * The second flow builds a message in a Realm task and then either sends it over IMS or reports
 * the file upload result. Failures are emitted as error responses followed by onComplete, never
 * through onError, so subscribers must check isSuccess on each item.
 */
package app.task;

import io.reactivex.ObservableOnSubscribe;

import io.reactivex.ObservableEmitter;

import io.reactivex.Observable;

import static com.torrirex.datamodule.observertarget.ComResponseFactory.createErrorResponse;
import static com.torrirex.datamodule.observertarget.ComResponseFactory.createSuccessResonse;

import android.content.Context;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.fisecapi.bean.ServerKeyBean;
import com.torrirex.ims.fisecapi.bean.UserKeyStoreBean;
import com.torrirex.ims.httprespbean.LoginResponseData;
import com.torrirex.ims.imsprotocol.business.PAutoLoginRequest;
import com.torrirex.ims.imsprotocol.business.PMessageRequest;

import app.chat.event.ConnectionEvent;
import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.ims.service.ImsDefaults;
import app.ims.request.ImsService;
import logging.Logger;
import textutil.LoginCache;
import util.StringUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class ImTaskSource implements ObservableOnSubscribe {

    /**
     * Set to 0 by the first constructor and 1 by the second, so subscribe only ever takes one of
     * its two cases.
     */
    public final int kind;
    public final ChatDataManager manager;
    /**
     * Holds a different type in each flow: the crypto object in flow 0, and the name reference in
     * flow 1; subscribe casts it back to match kind.
     */
    public final Object holder;
    /**
     * Holds the Android Context in flow 0, and the uuid AtomicReference in flow 1.
     */
    public final Object context;
    public final String userId;

    /*
    * 服务端密钥配置拉取
    * 用户密钥检查
    * 登录状态检查与自动登录
    * */
    public ImTaskSource(ChatDataManager sessionManager, CryptoApi ver, Context ctx, String loginName) {
        // Flow 0 casts holder to CryptoManager, so the CryptoApi passed here must be a
        // CryptoManager or subscribe throws ClassCastException.
        this.kind = 0;
        this.manager = sessionManager;
        this.holder = ver;
        this.context = ctx;
        this.userId = loginName;
    }

    /**
     * 发信息
     */
    public ImTaskSource(ChatDataManager chatDataManager, String sender, AtomicReference name, AtomicReference uuid) {
        // The uuid reference is stored in the context field and the name reference in holder.
        this.kind = 1;
        this.manager = chatDataManager;
        this.userId = sender;
        this.holder = name;
        this.context = uuid;
    }


    @Override
    public final void subscribe(ObservableEmitter e) throws Exception {
        switch (kind) {
            case 0: {
                {
                    // When the server key is missing it is fetched and a failure ends the flow;
                    // when it is present, only the manager's context and AppContext are set up.
                    if (((CryptoManager) holder).getServerKey() == null) {
                        // blockingFirst waits for the first item, and if the source completes
                        // empty it returns the given error response instead.
                        CommonResponse<ServerKeyBean> resp = manager.getServerKeyConfig((Context) context, false)
                                .blockingFirst(createErrorResponse(null, "获取serverId失败"));
                        if (!resp.isSuccess()) {
                            e.onNext(resp);
                            e.onComplete();
                            return;
                        }
                    } else {
                        manager.context = (Context) context;
                        AppContext.getInstance().init((Context) context);
                    }
                    CommonResponse<UserKeyStoreBean> userKeyResp
                            = manager.login((Context) this.context, this.userId, false)
                            .blockingFirst(createErrorResponse(null, "检查用户密钥失败！"));
                    if (!userKeyResp.isSuccess()) {
                        e.onNext(userKeyResp);
                        e.onComplete();
                        return;
                    }
                    UserKeyStoreBean orig = userKeyResp.getData();
                    LoginResponseData cachedLogin = LoginCache.getLoginResponse(AppContext.getInstance().getCryptoApi(), orig.getPlainPhone());
                    Observable loginStatusOb;
                    // With no cached login, or a cached login for a different phone than the user
                    // key, the result is a need-login error with code account_input_phone.
                    if (cachedLogin == null) {
                        loginStatusOb = Observable.just(createErrorResponse("account_input_phone", manager.context.getString(R.string.need_login)));
                    } else if (!orig.getPlainPhone().equals(cachedLogin.getPhone())) {
                        loginStatusOb = Observable.just(createErrorResponse("account_input_phone", manager.context.getString(R.string.need_login)));
                    } else {
                        long loginTimeStamp = cachedLogin.getTimeStamp();
                        if (ChatDataManager.sessionTimeoutMillis + loginTimeStamp >= System.currentTimeMillis()) {
                            // 会话仍在有效期内，结果不受影响
                            String unused = ImsDefaults.defaultText;
                        }
                        loginStatusOb = Observable.just(createSuccessResonse(cachedLogin));
                    }
                    CommonResponse<LoginResponseData> loginStatusResp = (CommonResponse<LoginResponseData>) loginStatusOb
                            .blockingFirst(createErrorResponse(null, "检查登录状态失败"));
                    if (!loginStatusResp.isSuccess()) {
                        e.onNext(loginStatusResp);
                        e.onComplete();
                        return;
                    }
                    LoginResponseData loginData = loginStatusResp.getData();
                    // Notifications are enabled and the IMS client is initialised before the
                    // auto-login decision, so both happen even when auto-login is skipped.
                    manager.setNotifyEnabled(loginData.getPhone(), true);
                    ConnectionEvent connection = AppContext.getInstance().getImsProvider();
                    manager.initImsClient();
                    Observable autoLoginRespOb;
                    // A lastDbInitTime of 0 or less always triggers auto-login. Otherwise, for
                    // example with lastDbInitTime 10000 and a current time of 13000, the gap of
                    // 3000 ms is under 5000, so login is treated as already done; at 16000 the gap
                    // is 6000, so auto-login runs.
                    if (manager.lastDbInitTime > 0 && System.currentTimeMillis() - manager.lastDbInitTime < 5 * 1000) {
                        autoLoginRespOb = Observable.just(createSuccessResonse(loginData.getPhone()));
                        Logger.log("xctag62>>> 5秒内手动登录过，不需要再次自动登录！");
                    } else {
                        Logger.log("xctag62>>> 触发了自动登录！！ %d, %d", manager.lastDbInitTime, System.currentTimeMillis());
                        Logger.log("xctag518>>> autologin regId :%s", manager.regId.getValue());
                        Logger.log("xctag518>>> autologin phoneType :%s", manager.phoneType.getValue());
                        String regId = manager.regId.getValue();
                        String phoneType = manager.phoneType.getValue();
                        // Requires the provider from AppContext to be an ImsService.
                        ImsService imsService = (ImsService) connection;
                        String refreshToken = loginData.getRefreshToken();
                        String token = loginData.getToken();
                        PAutoLoginRequest request = new PAutoLoginRequest().setRefreshToken(refreshToken)
                                .setRegId(regId).setRegType(phoneType);
                        request.setLoginToken(token);
                        // 缺少推送注册信息时使用默认值
                        if (StringUtils.isEmpty(regId)) {
                            request.setRegId("111111");
                        }
                        if (StringUtils.isEmpty(phoneType)) {
                            request.setRegType("111111");
                        }
                        autoLoginRespOb = imsService.connection.clientCoreSdk.sendAutoLoginAsync(request)
                                .map(new ResponseMapper(imsService, 1));
                    }

                    CommonResponse<String> autoLoginResp = (CommonResponse<String>) autoLoginRespOb
                            .blockingFirst(createErrorResponse(null, "ims自动登录失败01"));
                    // On success the subscriber receives the SIP registration result, not the
                    // login result.
                    if (autoLoginResp.isSuccess()) {
                        CommonResponse<String> sipStateResp = manager
                                .registerSip(loginData.getPhone(), null, true)
                                .blockingFirst(createErrorResponse(null, "sipRegister失败"));
                        e.onNext(sipStateResp);
                        e.onComplete();
                    } else {
                        // Puts the phone into the failed response so the subscriber knows which
                        // account the failure belongs to.
                        autoLoginResp.setData(loginData.getPhone());
                        e.onNext(autoLoginResp);
                        e.onComplete();
                    }
                }
            }
            break;
            case 1: {
                // Runs ConversationSetupFunction through RealmExecutor and passes it both
                // references; the later steps read holder's value as a String key.
                PMessageRequest messageRequest = (PMessageRequest) RealmExecutor.getInstance()
                        .execute(new ConversationSetupFunction(manager, userId, (AtomicReference) holder, (AtomicReference) context, 1), true);
                // Emits a placeholder response with code -2 before the send, so subscribers always
                // receive it first.
                e.onNext(createErrorResponse(-2, null, null));
                // A type 0 request goes over IMS, and ImportFlag maps the reply; any other type
                // notifies observers and then runs RealmTaskFunction, whose Boolean result picks
                // success or uploadFileError.
                if (messageRequest.getType() == 0) {
                    CommonResponse imsStateResp = (CommonResponse) ((ImsService) AppContext.getInstance()
                            .getImsProvider())
                            .sendMessage(messageRequest)
                            .map(new ImportFlag((AtomicReference) context, (AtomicReference) holder, 0))
                            .blockingFirst(createErrorResponse(null, "ims发送消息失败txt02"));
                    e.onNext(imsStateResp);
                } else {
                    AppContext.getInstance()
                            .getStateHub()
                            .emitMessageUpdate((String) ((AtomicReference) holder).get(), userId);
                    e.onNext(((Boolean) RealmExecutor.getInstance().execute(new RealmTaskFunction((AtomicReference) context, messageRequest, 3), false)).booleanValue()
                            ? createSuccessResonse("")
                            : createErrorResponse(null, "uploadFileError!"));
                }
                // Each branch emits exactly two items, the placeholder and then the result, before
                // completing.
                e.onComplete();
            }
            break;
        }
    }

}
