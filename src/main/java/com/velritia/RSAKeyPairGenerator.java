package com.velritia;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;

/**
 * Generates an RSA key pair in software and gives its values as big-endian byte arrays: the
 * modulus and private exponent in bits / 8 bytes, the CRT values in bits / 16 bytes, the public
 * exponent in 3 bytes.
 */
public class RSAKeyPairGenerator {
    private int bits = 2048;
    private RSAPrivateCrtKey key;

    public void initialize(int bits) {
        this.bits = bits;
    }

    public KeyPair generateKeyPair() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(bits, new SecureRandom());
            KeyPair pair = gen.generateKeyPair();
            key = (RSAPrivateCrtKey) pair.getPrivate();
            return pair;
        } catch (NoSuchAlgorithmException | IllegalArgumentException e) {
            return null;
        }
    }

    public byte[] getN() {
        return Util.toFixedLenByteArray(key.getModulus(), bits / 8);
    }

    public byte[] getE() {
        return Util.toFixedLenByteArray(key.getPublicExponent(), 3);
    }

    public byte[] getD() {
        return Util.toFixedLenByteArray(key.getPrivateExponent(), bits / 8);
    }

    public byte[] getP() {
        return Util.toFixedLenByteArray(key.getPrimeP(), bits / 16);
    }

    public byte[] getQ() {
        return Util.toFixedLenByteArray(key.getPrimeQ(), bits / 16);
    }

    public byte[] getDP() {
        return Util.toFixedLenByteArray(key.getPrimeExponentP(), bits / 16);
    }

    public byte[] getDQ() {
        return Util.toFixedLenByteArray(key.getPrimeExponentQ(), bits / 16);
    }

    public byte[] getCof() {
        return Util.toFixedLenByteArray(key.getCrtCoefficient(), bits / 16);
    }
}
