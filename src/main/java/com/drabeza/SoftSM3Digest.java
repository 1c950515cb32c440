package com.drabeza;

import org.bouncycastle.crypto.digests.GeneralDigest;

/**
 * SM3 in software (GB/T 32905-2016): 512-bit blocks, 256-bit digest, big-endian words.
 * addId starts the hash with Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA) of the SM2
 * signature scheme (GM/T 0003.2), so that doFinal then gives e = SM3(Z || M).
 */
public class SoftSM3Digest extends GeneralDigest {
    private static final int DIGEST_LENGTH = 32;
    private static final int[] IV = {
            0x7380166f, 0x4914b2b9, 0x172442d7, 0xda8a0600, 0xa96f30bc, 0x163138aa, 0xe38dee4d, 0xb0fb0e4e};

    private final int[] v = new int[8];
    private final int[] w = new int[68];
    private int wOff;

    public SoftSM3Digest() {
        reset();
    }

    public SoftSM3Digest(SoftSM3Digest t) {
        super(t);
        System.arraycopy(t.v, 0, v, 0, 8);
        System.arraycopy(t.w, 0, w, 0, 16);
        wOff = t.wOff;
    }

    /**
     * Resets the digest and feeds it Z of the SM2 curve, the 16-byte-or-longer user ID and the
     * public key (x, y), each coordinate 32 bytes.
     */
    public void addId(byte[] xa, byte[] ya, byte[] id) {
        reset();
        int entl = id.length * 8;
        update((byte) (entl >> 8));
        update((byte) entl);
        update(id, 0, id.length);
        SM2Encrypt curve = new SM2Encrypt();
        update(curve.a, 0, 32);
        update(curve.b, 0, 32);
        update(curve.gx, 0, 32);
        update(curve.gy, 0, 32);
        update(xa, 0, 32);
        update(ya, 0, 32);
        byte[] z = new byte[DIGEST_LENGTH];
        doFinal(z, 0);
        update(z, 0, z.length);
    }

    @Override
    public String getAlgorithmName() {
        return "SM3";
    }

    @Override
    public int getDigestSize() {
        return DIGEST_LENGTH;
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        finish();
        for (int i = 0; i < 8; i++) {
            int x = v[i];
            out[outOff + 4 * i] = (byte) (x >>> 24);
            out[outOff + 4 * i + 1] = (byte) (x >>> 16);
            out[outOff + 4 * i + 2] = (byte) (x >>> 8);
            out[outOff + 4 * i + 3] = (byte) x;
        }
        reset();
        return DIGEST_LENGTH;
    }

    @Override
    public void reset() {
        super.reset();
        System.arraycopy(IV, 0, v, 0, 8);
        wOff = 0;
    }

    @Override
    protected void processWord(byte[] in, int inOff) {
        w[wOff++] = ((in[inOff] & 0xff) << 24) | ((in[inOff + 1] & 0xff) << 16)
                | ((in[inOff + 2] & 0xff) << 8) | (in[inOff + 3] & 0xff);
        if (wOff == 16) {
            processBlock();
        }
    }

    @Override
    protected void processLength(long bitLength) {
        if (wOff > 14) {
            w[wOff] = 0;
            wOff++;
            while (wOff < 16) {
                w[wOff++] = 0;
            }
            processBlock();
        }
        while (wOff < 14) {
            w[wOff++] = 0;
        }
        w[14] = (int) (bitLength >>> 32);
        w[15] = (int) bitLength;
        wOff = 16;
    }

    @Override
    protected void processBlock() {
        for (int j = 16; j < 68; j++) {
            int x = w[j - 16] ^ w[j - 9] ^ Integer.rotateLeft(w[j - 3], 15);
            w[j] = p1(x) ^ Integer.rotateLeft(w[j - 13], 7) ^ w[j - 6];
        }
        int a = v[0], b = v[1], c = v[2], d = v[3], e = v[4], f = v[5], g = v[6], h = v[7];
        for (int j = 0; j < 64; j++) {
            int a12 = Integer.rotateLeft(a, 12);
            int t = j < 16 ? 0x79cc4519 : 0x7a879d8a;
            int ss1 = Integer.rotateLeft(a12 + e + Integer.rotateLeft(t, j % 32), 7);
            int ss2 = ss1 ^ a12;
            int ff = j < 16 ? a ^ b ^ c : (a & b) | (a & c) | (b & c);
            int gg = j < 16 ? e ^ f ^ g : (e & f) | (~e & g);
            int tt1 = ff + d + ss2 + (w[j] ^ w[j + 4]);
            int tt2 = gg + h + ss1 + w[j];
            d = c;
            c = Integer.rotateLeft(b, 9);
            b = a;
            a = tt1;
            h = g;
            g = Integer.rotateLeft(f, 19);
            f = e;
            e = tt2 ^ Integer.rotateLeft(tt2, 9) ^ Integer.rotateLeft(tt2, 17);
        }
        v[0] ^= a; v[1] ^= b; v[2] ^= c; v[3] ^= d; v[4] ^= e; v[5] ^= f; v[6] ^= g; v[7] ^= h;
        wOff = 0;
    }

    private static int p1(int x) {
        return x ^ Integer.rotateLeft(x, 15) ^ Integer.rotateLeft(x, 23);
    }
}
