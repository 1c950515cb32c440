package extension;

import quadratic.QuadraticElement;

/**
 * An element of an ExtensionField.
 */
public class ExtensionElement<F extends ExtensionField> extends QuadraticElement<F> {

    public ExtensionElement(F field) {
        super(field);
    }
}
