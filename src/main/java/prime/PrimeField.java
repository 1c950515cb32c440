package prime;

import field.Field;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The prime field Z/order; nqr, when given, is a quadratic nonresidue of it.
 */
public class PrimeField extends Field<PrimeElement> {
    public final BigInteger nqr;
    private final int lengthInBytes;

    public PrimeField(SecureRandom random, BigInteger order, BigInteger nqr) {
        super(random);
        this.order = order;
        this.nqr = nqr;
        this.lengthInBytes = (order.bitLength() + 7) / 8;
    }

    @Override
    public PrimeElement newElement() {
        return new PrimeElement(this);
    }

    @Override
    public int getLengthInBytes() {
        return lengthInBytes;
    }
}
