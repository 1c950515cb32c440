package pf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class SequenceLists {

    /**
     * Copies each element of the source, in iteration order, into a new list and returns the read-only
     * form of that list (CollectionsKt.optimizeReadOnlyList).
     */
    public static final List toList(final Sequence source) {
        ArrayList destination = new ArrayList();

        for (Iterator iterator = source.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            destination.add(o);
        }


        return CollectionsKt.optimizeReadOnlyList((List) destination);
    }
}
