package crypto.ec;

import app.ec.FieldElement;
import app.ec.FieldInfo;

import java.security.SecureRandom;

/**
 * Base field holding a random source and creating elements of type E
 * @param <E> element type
 */
public abstract class AbstractECCurve<E extends FieldElement> implements FieldInfo<E> {
    public SecureRandom random;

    public AbstractECCurve(SecureRandom random) {
        this.random = random;
    }

    /**
     * sqrt's return value is ignored; what comes back is the element that getOne returned.
     */
    public E createInfinity() {
        E one = getOne();
        one.sqrt();
        return one;
    }
}
