package pairing;

import curve.CurvePoint;
import field.Element;
import quadratic.QuadraticElement;
import target.TargetElement;
import target.TargetField;

import java.math.BigInteger;

/**
 * The pairing map e: G1 x G2 -> GT of a BN curve with a sextic twist: the reduced Tate pairing
 * f_{r,P}(psi(Q))^((q^12 - 1) / r), with the G2 point Q of the twist y^2 = x^3 + b s mapped into
 * E(F_q12) by psi(x, y) = (x w^-2, y w^-3), w^6 = s. Vertical lines lie in F_q6 and vanish in the
 * final exponentiation, so they are left out.
 */
public class PairingMap {
    private final TargetField gt;
    private final BigInteger order;
    private final BigInteger finalExponent;

    public PairingMap(TargetField gt, BigInteger order) {
        this.gt = gt;
        this.order = order;
        BigInteger q = gt.baseField.order;
        this.finalExponent = q.pow(12).subtract(BigInteger.ONE).divide(order);
    }

    public Element pairing(CurvePoint p, CurvePoint q) {
        BigInteger fq = gt.baseField.order;
        BigInteger betaInv = gt.beta.modInverse(fq);
        QuadraticElement qx = (QuadraticElement) q.x;
        QuadraticElement qy = (QuadraticElement) q.y;
        // psi(Q): x = x0 w^-2 + x1 w^4, y = y0 w^-3 + y1 w^3, with w^-2 = w^10 / beta, w^-3 = w^9 / beta
        TargetElement xq = gt.newElement();
        xq.c[10] = qx.x.toBigInteger().multiply(betaInv).mod(fq);
        xq.c[4] = qx.y.toBigInteger();
        TargetElement yq = gt.newElement();
        yq.c[9] = qy.x.toBigInteger().multiply(betaInv).mod(fq);
        yq.c[3] = qy.y.toBigInteger();

        BigInteger px = p.x.toBigInteger();
        BigInteger py = p.y.toBigInteger();
        BigInteger tx = px;
        BigInteger ty = py;
        Element f = gt.newElement().setToOne();
        for (int i = order.bitLength() - 2; i >= 0; i--) {
            BigInteger lambda = tx.pow(2).multiply(BigInteger.valueOf(3)).multiply(ty.shiftLeft(1).modInverse(fq)).mod(fq);
            f.square().mul(line(lambda, tx, ty, xq, yq, fq));
            BigInteger x3 = lambda.pow(2).subtract(tx.shiftLeft(1)).mod(fq);
            ty = lambda.multiply(tx.subtract(x3)).subtract(ty).mod(fq);
            tx = x3;
            if (order.testBit(i)) {
                if (tx.equals(px)) {
                    // T = -P: the vertical line, left out
                    continue;
                }
                lambda = py.subtract(ty).multiply(px.subtract(tx).modInverse(fq)).mod(fq);
                f.mul(line(lambda, tx, ty, xq, yq, fq));
                x3 = lambda.pow(2).subtract(tx).subtract(px).mod(fq);
                ty = lambda.multiply(tx.subtract(x3)).subtract(ty).mod(fq);
                tx = x3;
            }
        }
        return f.pow(finalExponent);
    }

    /** The line through T with slope lambda, at psi(Q): (yQ - yT) - lambda (xQ - xT). */
    private TargetElement line(BigInteger lambda, BigInteger tx, BigInteger ty, TargetElement xq, TargetElement yq, BigInteger fq) {
        TargetElement l = gt.newElement();
        for (int i = 0; i < 12; i++) {
            l.c[i] = yq.c[i].subtract(lambda.multiply(xq.c[i])).mod(fq);
        }
        l.c[0] = l.c[0].add(lambda.multiply(tx)).subtract(ty).mod(fq);
        return l;
    }
}
