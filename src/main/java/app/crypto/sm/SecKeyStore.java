/*
 * Encrypts and decrypts byte arrays with an AES key held in the Android keystore, using CBC with
 * PKCS7 padding. encrypt stamps the Base64 data with the current time and returns the Base64 IV
 * and ciphertext joined by a pipe. decrypt reverses this and rejects records stamped in the future
 * or, when ClientConfig.autoReconnect is set, records older than DAY_MILLIS. Every failure is
 * logged and becomes null.
 */
package app.crypto.sm;

import app.chat.client.ClientConfig;
import app.support.Base64Util;
import dateutil.ViewFinder;
import logging.Logger;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class SecKeyStore {
    /**
     * 24小时的毫秒数
     */
    public static final Long DAY_MILLIS = 86400000L;
    /**
     * Selects the per-user key alias; when it is null, createKeySpec and getSecretKey both use the
     * fixed alias instead.
     */
    public String userId;

    public SecKeyStore(String userId) {
        Log.d("TAG0530","SecKeyStore: 初始化SecKeyStore的userId: " + userId);
        this.userId = userId;
    }

    /**
     * 解密
     *
     * @param cipherStr 密文
     * @return 明文；如果密文解出来为空、格式错误、已超过有效时间就返回null
     */
    public byte[] decrypt(String cipherStr) {
        if (cipherStr == null)
            return null;
        try {
            // Expects "iv|ciphertext". The pipe is escaped because split takes a regex, and Base64
            // never contains a pipe, so a well-formed record has exactly two parts.
            String[] parts = cipherStr.split("\\|");
            if (parts.length != 2)
                return null;
            byte[] iv = Base64Util.decodeBase64(parts[0]), cipher = Base64Util.decodeBase64(parts[1]);
            SecretKey sk = getSecretKey();
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            c.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(iv));
            byte[] plain = c.doFinal(cipher);
            if (plain == null)
                return null;
            // The inner layout is "base64 data|timestamp" as written by encrypt, and the bytes are
            // decoded with the platform default charset.
            parts = new String(plain).split("\\|");
            if (parts.length != 2)
                return null;
            Date invalidTime = ViewFinder.parseDate(parts[1]);
            final Date curTime = new Date();
            if (invalidTime.compareTo(curTime) > 0) {
                // 记录的时间晚于当前时间，视为无效
                return null;
            }
            // Example: a record stamped 25 hours ago is 90,000,000 ms old, which is above
            // 86,400,000, so it yields null; at 23 hours old it passes.
            if (ClientConfig.autoReconnect) {
                // 超过一天视为过期
                if (curTime.getTime() - invalidTime.getTime() > DAY_MILLIS)
                    return null;
            }
            // 不自动重连就不进行过期检查
            return Base64Util.decodeBase64(parts[0]);
        } catch (Exception ex) {
            Logger.logException(ex);
            return null;
        }
    }

    /**
     * 创建密钥生成参数
     *
     * @return 密钥生成参数
     */
    public final KeyGenParameterSpec createKeySpec() {
        String keyName = "KEY_BIOMETRIC_FECHAT2_" + userId;
        // A null userId would give an alias ending in "null", so the fixed alias replaces it.
        if (userId == null) {
            keyName = "KEY_BIOMETRIC_TORRIREX_ESMS_SHORT";
        }
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
        // The key stops being usable one day after creation, in step with the one-day age check in
        // decrypt.
        if (ClientConfig.autoReconnect)
            builder.setKeyValidityEnd(new Date(new Date().getTime() + DAY_MILLIS));
        return builder.build();
    }

    /**
     * 获取密钥
     *
     * @return 密钥
     * @throws UnrecoverableKeyException 密钥恢复失败
     * @throws IOException               加载密钥库失败
     * @throws KeyStoreException         获取密钥库实例失败
     * @throws CertificateException      加载密钥库失败
     * @throws NoSuchAlgorithmException  加载密钥库失败
     */
    public final SecretKey getSecretKey()
            throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException, UnrecoverableKeyException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore must be loaded, with a null parameter, before any alias can be
        // queried.
        ks.load(null);
        final String sysKeyName = "KEY_BIOMETRIC_TORRIREX_ESMS_SHORT";
        final String keyName = "KEY_BIOMETRIC_FECHAT2_" + this.userId;
        // If neither alias exists, getKey yields null, so the caller's cipher init throws and the
        // caller returns null.
        if (this.userId != null && ks.containsAlias(keyName))
            return (SecretKey) ks.getKey(keyName, null);
        else
            return (SecretKey) ks.getKey(sysKeyName, null);
    }

    /**
     * 加密
     *
     * @param data 要加密的数据
     * @return 密文，失败返回null
     */
    public String encrypt(byte[] data) {
        KeyGenParameterSpec spec;
        try {
            spec = createKeySpec();
            KeyGenerator kg = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            kg.init(spec);
            // A key is generated under the createKeySpec alias before every encryption, so
            // getSecretKey then finds that alias.
            kg.generateKey();
            SecretKey sk = getSecretKey();
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // No IV is passed, so the cipher creates one, and getIV reads it back to become the
            // first part of the output.
            c.init(Cipher.ENCRYPT_MODE, sk);
            byte[] iv = c.getIV();
            String str = Base64Util.encodeBase64(data) + "|" + ViewFinder.currentTimeString();
            byte[] ciphered = c.doFinal(str.getBytes(StandardCharsets.UTF_8));
            return Base64Util.encodeBase64(iv) + "|" + Base64Util.encodeBase64(ciphered);
        } catch (Exception ex) {
            Logger.logException(ex);
            return null;
        }
    }
}
