package app.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ChatApplication;
import app.task.ImsTestSupport;

/** The mine tab: the user's profile, and logging out back to the account screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class MineTabJobsTest {

    /** A user logged in as the app does it: the login ends with the SIP registration. */
    static void logIn(String phone) throws Exception {
        ImsTestSupport.loggedInSession(phone).registerSip(phone, null, true).blockingFirst();
    }

    /** The mine tab on its own host (the main screen's other tabs are other parts' screens). */
    static MineFragment mineTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    /** Lays the window of view out so that list rows exist. */
    static void layOut(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void mineTabShowsTheProfileAndLogsOut() throws Exception {
        String me = ImsTestSupport.newPhone();
        logIn(me);
        // the main screen routes the account state (created only: its other tabs stay out)
        EchatMainActivity main = Robolectric.buildActivity(EchatMainActivity.class).create().get();
        MineFragment mine = mineTab();
        ChatsTestSupport.await(() -> mine.presenter.model.contacts != null);
        assertEquals("user " + me, mine.binding.nameLabel.getText().toString());

        // the last row logs out, once confirmed
        layOut(mine.binding.recyclerView);
        mine.binding.recyclerView.findViewHolderForAdapterPosition(mine.presenter.model.contacts.size() - 1).itemView.performClick();
        ((ConfirmPopupView) mine.dialogPopView).confirmListener.onConfirm();
        ChatsTestSupport.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && AccountActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
