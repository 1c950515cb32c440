/*
 * Stream source that stores its emitter on the dialer activity, in acceptSubject for type 0 and
 * throttleSubject for any other type. It emits "1" at once, and later code can push more values
 * into the same stream through the stored field.
 */
package app.call;

import com.torrirex.encchat.rtc.NewDialerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class EmitterSubscriber implements ObservableOnSubscribe {
    public final int type;
    public final NewDialerActivity activity;

    public EmitterSubscriber(NewDialerActivity newDialerActivity, int type) {
        this.type = type;
        this.activity = newDialerActivity;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (this.type) {
            case 0:
                this.activity.acceptSubject = emitter;
                emitter.onNext("1");
                return;
            default:
                this.activity.throttleSubject = emitter;
                emitter.onNext("1");
                return;
        }
    }
}
