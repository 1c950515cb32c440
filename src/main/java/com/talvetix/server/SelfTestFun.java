/*
 * Runs a start-up self-check made of two signature checks, each returning 0 on success and 1 on
 * failure. StartTest runs progIntegrity first and stops at the first failure, then runs
 * dataIntegrity. Each check reduces its input to a 32-byte value and then looks for a 64-byte
 * record under util.dirPath. If that record is absent or empty, the check signs the value with
 * Softjni, stores the two 32-byte halves and passes. Otherwise it reads the record back and
 * verifies it against the current value. The first run therefore sets a baseline that later runs
 * compare against, and deleting a record resets it.
 */
package com.talvetix.server;

import fisher.man.util.FMLog;

import util.StringHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.security.SecureRandom;

public class SelfTestFun {
    //获取信息
    private StackTraceElement lastTraceElement = null; //获取当前线程的栈
    //加密机
    public Softjni mysoft = new Softjni();


    /**
     * Returns 0 only when both checks pass. A failed program check skips the data check entirely.
     */
    public int StartTest() {
        if (progIntegrity("") != 0) {
            lastTraceElement = StringHelper.getStackTrace()[0];
            // The log call takes level 2, the class name, and the method and line from
            // lastTraceElement; every log site overwrites the field just before logging.
            FMLog.printString(2, this.getClass().getName(),lastTraceElement.getMethodName(), lastTraceElement.getLineNumber(),"progIntegrity err");
            return 1;
        }
        if (dataIntegrity() != 0) {
            lastTraceElement = StringHelper.getStackTrace()[0];
            FMLog.printString(2, this.getClass().getName(),lastTraceElement.getMethodName(), lastTraceElement.getLineNumber(),"dataIntegrity err");
            return 1;
        }
        return 0;
    }

