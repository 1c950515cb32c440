/*
 * Rx consumer that toggles the microphone. Each value sets the room client's mute state to the
 * opposite of the view model's current muted value, so repeated toggles alternate only if muted
 * tracks the applied state. serviceBinder and its service must already be set.
 */
package app.call;

import com.torrirex.encchat.rtc.NewDialerActivity;

import java.util.Objects;

import io.reactivex.functions.Consumer;
import viewmodel.CallViewModel;

public final class MuteConsumer implements Consumer {
    public final NewDialerActivity activity;
    public final CallViewModel viewModel;

    public MuteConsumer(NewDialerActivity newDialerActivity, CallViewModel callViewModel) {
        this.activity = newDialerActivity;
        this.viewModel = callViewModel;
    }

    @Override
    public final void accept(Object obj) {
        NewDialerActivity newDialerActivity = this.activity;
        CallViewModel callViewModel = this.viewModel;
        String[] strArr = NewDialerActivity.requiredPermissions;
        Objects.requireNonNull(newDialerActivity);
        newDialerActivity.serviceBinder.service.rtcRoomClient.setMuted(!callViewModel.muted.get().booleanValue());
    }
}
