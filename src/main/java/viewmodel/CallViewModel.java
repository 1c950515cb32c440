package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import app.call.CallStateObserver;
import app.call.DispatchingObserver;
import app.call2.ProducerRegistry;
import app.util.AppUtils;
import call.CallSession;

/**
 * The call screen: which controls and texts show for the call state, the call type, and whether
 * audio, video and the speaker are on.
 */
public class CallViewModel extends AndroidViewModel {
    public final CallSession session;
    public final Context context;
    public final PeerList peerList = new PeerList();

    public final ObservableField<Integer> callType = new ObservableField<>(0);
    public final ObservableField<String> roomId = new ObservableField<>();
    public final ObservableField<Boolean> audioEnabled = new ObservableField<>(Boolean.TRUE);
    public final ObservableField<Boolean> videoEnabled = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<Boolean> speakerEnabled = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<Boolean> muted = new ObservableField<>(Boolean.FALSE);

    public final ObservableField<Boolean> showVideo = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<Boolean> showHangup = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<Boolean> showAccept = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<Boolean> showHangupLabel = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<Boolean> showStatus = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<Boolean> showVoiceInfo = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<Boolean> showPreview = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<Boolean> showMute = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<Boolean> showSpeaker = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<Boolean> showSwitchCam = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<Boolean> showRemoteParticipants = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<String> statusText = new ObservableField<>();
    public final ObservableField<String> hangupText = new ObservableField<>();
    public final ObservableField<String> timerText = new ObservableField<>();
    public final ObservableField<String> connectedTime = new ObservableField<>();

    public CallViewModel(Application application, CallSession session) {
        super(application);
        this.session = session;
        this.context = application;
        audioEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // muted while the microphone's producer is paused; before the call runs there is none
                ProducerRegistry.ProducerEntry mic = session.producers.getValue().findByKind("audio");
                muted.set(mic != null && mic.producer.getPaused());
            }
        });
    }

    /** Follows the call state and the room while the owner lives. */
    public void bindLifecycle(LifecycleOwner owner) {
        session.callState.observe(owner, new CallStateObserver(this, 3));
        session.settings.observe(owner, new DispatchingObserver(this, 2));
    }

    /** A tap on a video call shows or hides its controls. */
    public void refresh() {
        showHangup.set(!Boolean.TRUE.equals(showHangup.get()));
    }

    /** Seconds as mm:ss, or hh:mm:ss from an hour on: 125 gives 02:05, 3725 gives 01:02:05. */
    public static String formatDuration(int seconds) {
        String mmss = AppUtils.padLeft(String.valueOf(seconds % 3600 / 60), 2, '0') + ":"
                + AppUtils.padLeft(String.valueOf(seconds % 60), 2, '0');
        return seconds < 3600 ? mmss : AppUtils.padLeft(String.valueOf(seconds / 3600), 2, '0') + ":" + mmss;
    }

    /** Who the call is with, as the contact lookup found them. */
    public static class PeerList {
        public List<PeerInfo> peers = new ArrayList<>();

        public void setPeers(List<PeerInfo> peers) {
            this.peers = peers;
        }
    }
}
