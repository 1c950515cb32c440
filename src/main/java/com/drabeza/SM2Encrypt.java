/*
 * Encrypts and decrypts with SM2 over a prime-field curve whose parameters sit in the byte-array
 * fields, using Bouncy Castle point arithmetic and an SM3 digest. SM2EncryptData multiplies the
 * public point by a random scalar, turns the padded coordinates into a key stream through SM2KDF,
 * XORs the message with it and hashes the coordinates around the message. SM2DecryptData rebuilds
 * the same point from the private key and the stored C1, undoes the XOR and checks the hash. Both
 * methods use one fixed 260-byte ciphertext layout, which limits messages to 160 bytes.
 */
package com.drabeza;

import org.bouncycastle.jce.provider.asymmetric.ec.EC5Util;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public class SM2Encrypt {
    /**
     * The fields hold the field prime, the coefficients a and b, the generator coordinates and the
     * group order as 32-byte big-endian values. Each method reads them with signum 1, so a set
     * high bit is never taken as a sign.
     */
    public byte[] p =
            {
                    (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xfe, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                    (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                    (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
                    (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff
            };


    public byte[] a =
            {
                    (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xfe, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                    (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                    (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
                    (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xfc
            };

    public byte[] b =
            {
                    (byte)0x28, (byte)0xe9, (byte)0xfa, (byte)0x9e, (byte)0x9d, (byte)0x9f, (byte)0x5e, (byte)0x34,
                    (byte)0x4d, (byte)0x5a, (byte)0x9e, (byte)0x4b, (byte)0xcf, (byte)0x65, (byte)0x09, (byte)0xa7,
                    (byte)0xf3, (byte)0x97, (byte)0x89, (byte)0xf5, (byte)0x15, (byte)0xab, (byte)0x8f, (byte)0x92,
                    (byte)0xdd, (byte)0xbc, (byte)0xbd, (byte)0x41, (byte)0x4d, (byte)0x94, (byte)0x0e, (byte)0x93
            };

    public byte[] gx = {
            (byte) 0x32, (byte) 0xc4, (byte) 0xae, (byte) 0x2c, (byte) 0x1f, (byte) 0x19, (byte) 0x81, (byte) 0x19,
            (byte) 0x5f, (byte) 0x99, (byte) 0x04, (byte) 0x46, (byte) 0x6a, (byte) 0x39, (byte) 0xc9, (byte) 0x94,
            (byte) 0x8f, (byte) 0xe3, (byte) 0x0b, (byte) 0xbf, (byte) 0xf2, (byte) 0x66, (byte) 0x0b, (byte) 0xe1,
            (byte) 0x71, (byte) 0x5a, (byte) 0x45, (byte) 0x89, (byte) 0x33, (byte) 0x4c, (byte) 0x74, (byte) 0xc7
    };
    public byte[] gy = {
            (byte) 0xbc, (byte) 0x37, (byte) 0x36, (byte) 0xa2, (byte) 0xf4, (byte) 0xf6, (byte) 0x77, (byte) 0x9c,
            (byte) 0x59, (byte) 0xbd, (byte) 0xce, (byte) 0xe3, (byte) 0x6b, (byte) 0x69, (byte) 0x21, (byte) 0x53,
            (byte) 0xd0, (byte) 0xa9, (byte) 0x87, (byte) 0x7c, (byte) 0xc6, (byte) 0x2a, (byte) 0x47, (byte) 0x40,
            (byte) 0x02, (byte) 0xdf, (byte) 0x32, (byte) 0xe5, (byte) 0x21, (byte) 0x39, (byte) 0xf0, (byte) 0xa0
    };
    /**
     * The group order bounds the random scalar in SM2EncryptData and is passed to ECParameterSpec
     * with cofactor 1.
     */
    public byte[] n = {
            (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xfe, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
            (byte) 0x72, (byte) 0x03, (byte) 0xdf, (byte) 0x6b, (byte) 0x21, (byte) 0xc6, (byte) 0x05, (byte) 0x2b,
            (byte) 0x53, (byte) 0xbb, (byte) 0xf4, (byte) 0x09, (byte) 0x39, (byte) 0xd5, (byte) 0x41, (byte) 0x23
    };

    /**
     * Reads the layout that SM2EncryptData writes: the length in byte 0, C1 x and y at offsets 4
     * and 36, C2 from 68 and C3 at 228. It returns null after printing a reason on any failed
     * check.
     */
    public byte[] SM2DecryptData(byte[] encrypted, byte[] prikey) {
        byte[] c1_x = new byte[32];
        byte[] c1_y = new byte[32];
        byte hc1[] = new byte[64];
        byte[] one_byte = {0x01};
        BigInteger one_big = new BigInteger(1, one_byte);

        ECFieldFp ecfieldFp = new ECFieldFp(new BigInteger(1, p));
        EllipticCurve ellipticCurve = new EllipticCurve(ecfieldFp, new BigInteger(1, a), new BigInteger(1, b));

        ECPoint generator = new ECPoint(new BigInteger(1, gx), new BigInteger(1, gy));
        ECParameterSpec ecParameterSpec = new ECParameterSpec(ellipticCurve, generator, new BigInteger(1, n), 1);

        org.bouncycastle.math.ec.ECPoint g_point = EC5Util.convertPoint(ecParameterSpec, ecParameterSpec.getGenerator(), false);

        System.arraycopy(encrypted, 4, c1_x, 0, 32);
        System.arraycopy(encrypted, 36, c1_y, 0, 32);

        // 手动判断 C1 是否在椭圆曲线上: y^2 = x^3 + a*x + b (mod p)
        BigInteger P = new BigInteger(1, p);
        BigInteger A = new BigInteger(1, a);
        BigInteger B = new BigInteger(1, b);
        BigInteger bnc1_x = new BigInteger(1, c1_x);
        BigInteger bnc1_y = new BigInteger(1, c1_y);
        // Compares y² with x³ + a·x + b and reduces mod P after each product, so the intermediate
        // values stay near the size of P.
        if (bnc1_y.multiply(bnc1_y).mod(P).compareTo(
                bnc1_x.multiply(bnc1_x).mod(P).
                        multiply(bnc1_x).mod(P).
                        add(A.multiply(bnc1_x).mod(P)).mod(P).
                        add(B).mod(P)) != 0) {
            System.out.print("c1 invalid\n");
            return null;
        }

        org.bouncycastle.math.ec.ECPoint c1 = EC5Util.convertPoint(ecParameterSpec, new ECPoint(new BigInteger(1, c1_x), new BigInteger(1, c1_y)), false);
        // The cofactor is given as 1, so multiplying by one leaves C1 unchanged and this check
        // rejects only the point at infinity.
        if (c1.multiply(one_big).isInfinity()) {
            System.out.print("hc1 invalid\n");
            return null;
        }
        // For a matching key pair, the private scalar times C1 equals k·P_B from encryption, so
        // both sides derive from the same coordinates.
        org.bouncycastle.math.ec.ECPoint d = c1.multiply(new java.math.BigInteger(1, prikey));
        byte[] d_xb = d.getX().toBigInteger().toByteArray();
        byte[] d_yb = d.getY().toBigInteger().toByteArray();
        // toByteArray adds a leading zero byte when the top bit is set, giving 33 bytes, and the
        // else branch keeps the last 32. A shorter value is right-aligned in the freshly allocated
        // hc1, so a 31-byte x lands at hc1[1..31].
        if (d_xb.length <= 32) {
            System.arraycopy(d_xb, 0, hc1, 32 - d_xb.length, d_xb.length);//对低位进行复制
        } else {
            System.arraycopy(d_xb, d_xb.length - 32, hc1, 0, 32);//对低位进行复制
        }
        if (d_yb.length <= 32) {
            System.arraycopy(d_yb, 0, hc1, 64 - d_yb.length, d_yb.length);//d的y对齐放在第二部分
        } else {
            System.arraycopy(d_yb, d_yb.length - 32, hc1, 32, 32);
        }
        // Byte 0 is read unsigned and turned into a bit count for SM2KDF. For example, 0x05 gives
        // 40 bits, while 0xC8 gives 200 bytes, which the next check rejects.
        int Encrypt_msg_len = (encrypted[0] & 0xFF) * 8;
        if (Encrypt_msg_len / 8 > 160) {
            System.out.print("c2 length invalid\n");
            return null;
        }
        byte t[] = SM2KDF(hc1, Encrypt_msg_len);
        // Only the first, middle and last bytes are tested; for a 5-byte stream these are t[0],
        // t[2] and t[4].
        if (t[0] == 0x00 && t[(t.length - 1) / 2] == 0x00 && t[(t.length - 1)] == 0x00) {
            System.out.print("t is all zero\n");
            return null;
        }
        byte[] Decrypt_msg = new byte[Encrypt_msg_len / 8];
        // C2 is read from offset 68 for exactly the stated length. The rest of the 160-byte slot
        // is ignored, and C3 is read at 228 whatever the length.
        for (int i = 0; i < Encrypt_msg_len / 8; i++) {
            Decrypt_msg[i] = (byte) (encrypted[i + 68] ^ t[i]);
        }
        byte[] c3 = new byte[32];
        byte[] cal_c3 = new byte[32];

        // C3 is SM3 over x2 ‖ plaintext ‖ y2, taking the two 32-byte halves of hc1 in that order,
        // as SM2EncryptData does.
        SoftSM3Digest sm3 = new SoftSM3Digest();
        sm3.reset();
        sm3.update(hc1, 0, 32);
        sm3.update(Decrypt_msg, 0, Encrypt_msg_len / 8);
        sm3.update(hc1, 32, 32);
        sm3.doFinal(cal_c3, 0);
        System.arraycopy(encrypted, 228, c3, 0, 32);
        if (java.util.Arrays.equals(c3, cal_c3)) {
            return Decrypt_msg;
        } else {
            System.out.print("c3 error\n");
            return null;
        }
    }

    /**
     * pubX and pubY are unsigned big-endian coordinates. The method returns null for a message
     * longer than 160 bytes or for a public point at infinity.
     */
    public byte[] SM2EncryptData(byte[] msg, byte[] pubX, byte[] pubY) {
        byte z[] = new byte[64];
        byte[] c1_x = new byte[32];
        byte[] c1_y = new byte[32];
        byte[] one_byte = {0x01};
        BigInteger one_big = new BigInteger(1, one_byte);
        byte[] c2 = new byte[msg.length];
        if (msg.length > 160) {
            return null;
        }

        SecureRandom sr = null;
        try {
            sr = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        ECFieldFp ecfieldFp = new ECFieldFp(new BigInteger(1, p));
        EllipticCurve ellipticCurve = new EllipticCurve(ecfieldFp, new BigInteger(1, a), new BigInteger(1, b));
        ECPoint generator = new ECPoint(new BigInteger(1, gx), new BigInteger(1, gy));
        ECParameterSpec ecParameterSpec = new ECParameterSpec(ellipticCurve, generator, new BigInteger(1, n), 1);
        ECPoint pubPoint = new ECPoint(new BigInteger(1, pubX), new BigInteger(1, pubY));

        org.bouncycastle.math.ec.ECPoint g_point = EC5Util.convertPoint(ecParameterSpec, ecParameterSpec.getGenerator(), false);
        org.bouncycastle.math.ec.ECPoint pub_point = EC5Util.convertPoint(ecParameterSpec, pubPoint, false);

        byte t[];
        // Runs again with a fresh scalar whenever the key stream fails the zero test; the other
        // paths leave through break or return.
        do {
            byte k[] = new byte[32];
            java.math.BigInteger k_b;
            // Draws 32 random bytes until the scalar lies in 1..n-1, redrawing zero and any value
            // at or above n.
            do {
                sr.nextBytes(k);
                k_b = new java.math.BigInteger(1, k);
            } while (k_b.signum() == 0 || k_b.compareTo(new BigInteger(1, n)) >= 0);
            // C1 = k·G is stored in the ciphertext so the receiver can recompute the shared point.
            org.bouncycastle.math.ec.ECPoint c_point = g_point.multiply(k_b);


            byte[] c1_xb = c_point.getX().toBigInteger().toByteArray();
            byte[] c1_yb = c_point.getY().toBigInteger().toByteArray();
            if (c1_xb.length <= 32) {
                System.arraycopy(c1_xb, 0, c1_x, 32 - c1_xb.length, c1_xb.length);//对低位进行复制
            } else {
                System.arraycopy(c1_xb, c1_xb.length - 32, c1_x, 0, 32);//对低位进行复制
            }
            if (c1_yb.length <= 32) {
                System.arraycopy(c1_yb, 0, c1_y, 32 - c1_yb.length, c1_yb.length);
            } else {
                System.arraycopy(c1_yb, c1_yb.length - 32, c1_y, 0, 32);
            }
            if (pub_point.multiply(one_big).isInfinity()) {
                return null;
            }
            // The shared point k·P_B; its x and y go into z as x ‖ y, which feeds both the KDF and
            // the C3 hash.
            org.bouncycastle.math.ec.ECPoint d = pub_point.multiply(k_b);
            byte[] d_xb = d.getX().toBigInteger().toByteArray();
            byte[] d_yb = d.getY().toBigInteger().toByteArray();
            if (d_xb.length <= 32) {
                System.arraycopy(d_xb, 0, z, 32 - d_xb.length, d_xb.length);//对低位进行复制
            } else {
                System.arraycopy(d_xb, d_xb.length - 32, z, 0, 32);//对低位进行复制
            }
            if (d_yb.length <= 32) {
                System.arraycopy(d_yb, 0, z, 64 - d_yb.length, d_yb.length);//d的y对齐放在第二部分
            } else {
                System.arraycopy(d_yb, d_yb.length - 32, z, 32, 32);
            }

            // The length is given in bits, eight per message byte.
            t = SM2KDF(z, msg.length * 8);
            if (t[0] == 0x00 && t[(t.length - 1) / 2] == 0x00 && t[(t.length - 1)] == 0x00) continue;
            for (int i = 0; i < msg.length; i++) {
                c2[i] = (byte) (msg[i] ^ t[i]);
            }
            break;
        } while (true);
        SoftSM3Digest sm3 = new SoftSM3Digest();
        byte[] c3 = new byte[32];
        sm3.reset();
        sm3.update(z, 0, 32);
        sm3.update(msg, 0, msg.length);
        sm3.update(z, 32, 32);
        sm3.doFinal(c3, 0);
        // Byte 0 holds the length, which fits one byte because it is at most 160, and bytes 1–3
        // stay zero. A 10-byte message leaves bytes 78–227 zero.
        byte[] encryptData = new byte[260];
        encryptData[0] = (byte) msg.length;//Encrypt_msg_len
        System.arraycopy(c1_x, 0, encryptData, 4, 32);
        System.arraycopy(c1_y, 0, encryptData, 36, 32);
        System.arraycopy(c2, 0, encryptData, 68, msg.length);
        System.arraycopy(c3, 0, encryptData, 228, 32);
        return encryptData;
    }

    // SM2 的加密算法是先通过 KDF 产生一个密钥流，然后将明文与密钥流异或得到密文
    public byte[] SM2KDF(byte[] zin, int len) {
        // Each 32-byte block is SM3 of zin followed by a big-endian 4-byte counter starting at 1,
        // and the result has (len + 7) / 8 bytes. Only ct[3] is set, and the callers here need at
        // most 5 blocks.
        byte[] bp = new byte[zin.length + 4];
        byte[] c = new byte[32 * 65];
        byte[] key = new byte[32];
        byte[] keyPart = new byte[32];
        byte[] ct = new byte[4];

        SoftSM3Digest digest = new SoftSM3Digest();
        System.arraycopy(zin, 0, bp, 0, zin.length);
        // Counts 256-bit blocks, rounded up. For len = 800, nlen is 4 and rem is 32, so out gets
        // 96 bytes from the first three blocks and 4 from keyPart. With len 0, nlen is 0, the copy
        // offset becomes negative and System.arraycopy throws.
        int nlen = (len + 255) / 256;
        for (int m = 1; m <= nlen; m++) {
            ct[3] = (byte) (m);
            System.arraycopy(ct, 0, bp, zin.length, 4);
            digest.reset();
            key = new byte[32];
            digest.update(bp, 0, bp.length);
            digest.doFinal(c, (m - 1) * 32);
        }
        System.arraycopy(c, (nlen - 1) * 32, key, 0, 32);
        int rem = len % 256;
        // When len is a whole number of bytes, the shifted byte at rem / 8 lies past what the
        // final copy takes, so only the rem / 8 whole bytes reach out.
        if (rem == 0) {
            System.arraycopy(key, 0, keyPart, 0, 32);
        } else {
            System.arraycopy(key, 0, keyPart, 0, rem / 8);
            // 最后一个不满 8 位的字节按剩余位数右移
            keyPart[rem / 8] = (byte) (key[rem / 8] >> (8 - rem % 8));
        }
        byte[] out = new byte[(len + 7) / 8];
        System.arraycopy(c, 0, out, 0, 32 * (nlen - 1));
        System.arraycopy(keyPart, 0, out, 32 * (nlen - 1), (len + 7) / 8 - 32 * (nlen - 1));
        return out;
    }
}
