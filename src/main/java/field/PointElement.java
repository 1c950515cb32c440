package field;

/**
 * An element made of two coordinates: a curve point, or an element of a quadratic extension
 * (x + y * sqrt(nonresidue)).
 */
public abstract class PointElement extends Element {

    public abstract Element getX();

    public abstract Element getY();
}
