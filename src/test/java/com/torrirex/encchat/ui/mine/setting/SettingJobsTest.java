package com.torrirex.encchat.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.account.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.crypto.sm.CryptoManager;
import app.task.AppContext;
import app.task.ImsTestSupport;

/** The general settings' switches and the protocol and policy pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /** Lays the list out so that its rows exist; the row at position. */
    static View row(RecyclerView list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void generalSwitchesArePersisted() throws Exception {
        ImsTestSupport.session();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        CryptoManager store = AppContext.getInstance().getCryptoApi();
        boolean unreadTop = store.getBoolean("ck_unread_top");
        boolean notifications = store.getBoolean("ck_enable_notification");
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        row(activity.binding.recyclerView, 0).performClick();
        row(activity.binding.recyclerView, 1).performClick();
        assertEquals(!unreadTop, store.getBoolean("ck_unread_top"));
        assertEquals(!notifications, store.getBoolean("ck_enable_notification"));

        GeneralSettingActivity again = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        assertEquals(!unreadTop, ((SwitchCompat) row(again.binding.recyclerView, 0).findViewById(R.id.switchbtn)).isChecked());
        assertEquals(!notifications, ((SwitchCompat) row(again.binding.recyclerView, 1).findViewById(R.id.switchbtn)).isChecked());
    }

    @Test
    public void protocolAndPolicyRowsOpenTheirPages() throws Exception {
        ImsTestSupport.session();
        SettingsProtocolPolicyActivity activity = Robolectric.buildActivity(SettingsProtocolPolicyActivity.class).setup().get();
        row(activity.binding.list, 0).performClick();
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        row(activity.binding.list, 1).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(1, protocol.getIntExtra("type", 0));
        assertEquals(2, policy.getIntExtra("type", 0));
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        assertEquals(page.getString(R.string.privacy_policy), ((android.widget.TextView) page.findViewById(R.id.titlelabel)).getText().toString());
    }
}
