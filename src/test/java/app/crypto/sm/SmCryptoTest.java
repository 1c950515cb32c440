package app.crypto.sm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drabeza.SM2Encrypt;
import com.drabeza.SM2KeyPairGenerator;
import com.talvetix.server.FileFun;
import com.talvetix.server.IRemoteService;
import com.talvetix.server.SelfTestFun;
import com.talvetix.server.util;
import com.velritia.fm_jni_api;

import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * SmCrypto over the soft device (IRemoteService): SM3, SM2 and SM4 against the published vectors
 * of GB/T 32905, GM/T 0003.5 and GB/T 32907, key generation, PBKDF and identity-based keys.
 */
@RunWith(RobolectricTestRunner.class)
public class SmCryptoTest {
    /** GM/T 0003.5 example key pair on the recommended curve. */
    static final byte[] PRIVATE = key36("3945208F7B2144B13F36E38AC6D39F95889393692860B51A42FB81EF4DF7C5B8");
    static final byte[] PUBLIC = key68("09F9DF311E5421A150DD7D161E4BC5C672179FAD1833FC076BB08FF356F35020"
            + "CCEA490CE26775A52DC6EA718CC1AA600AED05FBF35E084A6632F6072DA9AD13");

    @Before
    public void openDevice() {
        SmCrypto.remoteService = new IRemoteService(RuntimeEnvironment.getApplication());
        int[] retry = new int[1];
        byte[] initPin = "11111111".getBytes();
        byte[] pin = "12345678".getBytes();
        assertEquals(0, SmCrypto.remoteService.FM_SIC_USER_ChangePin(2, initPin, 8, initPin, 8, retry));
        assertEquals(0, SmCrypto.remoteService.FM_SIC_USER_ChangePin(1, pin, 8, pin, 8, retry));
        assertEquals(0, SmCrypto.remoteService.FM_SIC_USER_Login(2, pin, 8, retry));
    }

    @Test
    public void sm3MatchesStandardVectors() throws Exception {
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0",
                hex(SmCrypto.sm3Hash("abc".getBytes())));
        byte[] abcd16 = new byte[64];
        for (int i = 0; i < 64; i++) {
            abcd16[i] = (byte) "abcd".charAt(i % 4);
        }
        assertEquals("debe9ff92275b8a138604889c18e5a4d6fdb70e5387e5765293dcba39c0c5732",
                hex(SmCrypto.sm3Hash(abcd16)));

