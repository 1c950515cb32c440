package com.torrirex.encchat;

import app.task.ImsTestSupport;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.account.RegisterStep1Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.ViewFinder.UserSession;
import app.task.AppContext;


@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Before
    public void setUp() throws Exception {
        Start.newProcess();
        Start.prepareDevice(ImsTestSupport.server().address());
    }

    @Test
    public void startsLoggedOutOnTheAccountScreen() throws Exception {
        // The device's server is set up (address and key, as the account screen's config page
        // leaves it): the start's login checks then answer without the network, within their 3 s.
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        assertTrue(UserSession.current().getServerKeyConfig(RuntimeEnvironment.getApplication(), true).blockingFirst().isSuccess());
        Start.newProcess();
        Activity main = Start.launch();
        assertTrue(main instanceof EchatMainActivity);
        Start.tap(main, main.getString(R.string.agree));
        // The account screen opens on its phone page.
        boolean onPhonePage = Start.waitUntil(() -> Start.front() instanceof AccountActivity
                && Start.visiblePage(Start.front()) instanceof RegisterStep1Fragment);
        assertTrue(Start.screen(Start.front()), onPhonePage);
    }
}
