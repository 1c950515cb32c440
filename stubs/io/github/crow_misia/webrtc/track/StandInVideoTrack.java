// Stand-in for the WebRTC media engine (its native library does not load here): a video track with no
// native peer. It keeps its id, kind, enabled flag and sinks in Java; no frames flow.
package io.github.crow_misia.webrtc.track;

import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

import java.util.LinkedHashSet;
import java.util.Set;

public class StandInVideoTrack extends VideoTrack {
    private final String id;
    private boolean enabled = true;
    private boolean disposed;
    public final Set<VideoSink> sinks = new LinkedHashSet<>();

    public StandInVideoTrack(String id) {
        super(1L);
        this.id = id;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String kind() {
        return VIDEO_TRACK_KIND;
    }

    @Override
    public boolean enabled() {
        return enabled;
    }

    @Override
    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    @Override
    public State state() {
        return disposed ? State.ENDED : State.LIVE;
    }

    @Override
    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }

    @Override
    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    @Override
    public void dispose() {
        disposed = true;
        sinks.clear();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
