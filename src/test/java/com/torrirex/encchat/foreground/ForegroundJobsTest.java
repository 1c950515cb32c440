package com.torrirex.encchat.foreground;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.mine.setting.GeneralSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ChatApplication;
import app.task.ImsTestSupport;

/** Switching notifications on starts the keep-alive service, which shows its notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class ForegroundJobsTest {

    @Test
    public void theKeepAliveServiceShowsItsNotification() throws Exception {
        ImsTestSupport.session();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        GeneralSettingActivity settings = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        RecyclerView list = settings.binding.recyclerView;
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the notification switch
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), start.getComponent().getClassName());
        MyForegroundService service = Robolectric.buildService(MyForegroundService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("密微正在运行中", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(EchatMainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
