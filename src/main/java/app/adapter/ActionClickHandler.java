/*
 * Routes one click to one of several unrelated actions, chosen by kind: adapter child clicks,
 * in-app notification banners, call controls, a camera toggle, login and contact items. Each kind
 * expects its own pairing of target and argument. The casts in onClick are the only check, so a
 * mismatched pairing throws ClassCastException when the view is clicked, not when the handler is
 * built. Work that leaves the main thread runs in RxJava streams, and each stream's Disposable is
 * added to the target's disposables.
 */
package app.adapter;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.ChatApplication;
import app.call.AudioToggleConsumer;
import app.call.CallEmitter;
import app.call.DialerActivity;
import app.call.MuteConsumer;
import app.chat3.DialogActionCallback;
import app.contact.ui.ContactAdapter;
import app.input.ListenerDispatcher;
import app.model.LoginKeyModel;
import app.model3.NotifyInfo;
import app.room.CallEngine;
import app.ui.action.NoopAction;
import app.util.AppUtils;
import app.settings.controller.ContactItem;
import clicks.ClickThrottle;
import org.greenrobot.eventbus.EventBus;

import account.ui.LoginFragment;
import account.ui.LoginResultObserver;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.GolbalNotifInAppClicked4CallingServiceEvent;
import com.torrirex.encchat.event.GolbalNotifInAppClickedEvent;
import com.torrirex.encchat.event.GolbalNotifInAppEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.rtc.view.MeView;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.input.FiInputEditText;
import com.torrirex.ims.fisecapi.bean.UserKeyStoreBean;
import com.torrirex.ims.httprespbean.LoginRequestData;

import viewmodel.CallViewModel;
import viewmodel.PeerViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.call2.RoomNotification;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import call.CallSession;

import logging.Logger;

import app.session.ViewFinder;

public final class ActionClickHandler implements View.OnClickListener {

    /**
     * Receiver of the action. Its class depends on kind, for example a view holder for kind 0 or a
     * LoginFragment for kind 6.
     */
    public final Object target;
    /**
     * Second object the action needs, such as the owning adapter for kind 0 or the root view for
     * kind 6. It is cast according to the same kind.
     */
    public final Object argument;
    // Selects which click action this handler runs
    public final int kind;

