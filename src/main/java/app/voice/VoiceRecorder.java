package app.voice;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import io.reactivex.disposables.Disposable;
import logging.Logger;

/**
 * The chat screen's voice recorder (and the player of voice messages): the microphone is recorded
 * into outputPath while the hold-to-talk button is held, and its level is sampled meanwhile. A
 * recording that ends with stop() is handed to the callback, one that ends with stopRecording() is
 * dropped.
 */
public class VoiceRecorder {

    /** Told how a recording ended. */
    public interface Callback {
        /** The recording was kept: its file and its length in milliseconds. */
        default void onRecorded(String path, long durationMs) {
        }

        /** The recording was dropped (or could not be made). */
        default void onCancelled() {
        }
    }

    public MediaRecorder mediaRecorder;
    public String outputPath;
    public Callback callback;
    public Disposable levelSubscription;
    public MediaPlayer player;
    /** When the current recording started, 0 while none runs. */
    public long startedAt;

    /** The button was released: the recording ends and is handed on. */
    public void stop() {
        long duration = startedAt == 0 ? 0 : System.currentTimeMillis() - startedAt;
        if (end() && callback != null) {
            callback.onRecorded(outputPath, duration);
        } else if (callback != null) {
            callback.onCancelled();
        }
    }

    /** The recording ends and is dropped. */
    public void stopRecording() {
        end();
        if (callback != null) {
            callback.onCancelled();
        }
    }

    /** Stops the level sampling and the recorder; true when a recording was running and ended well. */
    private boolean end() {
        if (levelSubscription != null) {
            levelSubscription.dispose();
            levelSubscription = null;
        }
        boolean kept = false;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
                kept = startedAt != 0;
            } catch (RuntimeException e) {
                // stop() right after start(), or with no recording, leaves no usable file.
                Logger.error(e);
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        startedAt = 0;
        return kept;
    }
}
