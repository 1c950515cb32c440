/*
 * Handle a subscriber uses to request n more elements or to cancel.
 */
package reactivestreams;

public interface Subscription {
    public void request(long n);

    public void cancel();
}
