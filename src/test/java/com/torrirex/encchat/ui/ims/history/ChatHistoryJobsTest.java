package com.torrirex.encchat.ui.ims.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.ims.imgreview.ImageReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.chat.history.ChatLogHistoryImagesModel;
import app.chat.history2.ChatHistoryAdapter;
import app.chat.ui.ChatMessageAdapter;
import app.chat2.ChatMessage;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;

/**
 * The history of one conversation: searching its messages for a word, and its images grouped by
 * month, each opening the image viewer.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ChatHistoryJobsTest {

    @Test
    public void searchShowsOnlyTheMessagesWithTheWord() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);
        session.getToken(conversation, "lunch at noon").blockingLast();
        session.getToken(conversation, "see you there").blockingLast();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatHistoryActivity.class)
                .putExtra("tid", conversation).putExtra("searchType", 0);
        ChatHistoryActivity activity = Robolectric.buildActivity(ChatHistoryActivity.class, intent).setup().get();
        activity.binding.inputField.setText("noon");

        ChatMessageAdapter rows = activity.binding.getViewModel().viewModel;
        ChatsTestSupport.await(() -> rows.getItems().size() == 1);
        assertEquals("lunch at noon", ((ChatMessage) rows.getItem(0)).tts);
        peer.client.release();
    }

    @Test
    public void imagesAreGroupedUnderTheirMonthAndOpenTheViewer() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);
        List<String> images = ChatsTestSupport.sendImages(session, conversation, 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatHistoryImagesActivity.class)
                .putExtra("tid", conversation);
        ChatHistoryImagesActivity activity = Robolectric.buildActivity(ChatHistoryImagesActivity.class, intent).setup().get();
        ChatHistoryAdapter grid = activity.binding.getListModel().imageItem;
        ChatsTestSupport.await(() -> grid.getItems().size() == 3);

        // one header for the month, then the images, newest first
        assertTrue(grid.getItem(0).isHeaderSection);
        ChatLogHistoryImagesModel newest = grid.getItem(1);
        assertFalse(newest.isHeaderSection);
        assertEquals(images.get(1), newest.tid);

        RecyclerView list = activity.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemimage).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageReviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(images.get(1), viewer.getStringExtra("tid"));
        peer.client.release();
    }
}
