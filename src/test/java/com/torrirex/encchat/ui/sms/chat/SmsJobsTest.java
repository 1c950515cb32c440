package com.torrirex.encchat.ui.sms.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Telephony;

import androidx.appcompat.app.AppCompatActivity;
import android.telephony.SmsManager;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import app.ChatApplication;
import app.chat.ActionModel;
import app.contact.sync.PhoneContacts;
import app.contact.sync.PhoneSms;
import app.contact.model.ChatMessageItem;
import app.session.ViewFinder;
import app.session.model.ConversationItem;
import app.sms.ui.SmsConversationFragment;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;
import app.ui.contacts.ContactsJobsTest;
import io.realm.Realm;

/** The SMS part's jobs, through the SMS screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class SmsJobsTest {

    /** The key of the contact behind the app's friendship with phone. */
    private static String contactOf(String phone) {
        return RealmExecutor.getInstance().execute((Function<Realm, String>) realm -> realm.where(MineFriendShip.class)
                .equalTo("linkedMan.number.address", phone).findFirst().getLinkedMan().getPrimaryKey(), false);
    }

    /** A new SMS chat with the friend picked from the contact picker. */
    private static SmsChatActivity chatWith(String phone) throws Exception {
        PhoneContacts.install();
        SmsChatActivity chat = Robolectric.buildActivity(SmsChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SmsChatActivity.class)).setup().get();
        chat.binding.startImage.performClick();
        Intent picker = shadowOf(chat).getNextStartedActivity();
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("tid", contactOf(phone)));
        ChatsTestSupport.await(() -> phone.equals(chat.chatPresenter.model.description));
        return chat;
    }

    /** The app logged in, with the peer that is its friend. */
    private static ImsTestSupport.Peer friend() throws Exception {
        ChatDataManager session = ContactsJobsTest.loggedIn();
        ImsTestSupport.Peer peer = ContactsJobsTest.peer();
        ChatsTestSupport.befriend(session, peer);
        return peer;
    }

    /** Types text into the thread and taps send; what went to the SMS manager. */
    private static ShadowSmsManager.TextSmsParams send(SmsChatActivity chat, String text) throws Exception {
        chat.binding.inputEdit.setText(text);
        chat.binding.middleImage.performClick();
        ChatsTestSupport.await(() -> smsManager().getLastSentTextMessageParams() != null);
        return smsManager().getLastSentTextMessageParams();
    }

    private static ShadowSmsManager smsManager() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(SmsManager.class));
    }

    @Test
    public void anSmsGoesOutEncryptedAndTheThreadShowsItsText() throws Exception {
        ImsTestSupport.Peer peer = friend();
        SmsChatActivity chat = chatWith(peer.phone);
        ShadowSmsManager.TextSmsParams sent = send(chat, "see you at noon");
        assertEquals(peer.phone, sent.getDestinationAddress());
        assertTrue(sent.getText(), !sent.getText().contains("see you at noon"));
        ChatsTestSupport.await(() -> chat.chatPresenter.model.messageRepository.getItemCount() == 1);
        ChatMessageItem shown = (ChatMessageItem) chat.chatPresenter.model.messageRepository.getItem(0);
        assertEquals("see you at noon", shown.highlightedContent.toString());
        assertEquals("", chat.binding.inputEdit.getText().toString());
        // the row shows the text on screen, on the user's own (right) side
        ChatsTestSupport.await(() -> chat.binding.contactRecyclerView.getChildCount() == 1);
        Rect text = new Rect();
        assertTrue(chat.binding.contactRecyclerView.getChildAt(0).findViewById(R.id.sms_message_text).getGlobalVisibleRect(text));
        assertTrue(text.toString(), text.width() > 0 && text.height() > 0 && text.centerX() > chat.binding.contactRecyclerView.getWidth() / 2);
        peer.client.release();
    }

    /**
     * The SMS tab, in a plain host, once it registered the SMS receivers: it reads the phone's inbox
     * on io and registers them on the main thread after, so an SMS that comes in between is missed.
     */
    private static SmsConversationFragment smsTab() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsConversationFragment.REQUIRED_PERMISSIONS);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SmsConversationFragment tab = new SmsConversationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ChatsTestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)));
        return tab;
    }

    private static SmsMessage message(String phone) {
        return RealmExecutor.getInstance().execute((Function<Realm, SmsMessage>) realm -> realm.copyFromRealm(realm.where(SmsMessage.class)
                .equalTo("linkedMan.address", phone).findFirst()), false);
    }

    @Test
    public void theSmsTabListsTheConversations() throws Exception {
        ChatDataManager session = ContactsJobsTest.loggedIn();
        ImsTestSupport.Peer peer = ContactsJobsTest.peer();
        ChatsTestSupport.befriend(session, peer);
        PhoneContacts.install();
        String conversation = RealmExecutor.getInstance().execute((Function<Realm, String>) realm -> {
            MineFriendShip friend = realm.where(MineFriendShip.class).equalTo("linkedMan.number.address", peer.phone).findFirst();
            String key = ViewFinder.UserSession.createSmsConversation(realm, friend).getPrimaryKey();
            session.replySms(realm, key, "hello");
            return key;
        }, true);
        SmsConversationFragment tab = smsTab();
        ChatsTestSupport.await(() -> tab.binding.state.items.getItems().size() == 1);
        assertEquals(conversation, ((ConversationItem) tab.binding.state.items.getItem(0)).title);
        peer.client.release();
    }

    @Test
    public void aConversationCountsOnlyItsOwnUnreadMessages() throws Exception {
        ChatDataManager session = ContactsJobsTest.loggedIn();
        ImsTestSupport.Peer first = ContactsJobsTest.peer();
        ChatsTestSupport.befriend(session, first);
        first.client.release();
        ImsTestSupport.Peer second = ContactsJobsTest.peer();
        ChatsTestSupport.befriend(session, second);
        second.client.release();
        PhoneContacts.install();
        int unread = RealmExecutor.getInstance().execute((Function<Realm, Integer>) realm -> {
            // the first friend's thread holds a message not read yet
            MineFriendShip one = realm.where(MineFriendShip.class).equalTo("linkedMan.number.address", first.phone).findFirst();
            String key = ViewFinder.UserSession.createSmsConversation(realm, one).getPrimaryKey();
            session.replySms(realm, key, "hello").setRead(false);
            // a reply in the second friend's thread
            MineFriendShip two = realm.where(MineFriendShip.class).equalTo("linkedMan.number.address", second.phone).findFirst();
            String other = ViewFinder.UserSession.createSmsConversation(realm, two).getPrimaryKey();
            session.replySms(realm, other, "hi");
            return unreadOf(realm, other);
        }, true);
        assertEquals("the second thread's unread count", 0, unread);
    }

    private static int unreadOf(Realm realm, String conversation) {
        return realm.where(SmsConversation.class).equalTo("_id", new org.bson.types.ObjectId(conversation)).findFirst().getUnread();
    }

    @Test
    public void theSentAndDeliveredStatesUpdate() throws Exception {
        ImsTestSupport.Peer peer = friend();
        PhoneSms.install();
        smsTab();
        SmsChatActivity chat = chatWith(peer.phone);
        ShadowSmsManager.TextSmsParams sent = send(chat, "on my way");
        PhoneSms.recordSent(peer.phone, sent.getText(), 7);
        Context app = RuntimeEnvironment.getApplication();
        app.sendOrderedBroadcast(shadowOf(sent.getSentIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        ChatsTestSupport.await(() -> message(peer.phone).getDecState() == 1);
        app.sendOrderedBroadcast(shadowOf(sent.getDeliveryIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        ChatsTestSupport.await(() -> message(peer.phone).getDeliveryState() == 1);
        peer.client.release();
    }

    /**
     * The broadcast that announces an SMS from address, as the phone sends it: one 3GPP
     * SMS-DELIVER PDU, the text in UCS-2.
     */
    private static Intent smsReceived(String address, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // no service centre address; SMS-DELIVER; the sender's digits, national, semi-octets swapped
        pdu.write(0);
        pdu.write(0x04);
        pdu.write(address.length());
        pdu.write(0x81);
        for (int i = 0; i < address.length(); i += 2) {
            int high = i + 1 < address.length() ? address.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (address.charAt(i) - '0'));
        }
        // protocol 0, UCS-2, a time stamp, the text
        pdu.write(0);
        pdu.write(0x08);
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00}, 0, 7);
        byte[] ucs2 = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(ucs2.length);
        pdu.write(ucs2, 0, ucs2.length);
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    /**
     * The friend's encrypted SMS comes in: the body the send path writes for the thread (both
     * sides share the thread's key), as changed by arrive, is kept in the phone's inbox and
     * announced by broadcast; the open thread's newest message once it shows.
     */
    private static ChatMessageItem receive(UnaryOperator<String> arrive) throws Exception {
        ImsTestSupport.Peer peer = friend();
        PhoneSms.install();
        smsTab();
        SmsChatActivity chat = chatWith(peer.phone);
        String body = arrive.apply(send(chat, "see you at noon").getText());
        PhoneSms.recordReceived(peer.phone, body, 7);
        RuntimeEnvironment.getApplication().sendBroadcast(smsReceived(peer.phone, body));
        ChatsTestSupport.await(() -> chat.chatPresenter.model.messageRepository.getItemCount() == 2);
        peer.client.release();
        return (ChatMessageItem) chat.chatPresenter.model.messageRepository.getItem(0);
    }

    @Test
    public void aReceivedSmsIsDecryptedIntoTheThread() throws Exception {
        ChatMessageItem received = receive(body -> body);
        assertFalse(received.mine);
        assertEquals("see you at noon", received.highlightedContent.toString());
    }

    /** A body cut short can't be decrypted: the thread says so instead of showing it. */
    @Test
    public void aReceivedSmsThatDoesNotDecryptIsMarkedFailed() throws Exception {
        ChatMessageItem received = receive(body -> body.substring(0, body.length() - 1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sms_dec_fail), received.subtitle);
    }

    @Test
    public void aFriendsPageOpensTheThreadWithTheFriendsNumber() throws Exception {
        ImsTestSupport.Peer peer = friend();
        PhoneContacts.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ContactInfoActivity.SMS_PERMISSIONS);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class)
                .putExtra("tid", ContactsJobsTest.friendShip(peer.phone)).putExtra("from", 0);
        ContactInfoActivity info = Robolectric.buildActivity(ContactInfoActivity.class, page).setup().get();
        ChatsTestSupport.await(() -> ContactsJobsTest.rowOf(info.presenter.model.adapter.getItems(), ActionModel.ActionType.FRIEND_SENDSMS) >= 0);
        ContactsJobsTest.tap(info.binding.contactList, ContactsJobsTest.rowOf(info.presenter.model.adapter.getItems(), ActionModel.ActionType.FRIEND_SENDSMS));
        SmsChatActivity chat = Robolectric.buildActivity(SmsChatActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        ChatsTestSupport.await(() -> peer.phone.equals(chat.chatPresenter.model.description));
        assertEquals(peer.phone, send(chat, "call me").getDestinationAddress());
        peer.client.release();
    }

    @Test
    public void anEmptySmsIsNotSent() throws Exception {
        ImsTestSupport.Peer peer = friend();
        SmsChatActivity chat = chatWith(peer.phone);
        smsManager().clearLastSentTextMessageParams();
        chat.binding.middleImage.performClick();
        ChatsTestSupport.await(() -> true);
        assertNull(smsManager().getLastSentTextMessageParams());
        peer.client.release();
    }
}
