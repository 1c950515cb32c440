/*
 * Drives automatic login and the biometric or protection-key prompts around it. handleAutoLogin
 * subscribes to createLoginObservable, which gets a login secret, calls the session on an IO
 * thread and maps the result on the main thread. handleAutoLogin then turns the first response
 * into a popup, a message or a navigation. The session lives in the static ViewFinder.userSession,
 * which setDataProvider assigns and which the login path, getSeckeyStore, hasProtectKey and
 * bioOrProtectKeyInput read, so it must be set before those run. A single BiometricHelper is
 * created lazily and shared by the three biometric methods.
 */
package app.ui.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.fisecapi.bean.UserSecurityKeyStore;
import com.torrirex.ims.httprespbean.LoginResponseData;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.session.ViewFinder;
import com.blankj.utilcode.util.SPUtils;
import app.util.AppUtils;
import app.auth.BiometricAuthCallback;
import app.auth.BiometricHelper;
import app.task.ChatDataManager;
import app.task.ImsRepository;
import app.task.LoginResultProcessor;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import app.crypto.sm.SecKeyStore;
import app.ChatApplication;
import logging.Logger;

public class LoginHelper {

    /**
     * This is created on first use by checkBioSupport, bioOrProtectKeyInput or startBioInput and
     * kept for later calls. Because the field is public, a caller may also set it in advance.
     */
    public BiometricHelper biometricHelper;

    /** The session the login runs on. */
    public void setDataProvider(ChatDataManager dataProvider) {
        // The session goes into a static field, so every LoginHelper instance, and any other code
        // reading ViewFinder.userSession, sees the same one.
        ViewFinder.userSession = dataProvider;
    }

