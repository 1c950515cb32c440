package com.torrirex.encchat.ui.mine.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.account.ProtectPwdInputActivity;
import com.torrirex.encchat.ui.common.input.FiInputEditText;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.mine.logs.MineLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ChatApplication;
import app.chat.ActionModel;
import app.settings.controller.CapabilityModel;
import app.settings.controller.ContactItem;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;

/** Account security: the protect key change (a wrong old key refused), and revoking the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class SecurityJobsTest {

    static ChatDataManager logIn(String phone) throws Exception {
        ChatDataManager session = ImsTestSupport.loggedInSession(phone);
        session.registerSip(phone, null, true).blockingFirst();
        return session;
    }

    /** The security screen with its rows read. */
    static SecurityActivity security() throws Exception {
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        ChatsTestSupport.await(() -> security.adapter.getItemCount() > 0);
        return security;
    }

    /** The protect key change the security screen opens, with its form filled and sent. */
    static ChangePwdActivity changeProtectKey(SecurityActivity security, String oldKey, String newKey) {
        return changeProtectKey(security, oldKey, newKey, newKey);
    }

    static ChangePwdActivity changeProtectKey(SecurityActivity security, String oldKey, String newKey, String again) {
        security.changeProtectPassword(null);
        Intent intent = shadowOf(security).getNextStartedActivity();
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
        CapabilityModel form = change.presenter.model;
        form.phone = oldKey;
        form.code = newKey;
        form.password = again;
        change.binding.submitButton.performClick();
        return change;
    }

    static String popup(ChangePwdActivity change) throws Exception {
        ChatsTestSupport.await(() -> change.dialogPopView != null);
        return String.valueOf(((ConfirmPopupView) change.dialogPopView).content);
    }

    @Test
    public void aWrongOldProtectKeyIsRefused() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = logIn(me);
        ChangePwdActivity change = changeProtectKey(security(), "999999", "654321");
        assertNotEquals(change.getString(R.string.protect_pwd_has_changed), popup(change));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(CommonResponse.CODE_SUCCESS, session.login(app, ImsTestSupport.PIN, false).blockingFirst().getRespCode());
        assertFalse(session.login(app, "654321", false).blockingFirst().isSuccess());
    }

    @Test
    public void theProtectKeyFormIsCheckedBeforeAnythingIsSent() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = logIn(me);
        SecurityActivity security = security();
        assertEquals(security.getString(R.string.input_old_protectpwd), popup(changeProtectKey(security, "", "654321")));
        assertEquals(security.getString(R.string.protect_pwd_length_limit), popup(changeProtectKey(security, ImsTestSupport.PIN, "12345")));
        assertEquals(security.getString(R.string.input_pwd_and_again_not_equal),
                popup(changeProtectKey(security, ImsTestSupport.PIN, "654321", "654322")));
        // a known protect key is compared on the screen itself
        Intent intent = new Intent(security, ChangePwdActivity.class).putExtra("action", 1).putExtra("phone", me)
                .putExtra("protectPwd", ImsTestSupport.PIN);
        ChangePwdActivity known = Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
        known.presenter.model.phone = "111111";
        known.presenter.model.code = known.presenter.model.password = "654321";
        known.binding.submitButton.performClick();
        assertEquals(security.getString(R.string.old_protectpwd_err), popup(known));
        assertEquals(CommonResponse.CODE_SUCCESS,
                session.login(RuntimeEnvironment.getApplication(), ImsTestSupport.PIN, false).blockingFirst().getRespCode());
    }

    @Test
    public void theProtectKeyChangesAndIsLogged() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = logIn(me);
        ChangePwdActivity change = changeProtectKey(security(), ImsTestSupport.PIN, "654321");
        assertEquals(change.getString(R.string.protect_pwd_has_changed), popup(change));
        assertEquals(CommonResponse.CODE_SUCCESS,
                session.login(RuntimeEnvironment.getApplication(), "654321", false).blockingFirst().getRespCode());

        MineLogActivity logs = Robolectric.buildActivity(MineLogActivity.class).setup().get();
        ChatsTestSupport.await(() -> logs.listModel.dataSource.getItemCount() > 0);
        assertEquals("修改密保口令", ((ContactItem) logs.listModel.dataSource.items.get(0)).title);
    }

    @Test
    public void revokingTheAccountGoesBackToTheAccountScreen() throws Exception {
        logIn(ImsTestSupport.newPhone());
        EchatMainActivity main = Robolectric.buildActivity(EchatMainActivity.class).create().get();
        SecurityActivity security = security();
        int revoke = -1;
        for (int i = 0; i < security.adapter.getItemCount(); i++) {
            if (security.adapter.getItem(i).actionType == ActionModel.ActionType.MINE_SECURITY_USER_REVOKE) {
                revoke = i;
            }
        }
        security.adapter.getOnItemClickListener().onClick(security.adapter, security.binding.getRoot(), revoke);
        // "revoke" in the warning, then in the confirmation
        ((ConfirmPopupView) security.dialogPopView).cancelListener.onCancel();
        ((ConfirmPopupView) security.dialogPopView).confirmListener.onConfirm();
        ChatsTestSupport.await(() -> shadowOf(security).peekNextStartedActivity() != null);
        ProtectPwdInputActivity input = Robolectric.buildActivity(ProtectPwdInputActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        ((FiInputEditText) input.findViewById(R.id.input_key_protect_txt)).setText(ImsTestSupport.PIN);
        input.findViewById(R.id.protectpwd_btn).performClick();
        ChatsTestSupport.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && AccountActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
