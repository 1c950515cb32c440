package com.torrirex.encchat.ui.mine.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.Start;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.account.ProtectPwdInputActivity;
import com.torrirex.encchat.ui.common.input.FiInputEditText;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.mine.logs.MineLogActivity;
import com.torrirex.ims.httprespbean.LoginRequestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import account.ui.LoginFragment;
import app.ChatApplication;
import app.auth.BiometricHelper;
import app.chat.ActionModel;
import app.model.LoginKeyModel;
import app.session.ViewFinder;
import app.settings.controller.CapabilityModel;
import app.settings.controller.ContactItem;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;
import server.LocalServer;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/** Account security: the protect key change (a wrong old key refused), fingerprint login, and revoking the account. */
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

    /** The login password reset (action 0) with the form filled and sent: new password twice and the SMS code. */
    static ChangePwdActivity resetLoginPassword(String phone, String newPassword, String smsCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class).putExtra("action", 0)
                .putExtra("phone", phone);
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
        CapabilityModel form = change.presenter.model;
        form.code = form.password = newPassword;
        form.confirm = smsCode;
        change.binding.submitButton.performClick();
        return change;
    }

    @Test
    public void theLoginPasswordResetsWithTheSmsCodeAndAWrongCodeIsRefused() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = logIn(me);
        // the SMS code field's own action asks the server for a reset code
        ChangePwdActivity asked = resetLoginPassword(me, "N3w!Passw0rd", "");
        Start.tapInputAction(asked.binding.getRoot(), R.id.input_smscode_txt);
        LocalServer server = ImsTestSupport.server();
        ChatsTestSupport.await(() -> server.smsCode(me, 156) != null);
        String code = server.smsCode(me, 156);
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(asked.getString(R.string.smscode_seems_err), popup(asked));
        // the server refuses a wrong code
        assertEquals("验证码错误", popup(resetLoginPassword(me, "N3w!Passw0rd", wrong)));

        ChangePwdActivity change = resetLoginPassword(me, "N3w!Passw0rd", code);
        assertEquals(change.getString(R.string.login_pwd_has_changed_u_need_relogin), popup(change));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(CommonResponse.CODE_SUCCESS, session.login(app, new LoginRequestData().setIndentify(me)
                .setPassword("N3w!Passw0rd"), "reg-" + me).blockingFirst().getRespCode());
        assertFalse(session.login(app, new LoginRequestData().setIndentify(me).setPassword(ImsTestSupport.PASSWORD),
                "reg-" + me).blockingFirst().isSuccess());
    }

    @Test
    public void revokingTheAccountGoesBackToTheAccountScreen() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = logIn(me);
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
        // the server no longer knows the account
        assertEquals(-1, session.fetchUserState(RuntimeEnvironment.getApplication(), me).blockingFirst().getData().getType());
    }

    /** The device's fingerprint prompt: on a match it hands back the CryptoObject it was shown with. */
    @Implements(BiometricPrompt.class)
    public static class ShadowFingerprintPrompt {
        static BiometricPrompt shown;
        static Runnable match;
        static Runnable dismiss;

        @RealObject
        BiometricPrompt prompt;

        @Implementation
        protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
                BiometricPrompt.AuthenticationCallback callback) {
            shown = prompt;
            BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                    ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto), ClassParameter.from(int.class, 2));
            match = () -> executor.execute(() -> callback.onAuthenticationSucceeded(result));
            dismiss = () -> executor.execute(() -> callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancelled"));
        }
    }

    /** The account screen's login page, reached from its phone page as after logging out. */
    static AccountActivity loginPage(String me) {
        ShadowFingerprintPrompt.shown = null;
        AccountActivity account = Start.account(null, null);
        View page = Start.page(account).getView();
        Start.type(page, R.id.input_phone_txt, me);
        page.findViewById(R.id.next_btn).performClick();
        assertTrue(Start.screen(account), Start.waitUntil(() -> account.getSupportFragmentManager().findFragmentByTag("loginView") != null));
        return account;
    }

    @Test
    @Config(shadows = ShadowFingerprintPrompt.class)
    public void aFingerprintLoginNeedsNoPasswordsAndCancellingLeavesThePasswordWay() throws Exception {
        String me = ImsTestSupport.newPhone();
        Start.newProcess();
        Start.prepareDevice(ImsTestSupport.server().address());
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        Start.userWithKey(me);
        // a password login whose offer of fingerprint login is taken: the finger seals the login password
        AccountActivity login = loginPage(me);
        View page = Start.page(login).getView();
        Start.tapInputAction(page, R.id.input_smscode_txt);
        Start.type(page, R.id.input_loginpwd_txt, ImsTestSupport.PASSWORD);
        Start.type(page, R.id.input_key_protect_txt, ImsTestSupport.PIN);
        Start.type(page, R.id.input_smscode_txt, ImsTestSupport.server().smsCode(me, 154));
        page.findViewById(R.id.do_login_btn).performClick();
        assertTrue(Start.waitUntil(() -> Start.screen(login).contains(login.getString(R.string.enable))));
        Start.tap(login, login.getString(R.string.enable));
        assertTrue(Start.waitUntil(() -> ShadowFingerprintPrompt.shown != null));
        ShadowFingerprintPrompt.match.run();
        assertTrue(Start.waitUntil(login::isFinishing));
        Start.close(login);

        // cancelled, the prompt leaves both passwords to be typed
        AccountActivity typed = loginPage(me);
        assertTrue(Start.waitUntil(() -> ShadowFingerprintPrompt.shown != null));
        ShadowFingerprintPrompt.dismiss.run();
        Start.settle();
        LoginKeyModel form = ((LoginFragment) Start.page(typed)).binding.model;
        assertNull(form.loginPwd);
        assertNull(form.protectPwd);
        Start.close(typed);

        // a new start logs in by itself; logged out from the Me tab, the own phone's login page offers
        // the finger, which fills both; only the SMS code it asked for is typed
        EchatMainActivity main = (EchatMainActivity) Start.launch();
        assertTrue(Start.screen(main), Start.waitUntil(() -> ViewFinder.UserSession.isOnline()));
        AccountActivity again = Start.logOut(main);
        ShadowFingerprintPrompt.shown = null;
        Start.type(Start.page(again).getView(), R.id.input_phone_txt, me);
        Start.page(again).getView().findViewById(R.id.next_btn).performClick();
        assertTrue(Start.screen(again), Start.waitUntil(() -> ShadowFingerprintPrompt.shown != null));
        ShadowFingerprintPrompt.match.run();
        Start.settle();
        page = Start.page(again).getView();
        Start.type(page, R.id.input_smscode_txt, ImsTestSupport.server().smsCode(me, 154));
        page.findViewById(R.id.do_login_btn).performClick();
        assertTrue(Start.screen(again), Start.waitUntil(again::isFinishing));
    }

    @Test
    @Config(shadows = ShadowFingerprintPrompt.class)
    public void switchingFingerprintLoginOnSealsTheProtectKeyWithTheFingerprintKey() throws Exception {
        String me = ImsTestSupport.newPhone();
        logIn(me);
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        SecurityActivity security = security();
        int row = -1;
        for (int i = 0; i < security.adapter.getItemCount(); i++) {
            if (security.adapter.getItem(i).actionType == ActionModel.ActionType.MINE_SECURITY_ENABLE_BIOMETRIC) {
                row = i;
            }
        }
        RecyclerView list = security.adapter.getRecyclerView();
        int shown = row;
        ChatsTestSupport.await(() -> list.findViewHolderForAdapterPosition(shown) != null);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.switchbtn).performClick();
        // the protect key first, then the fingerprint prompt
        ProtectPwdInputActivity input = Robolectric.buildActivity(ProtectPwdInputActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        ((FiInputEditText) input.findViewById(R.id.input_key_protect_txt)).setText(ImsTestSupport.PIN);
        input.findViewById(R.id.protectpwd_btn).performClick();
        ChatsTestSupport.await(() -> ShadowFingerprintPrompt.shown != null);
        assertEquals(security.getString(R.string.biometric_auth), ShadowFingerprintPrompt.shown.getTitle());

        ShadowFingerprintPrompt.match.run();
        ChatsTestSupport.await(() -> security.isBiometricOn());
        // the stored protect key opens with the fingerprint key and its IV
        BiometricHelper helper = new BiometricHelper();
        Cipher cipher = helper.createCipher();
        cipher.init(Cipher.DECRYPT_MODE, helper.getSecretKey(me),
                new IvParameterSpec(Base64.getDecoder().decode(ViewFinder.userSession.getKeyStore().getmEncProtKeyIv())));
        assertEquals(ImsTestSupport.PIN, new String(cipher.doFinal(
                Base64.getDecoder().decode(ViewFinder.userSession.getKeyStore().getmEncProtKey())), StandardCharsets.UTF_8));
        // it is no login password for the login page's fingerprint to fill in
        assertNull(ViewFinder.userSession.getKeyStore().getmEncLoginKey());
    }
}
