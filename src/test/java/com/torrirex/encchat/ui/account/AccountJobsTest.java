package com.torrirex.encchat.ui.account;

import app.task.ImsTestSupport;

import static com.torrirex.encchat.Start.page;
import static app.task.ImsTestSupport.server;
import static com.torrirex.encchat.Start.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.Start;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.common.FragmentListAdapter;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.common.input.FiInputEditText2;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import account.ui.DownloadKeyFragment;
import account.ui.LoginFragment;
import account.ui.RegisterFragment;
import app.imchat.ImConversationFragment;
import app.session.ViewFinder;
import app.session.ViewFinder.UserSession;
import app.crypto.sm.SecKeyStore;
import app.task.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static int phones;

    @Before
    public void setUp() throws Exception {
        Start.newProcess();
        Start.prepareDevice(server().address());
        AppContext.getInstance().getCryptoApi().putBoolean("ck_user_agreement", true);
        server().addDepartment("d1", "Sales", null);
    }

    private static synchronized String newPhone() {
        return String.valueOf(13700000100L + (++phones));
    }

    @Test
    public void configuresServerAddressAndLoadsItsKey() throws Exception {
        AppContext.getInstance().getCryptoApi().putString("ck_serverip", "");
        AccountActivity activity = Start.account("account_config", null);
        View page = page(activity).getView();
        ((FiInputEditText2) page.findViewById(R.id.input_server_address_txt)).getEditTextView().setText(server().address());
        page.findViewById(R.id.account_setting_config_btn).performClick();
        Start.settle();
        assertEquals(server().address(), AppContext.getInstance().getCryptoApi().getString("ck_serverip"));
        assertNotNull(AppContext.getInstance().getServerInfo().getServerKey());
    }

    @Test
    public void registersNewPhoneWithSmsCode() throws Exception {
        String phone = newPhone();
        AccountActivity activity = Start.account(null, null);
        View page = page(activity).getView();
        type(page, R.id.input_phone_txt, phone);
        page.findViewById(R.id.next_btn).performClick();
        RegisterFragment register = (RegisterFragment) page(activity);
        page = register.getView();
        page.findViewById(R.id.input_department_txt).performClick();
        RecyclerView departments = page(activity).getView().findViewById(R.id.department_list);
        departments.measure(0, 0);
        departments.layout(0, 0, 1080, 1920);
        departments.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(page(activity) == register);
        type(page, R.id.input_accountname_txt, "Ann");
        type(page, R.id.input_loginpwd_txt, ImsTestSupport.PASSWORD);
        Start.tapInputAction(page, R.id.input_smscode_txt);
        type(page, R.id.input_smscode_txt, server().smsCode(phone, 153));
        register.binding.protocolCheckBox.performClick();
        page.findViewById(R.id.do_register_btn).performClick();
        Start.settle();
        assertTrue(Start.screen(activity), Start.screen(activity).contains(activity.getString(R.string.reg_ok_in_access)));
    }

    @Test
    public void downloadsUserKeyWithSmsCodeAndProtectPassword() throws Exception {
        String phone = newPhone();
        Start.userWithKey(phone);
        assertEquals(phone, UserSession.getAccountId());
        assertTrue(UserSession.current().getKeyStore().getEnableProtectKey());
        // The protect password is kept, sealed by the device key store, for the next start.
        assertEquals(ImsTestSupport.PIN, new String(new SecKeyStore(phone).decrypt(UserSession.getSavedSecretKey())));
    }

    @Test
    public void theAccountScreensLoginsGoOnlineInTheSameProcess() throws Exception {
        String me = newPhone();
        EchatMainActivity main = (EchatMainActivity) Start.launchWithKey(me);
        assertTrue(Start.waitUntil(() -> UserSession.getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.LOGINED));
        // online: a friend's message arrives in the Messages tab
        ImConversationFragment messages = (ImConversationFragment) ((FragmentListAdapter) main.binding.pager.getAdapter()).fragments.get(0);
        assertTrue(Start.waitUntil(() -> main.getString(R.string.ims).equals(messages.controller.model.label)));
        ImsTestSupport.Peer friend = ChatsTestSupport.peer();
        String conversation = ChatsTestSupport.conversationWith(ViewFinder.userSession, me, false, friend.phone);
        ViewFinder.userSession.getToken(conversation, "hi").blockingLast();
        String sessionId = friend.received.poll(5, TimeUnit.SECONDS).getSessionId();
        ChatsTestSupport.peerSays(friend, sessionId, ChatsTestSupport.peerKey(friend, sessionId), "hello");
        assertTrue(Start.waitUntil(() -> messages.controller.model.toggle.getItems().stream()
                .anyMatch(row -> conversation.equals(row.primaryText) && row.position == 1)));
        // its link leaves the process-wide reply stream to the app's
        friend.client.release();

        // a password login on the login page goes on to the IMS login as well
        List<AccountStateBean.AccountStateEnum> states = new ArrayList<>();
        UserSession.observeAccountState().subscribe(state -> states.add(state.getAccountState()));
        AccountActivity account = Start.account(null, null);
        View page = page(account).getView();
        type(page, R.id.input_phone_txt, me);
        page.findViewById(R.id.next_btn).performClick();
        assertTrue(Start.waitUntil(() -> account.getSupportFragmentManager().findFragmentByTag("loginView") != null));
        page = account.getSupportFragmentManager().findFragmentByTag("loginView").getView();
        Start.tapInputAction(page, R.id.input_smscode_txt);
        type(page, R.id.input_loginpwd_txt, ImsTestSupport.PASSWORD);
        type(page, R.id.input_key_protect_txt, ImsTestSupport.PIN);
        type(page, R.id.input_smscode_txt, server().smsCode(me, 154));
        page.findViewById(R.id.do_login_btn).performClick();
        assertTrue(Start.waitUntil(() -> Start.screen(account).contains(account.getString(R.string.i_dont_need_it))));
        Start.tap(account, account.getString(R.string.i_dont_need_it));
        assertTrue(states.toString(), Start.waitUntil(() -> states.lastIndexOf(AccountStateBean.AccountStateEnum.LOGINED)
                > states.indexOf(AccountStateBean.AccountStateEnum.LOGINING) && states.contains(AccountStateBean.AccountStateEnum.LOGINING)));
    }

    @Test
    public void logsInWithPasswordAndShowsWrongPassword() throws Exception {
        String phone = newPhone();
        Start.userWithKey(phone);
        AccountActivity activity = Start.account("account_login", phone);
        Fragment login = page(activity);
        assertTrue(String.valueOf(login), login instanceof LoginFragment);
        View page = login.getView();
        Start.tapInputAction(page, R.id.input_smscode_txt);
        type(page, R.id.input_loginpwd_txt, "wrong-" + ImsTestSupport.PASSWORD);
        type(page, R.id.input_key_protect_txt, ImsTestSupport.PIN);
        type(page, R.id.input_smscode_txt, server().smsCode(phone, 154));
        page.findViewById(R.id.do_login_btn).performClick();
        assertTrue(Start.screen(activity), Start.waitUntil(() -> Start.screen(activity).contains("用户名或口令错误")));
    }

    @Test
    public void theDownloadKeyTargetOpensTheDownloadKeyPage() throws Exception {
        // the server's answer "account_down_userkey" sends the user to download the key again
        AccountActivity activity = Start.account("account_down_userkey", newPhone());
        Fragment page = page(activity);
        assertTrue(String.valueOf(page), page instanceof DownloadKeyFragment);
    }

    @Test
    public void privacyPolicyShowsServerPageElseBundledPage() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class).putExtra("type", 2)).setup().get();
        WebView web = activity.findViewById(R.id.privacy_policy);
        System.out.println(Shadows.shadowOf(web).getLastLoadedUrl());
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals("file:///android_asset/privacy_policy.html", Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
