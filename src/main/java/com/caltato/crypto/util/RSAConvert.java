package com.caltato.crypto.util;

import com.velritia.Util;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

/**
 * RSA keys in the device's layout: the bit length (4 bytes, little-endian), the modulus in a
 * 256-byte slot, the public exponent in a 256-byte slot (516 bytes public); the private key
 * adds the private exponent (256) and p, q, dp, dq, qInv (128 each), 1412 bytes. Each value is
 * big-endian at the start of its slot, as long as the key size gives.
 */
public final class RSAConvert {

    private RSAConvert() {
    }

    public static byte[] convertPubkeyKeyToBytes(RSAPublicKey key) {
        byte[] out = new byte[516];
        int bits = key.getModulus().bitLength();
        put(Util.intToByteArray(bits), out, 0);
        put(Util.toFixedLenByteArray(key.getModulus(), bits / 8), out, 4);
        put(Util.toFixedLenByteArray(key.getPublicExponent(), 3), out, 260);
        return out;
    }

    public static byte[] convertPrivateKeyToBytes(RSAPrivateKey key) {
        byte[] out = new byte[1412];
        int bits = key.getModulus().bitLength();
        put(Util.intToByteArray(bits), out, 0);
        put(Util.toFixedLenByteArray(key.getModulus(), bits / 8), out, 4);
        put(Util.toFixedLenByteArray(key.getPrivateExponent(), bits / 8), out, 516);
        if (key instanceof RSAPrivateCrtKey) {
            RSAPrivateCrtKey crt = (RSAPrivateCrtKey) key;
            put(Util.toFixedLenByteArray(crt.getPublicExponent(), 3), out, 260);
            BigInteger[] parts = {crt.getPrimeP(), crt.getPrimeQ(), crt.getPrimeExponentP(), crt.getPrimeExponentQ(), crt.getCrtCoefficient()};
            for (int i = 0; i < parts.length; i++) {
                put(Util.toFixedLenByteArray(parts[i], bits / 16), out, 772 + 128 * i);
            }
        }
        return out;
    }

    private static void put(byte[] value, byte[] out, int off) {
        System.arraycopy(value, 0, out, off, value.length);
    }
}
