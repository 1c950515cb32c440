package app.call;

import com.blankj.utilcode.util.PermissionUtils;
import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.ui.common.ActionItem;

/**
 * Gives requestDrawOverlays a callback whose two methods do nothing, so neither outcome has an effect here. The
 * activity argument is not kept.
 */
public class NoopPermissionAction implements ActionItem.ActionCallback {
    public NoopPermissionAction(NewDialerActivity activity) {
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public Object invoke() {
        PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
            }
        });
        // Always returns null.
        return null;
    }
}
