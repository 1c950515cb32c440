/*
 * Action callback that hangs up by clicking the hang-up button in code. It then removes any
 * pending sticky notification event from the default EventBus and clears the field, so a second
 * invoke skips the removal. It always returns null.
 */
package app.call;

import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.ui.common.ActionItem;

import org.greenrobot.eventbus.EventBus;

public class HangupAction implements ActionItem.ActionCallback {
    public final NewDialerActivity activity;

    public HangupAction(NewDialerActivity activity) {
        this.activity = activity;
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public Object invoke() {
        this.activity.binding.hangupButton.callOnClick();
        NewDialerActivity newDialerActivity = this.activity;
        if (newDialerActivity.pendingNotifEvent != null) {
            EventBus.getDefault().removeStickyEvent(newDialerActivity.pendingNotifEvent);
            newDialerActivity.pendingNotifEvent = null;
        }
        return null;
    }
}
