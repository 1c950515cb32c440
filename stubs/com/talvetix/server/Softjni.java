package com.talvetix.server;

import com.drabeza.SM2Encrypt;
import com.drabeza.SM2KeyPairGenerator;
import com.drabeza.SM2Sign;
import com.drabeza.SoftSM3Digest;
import com.velritia.FMSM4;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the soft crypto device's native library (JNI), which can't be had: the SM2, SM3,
 * SM4, RSA and random primitives that the com.talvetix.server wrappers call, done in Java. SM3,
 * SM4 and SM2 signing hand on to the app's own software implementations (SoftSM3Digest, FMSM4,
 * SM2Sign, SM2Encrypt), the curve arithmetic to BouncyCastle 1.46. Every call returns 0 on success.
 *
 * Formats: SM2 keys are raw 32-byte big-endian values; a public key given whole is 68 bytes
 * (4-byte little-endian bit length 256, x, y). SM2 ciphertext is x1 || y1 || C2 || C3; the
 * fixed form holds C2 in 160 bytes. RSA keys are the RSAref structures (bit length, then m, e
 * in 256 bytes each; the private one adds d, p, q, dp, dq in 256/128 bytes and qInv), values
 * right-aligned. A hash context (ctx) stands for its running state, kept here by identity.
 *
 * Identity-based (CPK) public keys: a key matrix is 4 bytes of header and 64 points (x || y,
 * 64 bytes each). The key of an identity is sum(c_i * P_i) with c_i the 64 big-endian 32-bit
 * words of the SM2 KDF (SM3) of the identity, so its private key is sum(c_i * d_i) mod n over
 * the matrix's private scalars d_i.
 */
public class Softjni {
    private static final Map<byte[], Digest> CONTEXTS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- SM3 and other digests

    public static int SIC_SM3Init(byte[] uid, byte[] pub, int len, byte[] ctx) {
        SoftSM3Digest digest = new SoftSM3Digest();
        if (uid != null && pub != null) {
            int off = pub.length >= 68 ? 4 : pub.length == 65 ? 1 : 0;
            byte[] x = new byte[32];
            byte[] y = new byte[32];
            System.arraycopy(pub, off, x, 0, 32);
            System.arraycopy(pub, off + 32, y, 0, 32);
            digest.addId(x, y, uid);
        }
        CONTEXTS.put(ctx, digest);
        return 0;
    }

    public static int SIC_SM3Update(byte[] buf, int len, byte[] ctx) {
        Digest digest = CONTEXTS.get(ctx);
        if (digest == null || buf == null || len < 0 || len > buf.length) {
            return 1;
        }
        digest.update(buf, 0, len);
        return 0;
    }

    public static int SIC_SM3Final(byte[] out, int[] len, byte[] ctx) {
        Digest digest = CONTEXTS.remove(ctx);
        if (digest == null || out == null || out.length < digest.getDigestSize()) {
            return 1;
        }
        len[0] = digest.doFinal(out, 0);
        return 0;
    }

    public static int SIC_HashInit(int flag, byte[] ctx) {
        Digest digest;
        switch (flag) {
            case 2: digest = new MD5Digest(); break;
            case 3: digest = new SHA1Digest(); break;
            case 4: digest = new SHA256Digest(); break;
            case 5: digest = new SHA384Digest(); break;
            case 6: digest = new SHA512Digest(); break;
            case 7: digest = new SoftSM3Digest(); break;
            default: return 1;
        }
        CONTEXTS.put(ctx, digest);
        return 0;
    }

    public static int SIC_HashUpdate(int flag, byte[] ctx, int len, byte[] buf) {
        return SIC_SM3Update(buf, len, ctx);
    }

    public static int SIC_HashFinal(int flag, byte[] ctx, int[] len, byte[] buf) {
        return SIC_SM3Final(buf, len, ctx);
    }

    // ---- SM4

    public static int SM4_ECB(byte[] key, byte[] in, byte[] out, int enc) {
        new FMSM4().SM4_ECB(key, in, out, enc);
        return 0;
    }

    public static int SM4_CBC(int enc, byte[] key, byte[] iv, byte[] in, byte[] out) {
        new FMSM4().SM4_CBC(enc, key, iv, in, out);
        return 0;
    }

    public static long SIC_Random_Number() {
        return RANDOM.nextLong();
    }

    // ---- SM2

    public static int SIC_GenSM2KeyPairs(byte[] pri, byte[] x, byte[] y) {
        SM2KeyPairGenerator gen = new SM2KeyPairGenerator(256, RANDOM);
        BigInteger d = gen.generateSM2PrivateKey();
        ECPoint p = gen.generateSM2PublicKey(d);
        fixed(d, pri, 0);
        fixed(p.getX().toBigInteger(), x, 0);
        fixed(p.getY().toBigInteger(), y, 0);
        return 0;
    }

