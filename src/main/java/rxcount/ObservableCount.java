/*
 * Counts the items an upstream source emits and delivers the total as a single Long when it
 * completes. subscribeActual wraps each downstream observer in a CountObserver. That observer
 * increments its counter for each item, then on onComplete sends the count followed by completion,
 * and it forwards errors without a count. An empty source yields 0.
 */
package rxcount;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class ObservableCount<T> extends UpstreamObservable<T, Long> {

    public ObservableCount(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super Long> observer) {
        source.subscribe(new CountObserver(observer));
    }

    public static final class CountObserver implements Observer<Object>, Disposable {

        public final Observer<? super Long> downstream;

        public Disposable upstream;

        public long count;

        public CountObserver(Observer<? super Long> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second upstream Disposable and keeps the first. The downstream
            // receives this observer, so its dispose call reaches upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object t) {
            count++;
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onNext(count);
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
