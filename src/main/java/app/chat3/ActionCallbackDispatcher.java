/*
 * Runs one of twelve dialog or menu actions, chosen by kind, against a target whose class depends
 * on that kind. invoke casts target to the class that kind expects, so each kind must be paired
 * with the matching target, or the cast throws ClassCastException. Most branches hand off to the
 * target, for example to join a group, open the password screen, post an account event, show the
 * app-settings dialog or delete conversations. The two selection branches process the selected
 * chat messages on the io scheduler and deliver the outcome on the main thread. invoke returns
 * null in every branch.
 */
package app.chat3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.contact.newfriend.NewfriendActivity;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.mine.security.ChangePwdActivity;
import com.torrirex.encchat.ui.mine.security.SecurityActivity;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;

import account.ui.LoginFragment;
import account.ui.RegisterResultObserver;
import app.imchat.ImConversationFragment;
import app.ims.chat.SelectionResultObserver;
import app.login.NetworkEventController;
import app.login.UpdateManager;
import pub.devrel.easypermissions.AppSettingsDialog;
import account.ui.LoginResultObserver;
import securitysettings.RevokeAction;
import app.session.ViewFinder.UserSession;
import app.sms.chat.SmsSelectionResultObserver;
import app.ims.request.ChatTask;
import app.sms.ui.SmsConversationFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

/**
 * Apart from its two final fields the instance holds no state, and invoke never changes them, so
 * one instance can serve every tap of the item it is attached to.
 */
public final class ActionCallbackDispatcher implements ActionItem.ActionCallback {
    /**
     * Kinds 0 to 10 each have their own case. Any other value, negatives included, takes the SMS
     * selection branch.
     */
    public final int kind;
    /**
     * Receives the action. Its runtime class must match the class the chosen kind casts to.
     */
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((ConversationInfoPresenter) this.target).joinGroup();
                return null;
            case 1:
                {
                    LoginResultObserver observer = (LoginResultObserver) this.target;
                    // A null target fails here with NullPointerException, before the session phone
                    // is read.
                    Objects.requireNonNull(observer);
                    String phone = UserSession.getPhone();
                    // The observer's fragment must be attached: its activity is the Intent's
                    // context, and the extras carry action 0 and the logged-in phone.
                    Intent intent = new Intent(observer.fragment.getActivity(), ChangePwdActivity.class);
                    intent.putExtra("action", 0);
                    intent.putExtra("phone", phone);
                    observer.fragment.startActivity(intent);
                    return null;
                }
            case 2:
                ((RegisterResultObserver) this.target).fragment.postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_BACK));
                return null;
            case 3:
                {
                    Context context = (NewfriendActivity) this.target;
                    String[] permissions = NewfriendActivity.REQUIRED_PERMISSIONS;
                    Objects.requireNonNull(context);
                    // TextUtils.isEmpty(null) is true, so each of the four dialog texts is read
                    // from resources: the rationale and title from the app, and OK and Cancel from
                    // the platform.
                    String rationale = TextUtils.isEmpty(null) ? context.getString(R.string.rationale_ask_again) : null;
                    String title = TextUtils.isEmpty(null) ? context.getString(R.string.title_settings_dialog) : null;
                    String positive = TextUtils.isEmpty(null) ? context.getString(android.R.string.ok) : null;
                    String negative = TextUtils.isEmpty(null) ? context.getString(android.R.string.cancel) : null;
                    // The dialog is built on the NewfriendActivity with AppSettingsDialog's
                    // default request code, so its result comes back to that activity under that
                    // code.
                    new AppSettingsDialog.Builder((Activity) context).setRationale(rationale).setTitle(title).setPositiveButton(positive).setNegativeButton(negative).setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show();
                    return null;
                }
            case 4:
                {
                    ImConversationFragment fragment = (ImConversationFragment) this.target;
                    // The controller does the deletion and receives the fragment's listener along
                    // with the request.
                    fragment.controller.deleteConversation(fragment.listener);
                    return null;
                }
            case 5:
                {
                    ImsChatActivity activity = (ImsChatActivity) this.target;
                    // SelectionTask mode 7 processes the current selection on the io scheduler,
                    // and SelectionResultObserver gets the outcome on the main thread.
                    List list = activity.presenter.model.chatManager.getSelectedMessages();
                    Disposable disposable = (Disposable) Observable.create(new SelectionTask(activity, list, 7)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new SelectionResultObserver(activity));
                    return null;
                }
            case 6:
                // A forced update ends the process with status 0. Otherwise the app keeps running:
                // the update dialog's cancel comes before any download has started.
                if (((UpdateManager) this.target).forceUpdate) {
                    System.exit(0);
                }
                return null;
            case 7:
                {
                    NetworkEventController controller = (NetworkEventController) this.target;
                    Objects.requireNonNull(controller);
                    // The session is marked logged out and flagged pending before the biometric
                    // check starts. popupView is cleared last, so the controller drops its
                    // reference to the popup.
                    UserSession.setLoggedIn(Boolean.FALSE);
                    UserSession.current().setPendingFlag(Boolean.TRUE);
                    controller.checkBiometricLogin(false, UserSession.getPhone());
                    controller.popupView = null;
                    return null;
                }
            case 8:
                {
                    Activity activity = (ChangePwdActivity) this.target;
                    int requestCode = ChangePwdActivity.REQUEST_CODE;
                    activity.finish();
                    return null;
                }
            case 9:
                {
                    SecurityActivity activity = (SecurityActivity) this.target;
                    int requestCode = SecurityActivity.REQUEST_CODE;
                    // Shows a two-item confirmation. The revoke item runs RevokeAction on this
                    // activity, and the cancel item carries no callback of its own.
                    activity.showConfirmPopup(activity.getString(R.string.confirm_to_revoke), activity.getString(R.string.confirm_to_revoke_content),
                            new ActionItem(activity.getString(R.string.revoke), new RevokeAction(activity)),
                            new ActionItem(activity.getString(R.string.cancel), null));
                    return null;
                }
            case 10:
                {
                    SmsConversationFragment fragment = (SmsConversationFragment) this.target;
                    // Deletes the selected conversations (the delete item of the fragment's
                    // confirmation).
                    fragment.presenter.deleteSelected(fragment.listener);
                    return null;
                }
            // Kinds above 10 mirror kind 5 for SMS: checked items go to ChatTask mode 7,
            // and results go to SmsSelectionResultObserver.
            default:
                {
                    SmsChatActivity activity = (SmsChatActivity) this.target;
                    List list = activity.chatPresenter.model.messageRepository.getSelectedItems();
                    Disposable disposable = (Disposable) Observable.create(new ChatTask(activity, list, 7)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new SmsSelectionResultObserver(activity));
                    return null;
                }
        }
    }

    /**
     * Takes the target first and the kind second.
     */
    public ActionCallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
