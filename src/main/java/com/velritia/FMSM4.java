package com.velritia;

/**
 * SM4 block cipher in software (GB/T 32907-2016): 128-bit key and block, 32 rounds. ECB and CBC
 * run over whole 16-byte blocks (in.length must be a multiple of 16); enc is 1 to encrypt, 0 to
 * decrypt. The round keys are kept in an SM4Ctx.
 */
public class FMSM4 {
    public static final int SM4_ENCRYPT = 1;
    public static final int SM4_DECRYPT = 0;

    private static final byte[] SBOX = hex(
            "d690e9fecce13db716b614c228fb2c052b679a762abe04c3aa44132649860699"
            + "9c4250f491ef987a33540b43edcfac62e4b31ca9c908e89580df94fa758f3fa6"
            + "4707a7fcf37317ba83593c19e6854fa8686b81b27164da8bf8eb0f4b70569d35"
            + "1e240e5e6358d1a225227c3b01217887d40046579fd327524c3602e7a0c4c89e"
            + "eabf8ad240c738b5a3f7f2cef96115a1e0ae5da49b341a55ad933230f58cb1e3"
            + "1df6e22e8266ca60c02923ab0d534e6fd5db3745defd8e2f03ff6a726d6c5b51"
            + "8d1baf92bbddbc7f11d95c411f105ad80ac13188a5cd7bbd2d74d012b8e5b4b0"
            + "8969974a0c96777e65b9f109c56ec68418f07dec3adc4d2079ee5f3ed7cb3948");
    private static final int[] FK = {0xa3b1bac6, 0x56aa3350, 0x677d9197, 0xb27022dc};

    public void SM4_ECB(byte[] key, byte[] in, byte[] out, int enc) {
        SM4Ctx ctx = setKey(key, enc);
        for (int off = 0; off + 16 <= in.length; off += 16) {
            oneRound(ctx.getsk(), in, off, out, off);
        }
    }

    public void SM4_CBC(int enc, byte[] key, byte[] iv, byte[] in, byte[] out) {
        SM4Ctx ctx = setKey(key, enc);
        byte[] chain = iv.clone();
        byte[] block = new byte[16];
        for (int off = 0; off + 16 <= in.length; off += 16) {
            if (enc == SM4_ENCRYPT) {
                for (int i = 0; i < 16; i++) {
                    block[i] = (byte) (in[off + i] ^ chain[i]);
                }
                oneRound(ctx.getsk(), block, 0, out, off);
                System.arraycopy(out, off, chain, 0, 16);
            } else {
                System.arraycopy(in, off, block, 0, 16);
                oneRound(ctx.getsk(), in, off, out, off);
                for (int i = 0; i < 16; i++) {
                    out[off + i] ^= chain[i];
                }
                System.arraycopy(block, 0, chain, 0, 16);
            }
        }
    }

    /** The 32 round keys of key, in decryption order when enc is SM4_DECRYPT. */
    public static int[] roundKeys(byte[] key, int enc) {
        return setKey(key, enc).getsk();
    }

    /** One 16-byte block through the rounds of sk. */
    public static void cryptBlock(int[] sk, byte[] in, int inOff, byte[] out, int outOff) {
        oneRound(sk, in, inOff, out, outOff);
    }

    private static SM4Ctx setKey(byte[] key, int enc) {
        int[] k = new int[4];
        for (int i = 0; i < 4; i++) {
            k[i] = load(key, 4 * i) ^ FK[i];
        }
        int[] sk = new int[32];
        for (int i = 0; i < 32; i++) {
            int ck = 0;
            for (int j = 0; j < 4; j++) {
                ck = (ck << 8) | (((4 * i + j) * 7) & 0xff);
            }
            int t = tau(k[1] ^ k[2] ^ k[3] ^ ck);
            int rk = k[0] ^ t ^ Integer.rotateLeft(t, 13) ^ Integer.rotateLeft(t, 23);
            k[0] = k[1];
            k[1] = k[2];
            k[2] = k[3];
            k[3] = rk;
            sk[i] = rk;
        }
        if (enc == SM4_DECRYPT) {
            for (int i = 0; i < 16; i++) {
                int t = sk[i];
                sk[i] = sk[31 - i];
                sk[31 - i] = t;
            }
        }
        SM4Ctx ctx = new SM4Ctx();
        ctx.setmode(enc);
        ctx.setsk(sk);
        return ctx;
    }

    private static void oneRound(int[] sk, byte[] in, int inOff, byte[] out, int outOff) {
        int[] x = new int[4];
        for (int i = 0; i < 4; i++) {
            x[i] = load(in, inOff + 4 * i);
        }
        for (int i = 0; i < 32; i++) {
            int t = tau(x[1] ^ x[2] ^ x[3] ^ sk[i]);
            int next = x[0] ^ t ^ Integer.rotateLeft(t, 2) ^ Integer.rotateLeft(t, 10)
                    ^ Integer.rotateLeft(t, 18) ^ Integer.rotateLeft(t, 24);
            x[0] = x[1];
            x[1] = x[2];
            x[2] = x[3];
            x[3] = next;
        }
        for (int i = 0; i < 4; i++) {
            int v = x[3 - i];
            out[outOff + 4 * i] = (byte) (v >>> 24);
            out[outOff + 4 * i + 1] = (byte) (v >>> 16);
            out[outOff + 4 * i + 2] = (byte) (v >>> 8);
            out[outOff + 4 * i + 3] = (byte) v;
        }
    }

    private static int tau(int a) {
        return ((SBOX[(a >>> 24) & 0xff] & 0xff) << 24) | ((SBOX[(a >>> 16) & 0xff] & 0xff) << 16)
                | ((SBOX[(a >>> 8) & 0xff] & 0xff) << 8) | (SBOX[a & 0xff] & 0xff);
    }

    private static int load(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
