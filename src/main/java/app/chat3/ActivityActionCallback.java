/*
 * Provides four shared dialog callbacks, chosen by kind. Kind 1 clears the stored login state and
 * keys, then posts EVENT_TO_DOWNLOAD_KEY on the default EventBus. Kind 2 returns a fresh
 * ActionItemTag. Kinds 0 and 3 do nothing further and return null.
 */
package app.chat3;

import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.mine.security.SecurityActivity;

import org.greenrobot.eventbus.EventBus;
import app.session.ViewFinder.UserSession;
import app.sms.ui.SmsConversationFragment;

public final class ActivityActionCallback implements ActionItem.ActionCallback {
    public static final ActivityActionCallback NOOP = new ActivityActionCallback(0);
    public static final ActivityActionCallback DOWNLOAD_KEY = new ActivityActionCallback(1);
    public static final ActivityActionCallback OPEN_SECURITY = new ActivityActionCallback(2);
    public static final ActivityActionCallback CLEAR_VALUE = new ActivityActionCallback(3);
    /**
     * Fixed for each instance. Any value other than 0, 1 or 2 falls to the default branch, which
     * returns null.
     */
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                // Both clears finish before the event is posted, so any subscriber handling it
                // already sees the cleared session.
                UserSession.clearLoginState();
                UserSession.clearKeys();
                EventBus.getDefault().post(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_TO_DOWNLOAD_KEY));
                break;
            case 2:
                {
                    int requestCode = SecurityActivity.REQUEST_CODE;
                    return new ActionItem.ActionItemTag();
                }
            default:
                {
                    String[] permissions = SmsConversationFragment.REQUIRED_PERMISSIONS;
                    return null;
                }
        }
        return null;
    }

    public ActivityActionCallback(int i) {
        this.kind = i;
    }
}
