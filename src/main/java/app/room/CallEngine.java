package app.room;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;
import com.torrirex.rtcmodule.sip.protocol.SipMessageSync;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.call2.CallState;
import app.call2.DeviceInfo;
import app.call2.JoinConfig;
import app.call2.RoomNotification;
import app.crypto.sm.CryptoApi;
import app.databinding.FooterInfoBinding;
import app.task.ImsRepository;
import app.task.MessageRealmFunction;
import app.task.SharedResultMapper;
import app.webrtc.egl.EglContextHolder;
import call.CallSession;
import call.ConsumerEvent;
import io.github.crow_misia.mediasoup.Consumer;
import io.github.crow_misia.mediasoup.Device;
import io.github.crow_misia.mediasoup.MediasoupException;
import io.github.crow_misia.mediasoup.Producer;
import io.github.crow_misia.mediasoup.RecvTransport;
import io.github.crow_misia.mediasoup.SendTransport;
import io.github.crow_misia.mediasoup.Transport;
import io.github.crow_misia.webrtc.RTCLocalAudioManager;
import io.github.crow_misia.webrtc.RTCLocalVideoManager;
import io.github.crow_misia.webrtc.option.MediaConstraintsOption;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;
import sip.SipMessage;
import sip.SipMessageListener;
import sip2.SipClient;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.MediaStreamTrack;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

/**
 * One call: the SIP dialog with the other user (INVITE, answer, decline, CANCEL, BYE through the
 * proxy) and the media room both sides join, where the microphone and camera are produced and the
 * other side's media consumed. Everything the screens show goes into the CallSession.
 */
