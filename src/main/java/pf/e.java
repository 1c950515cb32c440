package pf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rf.x_2;

public final class e extends g_2 {

    /**
     * Copies each element of the source, in iteration order, into a new list and returns x_2.X of
     * that list.
     */
    public static final List t0(final b source) {
        ArrayList destination = new ArrayList();

        ArrayList content = destination;
        for (Iterator iterator = source.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            content.add(o);
        }


        List immutableCopy = x_2.X((List) destination);
        return immutableCopy;
    }
}
