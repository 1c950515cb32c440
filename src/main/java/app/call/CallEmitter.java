/*
 * Source for tap streams. On subscription it saves the emitter in the DialerActivity, as
 * acceptSubject for id 0 and hangupSubject otherwise, then emits "1" at once. The subscribing tap
 * therefore counts, and later taps reuse the saved emitter through onNext.
 */
package app.call;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class CallEmitter implements ObservableOnSubscribe {

    public final int id;

    public final DialerActivity owner;

    public CallEmitter(DialerActivity activity, int index) {
        this.id = index;
        this.owner = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter it) {

        switch (id) {
            case 0:
                owner.acceptSubject = it;
                it.onNext("1");
                break;

            default:
                owner.hangupSubject = it;
                it.onNext("1");
                break;
        }

    }

}
