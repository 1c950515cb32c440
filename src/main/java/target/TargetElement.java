package target;

import field.Element;
import field.Field;

import java.math.BigInteger;

/**
 * An element of F_q12 = F_q[w] / (w^12 - beta): twelve coefficients c[0] + c[1] w + ... Encoded
 * from c[11] down to c[0], each in the base field's length.
 */
public class TargetElement extends Element {
    public final TargetField field;
    public final BigInteger[] c = new BigInteger[12];

    public TargetElement(TargetField field) {
        this.field = field;
        setToZero();
    }

    private BigInteger q() {
        return field.baseField.order;
    }

    @Override
    public Field getField() {
        return field;
    }

    @Override
    public Element set(Element e) {
        System.arraycopy(((TargetElement) e).c, 0, c, 0, 12);
        return this;
    }

    @Override
    public Element setToZero() {
        for (int i = 0; i < 12; i++) {
            c[i] = BigInteger.ZERO;
        }
        return this;
    }

    @Override
    public Element setToOne() {
        setToZero();
        c[0] = BigInteger.ONE;
        return this;
    }

    @Override
    public boolean isZero() {
        for (BigInteger v : c) {
            if (v.signum() != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEqual(Element e) {
        if (!(e instanceof TargetElement)) {
            return false;
        }
        for (int i = 0; i < 12; i++) {
            if (!c[i].equals(((TargetElement) e).c[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Element duplicate() {
        return new TargetElement(field).set(this);
    }

    @Override
    public Element add(Element e) {
        for (int i = 0; i < 12; i++) {
            c[i] = c[i].add(((TargetElement) e).c[i]).mod(q());
        }
        return this;
    }

    @Override
    public Element mul(Element e) {
        BigInteger[] o = ((TargetElement) e).c;
        BigInteger[] t = new BigInteger[23];
        for (int i = 0; i < 23; i++) {
            t[i] = BigInteger.ZERO;
        }
        for (int i = 0; i < 12; i++) {
            if (c[i].signum() == 0) {
                continue;
            }
            for (int j = 0; j < 12; j++) {
                if (o[j].signum() != 0) {
                    t[i + j] = t[i + j].add(c[i].multiply(o[j]));
                }
            }
        }
        for (int i = 0; i < 12; i++) {
            BigInteger v = t[i];
            if (i + 12 < 23) {
                v = v.add(t[i + 12].mod(q()).multiply(field.beta));
            }
            c[i] = v.mod(q());
        }
        return this;
    }

    @Override
    public Element negate() {
        for (int i = 0; i < 12; i++) {
            c[i] = c[i].negate().mod(q());
        }
        return this;
    }

    /** Inverse in the order-r subgroup: x^(r-1). */
    @Override
    public Element invert() {
        return pow(field.order.subtract(BigInteger.ONE));
    }

    @Override
    public byte[] toBytes() {
        int len = field.baseField.getLengthInBytes();
        byte[] out = new byte[12 * len];
        for (int i = 0; i < 12; i++) {
            byte[] b = c[11 - i].toByteArray();
            int n = Math.min(b.length, len);
            System.arraycopy(b, b.length - n, out, i * len + len - n, n);
        }
        return out;
    }

    @Override
    public int setFromBytes(byte[] source, int off) {
        int len = field.baseField.getLengthInBytes();
        for (int i = 0; i < 12; i++) {
            byte[] b = new byte[len];
            System.arraycopy(source, off + i * len, b, 0, len);
            c[11 - i] = new BigInteger(1, b).mod(q());
        }
        return 12 * len;
    }

    @Override
    public BigInteger toBigInteger() {
        return c[0];
    }

    @Override
    public Element setFromBigInteger(BigInteger v) {
        setToZero();
        c[0] = v.mod(q());
        return this;
    }
}
