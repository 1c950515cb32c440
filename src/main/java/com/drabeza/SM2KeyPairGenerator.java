package com.drabeza;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * SM2 key pairs on the recommended curve (the constants of SM2Encrypt): a private key d in
 * [1, n-2] and the public key P = [d]G (GM/T 0003.1).
 */
public class SM2KeyPairGenerator {
    public final ECCurve.Fp curve;
    public final ECPoint g;
    public final BigInteger n;
    private final int keyBits;
    private final SecureRandom random;

    public SM2KeyPairGenerator(int keyBits, SecureRandom random) {
        SM2Encrypt params = new SM2Encrypt();
        this.curve = new ECCurve.Fp(new BigInteger(1, params.p), new BigInteger(1, params.a), new BigInteger(1, params.b));
        this.g = curve.createPoint(new BigInteger(1, params.gx), new BigInteger(1, params.gy), false);
        this.n = new BigInteger(1, params.n);
        this.keyBits = keyBits;
        this.random = random;
    }

    public BigInteger generateSM2PrivateKey() {
        BigInteger d;
        do {
            d = new BigInteger(keyBits, random);
        } while (d.signum() == 0 || d.compareTo(n.subtract(BigInteger.ONE)) >= 0);
        return d;
    }

    public ECPoint generateSM2PublicKey(BigInteger priKey) {
        return g.multiply(priKey);
    }
}
