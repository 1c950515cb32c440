package generic;

import field.PointElement;

/**
 * A point of an elliptic-curve group; mul(BigInteger) is scalar multiplication.
 */
public abstract class AbstractPointElement extends PointElement {
}
