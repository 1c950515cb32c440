// Stand-in for the mediasoup client library (libmediasoup-android, not served): a consumer of a remote
// producer, with the id, producer id and kind the room server announced.
package io.github.crow_misia.mediasoup;

import org.webrtc.MediaStreamTrack;

public class Consumer {
    public interface Listener {
        void onTransportClose(Consumer consumer);
    }

    private final Listener listener;
    private final String id;
    private final String producerId;
    private final String kind;
    private final MediaStreamTrack track;
    private final String rtpParameters;
    private final String appData;
    private boolean paused;
    private boolean closed;

    Consumer(Listener listener, String id, String producerId, String kind, MediaStreamTrack track,
             String rtpParameters, String appData) {
        this.listener = listener;
        this.id = id;
        this.producerId = producerId;
        this.kind = kind;
        this.track = track;
        this.rtpParameters = rtpParameters;
        this.appData = appData;
    }

    public String getId() {
        return id;
    }

    public String getProducerId() {
        return producerId;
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

    public String getAppData() {
        return appData;
    }

    public boolean getPaused() {
        return paused;
    }

    public boolean isClosed() {
        return closed;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void close() {
        closed = true;
    }

    public void dispose() {
        closed = true;
        if (track != null) {
            track.dispose();
        }
    }

    /** The transport under it closed. */
    public void transportClosed() {
        if (!closed) {
            listener.onTransportClose(this);
        }
    }
}
