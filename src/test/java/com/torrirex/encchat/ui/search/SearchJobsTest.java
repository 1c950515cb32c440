package com.torrirex.encchat.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model4.ContactSearchItem;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;
import search.ui.SearchAdapter;

/**
 * The global search over the conversations: a word finds the messages that hold it, each row
 * under its conversation, and a row opens that chat at the message.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Test
    public void aWordFindsItsMessagesAndOpensTheirChat() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);
        session.getToken(conversation, "the budget for march").blockingLast();
        session.getToken(conversation, "hello").blockingLast();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", 1);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        activity.binding.searchInput.setText("budget");

        SearchAdapter results = activity.binding.mViewModel.item;
        ChatsTestSupport.await(() -> results.getItems().size() == 1);
        ContactSearchItem row = (ContactSearchItem) results.getItem(0);
        assertEquals(conversation, row.subtitle);
        assertEquals("the budget for march", row.phoneText.toString());

        RecyclerView list = activity.binding.resultList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImsChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(conversation, chat.getStringExtra("tid"));
        assertEquals(row.name, chat.getStringExtra("chatTid"));
        assertEquals("budget", chat.getStringExtra("searchFilter"));
        peer.client.release();
    }

    @Test
    public void aFriendsNameFindsTheConversationWithThem() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);
        session.getToken(conversation, "hello").blockingLast();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", 1);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // part of the friend's name, "peer <phone>"
        activity.binding.searchInput.setText(peer.phone.substring(2));
        SearchAdapter results = activity.binding.mViewModel.item;
        ChatsTestSupport.await(() -> results.getItems().size() == 1);
        assertEquals(conversation, ((ContactSearchItem) results.getItem(0)).subtitle);
        peer.client.release();
    }
}
