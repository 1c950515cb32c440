package quadratic;

import field.Field;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The quadratic extension F[s] / (s^2 - nonresidue) of a prime field F; the nonresidue is -1
 * unless given.
 */
public class QuadraticField<F extends Field> extends Field<QuadraticElement> {
    public final F targetField;
    public final BigInteger nonresidue;

    public QuadraticField(SecureRandom random, F targetField) {
        this(random, targetField, BigInteger.ONE.negate());
    }

    public QuadraticField(SecureRandom random, F targetField, BigInteger nonresidue) {
        super(random);
        this.targetField = targetField;
        this.nonresidue = nonresidue.mod(targetField.getOrder());
        this.order = targetField.getOrder().multiply(targetField.getOrder());
    }

    @Override
    public QuadraticElement newElement() {
        return new QuadraticElement<>(this);
    }

    @Override
    public int getLengthInBytes() {
        return 2 * targetField.getLengthInBytes();
    }
}
