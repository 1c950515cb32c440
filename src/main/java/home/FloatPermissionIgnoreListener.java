package home;

import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.common.ActionItem;

/**
 * "Ignore" of the floating-window suggestion: leaves the main screen as back would.
 */
public class FloatPermissionIgnoreListener implements ActionItem.ActionCallback {
    public final EchatMainActivity activity;

    public FloatPermissionIgnoreListener(EchatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.onBackPressed();
        return null;
    }
}
