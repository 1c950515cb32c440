/*
 * Shared constants and helpers for a file-based key store rooted at dirPath: little-endian
 * int/byte conversion, PKCS5-style padding, SM3 digests, and loading of protected keys. Key
 * loading runs as a chain. dataSign calls getSignKey, which reads the SIGN file and checks its SM3
 * digest. getSignKey then calls getKek, which recovers a 16-byte key from the KEK file using the
 * operator PIN. That key SM4-ECB decrypts the signing and HMAC keys. dirPath must be set before
 * setPath, because the static File fields are built from it, and most instance methods return 0 on
 * success and 1 on failure.
 */
package com.talvetix.server;

import fisher.man.util.FMLog;

import util.StringHelper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.util.Arrays;

/**
 * Static members hold shared paths and constants; instance methods store the caller frame in emt
 * for log lines, so instances are created per use.
 */
public class util {
    public static final int MAX_CONTAINER_NUM = 4;
    public static final int MAX_CONTAINER_NAME_LEN = 256;
    public static final int MAX_CERTDATA_LEN = 3072;
    public static final int SIC_FILE_MAXSIZE = 131072;
    public static final int SIC_FILE_MAXSIZE_TF = 655360;
    public static final int SIC_FILE_MAXSIZE_TF3302 = 196608;
    public static final int SIC_FILE_DIRDEPTH = 15;
    public static final int SIC_FILE_MAXPATH = 80;
    public static final int SIC_FILE_NAME_LEN = 4;
    public static final int SIC_FILE_DEPTH = 16;
    public static final int SIC_MAX_FILE_NUM = 256;
    public static final int SIC_MAX_DIR_NUM = 64;
    public static final int SIC_RSAKEY_NUM = 256;
    public static final int SIC_SM2KEY_NUM = 256;
    public static final int SIC_SYMKEY_NUM = 256;
    public static final int SIC_SM2PUBKEYMATRIX_NUM = 2;
    public static final int SIC_SM2PUBKEYMATRIX_LEN = 4100;

    /**
     * 容器的类型，目前支持RSA和ECC
     */
    public static final int FM_CONT_RSA = 1;
    public static final int FM_CONT_ECC = 2;
    public static final int FM_CONT_TYPE = 5; //最大范围

    public static final int FM_CERT_ENC = 1;//加密证书
    public static final int FM_CERT_SIGN = 2;//签名证书

    public static final int FM_KEYNUM_ENC = 3;//加密key
    public static final int FM_KEYNUM_SIGN = 4;//签名key

    //算法的序号索引
    public static final int FM_ALG_RSA1024 = 0;
    public static final int FM_ALG_RSA2048 = 1;
    public static final int FM_ALG_RSA4096 = 2;

    public static final int FM_ALG_SM2_1 = 3;
    public static final int FM_ALG_SM2_2 = 4;
    public static final int FM_ALG_SM2_3 = 5;


    /**
     * These digest and cipher indices restart at 0 and overlap the asymmetric algorithm indices
     * above, so a value's meaning depends on which list the receiving call expects.
     */
    public static final int FM_ALG_MD2 = 0;
    public static final int FM_ALG_MD4 = 1;
    public static final int FM_ALG_MD5 = 2;
    public static final int FM_ALG_SHA1 = 3;
    public static final int FM_ALG_SHA256 = 4;
    public static final int FM_ALG_SHA384 = 5;
    public static final int FM_ALG_SHA512 = 6;
    public static final int FM_ALG_SM3 = 7;
    public static final int FM_ALG_SM4 = 8;


    public static final int FM_ALGMODE_ECB = 0;
    public static final int FM_ALGMODE_CBC = 1;

    /**
     * PIN types and PIN-change codes share the values 1 and 2; which set applies depends on the
     * call they are passed to.
     */
    public static final int FM_PIN_ADMIN = 1;
    public static final int FM_PIN_OPER = 2;
    public static final int FM_PIN_CHANGEOPER = 1;
    public static final int FM_PIN_CHANGEADMIN = 2;
    public static final int FM_PIN_UNBLOCKOPER = 3;

    public static final int retryOffset = 32;//判断pin码是否被锁住的偏移值
    /**
     * These handles stay null until setPath builds them from dirPath.
     */
    public static File SM2File;
    public static File RSAFile;
    public static File SymFile;
    public static File DEVKEYFile;
    public static File SIGNKEYFile;
    public static File OperFile;
    public static File AdmiFile;
    public static File CONTFile;
    public static File KEKFile;
    /**
     * Root directory for every key file; getKek and dataSign read it directly, and setPath reads
     * it to build the File fields.
     */
    public static String dirPath;

