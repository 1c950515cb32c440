/*
 * Builds a field element from a BigInteger; FieldElement extends and narrows it.
 */
package app.ec;

import java.math.BigInteger;

public interface ElementFactory {
    FieldElement fromBigInteger(BigInteger x);
}
