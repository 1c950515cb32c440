/*
 * Adapts one upstream reactive value per instance: kind picks a branch, and target holds the
 * object that branch works on, cast to the type it expects. Most branches turn server, SIP or HTTP
 * replies into CommonResponse results, updating the cached login, preferences or state-hub
 * subjects along the way. Others load lists or view models through RealmExecutor, count timer
 * ticks, or convert recorder amplitude to decibels. The target passed to the constructor must
 * match the kind, or apply fails at the cast.
 */
package app.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.rtc.RtcNotifService;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.ims.core.LocalDataSender;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.fisecapi.bean.ServerKeyBean;
import com.torrirex.ims.http.HttpResponseUtil;
import com.torrirex.ims.httprespbean.LoginResponseData;
import com.torrirex.ims.httprespbean.UserStateData;
import com.torrirex.ims.imsprotocol.business.PAutoLoginResponse;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;

import io.netty.handler.codec.http.FullHttpResponse;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.locks.Lock;

import app.ChatApplication;
import app.voice.VoiceRecorder;
import app.call.DialerActivity;
import app.chat2.ChatConversationViewModel;
import app.session.ViewFinder;
import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.crypto.sm.SmCrypto;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import app.ims.request.ImsService;
import app.ims.request.ImsStateHub;
import viewmodel.ChatItemViewModel;
import logging.Logger;
import io.reactivex.Observable;
import app.rtc.ConversationInitObserver;
import app.chat3.ActionDispatcher;
import app.chat3.ChatMessagePresenter;
import app.chat3.ChatPresenter;
import app.chat3.ContactInfoPresenter;
import app.chat3.ContactsPresenter;
import app.chat3.ConversationListPresenter;
import app.chat3.ConversationMapper;
import app.chat3.SimCardPresenter;
import app.chat3.SyncContactsPresenter;
import io.reactivex.schedulers.Schedulers;
import call.CallRinger;
import textutil.LoginCache;
import app.util.AppUtils;

public final class ResponseMapper implements Function {
    /**
     * Branch selector for apply; any value outside 0 to 15 goes to
     * LocalDataSender.resolveSendResult, which then needs a Class target and an Integer input.
     */
    public final int kind;
    public final Object target;