    public static int SIC_SM2Sign(byte[] in, int len, byte[] pri, byte[] r, byte[] s) {
        byte[] e = new byte[len];
        System.arraycopy(in, 0, e, 0, len);
        byte[] sig = new SM2Sign().SM2SignData(e, pri);
        System.arraycopy(sig, 0, r, 0, 32);
        System.arraycopy(sig, 32, s, 0, 32);
        return 0;
    }

    public static int SIC_SM2Verify(byte[] in, int len, byte[] r, byte[] s, byte[] x, byte[] y) {
        byte[] e = new byte[len];
        System.arraycopy(in, 0, e, 0, len);
        try {
            return new SM2Sign().SM2VerifyData(e, r, s, x, y) ? 0 : 1;
        } catch (RuntimeException notOnCurve) {
            return 1;
        }
    }

    /** Fixed form: out holds x1 (32), y1 (32), C2 in 160 bytes, C3 (32); len is at most 160. */
    public static int SIC_SM2Encrypt(byte[] in, int len, byte[] x, byte[] y, byte[] out) {
        if (len <= 0 || len > 160) {
            return 1;
        }
        byte[] msg = new byte[len];
        System.arraycopy(in, 0, msg, 0, len);
        byte[] cipher = new SM2Encrypt().SM2EncryptData(msg, x, y);
        if (cipher == null) {
            return 1;
        }
        System.arraycopy(cipher, 4, out, 0, 256);
        return 0;
    }

    public static int SIC_SM2Decrypt(byte[] in, int len, byte[] pri, byte[] out) {
        if (len <= 0 || len > 160) {
            return 1;
        }
        byte[] cipher = new byte[260];
        cipher[0] = (byte) len;
        System.arraycopy(in, 0, cipher, 4, 256);
        byte[] plain = new SM2Encrypt().SM2DecryptData(cipher, pri);
        if (plain == null) {
            return 1;
        }
        System.arraycopy(plain, 0, out, 0, len);
        return 0;
    }

    /** Any length: out holds x1 (32), y1 (32), C2 (len), C3 (32). */
    public static int SIC_SM2Encrypt2(byte[] in, int len, byte[] x, byte[] y, byte[] out) {
        SM2KeyPairGenerator gen = new SM2KeyPairGenerator(256, RANDOM);
        ECPoint pub;
        try {
            pub = gen.curve.createPoint(new BigInteger(1, x), new BigInteger(1, y), false);
        } catch (RuntimeException e) {
            return 1;
        }
        BigInteger k = gen.generateSM2PrivateKey();
        ECPoint c1 = gen.g.multiply(k);
        byte[] z = point(pub.multiply(k));
        byte[] t = new SM2Encrypt().SM2KDF(z, len * 8);
        fixed(c1.getX().toBigInteger(), out, 0);
        fixed(c1.getY().toBigInteger(), out, 32);
        for (int i = 0; i < len; i++) {
            out[64 + i] = (byte) (in[i] ^ t[i]);
        }
        c3(z, in, 0, len, out, 64 + len);
        return 0;
    }

    public static int SIC_SM2Decrypt2(byte[] in, int len, byte[] pri, byte[] out) {
        SM2KeyPairGenerator gen = new SM2KeyPairGenerator(256, RANDOM);
        ECPoint c1;
        try {
            c1 = gen.curve.createPoint(new BigInteger(1, slice(in, 0, 32)), new BigInteger(1, slice(in, 32, 32)), false);
        } catch (RuntimeException e) {
            return 1;
        }
        byte[] z = point(c1.multiply(new BigInteger(1, pri)));
        byte[] t = new SM2Encrypt().SM2KDF(z, len * 8);
        byte[] plain = new byte[len];
        for (int i = 0; i < len; i++) {
            plain[i] = (byte) (in[64 + i] ^ t[i]);
        }
        byte[] check = new byte[32];
        c3(z, plain, 0, len, check, 0);
        for (int i = 0; i < 32; i++) {
            if (check[i] != in[64 + len + i]) {
                return 1;
            }
        }
        System.arraycopy(plain, 0, out, 0, len);
        return 0;
    }

    public static int SIC_SM2IDGenPublickey(byte[] userId, byte[] matrix, byte[] out) {
        if (userId == null || matrix == null || matrix.length < 4100) {
            return 1;
        }
        SM2KeyPairGenerator gen = new SM2KeyPairGenerator(256, RANDOM);
        byte[] c = new SM2Encrypt().SM2KDF(userId, 64 * 32);
        ECPoint sum = null;
        try {
            for (int i = 0; i < 64; i++) {
                int off = 4 + 64 * i;
                ECPoint p = gen.curve.createPoint(new BigInteger(1, slice(matrix, off, 32)),
                        new BigInteger(1, slice(matrix, off + 32, 32)), false);
                ECPoint term = p.multiply(new BigInteger(1, slice(c, 4 * i, 4)));
                sum = sum == null ? term : sum.add(term);
            }
        } catch (RuntimeException notOnCurve) {
            return 1;
        }
        return publicKey(sum, out);
    }