    public static final int FM_HKEY_TO_HOST = 0x1FFFFFF;   // 主机方，Host
    public static final int FM_HKEY_FROM_HOST = 0x2FFFFFF;   // 主机方，Host
    public static final int FM_HKEY_BYDEV_PERM = 0x3FFFFFF;

    /**
     * Holds the stack frame captured on an error path so FMLog receives a method name and line
     * number; each error path overwrites it.
     */
    private StackTraceElement emt = null;


    // 组合错误码：高位、中间12位、低11位
    public static int SETERR(int sayVer, int n, int i) {
        // Example: SETERR(1, 2, 3) = (1<<23)|(2<<11)|3 = 8388608+4096+3 = 8392707; n and i are
        // masked, so n=0x1001 keeps only 0x001, while sayVer is shifted unmasked into bits 23 and
        // up.
        return ((sayVer << 23) |
                ((n & 0xFFF) << 11) |
                (i & 0x7FF));
    }

    /**
     * Reads arr[0..3] as a little-endian int with arr[0] lowest; fewer than 4 bytes throws
     * ArrayIndexOutOfBoundsException. Example: {0x01,0x02,0x00,0x00} gives 0x0201 = 513.
     */
    public static int ByteArrayToint(byte[] arr) {
        return ((arr[3] & 0xFF) << 24) | ((arr[2] & 0xFF) << 16)
                | ((arr[1] & 0xFF) << 8) | ((arr[0] & 0xFF) << 0);
    }

