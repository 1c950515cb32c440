/*
 * Runs one of eight response-handling steps chosen by kind, with first and second holding that
 * step's collaborators and the incoming pipeline value arriving as obj. The steps cover storing
 * user info and emitting friend lists, a follow-up task after success, saving a contact list,
 * validating and mapping an HTTP response, the auto-login follow-up (password age check and RTC
 * service start), contact sync dispatch, and chat list refresh, plus a default that delegates the
 * auto-login send. Most kinds return a CommonResponse. Kind 5 returns a Boolean, kind 6 an
 * Integer, and kind 4 may return a separately built error response.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.observertarget.ActionBean;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.ims.core.LocalDataSender;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.http.HttpResponseUtil;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;
import com.torrirex.ims.imsprotocol.business.PAutoLoginRequest;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.imsprotocol.business.PGetUserListResponse;

import io.netty.handler.codec.http.FullHttpResponse;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import app.ChatApplication;
import app.chat.event.ChatRepository;
import app.chat3.ChatPresenter;
import app.chat3.SyncContactsPresenter;
import io.reactivex.functions.Function;
import app.ims.request.ImsService;
import app.ims.request.ImsStateHub;
import logging.Logger;
import app.session.ViewFinder;
import io.reactivex.subjects.PublishSubject;
import app.ui.action.AccountStateAction;
import app.ui.action.LoginHelper;

public final class LoginResultProcessor implements Function {
    public final int kind;
    public final Object first;
    public final Object second;

    public LoginResultProcessor(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Only kind 5 uses this; it becomes that step's Boolean result.
        boolean z = false;
        switch (this.kind) {
            case 0:
                ChatDataManager chatDataManager = (ChatDataManager) this.first;
                String str = (String) this.second;
                CommonResponse commonResponse = (CommonResponse) obj;
                Objects.requireNonNull(chatDataManager);
                PGetUserInfoResponse pGetUserInfoResponse = (PGetUserInfoResponse) commonResponse.getData();
                // True when the response carries no user data or no phone; it is computed before
                // the success check, so a success response without these fields is still caught.
                boolean z2 = pGetUserInfoResponse == null || pGetUserInfoResponse.getData() == null || pGetUserInfoResponse.getData().phone == null;
                // A null str or a failed response is passed through untouched, and nothing is
                // stored.
                if (str != null && commonResponse.isSuccess()) {
                    // FriendAcceptFunction gets the missing-data flag, str and the response; a
                    // non-empty returned list is pushed to listEvents, then emitList is called.
                    List list = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new FriendAcceptFunction(chatDataManager, z2, str, pGetUserInfoResponse), true);
                    if (list != null && list.size() > 0) {
                        ImsStateHub stateHub = chatDataManager.getStateHub();
                        Objects.requireNonNull(stateHub);
                        // A failure inside onNext is caught and printed so emitList still runs.
                        try {
                            stateHub.listEvents.onNext(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        chatDataManager.getStateHub().emitList();
                    }
                    // The friend list has already been stored and emitted, yet a response missing
                    // the phone is turned into error code 4614 here.
                    if (z2) {
                        return ComResponseFactory.createErrorResponse(4614, null, null);
                    }
                }
                return commonResponse;
            case 1:
                ExecutorService executorService = (ExecutorService) this.first;
                String str2 = (String) this.second;
                CommonResponse commonResponse2 = (CommonResponse) obj;
                if (commonResponse2.isSuccess()) {
                    // A PostTask of kind 1 is submitted only on success; the response is returned
                    // at once without waiting for it.
                    executorService.submit(new PostTask(str2, 1));
                }
                return commonResponse2;
            case 2:
                ImsService imsService = (ImsService) this.first;
                ChatRepository chatRepository = (ChatRepository) this.second;
                PGetUserListResponse pGetUserListResponse = (PGetUserListResponse) obj;
                Objects.requireNonNull(imsService);
                // notifyPubKeyChanged receives the raw code before it is checked, so it sees
                // failure codes as well.
                imsService.notifyPubKeyChanged(pGetUserListResponse.getCode());
                int code = pGetUserListResponse.getCode();
                if (code != 0) {
                    return ComResponseFactory.createErrorResponse(Integer.valueOf(code), null, pGetUserListResponse.getMessage());
                }
                // A null or false result from the Realm save becomes an error response with the
                // save-failure text; true becomes a success response with data "0".
                Boolean bool = (Boolean) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmTaskFunction(chatRepository, pGetUserListResponse, 5), false);
                return (bool == null || !bool.booleanValue()) ? ComResponseFactory.createErrorResponse(null, "保存联系人失败") : ComResponseFactory.createSuccessResonse("0");
            case 3:
                HttpRequestUtil.VertifyType vertifyType = (HttpRequestUtil.VertifyType) this.first;
                Function responseMapper = (Function) this.second;
                FullHttpResponse fullHttpResponse = (FullHttpResponse) obj;
                // HASH picks the hash valid tag, SIGN the sign valid tag, and any other type
                // passes null to the preprocessing step.
                String validTag = vertifyType == HttpRequestUtil.VertifyType.HASH ? HttpResponseUtil.H_HASH_VALID_TAG : vertifyType == HttpRequestUtil.VertifyType.SIGN ? HttpResponseUtil.H_SIGN_VALID_TAG : null;
                Context appContext = AppContext.getInstance().context;
                PublishSubject<ActionBean> resultSubject = AppContext.getInstance().getActionSubject();
                CommonResponse preProcessHttpResponse = ComResponseFactory.preProcessHttpResponse(appContext, fullHttpResponse, validTag);
                // Only an exact match of the preprocessed error message to that text raises
                // ACTION_SERVICE_PUBKEY_HAS_CHANGED; with no subject nothing is sent, and
                // processing continues either way.
                if (resultSubject != null && "系统密钥已更新,请重新登录".equals(preProcessHttpResponse.getErrmsg())) {
                    resultSubject.onNext(new ActionBean().setActionType(ActionBean.ActionType.ACTION_SERVICE_PUBKEY_HAS_CHANGED).setAlarmText("系统密钥已更新,请重新登录"));
                }
                // A failed preprocessing result is rebuilt as an error carrying the same code,
                // action and message.
                if (preProcessHttpResponse.getRespCode() != CommonResponse.CODE_SUCCESS) {
                    return ComResponseFactory.createErrorResponse(preProcessHttpResponse.getRespCode(), preProcessHttpResponse.getAction(), preProcessHttpResponse.getErrmsg());
                }
                // With no mapper, the data is cast to JSONObject and wrapped as success; with a
                // mapper, null data is an error, and the mapper receives getOptionalData rather
                // than getData.
                if (responseMapper == null) {
                    return ComResponseFactory.createSuccessResonse((JSONObject) preProcessHttpResponse.getData());
                }
                if (preProcessHttpResponse.getData() == null) {
                    return ComResponseFactory.createErrorResponse(null, "the resposne data is null");
                }
                return (CommonResponse) responseMapper.apply(preProcessHttpResponse.getOptionalData());
            case 4:
                LoginHelper loginHelper = (LoginHelper) this.first;
                BaseActivity baseActivity = (BaseActivity) this.second;
                CommonResponse commonResponse3 = (CommonResponse) obj;
                Objects.requireNonNull(loginHelper);
                Log.d("devlog", "autoLoginProcessorObservable auto login success" + commonResponse3.isSuccess());
                if (commonResponse3.isSuccess()) {
                    SystemConfigResponseData data = ViewFinder.userSession.getSystemConfig();
                    SharedPreferences prefs = baseActivity.getSharedPreferences("torrirexEncChatShared", Context.MODE_PRIVATE);
                    prefs.edit();
                    // A stored day count of 90 or more counts as expired. For example, 95 with
                    // update flag 1 shows the popup and returns an error; 95 with flag 0 marks it
                    // expired but continues; 30 clears the flag. A missing value reads as 0.
                    int i = prefs.getInt("Pwd_Update_day", 0);
                    if (i >= 90) {
                        // An update flag of 1 forces the change. The popup is shown and an error
                        // response without a message (the popup says it) is returned instead, so
                        // the RTC service is not started.
                        if (data.getUpdate_pwd().intValue() == 1) {
                            ChatApplication.sPwdExpired = true;
                            baseActivity.showConfirmPopup(baseActivity.getString(R.string.account_security_alert), baseActivity.getString(R.string.pwd_change_over_time_must), new ActionItem(baseActivity.getString(R.string.change_pwd), new AccountStateAction(baseActivity, 0)), null);
                            return ComResponseFactory.createErrorResponse(null, null);
                        }
                        ChatApplication.sPwdExpired = true;
                    } else {
                        ChatApplication.sPwdExpired = false;
                    }
                    ChatApplication chatApplication = (ChatApplication) baseActivity.getApplication();
                    // If the weak reference still holds a service whose disposables are not
                    // disposed, the response is returned without starting another service; an
                    // exception during this check is logged and falls through to starting one.
                    WeakReference<RtcDeamonService> weakReference = chatApplication.rtcService;
                    if (weakReference != null && weakReference.get() != null) {
                        try {
                            if (!chatApplication.rtcService.get().disposables.isDisposed()) {
                                Logger.info("devtag425>>>> RtcDeamonService存在，不需要再创建");
                                return commonResponse3;
                            }
                        } catch (Exception e2) {
                            Logger.logException(e2);
                        }
                    }
                    // Reached when there is no service, it was collected, its disposables are
                    // disposed, or the check threw.
                    chatApplication.startService(new Intent(baseActivity, RtcDeamonService.class));
                }
                // Failed auto-login responses are returned unchanged, with no password check or
                // service start.
                return commonResponse3;
            case 5:
                SyncContactsPresenter syncContactsPresenter = (SyncContactsPresenter) this.first;
                List list2 = (List) this.second;
                Pair pair = (Pair) obj;
                Objects.requireNonNull(syncContactsPresenter);
                // pair.first selects the sync mode: 0 means nothing changed, 1 a delta update
                // (pair.second is the changed list), 2 a full update, and 3 a delete. Modes 1 to 3
                // yield true, while 0 and any other value yield false.
                if (((Integer) pair.first).intValue() == 0) {
                    Logger.info("本地联系人,没有更新，退出");
                } else if (((Integer) pair.first).intValue() == 1) {
                    Logger.info("本地联系人 差量更新>>> %d", Integer.valueOf(((List) pair.second).size()));
                    com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ActionFunction(syncContactsPresenter, list2, pair, 3), false);
                    z = true;
                } else if (((Integer) pair.first).intValue() == 2) {
                    Logger.info("本地联系人 全量更新！");
                    com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ChatRealmFunction(syncContactsPresenter, list2, pair, 6), false);
                    z = true;
                } else {
                    if (((Integer) pair.first).intValue() == 3) {
                        Logger.info("本地联系人, 删除");
                        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new com.alibaba.fastjson2.reader.ListRealmFunction(pair, 5), false);
                        return true;
                    }
                }
                return Boolean.valueOf(z);
            case 6:
                ChatPresenter chatPresenter = (ChatPresenter) this.first;
                AtomicInteger atomicInteger = (AtomicInteger) this.second;
                List list3 = (List) obj;
                // After the list is submitted, a lastType of 1 locks the screen into a read-only
                // system-notification view: controls are disabled, the hint and tints switch to
                // the disabled state, and the title changes.
                chatPresenter.messageAdapter.submitList(list3, null);
                if (chatPresenter.messageAdapter.lastType == 1) {
                    chatPresenter.binding.backIcon.setEnabled(false);
                    chatPresenter.binding.searchInput.setEnabled(false);
                    chatPresenter.binding.closeImage.setEnabled(false);
                    chatPresenter.binding.searchIcon.setEnabled(false);
                    chatPresenter.binding.moreIcon.setEnabled(false);
                    chatPresenter.binding.searchInput.setHint(chatPresenter.activityContext.getString(R.string.cant_sent_msg));
                    chatPresenter.binding.backIcon.setBackgroundTintList(chatPresenter.activityContext.getColorStateList(R.color.state_disabled));
                    chatPresenter.binding.closeImage.setBackgroundTintList(chatPresenter.activityContext.getColorStateList(R.color.state_disabled));
                    chatPresenter.binding.searchInput.setHintTextColor(chatPresenter.activityContext.getColorStateList(R.color.state_disabled));
                    chatPresenter.binding.titleBar.setRightIcon(R.drawable.bg_corner_clear);
                    chatPresenter.binding.titleBar.setTitle(chatPresenter.activityContext.getString(R.string.system_notification));
                }
                // The counter is read after submission and returned as this step's result.
                return Integer.valueOf(atomicInteger.get());
            default:
                // The default kind hands the sender and auto-login request to sendAutoLoginLogic;
                // obj is expected to be a Void.
                return LocalDataSender.sendAutoLoginLogic((LocalDataSender) this.first, (PAutoLoginRequest) this.second, (Void) obj);
        }
    }
}
