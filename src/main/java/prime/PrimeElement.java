package prime;

import field.Element;
import field.Field;

import java.math.BigInteger;

/**
 * An element of a PrimeField, kept reduced in value.
 */
public class PrimeElement extends Element {
    public final PrimeField field;
    public BigInteger value = BigInteger.ZERO;

    public PrimeElement(PrimeField field) {
        this.field = field;
    }

    @Override
    public Field getField() {
        return field;
    }

    @Override
    public Element set(Element e) {
        value = ((PrimeElement) e).value;
        return this;
    }

    @Override
    public Element setToZero() {
        value = BigInteger.ZERO;
        return this;
    }

    @Override
    public Element setToOne() {
        value = BigInteger.ONE;
        return this;
    }

    @Override
    public boolean isZero() {
        return value.signum() == 0;
    }

    @Override
    public boolean isEqual(Element e) {
        return e instanceof PrimeElement && value.equals(((PrimeElement) e).value);
    }

    @Override
    public Element duplicate() {
        PrimeElement copy = new PrimeElement(field);
        copy.value = value;
        return copy;
    }

    @Override
    public Element add(Element e) {
        value = value.add(((PrimeElement) e).value).mod(field.order);
        return this;
    }

    @Override
    public Element sub(Element e) {
        value = value.subtract(((PrimeElement) e).value).mod(field.order);
        return this;
    }

    @Override
    public Element mul(Element e) {
        value = value.multiply(((PrimeElement) e).value).mod(field.order);
        return this;
    }

    @Override
    public Element mul(BigInteger n) {
        value = value.multiply(n).mod(field.order);
        return this;
    }

    @Override
    public Element pow(BigInteger n) {
        value = value.modPow(n, field.order);
        return this;
    }

    @Override
    public Element negate() {
        value = value.negate().mod(field.order);
        return this;
    }

    @Override
    public Element invert() {
        value = value.modInverse(field.order);
        return this;
    }

    @Override
    public byte[] toBytes() {
        byte[] out = new byte[field.getLengthInBytes()];
        byte[] b = value.toByteArray();
        int len = Math.min(b.length, out.length);
        System.arraycopy(b, b.length - len, out, out.length - len, len);
        return out;
    }

    @Override
    public int setFromBytes(byte[] source, int off) {
        int len = field.getLengthInBytes();
        byte[] b = new byte[len];
        System.arraycopy(source, off, b, 0, len);
        value = new BigInteger(1, b).mod(field.order);
        return len;
    }

    @Override
    public BigInteger toBigInteger() {
        return value;
    }

    @Override
    public Element setFromBigInteger(BigInteger v) {
        value = v.mod(field.order);
        return this;
    }
}
