package home;

import com.blankj.utilcode.util.PermissionUtils;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.common.ActionItem;

/**
 * "Grant" of the floating-window suggestion: opens the system page that grants drawing over
 * other apps.
 */
public class FloatPermissionGrantListener implements ActionItem.ActionCallback {
    public final EchatMainActivity activity;

    public FloatPermissionGrantListener(EchatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        PermissionUtils.requestDrawOverlays(null);
        return null;
    }
}
