/*
 * Rx consumer that acts on a type code fixed at construction. Type 0 treats the target as the
 * dialer activity and switches the camera on its room client. Any other type treats the target as
 * the call view model and refreshes it.
 */
package app.call;

import com.torrirex.encchat.rtc.NewDialerActivity;

import io.reactivex.functions.Consumer;
import viewmodel.CallViewModel;

public final class ActivityConsumer implements Consumer {
    public final int type;
    public final Object target;

    public ActivityConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((NewDialerActivity) this.target).serviceBinder.service.rtcRoomClient.switchCamera();
                return;
            default:
                CallViewModel callViewModel = (CallViewModel) this.target;
                String[] strArr = NewDialerActivity.requiredPermissions;
                callViewModel.refresh();
                return;
        }
    }
}
