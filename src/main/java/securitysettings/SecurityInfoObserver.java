/*
 * Builds the security-settings list from the logged-in user info reply and submits it to the
 * activity's adapter. An unsuccessful reply instead finishes the activity. Rows come in a fixed
 * order: account, username, change login password, an optional change-protect-password row, an
 * optional biometric switch, and account revocation. The protect-password row depends on
 * ClientConfig flags, and the biometric row on the login helper's support check.
 */
package securitysettings;

import app.chat.AlertModel;
import app.chat.ActionModel;
import app.chat.ContactModel;
import app.model3.LoginedUserInfo;
import app.chat.client.ClientConfig;
import app.bytes.MiscUtils;
import app.ui.action.LoginHelper;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.mine.security.SecurityActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.ArrayList;

public class SecurityInfoObserver extends OnNextDisposableObserver {

    public final SecurityActivity activity;

    public SecurityInfoObserver(SecurityActivity securityActivity) {
        super();
        this.activity = securityActivity;
    }

    @Override
    public void onNext(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        if (!commonResponse.isSuccess()) {
            activity.finish();
            return;
        }
        // A payload that is not LoginedUserInfo throws ClassCastException, and a null loginData
        // throws NullPointerException on the next line.
        LoginedUserInfo data = (LoginedUserInfo) commonResponse.getData();
        String account = data.loginData.getAccount();
        String username = data.loginData.getUsername();
        //显示账号
        ArrayList list = new ArrayList<>();
        ContactModel accountAction = new ContactModel(ActionModel.ActionType.MINE_INFO_ACCOUNT, false, false, false);
        accountAction.title = activity.getString(R.string.account);
        // The account is shown masked through MiscUtils.maskPhoneNumber, while the username below
        // is shown as is.
        accountAction.footer = MiscUtils.maskPhoneNumber(account);
        accountAction.pinned = false;
        list.add(accountAction);

        ContactModel userNameAction = new ContactModel(ActionModel.ActionType.MINE_INFO_NAME, false, false, true);
        userNameAction.title = activity.getString(R.string.username);
        userNameAction.footer = username;
        userNameAction.pinned = false;
        list.add(userNameAction);

        //修改登录密码
        ContactModel changeLoginPwdAction = new ContactModel(ActionModel.ActionType.MINE_SECURITY_CHANGE_LOGINPWD, true, false, false);
        changeLoginPwdAction.title = activity.getString(R.string.change_login_pwd);
        changeLoginPwdAction.pinned = true;
        list.add(changeLoginPwdAction);

        //修改密保口令
        if (ClientConfig.loginState && !ClientConfig.keepAlive) {
            ContactModel changeProtectPwdAction = new ContactModel(ActionModel.ActionType.MINE_SECURITY_CHANGE_PROTECTPWD, false, false, true);
            changeProtectPwdAction.title = activity.getString(R.string.change_protect_pwd);
            changeProtectPwdAction.pinned = true;
            list.add(changeProtectPwdAction);
        }

        // Creates a login helper on demand so the support check below has one. It stays on the
        // activity, where RevokeAction later requires it to be non-null.
        if (activity.loginHelper == null) {
            activity.loginHelper = new LoginHelper();
        }
        if (activity.loginHelper.checkBioSupport(activity)) {
            // The biometric row is an AlertModel rather than a ContactModel, so the raw list holds
            // mixed row types.
            AlertModel action = new AlertModel();
            action.title = activity.getString(R.string.enable_biometric);
            action.isPersistent = true;
            // isSilent carries the activity's current biometric on/off state into the switch row.
            action.isSilent = activity.isBiometricOn();
            action.isHidden = true;
            action.isPinned = false;
            action.isMuted = false;
            action.actionType = ActionModel.ActionType.MINE_SECURITY_ENABLE_BIOMETRIC;//开启生物识别
            list.add(action);
        }

        //注销账号
        ContactModel revokeAction = new ContactModel(ActionModel.ActionType.MINE_SECURITY_USER_REVOKE, true, false, false);
        revokeAction.title = activity.getString(R.string.user_revoke);
        revokeAction.pinned = true;
        list.add(revokeAction);

        // Submitted only on success; each reply replaces the adapter's contents with a newly built
        // list.
        activity.adapter.submitList(list);
    }
}
