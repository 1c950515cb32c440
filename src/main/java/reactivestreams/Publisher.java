/*
 * Source of elements that accepts a subscriber of T or of any supertype.
 */
package reactivestreams;

public interface Publisher<T> {
    public void subscribe(Subscriber<? super T> s);
}
