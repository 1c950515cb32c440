/*
 * Performs one deferred action when invoke() is called. kind picks the branch, and target is cast
 * to the type that branch needs, so a mismatched pair fails with ClassCastException. Branches post
 * account and conversation events on the default EventBus, or start RxJava work on Schedulers.io()
 * and observe the results on the Android main thread. Others finish activities or drive runtime
 * permission prompts through EasyPermissions. Every branch returns null, so callers get no result
 * back, and the background subscriptions in the account branches are added to the presenter's or
 * fragment's disposables set.
 */
package app.chat3;

import org.greenrobot.eventbus.EventBus;
import logging.Logger;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.session.ViewFinder.UserSession;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.AccountStateChangedEvent;
import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.event.ImsConversationChangedEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.AcceptCallObserver;
import com.torrirex.encchat.ui.common.ActionItem.ActionCallback;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.mine.security.ChangePwdActivity;

import account.ui.LoginResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import app.sms.ui.SmsConversationFragment;

public final class ChatActionRunner implements ActionCallback {
    /**
     * Selects the branch in invoke(): values 0 to 8 have their own cases, and any other value
     * falls to the SMS permission branch.
     */
    public final int kind;
    /**
     * Receiver of the action, and its runtime type must match kind; for example, kind 4 needs an
     * AcceptCallObserver and kind 8 a ChangePwdActivity.
     */
    public final Object target;

