/*
 * Runs one of nine dialog-button actions, chosen by kind, on a target whose class depends on the
 * kind; a mismatched target makes the cast throw ClassCastException. Each branch forwards to a
 * presenter or helper, posts an account event through a fragment, finishes an activity, or clears
 * the SMS fragment's pendingBannerSend flag. invoke returns null in every case.
 */
package app.chat3;

import account.ui.LoginFragment;
import account.ui.LoginHelper;
import app.call.PermissionObserver;
import securitysettings.ChangePwdObserver;
import app.sms.ui.SmsConversationFragment;

import android.app.Activity;

import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.ui.account.UserStateObserver;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.mine.security.ChangePwdActivity;

import java.util.Objects;

public final class DialogActionCallback implements ActionItem.ActionCallback {
    /**
     * Kinds 0 to 7 have their own case. Any other value, negatives included, goes to the SMS
     * fragment branch.
     */
    public final int kind;
    /**
     * Must be an instance of the class the chosen kind casts to.
     */
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((ConversationInfoPresenter) this.target).joinGroup();
                return null;
            case 1:
                ((ConfirmPresenter) this.target).confirm();
                return null;
            case 2:
                ((PermissionObserver) this.target).activity.finish();
                return null;
            case 3:
                {
                    BaseFragment fragment = (LoginFragment) this.target;
                    int requestCode = LoginFragment.DEFAULT_FLAG;
                    Objects.requireNonNull(fragment);
                    // The login fragment posts EVENT_TO_DOWNLOAD_KEY. requireNonNull above fails
                    // at once on a null target.
                    fragment.postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_TO_DOWNLOAD_KEY));
                    return null;
                }
            case 4:
                ((LoginHelper) this.target).completeLogin(false);
                return null;
            case 5:
                ((UserStateObserver) this.target).fragment
                        .postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_TO_CONFIG));
                return null;
            case 6:
                {
                    // Kinds 6 and 7 both finish an activity: kind 6 finishes the ChangePwdActivity
                    // itself, and kind 7 finishes the activity held by a ChangePwdObserver.
                    Activity activity = (ChangePwdActivity) this.target;
                    int requestCode = ChangePwdActivity.REQUEST_CODE;
                    activity.finish();
                    return null;
                }
            case 7:
                ((ChangePwdObserver) this.target).activity.finish();
                return null;
            default:
                ((SmsConversationFragment) this.target).pendingBannerSend = false;
                return null;
        }
    }

    public DialogActionCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
