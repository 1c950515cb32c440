package crypto.ec;

import app.ec.AffinePoint;
import app.ec.FieldElement;

/**
 * Base abstract class for a point consisting of two coordinates
 */
public abstract class AbstractECPointPair<E extends FieldElement, F extends AbstractECCurveWithConfig> extends AbstractECPoint<F> implements AffinePoint<E> {
    /**
     * The constructor sets neither coordinate, so getX and getY return null until something
     * assigns them.
     */
    public E xCoordinate;
    public E yCoordinate;

    public AbstractECPointPair(F ecCurve) {
        super(ecCurve);
    }

    /**
     * Get first point coordinate
     * @return first point coordinate
     */
    @Override
    public E getX() {
        return xCoordinate;
    }

    /**
     * Get second point coordinates
     * @return second point coordinate
     */
    @Override
    public E getY() {
        return yCoordinate;
    }
}
