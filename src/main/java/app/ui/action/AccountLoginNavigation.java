/*
 * Callback with a single action: opening the account screen with the "account_login" target and
 * the data of a server response. It does the same as type 0 of AccountLoginAction, but holds the
 * activity and response as typed fields instead of casting them.
 */
package app.ui.action;

import android.content.Intent;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;

import account.ui.LoginFragment;

public final class AccountLoginNavigation implements ActionItem.ActionCallback {
    public final BaseActivity activity;
    public final CommonResponse response;

    public AccountLoginNavigation(BaseActivity baseActivity, CommonResponse commonResponse) {
        this.activity = baseActivity;
        this.response = commonResponse;
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public final Object invoke() {
        BaseActivity baseActivity = this.activity;
        CommonResponse commonResponse = this.response;
        Intent intent = new Intent(baseActivity, AccountActivity.class);
        int defaultFlag = LoginFragment.DEFAULT_FLAG;
        intent.putExtra("target", "account_login");
        // getData must return a String; any other type makes this cast throw ClassCastException.
        intent.putExtra("data", (String) commonResponse.getData());
        baseActivity.startActivity(intent);
        return null;
    }
}
