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


@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Before
    public void setUp() throws Exception {
        Start.newProcess();
        Start.prepareDevice(ImsTestSupport.server().address());
    }

    @Test
    public void startsLoggedOutOnTheAccountScreen() {
        Activity main = Start.launch();
        assertTrue(main instanceof EchatMainActivity);
        Start.tap(main, main.getString(R.string.agree));
        assertTrue(Start.screen(main), Start.waitUntil(() -> Start.front() instanceof AccountActivity));
        Activity front = Start.front();
        assertTrue(Start.page(front) instanceof RegisterStep1Fragment);
    }
}
