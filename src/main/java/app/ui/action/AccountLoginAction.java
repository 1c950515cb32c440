/*
 * Button callback whose type picks one of two ways into the account screen. Type 0 expects a
 * BaseActivity and a CommonResponse and opens the account screen with the "account_login" target
 * and the response data. Every other type expects a NetworkEventController and a target string,
 * marks the session logged out, opens the account screen for that target and drops the
 * controller's popup reference.
 */
package app.ui.action;

import android.content.Intent;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;

import java.util.Objects;

import app.session.ViewFinder;
import app.login.NetworkEventController;
import account.ui.LoginFragment;

public final class AccountLoginAction implements ActionItem.ActionCallback {
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * target and payload are cast by invoke according to type, so their runtime classes must match
     * the chosen branch or a ClassCastException follows.
     */
    public AccountLoginAction(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                BaseActivity baseActivity = (BaseActivity)this.target;
                CommonResponse commonResponse = (CommonResponse)this.payload;
                Intent intent = new Intent(baseActivity, AccountActivity.class);
                int defaultFlag = LoginFragment.DEFAULT_FLAG;
                intent.putExtra("target", "account_login");
                // The response data must be a String or this cast throws ClassCastException.
                intent.putExtra("data", (String) commonResponse.getData());
                baseActivity.startActivity(intent);
                return null;
            }
            default: {
                NetworkEventController networkEventController = (NetworkEventController) this.target;
                String loginTarget = (String) this.payload;
                // A null controller throws here, before the session is marked logged out.
                Objects.requireNonNull(networkEventController);
                ViewFinder.UserSession.setLoggedIn(Boolean.FALSE);
                Intent intent = new Intent(networkEventController.activity, AccountActivity.class);
                intent.putExtra("target", loginTarget);
                networkEventController.activity.startActivity(intent);
                networkEventController.popupView = null;
                return null;
            }
        }
    }
}
