/*
 * Consumer that casts its argument to ConsumerEntry, throwing NullPointerException on null and
 * ClassCastException on any other type; the constructor's two ints are not kept.
 */
package app.call2;

import java.util.Objects;
import java.util.function.Consumer;

/** 共用的消费器：要求参数是非空的ConsumerEntry
 */
public final class NonNullConsumer implements Consumer {
    @Override
    public final void accept(Object t) {
        Objects.requireNonNull((ConsumerRegistry.ConsumerEntry) t);
    }

    public NonNullConsumer(int first, int second) {}
}
