/*
 * Computes SHA-512 behind Bouncy Castle's Digest interface. Each call picks between native device
 * calls and Bouncy Castle's SHA512Digest by checking whether FMDevice.HASH equals 1. In the native
 * path, FM_CPC_JNI_HashInit fills a 256-byte context array, every HashUpdate receives that array,
 * and HashFinal consumes it, after which reset initialises a new one. Each branch only uses the
 * state the matching constructor branch created, so the flag must keep one value for an object's
 * lifetime. A non-zero native return code is logged and thrown as FMException.
 */
package fisher.man.crypto.digests;

import org.bouncycastle.crypto.digests.SHA512Digest;

import a0.RealmHelper;

import com.caltato.crypto.dev.FMDevice;
import com.caltato.crypto.dev.FMException;
import com.velritia.fm_jni_api;

import org.bouncycastle.crypto.Digest;
import fisher.man.util.FMLog;

import n8.RealmQueries;

public class FMSHA512 implements Digest {

    /**
     * SHA-512 摘要长度(byte)
     */
    private static final int DIGEST_LENGTH = 64;

    /**
     * 哈希上下文
     */
    private byte[] shaCtx = null;

    private StackTraceElement emt = null;

    /**
     * Set only when FMDevice.HASH is not 1, so it stays null in the native path.
     */
    public SHA512Digest sha512Digest = null;

    /**
     * SHA512构造函数，若使用硬件加密任务，则调用算法接口获得上下文，若使用软件加密，需创建摘要计算类
     */
    public FMSHA512() {
        int rv;

        if (FMDevice.HASH == 1) {
            shaCtx = new byte[256];

            FMLog.printString(0, "hand alg");
            try {
                // The same algorithm identifier 6 is passed to every HashInit, HashUpdate and
                // HashFinal call in this class.
                rv = fm_jni_api.FM_CPC_JNI_HashInit(6, shaCtx);
            } catch (Exception e) {
                // An exception from the native call is rewrapped through RealmQueries.wrapError
                // and thrown, while a normal return with a non-zero code is handled just below.
                throw RealmQueries.wrapError(e, new StringBuilder("SHA512 Init Error\n"), 3, "SHA512 Init Error");
            }

            if (rv != 0) {
                FMLog.printString(2, "SHA512 Init Error,rv=" + rv);
                throw new FMException(RealmHelper.concat("SHA512 Init Error, rv = ", rv, "\n"));
            }
            FMLog.printHex(0, "sha512 CTX", shaCtx, 0, shaCtx.length);
        } else {
            FMLog.printString(0, "soft alg");
            sha512Digest = new SHA512Digest();
            sha512Digest.reset();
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
            FMLog.printHex(0, "sha512 ctx", shaCtx, 0, shaCtx.length);

            int[] fmOutLen = new int[1];
            byte[] outTemp = new byte[DIGEST_LENGTH];
            try {
                // The native call writes from index 0, so the digest goes into a temporary buffer
                // and is then copied to out at outOff. The length it reports is used only for logging.
                rv = fm_jni_api.FM_CPC_JNI_HashFinal(6, outTemp, fmOutLen, shaCtx);
            } catch (Exception e) {
                throw RealmQueries.wrapError(e, new StringBuilder("sha512 final error\n"), 3, "sha512 final error");
            }

            if (rv != 0) {
                FMLog.printString(2, "sha512 final error, rv=" + rv);
                throw new FMException(RealmHelper.concat("sha512 final error, rv = ", rv, "\n"));
            }
            // The caller must leave room for 64 bytes from outOff; with outOff 10, bytes 10 to 73
            // of out are written.
            System.arraycopy(outTemp, 0, out, outOff, DIGEST_LENGTH);
            FMLog.printHex(0, "out data", outTemp, 0, fmOutLen[0]);
            // Re-initialising here lets the same object hash a new message without an explicit
            // reset call.
            reset();
        } else {
            // Bouncy Castle's SHA512Digest resets itself inside doFinal, so both branches leave
            // the object ready for a new message.
            sha512Digest.doFinal(out, outOff);
        }

        return DIGEST_LENGTH;
    }

