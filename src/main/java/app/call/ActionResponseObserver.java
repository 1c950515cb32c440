/*
 * Handles the reply to a call request made from the dialer screen. A failed reply shows its error
 * message. Depending on its action string, it then opens the account screen or a confirm popup. On
 * any outcome, the activity is then marked connected and permission checking and call start
 * continue. The observer disposes itself after its first value.
 */
package app.call;

import android.content.Intent;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.util.AppUtils;

public class ActionResponseObserver extends OnNextDisposableObserver {
    public final NewDialerActivity activity;

    public ActionResponseObserver(NewDialerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        CommonResponse t = (CommonResponse) o;
        if (!t.isSuccess()) {
            if (t.getErrmsg() != null) {
                this.activity.showMessage(null, t.getErrmsg(), 1);
            }
            if (!AppUtils.isEmpty(t.getAction())) {
                // Any action with the account_ prefix is passed whole to AccountActivity under the
                // target extra.
                if (t.getAction().startsWith("account_")) {
                    Intent intent = new Intent(this.activity, AccountActivity.class);
                    intent.putExtra("target", t.getAction());
                    this.activity.startActivity(intent);
                } else if ("auth_need_protectkey".equals(t.getAction())) {
                    this.activity.showConfirmPopup(null, "todo, 输入密保口令或校验快捷登录", null, null);
                }
            }
        }
        // This runs on success and failure alike, so the call flow goes on even after an error
        // popup.
        this.activity.wasConnected = true;
        this.activity.checkPermissionsAndStart();
        dispose();
    }
}
