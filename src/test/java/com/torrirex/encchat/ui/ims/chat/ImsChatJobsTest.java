package com.torrirex.encchat.ui.ims.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.ims.imsprotocol.business.PMessageTransRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat2.ChatMessage;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;

/** The chat screen of a conversation: text typed and sent arrives encrypted at the other side, the answer shows. */
@RunWith(RobolectricTestRunner.class)
public class ImsChatJobsTest {

    static ImsChatActivity open(String conversation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImsChatActivity.class).putExtra("tid", conversation);
        return Robolectric.buildActivity(ImsChatActivity.class, intent).setup().get();
    }

    static List<String> shownTexts(ImsChatActivity chat) {
        List<String> texts = new ArrayList<>();
        for (Object item : chat.presenter.messageAdapter.getItems()) {
            texts.add(((ChatMessage) item).tts);
        }
        return texts;
    }

    @Test
    public void typedTextArrivesDecryptedAndTheAnswerShows() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        ImsChatActivity chat = open(ChatsTestSupport.conversationWith(session, me, false, peer.phone));

        chat.binding.searchInput.setText("hello peer");
        ChatsTestSupport.await(() -> chat.binding.moreIcon.getVisibility() == View.VISIBLE);
        chat.binding.moreIcon.performClick();
        PMessageTransRequest got = peer.received.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        byte[] key = ChatsTestSupport.peerKey(peer, got.getSessionId());
        assertEquals("hello peer", new String(peer.crypto.decryptSm4Base64(key, got.getTxtmsg()), StandardCharsets.UTF_8));

        ChatsTestSupport.peerSays(peer, got.getSessionId(), key, "hello app");
        ChatsTestSupport.await(() -> shownTexts(chat).contains("hello app"));
        peer.client.release();
    }

    @Test
    public void anEmptyMessageHasNoSendButton() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        ImsChatActivity chat = open(ChatsTestSupport.conversationWith(session, me, false, peer.phone));

        chat.binding.searchInput.setText("x");
        ChatsTestSupport.await(() -> chat.binding.moreIcon.getVisibility() == View.VISIBLE);
        chat.binding.searchInput.setText("");
        ChatsTestSupport.await(() -> chat.binding.moreIcon.getVisibility() == View.GONE);
        peer.client.release();
    }
}