    public static int SIC_SM2PKGenPublickey(byte[] first, byte[] second, byte[] out) {
        SM2KeyPairGenerator gen = new SM2KeyPairGenerator(256, RANDOM);
        try {
            return publicKey(decode(gen, first).add(decode(gen, second)), out);
        } catch (RuntimeException badPoint) {
            return 1;
        }
    }

    // ---- RSA (raw RSAref operations)

    public static int SIC_GenRSAKeypair(int bits, byte[] pub, byte[] pri) {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(bits, RANDOM);
            RSAPrivateCrtKey key = (RSAPrivateCrtKey) gen.generateKeyPair().getPrivate();
            byte[] header = util.int2byteArray(bits);
            System.arraycopy(header, 0, pub, 0, 4);
            fixed(key.getModulus(), pub, 4, 256);
            fixed(key.getPublicExponent(), pub, 260, 256);
            System.arraycopy(header, 0, pri, 0, 4);
            fixed(key.getModulus(), pri, 4, 256);
            fixed(key.getPublicExponent(), pri, 260, 256);
            fixed(key.getPrivateExponent(), pri, 516, 256);
            fixed(key.getPrimeP(), pri, 772, 128);
            fixed(key.getPrimeQ(), pri, 900, 128);
            fixed(key.getPrimeExponentP(), pri, 1028, 128);
            fixed(key.getPrimeExponentQ(), pri, 1156, 128);
            fixed(key.getCrtCoefficient(), pri, 1284, 128);
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }

    public static int SIC_RSAEncrypt(byte[] data, int len, byte[] out, int[] outLen, byte[] pub) {
        return rsa(data, len, out, outLen, pub, 260);
    }

    public static int SIC_RSADecrypt(byte[] data, int len, byte[] out, int[] outLen, byte[] pri) {
        return rsa(data, len, out, outLen, pri, 516);
    }

    public static int SIC_RSASign(int alg, byte[] data, int len, byte[] sig, int[] sigLen, byte[] pri) {
        return rsa(data, len, sig, sigLen, pri, 516);
    }

    public static int SIC_RSAVerify(int alg, byte[] data, int len, byte[] sig, int sigLen, byte[] pub) {
        byte[] plain = new byte[sigLen];
        int[] plainLen = new int[1];
        if (rsa(sig, sigLen, plain, plainLen, pub, 260) != 0) {
            return 1;
        }
        BigInteger expected = new BigInteger(1, slice(data, 0, len));
        return expected.equals(new BigInteger(1, plain)) ? 0 : 1;
    }

    private static int rsa(byte[] in, int len, byte[] out, int[] outLen, byte[] key, int exponentOffset) {
        int bytes = util.ByteArrayToint(key) / 8;
        if (bytes <= 0 || bytes > 256 || len > bytes || out.length < bytes) {
            return 1;
        }
        BigInteger m = new BigInteger(1, slice(key, 4 + 256 - bytes, bytes));
        BigInteger e = new BigInteger(1, slice(key, exponentOffset, 256));
        BigInteger x = new BigInteger(1, slice(in, 0, len));
        if (x.compareTo(m) >= 0) {
            return 1;
        }
        fixed(x.modPow(e, m), out, 0, bytes);
        outLen[0] = bytes;
        return 0;
    }

    // ---- helpers

    private static ECPoint decode(SM2KeyPairGenerator gen, byte[] key) {
        int off = key.length >= 68 ? 4 : key.length == 65 ? 1 : 0;
        return gen.curve.createPoint(new BigInteger(1, slice(key, off, 32)), new BigInteger(1, slice(key, off + 32, 32)), false);
    }

    private static int publicKey(ECPoint p, byte[] out) {
        if (p == null || p.isInfinity() || out == null || out.length < 68) {
            return 1;
        }
        System.arraycopy(util.intToByteArray(256), 0, out, 0, 4);
        fixed(p.getX().toBigInteger(), out, 4);
        fixed(p.getY().toBigInteger(), out, 36);
        return 0;
    }

    private static byte[] point(ECPoint p) {
        byte[] z = new byte[64];
        fixed(p.getX().toBigInteger(), z, 0);
        fixed(p.getY().toBigInteger(), z, 32);
        return z;
    }

    private static void c3(byte[] z, byte[] msg, int off, int len, byte[] out, int outOff) {
        SoftSM3Digest sm3 = new SoftSM3Digest();
        sm3.update(z, 0, 32);
        sm3.update(msg, off, len);
        sm3.update(z, 32, 32);
        sm3.doFinal(out, outOff);
    }

    private static byte[] slice(byte[] b, int off, int len) {
        byte[] out = new byte[len];
        System.arraycopy(b, off, out, 0, len);
        return out;
    }

    private static void fixed(BigInteger v, byte[] out, int off) {
        fixed(v, out, off, 32);
    }

    private static void fixed(BigInteger v, byte[] out, int off, int size) {
        byte[] b = v.toByteArray();
        int len = Math.min(b.length, size);
        for (int i = 0; i < size - len; i++) {
            out[off + i] = 0;
        }
        System.arraycopy(b, b.length - len, out, off + size - len, len);
    }
}
