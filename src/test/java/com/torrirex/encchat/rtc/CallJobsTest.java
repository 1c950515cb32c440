package com.torrirex.encchat.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson2.JSON;
import com.blankj.utilcode.util.Utils;
import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.rtcmodule.sip.protocol.NewSipRegister;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;
import com.torrirex.rtcmodule.sip.protocol.SipMessageSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.torrirex.encchat.foreground.ForegroundService;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.call2.CallState;
import app.chat.ActionModel;
import app.task.ChatDataManager;
import app.ui.contacts.ContactsFragment;
import app.ui.contacts.ContactsJobsTest;
import io.github.crow_misia.webrtc.camera.CameraCapturerFactory;
import app.ims.request.ChatDataRepository;
import app.room.CallEngine;
import app.session.ViewFinder;
import app.task.ImsTestSupport;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;
import server.sip.SipProxyServer;
import sip.SipMessage;
import sip.SipMessageListener;
import sip2.SipClient;
import viewmodel.CallViewModel;

/**
 * The call jobs through the app's services and call screen, with a second SIP client (the peer)
 * against the SIP proxy and room server of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.ChatApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallJobsTest {
    private Application app;
    private String phone;
    private Peer peer;
    private ImsTestSupport.Peer friend;
    private ServiceController<RtcNotifService> service;
    private TestScheduler clock;

    /** The other user: its own SIP client, answering and joining the room as the app does. */
    private static final class Peer implements SipMessageListener {
        final String phone;
        final SipClient client;
        final BlockingQueue<SipMessage> requests = new LinkedBlockingQueue<>();

        Peer(String phone, int sipPort) {
            this.phone = phone;
            client = new SipClient("127.0.0.1", sipPort, "device-" + phone);
            client.addListener(this);
            assertEquals(200, new NewSipRegister(client).startRegister(phone, "pw", true).blockingFirst().code);
        }

        @Override
        public void onRequest(SipMessage request) {
            requests.add(request);
        }

        @Override
        public void onResponse(SipMessage response) {
        }

        /** The next request of that method (or room message of that name) the peer got. */
        SipMessage next(String what) throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                idle();
                SipMessage m = requests.poll(20, TimeUnit.MILLISECONDS);
                if (m != null && (what.equals(m.method) || what.equals(m.jsonMethod))) {
                    return m;
                }
            }
            throw new AssertionError("peer got no " + what);
        }

        ParsedResponse room(String roomId, String method, JSONObject data) {
            return new SipMessageSync(client).syncSipMessage(method, phone, roomId, data).blockingFirst();
        }

        /** Answers the ringing call and joins its room with a receive transport. */
        void answerAndJoin(String caller) {
            assertEquals(200, client.answer(phone, caller, 0).blockingGet().code);
            String roomId = CallEngine.roomOf(caller, phone);
            room(roomId, "getRouterRtpCapabilities", new JSONObject());
            JSONObject consuming = new JSONObject();
            consuming.put("consuming", true);
            room(roomId, "createWebRtcTransport", consuming);
            assertEquals(200, room(roomId, "join", new JSONObject()).code);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the screens are opened through the utility library: on this test's application
        Utils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true);
        ChatDataManager session = ContactsJobsTest.loggedIn();
        phone = session.getAccountId();
        // logged in, the app registers with the SIP server as its automatic login does
        assertTrue(session.registerSip(phone, null, true).blockingFirst().isSuccess());
        friend = ContactsJobsTest.peer();
        ChatsTestSupport.befriend(session, friend);
        peer = new Peer(friend.phone, sip().port);
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        friend.client.release();
    }

    private static SipProxyServer sip() throws Exception {
        return ImsTestSupport.server().sip;
    }

    /** Lets the main thread's clock run on while the test waits, so delayed work comes due. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    /** The call service started with the extras the caller gives it, and the call screen it opens. */
    private ActivityController<NewDialerActivity> callScreen(ServiceController<RtcNotifService> service, Intent start) {
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(NewDialerActivity.class.getName(), screen.getComponent().getClassName());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RtcNotifService.class),
                service.get().onBind(start));
        return Robolectric.buildActivity(NewDialerActivity.class, screen).setup();
    }

    /**
     * As a user calls the friend: the Contacts tab, the friend's row, the friend's page and its call
     * row (voice or video); the call service that row starts, and the call screen the service opens.
     */
    private ActivityController<NewDialerActivity> call(ActionModel.ActionType row) throws Exception {
        // the tab and the page load on the computation threads
        RxJavaPlugins.setComputationSchedulerHandler(null);
        ContactsFragment tab = ContactsJobsTest.contactsTab();
        AppCompatActivity host = (AppCompatActivity) tab.requireActivity();
        ChatsTestSupport.await(() -> tab.binding.mSearchModel.contactAdapter.getItems().size() == 1);
        // scrolled to below the friend request and group notice rows
        tab.binding.innerList.scrollToPosition(2);
        ContactsJobsTest.tap(tab.binding.innerList, 2);
        ChatsTestSupport.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        ContactInfoActivity page = Robolectric.buildActivity(ContactInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ChatsTestSupport.await(() -> ContactsJobsTest.rowOf(page.presenter.model.adapter.getItems(), row) >= 0);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // (an earlier call screen's bind is recorded as a started service)
        shadowOf(app).clearStartedServices();
        ContactsJobsTest.tap(page.binding.contactList, ContactsJobsTest.rowOf(page.presenter.model.adapter.getItems(), row));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(RtcNotifService.class.getName(), start.getComponent().getClassName());
        service = Robolectric.buildService(RtcNotifService.class, start).create().startCommand(0, 1);
        return callScreen(service, start);
    }

    @Test
    public void registersWithTheSipServerAndKeepsTheHeartbeat() throws Exception {
        SipProxyServer proxy = sip();
        assertTrue(proxy.registered.containsKey(phone));
        ServiceController<RtcDeamonService> daemon = Robolectric.buildService(RtcDeamonService.class).create();
        // the proxy forgot the account: the next heartbeat is refused and the app registers again
        proxy.registered.remove(phone);
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        await(() -> proxy.registered.containsKey(phone));
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        await(() -> proxy.heartbeats.getOrDefault(phone, 0) >= 1);
        daemon.destroy();
    }

    @Test
    public void audioCallThatThePeerAnswersThenHangsUp() throws Exception {
        ActivityController<NewDialerActivity> screen = call(ActionModel.ActionType.FRIEND_VOICECALL);
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        SipMessage invite = peer.next("INVITE");
        assertEquals(0, JSON.parseObject(invite.content).getIntValue("type"));
        peer.answerAndJoin(phone);
        await(() -> service.get().callSession.getCallState() == CallState.INCALL);
        // the app's microphone reaches the peer
        assertEquals("audio", JSON.parseObject(peer.next("newConsumer").content).getJSONObject("data").getString("kind"));

        // the call timer subscribes on an io thread: the clock runs on from its first tick
        await(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return service.get().retryCount > 0;
        });
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        // the call screen shows how long the call runs
        String running = CallViewModel.formatDuration(service.get().retryCount);
        await(() -> screen.get().binding.durationText.isShown() && running.equals(screen.get().binding.durationText.getText().toString()));

        // the peer hangs up and leaves the room: the app leaves it too, the call ends, its screen says so and closes
        assertEquals(200, peer.client.bye(peer.phone, phone).blockingGet().code);
        peer.next("peerClosed");
        peer.room(CallEngine.roomOf(phone, peer.phone), "leave", new JSONObject());
        await(() -> service.get().callSession.getCallState() == CallState.HANGUP);
        await(() -> app.getString(R.string.call_ended).equals(screen.get().binding.nameLabel.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(screen.get().isFinishing());
        // the call log: a line with the call's length in the conversation with the peer
        String log = app.getString(R.string.audio) + app.getString(R.string.call_end, running);
        await(() -> {
            Realm realm = ChatDataRepository.getDefaultRealm();
            boolean found = realm.where(ImsMessage.class).findAll().stream().anyMatch(m -> m.getMsgType() == 7 && log.equals(m.getBody()));
            realm.close();
            return found;
        });

        // a second call to the same friend rings until the friend answers
        screen.pause().stop().destroy();
        service.destroy();
        call(ActionModel.ActionType.FRIEND_VOICECALL);
        peer.next("INVITE");
        await(() -> service.get().callSession.settings.getValue().state == CallEngine.ConnectionState.CONNECTED);
        assertEquals(CallState.CALLING, service.get().callSession.getCallState());
        peer.answerAndJoin(phone);
        await(() -> service.get().callSession.getCallState() == CallState.INCALL);
    }

    @Test
    public void videoCallWithCameraSwitchedAndMutedHungUpByTheUser() throws Exception {
        ActivityController<NewDialerActivity> screen = call(ActionModel.ActionType.FRIEND_VIDEOCALL);
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertEquals(1, JSON.parseObject(peer.next("INVITE").content).getIntValue("type"));
        peer.answerAndJoin(phone);
        await(() -> service.get().callSession.getCallState() == CallState.INCALL);
        await(() -> service.get().rtcRoomClient.camProducer != null);

        // the switch camera button films with the other camera
        CameraCapturerFactory.StandInCamera camera = (CameraCapturerFactory.StandInCamera) service.get().rtcRoomClient.capturer;
        boolean front = camera.frontFacing;
        screen.get().binding.endCallButton.performClick();
        await(() -> camera.frontFacing != front);

        // mute stops sending audio, in the room too
        screen.get().binding.hangupButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        await(() -> Boolean.TRUE.equals(screen.get().binding.viewModel.muted.get()));
        String mic = service.get().rtcRoomClient.micProducer.getId();
        SipProxyServer proxy = sip();
        await(() -> proxy.rooms.rooms.get(CallEngine.roomOf(phone, peer.phone)).peers.get(phone).producers.get(mic).paused);

        // the user hangs up: the peer gets the BYE
        screen.get().binding.cameraButton.performClick();
        idle();
        peer.next("BYE");
        assertEquals(CallState.HANGUP, service.get().callSession.getCallState());
    }

    @Test
    public void incomingCallShowsItsNotificationAndIsDeclined() throws Exception {
        ServiceController<RtcDeamonService> daemon = Robolectric.buildService(RtcDeamonService.class).create();
        ServiceController<ForegroundService> foreground = Robolectric.buildService(ForegroundService.class).create();
        idle();
        Single<ParsedResponse> answer = peer.client.invite(phone, peer.phone, 0).subscribeOn(Schedulers.io()).cache();
        answer.subscribe(r -> { }, e -> { });

        // the INVITE reaches the daemon service, the notice goes up and the call service starts
        await(() -> shadowOf(app.getSystemService(NotificationManager.class)).getNotification(RtcNotifService.NOTIFICATION_ID) != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertTrue(start.getBooleanExtra("isIncomingCall", false));
        ServiceController<RtcNotifService> service = Robolectric.buildService(RtcNotifService.class, start).create().startCommand(0, 1);
        ActivityController<NewDialerActivity> screen = callScreen(service, start);
        await(() -> service.get().callSession != null && service.get().callSession.getCallState() == CallState.RINGING);

        screen.get().binding.cameraButton.performClick();
        assertEquals(603, answer.blockingGet().code);
        await(() -> service.get().callSession.getCallState() == CallState.DECLINED);
        foreground.destroy();
        daemon.destroy();
    }

    @Test
    public void incomingVideoCallAnsweredOnTheCallScreenPlaysOnTheSpeaker() throws Exception {
        ServiceController<RtcDeamonService> daemon = Robolectric.buildService(RtcDeamonService.class).create();
        ServiceController<ForegroundService> foreground = Robolectric.buildService(ForegroundService.class).create();
        idle();
        ParsedResponse[] answer = new ParsedResponse[1];
        peer.client.invite(phone, peer.phone, 1).subscribeOn(Schedulers.io()).subscribe(r -> answer[0] = r, e -> { });
        await(() -> shadowOf(app.getSystemService(NotificationManager.class)).getNotification(RtcNotifService.NOTIFICATION_ID) != null);
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<RtcNotifService> service = Robolectric.buildService(RtcNotifService.class, start).create().startCommand(0, 1);
        ActivityController<NewDialerActivity> screen = callScreen(service, start);
        await(() -> service.get().callSession != null && service.get().callSession.getCallState() == CallState.RINGING);

        screen.get().binding.muteButton.performClick();
        await(() -> answer[0] != null);
        assertEquals(200, answer[0].code);
        await(() -> service.get().callSession.getCallState() == CallState.INCALL);
        await(() -> service.get().rtcRoomClient.micProducer != null);
        // a video call goes to the speaker, and the call screen shows it on
        assertTrue("video call not on the speaker", app.getSystemService(AudioManager.class).isSpeakerphoneOn());
        await(() -> Boolean.TRUE.equals(screen.get().binding.viewModel.speakerEnabled.get()));
        foreground.destroy();
        daemon.destroy();
    }

    @Test
    public void callNobodyAnswersEndsUnanswered() throws Exception {
        ActivityController<NewDialerActivity> screen = call(ActionModel.ActionType.FRIEND_VOICECALL);
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        peer.next("INVITE");
        clock.advanceTimeBy(CallEngine.NO_ANSWER_SECONDS, TimeUnit.SECONDS);
        peer.next("CANCEL");
        await(() -> service.get().callSession.getCallState() == CallState.CALLER_CANCELED);
        await(() -> app.getString(R.string.nobody_anwser).equals(screen.get().binding.nameLabel.getText().toString()));
    }

    @Test
    public void theFloatingWindowOfARunningCallOpensTheCallScreenAgain() throws Exception {
        ActivityController<NewDialerActivity> screen = call(ActionModel.ActionType.FRIEND_VOICECALL);
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        peer.next("INVITE");
        peer.answerAndJoin(phone);
        await(() -> service.get().callSession.getCallState() == CallState.INCALL);

        // back leaves the call screen, the call floats on
        screen.get().onBackPressed();
        idle();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        assertTrue(service.get().floatView.attached);

        // a tap on the floating window opens the call screen on the same call, and the window goes
        View window = service.get().floatView.view;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(NewDialerActivity.class.getName(), again.getComponent().getClassName());
        NewDialerActivity back = Robolectric.buildActivity(NewDialerActivity.class, again).setup().get();
        idle();
        assertEquals(service.get().roomProps, back.binding.viewModel);
        assertEquals(CallState.INCALL, service.get().callSession.getCallState());
        assertNull(service.get().floatView);
    }
}
