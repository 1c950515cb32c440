package app.filetransfer;

import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Deals the pending transfers out to as many groups as there are workers, in turn: the n-th
 * transfer goes to group n modulo the worker count.
 */
public final class GroupKeyMapper implements Function<Object, Integer> {
    public final AtomicInteger counter;
    public final int workers;

    public GroupKeyMapper(AtomicInteger counter, int workers) {
        this.counter = counter;
        this.workers = workers;
    }

    @Override
    public Integer apply(Object transfer) {
        return counter.getAndIncrement() % workers;
    }
}
