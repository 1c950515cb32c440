/*
 * Unpacks an enveloped SM2 key pair by slicing a fixed-offset blob. It rebuilds the embedded SM2
 * ciphertext into the layout CryptoManager.sm2Decrypt takes and decrypts it with the given private
 * key to get an SM4 key. It then SM4-decrypts a 64-byte block whose second half becomes the new
 * private key. The public key is copied straight from the blob.
 */
package app.security.cert;

import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.crypto.sm.SmCrypto;
import app.support.BitMasks;
import app.util.AppUtils;

import java.util.Arrays;

import logging.Logger;

public class Sm2Decryptor {

    public static SmCrypto.Sm2KeyPair decryptGbCipher(CryptoApi stardardSm2, byte[] gmPrivateKey, byte[] data) throws Exception {
        //组装参数
        //data中 0-7字节为ID，8-11字节为 CA_code，12-75字节为SM4 key，76-207字节为 SM2（P1|T|||C3||C2），208-最后为对称密钥密文
        //get CA code
        byte[] ldsBytes = new byte[4];
        System.arraycopy(data, 8, ldsBytes, 0, 4);
        // Big-endian read of bytes 8-11; for example, 00 00 01 02 gives 258.
        int lds = BitMasks.ZERO;
        for (int i = 0; i < ldsBytes.length; i++) {
            lds <<= 8;
            lds |= (ldsBytes[i] & 0xff);
        }

        //get sm4 key

        byte[] gmSymmetric = new byte[64];
        System.arraycopy(data, 12, gmSymmetric, 0, 64);

        //get sm2 cipher
        byte[] realGbCiphertext = new byte[132];
        System.arraycopy(data, 76, realGbCiphertext, 0, 132);

        SmCrypto.Sm2KeyPair keyPair = new SmCrypto.Sm2KeyPair();
        // The 68-byte public key is built from bytes 0-3, 36-67 and 100-131 of the 132-byte block,
        // placed back to back.
        byte[] realUncompressGbPubKey = new byte[68];
        System.arraycopy(realGbCiphertext, 0, realUncompressGbPubKey, 0, 4);
        System.arraycopy(realGbCiphertext, 36, realUncompressGbPubKey, 4, 32);
        System.arraycopy(realGbCiphertext, 100, realUncompressGbPubKey, 36, 32);

        keyPair.publicKey = realUncompressGbPubKey;

        //get secKeyCipher
        int secKeyLen = data.length - 4 - 4 - 4 - 64 - 132;
        byte[] secKeyCipher = new byte[secKeyLen];
        System.arraycopy(data, 208, secKeyCipher, 0, secKeyLen);

        //组装密文
        byte[] uncompressPubKey = new byte[0];//uncompress-gm-pub-key
        byte[] cipherKeyLen = new byte[4];
        byte[] cipherKeyX = new byte[32];
        byte[] cipherKeyY = new byte[32];
        byte[] cipherBytes = new byte[160];
        byte[] cipherM = new byte[32];
        // Within that tail, bytes 160-163 hold a length, X sits at 32, Y at 96, M at 128 and the
        // ciphertext at 164. The input must reach 164 plus that length, or arraycopy throws.
        System.arraycopy(secKeyCipher, 160, cipherKeyLen, 0, 4);
        // 长度字段按小端序解析
        int fmCipherLen = 0;
        // Little-endian: bytes 10 00 00 00 give 16.
        for (int i = cipherKeyLen.length - 1; i >= 0; i--) {
            fmCipherLen <<= 8;
            fmCipherLen |= (cipherKeyLen[i] & 0xff);
        }
        byte[] realFmCipherLen = new byte[fmCipherLen];
        System.arraycopy(secKeyCipher, 32, cipherKeyX, 0, 32);
        System.arraycopy(secKeyCipher, 96, cipherKeyY, 0, 32);
        System.arraycopy(secKeyCipher, 164, realFmCipherLen, 0, fmCipherLen);
        System.arraycopy(realFmCipherLen, 0, cipherBytes, 0, realFmCipherLen.length);
        System.arraycopy(secKeyCipher, 128, cipherM, 0, 32);

        // The result is length(4), X(32), Y(32), a 160-byte zero-padded ciphertext and M(32), for
        // 260 bytes in total.
        byte[] fmCipherBytes = AppUtils.concatBytes(uncompressPubKey, cipherKeyLen);
        fmCipherBytes = AppUtils.concatBytes(fmCipherBytes, cipherKeyX);
        fmCipherBytes = AppUtils.concatBytes(fmCipherBytes, cipherKeyY);
        fmCipherBytes = AppUtils.concatBytes(fmCipherBytes, cipherBytes);
        fmCipherBytes = AppUtils.concatBytes(fmCipherBytes, cipherM);

        Logger.log("xctag420>>> gb sm2密文：%s", AppUtils.bytesToHex(secKeyCipher));

        Logger.log("xctag420>>> GB转FM格式的SM2密文：len: %s, \n x: %s, \ny: %s, \n cipher: %s, \n m: %s", AppUtils.bytesToHex(cipherKeyLen), AppUtils.bytesToHex(cipherKeyX), AppUtils.bytesToHex(cipherKeyY), AppUtils.bytesToHex(cipherBytes), AppUtils.bytesToHex(cipherM));

        // The cast throws ClassCastException unless the CryptoApi is a CryptoManager.
        byte[] sm4Key = ((CryptoManager) stardardSm2).sm2Decrypt(gmPrivateKey, fmCipherBytes);

        if (sm4Key == null || Arrays.equals(sm4Key, new byte[16])) {//解密失败
            throw new Exception("eccDecrypt exception");
        } else {
            byte[] sm4SecKey = SmCrypto.sm4Decrypt(-1, sm4Key, 0, gmSymmetric, null, false);
            if (sm4SecKey.length != 64) {
                throw new Exception("私钥长度错误");
            } else {
                byte[] privateKeyValue = new byte[32];
                System.arraycopy(sm4SecKey, 32, privateKeyValue, 0, 32);
                // The layout is 4 header bytes followed by 32 key bytes; byte 0 holds 32 and bytes
                // 1-3 stay zero.
                byte[] realGmPrivateKey = new byte[36];
                System.arraycopy(privateKeyValue, 0, realGmPrivateKey, 4, privateKeyValue.length);
                realGmPrivateKey[0] = 32;//长度
                keyPair.privateKey = realGmPrivateKey;
            }
        }
        return keyPair;
    }


}
