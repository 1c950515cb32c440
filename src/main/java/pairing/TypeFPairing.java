package pairing;

import curve.PairingCurve;
import field.Element;
import params.CurveParameters;
import prime.PrimeField;
import quadratic.QuadraticElement;
import quadratic.QuadraticField;
import target.TargetField;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * A type F (Barreto-Naehrig) pairing from its parameters: q the field prime, r the group order,
 * b the curve coefficient of E: y^2 = x^3 + b, beta the quadratic nonresidue of F_q2 = F_q[s],
 * s^2 = beta. G1 is E(F_q), G2 the sextic twist y^2 = x^3 + b s over F_q2, GT in F_q12.
 */
public class TypeFPairing extends BasePairing {
    public final CurveParameters params;
    public final PrimeField fq;
    public final QuadraticField<PrimeField> fq2;

    public TypeFPairing(CurveParameters params) {
        this.params = params;
        SecureRandom random = new SecureRandom();
        BigInteger q = params.getBigInteger("q");
        BigInteger r = params.getBigInteger("r");
        BigInteger b = params.getBigInteger("b");
        BigInteger beta = params.getBigInteger("beta");
        this.order = r;
        this.fq = new PrimeField(random, q, beta);
        this.fq2 = new QuadraticField<>(random, fq, beta);
        this.zr = new PrimeField(random, r, null);

        Element a1 = fq.newElement().setToZero();
        Element b1 = fq.newElement().setFromBigInteger(b);
        this.g1 = new PairingCurve<>(random, a1, b1, r);

        QuadraticElement a2 = fq2.newElement();
        QuadraticElement b2 = fq2.newElement();
        b2.y.setFromBigInteger(b);
        this.g2 = new PairingCurve<>(random, a2, b2, r);

        this.gt = new TargetField(random, fq, beta, r);
        this.pairingMap = new PairingMap(gt, r);
    }
}
