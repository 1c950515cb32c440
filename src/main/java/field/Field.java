package field;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * A finite field, curve group or pairing target group of the pairing library: it makes its
 * elements (newElement) and knows its order and encoded size.
 */
public abstract class Field<E extends Element> {
    public SecureRandom random;
    public BigInteger order;

    protected Field(SecureRandom random) {
        this.random = random == null ? new SecureRandom() : random;
    }

    public abstract E newElement();

    public abstract int getLengthInBytes();

    public BigInteger getOrder() {
        return order;
    }
}