    /**
     * Inverse of ByteArrayToint: 513 becomes {0x01,0x02,0x00,0x00}, and negative values keep their
     * two's-complement bytes, so -1 becomes four 0xFF.
     */
    public static byte[] int2byteArray(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

    /**
     * Same byte order and result as ByteArrayToint.
     */
    public static int byteArray2Int(byte[] b) {
        return b[0] & 0xFF | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }

    /**
     * Produces the same bytes as int2byteArray.
     */
    public static byte[] intToByteArray(int i) {
        byte[] result = new byte[4];
        result[0] = (byte) (i & 0xFF);
        result[1] = (byte) ((i >> 8) & 0xFF);
        result[2] = (byte) ((i >> 16) & 0xFF);
        result[3] = (byte) ((i >> 24) & 0xFF);
        return result;
    }

    /**
     * Result is always between 1 and blocksize: datalen 13 with blocksize 16 gives 3, while
     * datalen 16 gives a full block of 16; blocksize 0 throws ArithmeticException.
     */
    private int getPadSize(int datalen, int blocksize) {
        return blocksize - datalen % blocksize;
    }

    //PKCS5字节填充算法
    public byte[] corePad(byte[] souce, int datalen, int blocksize) {
        byte[] data;
        // A null source is replaced by an empty array, so the copy below only succeeds with
        // datalen 0; otherwise datalen must not exceed the source length.
        if (souce == null) {
            data = new byte[0];
        } else {
            data = souce;
        }

        //求出要填充的长度
        int padsize = getPadSize(datalen, blocksize);

        //数据填充后的长度
        byte[] ret = new byte[padsize + datalen];

        //复制数据
        System.arraycopy(data, 0, ret, 0, datalen);
        //添加填充内容
        for (int i = 0; i < padsize; i++) {
            // Each pad byte holds the pad count: 13 data bytes with blocksize 16 get three 0x03
            // bytes, giving a 16-byte result.
            ret[datalen + i] = (byte) padsize;
        }

        return ret;
    }

    //PKCS5字节填充算法 解填充
    public int coreUnPad(byte[] data, int datalen) {
        // Only the first datalen bytes are examined, so a buffer longer than the padded payload
        // may be passed.
        if (data == null || datalen <= 0 || datalen > data.length) {
            throw new IllegalArgumentException("Invalid padding in final block.");
        }
        // Get pad value from final block
        int padValue = data[datalen - 1] & 0xFF;

        // A pad of 0, or one longer than the data, cannot have come from corePad.
        if (padValue == 0 || padValue > datalen) {
            throw new IllegalArgumentException("Invalid padding in final block.");
        }

        // Every pad byte must equal the pad value: data of length 16 ending 03 03 03 passes and
        // the method returns 13.
        for (int i = 0; i < padValue; i++) {
            if ((data[(datalen - i - 1)] & 0xff) != padValue) {
                throw new IllegalArgumentException("Invalid padding in final block");
            }
        }

        return datalen - padValue;
    }

    //对自检数据做摘要并签名，签名结果写入dataverify.dat
    public int dataSign() {
        // Receives the 64-byte signature, C2 in bytes 0-31 and C3 in bytes 32-63.
        byte[] StandarRand = new byte[64];
        Softjni Softjni = new Softjni();
        int rv;
        byte[] C2 = new byte[32];
        byte[] C3 = new byte[32];
        byte[] C1 = new byte[32];
        byte[] HMac1 = new byte[64];
        byte[] SignKey = new byte[32];
        // Stops before any hashing if the stored signing key cannot be read, verified and
        // decrypted.
        if (getSignKey(SignKey, HMac1) != 0) {
            return 1;
        }
        SelfTestFun stf = new SelfTestFun();
        byte[] inofdatas = stf.getInoData();
        byte[] getKeys = stf.getKeyData();
        // Signs whichever self-test data exists, with info data placed before key data when both
        // are present; when both are null the method returns 1.
        if ((inofdatas != null) || (getKeys != null)) {
            byte[] datas;
            if (inofdatas == null) {
                datas = new byte[getKeys.length];
                System.arraycopy(getKeys, 0, datas, 0, getKeys.length);
            } else {
                if (getKeys == null) {
                    datas = new byte[inofdatas.length];
                    System.arraycopy(inofdatas, 0, datas, 0, inofdatas.length);
                } else {
                    datas = new byte[(getKeys.length + inofdatas.length)];
                    System.arraycopy(inofdatas, 0, datas, 0, inofdatas.length);
                    System.arraycopy(getKeys, 0, datas, inofdatas.length, getKeys.length);
                }
            }
            // C1 receives the 32-byte SM3 digest of the combined data, which is what gets signed.
            new util().MAC(datas, datas.length, C1);
            // Creates dirPath if needed so the signature file can be opened for writing.
            File F1 = new File(util.dirPath);
            if (!F1.exists()) {
                F1.mkdirs();
            }
            String filename = util.dirPath + "/dataverify.dat";
            File file = new File(filename);
            try {
                rv = Softjni.SIC_SM2Sign(C1, 32, SignKey, C2, C3);//计算签名，获得C2和C3，合成为D
                if (rv != 0) {
                    emt = new Exception().getStackTrace()[0];
                    FMLog.printString(2, this.getClass().getName(),
                            emt.getMethodName(), emt.getLineNumber(),
                            "verify err, rv = " + rv);
                    return 1;
                }
                System.arraycopy(C2, 0, StandarRand, 0, 32);
                System.arraycopy(C3, 0, StandarRand, 32, 32);
                try {
                    // Mode "rw" overwrites from offset 0 without truncating, so only the first 64
                    // bytes of an existing file are replaced.
                    RandomAccessFile rf = new RandomAccessFile(filename, "rw");
                    try {
                        rf.write(StandarRand, 0, 64);
                    } finally {
                        rf.close();
                    }
                } catch (Exception e) {
                    emt = new Exception().getStackTrace()[0];
                    FMLog.printString(2, this.getClass().getName(),
                            emt.getMethodName(), emt.getLineNumber(),
                            "read err");
                    e.printStackTrace();
                    return 1;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return 0;
        }
        return 1;
    }

    //MAC算法
    public int MAC(byte[] input, int inlen, byte[] mac) {
        // 108-byte SM3 state buffer that must pass through Init, Update and Final in that order.
        byte[] ctx = new byte[108];
        int[] outlen = new int[1];
        Softjni Softjni = new Softjni();
        // outlen receives the digest length from Final; callers in this class pass 32-byte mac
        // buffers.
        if (Softjni.SIC_SM3Init(null, null, 0, ctx) != 0) {
            emt = StringHelper.stackTrace()[0];
            FMLog.printString(2, this.getClass().getName(),
                    emt.getMethodName(), emt.getLineNumber(),
                    "SIC_SM3Init err!");
            return 1;
        }
        if (Softjni.SIC_SM3Update(input, inlen, ctx) != 0) {
            emt = StringHelper.stackTrace()[0];
            FMLog.printString(2, this.getClass().getName(),
                    emt.getMethodName(), emt.getLineNumber(),
                    "SIC_SM3Update err!");
            return 1;
        }
        if (Softjni.SIC_SM3Final(mac, outlen, ctx) != 0) {
            emt = StringHelper.stackTrace()[0];
            FMLog.printString(2, this.getClass().getName(),
                    emt.getMethodName(), emt.getLineNumber(),
                    "SIC_SM3Final err!");
            return 1;
        }
        return 0;
    }

    public int getRight() {
        // Grants access only when the shared login flag equals exactly 1; any other value returns
        // 1.
        if (IRemoteService.userLogin != 1) {
            emt = StringHelper.stackTrace()[0];
            FMLog.printString(2, this.getClass().getName(),
                    emt.getMethodName(), emt.getLineNumber(),
                    "no right!");
            return 1;
        }
        return 0;
    }

    //从SIGN文件读取并解密签名密钥和HMAC密钥
    public int getSignKey(byte[] signKey, byte[] hmacKey) {
        try {
            // SIGN file layout: 96 encrypted key bytes followed by a 32-byte SM3 digest of them;
            // only the first 96 bytes of keysign are used.
            byte[] keysign = new byte[128];
            byte[] HMAC = new byte[32];
            byte[] HMAC2 = new byte[32];
            // SIGNKEYFile is built by setPath, so setPath must have run after dirPath was set.
            RandomAccessFile c_raf = new RandomAccessFile(SIGNKEYFile, "rw");
            c_raf.read(keysign, 0, 96);
            c_raf.read(HMAC, 0, 32);
            c_raf.close();
            // A fresh SM3 of the 96 bytes must match the stored digest before anything is
            // decrypted.
            if (new util().MAC(keysign, 96, HMAC2) != 0) {
                emt = new Exception().getStackTrace()[0];
                FMLog.printString(2, this.getClass().getName(),
                        emt.getMethodName(), emt.getLineNumber(),
                        "MAC err!");
                return 1;
            } else {
                if (!Arrays.equals(HMAC, HMAC2)) {
                    emt = new Exception().getStackTrace()[0];
                    FMLog.printString(2, this.getClass().getName(),
                            emt.getMethodName(), emt.getLineNumber(),
                            "MAC not match!");
                    return 1;
                } else {
                    byte[] derivekey = new byte[16];
                    // The KEK must be recovered first, which in turn needs the operator PIN to be
                    // loaded.
                    if (getKek(derivekey) != 0) {
                        return 1;
                    }
                    Sym Sym = new Sym();
                    int keysignlen[] = new int[1];
                    keysignlen[0] = 96;
                    byte[] data = new byte[keysignlen[0]];
                    // The key is the 16 bytes getKek wrote into derivekey.
                    if (Sym.SIC_Decrypt(FM_HKEY_FROM_HOST, FM_ALG_SM4, FM_ALGMODE_ECB, keysign, keysignlen[0],
                            data, keysignlen, derivekey, derivekey.length, null, 0) != 0) {
                        emt = new Exception().getStackTrace()[0];
                        FMLog.printString(2, this.getClass().getName(),
                                emt.getMethodName(), emt.getLineNumber(),
                                "SIC_Decrypt err!");
                        return 1;
                    }
                    // The decrypted 96 bytes split into bytes 0-31 for the signing key and 32-95
                    // for the HMAC key, so hmacKey needs room for 64 bytes.
                    System.arraycopy(data, 0, signKey, 0, 32);
                    System.arraycopy(data, 32, hmacKey, 0, 32);
                    System.arraycopy(data, 64, hmacKey, 32, 32);
                    return 0;
                }
            }
        } catch (Exception e) {
            // Any I/O or other exception falls through to return 1.
            e.printStackTrace();
        }
        return 1;
    }

    //获取KEK保护密钥
    public int getKek(byte[] derivekey) {
        Sym Sym = new Sym();
        try {
            // KEK file layout: 16 encrypted bytes followed by their 32-byte SM3 digest.
            byte[] keydev = new byte[16];
            byte[] HMAC = new byte[32];
            byte[] HMAC2 = new byte[32];
            RandomAccessFile C_RF = new RandomAccessFile(util.dirPath + "/KEK", "rw");
            try {
                C_RF.read(keydev, 0, 16);
                C_RF.read(HMAC, 0, 32);
            } finally {
                C_RF.close();
            }
            // The digest check must pass before the operator PIN is used for decryption.
            if (new util().MAC(keydev, 16, HMAC2) != 0) {
                emt = new Exception().getStackTrace()[0];
                FMLog.printString(2, this.getClass().getName(),
                        emt.getMethodName(), emt.getLineNumber(),
                        "MAC err!");
                return 1;
            } else if (!Arrays.equals(HMAC, HMAC2)) {
                emt = new Exception().getStackTrace()[0];
                FMLog.printString(2, this.getClass().getName(),
                        emt.getMethodName(), emt.getLineNumber(),
                        "MAC not match!");
                return 1;
            } else {
                // SM4-ECB decrypts the 16 bytes into derivekey with the first 16 bytes of
                // IRemoteService.operPin as the key, so the operator PIN must already be set.
                if (Sym.SIC_Decrypt(FM_HKEY_FROM_HOST, FM_ALG_SM4, FM_ALGMODE_ECB, keydev, keydev.length,
                        derivekey, new int[]{16}, IRemoteService.operPin, 16, null, 0) != 0) {
                    emt = new Exception().getStackTrace()[0];
                    FMLog.printString(2, this.getClass().getName(),
                            emt.getMethodName(), emt.getLineNumber(),
                            "SIC_Decrypt err!");
                    return 1;
                }
                C_RF.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        return 0;
    }

    //取得设备信息
    public byte[] getDevinfo(Context context) {
        // Builds a string of a prefix plus the tagged Android ID and serial, then hashes it with
        // SM3 into a 32-byte value.
        StringBuilder builder = StringHelper.newBuilder("a");

        // If reading either value throws, for example on a null value, the prefix and any part
        // already appended are still hashed.
        try {
            String androidID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (androidID.length() > 0) {
                builder.append("androidID").append(androidID);
            }

            String androidSER = Build.SERIAL;
            if (androidSER.length() > 0) {
                builder.append("seriID").append(androidSER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String devinfo = builder.toString();
        // Uses the platform default charset, the same encoding as the bytes hashed below, so the
        // length matches.
        int devlen = devinfo.getBytes().length;

        byte[] signKey = new byte[32];

        util Devinfo = new util();
        Devinfo.MAC(devinfo.getBytes(), devlen, signKey);
        return signKey;
    }

    /**
     * Prints each byte as two uppercase hex digits plus a space and breaks the line after every 16
     * bytes; for example {0x0A,0xFF} prints "0A FF ".
     */
    public static void printfHexString(byte[] b) {
        int num = 0;
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            System.out.printf(hex.toUpperCase() + " ");
            num++;
            if ((num % 16) == 0) {
                System.out.printf("\n");
            }
        }
    }

    /**
     * Rebuilds all nine static file handles from dirPath; it must be called again after dirPath
     * changes, since existing handles keep the old path.
     */
    public static void setPath() {
        AdmiFile = new File(StringHelper.appendAll(new StringBuilder(),
                dirPath, "/AdmiPin"));
        OperFile = new File(StringHelper.appendAll(new StringBuilder(),
                dirPath, "/OperPin"));
        SymFile = new File(StringHelper.appendAll(new StringBuilder(),
                dirPath, "/SymKey"));
        RSAFile = new File(StringHelper.appendAll(new StringBuilder(),
                dirPath, "/RSAKey"));
        SM2File = new File(StringHelper.appendAll(new StringBuilder(),
                dirPath, "/SM2Key"));
        KEKFile = new File(StringHelper.appendAll(new StringBuilder(),
                dirPath, "/KEK"));
        DEVKEYFile = new File(StringHelper.appendAll(new StringBuilder(),
                dirPath, "/DEVKEY"));
        SIGNKEYFile = new File(StringHelper.appendAll(new StringBuilder(),
                dirPath, "/SIGN"));
        CONTFile = new File(StringHelper.appendAll(new StringBuilder(),
                dirPath, "/CONT"));
    }

    /**
     * bn.toByteArray转为固定长度字节数组
     */
    public static byte[] toFixedLenByteArray(BigInteger bn, int len) {
        // Zero and negative values are rejected, so only positive magnitudes reach the conversion.
        if (bn.signum() != 1) {
            throw new IllegalArgumentException("BigInteger not positive.");
        }

        byte[] temp = bn.toByteArray();
        int bytesLen = temp.length;

        if (bytesLen <= 0) {
            throw new IllegalArgumentException("BigInteger too small.");
        }

        // toByteArray adds a leading 0x00 when the top bit of the magnitude is set; dropping it
        // counts only the magnitude bytes, so 255 gives {0x00,0xFF} and keepLen 1.
        int leftOffset = (temp[0] == 0) ? 1 : 0;

        int keepLen = bytesLen - leftOffset;
        if (keepLen > len) {
            throw new IllegalArgumentException("BigInteger too large.");
        }

        byte[] toBytes = new byte[len];

        // Right-aligns the magnitude and leaves zeros on the left: 255 with len 4 gives
        // {0,0,0,0xFF}.
        System.arraycopy(temp, leftOffset, toBytes, len - keepLen, keepLen);

        return toBytes;
    }

    public static String toHexString(byte[] srcBytes) {
        // Each byte becomes two lowercase hex digits, so 0x0A becomes "0a", joined onto the result
        // with a space separator through StringHelper.joinWith.
        String data = "";
        for (int i = 0; i < srcBytes.length; i++) {
            String hex = Integer.toHexString(srcBytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            data = StringHelper.joinWith(data, hex, " ");//"%02x "
        }
        return data;
    }

}
