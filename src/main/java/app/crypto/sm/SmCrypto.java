/*
 * Static layer over a remote crypto service for SM2 signing, verification and key generation, SM3
 * hashing, SM4 encryption and password-based key derivation. Every call goes through the shared
 * remoteService, which CryptoManager.initDevice creates and logs into, so it must be set before
 * anything here runs. Nonzero status codes become exceptions whose text comes from errorMessage,
 * except in sm2Verify, which returns false. Buffer sizes come from the static length fields.
 */
package app.crypto.sm;

import com.talvetix.server.IRemoteService;
import com.talvetix.server.util;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SmCrypto {
    public static IRemoteService remoteService;
    public static util helper;

    public static int mode;
    /**
     * A 4-byte header plus 32 key bytes, the offsets CryptoManager.sm2Decrypt reads.
     */
    public static int privateKeyLength;
    /**
     * A 4-byte header plus 32-byte X and 32-byte Y coordinates: 4 + 32 + 32 = 68.
     */
    public static int publicKeyLength;
    public static int signatureLength;
    public static int sm4KeyLength;
    /**
     * A 16-byte user ID mixed into the SM3 digest for SM2 signing and verification.
     */
    public static final byte[] defaultId;

    static {
        helper = new util();
        // Maps the low 11 bits of a device status code to message text for errorMessage.
        errorMessages = new HashMap<Integer, String>() {
            {
                put(1, "错误");
                put(2, "部分正确");
                put(3, "未知错误");
                put(4, "功能不支持");
                put(5, "参数错误");
                put(6, "权限错误");
                put(7, "设备忙");
                put(8, "操作超时");
                put(9, "内存不足");
                put(10, "资源不足");
                put(11, "通信错误");
                put(12, "寄存器存取错误");
                put(13, "堆栈溢出");
                put(14, "设备正在被使用");
                put(15, "打开会话数目超出限制");
                put(16, "dma读错误");
                put(17, "dma写错误");
                put(18, "创建同步对象错误");
                put(19, "获取同步对象错误");
                put(20, "释放同步对象错误");
                put(21, "数据长度错误");
                put(22, "密钥长度错误或不支持");
                put(160, "密钥不存在");
                put(161, "没有空闲的密钥句柄");
                put(162, "密钥句柄超出限制");
                put(163, "步骤错误");
                put(384, "SM2没有初始化");
                put(385, "SM2公钥错误");
                put(386, "SM2私钥错误");
                put(387, "SM2签名错误");
                put(388, "SM2验签错误");
                put(389, "SM2加密错误");
                put(390, "SM2解密错误");
                put(391, "SM2解密验证错误");
                put(392, "SM2协商错误");
            }
        };
        publicKeyLength = 68;
        privateKeyLength = 36;
        signatureLength = 64;
        sm4KeyLength = 16;
        mode = 1;
        defaultId = "1234567812345678".getBytes();
    }

    /**
     * Indices 0 to 1023 select a key held in the device. Any other value, such as the -1
     * CryptoManager passes, uses the key given in key. The signature fills a 64-byte buffer.
     */
    public static byte[] sm2Sign(int keyIndex, byte[] key, byte[] data) throws Exception {
        if (keyIndex < 0 || keyIndex > 1023) {
            keyIndex = util.FM_HKEY_FROM_HOST;
        }
        int szSig = data.length;
        byte[] bytesSig = new byte[signatureLength];
        int retval = remoteService.FM_SIC_ECCSign(util.FM_ALG_SM2_1, keyIndex, data, szSig, key, bytesSig);
        if (retval != 0) {
            throw new Exception("SM2签名失败：" + errorMessage(retval));
        }
        return bytesSig;
    }

    /**
     * Uses the same key index rule as sm2Sign. Any nonzero status is reported as false rather than
     * thrown.
     */
    public static boolean sm2Verify(int keyIndex, byte[] key, byte[] data, byte[] sign) throws Exception {
        if (keyIndex < 0 || keyIndex > 1023) {
            keyIndex = util.FM_HKEY_FROM_HOST;
        }
        int szSig = data.length;
        int ret = remoteService.FM_SIC_ECCVerify(util.FM_ALG_SM2_1, keyIndex, key, data, szSig, sign);
        return ret == 0;
    }

    /**
     * keySize is key.length only for a host-supplied key; a device key index sends 0. An IV length
     * is sent only when paddingMode equals mode, and iv must then be non-null.
     */
    public static byte[] sm4Decrypt(int keyIndex, byte[] key, int paddingMode, byte[] encData, byte[] iv, boolean doUnpadding) throws Exception {
        int keySize;
        int ivSize;
        if (keyIndex < 0 || keyIndex > 1023) {
            keySize = key.length;
            keyIndex = util.FM_HKEY_FROM_HOST;
        } else {
            keySize = 0;
        }
        if (mode == paddingMode) {
            ivSize = iv.length;
        } else {
            ivSize = 0;
        }

        int inLength = encData.length;
        byte[] decData = new byte[inLength];
        int[] decDataLen = new int[1];
        int outLength;
        int retval = remoteService.FM_SIC_Decrypt(keyIndex, util.FM_ALG_SM4, paddingMode, encData, inLength, decData, decDataLen, key, keySize, iv, ivSize);
        if (retval != 0) {
            throw new Exception("SM4解密失败：" + errorMessage(retval));
        }
        byte[] output = new byte[decDataLen[0]];
        System.arraycopy(decData, 0, output, 0, decDataLen[0]);
        if (doUnpadding) {
            // Strip PKCS#5 padding
            int odecDataLen = decDataLen[0];
            // Example: 32 decrypted bytes ending in four bytes of value 4 give extraPadding 4. All
            // four are checked and 28 bytes are returned. A last byte of 0, or one larger than the
            // length, throws.
            int extraPadding = output[odecDataLen - 1] & 255;
            if (extraPadding == 0 || extraPadding > decDataLen[0]) {
                throw new Exception("Invalid pkcs5Padding in final block.");
            }
            for (int i = 0; i < extraPadding; i++) {
                if ((output[(decDataLen[0] - i) - 1] & 255) != extraPadding) {
                    throw new Exception("Invalid pkcs5Padding in final block");
                }
            }
            outLength = decDataLen[0];
            byte[] tmp = new byte[outLength - extraPadding];
            System.arraycopy(output, 0, tmp, 0, outLength - extraPadding);
            return tmp;
        } else {
            return output;
        }
    }

    public static byte[] sm4Encrypt(byte[] key, byte[] data) throws Exception {
        int keySize = key.length;

        if (mode == 0) {
            throw new NullPointerException();
        } else {
            // Apply PKCS#5 padding before encrypting
            int extraPadding = 16 - (data.length % 16);
            int paddedDataSize = data.length + extraPadding;
            byte[] paddedData = new byte[paddedDataSize];
            System.arraycopy(data, 0, paddedData, 0, data.length);
            for (int i = 0; i < extraPadding; i++) {
                paddedData[data.length + i] = (byte) extraPadding;
            }
            byte[] encryptedData = new byte[paddedDataSize];
            int[] encryptedLength = new int[1];
            int retval = remoteService.FM_SIC_Encrypt(util.FM_HKEY_FROM_HOST, util.FM_ALG_SM4, util.FM_ALGMODE_ECB, paddedData, paddedDataSize, encryptedData, encryptedLength, key, keySize, null, 0);
            if (retval != 0) {
                throw new Exception("SM4加密失败：" + errorMessage(retval));
            }
            return encryptedData;

        }
    }

    /**
     * Out-of-range indices ask the device to return the new pair to the host buffers. The pair
     * comes back with extra left null.
     */
    public static Sm2KeyPair generateSm2KeyPair(int keyIndex) throws Exception {
        if (keyIndex < 0 || keyIndex > 1023) {
            keyIndex = util.FM_HKEY_TO_HOST;
        }
        int[] keyIdArr = {keyIndex};
        byte[] publicKey = new byte[publicKeyLength];
        byte[] privateKey = new byte[privateKeyLength];
        int retval = remoteService.FM_SIC_GenECCKeypair(util.FM_ALG_SM2_1, keyIdArr, publicKey, privateKey);
        if (retval != 0) {
            throw new Exception("生成SM2密钥失败：" + errorMessage(retval));
        }
        return new Sm2KeyPair(publicKey, privateKey, null);
    }

    /**
     * Derives a 68-byte public key from the SM3 digest of the UTF-8 device id.
     */
    public static byte[] generateIdPublicKey(String deviceId) throws Exception {
        byte[] publicKey = new byte[68];
        byte[] deviceHash = SmCrypto.sm3Hash(deviceId.getBytes(StandardCharsets.UTF_8));
        byte[] flag = new byte[1];
        int retval = remoteService.FM_SIC_IDGenPubKey(deviceHash, flag, publicKey);
        if (retval != 0) {
            throw new Exception("genIDPubkey失败：" + errorMessage(retval));
        }
        return publicKey;
    }

    public static byte[] generateSm4Key(int keyIndex) throws Exception {
        if (keyIndex < 0 || keyIndex > 1023) {
            keyIndex = util.FM_HKEY_TO_HOST;
        }
        int[] keyIndexArr = {keyIndex};
        byte[] key = new byte[sm4KeyLength];
        int retval = remoteService.FM_SIC_GenKey(util.FM_ALG_SM4, sm4KeyLength, keyIndexArr, key);
        if (retval != 0) {
            throw new Exception("生成SM4密钥失败：" + errorMessage(retval));
        }
        return key;
    }


    public static Map<Integer, String> errorMessages;

    /**
     * Masks the code to its low 11 bits for the lookup but prints the full code. Example: 4481 &
     * 2047 is 385, so the text is 4481, a dash and the entry for 385. Codes with no entry get a
     * fixed fallback suffix.
     */
    public static String errorMessage(int code) {
        for (Integer errorCode : errorMessages.keySet()) {
            if ((code & 2047) == errorCode) {
                return code + "-" + errorMessages.get(errorCode);
            }
        }
        return code + "-未定义错误";
    }

    /**
     * Combines an ID-derived public key with a private key into a 68-byte public key on the
     * device.
     */
    public static byte[] generatePublicKey(byte[] idPublicKey, byte[] privateKey) throws Exception {
        byte[] publicKey = new byte[68];
        int retval = remoteService.FM_SIC_PKGenPubKey(idPublicKey, privateKey, publicKey);
        if (retval != 0) {
            throw new Exception("pkGenPubKey失败：" + errorMessage(retval));
        }
        return publicKey;
    }

    /**
     * The UTF-8 password is copied into a zero-filled 32-byte buffer, so longer input is cut to
     * its first 32 bytes. The device then derives 16 bytes, the SM4 key length, with a fixed salt.
     */
    public static byte[] deriveKey(String pwd) throws Exception {
        byte[] pwdBytes = new byte[32];
        byte[] pwdStrBytes = pwd.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(pwdStrBytes, 0, pwdBytes, 0, pwdStrBytes.length > 32 ? 32 : pwdStrBytes.length);
        byte[] byteSalt = "SALT_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);
        byte[] retData = new byte[16];
        int ret = remoteService.FM_SIC_PBKDF(1024, pwdBytes, 32, byteSalt, byteSalt.length, 16, retData);
        if (ret != 0) {
            throw new Exception("semerticPbkdf失败：" + errorMessage(ret));
        }
        return retData;
    }

    public static byte[] sm3Hash(byte[] data) throws Exception {
        return sm3HashWithId(null, null,data);
    }

    /**
     * Init, update and finish must run in this order on the same 128-byte context. sm3Hash passes
     * null key and ID, which sends an ID length of 0.
     */
    public static byte[] sm3HashWithId(byte[] key, byte[] defaultId, byte[] data) throws Exception {
        byte[] ctx = new byte[128];
        sm3Init(key, defaultId, ctx);
        sm3Update(data, data.length, ctx);
        return sm3Finish(ctx);
    }

    /**
     * Returns the 32-byte digest accumulated in ctx.
     */
    public static byte[] sm3Finish(byte[] ctx) throws Exception {
        byte[] hash = new byte[32];
        int[] outSize = new int[1];
        int ret = remoteService.FM_SIC_SM3Final(hash, outSize, ctx);
        if (ret != 0) {
            throw new Exception("sm3 final失败：" + errorMessage(ret));
        }
        return hash;
    }

    public static void sm3Init(byte[] pubkey, byte[] userId, byte[] ctx) throws Exception {
        int szId = 0;
        if (userId != null)
            szId = userId.length;
        int ret = remoteService.FM_SIC_SM3Init(pubkey, userId, szId, ctx);
        if (ret != 0) {
            throw new Exception("sm3 init失败：" + errorMessage(ret));
        }
    }

    public static void sm3Update(byte[] data, int size, byte[] ctx) throws Exception {
        int ret = remoteService.FM_SIC_SM3Update(data, size, ctx);
        if (ret != 0) {
            throw new Exception("sm3 update失败：" + errorMessage(ret));
        }
    }

    /**
     * Serializable holder for keys in the device's 68-byte public and 36-byte private layouts.
     */
    public static class Sm2KeyPair implements Serializable {

        public byte[] privateKey;
        public byte[] publicKey;
        public byte[] extra;

        public Sm2KeyPair() {
        }

        public Sm2KeyPair(byte[] pub, byte[] priv, byte[] extra) {
            this.privateKey = priv;
            this.publicKey = pub;
            this.extra = extra;
        }
    }
}
