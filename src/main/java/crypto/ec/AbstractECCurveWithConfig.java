package crypto.ec;

import app.ec.FieldElement;
import app.ec.FieldInfo;

import java.security.SecureRandom;

/**
 * Field built on top of another field
 * @param <F> underlying field type
 * @param <E> element type
 */
public abstract class AbstractECCurveWithConfig<F extends FieldInfo, E extends FieldElement> extends AbstractECCurve<E> {
    /**
     * config is the underlying field; random is kept by AbstractECCurve.
     */
    public F config;
    public AbstractECCurveWithConfig(SecureRandom random, F config) {
        super(random);
        this.config = config;
    }
}
