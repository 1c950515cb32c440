package com.torrirex.encchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.ChatApplication;
import app.session.ViewFinder.UserSession;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;

/** A pushed notification the user taps opens the app, which then opens the chat it is about. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XiaomiApplication.class)
public class XiaomiPushJobsTest {

    /** The server's session id of a stored conversation. */
    static String sessionOf(String conversation) {
        return com.bumptech.glide.manager.RealmExecutor.getInstance().execute((java.util.function.Function<io.realm.Realm, String>) realm -> realm
                .where(com.torrirex.datamodule.bean.ImsConversation.class).equalTo("_id", new org.bson.types.ObjectId(conversation))
                .findFirst().getSessionId(), false);
    }

    @Test
    public void aTappedPushOpensItsChat() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        session.registerSip(me, null, true).blockingFirst();
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);

        Application app = RuntimeEnvironment.getApplication();
        PushMessageReceiver.dispatch(app, PushMessageReceiver.KIND_NOTIFICATION_CLICKED,
                new MiPushMessage("{\"msgType\":\"1\",\"data\":\"" + sessionOf(conversation) + "\"}", null, null));
        ChatsTestSupport.await(() -> ChatApplication.sPushPayload != null && !ChatApplication.sPushPayload.isEmpty());
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(EchatMainActivity.class.getName(), launch.getComponent().getClassName());

        // the launcher routes the payload once the account is logged in
        EchatMainActivity main = Robolectric.buildActivity(EchatMainActivity.class, launch).create().get();
        ChatsTestSupport.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && ImsChatActivity.class.getName().equals(next.getComponent().getClassName())
                    && conversation.equals(next.getStringExtra("tid"));
        });
        peer.client.release();
    }

    @Test
    public void aFailedPushRegistrationKeepsTheRegisteredId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app registers for push in its main process
        MiPushClient.registerPush(app, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        shadowOf(Looper.getMainLooper()).idle();
        String registered = app.getSharedPreferences("mipush", Context.MODE_PRIVATE).getString("regId", null);
        assertEquals(registered, UserSession.current().regId.getValue());

        // a later registration fails (no network); the system hands each broadcast to a new
        // instance of the manifest's receiver
        PushMessageReceiver.dispatch(app, PushMessageReceiver.KIND_COMMAND_RESULT,
                new MiPushCommandMessage(MiPushClient.COMMAND_REGISTER, null, 70000001L, "network unavailable"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        new XiaomiPushReceiver().onReceive(app, sent.get(sent.size() - 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(registered, UserSession.current().regId.getValue());
    }
}
