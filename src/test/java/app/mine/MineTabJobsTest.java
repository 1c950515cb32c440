package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrirex.encchat.Start;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean.AccountStateEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.ViewFinder.UserSession;
import app.task.ImsTestSupport;

/** The mine tab: the user's profile, and logging out back to the account screen and its login page. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {
    @Before
    public void setUp() throws Exception {
        Start.newProcess();
        Start.prepareDevice(ImsTestSupport.server().address());
    }

    @Test
    public void mineTabShowsTheProfileAndLogsOut() throws Exception {
        String me = ImsTestSupport.newPhone();
        EchatMainActivity main = (EchatMainActivity) Start.launchWithKey(me);
        assertTrue(Start.waitUntil(() -> UserSession.getAccountStateBean().getAccountState() == AccountStateEnum.LOGINED));
        main.findViewById(R.id.mine_layout).performClick();
        // logged in: the name, company and department, no log-in prompt
        String loginPrompt = main.getString(R.string.need_login_first);
        boolean profile = Start.waitUntil(() -> Start.screen(main).contains("User " + me + "\n")
                && Start.screen(main).contains("Sales") && !Start.screen(main).contains(loginPrompt));
        assertTrue(Start.screen(main), profile);

        // the last row logs out, once confirmed: the account screen's login, the tab's log-in prompt
        AccountActivity account = Start.logOut(main);
        assertEquals(AccountStateEnum.EMPTY, UserSession.getAccountStateBean().getAccountState());
        assertTrue(Start.screen(main), Start.waitUntil(() -> Start.screen(main).contains(loginPrompt)));

        // the own phone again: its key is on the device, so the login page, not the key download
        Start.type(Start.page(account).getView(), R.id.input_phone_txt, me);
        Start.page(account).getView().findViewById(R.id.next_btn).performClick();
        assertTrue(Start.screen(account), Start.waitUntil(() -> account.getSupportFragmentManager().findFragmentByTag("loginView") != null));
    }
}
