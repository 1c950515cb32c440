package com.drabeza;

import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * SM2 signature over an already hashed value e (32 bytes, e = SM3(Z || M)), GM/T 0003.2:
 * r = (e + x1) mod n with (x1, y1) = [k]G, s = (1 + d)^-1 (k - r d) mod n. The signature is
 * r || s, 32 bytes each.
 */
public class SM2Sign {
    private final SM2KeyPairGenerator params = new SM2KeyPairGenerator(256, new SecureRandom());

    public byte[] SM2SignData(byte[] e, byte[] priKey) {
        BigInteger n = params.n;
        BigInteger d = new BigInteger(1, priKey);
        BigInteger h = new BigInteger(1, e);
        BigInteger r;
        BigInteger s;
        do {
            BigInteger k = params.generateSM2PrivateKey();
            ECPoint p = params.g.multiply(k);
            r = h.add(p.getX().toBigInteger()).mod(n);
            if (r.signum() == 0 || r.add(k).equals(n)) {
                continue;
            }
            s = d.add(BigInteger.ONE).modInverse(n).multiply(k.subtract(r.multiply(d))).mod(n);
            if (s.signum() != 0) {
                break;
            }
        } while (true);
        byte[] out = new byte[64];
        toFixed(r, out, 0);
        toFixed(s, out, 32);
        return out;
    }

    public boolean SM2VerifyData(byte[] e, byte[] signR, byte[] signS, byte[] pubX, byte[] pubY) {
        BigInteger n = params.n;
        BigInteger r = new BigInteger(1, signR);
        BigInteger s = new BigInteger(1, signS);
        if (r.signum() == 0 || r.compareTo(n) >= 0 || s.signum() == 0 || s.compareTo(n) >= 0) {
            return false;
        }
        BigInteger t = r.add(s).mod(n);
        if (t.signum() == 0) {
            return false;
        }
        ECPoint pub = params.curve.createPoint(new BigInteger(1, pubX), new BigInteger(1, pubY), false);
        ECPoint p = params.g.multiply(s).add(pub.multiply(t));
        if (p.isInfinity()) {
            return false;
        }
        return new BigInteger(1, e).add(p.getX().toBigInteger()).mod(n).equals(r);
    }

    static void toFixed(BigInteger v, byte[] out, int off) {
        byte[] b = v.toByteArray();
        int len = Math.min(b.length, 32);
        System.arraycopy(b, b.length - len, out, off + 32 - len, len);
    }
}
