/*
 * Computes SM3 digests behind Bouncy Castle's Digest interface. When FMDevice.HASH equals 1 it
 * uses native calls on a 512-byte context; otherwise it uses a SoftSM3Digest. SetKeyAndID stores
 * an optional public key, ID and ID length, which take effect only when the context is rebuilt. In
 * the native path they go to FM_CPC_JNI_SM3Init, and in the software path the key coordinates and
 * ID go to addId. The constructor initialises with no key or ID, so a caller who needs them calls
 * SetKeyAndID and then reset before the first update. Native doFinal re-initialises with the
 * stored values, which therefore apply to later messages too.
 */
package fisher.man.crypto.digests;

import a0.RealmHelper;

import com.caltato.crypto.dev.FMDevice;
import com.drabeza.SoftSM3Digest;
import com.caltato.crypto.dev.FMException;
import com.velritia.fm_jni_api;

import org.bouncycastle.crypto.Digest;
import fisher.man.util.FMLog;

import n8.RealmQueries;

public class FMSM3 implements Digest {

    /**
     * 公钥对值与ID用于计算时用到，因此在get摘要前必须设置Key与ID值
     */
    public int uiIDLen = 0; //IDB + IDA + ENTL 长度，默认为0

    /**
     * 默认摘要长度
     */
    public int DIGEST_LENGTH = 32;

    /**
     * SM3计算中要用到的ID值
     */
    private byte[] pID = null;   //IDA 32

    /**
     * SM3计算中要用到的公钥对值
     */
    private byte[] pPublicKey = null;  // P65 + XA + YA,

    /**
     * 哈希上下文
     */
    public byte[] sm3Ctx;

    /**
     * 软件加密的SM3算法类
     */
    public SoftSM3Digest sm3dg = null;

    private StackTraceElement emt = null;

    public FMSM3() {
        int rv;

        if (FMDevice.HASH == 1) {
            FMLog.printString(0, "hand alg");
            sm3Ctx = new byte[512];
            try {
                // At this point pPublicKey and pID are still null and uiIDLen is 0, because
                // SetKeyAndID cannot have run yet.
                rv = fm_jni_api.FM_CPC_JNI_SM3Init(pPublicKey, pID, uiIDLen, sm3Ctx);
            } catch (Exception e) {
                throw RealmQueries.wrapError(e, new StringBuilder("SM3 Init Error\n"), 3, "SM3 Init Error");
            }

            if (rv != 0) {
                FMLog.printString(2, "SM3 Init Error,rv=" + rv);
                throw new FMException(RealmHelper.concat("SM3 Init Error, rv = ", rv, "\n"));
            }
            FMLog.printHex(0, "SM3 CTX", sm3Ctx, 0, sm3Ctx.length);
        } else {
            FMLog.printString(0, "soft alg");
            sm3dg = new SoftSM3Digest();
            sm3dg.reset();
        }
    }
    
    /**
     * 设置SM3摘要计算所需要的公钥对的值和ID值
     *
     * @param pPublicKey 公钥对的值
     * @param pID        ID的值
     * @param uiIDLen    ID的字节数
     */
    public void SetKeyAndID(byte[] pPublicKey, byte[] pID, int uiIDLen) {
        // Only stores the values; the context is untouched until reset or a native doFinal
        // rebuilds it.
        this.pPublicKey = pPublicKey;
        this.pID = pID;
        this.uiIDLen = uiIDLen;

        // The null checks only guard logging; null values are stored as given and later make reset
        // take its plain branch.
        if (pPublicKey != null) {
            FMLog.printHex(0, "publickey", this.pPublicKey, 0, this.pPublicKey.length);
        }

        if (pID != null) {
            FMLog.printHex(0, "pid", this.pID, 0, this.pID.length);
        }
    }

    /**
     * 结束摘要计算，并得到摘要值
     *
     * @param out    BYTE数组，存放摘要值
     * @param outOff 摘要保存的起始位置
     * @return 摘要值长度
     */
    @Override
    public int doFinal(byte[] out, int outOff) {
        int rv;

        if (FMDevice.HASH == 1) {
            FMLog.printHex(0, "sm3 ctx", sm3Ctx, 0, sm3Ctx.length);
            FMLog.printString(0, "out data len:" + out.length + ", outOff:" + outOff);
            
            int[] outLen = new int[1];
            // outLen goes in as 32, the size of outTemp, and what the call writes back is used
            // only to size the log dump.
            outLen[0] = 32;
            byte[] outTemp = new byte[32];
            try {
                rv = fm_jni_api.FM_CPC_JNI_SM3Final(outTemp, outLen, sm3Ctx);
            } catch (Exception e) {
                throw RealmQueries.wrapError(e, new StringBuilder("SM3 final Error\n"), 3, "SM3 final Error");
            }

            if (rv != 0) {
                FMLog.printString(2, "sm3 final error, rv=" + rv);
                throw new FMException(RealmHelper.concat("SM3 final Error, rv = ", rv, "\n"));
            }
            FMLog.printHex(0, "out data", outTemp, 0, outLen[0]);
            // All 32 bytes are copied, so out must hold outOff + 32 bytes; a 32-byte out with
            // outOff 0 is filled exactly.
            System.arraycopy(outTemp, 0, out, outOff, outTemp.length);
            // Rebuilding the context here keeps any key and ID set earlier, so the next message is
            // hashed with the same key and ID.
            reset();
        } else {
            sm3dg.doFinal(out, outOff);
        }

        return DIGEST_LENGTH;
    }

