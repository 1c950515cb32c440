/*
 * Reacts to account-state notifications only while an Activity is alive. When UserSession reports
 * UNLOGIN and the network is up, it re-runs account-state initialization at most once per 5
 * seconds. When it reports LOGINED after the app stayed paused over 10 seconds, it sends a
 * heartbeat. The throttle and pause timestamps live on ChatApplication, so a failed heartbeat can
 * clear the throttle for the next UNLOGIN event.
 */
package app;

import android.app.Activity;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

import app.session.ViewFinder.UserSession;
import logging.Logger;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 账号状态观察者，仅在有活动页面时处理
 */
public class AccountStateObserver extends OnNextDisposableObserver<Object> {

    public final ChatApplication chatApplication;

    public AccountStateObserver(ChatApplication chatApplication) {
        this.chatApplication = chatApplication;
    }

    @Override
    public void onNext(Object any) {
        // The emitted value is ignored; the decision rests on the weak reference to the current
        // Activity, which is null or cleared when no page is showing.
        WeakReference<Activity> activityWeakReference = chatApplication.activityRef;
        if (activityWeakReference != null && activityWeakReference.get() != null) {

            if (UserSession.getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.UNLOGIN) {
                Logger.log("xctag713 appAccountState notice that account unlogin state ");

                if (!UserSession.networkStateSubject().getValue()) {
                    Logger.log("xctag713>>> 网络不通，静默 ");
                    return;
                }
                //如果当前时间距上次处理时间 5 秒以内，则不处理了
                long currentTimeMillis = System.currentTimeMillis();
                // A lastTime of 0 means no earlier attempt, so the first event passes. Example:
                // lastTime 10000 and now 13000 gives 3000 < 5000, so the event is skipped; at
                // 16000 it proceeds and stores 16000.
                if (chatApplication.lastTime > 0 && currentTimeMillis - chatApplication.lastTime < 5000) {
                    Logger.log("xctag713 距离上次处理时间小于限制时长，静默 ");
                    return;
                }
                chatApplication.lastTime = currentTimeMillis;

                Logger.log("xctag713 I throw an initState event to NetworkProcessor ");

                UserSession.initAccountState("EncApplication initAccountStateDisposable");
            } else if (UserSession.getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.LOGINED) {

                // pausedAt is a boxed timestamp: null means no pause was recorded, and only gaps
                // over 10000 ms trigger the heartbeat.
                if (chatApplication.pausedAt != null && (System.currentTimeMillis() - chatApplication.pausedAt) > 10000) {
                    Logger.log("xctag713 超过10秒未回到前台，发送心跳测试 ");
                    Disposable disposable = UserSession.sendHeartbeat()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new OnNextDisposableObserver() {
                                @Override
                                public void onNext(Object anyObj) {

                                    CommonResponse response = (CommonResponse) anyObj;

                                    if (!response.isSuccess()) {
                                        //如果心跳异常，则重置时间戳为0
                                        chatApplication.lastTime = 0l;
                                        Logger.log("xctag713 ims心跳异常了，重置时间戳 ");
                                    }
                                    dispose();
                                }

                            });
                    chatApplication.subscriptions.add(disposable);
                }
            }
        } else {

            Logger.log("xctag713 没有活动页面 ，静默");
        }

    }
}