public class CallEngine implements SipMessageListener {
    public enum ConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, CLOSED }

    /** How long an outgoing call rings before it ends unanswered. */
    public static final int NO_ANSWER_SECONDS = 60;

    /** What this client does in the room. */
    public static class Options {
        public Boolean inProduce;
        public Boolean inConsume;
        public Boolean sctpEnabled = Boolean.FALSE;
        public Boolean forceTcp;
        public DeviceInfo deviceInfo = DeviceInfo.ANDROID;
    }

    public final Context context;
    public final Context audioContext;
    public final ImsRepository imsClient;
    public final CryptoApi fsecTool;
    public final CallSession callSession;
    public final SipClient sipClient;
    public final Options options = new Options();
    public final Device device = new Device();
    public final String localUser;
    public final String remoteUser;
    public final String roomId;
    public final String displayName;
    public final int callType;
    public final Boolean incoming;
    public final MediaConstraintsOption micConfig;
    public final RTCLocalAudioManager micSource = new RTCLocalAudioManager();
    public final RTCLocalVideoManager camSource = new RTCLocalVideoManager();
    public final CameraVideoCapturer capturer;
    public final CameraVideoCapturer secondCapturer;
    public final FooterInfoBinding callOptions;
    public final byte[] sendCert = new byte[0];
    public final byte[] sendKey = new byte[0];
    public final ConsumerRegistry consumerRegistry;
    public final ConcurrentHashMap<String, ConsumerRegistry.ConsumerEntry> consumers;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public SendTransport sendTransport;
    public RecvTransport recvTransport;
    public Producer micProducer;
    public Producer camProducer;
    public Disposable noAnswer;
    public SurfaceViewRenderer remoteRenderer;
    public boolean closed;

    public final SendTransport.Listener sendTransportListener = new SendTransport.Listener() {
        @Override
        public void onConnect(Transport transport, String dtlsParameters) {
            connectTransport(transport, dtlsParameters);
        }

        @Override
        public void onConnectionStateChange(Transport transport, String newState) {
            Logger.info("send transport %s", newState);
        }

        @Override
        public String onProduce(Transport transport, String kind, String rtpParameters, String appData) {
            JSONObject request = (JSONObject) new MessageRealmFunction(transport, kind, rtpParameters, appData, 3)
                    .apply(new JSONObject());
            return (String) new SipMessageSync(sipClient).syncSipMessage("produce", displayName, roomId, request)
                    .map(new SharedResultMapper(6)).blockingFirst();
        }

        @Override
        public String onProduceData(Transport transport, String sctpStreamParameters, String label, String protocol, String appData) {
            return "";
        }
    };

    public final RecvTransport.Listener rtcEngine = new RecvTransport.Listener() {
        @Override
        public void onConnect(Transport transport, String dtlsParameters) {
            connectTransport(transport, dtlsParameters);
        }

        @Override
        public void onConnectionStateChange(Transport transport, String newState) {
            Logger.info("recv transport %s", newState);
        }
    };

    public CallEngine(ImsRepository imsClient, CryptoApi fsecTool, Context context, CallSession callSession,
                      String serverIp, int sipPort, String roomId, String displayName, String dialer, String dialee,
                      Boolean produce, Boolean forceTcp, CameraVideoCapturer capturer, CameraVideoCapturer secondCapturer,
                      FooterInfoBinding callOptions, MediaConstraintsOption option, int callType, Boolean incoming) {
        this.imsClient = imsClient;
        this.fsecTool = fsecTool;
        this.context = context;
        this.audioContext = context;
        this.callSession = callSession;
        this.sipClient = (SipClient) imsClient.getSipClient();
        this.localUser = dialer;
        this.remoteUser = dialee;
        this.roomId = roomId == null || roomId.isEmpty() ? roomOf(dialer, dialee) : roomId;
        this.displayName = displayName == null || displayName.isEmpty() ? dialer : displayName;
        this.options.inProduce = produce;
        this.options.inConsume = produce;
        this.options.forceTcp = forceTcp;
        this.capturer = capturer;
        this.secondCapturer = secondCapturer;
        this.callOptions = callOptions;
        this.micConfig = option;
        this.callType = callType;
        this.incoming = incoming;
        this.consumerRegistry = new ConsumerRegistry(callSession);
        this.consumers = consumerRegistry.consumers;
        callSession.setCallType(callType == 1);
        callSession.setSpeakerEnabled(callType == 1);
        callSession.setRoomId(this.roomId);
        callSession.setMe(localUser, this.displayName, DeviceInfo.ANDROID);
        sipClient.addListener(this);
    }

    /** Both sides of a call meet in the same room, whoever calls. */
    public static String roomOf(String a, String b) {
        return a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a;
    }

    /** Calls the other user: joins the room, sends the INVITE, and gives up when nobody answers. */
    public void startCall() {
        joinRoom();
        disposables.add(sipClient.invite(remoteUser, localUser, callType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInviteResult, Logger::logException));
        noAnswer = (Disposable) Observable.<Integer>create(ZeroSource.INSTANCE).delay(NO_ANSWER_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NoAnswerObserver(this));
        disposables.add(noAnswer);
    }

    /** The callee's final answer to the INVITE. */
    public void onInviteResult(ParsedResponse response) {
        Logger.info("invite result %s", response);
        if (response.code != 487 && noAnswer != null) {
            noAnswer.dispose();
        }
        switch (response.code) {
            case 200:
            case 487:
                return;
            case 603:
                callSession.setCallState(CallState.DECLINED);
                showNotification(RoomNotification.IconType.ICON_FINISH, context.getString(R.string.declined_dialing));
                break;
            case 480:
                callSession.setCallState(CallState.OFFLINE);
                showNotification(RoomNotification.IconType.ICON_ERR, context.getString(R.string.sip_offline));
                break;
            default:
                callSession.setCallState(CallState.ERROR);
                showNotification(RoomNotification.IconType.ICON_ERR, context.getString(R.string.calling_failed));
                break;
        }
        leaveRoom();
    }

    /** Before answering an incoming call: join the room the caller is in. */
    public void prepareAnswer() {
        joinRoom();
    }

    /** The room holds the other side now: audio goes to the earpiece, video to the speaker. */
    public void prepareCall() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        setSpeakerOn(callSession.settings.getValue().speakerEnabled);
        if (noAnswer != null) {
            noAnswer.dispose();
        }
    }

    public void joinRoom() {
        callSession.setConnectionState(ConnectionState.CONNECTING);
        JoinedObserver joined = new JoinedObserver(this);
        new SipMessageSync(sipClient)
                .syncSipMessage("getRouterRtpCapabilities", displayName, roomId, new JSONObject())
                .subscribeOn(Schedulers.io())
                .map(new InviteResponseMapper(this, sendCert, sendKey, 0))
                .map(new JoinResponseMapper(this, 0))
                .subscribe(joined);
        disposables.add(joined);
    }

    private void connectTransport(Transport transport, String dtlsParameters) {
        JSONObject request = new JSONObject();
        request.put("transportId", transport.getId());
        request.put("dtlsParameters", JSON.parseObject(dtlsParameters));
        new SipMessageSync(sipClient).syncSipMessage("connectWebRtcTransport", displayName, roomId, request).blockingFirst();
    }

    /** Produces the camera in a video call. */
    public void startMedia() {
        if (camProducer != null || sendTransport == null) {
            return;
        }
        camSource.initTrack(context, micConfig);
        if (camSource.getTrack() == null) {
            Logger.warn("no camera track");
            return;
        }
        try {
            camProducer = sendTransport.produce(new CamProducerListener(this), camSource.getTrack(),
                    Collections.emptyList(), null, null);
            callSession.addProducer(camProducer);
            callSession.setVideoOn(true);
        } catch (MediasoupException e) {
            callSession.emit("error", "Error enabling webcam : " + e.getMessage());
        }
    }

    /** Hangs up, whatever state the call is in: cancels, declines or says BYE. */
    public void endCall() {
        CallState state = callSession.getCallState();
        Logger.info("endCall in %s", state);
        if (noAnswer != null) {
            noAnswer.dispose();
        }
        if (state == CallState.CALLING) {
            sipClient.cancel();
            callSession.setCallState(CallState.CALLER_CANCELED);
        } else if (state == CallState.RINGING) {
            disposables.add(sipClient.decline().subscribeOn(Schedulers.io()).subscribe(r -> { }, Logger::logException));
            callSession.setCallState(CallState.DECLINED);
        } else if (state == CallState.OFFHOCK || state == CallState.INCALL) {
            disposables.add(sipClient.bye(localUser, remoteUser).subscribeOn(Schedulers.io()).subscribe(r -> { }, Logger::logException));
            callSession.setCallState(CallState.HANGUP);
        }
        leaveRoom();
    }

    public void leaveRoom() {
        disposables.add(new SipMessageSync(sipClient).syncSipMessage("leave", displayName, roomId, new JSONObject())
                .subscribeOn(Schedulers.io()).subscribe(r -> { }, Logger::logException));
    }

    public void closeRoom() {
        disposables.add(new SipMessageSync(sipClient).syncSipMessage("closeRoom", displayName, roomId, new JSONObject())
                .subscribeOn(Schedulers.io()).subscribe(r -> { }, Logger::logException));
    }

    /** Closes the media and stops listening; the engine is done. */
    public void release() {
        if (closed) {
            return;
        }
        closed = true;
        sipClient.listeners.remove(this);
        disposables.dispose();
        for (ConsumerRegistry.ConsumerEntry entry : consumers.values()) {
            entry.consumer.close();
        }
        consumers.clear();
        if (micProducer != null) {
            micProducer.close();
        }
        if (camProducer != null) {
            camProducer.close();
        }
        if (sendTransport != null) {
            sendTransport.close();
        }
        if (recvTransport != null) {
            recvTransport.close();
        }
        micSource.dispose();
        camSource.dispose();
        callSession.setConnectionState(ConnectionState.CLOSED);
    }

    public void showNotification(RoomNotification.IconType iconType, String text) {
        callSession.showNotification(iconType, "finishAfterToast", text);
    }

    public void setAudioEnabled(boolean enabled) {
        micSource.setEnabled(enabled);
        pauseOrResume(micProducer, enabled);
        callSession.setAudioOn(enabled);
    }

    public void setMuted(boolean muted) {
        setAudioEnabled(!muted);
    }

    /** The own picture's switch button, enabled while the camera is on: films with the other camera. */
    public void toggle() {
        switchCamera();
    }

    public void setVideoEnabled(boolean enabled) {
        if (enabled && camProducer == null) {
            startMedia();
            return;
        }
        pauseOrResume(camProducer, enabled);
        callSession.setVideoOn(enabled);
    }

    public void switchOn() {
        setVideoEnabled(true);
    }

    public void switchOff() {
        setVideoEnabled(false);
    }

    private void pauseOrResume(Producer producer, boolean on) {
        if (producer == null) {
            return;
        }
        if (on) {
            producer.resume();
            callSession.setProducerResumed(producer.getId());
        } else {
            producer.pause();
            callSession.setProducerPaused(producer.getId());
        }
        JSONObject request = new JSONObject();
        request.put("producerId", producer.getId());
        disposables.add(new SipMessageSync(sipClient).syncSipMessage(on ? "resumeProducer" : "pauseProducer",
                displayName, roomId, request).subscribeOn(Schedulers.io()).subscribe(r -> { }, Logger::logException));
    }

    public void setSpeakerOn(boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(on);
        callSession.setSpeakerEnabled(on);
    }

    public void switchCamera() {
        camSource.switchCamera();
    }

    /** The volume keys change the call volume. */
    public void onVolumeKeyDown(int keyCode, boolean down) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
    }

    /** Marks whether a media change of the local peer is under way (the code names the change). */
    public void updateState(int code, boolean inProgress) {
        callSession.setMediaInProgress(inProgress);
    }

    public void setRemoteRenderer(SurfaceViewRenderer renderer) {
        renderer.init(EglContextHolder.getSharedEglContext(), null);
        this.remoteRenderer = renderer;
    }

    /** Shows the own camera before the call is answered. */
    public void startPreview(SurfaceViewRenderer renderer) {
        camSource.initTrack(context, micConfig);
        if (camSource.getTrack() != null) {
            renderer.init(EglContextHolder.getSharedEglContext(), null);
            camSource.getTrack().addSink(renderer);
        }
    }

    @Override
    public void onResponse(SipMessage response) {
    }

    /** What the other user (BYE, CANCEL) and the room (newPeer, newConsumer ...) tell this side. */
    @Override
    public void onRequest(SipMessage request) {
        if ("BYE".equals(request.method)) {
            callSession.setCallState(CallState.HANGUP);
            showNotification(RoomNotification.IconType.ICON_FINISH, context.getString(R.string.call_ended));
            leaveRoom();
        } else if ("CANCEL".equals(request.method)) {
            callSession.setCallState(CallState.CALLER_CANCELED);
            showNotification(RoomNotification.IconType.ICON_FINISH, context.getString(R.string.canceled_dialing));
        } else if ("MESSAGE".equals(request.method) && request.jsonMethod != null) {
            onRoomRequest(request.jsonMethod, JSON.parseObject(request.content).getJSONObject("data"));
        }
    }

    public void onRoomRequest(String method, JSONObject data) {
        switch (method) {
            case "newPeer":
                callSession.addPeer(data.getString("id"), data);
                CallState state = callSession.getCallState();
                if (state == CallState.CALLING || state == CallState.OFFHOCK) {
                    prepareCall();
                    callSession.setCallState(CallState.INCALL);
                }
                break;
            case "peerClosed":
                callSession.removePeer(data.getString("peerId"));
                break;
            case "newConsumer":
                consume(data);
                break;
            case "consumerClosed": {
                ConsumerRegistry.ConsumerEntry entry = consumers.remove(data.getString("consumerId"));
                if (entry != null) {
                    entry.consumer.close();
                    callSession.removeConsumer(entry.peerId, entry.consumer.getId());
                }
                break;
            }
            case "consumerPaused":
                callSession.enqueue(new ConsumerEvent(callSession, data.getString("consumerId"), "remote", 0));
                break;
            case "consumerResumed":
                callSession.setConsumerResumed(data.getString("consumerId"), "remote");
                break;
            default:
                Logger.info("room says %s", method);
        }
    }

    private void consume(JSONObject data) {
        if (recvTransport == null) {
            Logger.warn("newConsumer before the receive transport");
            return;
        }
        try {
            Consumer consumer = recvTransport.consume(new RemoteConsumerListener(this), data.getString("id"),
                    data.getString("producerId"), data.getString("kind"), data.getString("rtpParameters"),
                    data.getString("appData"));
            String peerId = data.getString("peerId");
            consumers.put(consumer.getId(), consumerRegistry.new ConsumerEntry(peerId, consumer));
            callSession.addConsumer(peerId, data.getString("type"), consumer, data.getBoolean("producerPaused"));
            MediaStreamTrack track = consumer.getTrack();
            if (track instanceof VideoTrack && remoteRenderer != null) {
                ((VideoTrack) track).addSink(remoteRenderer);
            }
        } catch (MediasoupException e) {
            Logger.error("consume failed: %s", e.getMessage());
        }
    }
}
