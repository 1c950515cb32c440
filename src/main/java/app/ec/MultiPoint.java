/*
 * A FieldElement made of an ordered list of points, readable by index.
 */
package app.ec;

import java.util.List;

public interface MultiPoint<E extends FieldElement> extends FieldElement {
    List<E> getPoints();

    E getPoint(int i);
}
