/*
 * Action-item callback that starts account revocation on SecurityActivity. It builds a
 * RevokeInputCallback and posts a TaskRunnable carrying the login helper, the activity, the
 * callback and 0 to the UI thread.
 */
package securitysettings;

import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.mine.security.SecurityActivity;

import java.util.Objects;

import app.ui.action.LoginHelper;
import app.ui.action.TaskRunnable;

public class RevokeAction implements ActionItem.ActionCallback {

    public final SecurityActivity activity;

    public RevokeAction(SecurityActivity securityActivity) {
        this.activity = securityActivity;
    }

    @Override
    public Object invoke() {
        LoginHelper loginHelper = activity.loginHelper;
        RevokeInputCallback callback = new RevokeInputCallback(activity);
        // Throws NullPointerException here, before anything is posted, if the activity has no
        // login helper yet.
        Objects.requireNonNull(loginHelper);
        activity.runOnUiThread(new TaskRunnable(loginHelper, activity, callback, 0));
        return null;
    }
}
