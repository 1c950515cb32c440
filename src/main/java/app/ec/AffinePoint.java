/*
 * A point with X and Y coordinates that is itself a FieldElement.
 */
package app.ec;

public interface AffinePoint<E extends FieldElement> extends FieldElement {
    E getX();

    E getY();
}
