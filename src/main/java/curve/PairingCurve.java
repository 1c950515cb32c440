package curve;

import field.Element;
import field.Field;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The group of points of y^2 = x^3 + a x + b over baseField, of prime order; points are
 * CurvePoint.
 */
public class PairingCurve<F extends Field> extends Field<CurvePoint> {
    public final F baseField;
    public final Element a;
    public final Element b;

    public PairingCurve(SecureRandom random, Element a, Element b, BigInteger order) {
        super(random);
        this.baseField = (F) a.getField();
        this.a = a;
        this.b = b;
        this.order = order;
    }

    @Override
    public CurvePoint newElement() {
        return new CurvePoint<>(this);
    }

    @Override
    public int getLengthInBytes() {
        return 2 * baseField.getLengthInBytes();
    }
}
