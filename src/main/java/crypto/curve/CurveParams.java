/*
 * Holds a curve's modulus, coefficients a and b, and cofactor as immutable public fields.
 */
package crypto.curve;

import java.math.BigInteger;

public class CurveParams {

    public final BigInteger modulus;
    public final BigInteger coefficientA;
    public final BigInteger coefficientB;
    public final int cofactor;

    /**
     * Coefficient b comes before a in the parameter list, the reverse of the field order.
     */
    public CurveParams(BigInteger baseField, BigInteger coefficientB,
                       BigInteger coefficientA, int cofactor) {
        this.modulus = baseField;
        this.coefficientA = coefficientA;
        this.coefficientB = coefficientB;
        this.cofactor = cofactor;
    }
}
