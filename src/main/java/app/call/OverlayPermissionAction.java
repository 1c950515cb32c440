/*
 * Action callback that asks for the draw-over-other-apps permission and ends the call in both
 * outcomes. On grant, the activity's endCallAndFinish runs. On denial, a notice is shown and the
 * hang-up button is clicked in code. The pending sticky notification event is then removed from
 * the default EventBus and cleared.
 */
package app.call;

import com.blankj.utilcode.util.PermissionUtils;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.ui.common.ActionItem;

import org.greenrobot.eventbus.EventBus;

public class OverlayPermissionAction implements ActionItem.ActionCallback {
    public final NewDialerActivity activity;

    public OverlayPermissionAction(NewDialerActivity activity) {
        this.activity = activity;
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public Object invoke() {
        PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                NewDialerActivity newDialerActivity = OverlayPermissionAction.this.activity;
                String[] strArr = NewDialerActivity.requiredPermissions;
                newDialerActivity.endCallAndFinish();
            }

            @Override
            public void onDenied() {
                NewDialerActivity newDialerActivity = OverlayPermissionAction.this.activity;
                newDialerActivity.showMessage(null, newDialerActivity.getString(R.string.u_havenot_permission_of_overlay_and_end_call_soon), 1500);
                OverlayPermissionAction.this.activity.binding.hangupButton.callOnClick();
                // This is the same cleanup as in HangupAction; the null check stops a second
                // denial from removing the event twice.
                if (newDialerActivity.pendingNotifEvent != null) {
                    EventBus.getDefault().removeStickyEvent(newDialerActivity.pendingNotifEvent);
                    newDialerActivity.pendingNotifEvent = null;
                }
            }
        });
        return null;
    }
}
