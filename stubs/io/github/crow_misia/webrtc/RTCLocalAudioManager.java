// Stand-in for the WebRTC media engine and the microphone (native engine not loadable here): the local
// audio track a call sends, made when audio upstream is enabled; no samples are recorded.
package io.github.crow_misia.webrtc;

import android.content.Context;

import io.github.crow_misia.webrtc.option.MediaConstraintsOption;
import io.github.crow_misia.webrtc.track.StandInAudioTrack;

import org.webrtc.AudioTrack;

public class RTCLocalAudioManager {
    private AudioTrack track;

    public void initTrack(Context context, MediaConstraintsOption option) {
        if (track == null && option.audioUpstreamEnabled) {
            track = new StandInAudioTrack("mic");
        }
    }

    public AudioTrack getTrack() {
        return track;
    }

    public void setEnabled(boolean enabled) {
        if (track != null) {
            track.setEnabled(enabled);
        }
    }

    public void dispose() {
        if (track != null) {
            track.dispose();
            track = null;
        }
    }
}
