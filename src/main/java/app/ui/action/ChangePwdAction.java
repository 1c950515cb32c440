/*
 * Callback with two outcomes chosen by type. Type 0 resets the account state to EMPTY and opens
 * the account screen with no extras; any other type opens password change with action 0 and the
 * session phone. These are the same bodies as FallbackAccountAction's type 1 and default branch,
 * and AccountStateAction's default branch and type 0.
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

public final class ChangePwdAction implements ActionItem.ActionCallback {
    public final int type;
    public final BaseActivity activity;

    public ChangePwdAction(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                BaseActivity baseActivity = this.activity;
                // The flag6 tag marks this reset in the log, apart from the flag5 and flag7 resets
                // in the other callbacks.
                Log.e("accountState changed", "flag6");
                ViewFinder.UserSession.setAccountState(AccountStateBean.AccountStateEnum.EMPTY,"密钥缺失-退出登录");
                baseActivity.startActivity(new Intent(baseActivity, AccountActivity.class));
                return null;
            }
            default: {
                BaseActivity baseActivity = this.activity;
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
