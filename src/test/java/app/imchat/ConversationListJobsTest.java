package app.imchat;

import androidx.appcompat.app.AppCompatActivity;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.manager.p_2;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.encchat.ui.common.ConfirmButtomPopupView;
import com.torrirex.encchat.event.ImsConversationEvent;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.ims.imsprotocol.business.PMessageTransRequest;

import org.bson.types.ObjectId;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.task.ChatDataManager;
import app.task.ImsTestSupport;
import io.realm.Realm;
import ui.style.TextConfig;

/**
 * The IM tab: a conversation with new messages from the peer shows with its unread count; the
 * row's menu removes it (stored as deleted) once confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListJobsTest {

    private static TextConfig row(ImConversationFragment list, String conversation) {
        for (TextConfig row : list.controller.model.toggle.getItems()) {
            if (conversation.equals(row.primaryText)) {
                return row;
            }
        }
        return null;
    }

    private static ConfirmButtomPopupView confirmPopup(View view) {
        if (view instanceof ConfirmButtomPopupView) {
            return (ConfirmButtomPopupView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ConfirmButtomPopupView found = confirmPopup(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean removed(String conversation) {
        return p_2.a().h(realm -> {
            return ((Realm) realm).where(ImsConversation.class).equalTo("_id", new ObjectId(conversation)).findFirst().getDelFlag() == 1;
        }, false);
    }

    @Test
    public void aNewMessageShowsWithItsUnreadCountThenTheRowIsRemoved() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);
        session.getToken(conversation, "hi").blockingLast();
        PMessageTransRequest got = peer.received.poll(5, TimeUnit.SECONDS);
        byte[] key = ChatsTestSupport.peerKey(peer, got.getSessionId());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImConversationFragment list = new ImConversationFragment(null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ChatsTestSupport.peerSays(peer, got.getSessionId(), key, "news 1");
        ChatsTestSupport.peerSays(peer, got.getSessionId(), key, "news 2");
        ChatsTestSupport.await(() -> row(list, conversation) != null && row(list, conversation).position == 2);

        // the row menu's remove entry posts this event
        EventBus.getDefault().post(new ImsConversationEvent().setAction(ImsConversationEvent.ACTION_REMOVE_CONVERSATION).setTid(conversation));
        ChatsTestSupport.await(() -> confirmPopup(host.getWindow().getDecorView()) != null);
        confirmPopup(host.getWindow().getDecorView()).confirmView.performClick();
        ChatsTestSupport.await(() -> removed(conversation));
        peer.client.release();
    }
}
