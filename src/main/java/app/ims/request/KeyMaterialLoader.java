/*
 * Turns a cached user keystore into usable key material. loadUserKeyStore fetches the cached
 * keystore for a master id and returns it only when every required field is present and its CA
 * settings match the current system configuration; otherwise it returns null. buildKeyMaterial
 * then derives a key from the password, SM4-decrypts the protected private keys and the two stored
 * secrets, and packs them with the plain public keys and certificates into a KeyBundle. Creating
 * an instance registers it as the crypto manager's listener.
 */
package app.ims.request;

import android.content.Context;
import android.util.Base64;

import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.crypto.sm.SmCrypto;
import app.support.Base64Util;
import app.task.AppContext;
import app.task.ChatDataManager;
import app.util.AppUtils;
import textutil.LoginCache;

import com.torrirex.ims.fisecapi.bean.UserKeyStoreBean;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;

public class KeyMaterialLoader implements CryptoManager.Callback {
    public SmCrypto.Sm2KeyPair userKeyBlob;
    public SmCrypto.Sm2KeyPair rtcKeyBlob;
    public byte[] sessionKey;
    public KeyBundle keyMaterial;

    /**
     * This replaces whatever listener the CryptoManager held before.
     */
    public KeyMaterialLoader() {
        AppContext.getInstance().getCryptoApi().listener = this;
    }

    public KeyBundle buildKeyMaterial( UserKeyStoreBean userKeyStore, String password) {
        CryptoManager cryptoApi = AppContext.getInstance().getCryptoApi();
        // Every decryptSm4 call below uses this one password-derived key, so it has to be computed
        // before any of them.
        byte[] key =  cryptoApi.deriveKey(password);
        // 从 userKeyStore 解密个人密钥相关字段，生成并返回 keyMaterial 对象
        byte[] rtcEncryptPrivate = Base64.decode(userKeyStore.getRtcProtectedEncPri(), Base64.NO_WRAP);
        byte[] rtcSignPrivate = Base64.decode(userKeyStore.getRtcProtectedSignPri(), Base64.NO_WRAP);
        byte[] userSignPrivate = Base64.decode(userKeyStore.getProtectedIdPri(), Base64.NO_WRAP);
        byte[] userEncryptPrivate = Base64.decode(userKeyStore.getProtectedUPri(), Base64.NO_WRAP);
        // These two fields go through Base64Util, while the other fields use android.util.Base64
        // with NO_WRAP.
        byte[] dbAccessKey = Base64Util.decodeBase64(userKeyStore.getDbAccessKey());
        byte[] saltKey = Base64Util.decodeBase64(userKeyStore.getSaltKey());

        // Six SM4 decryptions, all under the same key: four private keys, the database access key
        // and the salt key.
        byte[] rtcEncryptPriKey = cryptoApi.decryptSm4(key, rtcEncryptPrivate);
        byte[] rtcSignPriKey = cryptoApi.decryptSm4(key, rtcSignPrivate);
        byte[] userSignPriKey = cryptoApi.decryptSm4(key, userSignPrivate);
        byte[] userEncryptPriKey = cryptoApi.decryptSm4(key, userEncryptPrivate);
        byte[] dbKey =  cryptoApi.decryptSm4(key, dbAccessKey);
        byte[] hashKey = cryptoApi.decryptSm4(key, saltKey);

        // 获取pub字段
        byte[] rtcEncryptPublic = Base64.decode(userKeyStore.getRtcEncPub(), Base64.NO_WRAP);
        byte[] rtcSignPublic = Base64.decode(userKeyStore.getRtcSignPub(), Base64.NO_WRAP);
        byte[] userEncryptPublic = Base64.decode(userKeyStore.getUPub(), Base64.NO_WRAP);

        // Only the user pair gets a third argument, its signing private key; the RTC signing key
        // instead sits in its own pair as the private half, with null as the third argument.
        SmCrypto.Sm2KeyPair userKeyBlob = new SmCrypto.Sm2KeyPair(userEncryptPublic,userEncryptPriKey, userSignPriKey);
        SmCrypto.Sm2KeyPair rtcKeyEnc = new SmCrypto.Sm2KeyPair(rtcEncryptPublic,rtcEncryptPriKey,null);
        SmCrypto.Sm2KeyPair rtcKeySign = new SmCrypto.Sm2KeyPair(rtcSignPublic,rtcSignPriKey, null);

        // Mapping into KeyBundle: primaryKey is the user pair, secondaryKey the RTC encryption
        // pair, sessionKey the RTC signing pair, keyId the RTC signing certificate, keyName the
        // RTC encryption certificate, signature the decrypted database key and encryptedKey the
        // decrypted salt key.
        KeyBundle keyMaterial = new KeyBundle();
        keyMaterial.primaryKey = userKeyBlob;
        keyMaterial.secondaryKey = rtcKeyEnc;
        keyMaterial.sessionKey = rtcKeySign;
        keyMaterial.keyId = userKeyStore.getRtcSigncert();
        keyMaterial.keyName = userKeyStore.getRtcEnccert();
        keyMaterial.signature = dbKey;
        keyMaterial.encryptedKey = hashKey;
        return keyMaterial;
    }

