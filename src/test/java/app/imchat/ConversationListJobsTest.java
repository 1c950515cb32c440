package app.imchat;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ConfirmButtomPopupView;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.popupmenu.imsconversation.ImsConversationPopupMenu;
import com.torrirex.ims.imsprotocol.business.PMessageTransRequest;

import org.bson.types.ObjectId;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.task.ChatDataManager;
import app.task.ImsTestSupport;
import io.realm.Realm;
import ui.style.TextConfig;

/**
 * The IM tab: a conversation with new messages from the peer shows with its unread count until
 * the row's long-press menu marks it seen; the menu also pins it to the top of the list (stored
 * pinned) and removes it (stored as deleted, gone from the list) once confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListJobsTest {
    private final List<ImsTestSupport.Peer> peers = new ArrayList<>();
    private ActivityController<AppCompatActivity> host;

    @After
    public void tearDown() {
        // the tab leaves the event bus with its view
        host.destroy();
        for (ImsTestSupport.Peer peer : peers) {
            peer.client.release();
        }
    }

    private ImConversationFragment showList() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ImConversationFragment list = new ImConversationFragment(null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list;
    }

    /** A conversation of the app's user with a new peer, holding the user's first message. */
    private String conversation(ChatDataManager session, String me) throws Exception {
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        peers.add(peer);
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);
        session.getToken(conversation, "hi").blockingLast();
        return conversation;
    }

    private static List<TextConfig> rows(ImConversationFragment list) {
        return list.controller.model.toggle.getItems();
    }

    private static TextConfig row(ImConversationFragment list, String conversation) {
        for (TextConfig row : rows(list)) {
            if (conversation.equals(row.primaryText)) {
                return row;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Long-presses the conversation's row and picks the entry of its menu with this label. */
    private void menu(ImConversationFragment list, String conversation, int label) throws Exception {
        RecyclerView shown = list.binding.messageList;
        int at = rows(list).indexOf(row(list, conversation));
        ChatsTestSupport.await(() -> shown.findViewHolderForAdapterPosition(at) != null);
        shown.findViewHolderForAdapterPosition(at).itemView.performLongClick();
        View window = host.get().getWindow().getDecorView();
        ChatsTestSupport.await(() -> find(window, ImsConversationPopupMenu.class) != null);
        RecyclerView entries = find(window, ImsConversationPopupMenu.class).findViewById(R.id.menulist);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (list.getString(label).contentEquals(((TextView) entries.getChildAt(i).findViewById(R.id.menu_label)).getText())) {
                entries.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + list.getString(label));
    }

    private static ImsConversation stored(String conversation) {
        return RealmExecutor.getInstance().execute(realm -> {
            return ((Realm) realm).copyFromRealm(((Realm) realm).where(ImsConversation.class)
                    .equalTo("_id", new ObjectId(conversation)).findFirst());
        }, false);
    }

    @Test
    public void aNewMessageShowsWithItsUnreadCountUntilMarkedSeen() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        peers.add(peer);
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);
        session.getToken(conversation, "hi").blockingLast();
        PMessageTransRequest got = peer.received.poll(5, TimeUnit.SECONDS);
        byte[] key = ChatsTestSupport.peerKey(peer, got.getSessionId());

        ImConversationFragment list = showList();
        ChatsTestSupport.peerSays(peer, got.getSessionId(), key, "news 1");
        ChatsTestSupport.peerSays(peer, got.getSessionId(), key, "news 2");
        ChatsTestSupport.await(() -> row(list, conversation) != null && row(list, conversation).position == 2);

        menu(list, conversation, R.string.markseen);
        ChatsTestSupport.await(() -> row(list, conversation).position == 0);
        assertEquals(0, stored(conversation).getUnread());
    }

    @Test
    public void aPinnedConversationMovesToTheTopAndStaysPinned() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImConversationFragment list = showList();
        String older = conversation(session, me);
        Thread.sleep(20);
        String newer = conversation(session, me);
        ChatsTestSupport.await(() -> rows(list).size() == 2 && newer.equals(rows(list).get(0).primaryText));

        menu(list, older, R.string.pin_top_conversation);
        ChatsTestSupport.await(() -> older.equals(rows(list).get(0).primaryText) && rows(list).get(0).enabled);
        assertEquals(1, stored(older).getPinned());
        assertEquals(0, stored(newer).getPinned());
    }

    @Test
    public void aRemovedConversationLeavesTheListOnceConfirmed() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImConversationFragment list = showList();
        String conversation = conversation(session, me);
        ChatsTestSupport.await(() -> row(list, conversation) != null);

        menu(list, conversation, R.string.remove_conversation);
        View window = host.get().getWindow().getDecorView();
        ChatsTestSupport.await(() -> find(window, ConfirmButtomPopupView.class) != null);
        find(window, ConfirmButtomPopupView.class).confirmView.performClick();
        ChatsTestSupport.await(() -> row(list, conversation) == null);
        assertEquals(1, stored(conversation).getDelFlag());
    }
}
