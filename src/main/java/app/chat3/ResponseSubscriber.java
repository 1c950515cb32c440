/*
 * Emits the result of a Realm operation on the ids in args. Kind 0 runs RealmOperationFunction op
 * 0, emits its CommonResponse and completes. Any other kind runs DataQueryFunction mode 2, and
 * subscribers get neither onNext nor onComplete from that path.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.task.DataQueryFunction;

public final class ResponseSubscriber implements ObservableOnSubscribe {
    public final int kind;
    public final String[] args;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (this.kind) {
            case 0:
                emitter.onNext((CommonResponse) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmOperationFunction(this.args, 0), true));
                emitter.onComplete();
                return;
            default:
                com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new DataQueryFunction(this.args, 2), false);
                return;
        }
    }

    public ResponseSubscriber(String[] strArr, int i) {
        this.kind = i;
        this.args = strArr;
    }
}
