package field;

import java.math.BigInteger;

/**
 * An element of a Field. The arithmetic works in place on this element and returns it, so
 * duplicate() first keeps a value.
 */
public abstract class Element {

    public abstract Field getField();

    public abstract Element set(Element value);

    public abstract Element setToZero();

    public abstract Element setToOne();

    public abstract boolean isZero();

    public abstract boolean isEqual(Element value);

    public abstract Element duplicate();

    public abstract Element add(Element value);

    public abstract Element mul(Element value);

    public abstract Element negate();

    public abstract Element invert();

    public abstract byte[] toBytes();

    /** Reads getLengthInBytes() bytes from off and returns that count. */
    public abstract int setFromBytes(byte[] source, int off);

    public abstract BigInteger toBigInteger();

    public abstract Element setFromBigInteger(BigInteger value);

    public Element set(BigInteger value) {
        return setFromBigInteger(value);
    }

    public Element set(int value) {
        return setFromBigInteger(BigInteger.valueOf(value));
    }

    public Element sub(Element value) {
        return add(value.duplicate().negate());
    }

    public Element square() {
        return mul(duplicate());
    }

    public Element twice() {
        return add(duplicate());
    }

    /** this * n: repeated addition, by doubling. */
    public Element mul(BigInteger n) {
        Element base = duplicate();
        setToZero();
        BigInteger k = n.signum() < 0 ? n.negate() : n;
        for (int i = k.bitLength() - 1; i >= 0; i--) {
            twice();
            if (k.testBit(i)) {
                add(base);
            }
        }
        return n.signum() < 0 ? negate() : this;
    }

    /** this ^ n: repeated multiplication, by squaring. */
    public Element pow(BigInteger n) {
        Element base = duplicate();
        setToOne();
        for (int i = n.bitLength() - 1; i >= 0; i--) {
            square();
            if (n.testBit(i)) {
                mul(base);
            }
        }
        return this;
    }

    public boolean isOne() {
        return isEqual(getField().newElement().setToOne());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Element && isEqual((Element) other);
    }

    @Override
    public int hashCode() {
        return toBigInteger().hashCode();
    }
}
