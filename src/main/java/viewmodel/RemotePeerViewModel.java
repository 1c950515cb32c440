package viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import org.webrtc.VideoTrack;

import app.call2.ConsumerRegistry;
import app.call2.Peer;
import app.call2.PeerStore;
import call.CallSession;

/**
 * A remote peer's tile: its name from the peer list, its video from what is consumed from it.
 */
public class RemotePeerViewModel extends CallModel {
    public final ObservableField<Boolean> hideTalker = new ObservableField<>(Boolean.TRUE);
    public final ObservableField<Boolean> hideAvatar = new ObservableField<>(Boolean.FALSE);
    public final PeerObservers observers = new PeerObservers();

    public RemotePeerViewModel(Application application, CallSession session) {
        super(application, session);
    }

    /** The observers that follow the peer this tile is bound to. */
    public class PeerObservers {
        public String peerId;

        public final Observer<PeerStore> peerObserver = store -> {
            Peer peer = store.peers.get(peerId);
            nameText.set(peer == null ? null : peer.displayName);
        };

        public final Observer<ConsumerRegistry> trackObserver = registry -> {
            Peer peer = session.peers.getValue().peers.get(peerId);
            VideoTrack video = null;
            if (peer != null) {
                for (String consumerId : peer.consumerIds) {
                    ConsumerRegistry.ConsumerEntry entry = registry.consumers.get(consumerId);
                    if (entry != null && entry.consumer.getTrack() instanceof VideoTrack) {
                        video = (VideoTrack) entry.consumer.getTrack();
                    }
                }
            }
            videoTrack.set(video);
            hideAvatar.set(video != null);
        };
    }
}
