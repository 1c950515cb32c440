// Stand-in for the WebRTC media engine (its native library does not load here): an audio track with no
// native peer. It keeps its id, kind, enabled flag and volume in Java; no samples flow.
package io.github.crow_misia.webrtc.track;

import org.webrtc.AudioTrack;

public class StandInAudioTrack extends AudioTrack {
    private final String id;
    private boolean enabled = true;
    private boolean disposed;
    public double volume = 1.0;

    public StandInAudioTrack(String id) {
        super(1L);
        this.id = id;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String kind() {
        return AUDIO_TRACK_KIND;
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
    public void setVolume(double volume) {
        this.volume = volume;
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
