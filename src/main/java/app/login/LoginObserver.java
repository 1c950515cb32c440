/*
 * Starts an automatic login each time this observer receives an item; the item's value is ignored.
 * The login runs only when the session's login state is non-zero, auto-login is requested, and the
 * account is neither logged in nor logging in. User data loads on the io scheduler through
 * LoginResultProcessor, and a synthetic service-unreachable response replaces it if nothing
 * arrives within 3 seconds. The result is handled on the main thread, using the controller's
 * loginHelper, activity, popupView and disposables as shared state.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.OfflineEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.observer.OnNextDisposableObserver;
import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.session.ViewFinder;
import app.util.AppUtils;
import app.task.AppContext;
import app.task.ChatDataManager;
import app.task.LoginResultProcessor;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import app.chat3.ActionCallbackDispatcher;
import app.ChatApplication;
import app.ui.action.AccountLoginAction;
import app.ui.action.LoginHelper;
import logging.Logger;

/** 登录的回调类 */
public class LoginObserver extends OnNextDisposableObserver<Object> {
    public final NetworkEventController controller;

    public LoginObserver(NetworkEventController networkProcessor) {
        controller = networkProcessor;
    }

    @Override
    public void onNext(Object o) {
        //判断身份认证是否成功
        Integer authStatus = ViewFinder.UserSession.loginStateSubject().getValue();
        Logger.log("xctag712>>> 收没收到呀？？？  %d", authStatus);
        // Only a non-zero login state goes on; the Integer is unboxed here, as is the Boolean two
        // lines below.
        if (authStatus != 0) {
            Boolean authNeeded = ViewFinder.UserSession.autoLoginNeeded().getValue();
            Logger.log("xctag712>>> 收到收到 %b", authNeeded);

            if(authNeeded) {
                Logger.log(">> 需要自动登录！");
                // The helper is created lazily, reused while a login is in flight, and set back to
                // null in the result handler.
                if (controller.loginHelper == null) {
                    controller.loginHelper = new LoginHelper();
                }
                // Init failures are only logged so the login attempt still proceeds; init runs
                // again with the login activity further down.
                try {
                    AppContext.getInstance().init(controller.activity);
                } catch (Exception ex) {
                    Logger.exception(ex);
                }
                controller.loginHelper.syncPhoneNumber(ViewFinder.userSession);
                // Skips the whole login when the state is already LOGINED or LOGINING, so a second
                // emission cannot start a parallel login.
                if(ViewFinder.UserSession.getAccountStateBean().getAccountState() != AccountStateBean.AccountStateEnum.LOGINED && ViewFinder.UserSession.getAccountStateBean().getAccountState() != AccountStateBean.AccountStateEnum.LOGINING) {
                    Log.d("TAG0530","networkProcessor 这时候能拿到用户手机号码？： " + ViewFinder.UserSession.getAccountStateBean().getPhone());
                    LoginHelper loginHelper = controller.loginHelper;
                    BaseActivity loginActivity = (BaseActivity) controller.activity;
                    ChatDataManager dataProvider = ((ChatApplication) loginActivity.getApplication()).dataProvider;
                    Observable loginObservable;
                    // Without a data provider, a confirm popup is shown and the chain is given a
                    // single error response with action "account_input_phone". That response then
                    // goes through the same failure handling below.
                    if (dataProvider == null) {
                        Logger.error("初始化DataProvider失败!");
                        loginActivity.showConfirmPopup(null, "初始化失败，请退出重试。", null, null);
                        loginObservable = Observable.just(ComResponseFactory.createErrorResponse("account_input_phone",
                                "初始化失败，请重新登录"));
                    } else {
                        loginHelper.setDataProvider(dataProvider);
                        AccountStateBean accountStateBean = ViewFinder.UserSession.observeAccountState().getValue();
                        // The state becomes LOGINING only when the crypto API flag
                        // "ck_user_agreement" is true, but the bean is re-emitted on the next step
                        // either way.
                        if (AppContext.getInstance().getCryptoApi().getBoolean("ck_user_agreement")) {
                            accountStateBean.setAccountState(AccountStateBean.AccountStateEnum.LOGINING);
                        }
                        Log.e("accountState change1", "initDataOrBioprompt: LOGINING");
                        ViewFinder.UserSession.observeAccountState().onNext(accountStateBean);
                        try {
                            AppContext.getInstance().init(loginActivity);
                        } catch (Exception ex) {
                            Logger.exception(ex);
                        }
                        // Loading user data is what performs the login; LoginResultProcessor turns
                        // its result into the CommonResponse that the observer below casts each
                        // item to.
                        loginObservable = ViewFinder.UserSession.loadUserData(loginActivity).map(new LoginResultProcessor(loginHelper, loginActivity, 4));
                    }
                    // If no item arrives within 3000 ms, timeout switches to
                    // ServiceUnreachableSource, which emits a code 500 response with action
                    // "account_config". A slow server therefore ends up in the 500 branch below.
                    Disposable localLoginDisposer = (Disposable) loginObservable
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.computation())
                            .timeout(3000, TimeUnit.MILLISECONDS, ServiceUnreachableSource.INSTANCE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new OnNextDisposableObserver<Object>() {

                                @Override
                                public void onNext(Object obj) {
                                    CommonResponse<Object> resp = (CommonResponse<Object>) obj;
                                    if (!resp.isSuccess()) {

                                        // Code 500, whether from the server or from the timeout
                                        // fallback, is handled here and always returns early when
                                        // an activity is present.
                                        if (resp.getRespCode() == 500 && controller.activity != null) {

                                            // With no stored login data there is nothing to fall
                                            // back to, so only the account screen is opened (when
                                            // "ck_user_agreement" is set), with the response
                                            // action as its "target".
                                            if (ViewFinder.UserSession.getLoginData() == null) {
                                                if (AppContext.getInstance().getCryptoApi().getBoolean("ck_user_agreement")) {
                                                    Intent intent = new Intent(controller.activity, AccountActivity.class);
                                                    intent.putExtra("target", resp.getAction());
                                                    controller.activity.startActivity(intent);
                                                }
                                                return;
                                            }
                                            Log.e("accountState changed","flag3");
                                            // The account is marked UNLOGIN before choosing
                                            // between biometric login and offline mode.
                                            ViewFinder.UserSession.setAccountState(AccountStateBean.AccountStateEnum.UNLOGIN, "networkProc.initDtOrBioprompt");
                                            Boolean autologin = ViewFinder.UserSession.isBiometricLoginEnabled();
                                            // The Boolean is null-checked before unboxing; when
                                            // biometric login is enabled, it takes over and
                                            // offline mode is not entered.
                                            if (autologin!= null && autologin){
                                                controller.checkBiometricLogin(false, ViewFinder.UserSession.getAccountStateBean().getPhone());
                                                return;
                                            }
                                            ViewFinder.UserSession.setOfflineMode(true);
                                            String action = resp.getAction();
                                            Activity curActivity = controller.activity;
                                            // The choice popup is shown only on a resumed
                                            // EchatMainActivity; elsewhere offline mode is set
                                            // silently.
                                            if (curActivity instanceof EchatMainActivity && ((EchatMainActivity) curActivity).isResumed) {
                                                BasePopupView popup = controller.popupView;
                                                // Reuses the stored popup reference so repeated
                                                // failures do not stack a second dialog while one is
                                                // showing.
                                                if (popup != null && popup.isShow()) {
                                                    return;
                                                }
                                                // Offers two choices: resetting through
                                                // AccountLoginAction with the response action, or
                                                // continuing offline through the dispatcher.
                                                controller.popupView = ((BaseActivity) controller.activity).showConfirmPopup(
                                                        controller.activity.getString(R.string.request_failed),
                                                        controller.activity.getString(R.string.service_unreachable_canu_jump_to_sysconfig),
                                                        new ActionItem(controller.activity.getString(R.string.to_resetting),
                                                                new AccountLoginAction(controller, action, 1)),
                                                        new ActionItem(controller.activity.getString(R.string.use_on_offline),
                                                                new ActionCallbackDispatcher(controller, 7)));
                                            }
                                            return;
                                        }

                                        // Other failures first show the error message as a toast,
                                        // and then again through showMessage below when it is
                                        // non-null.
                                        if (resp.getErrmsg() != null && controller.activity != null) {
                                            Toast.makeText(controller.activity, resp.getErrmsg(),Toast.LENGTH_LONG).show();
                                        }
                                        if (controller.activity != null) {
                                            Logger.log("xctag62>>> err>>> %s", resp.getErrmsg());
                                            if (resp.getErrmsg() != null) {
                                                ((BaseActivity) controller.activity).showMessage(null, resp.getErrmsg(),1);
                                            }

                                            // Reads the application's current-activity reference
                                            // so the account screen is not opened on top of
                                            // itself.
                                            boolean isCurActivityAc = ((ChatApplication) controller.activity.getApplication()).activityRef.get() instanceof AccountActivity;
                                            if (!AppUtils.isEmpty(resp.getAction()) && !isCurActivityAc) {
                                                // Only actions with the "account_" prefix open the
                                                // account screen, and only when the
                                                // "ck_user_agreement" flag is true.
                                                if (resp.getAction().startsWith("account_")) {
                                                    if (AppContext.getInstance().getCryptoApi().getBoolean("ck_user_agreement")) {
                                                        Intent intent = new Intent(controller.activity, AccountActivity.class);
                                                        intent.putExtra("target", resp.getAction());
                                                        controller.activity.startActivity(intent);
                                                    }
                                                } else if ("auth_need_protectkey".equals(resp.getAction())) {
                                                    ((BaseActivity) controller.activity).showConfirmPopup(null, "todo, 输入密保口令或校验快捷登录", null, null);
                                                }
                                            }
                                        } else {
                                            // With no activity to show anything on, a failure
                                            // switches the session offline and posts an
                                            // OfflineEvent with a fresh random id.
                                            Logger.log("networkProcessor , ");
                                            ViewFinder.UserSession.goOffline();
                                            EventBus.getDefault().post(new OfflineEvent(UUID.randomUUID().toString()));
                                        }
                                    } else {
                                        // On success, an alert dialog still showing from an
                                        // earlier failure is dismissed, if the session reports one
                                        // as visible.
                                        if (ViewFinder.UserSession.isDialogAlertVisible()) {
                                            Logger.log("xctag713??? authSucceed and dialogAlert Visible ");
                                            BaseActivity curActivity = (BaseActivity) controller.activity;
                                            if (curActivity.dialogPopView != null && curActivity.dialogPopView.isShow()) {
                                                curActivity.dialogPopView.dismiss();
                                            }
                                        }
                                    }
                                    // Reached only when no branch above returned early; clears the
                                    // helper so the next login creates a new one, and ends this
                                    // one-shot observer.
                                    controller.loginHelper = null;
                                    dispose();
                                }
                            });
                    // Tracking the subscription in the controller's composite lets releasing the
                    // controller cancel a pending login.
                    controller.disposables.add(localLoginDisposer);

                    // Runs right after subscribing and does not wait for the login result above.
                    controller.checkBiometricLogin(true, ViewFinder.UserSession.getAccountStateBean().getPhone());
                } else {
                    Logger.log("xctag712>> 这状态不归我管  %s", ViewFinder.UserSession.getAccountStateBean().getAccountState());
                }
            }
        }
    }
}