    //autologin with secstore's sec key
    public void handleAutoLogin(BaseActivity baseActivity, String loginSecret){
        // Only onNext is overridden below, so error signals get whatever handling
        // OnNextDisposableObserver itself provides.
        Disposable disposable = createLoginObservable(baseActivity, loginSecret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver() {
                    @Override
                    public void onNext(Object value) {
                        CommonResponse commonResponse= (CommonResponse) value;
                        // Failures are sorted by response code. Codes 9, 38 and 3 each show a
                        // two-choice popup and return at once. Any other failure falls through to
                        // the message and action checks below.
                        if(!commonResponse.isSuccess()){

                            //logged in on another device
                            if(commonResponse.getRespCode()== 9) {
                                AccountStateAction accountStateAction=new AccountStateAction(baseActivity,2);
                                baseActivity.showConfirmPopup(
                                        baseActivity.getString(R.string.login_another_device_title)
                                        ,baseActivity.getString(R.string.login_another_device)
                                        ,new ActionItem(baseActivity.getString(R.string.relogin)
                                                ,new AccountLoginNavigation(baseActivity,commonResponse)),
                                        new ActionItem(baseActivity.getString(R.string.account_exit)
                                                , accountStateAction)
                                );
                                return;
                            }
                            //user key invalid, it has to be downloaded again
                            else if(commonResponse.getRespCode()==38){
                                AccountLoginAction accountLoginAction=new AccountLoginAction(baseActivity, commonResponse,0);
                                ChangePwdAction changePwdAction=new ChangePwdAction(baseActivity,0);
                                baseActivity.showConfirmPopup(baseActivity.getString(R.string.key_invalid)
                                        ,baseActivity.getString(R.string.u_key_invalid_need_redownload)
                                        ,new ActionItem(baseActivity.getString(R.string.relogin)
                                                ,accountLoginAction),
                                        new ActionItem(baseActivity.getString(R.string.account_exit)
                                                , changePwdAction)
                                );
                                return;
                            }
                            //login token expired
                            else if(commonResponse.getRespCode()==3){
                                MultiAction multiAction=new MultiAction(baseActivity, commonResponse, 0);
                                FallbackAccountAction fallbackAccountAction=new FallbackAccountAction(baseActivity,
                                        1);
                                baseActivity.showConfirmPopup(
                                        baseActivity.getString(R.string.account_security_alert)
                                        ,baseActivity.getString(R.string.login_token_expired)
                                        ,new ActionItem(baseActivity.getString(R.string.relogin)
                                                ,multiAction),
                                        new ActionItem(baseActivity.getString(R.string.account_exit)
                                                , fallbackAccountAction)
                                );
                                return;
                            }else if(commonResponse.getErrmsg()!=null){
                                // The server's error text is shown only for codes other than 9, 38
                                // and 3, because those branches have already returned. A null
                                // errmsg shows nothing.
                                baseActivity.showMessage(null,commonResponse.getErrmsg(),1);
                            }
                            // The action is checked after the message, so one failure can both
                            // show text and navigate. An action starting with account_ opens
                            // AccountActivity with the action as the target extra.
                            // auth_need_protectkey shows a popup with no action items, and any
                            // other action is ignored.
                            if(!AppUtils.isEmpty(commonResponse.getAction())){

                                //账号问题的，进入account，去处理
                                if(commonResponse.getAction().startsWith("account_")){
                                    Logger.info("xctag726 跳转accountActivity！！！！ ");

                                    Intent intent = new Intent(baseActivity, AccountActivity.class);
                                    intent.putExtra("target", commonResponse.getAction());
                                    baseActivity.startActivity(intent);
                                }
                                else if("auth_need_protectkey".equals(commonResponse.getAction())){
                                    baseActivity.showConfirmPopup(null
                                            ,"todo, 输入密保口令或校验快捷登录",null,null
                                    );
                                }
                            }
                        }else{
                            //登陆成功
                            Logger.info("gyz,auto login success:  %b ",ChatApplication.sWeakPwdAtKeyDownload);

                            // On success, sWeakPwdAtKeyDownload wins over sProtectPwdDue. Its popup
                            // appears after every successful auto login, while the sProtectPwdDue
                            // popup is rate-limited below.
                            if(ChatApplication.sWeakPwdAtKeyDownload){
                                //修改登录密码
                                baseActivity.showConfirmPopup(baseActivity.getString(R.string.account_security_alert)
                                        ,baseActivity.getString(R.string.pwd_change_title)
                                        ,new ActionItem(baseActivity.getString(R.string.change_pwd)
                                                ,new ChangePwdAction(baseActivity,1)),
                                        new ActionItem(baseActivity.getString(R.string.change_pwd_later)
                                                , NoopAction.ZERO)
                                );
                            }else if(ChatApplication.sProtectPwdDue){
                                // The default of 0 applies when no reminder time has been stored,
                                // so the first due reminder passes the 12-hour check.
                                long lastRemindTime = SPUtils.getInstance("", Context.MODE_PRIVATE).getLong("lastRemindTime",0l);

                                if(System.currentTimeMillis()- lastRemindTime >43200000l){//프롬프트를 몇 시간마다 표시합니다)12시간
                                    // The time is saved before the popup shows, so a dismissed
                                    // popup still starts the next 12-hour wait.
                                    SPUtils.getInstance("", Context.MODE_PRIVATE).put("lastRemindTime", System.currentTimeMillis());
                                    //修改保护密码
                                    baseActivity.showConfirmPopup(baseActivity.getString(R.string.account_security_alert)
                                            ,baseActivity.getString(R.string.pwd_change_over_time_must)
                                            ,new ActionItem(baseActivity.getString(R.string.change_pwd)
                                                    ,new FallbackAccountAction(baseActivity,2)),
                                            new ActionItem(baseActivity.getString(R.string.change_pwd_later)
                                                    , NoopAction.ZERO)
                                    );
                                }
                            }

                        }

                        // Disposing after the first value means this observer handles only one
                        // login response.
                        dispose();
                    }
                });

         // The subscription is registered with the activity's disposables, alongside the
         // activity's other subscriptions.
         baseActivity.disposables.add(disposable);
    }

    /**
     * When loginSecret is null, it is decrypted from the session's encrypted key with a key store
     * for the session user id. If decryption fails, the error is emitted as a normal CommonResponse value,
     * not as an onError signal, so callers handle it in onNext. The mapping through
     * LoginResultProcessor runs on the main thread.
     */
    public Observable<CommonResponse> createLoginObservable(BaseActivity baseActivity, String loginSecret){
        // A non-null loginSecret skips the key store and is passed straight to the session.
        if(loginSecret==null) {
            String phone = ViewFinder.userSession.getAccountId();
            // The key store is keyed by the session's account id, and decryption takes the local
            // device id as its input.
            SecKeyStore secKeyStore=new SecKeyStore(phone);
            byte[] secretBytes=secKeyStore.decrypt(ViewFinder.userSession.getLocalDeviceId());
            if(secretBytes==null){
                Logger.warn(" 密钥无法解密，可能已过有效期, 停止自动登录");
                // This error response carries the action account_down_userkey. That action starts
                // with account_, the prefix handleAutoLogin routes to AccountActivity whenever the
                // code is not 9, 38 or 3.
                return Observable.just(ComResponseFactory.createErrorResponse(
                        CommonResponse.CODE_FAILED,
                        "account_down_userkey",
                        "请重新下载密钥"));
            }

            // The decrypted bytes become the secret through the platform's default charset.
            loginSecret=new String(secretBytes);
        }
        // The secret is handed to the session's downloadAvatar call, and LoginResultProcessor maps
        // each emitted value into the CommonResponse that callers receive.
        return ViewFinder.userSession.downloadAvatar(baseActivity,loginSecret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new LoginResultProcessor(this,baseActivity,4));
    }

