/*
 * Rx consumer with two uses, chosen by type. Type 0 takes the dialer activity and call view model
 * and sets the speaker to the opposite of the view model's speakerEnabled value. Any other type
 * forwards a Function, a Class and the received Disposable to LocalDataSender.handleSendResponse.
 */
package app.call;

import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.ims.core.LocalDataSender;

import java.util.Objects;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import viewmodel.CallViewModel;

public final class ValueConsumer implements Consumer {
    public final int type;
    public final Object target;
    public final Object extra;

    public ValueConsumer(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                NewDialerActivity newDialerActivity = (NewDialerActivity) this.target;
                CallViewModel callViewModel = (CallViewModel) this.extra;
                String[] strArr = NewDialerActivity.requiredPermissions;
                Objects.requireNonNull(newDialerActivity);
                // Throws if serviceBinder or its service is not yet set.
                newDialerActivity.serviceBinder.service.rtcRoomClient.setSpeakerOn(!callViewModel.speakerEnabled.get().booleanValue());
                return;
            default:
                LocalDataSender.handleSendResponse((Function) this.target, (Class) this.extra, (Disposable) obj);
                return;
        }
    }
}
