package com.velritia;

import com.drabeza.SM2Encrypt;
import com.drabeza.SM2KeyPairGenerator;
import com.drabeza.SoftSM3Digest;

import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * SM2 key exchange in software (GM/T 0003.3) on the recommended curve, for SM2KeyAgreement.
 * Each side gives its ID, static private key d and temporary private key r, and the peer's ID,
 * static point and temporary point; both get K = KDF(x || y || Z_A || Z_B, klen), A being the
 * sponsor. Numbers are unsigned big-endian of the given lengths; keyLen and the length written
 * to keyOutLen[0] count bytes. Returns 0, or 1 when a peer point is off the curve or the shared
 * point is at infinity (no key then).
 */
public class SM2Soft {
    private static final SM2KeyPairGenerator CURVE = new SM2KeyPairGenerator(256, new SecureRandom());
    /** 2^w with w = ceil(ceil(log2 n) / 2) - 1 = 127 for the 256-bit order. */
    private static final BigInteger TWO_W = BigInteger.ONE.shiftLeft(127);

    public static int FM_JCE_SponsorGenSM2(int keyLen, byte[] id, int idLen, byte[] d, int dLen, byte[] r, int rLen,
                                           byte[] rx, int rxLen, byte[] ry, int ryLen, byte[] peerId, int peerIdLen,
                                           byte[] px, int pxLen, byte[] py, int pyLen, byte[] prx, int prxLen,
                                           byte[] pry, int pryLen, byte[] key, int[] keyOutLen) {
        return agree(keyLen, true, copy(id, idLen), num(d, dLen), num(r, rLen), point(rx, rxLen, ry, ryLen),
                copy(peerId, peerIdLen), point(px, pxLen, py, pyLen), point(prx, prxLen, pry, pryLen), key, keyOutLen);
    }

    public static int FM_JCE_ResponsorGenSM2(int keyLen, byte[] id, int idLen, byte[] d, int dLen, byte[] r, int rLen,
                                             byte[] peerId, int peerIdLen, byte[] px, int pxLen, byte[] py, int pyLen,
                                             byte[] prx, int prxLen, byte[] pry, int pryLen, byte[] key, int[] keyOutLen) {
        BigInteger temp = num(r, rLen);
        return agree(keyLen, false, copy(id, idLen), num(d, dLen), temp, CURVE.g.multiply(temp),
                copy(peerId, peerIdLen), point(px, pxLen, py, pyLen), point(prx, prxLen, pry, pryLen), key, keyOutLen);
    }

    private static int agree(int keyLen, boolean sponsor, byte[] id, BigInteger d, BigInteger r, ECPoint ownTemp,
                             byte[] peerId, ECPoint peerStatic, ECPoint peerTemp, byte[] key, int[] keyOutLen) {
        keyOutLen[0] = 0;
        if (!onCurve(peerStatic) || !onCurve(peerTemp)) {
            return 1;
        }
        BigInteger t = d.add(bar(ownTemp).multiply(r)).mod(CURVE.n);
        ECPoint shared = peerStatic.add(peerTemp.multiply(bar(peerTemp))).multiply(t);
        if (shared.isInfinity()) {
            return 1;
        }
        byte[] ownZ = z(id, CURVE.g.multiply(d));
        byte[] peerZ = z(peerId, peerStatic);
        byte[] zin = new byte[128];
        put(shared.getX().toBigInteger(), zin, 0);
        put(shared.getY().toBigInteger(), zin, 32);
        System.arraycopy(sponsor ? ownZ : peerZ, 0, zin, 64, 32);
        System.arraycopy(sponsor ? peerZ : ownZ, 0, zin, 96, 32);
        System.arraycopy(new SM2Encrypt().SM2KDF(zin, keyLen * 8), 0, key, 0, keyLen);
        keyOutLen[0] = keyLen;
        return 0;
    }

    /** x' = 2^w + (x mod 2^w) of a point's x coordinate. */
    private static BigInteger bar(ECPoint p) {
        return TWO_W.add(p.getX().toBigInteger().mod(TWO_W));
    }

    private static boolean onCurve(ECPoint p) {
        return !p.isInfinity() && p.getY().square().equals(
                p.getX().square().add(CURVE.curve.getA()).multiply(p.getX()).add(CURVE.curve.getB()));
    }

    /** Z = SM3(ENTL || ID || a || b || xG || yG || x || y). */
    private static byte[] z(byte[] id, ECPoint p) {
        SM2Encrypt params = new SM2Encrypt();
        byte[] xy = new byte[64];
        put(p.getX().toBigInteger(), xy, 0);
        put(p.getY().toBigInteger(), xy, 32);
        SoftSM3Digest digest = new SoftSM3Digest();
        digest.update((byte) (id.length * 8 >> 8));
        digest.update((byte) (id.length * 8));
        digest.update(id, 0, id.length);
        for (byte[] part : new byte[][]{params.a, params.b, params.gx, params.gy, xy}) {
            digest.update(part, 0, part.length);
        }
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return out;
    }

    private static ECPoint point(byte[] x, int xLen, byte[] y, int yLen) {
        return CURVE.curve.createPoint(num(x, xLen), num(y, yLen), false);
    }

    private static BigInteger num(byte[] b, int len) {
        return new BigInteger(1, copy(b, len));
    }

    private static byte[] copy(byte[] b, int len) {
        byte[] out = new byte[len];
        System.arraycopy(b, 0, out, 0, len);
        return out;
    }

    private static void put(BigInteger v, byte[] out, int off) {
        byte[] b = v.toByteArray();
        int len = Math.min(b.length, 32);
        System.arraycopy(b, b.length - len, out, off + 32 - len, len);
    }
}
