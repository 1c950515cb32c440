// Stand-in for the WebRTC helper library (webrtc-kt, not served): the media a call sends and receives,
// and the audio processing asked for. The media engine stand-ins read it.
package io.github.crow_misia.webrtc.option;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;

public class MediaConstraintsOption {
    public enum VideoCodec { VP8, VP9, H264 }

    public boolean audioDownstreamEnabled;
    public boolean audioUpstreamEnabled;
    public boolean videoDownstreamEnabled;
    public CameraVideoCapturer videoCapturer;
    public EglBase.Context eglContext;
    public VideoCodec videoCodec = VideoCodec.VP8;
    public boolean useHardwareAcousticEchoCanceler;
    public boolean useHardwareNoiseSuppressor;
    public boolean audioProcessingEchoCancellation;
    public boolean audioProcessingNoiseSuppression;
    public boolean audioProcessingTypingNoiseDetection;
    public boolean audioProcessingHighpassFilter;

    public void enableAudioDownstream() {
        audioDownstreamEnabled = true;
    }

    public void enableAudioUpstream() {
        audioUpstreamEnabled = true;
    }

    public void enableVideoDownstream(EglBase.Context context) {
        videoDownstreamEnabled = true;
        eglContext = context;
    }

    public void enableVideoUpstream(CameraVideoCapturer capturer, EglBase.Context context) {
        videoCapturer = capturer;
        eglContext = context;
    }

    public void setVideoCodec(VideoCodec codec) {
        videoCodec = codec;
    }

    public void setUseHardwareAcousticEchoCanceler(boolean use) {
        useHardwareAcousticEchoCanceler = use;
    }

    public void setUseHardwareNoiseSuppressor(boolean use) {
        useHardwareNoiseSuppressor = use;
    }

    public void setAudioProcessingEchoCancellation(boolean on) {
        audioProcessingEchoCancellation = on;
    }

    public void setAudioProcessingNoiseSuppression(boolean on) {
        audioProcessingNoiseSuppression = on;
    }

    public void setAudioProcessingTypingNoiseDetection(boolean on) {
        audioProcessingTypingNoiseDetection = on;
    }

    public void setAudioProcessingHighpassFilter(boolean on) {
        audioProcessingHighpassFilter = on;
    }
}
