package com.velritia;

import java.math.BigInteger;

/**
 * Raw RSA on big-endian byte arrays, handing on to the BigInteger RSA of
 * com.caltato.crypto.keygen.RSAAlgorithm; results are as long as the modulus.
 */
public class RSAAlgorithm {

    public byte[] rsa(byte[] data, byte[] mod, byte[] exp) {
        BigInteger n = new BigInteger(1, mod);
        BigInteger r = com.caltato.crypto.keygen.RSAAlgorithm.rsa(new BigInteger(1, data), n, new BigInteger(1, exp));
        return Util.toFixedLenByteArray(r, mod.length);
    }

    /** The private operation with the CRT values (p, q, dp, dq and coef = q^-1 mod p). */
    public byte[] rsa(byte[] data, byte[] mod, byte[] coef, byte[] exp, byte[] p, byte[] q, byte[] dp, byte[] dq) {
        BigInteger n = new BigInteger(1, mod);
        BigInteger r = com.caltato.crypto.keygen.RSAAlgorithm.rsa(new BigInteger(1, data), n, new BigInteger(1, exp),
                new BigInteger(1, p), new BigInteger(1, q), new BigInteger(1, dp), new BigInteger(1, dq), new BigInteger(1, coef));
        return Util.toFixedLenByteArray(r, mod.length);
    }
}