    public ChatActionRunner(Object obj, int variant) {
        this.kind = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    CompleteObserver handler = (CompleteObserver) target;
                    // Login state is cleared before STATE_EXIT is posted, and logout runs before
                    // STATE_UNLOGIN, so each event goes out after the matching session change.
                    UserSession.clearLoginState();
                    EventBus.getDefault().post(new AccountStateChangedEvent()
                            .setState(AccountStateChangedEvent.AccountStateChangedEnum.STATE_EXIT));
                    UserSession.logout();
                    EventBus eventBus = EventBus.getDefault();
                    AccountStateChangedEvent event = new AccountStateChangedEvent()
                            .setState(AccountStateChangedEvent.AccountStateChangedEnum.STATE_UNLOGIN);
                    // The UNLOGIN event carries the action key account_down_userkey and the phone
                    // number from the presenter's model, which is read after logout.
                    eventBus.post(event.setAction("account_down_userkey")
                            .setData(handler.presenter.model.phone));
                    return null;
                }
            case 1:
                {
                    ConversationInfoPresenter presenter = (ConversationInfoPresenter) target;
                    // RealmActionFunction variant 3 runs through RealmExecutor with flag true. Its
                    // result must be a List, which is handed to the notify center as the deleted
                    // conversations.
                    List list = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmActionFunction(presenter, 3), true);
                    UserSession.getNotifyCenter().notifyConversationsDeleted(list);
                    EventBus.getDefault().post(new ImsConversationChangedEvent()
                            .setConversationId(presenter.model.contactId)
                            .setConversationStatus(1));
                    // The presenter is finished only after the notify center call and the event
                    // with status 1 for contactId have been sent.
                    presenter.finish();
                    return null;
                }
            case 2:
                {
                    GroupMembersPresenter presenter = (GroupMembersPresenter) target;
                    // Loading is shown before the request is subscribed. submitRequest runs on
                    // Schedulers.io(), and RequestResultObserver receives its result on the main thread.
                    presenter.showLoading(presenter.context.getString(R.string.in_request));
                    UserSession.current().addGroupMembers(presenter.conversationId, 1, presenter.selectedIds).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new RequestResultObserver(presenter));
                    return null;
                }
            case 3:
                {
                    MineInfoPresenter presenter = (MineInfoPresenter) target;
                    presenter.showLoading(presenter.context.getString(R.string.in_request));
                    Logger.log("xctag718>>> accountExit>>>> ");
                    // ActionDispatcher variant 4 is the Observable source and runs on the io
                    // scheduler. CompleteObserver wraps this presenter, receives the outcome on
                    // the main thread, and is the target type that kind 0 expects.
                    Disposable disposable = (Disposable) Observable.create(new ActionDispatcher(presenter, 4)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CompleteObserver(presenter));
                    // Registering the disposable ties this subscription to the presenter's
                    // disposables set.
                    presenter.getDisposables().add(disposable);
                    Logger.log("xctag718>>> accountExit2>>>> ");
                    return null;
                }
            case 4:
                ((AcceptCallObserver) target).activity.finish();
                return null;
            case 5:
                {
                    LoginResultObserver observer = (LoginResultObserver) target;
                    // This uses the same ActionDispatcher variant 4 as kind 3, but built with the
                    // fragment's context, and its emissions go to a plain
                    // OnNextDisposableObserver. The event below is posted right after subscribing,
                    // without waiting for this work.
                    Disposable disposable = (Disposable) Observable.create(new ActionDispatcher(observer.fragment.getContext(), 4)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new OnNextDisposableObserver());
                    BaseFragment fragment = observer.fragment;
                    fragment.disposables.add(disposable);
                    EventBus.getDefault().post(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_TO_INPUT_PHONE));
                    return null;
                }
            case 6:
                {
                    ((CommonResponse) target).getAction();
                    return null;
                }
            case 7:
                {
                    // target must be an ImsChatActivity, which serves both as the Context for the
                    // strings and as the Activity that owns the settings dialog.
                    Context context = (ImsChatActivity) target;
                    // TextUtils.isEmpty(null) is always true, so all four strings always come from
                    // resources.
                    String rationale = TextUtils.isEmpty(null) ? context.getString(R.string.rationale_ask_again) : null;
                    String title = TextUtils.isEmpty(null) ? context.getString(R.string.title_settings_dialog) : null;
                    String positiveButton = TextUtils.isEmpty(null) ? context.getString(android.R.string.ok) : null;
                    String negativeButton = TextUtils.isEmpty(null) ? context.getString(android.R.string.cancel) : null;
                    // The dialog is built with DEFAULT_SETTINGS_REQ_CODE, so the activity sees the
                    // return from app settings under that request code.
                    new AppSettingsDialog.Builder((Activity) context).setRationale(rationale).setTitle(title).setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show();
                    return null;
                }
            case 8:
                {
                    Activity activity = (ChangePwdActivity) target;
                    activity.finish();
                    return null;
                }
            default:
                {
                    // Reached for any kind outside 0 to 8. target must be an
                    // SmsConversationFragment, which is both the permission host and the source of
                    // the rationale text.
                    Fragment fragment = (SmsConversationFragment) target;
                    String[] permissions = SmsConversationFragment.REQUIRED_PERMISSIONS;
                    PermissionHelper helper = PermissionHelper.newInstance(fragment);
                    String string = fragment.getString(R.string.need_permission_sms);
                    // When the fragment string is null, the generic rationale_ask text is used
                    // instead.
                    String rationale = string == null ? helper.getContext().getString(R.string.rationale_ask) : string;
                    String positiveButton = helper.getContext().getString(android.R.string.ok);
                    String negativeButton = helper.getContext().getString(android.R.string.cancel);
                    // Cloning keeps the shared REQUIRED_PERMISSIONS array from being handed to the
                    // helper or the library directly.
                    String[] perms = permissions.clone();
                    if (EasyPermissions.hasPermissions(helper.getContext(), perms.clone())) {
                        // Already granted: report every permission as granted to the host
                        Object host = helper.getHost();
                        String[] granted = perms.clone();
                        int[] results = new int[granted.length];
                        for (int i = 0; i < granted.length; i++) {
                            // There is one entry per permission.
                            results[i] = PackageManager.PERMISSION_GRANTED;
                        }
                        // Calling the result handler with request code 1004 and all-granted
                        // results sends the host down the same path as a real grant. Permissions
                        // that were already granted are therefore handled like newly granted ones.
                        EasyPermissions.onRequestPermissionsResult(1004, granted, results, host);
                    } else {
                        String[] requested = perms.clone();
                        // somePermissionDenied chooses between the rationale dialog styled with
                        // Theme_FeAlertDialog and a direct request.
                        if (helper.somePermissionDenied(requested)) {
                            helper.showRequestPermissionRationale(rationale, positiveButton, negativeButton, R.style.Theme_FeAlertDialog, 1004, requested);
                        } else {
                            helper.directRequestPermissions(1004, requested);
                        }
                    }
                    return null;
                }
        }
    }
}
