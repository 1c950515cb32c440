/*
 * Wraps the SM2, SM3 and SM4 routines of SmCrypto in instance methods that log failures and return
 * null or FALSE instead of throwing, and keeps settings in MMKV-backed storage. Construction first
 * opens and logs into the shared crypto service through initDevice. If that fails, it deletes
 * stored key files and retries once, and storage is built only after setup ends. Signing,
 * verification and their hashes all use the key's public key with SmCrypto.defaultId, and
 * verification runs under a lock the caller supplies. The server public key is read lazily from
 * storage and cached, and the local key pair comes from the listener.
 */
package app.crypto.sm;

import android.content.Context;
import android.util.Base64;

import app.crypto.sm.SmCrypto.Sm2KeyPair;
import app.ims.request.KeyBundle;
import app.ims.request.KeyMaterialLoader;
import app.support.DeviceIdProvider;
import app.support.KvWriter;
import app.util.AppUtils;

import fisher.man.util.FMLog;
import com.talvetix.server.IRemoteService;
import com.talvetix.server.util;
import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONReader;
import com.torrirex.ims.fisecapi.bean.ServerKeyBean;
import com.drabeza.SM2Encrypt;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.Lock;

import logging.Logger;

public class CryptoManager implements CryptoApi {
    /**
     * Filled by getServerKey on its first successful parse and then returned as is on every later
     * call.
     */
    public ServerKeyBean serverKey;
    /**
     * Assigned from outside; getKeyPair casts it to KeyMaterialLoader.
     */
    public Callback listener;
    public String deviceId;
    public KvWriter storage;

