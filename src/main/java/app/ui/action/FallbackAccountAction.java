/*
 * Callback that picks one of three account screens by type. Type 0 opens the account screen with
 * the phone from the account state bean, type 1 resets the account state to EMPTY and opens the
 * account screen with no extras, and any other type opens password change for the session phone.
 * The relogin button of AuthSuccessCallback uses type 0.
 */
package app.ui.action;

import android.content.Intent;
import android.util.Log;

import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.encchat.ui.mine.security.ChangePwdActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;

import app.session.ViewFinder;

public final class FallbackAccountAction implements ActionItem.ActionCallback {
    public final int type;
    public final BaseActivity activity;

    public FallbackAccountAction(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                BaseActivity baseActivity = this.activity;
                Intent intent = new Intent(baseActivity, AccountActivity.class);
                // Reads the phone from the account state bean, whereas the password-change branch
                // below reads the session phone.
                intent.putExtra("data", ViewFinder.UserSession.getAccountStateBean().getPhone());
                baseActivity.startActivity(intent);
                return null;
            }
            case 1: {
                BaseActivity baseActivity = this.activity;
                // The flag5 tag separates this reset in the log from the flag6 and flag7 resets.
                Log.e("accountState changed", "flag5");
                ViewFinder.UserSession.setAccountState(AccountStateBean.AccountStateEnum.EMPTY,"密钥缺失-退出登录");
                baseActivity.startActivity(new Intent(baseActivity, AccountActivity.class));
                return null;
            }
            default: {
                BaseActivity baseActivity = this.activity;
                // Any type other than 0 and 1, such as 2, lands here.
                String phone = ViewFinder.UserSession.getPhone();
                Intent intent = new Intent(baseActivity, ChangePwdActivity.class);
                intent.putExtra("action", 0);
                intent.putExtra("phone", phone);
                baseActivity.startActivity(intent);
                return null;
            }
        }
    }
}
