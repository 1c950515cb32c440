package com.torrirex.encchat;

import app.task.ImsTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.common.FragmentListAdapter;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.imsprotocol.business.PMessageTransRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import account.ui.DownloadKeyFragment;
import app.crypto.sm.SecKeyStore;
import app.imchat.ImConversationFragment;
import app.mine.MineFragment;
import app.session.ViewFinder.UserSession;
import app.task.AppContext;
import app.task.ChatDataManager;
import app.sms.ui.SmsConversationFragment;
import app.ui.contacts.ContactsFragment;

/**
 * The start jobs that need a logged-in user: auto-login on the next start, the main screen's tabs, the
 * messages that came while the app was closed.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggedInStartJobsTest {
    @Before
    public void setUp() throws Exception {
        Start.newProcess();
        Start.prepareDevice(ImsTestSupport.server().address());
    }

    @Test
    public void logsInOnItsOwnOnTheNextStart() throws Exception {
        String phone = "13600000101";
        Start.userWithKey(phone);
        Start.newProcess();
        Activity main = Start.launch();
        assertTrue(Start.waitUntil(() -> UserSession.getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.LOGINED));
        assertEquals(phone, UserSession.getAccountId());
        assertTrue(Start.front() == main);
    }

    @Test
    public void mainScreenShowsItsFourTabs() throws Exception {
        Start.userWithKey("13600000102");
        Start.newProcess();
        EchatMainActivity main = (EchatMainActivity) Start.launch();
        assertTrue(Start.waitUntil(() -> UserSession.getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.LOGINED));
        List<Fragment> pages = ((FragmentListAdapter) main.binding.pager.getAdapter()).fragments;
        assertEquals(Arrays.asList(ImConversationFragment.class, SmsConversationFragment.class, ContactsFragment.class,
                MineFragment.class), pages.stream().map(Object::getClass).collect(Collectors.toList()));
        int[] tabs = {R.id.message_layout, R.id.sms_layout, R.id.contacts_layout, R.id.mine_layout};
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            Start.settle();
            assertEquals(i, EchatMainActivity.currentTab);
            assertEquals(i, main.binding.pager.getCurrentItem());
        }
    }

    @Test
    public void messagesSentWhileClosedShowOnTheNextStart() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);
        session.getToken(conversation, "hi").blockingLast();
        PMessageTransRequest got = peer.received.poll(5, TimeUnit.SECONDS);
        byte[] key = ChatsTestSupport.peerKey(peer, got.getSessionId());
        Start.newProcess();
        Thread.sleep(500);
        ChatsTestSupport.peerSays(peer, got.getSessionId(), key, "while closed 1");
        ChatsTestSupport.peerSays(peer, got.getSessionId(), key, "while closed 2");

        // agreed to at the first start, as the account screens leave it (Start.userWithKey)
        AppContext.getInstance().getCryptoApi().putBoolean("ck_user_agreement", true);
        EchatMainActivity main = (EchatMainActivity) Start.launch();
        ImConversationFragment list = (ImConversationFragment) ((FragmentListAdapter) main.binding.pager.getAdapter()).fragments.get(0);
        boolean shown = Start.waitUntil(() -> Start.screen(main).contains("while closed 2") && list.controller.model.toggle.getItems()
                .stream().anyMatch(row -> conversation.equals(row.primaryText) && row.position == 2));
        peer.client.release();
        assertTrue(Start.screen(main), shown);
    }

    @Test
    public void anAutoLoginWhoseKeptSecretNoLongerOpensLeadsToTheKeyDownload() throws Exception {
        String phone = "13600000103";
        EchatMainActivity main = (EchatMainActivity) Start.launchWithKey(phone);
        assertTrue(Start.waitUntil(() -> UserSession.getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.LOGINED));
        // the device key the kept login secret was sealed with has been replaced
        new SecKeyStore(phone).encrypt(new byte[1]);
        Activity loginScreen = Start.front();
        main.networkProcessor.handleAutoLogin(main, null);
        boolean opened = Start.waitUntil(() -> Start.front() != loginScreen && Start.front() instanceof AccountActivity
                && Start.visiblePage(Start.front()) instanceof DownloadKeyFragment);
        assertTrue(Start.screen(main), opened);
    }
}