    public CryptoManager(Context context) throws Exception {
        if (deviceId == null) {
            deviceId = new DeviceIdProvider().getDeviceId(context);
        }
        // If initDevice throws, files in the app files directory ending in one of six key-file
        // suffixes are deleted and setup runs once more. An exception from that second attempt
        // leaves the constructor. A null directory listing skips the retry and goes straight on to
        // storage.
        try {
            initDevice(context);
        } catch (Exception e) {
            Logger.error(e);
            // Remove the stored key files and retry the device setup once
            File[] listFiles = context.getFilesDir().listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    if (listFiles[i].getName().endsWith("AdmiPin") || listFiles[i].getName().endsWith("KEK") || listFiles[i].getName().endsWith("OperPin") || listFiles[i].getName().endsWith("RSAKey") || listFiles[i].getName().endsWith("SM2Key") || listFiles[i].getName().endsWith("SymKey")) {
                        listFiles[i].delete();
                        Logger.info("xctag523>>> 删除！！！！key文件");
                    }
                }
                initDevice(context);
            }
        }
        // Storage is created last, so every method that reads storage.store depends on
        // construction having finished.
        storage = new KvWriter(context);
    }

    /**
     * Removes the key from the default MMKV instance. When storage.store is null, requireNonNull
     * throws first and the catch only logs it, so nothing is removed.
     */
    public void removeValue(String key) {
        try {
            String[] keys = {key};
            Objects.requireNonNull(storage.store);
            List list = Arrays.asList(keys);
            String[] keyArray = (String[]) list.toArray(new String[list.size()]);
            MMKV.defaultMMKV().removeValuesForKeys(keyArray);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * privateKey must hold at least 36 bytes in the layout of SmCrypto.privateKeyLength. A shorter
     * array or any decryption error is logged and gives null.
     */
    public byte[] sm2Decrypt(byte[] privateKey, byte[] data) {
        try {
            SM2Encrypt sm2 = new SM2Encrypt();
            // The 32-byte private key follows a 4-byte header
            byte[] bytes = new byte[32];
            System.arraycopy(privateKey, 4, bytes, 0, 32);
            return sm2.SM2DecryptData(data, bytes);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * publicKey must hold 68 bytes as SmCrypto produces them: X is read from bytes 4 to 35 and Y
     * from bytes 36 to 67. Failures are logged and give null.
     */
    public byte[] sm2Encrypt(byte[] publicKey, byte[] data) {
        try {
            SM2Encrypt sm2 = new SM2Encrypt();
            // X and Y coordinates of the public key follow a 4-byte header
            byte[] publicKeyX = new byte[32];
            byte[] publicKeyY = new byte[32];
            System.arraycopy(publicKey, 4, publicKeyX, 0, 32);
            System.arraycopy(publicKey, 36, publicKeyY, 0, 32);
            return sm2.SM2EncryptData(data, publicKeyX, publicKeyY);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Null from sm2Encrypt passes through as null; otherwise the ciphertext is Base64 without line
     * breaks.
     */
    public String sm2EncryptToBase64(byte[] publicKey, byte[] data) {
        byte[] sm2Encrypt = sm2Encrypt(publicKey, data);
        if (sm2Encrypt == null) {
            return null;
        }
        return Base64.encodeToString(sm2Encrypt, Base64.NO_WRAP);
    }

    /**
     * Hashes the UTF-8 message with SM3 together with the pair's public key and
     * SmCrypto.defaultId, then signs that digest with the private key. Index -1 makes SmCrypto use
     * the key passed in rather than a device slot. A null pair or any failure gives null.
     */
    public String signToBase64(Sm2KeyPair keyPair, String message) {
        if (keyPair == null) {
            return null;
        }
        try {
            return Base64.encodeToString(SmCrypto.sm2Sign(-1, keyPair.privateKey, SmCrypto.sm3HashWithId(keyPair.publicKey, SmCrypto.defaultId, message.getBytes(StandardCharsets.UTF_8))), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Same hash-then-sign path as signToBase64 for raw bytes, returning the raw signature. Here a
     * null pair throws inside the try, so it also ends as null.
     */
    public byte[] sign(Sm2KeyPair keyPair, byte[] data) {
        try {
            return SmCrypto.sm2Sign(-1, keyPair.privateKey, SmCrypto.sm3HashWithId(keyPair.publicKey, SmCrypto.defaultId, data));
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Rebuilds the digest the same way the signing methods do, so a signature made by signToBase64
     * with the matching key pair verifies. A hashing failure returns FALSE before the lock is
     * taken.
     */
    public Boolean verifySignature(Lock lock, byte[] pubkey, String message, String signatureBase64) {
        byte[] signature = Base64.decode(signatureBase64, Base64.NO_WRAP);
        byte[] hash;
        try {
            hash = SmCrypto.sm3HashWithId(pubkey, SmCrypto.defaultId, message.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger.error(e);
            return Boolean.FALSE;
        }
        return verifyLocked(lock, pubkey, hash, signature);
    }


    /**
     * With no server key available, every signature is rejected.
     */
    public Boolean verifyWithServerKey(Lock lock, String message, String signatureBase64) {
        ServerKeyBean serverKey = getServerKey();
        if (serverKey == null) {
            Logger.warn("server's pubkey is null");
            return Boolean.FALSE;
        }
        return verifySignature(lock, serverKey.getPubkey(), message, signatureBase64);
    }

    /**
     * Points device logging at fmlog.txt in the external files directory and creates the shared
     * IRemoteService on first use. It then sets the administrator and operator PINs, logs in as
     * operator and checks rights. Any nonzero status throws, which the constructor handles by
     * deleting key files and retrying.
     */
    public final void initDevice(Context context) throws Exception {
        IRemoteService iRemoteService = SmCrypto.remoteService;
        String logFilePath = context.getExternalFilesDir("").getPath() + "/fmlog.txt";
        // The path is copied into a zero-filled 256-byte buffer; a path longer than 256 bytes
        // makes arraycopy throw.
        byte[] logFileNameBytes = new byte[256];
        System.arraycopy(logFilePath.getBytes(), 0, logFileNameBytes, 0, logFilePath.getBytes().length);
        if (SmCrypto.remoteService == null) {
            SmCrypto.remoteService = new IRemoteService(context);
        }
        SmCrypto.remoteService.InitLog(3, logFileNameBytes);
        FMLog.setLevel(3);
        int[] retryTimes = new int[1];
        String initAdmiPin = "11111111";
        String initOperPin = "11111111";
        byte[] adminPinBytes = initAdmiPin.getBytes();
        byte[] operPinBytes = initOperPin.getBytes();
        // The steps run in a fixed order: admin change, operator change, then operator login,
        // which uses the setOperPin value just set.
        int retval = SmCrypto.remoteService.FM_SIC_USER_ChangePin(util.FM_PIN_CHANGEADMIN, adminPinBytes, adminPinBytes.length, operPinBytes, operPinBytes.length, retryTimes);
        if (retval != 0) {
            throw new Exception("FM_SIC_USER_ChangePin err." + retval);
        }
        String setAdminPin = "12345678";
        String setOperPin = "12345678";
        byte[] setAdminPinBytes = setAdminPin.getBytes();
        byte[] setOperPinBytes = setOperPin.getBytes();
        int changePin = SmCrypto.remoteService.FM_SIC_USER_ChangePin(util.FM_PIN_CHANGEOPER, setAdminPinBytes, setAdminPinBytes.length, setOperPinBytes, setOperPinBytes.length, retryTimes);
        if (changePin != 0) {
            throw new Exception("FM_SIC_USER_ChangePin err." + changePin);
        }
        int loginResult = SmCrypto.remoteService.FM_SIC_USER_Login(util.FM_PIN_OPER, setOperPin.getBytes(), setOperPin.getBytes().length, retryTimes);
        if (loginResult != 0) {
            throw new Exception("FM_SIC_USER_Login err." + loginResult);
        }
        // Setup succeeds only when getRight returns 0.
        if (SmCrypto.helper.getRight() != 0) {
            throw new Exception("no right!");
        }
    }

    /**
     * The lock is held only around the device call and is released in finally, so a throwing
     * verify does not leave it held. The exception is then logged and reported as FALSE.
     */
    public final Boolean verifyLocked(Lock lock, byte[] publicKey, byte[] hash, byte[] signature) {
        boolean sm2Verify;
        try {
            try {
                lock.lock();
                sm2Verify = SmCrypto.sm2Verify(-1, publicKey, hash, signature);
            } finally {
                lock.unlock();
            }
            return Boolean.valueOf(sm2Verify);
        } catch (Exception e2) {
            Logger.error(e2);
            return Boolean.FALSE;
        }
    }

    /**
     * Reads a flag stored by putBoolean as one byte. Null bytes for a missing key give FALSE; a
     * first byte of 1 gives TRUE and any other value FALSE.
     */
    public Boolean getBoolean(String key) {
        byte[] encodedValue = new byte[0];
        try {
            encodedValue = storage.store.getBytes(key);
        } catch (Exception e) {
            Logger.error(e);
        }
        if (encodedValue == null) {
            return Boolean.FALSE;
        }
        return Boolean.valueOf(encodedValue[0] == 1);
    }

    public String getString(String key) {
        try {
            return storage.store.getString(key);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Needs both ck_serverip and ck_server_pub to be non-empty, the latter holding the key as
     * JSON. A missing value returns null without caching, so the next call reads storage again. A
     * parsed key is kept for all later calls.
     */
    public ServerKeyBean getServerKey() {
        ServerKeyBean serverKeyBean = serverKey;
        if (serverKeyBean != null) {
            return serverKeyBean;
        }
        try {
            String serverIp = storage.store.getString("ck_serverip");
            if (AppUtils.isEmpty(serverIp)) {
                return null;
            }
            String serverPubJson = storage.store.getString("ck_server_pub");
            if (AppUtils.isEmpty(serverPubJson)) {
                return null;
            }
            this.serverKey = JSON.parseObject(serverPubJson).to(ServerKeyBean.class, new JSONReader.Feature[0]);
        } catch (Exception e) {
            Logger.error(e);
        }
        return this.serverKey;
    }

    /**
     * Writes the flag as a single byte, 1 for true and 0 for false, into the default MMKV instance
     * in the format getBoolean reads. A null value throws on unboxing and is only logged.
     */
    public void putBoolean(String key, Boolean value) {
        try {
            HashMap map = new HashMap();
            byte[] bytes = new byte[1];
            if (value.booleanValue()) {
                bytes[0] = 1;
            } else {
                bytes[0] = 0;
            }
            map.put(key, bytes);
            Objects.requireNonNull(storage.store);
            String[] keys = new String[map.size()];
            keys = (String[]) map.keySet().toArray(keys);
            for (String mapKey : keys) {
                MMKV.defaultMMKV().encode(mapKey, (byte[]) map.get(mapKey));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void putString(String key, String value) {
        try {
            storage.put(key, value);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Decodes Base64 first; the result is the plaintext with padding already stripped, or null on
     * failure.
     */
    public byte[] decryptSm4Base64(byte[] key, String cipherTextBase64) {
        byte[] cipherAsBytes = Base64.decode(cipherTextBase64, Base64.NO_WRAP);
        return decryptSm4(key, cipherAsBytes);
    }

    /**
     * Index -1 makes the key come from the host. Padding mode 0 differs from SmCrypto.mode, so no
     * IV length is sent. Padding is stripped, and a device error or bad padding gives null.
     */
    public byte[] decryptSm4(byte[] key, byte[] cipherText) {
        try {
            return SmCrypto.sm4Decrypt(-1, key, 0, cipherText, null, true);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * The ciphertext is a whole number of 16-byte blocks, Base64-encoded without line breaks, or
     * null on failure.
     */
    public String encryptSm4ToBase64(byte[] key, byte[] plainText) {
        try {
            return Base64.encodeToString(SmCrypto.sm4Encrypt(key, plainText), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Returns the 16-byte key from SmCrypto.deriveKey, or null on failure.
     */
    public byte[] deriveKey(String pwd) {
        try {
            return SmCrypto.deriveKey(pwd);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Plain SM3 with no public key or ID, so it does not match the digests used for signatures.
     */
    public String sm3HashToBase64(String message) {
        try {
            return Base64.encodeToString(SmCrypto.sm3Hash(message.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * A null stateHash, or a hashing failure that leaves cryHash null, gives FALSE.
     */
    public Boolean checkHash(String message, String stateHash) {
        String cryHash = sm3HashToBase64(message);
        return Boolean.valueOf(stateHash != null && stateHash.equals(cryHash));
    }

    /**
     * Returns the primary key of the listener's key bundle. A null listener or a bundle not yet
     * loaded gives null, and a listener that is not a KeyMaterialLoader makes the cast throw.
     */
    public Sm2KeyPair getKeyPair() {
        Callback callback = listener;
        if (callback == null) {
            return null;
        }
        KeyMaterialLoader keyMaterialLoader = (KeyMaterialLoader) callback;
        KeyBundle keyBundle = keyMaterialLoader.keyMaterial;
        if (keyBundle != null) {
            return keyBundle.primaryKey;
        }
        return null;
    }
}