    /**
     * Returns the cached keystore or null, and a null carries no reason. Fourteen fields must be
     * non-empty, the system config must exist, and both CA fields must match it.
     */
    public UserKeyStoreBean loadUserKeyStore(Context context, String masterId) {
        // 从LoginCache中取出UserKeystoreBean对象
        UserKeyStoreBean userKeyStoreBean = LoginCache.getUserKeyStore(AppContext.getInstance().getCryptoApi(), masterId);
        // 如果身份缓存数据不存在，返回null
        if (null == userKeyStoreBean) {
            return null;
        }
        // 如果身份缓存数据不完整，返回null
        if (AppUtils.isEmpty(userKeyStoreBean.getPlainPhone())
                || AppUtils.isEmpty(userKeyStoreBean.getProtectedIdPri())
                || AppUtils.isEmpty(userKeyStoreBean.getProtectedPhone())
                || AppUtils.isEmpty(userKeyStoreBean.getProtectedUPri())
                || AppUtils.isEmpty(userKeyStoreBean.getUPub())
                || AppUtils.isEmpty(userKeyStoreBean.getRtcEnccert())
                || AppUtils.isEmpty(userKeyStoreBean.getRtcSigncert())
                || AppUtils.isEmpty(userKeyStoreBean.getRtcEncPub())
                || AppUtils.isEmpty(userKeyStoreBean.getRtcProtectedEncPri())
                || AppUtils.isEmpty(userKeyStoreBean.getRtcSignPub())
                || AppUtils.isEmpty(userKeyStoreBean.getRtcProtectedSignPri())
                || AppUtils.isEmpty(userKeyStoreBean.getCaServerUrl())
                || AppUtils.isEmpty(userKeyStoreBean.getCaType())
                || AppUtils.isEmpty(userKeyStoreBean.getDbAccessKey())) {
            return null;
        }

        SystemConfigResponseData systemConfigResponseData = ChatDataManager.getInstance().getSystemConfig();
        // 如果系统配置不存在，返回null
        if (null == systemConfigResponseData) {
            return null;
        }

        String caType = systemConfigResponseData.getCa_type();
        String caServerUrl = systemConfigResponseData.getCa_url();
        // With CA type "0" the configured URL is ignored and the expected value becomes the
        // literal "inner". For example, config type "0" with any URL matches only a cached
        // keystore holding caServerUrl "inner" and caType "0".
        if("0".equals(caType)) caServerUrl = "inner";
        // 如果缓存的CA地址或类型与系统配置不一致，返回null
        if (!userKeyStoreBean.getCaServerUrl().equals(caServerUrl)
                || !userKeyStoreBean.getCaType().equals(caType)) {
            return null;
        }
        return userKeyStoreBean;
    }

}
