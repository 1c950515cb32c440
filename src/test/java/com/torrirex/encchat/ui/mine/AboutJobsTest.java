package com.torrirex.encchat.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.fastjson2.JSONObject;
import com.torrirex.encchat.foreground.DownloadService;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import app.ChatApplication;
import app.crypto.sm.CryptoManager;
import app.task.AppContext;
import app.task.ImsTestSupport;

/** About: the version, the update check against the server's builds, and the download of the newer one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class AboutJobsTest {

    @Test
    public void aNewerReleaseIsFoundAndDownloaded() throws Exception {
        String me = ImsTestSupport.newPhone();
        ImsTestSupport.loggedInSession(me).registerSip(me, null, true).blockingFirst();
        byte[] apk = "apk of 9.9".getBytes();
        ImsTestSupport.server().publishApp("release", new JSONObject().fluentPut("versionCode", 9999)
                .fluentPut("versionName", "9.9").fluentPut("updateInfo", "fixes").fluentPut("downloadUrl", "app-9.9.apk")
                .fluentPut("forceUpdate", "0"), apk);
        ((CryptoManager) AppContext.getInstance().getCryptoApi()).putBoolean("ck_user_agreement", true);
        // the main screen downloads the builds the about screen asks for
        Robolectric.buildActivity(EchatMainActivity.class).create();

        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        ChatsTestSupport.await(() -> about.getString(com.torrirex.encchat.fisecencchatjava.R.string.found_new_version, "9.9")
                .equals(about.dialogState.footer));
        assertEquals("app-9.9.apk", about.dialogState.tip);

        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        about.binding.actionButton.performClick();
        File downloaded = new File(service.getExternalFilesDir("download"), "update.apk");
        ChatsTestSupport.await(() -> Integer.valueOf(100).equals(about.dialogState.badge));
        // the install screen opens once the download has ended, which may come after progress 100
        Intent[] install = new Intent[1];
        ChatsTestSupport.await(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                install[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next : install[0];
            }
            return install[0] != null;
        });
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }
}
