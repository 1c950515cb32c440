package app.voice;

import android.media.MediaRecorder;

/**
 * Ends a recording that reached its longest allowed length (the recorder's max duration) the way a
 * release of the button does.
 */
public class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final VoiceRecorder recorder;

    public RecorderInfoListener(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            recorder.stop();
        }
    }
}