    /**
     * 返回摘要长度
     *
     * @return int 摘要长度(byte)
     */
    @Override
    public int getDigestSize() {
        return DIGEST_LENGTH;
    }

    /**
     * 恢复初始状态，准备计算新的摘要值
     */
    @Override
    public void reset() {
        int rv;

        if (FMDevice.HASH == 1) {
            sm3Ctx = new byte[512];
            try {
                rv = fm_jni_api.FM_CPC_JNI_SM3Init(pPublicKey, pID, uiIDLen, sm3Ctx);
            } catch (Exception e) {
                throw RealmQueries.wrapError(e, new StringBuilder("SM3 Init Error\n"), 3, "SM3 Init Error");
            }

            if (rv != 0) {
                FMLog.printString(2, "SM3 Init Error,rv=" + rv);
                throw new FMException(RealmHelper.concat("SM3 Init Error, rv = ", rv, "\n"));
            }
            FMLog.printHex(0, "SM3 CTX", sm3Ctx, 0, sm3Ctx.length);
        } else {
            // addId is used only when both key and ID are non-null; if either is missing the soft
            // digest is simply reset.
            if (pID != null && pPublicKey != null) {
                byte[] xa = new byte[32];
                byte[] ya = new byte[32];
                // With a 68-byte key, bytes 4 to 35 become xa and bytes 36 to 67 become ya.
                System.arraycopy(pPublicKey, 4, xa, 0, 32);
                System.arraycopy(pPublicKey, 36, ya, 0, 32);
                sm3dg.addId(xa, ya, pID);
            } else {
                sm3dg.reset();
            }
        }
    }

    /**
     * 将给定的BYTE数组送入摘要计算中
     *
     * @param in    BYTE数组
     * @param inOff 待加密数据起始位置
     * @param len   加密长度
     */
    @Override
    public void update(byte[] in, int inOff, int len) {
        int rv;

        if (FMDevice.HASH == 1) {
            // The native update takes no offset, so the slice is copied first; with inOff 3 and
            // len 4, in[3] to in[6] are sent. A negative len throws here before the native call.
            byte[] inDataTemp = new byte[len];
            System.arraycopy(in, inOff, inDataTemp, 0, len);
            FMLog.printHex(0, "sm3 ctx", sm3Ctx, 0, sm3Ctx.length);
            FMLog.printHex(0, "in data", inDataTemp, 0, len);
            try {
                rv = fm_jni_api.FM_CPC_JNI_SM3Update(inDataTemp, len, sm3Ctx);
            } catch (Exception e) {
                throw RealmQueries.wrapError(e, new StringBuilder("SM3 update Error\n"), 3, "SM3 update Error");
            }

            if (rv != 0) {
                FMLog.printString(2, "sm3 update error, rv=" + rv);
                throw new FMException(RealmHelper.concat("SM3 update Error, rv = ", rv, "\n"));
            }
        } else {
            sm3dg.update(in, inOff, len);
        }
    }

    /**
     * 将给定的BYTE送入摘要计算中
     *
     * @param b BYTE值
     */
    @Override
    public void update(byte b) {
        int rv;

        if (FMDevice.HASH == 1) {
            // The single byte is wrapped in a one-element array and sent with length 1.
            byte[] inDataTemp = new byte[1];
            inDataTemp[0] = b;
            FMLog.printHex(0, "sm3 ctx", sm3Ctx, 0, sm3Ctx.length);
            FMLog.printHex(0, "in data", inDataTemp, 0, 1);
            try {
                rv = fm_jni_api.FM_CPC_JNI_SM3Update(inDataTemp, 1, sm3Ctx);
            } catch (Exception e) {
                throw RealmQueries.wrapError(e, new StringBuilder("SM3 update Error\n"), 3, "SM3 update Error");
            }

            if (rv != 0) {
                FMLog.printString(2, "sm3 update error, rv=" + rv);
                throw new FMException(RealmHelper.concat("SM3 update Error, rv = ", rv, "\n"));
            }
        } else {
            sm3dg.update(b);
        }
    }

    /**
     * 创建一个克隆的摘要类实例
     *
     * @param t 另一个需要被克隆的摘要类实例
     */
    public FMSM3(FMSM3 t) {
        // The key and ID arrays are shared with t, so a later reset rebuilds the clone's context
        // from the same values.
        pPublicKey = t.pPublicKey;
        pID = t.pID;
        uiIDLen = t.uiIDLen;
        if (FMDevice.HASH == 1) {
            FMLog.printHex(0, "clone:sm3 ctx", t.sm3Ctx, 0, t.sm3Ctx.length);
            sm3Ctx = new byte[512];
            // Copying all 512 context bytes lets the clone continue from t's partial state without
            // affecting t.
            System.arraycopy(t.sm3Ctx, 0, sm3Ctx, 0, 512);
        } else {
            sm3dg = new SoftSM3Digest(t.sm3dg);
        }
    }

    @Override
    public String getAlgorithmName() {
        return "SM3";
    }
}
