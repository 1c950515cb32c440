/*
 * Receiver of a subscription handle, then elements, then an error or completion signal.
 */
package reactivestreams;

public interface Subscriber<T> {

    public void onSubscribe(Subscription s);

    public void onNext(T t);

    public void onError(Throwable t);

    public void onComplete();
}
