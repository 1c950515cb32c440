package app.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.torrirex.encchat.foreground.MyForegroundService;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ChatApplication;
import app.crypto.sm.CryptoManager;
import app.task.AppContext;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;

/** A message that comes in while the app is in the background raises the keep-alive service's notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class NotifyJobsTest {

    /** The server's session id of a stored conversation. */
    static String sessionOf(String conversation) {
        return com.bumptech.glide.manager.RealmExecutor.getInstance().execute((java.util.function.Function<io.realm.Realm, String>) realm -> realm
                .where(com.torrirex.datamodule.bean.ImsConversation.class).equalTo("_id", new org.bson.types.ObjectId(conversation))
                .findFirst().getSessionId(), false);
    }

    @Test
    public void aNewMessageRaisesANotificationThatOpensItsChat() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        session.registerSip(me, null, true).blockingFirst();
        ((CryptoManager) AppContext.getInstance().getCryptoApi()).putBoolean("ck_enable_notification", true);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);
        String sessionId = sessionOf(conversation);
        ChatsTestSupport.peerSays(peer, sessionId, ChatsTestSupport.peerKey(peer, sessionId), "hello");

        Application app = RuntimeEnvironment.getApplication();
        ChatsTestSupport.await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(MyForegroundService.class, start).create().startCommand(0, 1);
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("收到一条加密消息", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ImsChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(conversation, open.getStringExtra("tid"));
        peer.client.release();
    }
}