    /**
     * Stores the three values without checking them; they are only interpreted when onClick runs.
     */
    public ActionClickHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    final public void onClick(View v) {
        switch (this.kind) {
            case 0:
                // Kind 0 sends a click on a child view of a list item to the listener registered
                // for that child.
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.target;
                BaseQuickAdapter owner = (BaseQuickAdapter) this.argument;
                AppUtils.checkParameterNotNull(viewHolder, "$viewHolder");
                AppUtils.checkParameterNotNull(owner, "this$0");
                int position;
                // An unbound holder (RecyclerView.NO_POSITION) drops the click.
                if ((position = viewHolder.getBindingAdapterPosition()) != RecyclerView.NO_POSITION) {
                    AppUtils.checkNotNullNamed(v, "v");
                    // The lookup is keyed by the clicked view's id, so a child with no registered
                    // listener gets null and its click is ignored.
                    BaseQuickAdapter.OnItemChildClickListener listener =
                            ChildListeners.click(owner, v.getId());
                    if (listener != null) {
                        listener.onItemClick(owner, v, position);
                    }
                }
                break;
            case 1:
                ChatApplication application = (ChatApplication) this.target;
                GolbalNotifInAppEvent inAppEvent = (GolbalNotifInAppEvent) this.argument;
                String tag = application.sPushPayload;
                Objects.requireNonNull(application);
                // A null action posts nothing and leaves the banner in place. NOTIFY_NONE also
                // returns before the view is removed.
                if (inAppEvent.getAction() != null) {
                    if (inAppEvent.getAction() == NotifyInfo.NotifyType.NOTIFY_NONE) {
                        return;
                    }

                    // For every other action, the clicked view is removed from the decor. A
                    // clicked event is then built from the shown event's action, id, attached tid
                    // and attached JSON.
                    application.removeFromDecor(v);
                    GolbalNotifInAppClickedEvent clickedEvent =
                            (new GolbalNotifInAppClickedEvent())
                                    .setAction(inAppEvent.getAction())
                                    .setGolNotId(inAppEvent.getGolNotId())
                                    .setEventAttachedTid(inAppEvent.getEventAttachedTid())
                                    .setEventAttachedJson(inAppEvent.getEventAttachedJson());
                    // Exactly one event is posted. The event wrapped for the calling service is
                    // posted when the application's started flag is set; otherwise the plain
                    // clicked event is posted.
                    if (application.started) {
                        GolbalNotifInAppClicked4CallingServiceEvent serviceEvent =
                                new GolbalNotifInAppClicked4CallingServiceEvent(clickedEvent);
                        EventBus.getDefault().post(serviceEvent);
                    } else {
                        EventBus.getDefault().post(clickedEvent);
                    }
                }
                break;
            case 2:
                DialerActivity target =
                        (DialerActivity) this.target;
                CallViewModel callViewModel =
                        (CallViewModel) this.argument;
                // Kind 2 reuses a live emitter when one is stored, turning the click into a "1"
                // emission on the existing stream.
                ObservableEmitter emitter = target.rejectSubject;
                if (emitter != null && !emitter.isDisposed()) {
                    target.rejectSubject.onNext("1");
                } else {
                    // Without a live emitter, a new stream is built. throttleFirst passes the
                    // first emission and drops others within the next 500 ms, so rapid clicks
                    // reach AudioToggleConsumer once per window.
                    Disposable disposable =
                            Observable.create(new CallEmitter(target, 0))
                                    .subscribeOn(Schedulers.io())
                                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                                    .subscribe(new AudioToggleConsumer(target, callViewModel, 0));
                    // Adding the subscription to the activity's disposables ties its lifetime to
                    // them.
                    target.disposables.add(disposable);
                }
                break;
            case 3:
                NewDialerActivity dialerActivity =
                        (NewDialerActivity) this.target;
                CallSession call =
                        (CallSession) this.argument;
                String[] requiredPermissions = NewDialerActivity.requiredPermissions;
                Objects.requireNonNull(dialerActivity);

                // Only clicks that ClickThrottle accepts for this view, with a 1000 ms argument,
                // end the call; other clicks do nothing.
                if (ClickThrottle.canClick(v, 1000L)) {
                    Logger.log("klmtag906 挂断电话！！！！ ");
                    // The notification helper is optional and is only stopped when present.
                    if (dialerActivity.callNotifHelper != null) {
                        dialerActivity.callNotifHelper.stop(dialerActivity);
                    }

                    // Every accepted click ends the call. closeRoom is called as well only when
                    // fromPushNotif equals 1.
                    dialerActivity.serviceBinder.service.rtcRoomClient.endCall();
                    if (dialerActivity.serviceBinder.service.fromPushNotif == 1) {
                        dialerActivity.serviceBinder.
                                service.rtcRoomClient.closeRoom();
                    }

                    // The same RoomNotification goes to three places: message 1 delivers it to the
                    // activity's handler now, message 2 is sent empty 1500 ms later, and
                    // call.notifications receives it through postValue.
                    Message msg = new Message();
                    msg.what = 1;
                    RoomNotification notification2 = new RoomNotification("info", "通话已结束");
                    notification2.iconType = RoomNotification.IconType.ICON_FINISH;
                    msg.obj = notification2;
                    dialerActivity.handler.sendMessage(msg);
                    dialerActivity.handler.sendEmptyMessageDelayed(2, 1500L);
                    call.notifications.postValue(notification2);
                }
                break;
            case 4:
                NewDialerActivity activity =
                        (NewDialerActivity) this.target;
                CallViewModel binding =
                        (CallViewModel) this.argument;
                // Kind 4 follows the kind 2 pattern on hangupSubject. It feeds a live emitter if
                // there is one; otherwise it builds a new 500 ms throttled stream that ends in
                // MuteConsumer.
                ObservableEmitter emitter2 = activity.hangupSubject;
                if (emitter2 != null && !emitter2.isDisposed()) {
                    activity.hangupSubject.onNext("1");
                } else {
                    Disposable disposable =
                            Observable.create(new ListenerDispatcher(activity, 9))
                                    .subscribeOn(Schedulers.io())
                                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                                    .subscribe(new MuteConsumer(activity, binding));
                    activity.disposables.add(disposable);
                }
                break;
            case 5:
                PeerViewModel viewModel = (PeerViewModel) this.target;
                CallEngine engine =
                        (CallEngine) this.argument;
                int index = MeView.DEFAULT_INDEX;
                // The camera toggles from its current state: ON switches it off, and any other
                // value, including null from get(), switches it on.
                if (PeerViewModel.ToggleState.ON == viewModel.cameraState.get()) {
                    engine.switchOff();
                } else {
                    engine.switchOn();
                }
                break;
            case 6:
                LoginFragment target3 = (LoginFragment) this.target;
                View view = (View) this.argument;
                int i = LoginFragment.DEFAULT_FLAG;
                Objects.requireNonNull(target3);
                Logger.log("pqr,LoginFragment show login alert");
                // The progress message is shown before the inputs are validated.
                target3.showMessageDeferred(target3.getString(R.string.logining));
                LoginKeyModel loginKeyModel = target3.binding.model;
                String identity = ViewFinder.phone;
                // Model values win, and the field's text is the fallback when the model value is
                // null. orElse evaluates its argument eagerly, so findViewById and getText run
                // even when the model value is used.
                String smsCode = Optional.ofNullable(loginKeyModel.smsCode).orElse(
                        ((FiInputEditText) view.findViewById(R.id.input_smscode_txt)).getText());
                String loginPwd = Optional.ofNullable(loginKeyModel.loginPwd).orElse(
                        ((FiInputEditText) view.findViewById(R.id.input_loginpwd_txt)).getText());
                // Without a separate protect password, the login password doubles as the pin, so
                // the pin check below passes whenever the password check does.
                String pinpwd = loginKeyModel.needProtectPwd ?
                        Optional.ofNullable(loginKeyModel.protectPwd).orElse(
                                ((FiInputEditText) view.findViewById(R.id.input_key_protect_txt)).getText()) : loginPwd;
                // Checks run in the order password, protect password, SMS code. The first empty
                // value shows its prompt and stops; for example, an empty password and an empty
                // code show only the password prompt.
                if (AppUtils.isEmpty(loginPwd)) {
                    target3.showConfirmPopup(null, target3.getString(R.string.pls_in_pwd), null, null);
                } else if (AppUtils.isEmpty(pinpwd)) {
                    target3.showConfirmPopup(null, target3.getString(R.string.pls_in_protect_pwd), null, null);
                } else if (AppUtils.isEmpty(smsCode)) {
                    target3.showConfirmPopup(null, target3.getString(R.string.pls_in_smscode), null, null);
                } else {
                    // blockingFirst blocks the clicking thread until the key check emits. If it
                    // completes empty, the default error response is used.
                    CommonResponse<UserKeyStoreBean> result = ViewFinder.userSession
                            .login(target3.getContext(), pinpwd, true)
                            .blockingFirst(ComResponseFactory.createErrorResponse(null, "checkUserKey失败"));
                    // On failure, the popup shows the response's error text and offers two
                    // choices: re-download the key or enter the values again. A key check that
                    // emitted nothing shows the default error text.
                    if (!result.isSuccess()) {
                        ActionItem ok = new ActionItem(target3.getString(R.string.re_download_key),
                                new DialogActionCallback(target3, 3));
                        ActionItem cancel = new ActionItem(target3.getString(R.string.input_again), NoopAction.TWO);
                        target3.showConfirmPopup(null, result.getErrmsg(), ok, cancel);
                    } else {
                        Logger.log("klmtag710>>>>>> downloadKeyModel: %s ", ViewFinder.downloadKeyModel.toString());
                        // The login body carries only the identity and the password (set through
                        // setIndentify and setPassword). The pin is passed to login as a separate
                        // argument.
                        LoginRequestData body = new LoginRequestData()
                                .setIndentify(identity)
                                .setPassword(loginPwd);
                        // Login runs on the io scheduler. LoginResultObserver receives the result
                        // on the main thread, together with the password, pin and identity.
                        Disposable subscriber = ViewFinder.userSession
                                .login(target3.getContext(), body, pinpwd)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new LoginResultObserver(target3, loginPwd, pinpwd, identity));
                        target3.disposables.add(subscriber);
                    }
                }
                break;
            default:
                // Any kind not listed above is treated as a contact row click. The item's position
                // is found with itemIndexOfFirst and passed to the adapter's item click listener,
                // as if the row itself were clicked.
                BaseQuickAdapter adapter =
                                (ContactAdapter) this.target;
                ContactItem item = (ContactItem) this.argument;
                adapter.getOnItemClickListener().onClick(adapter, v, adapter.itemIndexOfFirst(item));
        }
    }
}