    /**
     * Clears the stored session when the account state has no phone or is EMPTY. The session is
     * deleted by the phone of the saved login response, if there is one. The result is
     * Boolean.TRUE in every case.
     */
    public Boolean syncPhoneNumber(ImsRepository imsRepository){
        // The account state bean must not be null, because its phone and state are read straight
        // away.
        AccountStateBean accountStateBean=imsRepository.getAccountStateBean();
        if(null==accountStateBean.getPhone()
                || AccountStateBean.AccountStateEnum.EMPTY == accountStateBean.getAccountState()) {
            LoginResponseData loginResponseData=imsRepository.getLoginResponse();
            if(null!=loginResponseData ){
                imsRepository.deleteSession(loginResponseData.getPhone());
            }

        }
        return Boolean.TRUE;
    }


    public final SecKeyStore getSeckeyStore() {
        // This store is keyed by the account state's phone, while createLoginObservable keys its
        // store by the session account id.
        String phone = ViewFinder.userSession.getAccountStateBean().getPhone();
        Log.d("TAG0530", "getSeckeyStore: "+phone);
        return new SecKeyStore(phone);
    }

    public boolean hasProtectKey() {
        UserSecurityKeyStore keyStore= ViewFinder.userSession.getKeyStore();
        String encryptedProtKey =keyStore.getmEncProtKey();
        // Only null counts as having no protection key, so an empty encrypted key still returns
        // true.
        if(encryptedProtKey==null)
            return false;
        else
            return true;
    }

    /*
    biometric or 生物识别 库支持
     */
    public boolean checkBioSupport(BaseActivity activity){
        if(biometricHelper==null) biometricHelper=new BiometricHelper();

        return biometricHelper.canAuthenticate(activity);
    }

    public void bioOrProtectKeyInput(BaseActivity baseActivity, String phone, String encryptedProtKey,
                                     String encryptedProtKeyIv, BiometricAuthCallback callback) {

        // The top activity comes from the application's weak reference. When it is an
        // AccountActivity, the method returns without running either task or calling the callback.
        ChatApplication chatApplication=(ChatApplication)baseActivity.getApplication();
        Activity top=chatApplication.activityRef.get();
        if(top!=null && top instanceof AccountActivity){
            Logger.info("2308 inLoginActivity ignore bioOrProtectkeyInput!");
            return;
        }

        if(biometricHelper==null) biometricHelper=new BiometricHelper();
        UserSecurityKeyStore keyStore= ViewFinder.userSession.getKeyStore();
        String storedProtKey =keyStore.getmEncProtKey();
        String storedProtKeyIv=keyStore.getmEncProtKeyIv();

        // The biometric route needs both device support and a stored protection key. Otherwise
        // TaskRunnable runs, built with argument 1. AuthLoginTask receives the stored key and IV
        // together with the encrypted key and IV passed in by the caller.
        if(biometricHelper.canAuthenticate(baseActivity) && (storedProtKey!=null/*保护密钥*/)){
            // runOnUiThread runs the task at once when the caller is already on the UI thread, and
            // otherwise posts it there.
            baseActivity.runOnUiThread(new AuthLoginTask(
                    this,baseActivity,
                    storedProtKey,
                    storedProtKeyIv,
                    callback,
                    phone,
                    encryptedProtKey,
                    encryptedProtKeyIv));
        }else{
            baseActivity.runOnUiThread(new TaskRunnable(this,baseActivity,callback,1));
        }

    }

    public void startBioInput(BaseActivity baseActivity, String rand, String otpPwd,
                              String userId, String signature,
                              BiometricAuthCallback callback,
                              boolean accountBind, String digest) {

        if(biometricHelper==null) biometricHelper=new BiometricHelper();
        // Unlike bioOrProtectKeyInput, this needs only biometric support. When support is missing,
        // callback.onError is called with code 1 on the calling thread.
        if(biometricHelper.canAuthenticate(baseActivity)){
            // Every sign-in value is forwarded unchanged to AuthSignInTask, which runs on the UI
            // thread.
            baseActivity.runOnUiThread(new AuthSignInTask(this,baseActivity,
                    rand,
                    callback,
                    otpPwd,
                    userId,
                    signature,
                    accountBind,
                    digest));
        }else {
            callback.onError(1,"unsupport biompt");
        }
    }
}
