// Stand-in for the mediasoup client library (libmediasoup-android, not served): a producer, with the id
// the room server gave it.
package io.github.crow_misia.mediasoup;

import org.webrtc.MediaStreamTrack;

public class Producer {
    public interface Listener {
        void onTransportClose(Producer producer);
    }

    private final Listener listener;
    private final String id;
    private final String kind;
    private final MediaStreamTrack track;
    private final String rtpParameters;
    private boolean paused;
    private boolean closed;

    Producer(Listener listener, String id, String kind, MediaStreamTrack track, String rtpParameters) {
        this.listener = listener;
        this.id = id;
        this.kind = kind;
        this.track = track;
        this.rtpParameters = rtpParameters;
    }

    public String getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public MediaStreamTrack getTrack() {
        return track;
    }

    public String getRtpParameters() {
        return rtpParameters;
    }

    public boolean getPaused() {
        return paused;
    }

    public boolean isClosed() {
        return closed;
    }

    public void pause() {
        paused = true;
        if (track != null) {
            track.setEnabled(false);
        }
    }

    public void resume() {
        paused = false;
        if (track != null) {
            track.setEnabled(true);
        }
    }

    public void close() {
        closed = true;
    }

    /** The transport under it closed. */
    public void transportClosed() {
        if (!closed) {
            closed = true;
            listener.onTransportClose(this);
        }
    }
}
