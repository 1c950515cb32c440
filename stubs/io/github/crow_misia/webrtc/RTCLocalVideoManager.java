// Stand-in for the WebRTC media engine (native engine not loadable here): the local video track a call
// sends, fed by the option's camera capturer, which it starts and stops; no frames flow.
package io.github.crow_misia.webrtc;

import android.content.Context;

import io.github.crow_misia.webrtc.option.MediaConstraintsOption;
import io.github.crow_misia.webrtc.track.StandInVideoTrack;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.VideoTrack;

public class RTCLocalVideoManager {
    private VideoTrack track;
    private CameraVideoCapturer capturer;

    public void initTrack(Context context, MediaConstraintsOption option) {
        if (track == null && option.videoCapturer != null) {
            capturer = option.videoCapturer;
            capturer.startCapture(640, 480, 30);
            track = new StandInVideoTrack("cam");
        }
    }

    public VideoTrack getTrack() {
        return track;
    }

    public void switchCamera() {
        if (capturer != null) {
            capturer.switchCamera(null);
        }
    }

    public void dispose() {
        if (capturer != null) {
            try {
                capturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (track != null) {
            track.dispose();
            track = null;
        }
    }
}
