package element;

import field.PointElement;

/**
 * An element of a quadratic extension field, x + y * sqrt(nonresidue).
 */
public abstract class PairElement extends PointElement {
}
