package extension;

import field.Field;
import quadratic.QuadraticField;

import java.security.SecureRandom;

/**
 * The quadratic extension of a prime field with the nonresidue -1 (see QuadraticField).
 */
public class ExtensionField<F extends Field> extends QuadraticField<F> {

    public ExtensionField(SecureRandom random, F targetField) {
        super(random, targetField);
    }

    @Override
    public ExtensionElement newElement() {
        return new ExtensionElement<>(this);
    }
}
