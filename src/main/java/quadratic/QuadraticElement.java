package quadratic;

import element.PairElement;
import field.Element;
import field.Field;

import java.math.BigInteger;

/**
 * x + y * s in a QuadraticField, s^2 the field's nonresidue. Encoded as x then y.
 */
public class QuadraticElement<F extends QuadraticField> extends PairElement {
    public final F field;
    public Element x;
    public Element y;

    public QuadraticElement(F field) {
        this.field = field;
        this.x = field.targetField.newElement();
        this.y = field.targetField.newElement();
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
        return field;
    }

    @Override
    public Element set(Element e) {
        QuadraticElement q = (QuadraticElement) e;
        x.set(q.x);
        y.set(q.y);
        return this;
    }

    @Override
    public Element setToZero() {
        x.setToZero();
        y.setToZero();
        return this;
    }

    @Override
    public Element setToOne() {
        x.setToOne();
        y.setToZero();
        return this;
    }

    @Override
    public boolean isZero() {
        return x.isZero() && y.isZero();
    }

    @Override
    public boolean isEqual(Element e) {
        return e instanceof QuadraticElement && x.isEqual(((QuadraticElement) e).x) && y.isEqual(((QuadraticElement) e).y);
    }

    @Override
    public Element duplicate() {
        QuadraticElement copy = new QuadraticElement<>(field);
        copy.set(this);
        return copy;
    }

    @Override
    public Element add(Element e) {
        QuadraticElement q = (QuadraticElement) e;
        x.add(q.x);
        y.add(q.y);
        return this;
    }

    @Override
    public Element mul(Element e) {
        QuadraticElement q = (QuadraticElement) e;
        Element xx = x.duplicate().mul(q.x);
        Element yy = y.duplicate().mul(q.y).mul(field.nonresidue);
        Element xy = x.duplicate().mul(q.y).add(y.duplicate().mul(q.x));
        x.set(xx.add(yy));
        y.set(xy);
        return this;
    }

    @Override
    public Element mul(BigInteger n) {
        x.mul(n);
        y.mul(n);
        return this;
    }

    @Override
    public Element negate() {
        x.negate();
        y.negate();
        return this;
    }

    /** 1 / (x + y s) = (x - y s) / (x^2 - nonresidue y^2). */
    @Override
    public Element invert() {
        Element norm = x.duplicate().square().sub(y.duplicate().square().mul(field.nonresidue)).invert();
        x.mul(norm);
        y.mul(norm).negate();
        return this;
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
        return n + y.setFromBytes(source, off + n);
    }

    @Override
    public BigInteger toBigInteger() {
        return x.toBigInteger();
    }

    @Override
    public Element setFromBigInteger(BigInteger v) {
        x.setFromBigInteger(v);
        y.setToZero();
        return this;
    }
}
