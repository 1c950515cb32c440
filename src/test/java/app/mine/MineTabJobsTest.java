package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.Start;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.common.FragmentListAdapter;
import com.torrirex.ims.fisecapi.bean.AccountStateBean.AccountStateEnum;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.ViewFinder.UserSession;
import app.ui.contacts.ContactsFragment;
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

        // the last row logs out, once confirmed: the account screen's login, the tab's log-in prompt;
        // the contacts tab empties its letter index on the main thread, as views are only changed there
        List<Thread> indexChanges = new CopyOnWriteArrayList<>();
        ContactsFragment contacts = (ContactsFragment) ((FragmentListAdapter) main.binding.pager.getAdapter()).fragments.get(2);
        contacts.presenter.model.charAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                indexChanges.add(Thread.currentThread());
            }
        });
        AccountActivity account = Start.logOut(main);
        assertEquals(AccountStateEnum.EMPTY, UserSession.getAccountStateBean().getAccountState());
        assertTrue(Start.screen(main), Start.waitUntil(() -> Start.screen(main).contains(loginPrompt)));
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), new HashSet<>(indexChanges));

        // the own phone again: its key is on the device, so the login page, not the key download
        Start.type(Start.page(account).getView(), R.id.input_phone_txt, me);
        Start.page(account).getView().findViewById(R.id.next_btn).performClick();
        assertTrue(Start.screen(account), Start.waitUntil(() -> account.getSupportFragmentManager().findFragmentByTag("loginView") != null));
    }
}
