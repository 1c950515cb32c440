package app.call;

import reactive.Emitter;
import reactive.OnSubscribe;

public final class CallEmitter implements OnSubscribe {

    public final int id;

    public final DialerActivity owner;

    public CallEmitter(DialerActivity activity, int index) {
        this.id = index;
        this.owner = activity;
    }

    @Override
    public final void subscribe(Emitter it) {

        switch (id) {
            case 0:
                owner.answerSubject = it;
                it.onNext("1");
                break;

            default:
                owner.hangupSubject = it;
                it.onNext("1");
                break;
        }

    }

}