    //数据完整性验证
    public int dataIntegrity() {
        byte[] outVerify = new byte[64];
        byte[] mac = new byte[32];
        byte[] R = new byte[32];
        byte[] S = new byte[32];
        int rv = 0;
        byte[] data = null;
        byte[] data1 = getInoData();
        byte[] data2 = getKeyData();
        byte[] Pub = new byte[32];
        byte[] Pri = new byte[64];
        File openFile = null;
        File saveFile = null;
        String outFileName = null;

        // Joins whichever inputs exist, ino data first, and fails when both are missing. Example:
        // 84 bytes of ino data and 427776 bytes of key data give one 427860-byte buffer.
        if (data1 == null && data2 == null) {
            return 1;
        } else if (data1 == null) {
            data = new byte[data2.length];
            System.arraycopy(data2, 0, data, 0, data2.length);
        } else if (data2 == null) {
            data = new byte[data1.length];
            System.arraycopy(data1, 0, data, 0, data1.length);
        } else {
            data = new byte[data1.length + data2.length];
            System.arraycopy(data1, 0, data, 0, data1.length);
            System.arraycopy(data2, 0, data, data1.length, data2.length);
        }

        util util = new util();
        //计算摘要
        util.MAC(data, data.length, mac);
        // getSignKey fills Pub and Pri. Pub goes to the signing call, and Pri's two 32-byte halves
        // serve as X and Y for verification, so a stored record verifies only if that pair
        // matches.
        util.getSignKey(Pub, Pri);

        outFileName = util.dirPath;
        saveFile = new File(outFileName);
        // The result of mkdirs is not checked, so a failure to create the directory shows up later
        // as a write or read exception.
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        outFileName = util.dirPath + "/" + "dataverify.dat";
        openFile = new File(outFileName);
        Softjni soft = new Softjni();

        try {
            // A missing or empty dataverify.dat counts as a first run: the code signs, stores R
            // followed by S as 64 bytes, and reports success without verifying. A non-empty record
            // shorter than 64 bytes goes to the read path instead.
            if (!openFile.exists() || openFile.length() <= 0) {
                rv = soft.SIC_SM2Sign(mac, 32, Pub, R, S);
                if (rv != 0) {
                    lastTraceElement = new Exception().getStackTrace()[0];
                    FMLog.printString(2, this.getClass().getName(),lastTraceElement.getMethodName(), lastTraceElement.getLineNumber(),"verify err, rv = " + rv);
                    return 1;
                }

                System.arraycopy(R, 0, outVerify, 0, 32);
                System.arraycopy(S, 0, outVerify, 32, 32);

                try {
                    RandomAccessFile ranFile = new RandomAccessFile(outFileName, "rw");
                    ranFile.write(outVerify, 0, 64);
                    ranFile.close();
                } catch (Exception e) {
                    lastTraceElement = new Exception().getStackTrace()[0];
                    FMLog.printString(2, this.getClass().getName(),lastTraceElement.getMethodName(), lastTraceElement.getLineNumber(),"write err");
                    e.printStackTrace();
                    return 1;
                }

                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }


        try {
            RandomAccessFile ranFile = new RandomAccessFile(outFileName, "rw");
            // The read count is not checked, so a short record leaves the tail of outVerify
            // holding whatever it had.
            ranFile.read(outVerify, 0, 64);
            ranFile.close();
            byte[] Public_x = new byte[32];
            byte[] Public_y = new byte[32];
            System.arraycopy(Pri, 0, Public_x, 0, 32);
            System.arraycopy(Pri, 32, Public_y, 0, 32);
            System.arraycopy(outVerify, 0, R, 0, 32);
            System.arraycopy(outVerify, 32, S, 0, 32);
            // Any non-zero result from SIC_SM2Verify is logged and fails the check.
            rv = soft.SIC_SM2Verify(mac, 32, R, S, Public_x, Public_y);
            if (rv != 0) {
                lastTraceElement = new Exception().getStackTrace()[0];
                FMLog.printString(2, this.getClass().getName(),lastTraceElement.getMethodName(), lastTraceElement.getLineNumber(),"verify err, rv = " + rv);
                return 1;
            }
            return 0;

        } catch (Exception e) {
            lastTraceElement = StringHelper.getStackTrace()[0];
            FMLog.printString(2, this.getClass().getName(),lastTraceElement.getMethodName(), lastTraceElement.getLineNumber(),"activate err");
            e.printStackTrace();
            return 1;
        }
    }

    //生成随机数
    public int genRandom(int len, byte[] ran) {

        // Fills the first len bytes of ran, so ran must hold at least len bytes. nextInt(256)
        // yields 0 to 255, which the cast maps to -128 to 127. Always returns 0.
        SecureRandom r = new SecureRandom();
        for (int i = 0; i < len; i++)
            ran[i] = (byte) r.nextInt(256);

        return 0;
    }

    //数据完整性要读取的数据对象
    public byte[] getInoData() {
        int len = 0;
        int len_admi = 0;
        int len_kek = 0;
        byte[] ktdata = readFile(util.AdmiFile, 36);
        // Packs the admin file at offset 0 and the KEK file at offset 36 of an 84-byte buffer (36
        // + 48). A file that is absent leaves zeros in its slot. Each file must fit its slot, or
        // the second copy overlaps the first or arraycopy throws.
        byte[] ktdata1 = new byte[84];
        if (ktdata != null) {
            len_admi = ktdata.length;
            System.arraycopy(ktdata, 0, ktdata1, 0, ktdata.length);
        }
        ktdata = readFile(util.KEKFile, 48);
        if (ktdata != null) {
            len_kek = ktdata.length;
            System.arraycopy(ktdata, 0, ktdata1, 36, ktdata.length);
        }
        len = len_admi + len_kek;
        // Returns null only when both files are missing or empty; otherwise the result is always
        // the full 84 bytes.
        if (len == 0)
            return null;
        return ktdata1;
    }

    //数据完整性要读取的数据对象
    public byte[] getKeyData() {
        byte[] data3 = null;
        byte[] data2 = null;
        byte[] data1 = null;
        byte[] data = null;
        int len = 0;
        // Sizes come from the files actually read, because readFile ignores its second argument. A
        // missing file adds nothing.
        if ((data1 = readFile(util.RSAFile, 374016)) == null) len += 0;
        else len += data1.length;

        if ((data2 = readFile(util.SM2File, 34048)) == null) len += 0;
        else len += data2.length;

        if ((data3 = readFile(util.SymFile, 19712)) == null) len += 0;
        else len += data3.length;

        if (len == 0)
            return null;

        // Concatenates the RSA, SM2 and symmetric data in that order at running offsets. For files
        // of 374016, 34048 and 19712 bytes, the offsets are 0, 374016 and 408064, for 427776 bytes
        // in total.
        data = new byte[len];

        int len1 = (data1 == null) ? 0 : data1.length;
        int len2 = (data2 == null) ? 0 : data2.length;
        if (data1 != null)
            System.arraycopy(data1, 0, data, 0, data1.length);
        if (data2 != null)
            System.arraycopy(data2, 0, data, len1, data2.length);
        if (data3 != null)
            System.arraycopy(data3, 0, data, len1 + len2, data3.length);

        return data;
    }

    //读文件，len参数未使用，按文件可读字节数读取
    public byte[] readFile(File f, int len) {

        byte[] data = null;
        try {
            // Returns null for a missing file or one with no available bytes. An exception is
            // printed and the method returns data as it stood, which is null if allocation had not
            // yet happened.
            if (!f.exists())
                return null;

            FileInputStream in = new FileInputStream(f);
            try {
                // available() sets the buffer size. A single read may fill less than that, and the
                // count is not checked.
                if ((len = in.available()) == 0)
                    return null;
                data = new byte[len];

                in.read(data);
            } finally {
                in.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    //root，钩子参考
    public int get_root() {
        // Returns 0 if an su binary is present, or if starting system/bin/su does not throw. The
        // started process is neither awaited nor used, and the path is relative to the working
        // directory.
        if (is_root()) {
            return 0;
        } else {
            try {
                Runtime.getRuntime().exec("system/bin/su");
                return 0;
            } catch (Exception e) {
            }
        }
        return -1;
    }

    //root，钩子参考
    public boolean is_root() {
        boolean ret = false;
        try {
            // Root counts as present when su exists in either of the two system directories. Any
            // exception leaves the result false.
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
                ret = false;
            } else {
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    //完整性检查
    public int progIntegrity(String keyname) {
        byte[] outVerify = new byte[64];
        byte[] mac = new byte[32];
        byte[] signX = new byte[32];
        byte[] signY = new byte[32];
        int rv = 0;
        // 验签公钥占位：4字节头 + X(32字节) + Y(32字节)
        byte[] prubkey = new byte[68];
        //上位公钥（占位）
        byte[] Pub = new byte[32];

        File openFile = null;
        File saveFile = null;
        String outFileName = null;

        // The result of get_root is ignored, and it runs before every program check.
        get_root();
        try {

            File file = new File("/data/app/com.talvetix.server.apk");
            if (!file.exists()) {
                return 1;
            }
            FileInputStream in = new FileInputStream(file);
            // Only the first 32 bytes of the installed package go into mac, so the rest of the
            // file does not affect the check. The read count is not checked.
            in.read(mac);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

        outFileName = util.dirPath;
        saveFile = new File(outFileName);

        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        outFileName = util.dirPath + "/" + "progverify.dat";
        openFile = new File(outFileName);
        Softjni soft = new Softjni();

        try {
            // Uses the same first-run rule as dataIntegrity, with the record stored in
            // progverify.dat.
            if (!openFile.exists() || openFile.length() <= 0) {
                rv = soft.SIC_SM2Sign(mac, 32, Pub, signX, signY);
                if (rv != 0) {
                    lastTraceElement = new Exception().getStackTrace()[0];
                    FMLog.printString(2, this.getClass().getName(),lastTraceElement.getMethodName(), lastTraceElement.getLineNumber(),"verify err, rv = " + rv);
                    return 1;
                }

                System.arraycopy(signX, 0, outVerify, 0, 32);
                System.arraycopy(signY, 0, outVerify, 32, 32);

                try {
                    RandomAccessFile ranFile = new RandomAccessFile(outFileName, "rw");
                    ranFile.write(outVerify, 0, 64);
                    ranFile.close();
                } catch (Exception e) {
                    lastTraceElement = new Exception().getStackTrace()[0];
                    FMLog.printString(2, this.getClass().getName(),lastTraceElement.getMethodName(), lastTraceElement.getLineNumber(),"write err");
                    e.printStackTrace();
                    return 1;
                }

                return 0;

            }
        } catch (Exception e) {
            // Unlike in dataIntegrity, an exception here is only printed, and control falls
            // through to the verify path.
            e.printStackTrace();
        }

        //加密机验签
        try {
            RandomAccessFile ranFile = new RandomAccessFile(outFileName, "rw");
            ranFile.read(outVerify, 0, 64);
            ranFile.close();
            byte[] Public_x = new byte[32];
            byte[] Public_y = new byte[32];
            // The verification key's X and Y come from prubkey after its 4-byte header, at offsets
            // 4 and 36.
            System.arraycopy(prubkey, 4, Public_x, 0, 32);
            System.arraycopy(prubkey, 36, Public_y, 0, 32);
            System.arraycopy(outVerify, 0, signX, 0, 32);
            System.arraycopy(outVerify, 32, signY, 0, 32);
            // Any non-zero result from SIC_SM2Verify is logged and fails the check. Reaching the
            // final return means verification passed.
            rv = soft.SIC_SM2Verify(mac, 32, signX, signY, Public_x, Public_y);
            if (rv != 0) {
                lastTraceElement = new Exception().getStackTrace()[0];
                FMLog.printString(2, this.getClass().getName(),lastTraceElement.getMethodName(), lastTraceElement.getLineNumber(),"verify err, rv = " + rv);
                return 1;
            }
        } catch (Exception e) {
            lastTraceElement = StringHelper.getStackTrace()[0];
            FMLog.printString(2, this.getClass().getName(),lastTraceElement.getMethodName(), lastTraceElement.getLineNumber(),"activate err");
            e.printStackTrace();
            e.toString();
            return 1;
        }
        return 0;
    }
}
