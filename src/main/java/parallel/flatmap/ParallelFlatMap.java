/*
 * Applies a mapper to each item on every rail of a parallel flowable and concatenates the
 * resulting inner publishers per rail. Each rail therefore emits its mapped results in the order
 * of its source items. Subscribing puts one concat-map subscriber in front of each downstream
 * subscriber, then subscribes the source with those as its rails. The rail count passes straight
 * through from the source.
 */
package parallel.flatmap;

import io.reactivex.internal.util.ErrorMode;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableConcatMap;
import io.reactivex.parallel.ParallelFlowable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import io.reactivex.internal.functions.ObjectHelper;

public final class ParallelFlatMap<T, R> extends ParallelFlowable<R> {
    public final ErrorMode errorMode;
    public final Function<? super T, ? extends Publisher<? extends R>> mapper;
    public final int prefetch;
    public final ParallelFlowable<T> source;

    public ParallelFlatMap(ParallelFlowable<T> source, Function<? super T, ? extends Publisher<? extends R>> mapper, int prefetch, ErrorMode errorMode) {
        this.source = source;
        this.mapper = ObjectHelper.requireNonNull(mapper, "mapper");
        this.prefetch = prefetch;
        this.errorMode = ObjectHelper.requireNonNull(errorMode, "errorMode");
    }

    @Override
    public int parallelism() {
        return this.source.parallelism();
    }

    @Override
    public void subscribe(Subscriber<? super R>[] subscribers) {
        // validate rejects an array whose length differs from parallelism() and signals the error
        // to those subscribers; nothing is subscribed in that case.
        if (!validate(subscribers)) {
            return;
        }
        int n = subscribers.length;
        Subscriber<T>[] parents = new Subscriber[n];
        for (int i = 0; i < n; i++) {
            // Rail i of the source feeds subscriber i. prefetch sets how many inner items are
            // buffered, and errorMode decides when inner errors reach the subscriber.
            parents[i] = FlowableConcatMap.subscribe(subscribers[i], this.mapper, this.prefetch, this.errorMode);
        }
        this.source.subscribe(parents);
    }
}
