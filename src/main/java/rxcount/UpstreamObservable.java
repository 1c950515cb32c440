package rxcount;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * An Observable operator that reads one upstream source: subscribeActual subscribes to source.
 */
public abstract class UpstreamObservable<T, U> extends Observable<U> {

    public final ObservableSource<T> source;

    public UpstreamObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
