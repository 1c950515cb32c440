/*
 * Callback whose type picks a screen to open from the current user session. Type 0 opens password
 * change for the session phone, type 1 opens the account screen with the phone from the account
 * state bean, and any other type resets the account state to EMPTY before opening the account
 * screen with no extras. ChangePwdAction and FallbackAccountAction hold these same branches under
 * other type numbers.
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

public final class AccountStateAction implements ActionItem.ActionCallback {
    public final int type;
    public final BaseActivity activity;

    public AccountStateAction(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                BaseActivity baseActivity = this.activity;
                String phone = ViewFinder.UserSession.getPhone();
                Intent intent = new Intent(baseActivity, ChangePwdActivity.class);
                // Action 0 plus the phone is what each password-change branch in these callbacks
                // passes to ChangePwdActivity.
                intent.putExtra("action", 0);
                intent.putExtra("phone", phone);
                baseActivity.startActivity(intent);
                return null;
            }
            case 1: {
                BaseActivity baseActivity = this.activity;
                Intent intent = new Intent(baseActivity, AccountActivity.class);
                intent.putExtra("data", ViewFinder.UserSession.getAccountStateBean().getPhone());
                baseActivity.startActivity(intent);
                return null;
            }
            default: {
                BaseActivity baseActivity = this.activity;
                // The flag7 tag tells this reset apart in the log from the flag5 and flag6 resets
                // in FallbackAccountAction and ChangePwdAction.
                Log.e("accountState changed", "flag7");
                // The second argument is a reason text passed along with the EMPTY state.
                ViewFinder.UserSession.setAccountState(AccountStateBean.AccountStateEnum.EMPTY,"异地登录-退出登录");
                baseActivity.startActivity(new Intent(baseActivity, AccountActivity.class));
                return null;
            }
        }
    }
}
