package curve;

import field.Element;
import field.Field;
import generic.AbstractPointElement;

import java.math.BigInteger;

/**
 * A point (x, y) of a PairingCurve in affine coordinates; infFlag 1 marks the point at infinity,
 * the group's zero. The group is written additively: add, twice, negate and mul(BigInteger) are
 * the point operations. Encoded as x then y.
 */
public class CurvePoint<F extends PairingCurve> extends AbstractPointElement {
    public final F curve;
    public Element x;
    public Element y;
    public int infFlag;

    public CurvePoint(F curve) {
        this.curve = curve;
        this.x = curve.baseField.newElement();
        this.y = curve.baseField.newElement();
        this.infFlag = 1;
    }

    public CurvePoint(CurvePoint<F> other) {
        this.curve = other.curve;
        this.x = other.x.duplicate();
        this.y = other.y.duplicate();
        this.infFlag = other.infFlag;
    }

    @Override
    public Element getX() {
        return x;
    }

    @Override
    public Element getY() {
        return y;
    }

    @Override
    public Field getField() {
        return curve;
    }

    @Override
    public Element set(Element e) {
        CurvePoint p = (CurvePoint) e;
        x.set(p.x);
        y.set(p.y);
        infFlag = p.infFlag;
        return this;
    }

    @Override
    public Element setToZero() {
        infFlag = 1;
        return this;
    }

    @Override
    public Element setToOne() {
        return setToZero();
    }

    @Override
    public boolean isZero() {
        return infFlag == 1;
    }

    @Override
    public boolean isEqual(Element e) {
        if (!(e instanceof CurvePoint)) {
            return false;
        }
        CurvePoint p = (CurvePoint) e;
        if (isZero() || p.isZero()) {
            return isZero() && p.isZero();
        }
        return x.isEqual(p.x) && y.isEqual(p.y);
    }

    @Override
    public Element duplicate() {
        return new CurvePoint<>(this);
    }

    /** Whether the point is on the curve (the point at infinity is). */
    public boolean isValid() {
        if (isZero()) {
            return true;
        }
        Element right = x.duplicate().square().add(curve.a).mul(x).add(curve.b);
        return y.duplicate().square().isEqual(right);
    }

    @Override
    public Element add(Element e) {
        CurvePoint q = (CurvePoint) e;
        if (q.isZero()) {
            return this;
        }
        if (isZero()) {
            return set(q);
        }
        Element lambda;
        if (x.isEqual(q.x)) {
            if (!y.isEqual(q.y) || y.isZero()) {
                return setToZero();
            }
            // tangent: (3 x^2 + a) / 2y
            lambda = x.duplicate().square().mul(BigInteger.valueOf(3)).add(curve.a).mul(y.duplicate().twice().invert());
        } else {
            lambda = q.y.duplicate().sub(y).mul(q.x.duplicate().sub(x).invert());
        }
        Element x3 = lambda.duplicate().square().sub(x).sub(q.x);
        Element y3 = lambda.mul(x.duplicate().sub(x3)).sub(y);
        x.set(x3);
        y.set(y3);
        return this;
    }

    @Override
    public Element twice() {
        return add(duplicate());
    }

    /** In the additive group, mul of two points is their sum. */
    @Override
    public Element mul(Element e) {
        return add(e);
    }

    @Override
    public Element negate() {
        if (!isZero()) {
            y.negate();
        }
        return this;
    }

    @Override
    public Element invert() {
        return negate();
    }

    @Override
    public byte[] toBytes() {
        byte[] a = x.toBytes();
        byte[] b = y.toBytes();
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    @Override
    public int setFromBytes(byte[] source, int off) {
        int n = x.setFromBytes(source, off);
        n += y.setFromBytes(source, off + n);
        infFlag = 0;
        return n;
    }

    @Override
    public BigInteger toBigInteger() {
        return x.toBigInteger();
    }

    @Override
    public Element setFromBigInteger(BigInteger v) {
        x.setFromBigInteger(v);
        infFlag = 0;
        return this;
    }
}
