package com.torrirex.encchat.ui.ims.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.RealmExecutor;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.torrirex.encchat.ui.common.ConfirmButtomPopupView;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.RtcNotifService;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.popupmenu.imsconversation.ImsChatPopupMenu;
import com.torrirex.ims.core.ClientCoreSdk;
import com.torrirex.ims.core.LocalSocketProvider;
import com.torrirex.ims.imsprotocol.business.PMessageTransRequest;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.realm.Realm;

import org.bson.types.ObjectId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.chat2.ChatMessage;
import app.ims.request.ImsService;
import app.imchat.ImConversationFragment;
import app.task.AppContext;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;
import textutil.FileUtil;
import ui.style.TextConfig;

/**
 * The chat screen of a conversation: text typed and sent arrives encrypted at the other side, the
 * answer shows; a text is deleted from its menu, a failed one resent from its row, the selected ones
 * in multi-select; an emoji from the panel is sent; unsent text stays as a draft; the panel's call
 * entry calls the friend.
 */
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

    /** Types text and taps send, as the user does. */
    static void send(ImsChatActivity chat, String text) throws Exception {
        chat.binding.searchInput.setText(text);
        ChatsTestSupport.await(() -> chat.binding.moreIcon.getVisibility() == View.VISIBLE);
        chat.binding.moreIcon.performClick();
    }

    /** Lays the chat's window out at a phone's size, popups included. */
    static View layOut(ImsChatActivity chat) {
        View root = chat.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The view of the message row at position. */
    static View row(ImsChatActivity chat, int position) {
        layOut(chat);
        return chat.binding.messageList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text the peer receives next, decrypted. */
    static String received(ImsTestSupport.Peer peer) throws Exception {
        PMessageTransRequest got = peer.received.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        byte[] key = ChatsTestSupport.peerKey(peer, got.getSessionId());
        return new String(peer.crypto.decryptSm4Base64(key, got.getTxtmsg()), StandardCharsets.UTF_8);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Long-presses the text row at position and taps the entry label of the menu it opens. */
    static void choose(ImsChatActivity chat, int position, int label) throws Exception {
        row(chat, position).findViewById(R.id.content_layout).performLongClick();
        View window = chat.getWindow().getDecorView();
        ChatsTestSupport.await(() -> find(window, ImsChatPopupMenu.class) != null);
        RecyclerView entries = find(layOut(chat), ImsChatPopupMenu.class).findViewById(R.id.menulist);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (chat.getString(label).contentEquals(((TextView) entries.getChildAt(i).findViewById(R.id.menu_label)).getText())) {
                entries.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void aLongPressedTextIsDeletedFromItsMenu() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        ImsChatActivity chat = open(ChatsTestSupport.conversationWith(session, me, false, peer.phone));
        send(chat, "said too soon");
        ChatsTestSupport.await(() -> shownTexts(chat).contains("said too soon"));
        String id = ((ChatMessage) chat.presenter.messageAdapter.getItem(shownTexts(chat).indexOf("said too soon"))).content;

        choose(chat, shownTexts(chat).indexOf("said too soon"), R.string.delete);
        ChatsTestSupport.await(() -> !shownTexts(chat).contains("said too soon"));
        assertEquals(1, (int) RealmExecutor.getInstance().execute(realm -> {
            return ((Realm) realm).where(ImsMessage.class).equalTo("_id", new ObjectId(id)).findFirst().getDelFlag();
        }, false));
        peer.client.release();
    }

    @Test
    public void multiSelectShowsTheRowsCheckBoxesAndDeletesTheSelected() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        ImsChatActivity chat = open(ChatsTestSupport.conversationWith(session, me, false, peer.phone));
        send(chat, "keep this");
        ChatsTestSupport.await(() -> shownTexts(chat).contains("keep this"));
        send(chat, "drop this");
        ChatsTestSupport.await(() -> shownTexts(chat).contains("drop this"));

        choose(chat, shownTexts(chat).indexOf("keep this"), R.string.multi_select);
        ChatsTestSupport.await(() -> row(chat, 0).findViewById(R.id.msg_check).getVisibility() == View.VISIBLE
                && row(chat, 1).findViewById(R.id.msg_check).getVisibility() == View.VISIBLE);
        row(chat, shownTexts(chat).indexOf("drop this")).performClick();
        ChatsTestSupport.await(() -> ((CheckBox) row(chat, shownTexts(chat).indexOf("drop this")).findViewById(R.id.msg_check)).isChecked()
                && chat.binding.submitButton.isEnabled());
        chat.binding.submitButton.performClick();
        ChatsTestSupport.await(() -> find(chat.getWindow().getDecorView(), ConfirmButtomPopupView.class) != null);
        find(chat.getWindow().getDecorView(), ConfirmButtomPopupView.class).confirmView.performClick();
        ChatsTestSupport.await(() -> !shownTexts(chat).contains("drop this")
                && row(chat, 0).findViewById(R.id.msg_check).getVisibility() == View.GONE);
        assertEquals(java.util.Collections.singletonList("keep this"), shownTexts(chat));
        peer.client.release();
    }

    @Test
    public void aFailedTextIsResentFromItsRow() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        ImsChatActivity chat = open(ChatsTestSupport.conversationWith(session, me, false, peer.phone));
        // The app's link takes the text but the server never gets it, so no answer comes.
        AtomicBoolean lost = new AtomicBoolean(true);
        Field provider = ClientCoreSdk.class.getDeclaredField("socketProvider");
        provider.setAccessible(true);
        ClientCoreSdk sdk = ((ImsService) AppContext.getInstance().getImsProvider()).connection.clientCoreSdk;
        ((LocalSocketProvider) provider.get(sdk)).getLocalSocket().pipeline().addLast(new ChannelOutboundHandlerAdapter() {
            @Override
            public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
                if (lost.get() && ((ByteBuf) msg).toString(StandardCharsets.UTF_8).contains("\"type\":8204")) {
                    ((ByteBuf) msg).release();
                    promise.setSuccess();
                } else {
                    ctx.write(msg, promise);
                }
            }
        });
        send(chat, "second try");
        ChatsTestSupport.await(() -> shownTexts(chat).contains("second try")
                && ((ChatMessage) chat.presenter.messageAdapter.getItem(shownTexts(chat).indexOf("second try"))).status == 3);
        lost.set(false);

        row(chat, shownTexts(chat).indexOf("second try")).performClick();
        ChatsTestSupport.await(() -> chat.dialogPopView != null && chat.dialogPopView.isShow());
        BasePopupView asked = chat.dialogPopView;
        ((ConfirmPopupView) asked).tv_confirm.performClick();
        assertEquals("second try", received(peer));
        // The row itself goes to sent: one row; the question closed and no error popup.
        ChatsTestSupport.await(() -> ((ChatMessage) chat.presenter.messageAdapter.getItem(shownTexts(chat).indexOf("second try"))).status == 0);
        assertEquals(1, java.util.Collections.frequency(shownTexts(chat), "second try"));
        assertSame(asked, chat.dialogPopView);
        assertFalse(asked.isShow());
        peer.client.release();
    }

    @Test
    public void anEmojiFromThePanelReachesTheFriend() throws Exception {
        // An emoji package as the login's follow-up work leaves it unpacked.
        File smile = new File(FileUtil.getEmojiPath(RuntimeEnvironment.getApplication(), "faces", 2), "smile/Color");
        smile.mkdirs();
        Files.write(new File(smile, "smile.svg").toPath(), "<svg xmlns='http://www.w3.org/2000/svg' width='8' height='8'><circle cx='4' cy='4' r='4'/></svg>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(smile.getParentFile().getParentFile(), "metadata.json").toPath(),
                "{\"emotions\":[{\"unicode\":\"1F600\",\"tts\":\"smile\",\"mappedPath\":\"smile\"}]}".getBytes(StandardCharsets.UTF_8));
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        ImsChatActivity chat = open(ChatsTestSupport.conversationWith(session, me, false, peer.phone));

        chat.binding.searchIcon.performClick();
        layOut(chat);
        chat.binding.memberList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("\\U1F600;", chat.binding.searchInput.getText().toString());
        ChatsTestSupport.await(() -> chat.binding.moreIcon.getVisibility() == View.VISIBLE);
        chat.binding.moreIcon.performClick();
        assertEquals("\\U1F600;", received(peer));
        peer.client.release();
    }

    @Test
    public void textLeftUnsentStaysAsADraft() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);
        // The Messages tab, behind the chat.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ImConversationFragment list = new ImConversationFragment(null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ActivityController<ImsChatActivity> first = Robolectric.buildActivity(ImsChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImsChatActivity.class).putExtra("tid", conversation)).setup();
        first.get().binding.searchInput.setText("half a thought");
        first.pause().stop().destroy();

        // It lists the conversation, which has no message but the draft.
        ChatsTestSupport.await(() -> {
            for (TextConfig listed : list.controller.model.toggle.getItems()) {
                if (conversation.equals(listed.primaryText)) {
                    return true;
                }
            }
            return false;
        });
        host.destroy();

        assertEquals("half a thought", open(conversation).binding.searchInput.getText().toString());
        peer.client.release();
    }

    @Test
    public void theVideoCallEntryCallsTheFriend() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        ImsChatActivity chat = open(ChatsTestSupport.conversationWith(session, me, false, peer.phone));
        ChatsTestSupport.await(() -> peer.phone.equals(chat.presenter.model.footer));

        ImsChatFilesJobsTest.attach(chat, 0, R.string.videochat);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RtcNotifService.class.getName(), call.getComponent().getClassName());
        assertEquals(me, call.getStringExtra("dialer"));
        assertEquals(peer.phone, call.getStringExtra("dialee"));
        assertEquals(1, call.getIntExtra("calltype", -1));
        peer.client.release();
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
