package call;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson2.JSONObject;

import java.util.function.Function;

import app.call2.CallState;
import app.call2.ConsumerRegistry;
import app.call2.LocalPeer;
import app.call2.DeviceInfo;
import app.call2.JoinConfig;
import app.call2.RoomNotification;
import app.call2.PeerStore;
import app.call2.ProducerRegistry;
import app.chat3.ContactQueryFunction;
import app.chat3.RealmQueryFunction;
import app.room.CallEngine;
import app.task.ActionFunction;
import app.task.ContactRealmFunction;
import app.task.ContactTask;
import app.task.ConversationTaskFunction;
import app.task.FileMessageFunction;
import app.task.ImsTaskFunction;
import app.task.MessageRealmFunction;
import app.task.RealmActionFunction;
import app.task.RealmTaskFunction;
import com.torrirex.datamodule.providers.businesshandler.MessageRequestFunction;
import io.github.crow_misia.mediasoup.Consumer;
import io.github.crow_misia.mediasoup.Producer;

/**
 * The state of one call as the screens see it: the call state, the room (connection, call type,
 * audio/video/speaker), the local peer, its producers, the remote peers and what is consumed from
 * them, and the notifications to show. Every change is a function of the current value, queued with
 * enqueue so it runs on the main thread.
 */
public class CallSession {
    public final StateSlot<CallState> callState = new StateSlot<>(CallState.UNDEF);
    public final StateSlot<JoinConfig> settings = new StateSlot<>(new JoinConfig());
    public final StateSlot<LocalPeer> me = new StateSlot<>(new LocalPeer());
    public final StateSlot<ProducerRegistry> producers = new StateSlot<>(new ProducerRegistry());
    public final StateSlot<PeerStore> peers = new StateSlot<>(new PeerStore());
    public final StateSlot<ConsumerRegistry> consumers = new StateSlot<>(new ConsumerRegistry());
    public final MutableLiveData<RoomNotification> notifications = new MutableLiveData<>();

    private final Handler main = new Handler(Looper.getMainLooper());

    /** Runs the change on the main thread; it gets 0 and returns what it likes. */
    public void enqueue(Function<Integer, ?> change) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            change.apply(0);
        } else {
            main.post(() -> change.apply(0));
        }
    }

    public CallState getCallState() {
        return callState.getValue();
    }

    public void setCallState(CallState state) {
        enqueue(new RealmTaskFunction(this, state, 11));
    }

    /** 1 for a video call, 0 for audio. */
    public int getCallType() {
        return settings.getValue().callType;
    }

    public void setCallType(Boolean video) {
        enqueue(new ImsTaskFunction(this, video, 13));
    }

    public void setConnectionState(CallEngine.ConnectionState state) {
        enqueue(new ImsTaskFunction(this, state, 9));
    }

    public void setMe(String peerId, String displayName, DeviceInfo device) {
        enqueue(new FileMessageFunction(this, peerId, displayName, device));
    }

    public void setMediaCapabilities(Boolean canSendMic, Boolean canSendCam) {
        enqueue(new RealmQueryFunction(this, canSendMic, canSendCam, 5));
    }

    public void addProducer(Producer producer) {
        enqueue(new ContactTask(this, producer, 10));
    }

    public void closeProducer(String producerId) {
        enqueue(i -> update(producers, new ContactRealmFunction(producerId, 4)));
    }

    public void setProducerPaused(String producerId) {
        enqueue(i -> update(producers, new ContactRealmFunction(producerId, 8)));
    }

    public void setProducerResumed(String producerId) {
        enqueue(i -> update(producers, new ContactRealmFunction(producerId, 7)));
    }

    public void addPeer(String peerId, JSONObject peer) {
        enqueue(new ActionFunction(this, peerId, peer, 7));
    }

    public void removePeer(String peerId) {
        enqueue(i -> update(settings, new RealmActionFunction(peerId, 7)));
        enqueue(i -> update(peers, new ContactRealmFunction(peerId, 6)));
    }

    public void addConsumer(String peerId, String type, Consumer consumer, Boolean remotelyPaused) {
        enqueue(new MessageRequestFunction(this, type, consumer, remotelyPaused, peerId));
    }

    public void removeConsumer(String peerId, String consumerId) {
        enqueue(i -> update(consumers, new ContactRealmFunction(consumerId, 5)));
        enqueue(i -> update(peers, new ConversationTaskFunction(peerId, consumerId, 3)));
    }

    public void setConsumerResumed(String consumerId, String originator) {
        enqueue(new RealmQueryFunction(this, consumerId, originator, 4));
    }

    public void addNotify(String text, int timeout) {
        enqueue(new ContactQueryFunction(this, text, timeout));
    }

    /** A notice shown on the call screen; "error" toasts, "finishAfterToast" closes the screen. */
    public void emit(String type, String text) {
        enqueue(i -> {
            notifications.setValue(new RoomNotification(type, text, 3000));
            return 0;
        });
    }

    public void showNotification(RoomNotification.IconType iconType, String title, String text) {
        enqueue(new MessageRealmFunction(this, title, text, iconType, 4));
    }

    public void setAudioOn(Boolean on) {
        enqueue(i -> change(settings, room -> room.audioOn = on));
    }

    public void setVideoOn(Boolean on) {
        enqueue(i -> change(settings, room -> room.videoOn = on));
    }

    public void setSpeakerEnabled(Boolean on) {
        enqueue(i -> change(settings, room -> room.speakerEnabled = on));
    }

    public void setRoomId(String roomId) {
        enqueue(i -> change(settings, room -> room.roomId = roomId));
    }

    /** Whether a media change of the local peer is under way. */
    public void setMediaInProgress(Boolean inProgress) {
        enqueue(i -> change(me, local -> local.flagValue = inProgress));
    }

    static <T> int change(StateSlot<T> slot, java.util.function.Consumer<T> change) {
        T value = slot.getValue();
        change.accept(value);
        slot.setValue(value);
        return 0;
    }

    /** Applies a change to a slot's value, then stores and publishes the result. */
    static <T> int update(StateSlot<T> slot, Function<Object, Object> change) {
        @SuppressWarnings("unchecked")
        T value = (T) change.apply(slot.getValue());
        slot.setValue(value);
        return 0;
    }
}
