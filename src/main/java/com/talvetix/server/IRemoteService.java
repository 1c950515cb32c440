package com.talvetix.server;

import android.content.Context;

import com.drabeza.SoftSM3Digest;

import fisher.man.util.FMLog;

import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;

/**
 * The app's way to the soft crypto device: each FM_SIC_* call hands on to the device's wrappers
 * (SM2, Sym, Hash, UserManage) with the same arguments and return codes (0 is success). The
 * device keeps its key and PIN files in the app's files directory; the login state is held here.
 */
public class IRemoteService {
    public static int userLogin = 0;
    public static int adminLogin = 0;
    public static byte[] operPin = new byte[16];
    public static int operPinLen = 0;

    private final SM2 sm2 = new SM2();
    private final Sym sym = new Sym();
    private final Hash hash = new Hash();
    private final UserManage userManage = new UserManage();

    public IRemoteService(Context context) {
        util.dirPath = context.getFilesDir().getPath();
        util.setPath();
    }

    /** logFileName holds the log file's path, ended by a zero byte or the array's end. */
    public int InitLog(int level, byte[] logFileName) {
        int len = 0;
        while (len < logFileName.length && logFileName[len] != 0) {
            len++;
        }
        FMLog.setLevel(level);
        FMLog.setLogFile(len == 0 ? null : new String(logFileName, 0, len, StandardCharsets.UTF_8));
        return 0;
    }

    public int FM_SIC_USER_ChangePin(int flag, byte[] oldPin, int oldPinLen, byte[] newPin, int newPinLen, int[] retryTimes) {
        return userManage.SIC_USER_ChangePin(flag, oldPin, oldPinLen, newPin, newPinLen, retryTimes);
    }

    public int FM_SIC_USER_Login(int type, byte[] pin, int pinLen, int[] retryTimes) {
        return userManage.SIC_USER_Login(type, pin, pinLen, retryTimes);
    }

    public int FM_SIC_GenECCKeypair(int alg, int[] keyIndex, byte[] publicKey, byte[] privateKey) {
        return sm2.SIC_GenECCKeypair(alg, keyIndex, publicKey, privateKey);
    }

    public int FM_SIC_ECCSign(int alg, int keyIndex, byte[] data, int dataLen, byte[] privateKey, byte[] signature) {
        return sm2.SIC_ECCSign(alg, keyIndex, data, dataLen, privateKey, signature);
    }

    public int FM_SIC_ECCVerify(int alg, int keyIndex, byte[] publicKey, byte[] data, int dataLen, byte[] signature) {
        return sm2.SIC_ECCVerify(alg, keyIndex, publicKey, data, dataLen, signature);
    }

    public int FM_SIC_ImportECCPubKeyMatrix(byte[] matrixIndex, byte[] matrix) {
        return sm2.SIC_ImportECCPubKeyMatrix(matrixIndex, matrix);
    }

    public int FM_SIC_IDGenPubKey(byte[] userId, byte[] matrixIndex, byte[] publicKey) {
        return sm2.SIC_IDGenPubKey(userId, matrixIndex, publicKey);
    }

    public int FM_SIC_PKGenPubKey(byte[] idPublicKey, byte[] otherKey, byte[] publicKey) {
        return sm2.SIC_SM2PKGenPublickey(idPublicKey, otherKey, publicKey);
    }

    public int FM_SIC_GenKey(int alg, int keyLen, int[] keyIndex, byte[] key) {
        return sym.SIC_GenKey(alg, keyLen, keyIndex, key);
    }

    public int FM_SIC_Encrypt(int keyIndex, int alg, int mode, byte[] in, int inLen, byte[] out, int[] outLen,
                              byte[] key, int keyLen, byte[] iv, int ivLen) {
        return sym.SIC_Encrypt(keyIndex, alg, mode, in, inLen, out, outLen, key, keyLen, iv, ivLen);
    }

    public int FM_SIC_Decrypt(int keyIndex, int alg, int mode, byte[] in, int inLen, byte[] out, int[] outLen,
                              byte[] key, int keyLen, byte[] iv, int ivLen) {
        return sym.SIC_Decrypt(keyIndex, alg, mode, in, inLen, out, outLen, key, keyLen, iv, ivLen);
    }

    public int FM_SIC_SM3Init(byte[] publicKey, byte[] userId, int userIdLen, byte[] ctx) {
        return hash.SIC_SM3_Init(userId, publicKey, userIdLen, ctx);
    }

    public int FM_SIC_SM3Update(byte[] data, int len, byte[] ctx) {
        return hash.SIC_SM3_Update(data, len, ctx);
    }

    public int FM_SIC_SM3Final(byte[] out, int[] outLen, byte[] ctx) {
        return hash.SIC_SM3_Final(ctx, outLen, out);
    }

    /** PBKDF2 (PKCS #5 v2.0) with HMAC-SM3. */
    public int FM_SIC_PBKDF(int iterations, byte[] password, int passwordLen, byte[] salt, int saltLen, int outLen, byte[] out) {
        if (iterations <= 0 || password == null || salt == null || out == null || out.length < outLen) {
            return 1;
        }
        HMac mac = new HMac(new SoftSM3Digest());
        byte[] pwd = new byte[passwordLen];
        System.arraycopy(password, 0, pwd, 0, passwordLen);
        mac.init(new KeyParameter(pwd));
        int hLen = mac.getMacSize();
        byte[] u = new byte[hLen];
        byte[] t = new byte[hLen];
        for (int block = 1, done = 0; done < outLen; block++, done += hLen) {
            mac.update(salt, 0, saltLen);
            mac.update(new byte[]{(byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block}, 0, 4);
            mac.doFinal(u, 0);
            System.arraycopy(u, 0, t, 0, hLen);
            for (int i = 1; i < iterations; i++) {
                mac.update(u, 0, hLen);
                mac.doFinal(u, 0);
                for (int j = 0; j < hLen; j++) {
                    t[j] ^= u[j];
                }
            }
            System.arraycopy(t, 0, out, done, Math.min(hLen, outLen - done));
        }
        return 0;
    }
}
