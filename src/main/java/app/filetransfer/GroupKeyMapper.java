package app.filetransfer;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Function;

/**
 * Deals the pending transfers out over the transfer threads in turn: the n-th one goes to group
 * n modulo the number of groups.
 */
public final class GroupKeyMapper implements Function<Object, Integer> {
    public final AtomicInteger counter;
    public final int groups;

    public GroupKeyMapper(AtomicInteger counter, int groups) {
        this.counter = counter;
        this.groups = groups;
    }

    @Override
    public Integer apply(Object transfer) {
        return counter.getAndIncrement() % groups;
    }
}