    /**
     * 恢复初始状态，准备计算新的摘要值
     */
    @Override
    public void reset() {
        int rv;

        if (FMDevice.HASH == 1) {
            // A new array is allocated before HashInit, so a clone made earlier keeps its own
            // context untouched.
            shaCtx = new byte[256];

            try {
                rv = fm_jni_api.FM_CPC_JNI_HashInit(6, shaCtx);
            } catch (Exception e) {
                throw RealmQueries.wrapError(e, new StringBuilder("SHA512 Init Error\n"), 3, "SHA512 Init Error");
            }

            if (rv != 0) {
                FMLog.printString(2, "SHA512 Init Error,rv=" + rv);
                throw new FMException(RealmHelper.concat("SHA512 Init Error, rv = ", rv, "\n"));
            }
            FMLog.printHex(0, "sha512 CTX", shaCtx, 0, shaCtx.length);
        } else {
            sha512Digest.reset();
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
            // The native update takes no offset, so the slice is copied first; with inOff 10 and
            // len 5, in[10] to in[14] become inDataTemp[0] to [4]. A negative len or a slice past
            // the end of in throws here, before any native call.
            byte[] inDataTemp = new byte[len];
            System.arraycopy(in, inOff, inDataTemp, 0, len);

            FMLog.printHex(0, "sha512 ctx", shaCtx, 0, shaCtx.length);
            FMLog.printHex(0, "in data", inDataTemp, 0, len);
            try {
                rv = fm_jni_api.FM_CPC_JNI_HashUpdate(6, inDataTemp, len, shaCtx);
            } catch (Exception e) {
                throw RealmQueries.wrapError(e, new StringBuilder("sha512 update error\n"), 3, "sha512 update error");
            }
            if (rv != 0) {
                FMLog.printString(2, "sha512 update error, rv=" + rv);
                throw new FMException(RealmHelper.concat("sha512 update error, rv = ", rv, "\n"));
            }
        } else {
            sha512Digest.update(in, inOff, len);
        }
    }

    @Override
    public void update(byte b) {
        int rv;

        if (FMDevice.HASH == 1) {
            // The single byte is wrapped in a one-element array and sent with length 1 through the
            // same native update.
            byte[] inDataTemp = new byte[1];
            inDataTemp[0] = b;

            FMLog.printHex(0, "sha512 ctx", shaCtx, 0, shaCtx.length);
            FMLog.printHex(0, "in data", inDataTemp, 0, 1);
            try {
                rv = fm_jni_api.FM_CPC_JNI_HashUpdate(6, inDataTemp, 1, shaCtx);
            } catch (Exception e) {
                throw RealmQueries.wrapError(e, new StringBuilder("sha512 update error\n"), 3, "sha512 update error");
            }

            if (rv != 0) {
                FMLog.printString(2, "sha512 update error, rv=" + rv);
                throw new FMException(RealmHelper.concat("sha512 update error, rv = ", rv, "\n"));
            }
        } else {
            sha512Digest.update(b);
        }
    }

    /**
     * 创建一个克隆的摘要类实例
     *
     * @param t 另一个需要被克隆的摘要类实例
     */
    public FMSHA512(FMSHA512 t) {
        if (FMDevice.HASH == 1) {
            FMLog.printHex(0, "clone:sha ctx", t.shaCtx, 0, t.shaCtx.length);
            shaCtx = new byte[256];
            // Copying all 256 bytes lets the clone and t continue independently from the same
            // partial state; t must have been built in native mode.
            System.arraycopy(t.shaCtx, 0, shaCtx, 0, 256);
        } else {
            // SHA512Digest's copy constructor carries over the buffered state of t.
            sha512Digest = new SHA512Digest(t.sha512Digest);
        }
    }

    /**
     * 返回算法名称
     *
     * @return String 返回算法名称
     */
    @Override
    public String getAlgorithmName() {
        return "SHA-512";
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
}
