/*
 * Flips one media track on the call engine whenever an event arrives. It reads the current flag
 * from the shared view model and sends its negation to the engine, and the event payload is
 * ignored.
 */
package app.call;

import io.reactivex.functions.Consumer;
import viewmodel.CallViewModel;

/**
 * Switches the call engine's audio (mode 0) or video (any other mode) to the opposite of the view model's state.
 */
public final class AudioToggleConsumer implements Consumer {

    /**
     * Fixed at construction, so each instance always toggles the same track.
     */
    public final int mode;
    public final DialerActivity activity;
    public final CallViewModel viewModel;

    public AudioToggleConsumer(DialerActivity activity, CallViewModel viewModel, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object data) {
        switch (mode) {
            case 0: {
                DialerActivity activity = this.activity;
                CallViewModel viewModel = this.viewModel;
                // For example, audioEnabled true leads to setAudioEnabled(false). Nothing here
                // writes the view model, so a second event only flips back once audioEnabled has
                // changed elsewhere.
                boolean enableAudio = viewModel.audioEnabled.get();
                activity.callEngine.setAudioEnabled(!enableAudio);
                return;
            }
            default: {
                DialerActivity activity = this.activity;
                CallViewModel viewModel = this.viewModel;
                boolean enableVideo = viewModel.videoEnabled.get();
                activity.callEngine.setVideoEnabled(!enableVideo);
                return;
            }
        }
    }
}
