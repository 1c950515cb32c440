package com.torrirex.encchat.ui.ims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.ims.httprespbean.QueryUsersResponseData;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.imsprotocol.business.PAddFriendsRequest;
import com.torrirex.ims.imsprotocol.business.PMessageRequest;
import com.torrirex.ims.imsprotocol.business.PMessageResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;
import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.BooleanSupplier;

import app.ims.request.ImsService;
import app.task.AppContext;
import app.task.ChatDataManager;
import app.task.ImageSendTask;
import app.task.ImsTestSupport;
import io.reactivex.Observable;
import org.bson.types.ObjectId;
import org.robolectric.RuntimeEnvironment;
import app.task.SessionResponseMapper;
import io.realm.Realm;

/**
 * What the chat screens' tests share: conversations and friendships made through the app's session
 * against the server stand-in, and waiting for the screens' background work.
 */
public final class ChatsTestSupport {
    private ChatsTestSupport() {
    }

    /**
     * Runs the main looper until done holds, for at most sixty seconds: the background work shares
     * the machine with the other test forks.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** A conversation of the app's user me with the given members, created as the app does it; its key. */
    public static String conversationWith(ChatDataManager session, String me, boolean group, String... members) {
        Date date = new Date();
        PSessionRequest request = new PSessionRequest().setSender(me).setDatetime(date.getTime())
                .setMember(String.join(",", members))
                .setType(PSessionRequest.ConversationOperatorEnum.CTRL_CREATE_CONVERSATION.type)
                .setSessionType(group ? 1 : 0);
        CommonResponse created = (CommonResponse) ((ImsService) AppContext.getInstance().getImsProvider()).sendSession(request)
                .map(new SessionResponseMapper(session, request, date, 0)).blockingFirst();
        assertEquals(CommonResponse.CODE_SUCCESS, created.getRespCode());
        return (String) created.getData();
    }

    /**
     * The app's user asks the peer, found on the server, to be friends and the peer agrees (the
     * add-friend job's steps through the session); returns once the friendship and the friend
     * list are stored.
     */
    public static void befriend(ChatDataManager session, ImsTestSupport.Peer peer) throws Exception {
        List<QueryUsersResponseData.UserInfoRespData> users = session.queryUsers(peer.phone).blockingFirst().getData();
        String contact = RealmExecutor.getInstance().execute((Function<Realm, String>) realm -> session.buildContacts(realm, users).get(0).getPrimaryKey(), true);
        session.applyRequest(contact, "hi", Executors.newSingleThreadExecutor()).blockingFirst();
        peer.client.imsSendRequest(new PAddFriendsRequest().setType(PAddFriendsRequest.FriendOperatorEnum.AGREE_REQ)
                .setPhone(session.getAccountId()).setDatetime(System.currentTimeMillis()), PBaseResponse.class).blockingFirst();
        await(() -> friendPhones(session).contains(peer.phone));
        // The friend list with the friends' keys, as the contacts tab loads it.
        session.syncAll().blockingFirst();
    }

    /** The phones of the app's stored friends. */
    public static List<String> friendPhones(ChatDataManager session) {
        return RealmExecutor.getInstance().execute(realm -> {
            List<String> phones = new ArrayList<>();
            for (MineFriendShip friendShip : session.getFriendShips((Realm) realm)) {
                phones.add(friendShip.getLinkedMan().getNumber().getAddress());
            }
            return phones;
        }, false);
    }

    /** Sends small images into the conversation as the chat screen's album does; their message keys, oldest first. */
    public static List<String> sendImages(ChatDataManager session, String conversation, int count) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image" + i + "-" + System.nanoTime() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i, 120, 200));
            try (FileOutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(image.getPath());
        }
        CommonResponse sent = (CommonResponse) ((Observable) Observable.defer(new ImageSendTask(session, paths, false, conversation))).blockingFirst();
        assertEquals(CommonResponse.CODE_SUCCESS, sent.getRespCode());
        return RealmExecutor.getInstance().execute(realm -> {
            List<String> keys = new ArrayList<>();
            for (ImsMessage message : ((Realm) realm).where(ImsMessage.class).equalTo("threadId", new ObjectId(conversation))
                    .equalTo("msgType", 1).sort("seqIndex").findAll()) {
                keys.add(message.get_id().toString());
            }
            return keys;
        }, false);
    }

    /** The conversation key as the server hands it to the peer, opened with the peer's key. */
    public static byte[] peerKey(ImsTestSupport.Peer peer, String sessionId) {
        PSessionResponse session = peer.client.imsSendRequest(new PSessionRequest().setType(100).setSessionId(sessionId)
                .setSender(peer.phone), PSessionResponse.class).blockingFirst();
        return peer.crypto.sm2Decrypt(peer.privateKey, Base64.getDecoder().decode(session.getData().getKey()));
    }

    /** The peer sends text into the conversation, SM4-encrypted with its key. */
    public static void peerSays(ImsTestSupport.Peer peer, String sessionId, byte[] key, String text) {
        PMessageRequest message = new PMessageRequest().setSessionId(sessionId).setSender(peer.phone).setType(0)
                .setDatetimeStamp(System.currentTimeMillis())
                .setTxtmsg(peer.crypto.encryptSm4ToBase64(key, text.getBytes(StandardCharsets.UTF_8)));
        assertEquals(0, peer.client.imsSendRequest(message, PMessageResponse.class).blockingFirst().getCode());
    }

    /**
     * A new account logged in to IMS, with the account state LOGINED as the app's daemon service posts
     * it once the login's follow-up work is done (the chat screens send only in that state).
     */
    public static ChatDataManager loggedIn(String phone) throws Exception {
        ChatDataManager session = ImsTestSupport.loggedInSession(phone);
        session.postAccountState(phone, com.torrirex.ims.fisecapi.bean.AccountStateBean.AccountStateEnum.LOGINED);
        return session;
    }

    /** A logged-in peer with its own IMS link. */
    public static ImsTestSupport.Peer peer() throws Exception {
        ImsTestSupport.Peer peer = new ImsTestSupport.Peer(ImsTestSupport.newPhone());
        assertEquals(0, peer.logIn().getCode());
        return peer;
    }
}
