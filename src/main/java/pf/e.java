package pf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class e {

    /**
     * Copies each element of the source, in iteration order, into a new list and returns x_2.X of
     * that list.
     */
    public static final List t0(final Sequence source) {
        ArrayList destination = new ArrayList();

        ArrayList content = destination;
        for (Iterator iterator = source.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            content.add(o);
        }


        List immutableCopy = CollectionsKt.optimizeReadOnlyList((List) destination);
        return immutableCopy;
    }
}
