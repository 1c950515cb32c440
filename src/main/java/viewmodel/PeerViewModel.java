package viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import app.call.CallStateObserver;
import app.call2.LocalPeer;
import app.call2.ProducerRegistry;
import call.CallSession;

/**
 * The local peer on the call screen: whether the call is connected, and the state of its camera
 * and microphone, which the two toggles show.
 */
public class PeerViewModel extends CallModel {
    public enum ToggleState { ON, OFF, UNSUPPORTED }

    public final ObservableField<Boolean> showLoading = new ObservableField<>(Boolean.TRUE);
    public final ObservableField<Boolean> connected = new ObservableField<>(Boolean.FALSE);
    public final ObservableField<ToggleState> cameraState = new ObservableField<>(ToggleState.OFF);
    public final ObservableField<ToggleState> micState = new ObservableField<>(ToggleState.OFF);
    public final ObservableField<LocalPeer> localPeer = new ObservableField<>();
    public final ContactItem contactItem = new ContactItem();

    public PeerViewModel(Application application, CallSession session) {
        super(application, session);
    }

    public void bindLifecycle(LifecycleOwner owner) {
        session.settings.observe(owner, new CallStateObserver(this, 1));
        session.me.observe(owner, new CallStateObserver(contactItem, 2));
        session.producers.observe(owner, registry -> contactItem.refresh());
    }

    /** The local peer's flags, and the toggle states its producers give. */
    public class ContactItem {
        public LocalPeer localPeer;

        public void refresh() {
            PeerViewModel.this.localPeer.set(localPeer);
            ProducerRegistry registry = session.producers.getValue();
            micState.set(stateOf(localPeer == null ? null : localPeer.canSendMic, registry.findByKind("audio")));
            cameraState.set(stateOf(localPeer == null ? null : localPeer.canSendWebcam, registry.findByKind("video")));
        }

        private ToggleState stateOf(Boolean canSend, ProducerRegistry.ProducerEntry entry) {
            if (canSend != null && !canSend) {
                return ToggleState.UNSUPPORTED;
            }
            return entry != null && !entry.producer.getPaused() ? ToggleState.ON : ToggleState.OFF;
        }
    }
}
