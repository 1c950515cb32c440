// Local server stand-in: its SM2/SM3/SM4 work, done with the app's own software crypto classes.
package server;

import com.drabeza.SM2Encrypt;
import com.drabeza.SM2KeyPairGenerator;
import com.drabeza.SM2Sign;
import com.drabeza.SoftSM3Digest;
import com.velritia.FMSM4;

import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

/**
 * Keys as the app holds them: a public key is 68 bytes (4-byte little-endian bit length 256, x,
 * y), a private key 36 bytes (the same header, then d). Signatures are SM2 over SM3-with-ID of
 * the signer's key and the default user id, as CryptoManager checks them; SM4 is ECB with PKCS#5
 * padding as CryptoManager decrypts it; SM2 ciphertext is the app's fixed form (SM2Encrypt).
 *
 * The server's own key is an identity (CPK) key: the system key it hands out is a key matrix of
 * 64 points it made, its system id and an extra public key, and the client takes
 * sum(c_i * P_i) + extra (c_i from the SM2 KDF of SM3(systemId)) as the server key, so the server
 * signs with sum(c_i * d_i) + extra private key.
 */
final class ServerCrypto {
    static final byte[] DEFAULT_ID = "1234567812345678".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] HEADER = {0, 1, 0, 0};

    private final SecureRandom random = new SecureRandom();
    private final SM2KeyPairGenerator curve = new SM2KeyPairGenerator(256, random);
    final String systemId = "local-server";
    final byte[] keyMatrix = new byte[4100];
    final byte[] extraPublicKey;
    final byte[] publicKey;
    private final BigInteger privateKey;

    ServerCrypto() {
        BigInteger[] matrixKeys = new BigInteger[64];
        System.arraycopy(HEADER, 0, keyMatrix, 0, 4);
        for (int i = 0; i < 64; i++) {
            matrixKeys[i] = curve.generateSM2PrivateKey();
            ECPoint p = curve.generateSM2PublicKey(matrixKeys[i]);
            fixed(p.getX().toBigInteger(), keyMatrix, 4 + 64 * i);
            fixed(p.getY().toBigInteger(), keyMatrix, 36 + 64 * i);
        }
        byte[] c = new SM2Encrypt().SM2KDF(sm3(systemId.getBytes(StandardCharsets.UTF_8)), 64 * 32);
        BigInteger identityKey = BigInteger.ZERO;
        for (int i = 0; i < 64; i++) {
            identityKey = identityKey.add(new BigInteger(1, Arrays.copyOfRange(c, 4 * i, 4 * i + 4)).multiply(matrixKeys[i]));
        }
        BigInteger extra = curve.generateSM2PrivateKey();
        extraPublicKey = publicKeyOf(extra);
        privateKey = identityKey.add(extra).mod(curve.n);
        publicKey = publicKeyOf(privateKey);
    }

    /** A fresh key pair: {public (68 bytes), private (36 bytes)}. */
    byte[][] newKeyPair() {
        BigInteger d = curve.generateSM2PrivateKey();
        byte[] pri = new byte[36];
        System.arraycopy(HEADER, 0, pri, 0, 4);
        fixed(d, pri, 4);
        return new byte[][]{publicKeyOf(d), pri};
    }

    private byte[] publicKeyOf(BigInteger d) {
        ECPoint p = curve.generateSM2PublicKey(d);
        byte[] pub = new byte[68];
        System.arraycopy(HEADER, 0, pub, 0, 4);
        fixed(p.getX().toBigInteger(), pub, 4);
        fixed(p.getY().toBigInteger(), pub, 36);
        return pub;
    }

    String sign(String text) {
        byte[] d = new byte[32];
        fixed(privateKey, d, 0);
        return Base64.getEncoder().encodeToString(new SM2Sign().SM2SignData(digestWithId(publicKey, text), d));
    }

    boolean verify(byte[] signerPublicKey, String text, String signBase64) {
        try {
            byte[] sig = Base64.getDecoder().decode(signBase64);
            return sig.length == 64 && new SM2Sign().SM2VerifyData(digestWithId(signerPublicKey, text),
                    Arrays.copyOfRange(sig, 0, 32), Arrays.copyOfRange(sig, 32, 64),
                    Arrays.copyOfRange(signerPublicKey, 4, 36), Arrays.copyOfRange(signerPublicKey, 36, 68));
        } catch (RuntimeException e) {
            return false;
        }
    }

    String hash(String text) {
        return Base64.getEncoder().encodeToString(sm3(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Opens what a client encrypted to the server key; null when it does not open. */
    byte[] decrypt(byte[] cipher) {
        byte[] d = new byte[32];
        fixed(privateKey, d, 0);
        return cipher == null || cipher.length < 260 ? null : new SM2Encrypt().SM2DecryptData(cipher, d);
    }

    byte[] encryptTo(byte[] recipientPublicKey, byte[] plain) {
        return new SM2Encrypt().SM2EncryptData(plain, Arrays.copyOfRange(recipientPublicKey, 4, 36),
                Arrays.copyOfRange(recipientPublicKey, 36, 68));
    }

    byte[] sm4Encrypt(byte[] key, byte[] plain) {
        int padding = 16 - plain.length % 16;
        byte[] padded = Arrays.copyOf(plain, plain.length + padding);
        Arrays.fill(padded, plain.length, padded.length, (byte) padding);
        return sm4(key, padded);
    }

    /** SM4-ECB of whole blocks, no padding. */
    byte[] sm4(byte[] key, byte[] blocks) {
        byte[] out = new byte[blocks.length];
        new FMSM4().SM4_ECB(key, blocks, out, FMSM4.SM4_ENCRYPT);
        return out;
    }

    byte[] randomBytes(int length) {
        byte[] b = new byte[length];
        random.nextBytes(b);
        return b;
    }

    /**
     * The protection structure of a key pair for the holder of recipientPublicKey, in the layout
     * the client opens (Sm2Decryptor): id (8), CA code (4), the private key as 64 bytes under a
     * fresh SM4 key (64), the public key as bit length and 64-byte x and y (132), then that SM4 key
     * SM2-encrypted as x (64), y (64), C3 (32), length (4, little-endian) and C2.
     */
    byte[] envelope(byte[] recipientPublicKey, byte[][] keyPair) {
        byte[] sm4Key = randomBytes(16);
        byte[] privateBlock = new byte[64];
        System.arraycopy(keyPair[1], 4, privateBlock, 32, 32);
        byte[] publicBlock = new byte[132];
        System.arraycopy(keyPair[0], 0, publicBlock, 0, 4);
        System.arraycopy(keyPair[0], 4, publicBlock, 36, 32);
        System.arraycopy(keyPair[0], 36, publicBlock, 100, 32);
        byte[] fixedCipher = encryptTo(recipientPublicKey, sm4Key);
        byte[] keyCipher = new byte[164 + sm4Key.length];
        System.arraycopy(fixedCipher, 4, keyCipher, 32, 32);
        System.arraycopy(fixedCipher, 36, keyCipher, 96, 32);
        System.arraycopy(fixedCipher, 228, keyCipher, 128, 32);
        keyCipher[160] = (byte) sm4Key.length;
        System.arraycopy(fixedCipher, 68, keyCipher, 164, sm4Key.length);
        byte[] out = new byte[8 + 4 + 64 + 132 + keyCipher.length];
        System.arraycopy(sm4(sm4Key, privateBlock), 0, out, 12, 64);
        System.arraycopy(publicBlock, 0, out, 76, 132);
        System.arraycopy(keyCipher, 0, out, 208, keyCipher.length);
        return out;
    }

    private static byte[] digestWithId(byte[] publicKey, String text) {
        SoftSM3Digest digest = new SoftSM3Digest();
        digest.addId(Arrays.copyOfRange(publicKey, 4, 36), Arrays.copyOfRange(publicKey, 36, 68), DEFAULT_ID);
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        digest.update(data, 0, data.length);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return out;
    }

    private static byte[] sm3(byte[] data) {
        SoftSM3Digest digest = new SoftSM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return out;
    }

    private static void fixed(BigInteger v, byte[] out, int off) {
        byte[] b = v.toByteArray();
        if (b.length > 32) {
            System.arraycopy(b, b.length - 32, out, off, 32);
        } else {
            System.arraycopy(b, 0, out, off + 32 - b.length, b.length);
        }
    }
}
