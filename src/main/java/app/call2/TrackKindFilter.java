/*
 * Predicate over producer entries that matches when the producer's track kind equals the stored
 * kind.
 */
package app.call2;

import java.util.function.Predicate;

/** 用作根据kind过滤producer实例的过滤器
 */
public final class TrackKindFilter  implements Predicate {
    public final String kind;

    public TrackKindFilter(String kind) {
        this.kind = kind;

    }

    @Override
    public final boolean test(Object obj) {
        ProducerRegistry.ProducerEntry t = (ProducerRegistry.ProducerEntry) obj;
        boolean distinct=false;
        // A null entry or a producer without a track gives false; an exception while reading the
        // kind is printed and also leaves the result false.
        if (t != null && t.producer.getTrack() != null){
            try{
                distinct = this.kind.equals(t.producer.getTrack().kind());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return distinct;
    }
}
