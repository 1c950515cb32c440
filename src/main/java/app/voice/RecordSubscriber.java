package app.voice;

import io.reactivex.observers.DisposableObserver;
import logging.Logger;

/**
 * Receives the recording level (dB below full scale) sampled while a voice message is recorded,
 * and marks when the first sample arrives as the recording's start.
 */
public class RecordSubscriber extends DisposableObserver<Object> {
    public final VoiceRecorder recorder;
    /** The last level sampled. */
    public double level;

    public RecordSubscriber(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    protected void onStart() {
        if (recorder.startedAt == 0) {
            recorder.startedAt = System.currentTimeMillis();
        }
    }

    @Override
    public void onNext(Object value) {
        level = ((Number) value).doubleValue();
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
    }

    @Override
    public void onComplete() {
    }
}