        // Streamed in pieces through one context, as files are hashed.
        byte[] ctx = new byte[128];
        SmCrypto.sm3Init(null, null, ctx);
        SmCrypto.sm3Update(abcd16, 10, ctx);
        SmCrypto.sm3Update(java.util.Arrays.copyOfRange(abcd16, 10, 64), 54, ctx);
        assertEquals("debe9ff92275b8a138604889c18e5a4d6fdb70e5387e5765293dcba39c0c5732", hex(SmCrypto.sm3Finish(ctx)));
    }

    @Test
    public void sm2SignatureMatchesStandardVector() throws Exception {
        byte[] e = SmCrypto.sm3HashWithId(PUBLIC, SmCrypto.defaultId, "message digest".getBytes());
        assertEquals("f0b43e94ba45accaace692ed534382eb17e6ab5a19ce7b31f4486fdfc0d28640", hex(e));
        byte[] published = Hex.decode("F5A03B0648D2C4630EEAC513E1BB81A15944DA3827D5B74143AC7EACEEE720B3"
                + "B1B6AA29DF212FD8763182BC0D421CA1BB9038FD1F7F42D4840B69C485BBC1AA");
        assertTrue(SmCrypto.sm2Verify(-1, PUBLIC, e, published));

        byte[] signature = SmCrypto.sm2Sign(-1, PRIVATE, e);
        assertTrue(SmCrypto.sm2Verify(-1, PUBLIC, e, signature));
        byte[] other = SmCrypto.sm3HashWithId(PUBLIC, SmCrypto.defaultId, "message digesT".getBytes());
        assertFalse(SmCrypto.sm2Verify(-1, PUBLIC, other, signature));
        signature[63] ^= 1;
        assertFalse(SmCrypto.sm2Verify(-1, PUBLIC, e, signature));
    }

    @Test
    public void sm4EcbPkcs5MatchesStandardVector() throws Exception {
        byte[] key = Hex.decode("0123456789abcdeffedcba9876543210");
        byte[] cipher = SmCrypto.sm4Encrypt(key, key);
        assertEquals(32, cipher.length);
        assertEquals("681edf34d206965e86b3e94f536e4246", hex(Arrays.copyOf(cipher, 16)));
        assertArrayEquals(key, SmCrypto.sm4Decrypt(-1, key, 0, cipher, null, true));

        byte[] text = "three blocks and a bit of text".getBytes();
        byte[] roundTrip = SmCrypto.sm4Decrypt(-1, key, 0, SmCrypto.sm4Encrypt(key, text), null, true);
        assertArrayEquals(text, roundTrip);
    }

    @Test
    public void sm4DecryptRejectsBadPadding() throws Exception {
        byte[] key = Hex.decode("0123456789abcdeffedcba9876543210");
        byte[] cipher = SmCrypto.sm4Encrypt(key, "sixteen byte msg".getBytes());
        byte[] otherKey = key.clone();
        otherKey[0] ^= 1;
        try {
            SmCrypto.sm4Decrypt(-1, otherKey, 0, cipher, null, true);
            fail("a wrong key leaves no valid padding");
        } catch (Exception expected) {
            assertTrue(expected.getMessage().contains("pkcs5Padding"));
        }
    }

    @Test
    public void sm4DecryptRefusesZeroPadByte() throws Exception {
        byte[] key = Hex.decode("0123456789abcdeffedcba9876543210");
        // one block that ends in 0, encrypted as it is: no PKCS#5 padding at all
        byte[] block = Arrays.copyOf("fifteen bytes..".getBytes(), 16);
        byte[] cipher = new byte[16];
        assertEquals(0, SmCrypto.remoteService.FM_SIC_Encrypt(50331647, 8, 0, block, 16, cipher, new int[1],
                key, 16, null, 0));
        try {
            byte[] plain = SmCrypto.sm4Decrypt(-1, key, 0, cipher, null, true);
            fail("a final pad byte of 0 was taken as padding: " + plain.length + " bytes returned");
        } catch (Exception expected) {
            assertTrue(expected.getMessage().contains("pkcs5Padding"));
        }
    }

    @Test
    public void passwordKeyIsStable() throws Exception {
        byte[] key = SmCrypto.deriveKey("secret password");
        assertEquals(16, key.length);
        assertArrayEquals(key, SmCrypto.deriveKey("secret password"));
        assertFalse(Arrays.equals(key, SmCrypto.deriveKey("secret passwore")));
    }

    @Test
    public void generatedKeysWork() throws Exception {
        SmCrypto.Sm2KeyPair pair = SmCrypto.generateSm2KeyPair(-1);
        assertEquals(68, pair.publicKey.length);
        assertEquals(36, pair.privateKey.length);
        byte[] e = SmCrypto.sm3HashWithId(pair.publicKey, SmCrypto.defaultId, "login".getBytes());
        assertTrue(SmCrypto.sm2Verify(-1, pair.publicKey, e, SmCrypto.sm2Sign(-1, pair.privateKey, e)));
        assertFalse(SmCrypto.sm2Verify(-1, PUBLIC, e, SmCrypto.sm2Sign(-1, pair.privateKey, e)));

        byte[] sm4 = SmCrypto.generateSm4Key(-1);
        assertEquals(16, sm4.length);
        assertFalse(Arrays.equals(sm4, SmCrypto.generateSm4Key(-1)));
        byte[] text = "key check".getBytes();
        assertArrayEquals(text, SmCrypto.sm4Decrypt(-1, sm4, 0, SmCrypto.sm4Encrypt(sm4, text), null, true));
    }

    @Test
    public void identityPublicKeyComesFromKeyMatrix() throws Exception {
        SM2KeyPairGenerator curve = new SM2KeyPairGenerator(256, new SecureRandom());
        BigInteger[] scalars = new BigInteger[64];
        byte[] matrix = new byte[4100];
        for (int i = 0; i < 64; i++) {
            scalars[i] = curve.generateSM2PrivateKey();
            ECPoint p = curve.generateSM2PublicKey(scalars[i]);
            put(p.getX().toBigInteger(), matrix, 4 + 64 * i);
            put(p.getY().toBigInteger(), matrix, 36 + 64 * i);
        }
        assertEquals(0, SmCrypto.remoteService.FM_SIC_ImportECCPubKeyMatrix(new byte[]{0}, matrix));

        String id = "13800138000";
        byte[] idPub = SmCrypto.generateIdPublicKey(id);
        // The identity's private key: the matrix scalars weighted by the KDF words of SM3(id).
        byte[] words = new SM2Encrypt().SM2KDF(SmCrypto.sm3Hash(id.getBytes(StandardCharsets.UTF_8)), 64 * 32);
        BigInteger d = BigInteger.ZERO;
        for (int i = 0; i < 64; i++) {
            d = d.add(scalars[i].multiply(new BigInteger(1, Arrays.copyOfRange(words, 4 * i, 4 * i + 4))));
        }
        d = d.mod(curve.n);
        assertArrayEquals(encode(curve.generateSM2PublicKey(d)), idPub);
        assertNotEquals(hex(idPub), hex(SmCrypto.generateIdPublicKey("13800138001")));

        // The combined key is the identity key plus the extension key.
        BigInteger ext = curve.generateSM2PrivateKey();
        byte[] combined = SmCrypto.generatePublicKey(idPub, encode(curve.generateSM2PublicKey(ext)));
        assertArrayEquals(encode(curve.generateSM2PublicKey(d.add(ext).mod(curve.n))), combined);
    }

    @Test
    public void secondKeyMatrixLeavesFirstReadable() throws Exception {
        SM2KeyPairGenerator curve = new SM2KeyPairGenerator(256, new SecureRandom());
        byte[] matrix = new byte[4100];
        for (int i = 0; i < 64; i++) {
            ECPoint p = curve.generateSM2PublicKey(curve.generateSM2PrivateKey());
            put(p.getX().toBigInteger(), matrix, 4 + 64 * i);
            put(p.getY().toBigInteger(), matrix, 36 + 64 * i);
        }
        assertEquals(0, SmCrypto.remoteService.FM_SIC_ImportECCPubKeyMatrix(new byte[]{0}, matrix));
        byte[] idPub = SmCrypto.generateIdPublicKey("13800138000");
        assertEquals(0, SmCrypto.remoteService.FM_SIC_ImportECCPubKeyMatrix(new byte[]{1}, matrix));
        assertArrayEquals(idPub, SmCrypto.generateIdPublicKey("13800138000"));
    }

    @Test
    public void wrongPinIsRefusedAndCounted() {
        int[] retry = new int[1];
        assertEquals(1, SmCrypto.remoteService.FM_SIC_USER_Login(2, "87654321".getBytes(), 8, retry));
        assertEquals(5, retry[0]);
        assertEquals(0, SmCrypto.remoteService.FM_SIC_USER_Login(2, "12345678".getBytes(), 8, retry));
        assertEquals(6, retry[0]);
    }

    /** The user PIN file cannot be opened (here a folder stands in its place). */
    @Test
    public void pinChangeThatCannotReadThePinFileFails() throws Exception {
        SmCrypto.Sm2KeyPair pair = SmCrypto.generateSm2KeyPair(-1);
        assertTrue(util.OperFile.delete() && util.OperFile.mkdir());
        assertEquals(1, SmCrypto.remoteService.FM_SIC_USER_ChangePin(1, "00000000".getBytes(), 8, "87654321".getBytes(), 8, new int[1]));
        byte[] e = SmCrypto.sm3HashWithId(pair.publicKey, SmCrypto.defaultId, "login".getBytes());
        assertTrue(SmCrypto.sm2Verify(-1, pair.publicKey, e, SmCrypto.sm2Sign(-1, pair.privateKey, e)));
    }

    @Test
    public void rsaKeyPairDecryptsWhatItEncrypts() {
        for (int bits : new int[]{1024, 2048}) {
            byte[] pub = new byte[fm_jni_api.FM_PUBKEY_LEN];
            byte[] pri = new byte[fm_jni_api.FM_PRIKEY_LEN];
            assertEquals(0, fm_jni_api.FM_CPC_JNI_GenRSAKeypair(bits, new int[1], pub, pri));
            byte[] data = Arrays.copyOf("plain text".getBytes(), bits / 8);
            byte[] cipher = new byte[bits / 8];
            int[] len = new int[1];
            assertEquals(0, fm_jni_api.FM_CPC_JNI_RSAEncrypt(0, data, data.length, cipher, len, pub));
            byte[] plain = new byte[bits / 8];
            int[] plainLen = new int[1];
            assertEquals(0, fm_jni_api.FM_CPC_JNI_RSADecrypt(0, cipher, len[0], plain, plainLen, pri));
            assertEquals(bits / 8, plainLen[0]);
            assertArrayEquals(data, plain);
        }
    }

    @Test
    public void fileInfoHoldsNameAndLength() {
        FileFun files = new FileFun();
        assertEquals(0, files.SIC_FILE_CreateDir("/root", 0));
        assertEquals(0, files.SIC_FILE_CreateFile("/root", "ab", 0, 0));
        assertEquals(0, files.SIC_FILE_WriteFile("/root", "ab", 0, 5, "hello".getBytes()));
        byte[] info = new byte[12];
        assertEquals(0, files.SIC_FILE_GetInfo("/root", "ab", info));
        assertEquals("ab", new String(info, 0, 2));
        // five bytes of data and the 32-byte MAC
        assertEquals(37, util.ByteArrayToint(Arrays.copyOfRange(info, 4, 8)));
    }

    @Test
    public void selfTestDataHoldsAdminAndKekFilesWhole() throws Exception {
        byte[] admin = Files.readAllBytes(util.AdmiFile.toPath());
        byte[] kek = Files.readAllBytes(util.KEKFile.toPath());
        byte[] data = new SelfTestFun().getInoData();
        assertArrayEquals(admin, Arrays.copyOf(data, admin.length));
        assertArrayEquals(kek, Arrays.copyOfRange(data, admin.length, admin.length + kek.length));
    }

    static String hex(byte[] b) {
        return new String(Hex.encode(b));
    }

    static byte[] key36(String hex) {
        byte[] key = new byte[36];
        key[1] = 1;
        System.arraycopy(Hex.decode(hex), 0, key, 4, 32);
        return key;
    }

    static byte[] key68(String hex) {
        byte[] key = new byte[68];
        key[1] = 1;
        System.arraycopy(Hex.decode(hex), 0, key, 4, 64);
        return key;
    }

    static byte[] encode(ECPoint p) {
        byte[] key = new byte[68];
        key[1] = 1;
        put(p.getX().toBigInteger(), key, 4);
        put(p.getY().toBigInteger(), key, 36);
        return key;
    }

    static void put(BigInteger v, byte[] out, int off) {
        byte[] b = v.toByteArray();
        int len = Math.min(b.length, 32);
        System.arraycopy(b, b.length - len, out, off + 32 - len, len);
    }
}
