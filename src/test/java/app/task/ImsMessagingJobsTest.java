package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.imsprotocol.business.PMessageRequest;
import com.torrirex.ims.imsprotocol.business.PMessageResponse;
import com.torrirex.ims.imsprotocol.business.PMessageTransRequest;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ims.request.ImsService;
import io.realm.Realm;
import app.ChatApplication;

/**
 * Text messages between the app and a second client over the stand-in, SM4 with the conversation
 * key each side opens with its own SM2 key; messages sent while the app was away arrive on its next
 * login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class ImsMessagingJobsTest {

    /** A one-to-one conversation with the peer, created and stored as the app does it; its key. */
    private static String conversationWith(ChatDataManager session, String me, ImsTestSupport.Peer peer) {
        Date date = new Date();
        PSessionRequest request = new PSessionRequest().setSender(me).setDatetime(date.getTime())
                .setMember(peer.phone).setType(PSessionRequest.ConversationOperatorEnum.CTRL_CREATE_CONVERSATION.type)
                .setSessionType(0);
        CommonResponse created = (CommonResponse) ((ImsService) AppContext.getInstance().getImsProvider()).sendSession(request)
                .map(new SessionResponseMapper(session, request, date, 0)).blockingFirst();
        assertEquals(CommonResponse.CODE_SUCCESS, created.getRespCode());
        return (String) created.getData();
    }

    /** The conversation key as the server hands it to the peer, opened with the peer's key. */
    private static byte[] peerKey(ImsTestSupport.Peer peer, String sessionId) {
        PSessionResponse session = peer.client.imsSendRequest(new PSessionRequest().setType(100).setSessionId(sessionId)
                .setSender(peer.phone), PSessionResponse.class).blockingFirst();
        return peer.crypto.sm2Decrypt(peer.privateKey, Base64.getDecoder().decode(session.getData().getKey()));
    }

    private static PMessageResponse peerSays(ImsTestSupport.Peer peer, String sessionId, byte[] key, String text) {
        PMessageRequest message = new PMessageRequest().setSessionId(sessionId).setSender(peer.phone).setType(0)
                .setDatetimeStamp(System.currentTimeMillis())
                .setTxtmsg(peer.crypto.encryptSm4ToBase64(key, text.getBytes(StandardCharsets.UTF_8)));
        return peer.client.imsSendRequest(message, PMessageResponse.class).blockingFirst();
    }

    private static List<String> storedTexts() {
        List<String> texts = new ArrayList<>();
        RealmExecutor.getInstance().execute(realm -> {
            for (ImsMessage message : ((Realm) realm).where(ImsMessage.class).findAll()) {
                texts.add(message.getBody());
            }
            return null;
        }, false);
        return texts;
    }

    @Test
    public void textGoesBothWays() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        ImsTestSupport.Peer peer = new ImsTestSupport.Peer(ImsTestSupport.newPhone());
        assertEquals(0, peer.logIn().getCode());
        String conversationId = conversationWith(session, me, peer);

        assertEquals(CommonResponse.CODE_SUCCESS, session.getToken(conversationId, "hello peer").blockingLast().getRespCode());
        PMessageTransRequest got = peer.received.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        byte[] key = peerKey(peer, got.getSessionId());
        assertEquals("hello peer", new String(peer.crypto.decryptSm4Base64(key, got.getTxtmsg()), StandardCharsets.UTF_8));

        assertEquals(0, peerSays(peer, got.getSessionId(), key, "hello app").getCode());
        // The app stores what arrives on its receiver thread.
        for (int waited = 0; waited < 10000 && !storedTexts().contains("hello app"); waited += 100) {
            Thread.sleep(100);
        }
        assertTrue(storedTexts().contains("hello app"));
        peer.client.release();
    }

    @Test
    public void messagesSentWhileAwayArriveOnNextLogin() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        ImsTestSupport.Peer peer = new ImsTestSupport.Peer(ImsTestSupport.newPhone());
        assertEquals(0, peer.logIn().getCode());
        session.getToken(conversationWith(session, me, peer), "are you there").blockingLast();
        PMessageTransRequest got = peer.received.poll(5, TimeUnit.SECONDS);
        byte[] key = peerKey(peer, got.getSessionId());

        session.goOffline();
        Thread.sleep(500);
        assertEquals(0, peerSays(peer, got.getSessionId(), key, "while away 1").getCode());
        assertEquals(0, peerSays(peer, got.getSessionId(), key, "while away 2").getCode());
        Thread.sleep(5200);
        session.postAccountState(me, com.torrirex.ims.fisecapi.bean.AccountStateBean.AccountStateEnum.UNLOGIN);
        session.downloadAvatar(RuntimeEnvironment.getApplication(), ImsTestSupport.PIN).blockingLast();
        assertEquals(CommonResponse.CODE_SUCCESS, session.queryOfflineMessages().blockingFirst().getRespCode());
        assertTrue(session.isInitialized());
        assertTrue(storedTexts().containsAll(java.util.Arrays.asList("while away 1", "while away 2")));
        peer.client.release();
    }

    @Test
    public void memberWhoLeftWhileAwayIsMarkedLeftOnSync() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        ImsTestSupport.Peer stays = new ImsTestSupport.Peer(ImsTestSupport.newPhone());
        ImsTestSupport.Peer leaves = new ImsTestSupport.Peer(ImsTestSupport.newPhone());
        assertEquals(0, leaves.logIn().getCode());
        PSessionRequest create = new PSessionRequest().setSender(me).setDatetime(System.currentTimeMillis())
                .setMember(stays.phone + "," + leaves.phone).setConversationName("group")
                .setType(PSessionRequest.ConversationOperatorEnum.CTRL_CREATE_CONVERSATION.type).setSessionType(1);
        CommonResponse<PSessionResponse> created = ((ImsService) AppContext.getInstance().getImsProvider()).sendSession(create).blockingFirst();
        assertEquals(CommonResponse.CODE_SUCCESS, created.getRespCode());
        String sessionId = created.getData().getData().getSessionId();
        RealmExecutor.getInstance().execute(realm -> {
            return session.findConversation((Realm) realm, sessionId);
        }, false);

        // The last member leaves while the app is away; the app learns of it from the next query.
        session.goOffline();
        Thread.sleep(500);
        assertEquals(0, leaves.client.imsSendRequest(new PSessionRequest().setSessionId(sessionId).setSender(leaves.phone)
                .setType(PSessionRequest.ConversationOperatorEnum.CTRL_EXIT_CONVERSATION.type), PSessionResponse.class)
                .blockingFirst().getCode());
        Thread.sleep(5200);
        session.postAccountState(me, com.torrirex.ims.fisecapi.bean.AccountStateBean.AccountStateEnum.UNLOGIN);
        session.downloadAvatar(RuntimeEnvironment.getApplication(), ImsTestSupport.PIN).blockingLast();

        Integer leftCreater = (Integer) RealmExecutor.getInstance().execute(realm -> {
            ImsConversation conversation = session.findConversation((Realm) realm, sessionId);
            for (ImsConversationMember member : conversation.getMembers()) {
                if (member.getLinkedMan().getNumber().getAddress().equals(leaves.phone)) {
                    return member.getCreater();
                }
            }
            return null;
        }, false);
        assertEquals("the member who left is marked left (creater -1)", Integer.valueOf(-1), leftCreater);
        leaves.client.release();
    }
}
