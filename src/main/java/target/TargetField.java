package target;

import field.Field;
import prime.PrimeField;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The pairing's target group: the order-r subgroup of the multiplicative group of
 * F_q12 = F_q[w] / (w^12 - beta), written multiplicatively.
 */
public class TargetField extends Field<TargetElement> {
    public final PrimeField baseField;
    public final BigInteger beta;

    public TargetField(SecureRandom random, PrimeField baseField, BigInteger beta, BigInteger order) {
        super(random);
        this.baseField = baseField;
        this.beta = beta.mod(baseField.order);
        this.order = order;
    }

    @Override
    public TargetElement newElement() {
        return new TargetElement(this);
    }

    @Override
    public int getLengthInBytes() {
        return 12 * baseField.getLengthInBytes();
    }
}