    public ResponseMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) throws Exception {
        int kind = this.kind;
        // Boxed zero returned by kinds 11 and 14.
        Integer emptyResult = 0;
        CommonResponse response = null;
        switch (kind) {
            case 0:
                {
                    String phone = (String) this.target;
                    CommonResponse resp = (CommonResponse) input;
                    Log.e("tag bxn", "系统密钥保存完毕！");
                    // Only a successful response pushes the phone to the hub's errorSubject; a
                    // failed one passes through unchanged.
                    if (resp.isSuccess()) {
                        Log.e("tag bxn", "系统密钥保存完毕 更新服务器地址！！");
                        ImsStateHub stateHub = AppContext.getInstance().getStateHub();
                        Objects.requireNonNull(stateHub);
                        // An exception thrown by a subscriber during onNext is printed and
                        // swallowed, so the original response still flows downstream.
                        try {
                            stateHub.errorSubject.onNext(phone);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return resp;
                }
            case 1:
                {
                    ImsService target = (ImsService) this.target;
                    PAutoLoginResponse resp = (PAutoLoginResponse) input;
                    Objects.requireNonNull(target);
                    // The code is reported before it is checked, so listeners hear about failed
                    // auto logins as well as successful ones.
                    target.notifyPubKeyChanged(resp.getCode());
                    if (resp.getCode() == 0) {
                        Objects.requireNonNull((ChatDataManager) target.listener);
                        CryptoApi seckeyStore = AppContext.getInstance().getCryptoApi();
                        PAutoLoginResponse.AutoLoginData autoLoginResp = resp.getData();
                        LoginResponseData loginResponse = LoginCache.getLoginResponse(seckeyStore, autoLoginResp.phone);
                        // A success response is built only when a cached login exists for the
                        // phone. With a zero code and no cache, an error response is returned.
                        if (loginResponse != null) {
                            loginResponse.setTimeStamp(System.currentTimeMillis()).setAccount(autoLoginResp.phone)
                                    .setToken(autoLoginResp.loginToken).setPhone(autoLoginResp.phone)
                                    .setRefreshToken(autoLoginResp.refreshToken);
                            LoginCache.saveLoginResponse(seckeyStore, loginResponse);
                            Logger.log(" 自动登录成功");
                            // The stored day count comes from the same response that refreshed the tokens.
                            SharedPreferences sp = target.context.getSharedPreferences("torrirexEncChatShared", Context.MODE_PRIVATE);
                            sp.edit().putInt("Pwd_Update_day", resp.getData().changePwdDay).apply();
                            response = ComResponseFactory.createSuccessResonse(resp.getData().phone);
                        } else {
                            response = ComResponseFactory.createErrorResponse(null, "no cached login for auto login phone");
                        }
                    } else {
                        // Non-zero codes keep the server's code and message in the error response.
                        response = ComResponseFactory.createErrorResponse(resp.getCode(), null, resp.getMessage());
                    }
                    return response;
                }
            case 2:
                {
                    // The response is preprocessed with the signature-validation tag. A success is
                    // expected to carry a JSONObject, which is converted to UserStateData; any
                    // other code is rebuilt as an error that keeps the code, action and message.
                    CommonResponse resp = ComResponseFactory.preProcessHttpResponse((Context) this.target, (FullHttpResponse) input, HttpResponseUtil.H_SIGN_VALID_TAG);
                    return resp.getRespCode() != CommonResponse.CODE_SUCCESS ? ComResponseFactory.createErrorResponse(resp.getRespCode(), resp.getAction(), resp.getErrmsg()) : ComResponseFactory.createSuccessResonse(((JSONObject) resp.getData()).to(UserStateData.class));
                }
            case 3:
                {
                    CryptoApi cryptoApi = (CryptoApi) this.target;
                    ParsedResponse rtcResp = (ParsedResponse) input;
                    CommonResponse result;
                    // Only SIP status 200 reaches decoding; any other status becomes an error
                    // carrying that status and its error message.
                    if (rtcResp.code == 200) {
                        String content = rtcResp.content;
                        if (AppUtils.isEmpty(content)) {
                            result = ComResponseFactory.createErrorResponse(null, "can't parse " + "sip userbin response's content");
                        } else {
                            byte[] buf = Base64.decode(content, Base64.NO_WRAP);
                            CryptoManager seckeyStore = (CryptoManager) cryptoApi;
                            ServerKeyBean serverKey = seckeyStore.getServerKey();
                            if (serverKey == null) {
                                result = ComResponseFactory.createErrorResponse(null, "can't get serverKey");
                            } else if (buf == null || buf.length < 49 + 64) {
                                result = ComResponseFactory.createErrorResponse(null, "can't parse " + "sip userbin response's content");
                            } else {
                                // 49 bytes of signed payload followed by a 64-byte signature
                                byte[] userBinRespData = new byte[49];
                                byte[] respsSign = new byte[64];
                                System.arraycopy(buf, 0, userBinRespData, 0, 49);
                                System.arraycopy(buf, 49, respsSign, 0, 64);
                                Lock lock = CallRinger.getLock();
                                byte[] rtcSignPub = serverKey.getRtcSignPub();
                                Boolean verified;
                                byte[] digest = null;
                                boolean hashed;
                                try {
                                    // The SM3 digest is taken with the RTC signing public key and
                                    // the default id over the 49-byte payload only. If hashing
                                    // throws, the exception is logged and the check counts as
                                    // failed.
                                    digest = SmCrypto.sm3HashWithId(rtcSignPub, SmCrypto.defaultId, userBinRespData);
                                    hashed = true;
                                } catch (Exception e) {
                                    Logger.logError(e);
                                    hashed = false;
                                }
                                // Verification runs under the lock from CallRinger.
                                if (hashed) {
                                    // verifyLocked receives the digest, not the raw payload,
                                    // together with the 64-byte signature.
                                    verified = seckeyStore.verifyLocked(lock, rtcSignPub, digest, respsSign);
                                } else {
                                    verified = Boolean.FALSE;
                                }

                                if (!verified) {
                                    result = ComResponseFactory.createErrorResponse(null, "userBind签名值校验失败!");
                                } else {
                                    // big-endian result code at offset 17 of the payload
                                    byte[] codeBytes = new byte[4];
                                    // The code is read from the whole buffer, but offsets 17 to 20
                                    // lie inside the signed payload, so it was covered by
                                    // verification. For example, bytes 00 00 01 02 give 258 and an
                                    // error, while four zero bytes give success.
                                    System.arraycopy(buf, 17, codeBytes, 0, 4);
                                    int code = ByteBuffer.wrap(codeBytes).order(ByteOrder.BIG_ENDIAN).getInt(0);
                                    long codeValue = (long) code;
                                    if (code != 0) {
                                        result = ComResponseFactory.createErrorResponse(null, "userBind响应错误：" + codeValue);
                                    } else {
                                        // The success data is the original Base64 content string,
                                        // not the decoded bytes.
                                        result = ComResponseFactory.createSuccessResonse(rtcResp.content);
                                    }
                                }
                            }
                        }
                    } else {
                        result = ComResponseFactory.createErrorResponse(null, "sip userBin" + ".got errcode: " + rtcResp.code + ", " + rtcResp.errMsg);
                    }
                    return result;
                }
            case 4:
                {
                    ContactInfoPresenter presenter = (ContactInfoPresenter) this.target;
                    // The input is a list of ids. The contact is reloaded only when that list
                    // holds this presenter's contact id; otherwise an empty view model is emitted.
                    return ((List) input).contains(presenter.model.contactId) ? presenter.findContact(presenter.model.contactId) : ChatItemViewModel.empty();
                }
            case 5:
                {
                    ConversationListPresenter conversationListPresenter = (ConversationListPresenter) this.target;
                    Objects.requireNonNull(conversationListPresenter);
                    List imsConversations;
                    Application app;
                    Logger.log("xctag719 需要更新imsconversation 数据 ");
                    app = ((Activity) conversationListPresenter.context).getApplication();
                    // The emoji package is initialised on every call, even when the session is not
                    // ready and an empty list is returned.
                    RtcDeamonService.initEmojiPackage(app);
                    Logger.log("xctag719 需要更新imsconversation 数据3 ");
                    ChatDataManager session = ViewFinder.userSession;
                    // Realm is read only when a user session exists and its ready subject
                    // currently holds true; otherwise a new empty list is returned.
                    if (session != null && session.getStateHub().readySubject.getValue()) {
                        Logger.log("xctag719 需要更新imsconversation 数据4 ");
                        Logger.log("xctag62>>> 准备读取conversation 数据！");
                        List datas = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ConversationMapper(conversationListPresenter, -1, 0), false);
                        Logger.log("xctag719 需要更新imsconversation 数据2  datas: %d", datas == null ? 0 : datas.size());
                        // Null and empty results both become a new empty list, so downstream
                        // always receives a non-null list.
                        if (datas == null || datas.size() == 0) {
                            Logger.log("没有获取到会话数据");
                            imsConversations = new ArrayList<>();
                            return imsConversations;
                        } else {
                            imsConversations = datas;
                            return imsConversations;
                        }
                    } else {
                        imsConversations = new ArrayList<>();
                        return imsConversations;
                    }
                }
            case 6:
                {
                    SyncContactsPresenter presenter = (SyncContactsPresenter) this.target;
                    List contacts = (List) input;
                    Objects.requireNonNull(presenter);
                    new ArrayList();
                    // The returned list comes only from the Realm query run by ListRealmFunction
                    // kind 4; the incoming contacts list is not consulted.
                    List tmp = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new com.alibaba.fastjson2.reader.ListRealmFunction(presenter, 4), false);
                    return tmp;
                }
            case 7:
                {
                    ContactsPresenter contactsPresenter = (ContactsPresenter) this.target;
                    List data = (List) input;
                    Objects.requireNonNull(contactsPresenter);
                    new ArrayList();
                    // As with kind 6, the result comes from ScreenRealmFunction kind 5 rather than
                    // the input list.
                    List baseInfo = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new com.alibaba.fastjson2.reader.ScreenRealmFunction(contactsPresenter, 5), false);
                    return baseInfo;
                }
            case 8:
                {
                    ChatMessagePresenter chatMessagePresenter = (ChatMessagePresenter) this.target;
                    Pair command = (Pair) input;
                    Objects.requireNonNull(chatMessagePresenter);
                    int firstValue = (Integer) command.first;
                    Integer pageResult = -1;
                    // A first value of -1 or 1 yields -1, while 0 or any other value yields the
                    // presenter's current position. The first value must be a non-null Integer for
                    // the unboxing to succeed.
                    if (firstValue != -1 && ((Integer) command.first).intValue() != 1) {
                        if (((Integer) command.first).intValue() == 0) {
                            chatMessagePresenter.model.state.getItems().size();
                            ((Integer) command.second).intValue();
                            pageResult = chatMessagePresenter.position;
                        } else {
                            pageResult = chatMessagePresenter.position;
                        }
                    }
                    return pageResult;
                }
            case 9:
                {
                    ChatPresenter chatPresenter = (ChatPresenter) this.target;
                    List conversations = (List) input;
                    Objects.requireNonNull(chatPresenter);
                    // A null list, or one without this chat's id, yields a fresh
                    // ChatConversationViewModel without a Realm read.
                    if (conversations != null) {
                        if (conversations.contains(chatPresenter.model.chatId)) {
                            ChatConversationViewModel conversation = (ChatConversationViewModel) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new com.alibaba.fastjson2.reader.ScreenRealmFunction(chatPresenter, 7), false);
                            return conversation;
                        }
                    }

                    return new ChatConversationViewModel();
                }
            case 10:
                {
                    AccountStateBean state = (AccountStateBean) this.target;
                    Long seconds = (Long) input;
                    // The tick value is ignored; every emission maps to the same captured state
                    // object.
                    return state;
                }
            case 11:
                {
                    SimCardPresenter simCardPresenter = (SimCardPresenter) this.target;
                    CommonResponse commonResponse = (CommonResponse) input;
                    Objects.requireNonNull(simCardPresenter);
                    // Only a successful response pushes its data list, which may be null, to the
                    // message repository; zero is returned either way.
                    if (commonResponse.isSuccess()) {
                        List list = (List) commonResponse.getData();
                        Logger.log("xctag420>>>> 刷新列表！ %s|", Optional.ofNullable(list).map(Object::toString).orElse(null));
                        simCardPresenter.model.messageRepository.submitList(list);
                    }
                    return emptyResult;
                }
            case 12:
                {
                    DialerActivity dialerActivity = (DialerActivity) this.target;
                    CommonResponse commonResponse = (CommonResponse) input;
                    String[] param = DialerActivity.requiredPermissions;
                    Objects.requireNonNull(dialerActivity);
                    // Both outcomes are Observables: a success is re-emitted as is, otherwise the
                    // Observable from uploadFiles, called with the activity's
                    // requestedPermissions, takes its place.
                    return commonResponse.isSuccess() ? Observable.just(commonResponse) : ViewFinder.UserSession.current().uploadFiles(dialerActivity.requestedPermissions, false);
                }
            case 13:
                {
                    RtcNotifService tmpThis = (RtcNotifService) this.target;
                    Long scale = (Long) input;
                    // retryCount grows by one per tick, and the tick value passes through
                    // unchanged.
                    tmpThis.retryCount++;
                    Logger.log("xctag830>>> tick! %d ", scale);
                    return scale;
                }
            case 14:
                {
                    RtcDeamonService service = (RtcDeamonService) this.target;
                    Boolean ready = (Boolean) input;
                    // The application's sessionMap and cacheMap are cleared before the
                    // conversation load is started.
                    int notificationId = RtcDeamonService.ZERO;
                    ((ChatApplication) service.getApplication()).sessionMap = null;
                    ((ChatApplication) service.getApplication()).cacheMap = null;
                    Logger.log("xctag821>>> 解压表情包完成准备更新imsconversation ");
                    // ActionDispatcher kind 6 is subscribed and observed on the io scheduler; this
                    // branch returns zero at once without waiting for the load.
                    Disposable disposable = (Disposable) Observable.create(new ActionDispatcher(service, 6)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(new ConversationInitObserver(service));
                    return emptyResult;
                }
            case 15:
                VoiceRecorder mapper = (VoiceRecorder) this.target;
                Long tick = (Long) input;
                int value = mapper.mediaRecorder.getMaxAmplitude();
                // A zero amplitude would make log10 return negative infinity, so the level of an
                // amplitude of 1 is returned instead.
                if (value > 0) {
                    // Gives the level in dB relative to full scale 32767. For example, 32767 gives
                    // 0, 3277 gives about -20, and 1 gives about -90.3.
                    double db = 20.0 * Math.log10((double) value / 32767.0);
                    return db;
                } else {
                    return 20.0 * Math.log10(1.0 / 32767.0);
                }
            default:
                    return LocalDataSender.resolveSendResult((Class) this.target, (Integer) input);
        }
    }
}
