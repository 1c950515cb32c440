/*
 * Manages SM2 key pairs kept in slots of a local SM2Key file, and wraps native SM2 routines for
 * key generation, encryption, decryption, signing, verification and identity-based public-key
 * derivation. Each slot is 133 bytes: a 4-byte key number, then 96 bytes of SM4-ECB ciphertext
 * holding public X, public Y and the private key, then a 32-byte MAC over the first 100 bytes,
 * then a final 0xFF byte that marks the slot as in use. The crypto methods take a key in one of
 * two ways. When the handle equals util.FM_HKEY_FROM_HOST, the caller supplies it. Otherwise
 * SIC_ExportECCKeypair provides it, after checking the slot's flag and MAC and decrypting it with
 * the KEK. Key generation stores its result through SIC_ImportECCKeypair, and every method returns
 * 0 on success and 1 on failure.
 */
package com.talvetix.server;

import fisher.man.util.FMLog;

import util.StringHelper;

import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Holds no key material between calls; each key is read from or written to the SM2Key file during
 * the call that needs it.
 */
public class SM2 {
    /**
     * Stack frame captured for the most recent log message; each failing check overwrites it, so
     * it is scratch state shared by all calls on this instance.
     */
    private StackTraceElement emt = null;
    /**
     * Supplies the access check getRight, the MAC routine and the KEK lookup that run before any
     * slot is read or written.
     */
    public util myutil = new util();
    /**
     * Native SM2 routines; each returns 0 on success, and this class turns any other result into
     * 1.
     */
    public Softjni mySoftjni = new Softjni();

    /**
     * Empties slot hKey by overwriting all 133 bytes with zeros. This also clears the 0xFF in-use
     * byte, so SIC_ExportECCKeypair then reports the key missing and the first-free search in
     * SIC_ImportECCKeypair can reuse the slot. Returns 1 on a bad handle, missing file, refused
     * access or I/O exception.
     */
    public int SIC_DelSm2Key(int hKey) {
        if (!util.SM2File.exists()) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2File not exist!");
            return 1;
        }
        // Only stored slots 0..255 can be deleted; the host-key handle is not accepted here.
        if ((hKey >= 256) || (hKey < 0)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }

        //权限认证
        int right = myutil.getRight();
        // A nonzero getRight result refuses the call without writing a log entry.
        if (right != 0) {
            return 1;
        }

        try (RandomAccessFile raf = new RandomAccessFile(util.dirPath + "/SM2Key", "rw")) {
            //打开文件
            byte[] clear = new byte[133];//0-131已用，第132字节用于做有效位标识。

            // Slot n starts at n * 133; for example, hKey 3 covers bytes 399..531.
            raf.seek(hKey * 133);
            raf.write(clear);

            raf.close();

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Decrypts a fixed-size ciphertext. pEccipher holds a 4-byte plaintext length followed by a
     * 256-byte block, which is passed to native SIC_SM2Decrypt together with the 32-byte private
     * key. On success pOut receives len bytes and pu32OutLen[0] is set to len.
     */
    public int SIC_ECCDecrypt(int u32Alg, int phKey, byte[] pEccipher, byte[] pucIn, byte[] pOut, int[] pu32OutLen) {
        if (!util.SM2File.exists()) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2File not exist!");
            return 1;
        }
        // Accepts a slot number 0..255, or the special handle meaning the private key is supplied
        // in pucIn.
        if (((phKey >= 256) || (phKey < 0)) && (phKey != util.FM_HKEY_FROM_HOST)) { //hKey合法
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }
        if ((u32Alg != util.FM_ALG_SM2_1) && (u32Alg != util.FM_ALG_SM2_2) && (u32Alg != util.FM_ALG_SM2_3)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "Alg not support!");
            return 1;
        }
        if (phKey == util.FM_HKEY_FROM_HOST) {
            // For a host key, pEccipher must be exactly 260 bytes: 4 length bytes plus 256
            // ciphertext bytes. Calls that use a stored key skip this size check.
            if ((pucIn == null) || (pEccipher.length != 260)) {
                emt = StringHelper.callerTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "priKey or inbuf err!");
                return 1;
            }
        }

        // Key buffers use the export layout: 4 header bytes, then the 32-byte private key at
        // offset 4. A host-supplied pucIn is copied whole, so it must not be longer than 36 bytes.
        byte[] key = new byte[36];
        int flag = 0;
        if (phKey == util.FM_HKEY_FROM_HOST) {
            System.arraycopy(pucIn, 0, key, 0, pucIn.length);
        } else {
            flag = this.SIC_ExportECCKeypair(phKey, null, key);
            if (flag != 0) {
                return 1;
            }
        }

        byte[] priKey = new byte[32];

        System.arraycopy(key, 4, priKey, 0, 32);

        byte[] lenBt = new byte[4];
        System.arraycopy(pEccipher, 0, lenBt, 0, 4);
        int len = util.ByteArrayToint(lenBt);

        // The check allows at most 256 - 96 = 160 plaintext bytes; for example, len 100 passes and
        // len 161 is rejected. pOut must be at least len bytes long.
        if ((len < 0) || (len > 256 - 96) || (pOut == null) || (pOut.length < len)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "len err!" + "len=" + len);
            return 1;
        }

        byte[] info = new byte[256];
        System.arraycopy(pEccipher, 4, info, 0, 256);

        flag = mySoftjni.SIC_SM2Decrypt(info, len, priKey, pOut);
        if (flag != 0) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2Decrypt err");
            return 1;
        }
        // pu32OutLen is written only on success and must have at least one element.
        pu32OutLen[0] = len;

        return flag;
    }

    /**
     * Variable-size variant of SIC_ECCDecrypt. The ciphertext after the 4-byte length is len + 96
     * bytes long instead of a fixed 256, and it goes to native SIC_SM2Decrypt2.
     */
    public int SIC_ECCDecrypt2(int u32Alg, int phKey, byte[] pEccipher, byte[] pucIn, byte[] pOut, int[] pu32OutLen) {
        if (!util.SM2File.exists()) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2File not exist!");
            return 1;
        }
        if (((phKey >= 256) || (phKey < 0)) && (phKey != util.FM_HKEY_FROM_HOST)) { //hKey合法
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }
        if ((u32Alg != util.FM_ALG_SM2_1) && (u32Alg != util.FM_ALG_SM2_2) && (u32Alg != util.FM_ALG_SM2_3)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "Alg not support!");
            return 1;
        }
        if (phKey == util.FM_HKEY_FROM_HOST) {
            // Unlike SIC_ECCDecrypt, the host path checks only that pucIn is present, not the size
            // of pEccipher.
            if ((pucIn == null)) {
                emt = StringHelper.callerTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "priKey or inbuf err!");
                return 1;
            }
        }

        byte[] key = new byte[36];
        int flag = 0;
        if (phKey == util.FM_HKEY_FROM_HOST) {
            System.arraycopy(pucIn, 0, key, 0, pucIn.length);
        } else {
            flag = this.SIC_ExportECCKeypair(phKey, null, key);
            if (flag != 0) {
                return 1;
            }
        }

        byte[] priKey = new byte[32];

        System.arraycopy(key, 4, priKey, 0, 32);

        byte[] lenBt = new byte[4];
        System.arraycopy(pEccipher, 0, lenBt, 0, 4);
        int len = util.ByteArrayToint(lenBt);

        // Requires 4 + len + 96 bytes in pEccipher. For example, a 300-byte buffer allows len up
        // to 200, and the copy then takes bytes 4..299.
        if ((len < 0) || (len > pEccipher.length - 100) || (pOut == null) || (pOut.length < len)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "len err!" + "len=" + len);
            return 1;
        }

        byte[] info = new byte[len + 96];
        System.arraycopy(pEccipher, 4, info, 0, len + 96);

        flag = mySoftjni.SIC_SM2Decrypt2(info, len, priKey, pOut);
        if (flag != 0) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2Decrypt2 err");
            return 1;
        }
        pu32OutLen[0] = len;

        return flag;
    }

    /**
     * Encrypts u32InLen bytes of pucIn with an SM2 public key. pEccipher receives a 4-byte length
     * from util.int2byteArray, followed by the 256-byte block from native SIC_SM2Encrypt, so it
     * needs at least 260 bytes. The key comes from pEccPubKey for the host handle, otherwise from
     * the public half of a stored slot.
     */
    public int SIC_ECCEncrypt(int u32Alg, int phKey, byte[] pucIn, int u32InLen, byte[] pEccPubKey, byte[] pEccipher) {
        if (!util.SM2File.exists()) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2File not exist!");
            return 1;
        }
        if (((phKey >= 256) || (phKey < 0)) && (phKey != util.FM_HKEY_FROM_HOST)) { //hKey合法
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }

        if ((u32Alg != util.FM_ALG_SM2_1) && (u32Alg != util.FM_ALG_SM2_2) && (u32Alg != util.FM_ALG_SM2_3)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "Alg not support!");
            return 1;
        }
        // pEccPubKey is required only for the host handle; pEccipher is required in both cases.
        if (((phKey == util.FM_HKEY_FROM_HOST) && (pEccPubKey == null)) || (pEccipher == null)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pubKey or pEcccipher err!");
            return 1;
        }

        // Plaintext length must lie in 4..136 bytes; for example, 3 and 137 are both rejected.
        if ((u32InLen < 4) || (u32InLen > 136)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "u32InLen err!" + "u32InLen=" + u32InLen);
            return 1;
        }

        // Public keys use the export layout: 4 header bytes, X at offset 4 and Y at offset 36. A
        // host-supplied pEccPubKey is copied whole and must not be longer than 68 bytes.
        byte[] pubKey = new byte[68];
        int flag = 0;
        if (phKey == util.FM_HKEY_FROM_HOST) {
            System.arraycopy(pEccPubKey, 0, pubKey, 0, pEccPubKey.length);
        } else {
            flag = this.SIC_ExportECCKeypair(phKey, pubKey, null);

            if (flag != 0) {
                return 1;
            }
        }

        byte[] pubKeyX = new byte[32];
        byte[] pubKeyY = new byte[32];
        byte[] ciphertext = new byte[256];

        System.arraycopy(pubKey, 4, pubKeyX, 0, 32);
        System.arraycopy(pubKey, 36, pubKeyY, 0, 32);

        flag = mySoftjni.SIC_SM2Encrypt(pucIn, u32InLen, pubKeyX, pubKeyY, ciphertext);
        if (flag != 0) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2Encrypt err");
            return 1;
        }
        // The length header is what SIC_ECCDecrypt later reads to know how many plaintext bytes to
        // return.
        byte[] lenBt = util.int2byteArray(u32InLen);
        System.arraycopy(lenBt, 0, pEccipher, 0, lenBt.length);
        System.arraycopy(ciphertext, 0, pEccipher, 4, 256);

        return flag;
    }

    /**
     * Variable-size variant of SIC_ECCEncrypt. The native SIC_SM2Encrypt2 result is u32InLen + 96
     * bytes, so pEccipher needs u32InLen + 100 bytes; for example, 50 input bytes give 150 output
     * bytes including the header. This is the layout SIC_ECCDecrypt2 reads.
     */
    public int SIC_ECCEncrypt2(int u32Alg, int phKey, byte[] pucIn, int u32InLen, byte[] pEccPubKey, byte[] pEccipher) {
        if (!util.SM2File.exists()) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2File not exist!");
            return 1;
        }
        if (((phKey >= 256) || (phKey < 0)) && (phKey != util.FM_HKEY_FROM_HOST)) { //hKey合法
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }

        if ((u32Alg != util.FM_ALG_SM2_1) && (u32Alg != util.FM_ALG_SM2_2) && (u32Alg != util.FM_ALG_SM2_3)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "Alg not support!");
            return 1;
        }
        if (((phKey == util.FM_HKEY_FROM_HOST) && (pEccPubKey == null)) || (pEccipher == null)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pubKey or pEcccipher err!");
            return 1;
        }

        // Only the 4-byte lower bound applies here; there is no 136-byte cap as in SIC_ECCEncrypt.
        if (u32InLen < 4) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "u32InLen err!" + "u32InLen=" + u32InLen);
            return 1;
        }

        byte[] pubKey = new byte[68];
        int flag = 0;
        if (phKey == util.FM_HKEY_FROM_HOST) {
            System.arraycopy(pEccPubKey, 0, pubKey, 0, pEccPubKey.length);
        } else {
            flag = this.SIC_ExportECCKeypair(phKey, pubKey, null);

            if (flag != 0) {
                return 1;
            }
        }

        byte[] pubKeyX = new byte[32];
        byte[] pubKeyY = new byte[32];
        byte[] ciphertext = new byte[u32InLen + 96];

        System.arraycopy(pubKey, 4, pubKeyX, 0, 32);
        System.arraycopy(pubKey, 36, pubKeyY, 0, 32);

        flag = mySoftjni.SIC_SM2Encrypt2(pucIn, u32InLen, pubKeyX, pubKeyY, ciphertext);
        if (flag != 0) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2Encrypt2 err");
            return 1;
        }
        byte[] lenBt = util.int2byteArray(u32InLen);
        System.arraycopy(lenBt, 0, pEccipher, 0, lenBt.length);
        System.arraycopy(ciphertext, 0, pEccipher, 4, u32InLen + 96);

        return flag;
    }

    /**
     * Signs Inp with an SM2 private key through native SIC_SM2Sign. The 64-byte signature goes to
     * pEccipher, with r in bytes 0..31 and s in bytes 32..63. The private key comes from pucIn for
     * the host handle, otherwise from a stored slot.
     */
    public int SIC_ECCSign(int u32Alg, int phKey, byte[] Inp, int u32InLen, byte[] pucIn, byte[] pEccipher) {
        if (!util.SM2File.exists()) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2File not exist!");
            return 1;
        }
        if (((phKey >= 256) || (phKey < 0)) && (phKey != util.FM_HKEY_FROM_HOST)) { //hKey合法
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }
        if ((u32Alg != util.FM_ALG_SM2_1) && (u32Alg != util.FM_ALG_SM2_2) && (u32Alg != util.FM_ALG_SM2_3)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "Alg not support!");
            return 1;
        }

        if (phKey == util.FM_HKEY_FROM_HOST) {
            // For a host key the input must be exactly 32 bytes, both by array length and by
            // u32InLen. Calls that use a stored key pass u32InLen through unchecked.
            if ((pucIn == null) || (Inp.length != 32) || (u32InLen != 32)) {
                emt = StringHelper.callerTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "priKey or inbuf err!");
                return 1;
            }
        }

        byte[] key = new byte[36];
        int flag = 0;
        if (phKey == util.FM_HKEY_FROM_HOST) {
            System.arraycopy(pucIn, 0, key, 0, pucIn.length);
        } else {
            flag = this.SIC_ExportECCKeypair(phKey, null, key);
            if (flag != 0) {
                return 1;
            }
        }

        byte[] priKey = new byte[32];
        byte[] r = new byte[32];
        byte[] s = new byte[32];

        System.arraycopy(key, 4, priKey, 0, 32);

        flag = mySoftjni.SIC_SM2Sign(Inp, u32InLen, priKey, r, s);
        if (flag != 0) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2Sign err");
            return 1;
        }
        // This r-then-s layout is the one SIC_ECCVerify splits apart.
        System.arraycopy(r, 0, pEccipher, 0, 32);
        System.arraycopy(s, 0, pEccipher, 32, 32);

        return flag;
    }

    /**
     * Checks a 64-byte r-then-s signature in pEccipher against Inp. The SM2 public key comes from
     * pucIn for the host handle, or from a stored slot. Returns 0 only when native SIC_SM2Verify
     * returns 0; any other native result is logged with its code and returned as 1.
     */
    public int SIC_ECCVerify(int u32Alg, int phKey, byte[] pucIn, byte[] Inp, int u32InLen, byte[] pEccipher) {
        if (!util.SM2File.exists()) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2File not exist!");
            return 1;
        }
        if (((phKey >= 256) || (phKey < 0)) && (phKey != util.FM_HKEY_FROM_HOST)) { //hKey合法
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }
        if ((u32Alg != util.FM_ALG_SM2_1) && (u32Alg != util.FM_ALG_SM2_2) && (u32Alg != util.FM_ALG_SM2_3)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "Alg not support!");
            return 1;
        }

        if (phKey == util.FM_HKEY_FROM_HOST) {
            if ((pucIn == null) || (Inp.length != 32) || (u32InLen != 32)) {
                emt = StringHelper.callerTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pubKey or inbuf err!");
                return 1;
            }
        }

        byte[] pubKey = new byte[68];
        int flag = 0;
        if (phKey == util.FM_HKEY_FROM_HOST) {
            // The host public key uses the 68-byte export layout and is copied whole.
            System.arraycopy(pucIn, 0, pubKey, 0, pucIn.length);
        } else {
            flag = this.SIC_ExportECCKeypair(phKey, pubKey, null);
            if (flag != 0) {
                return 1;
            }
        }

        byte[] pubKeyX = new byte[32];
        byte[] pubKeyY = new byte[32];
        byte[] r = new byte[32];
        byte[] s = new byte[32];

        System.arraycopy(pubKey, 4, pubKeyX, 0, 32);
        System.arraycopy(pubKey, 36, pubKeyY, 0, 32);
        System.arraycopy(pEccipher, 0, r, 0, 32);
        System.arraycopy(pEccipher, 32, s, 0, 32);

        flag = mySoftjni.SIC_SM2Verify(Inp, u32InLen, r, s, pubKeyX, pubKeyY);
        if (flag != 0) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2Verify err" + flag);
            return 1;
        }

        return flag;
    }

    /**
     * Reads slot phKey and returns its public key, its private key or both, each prefixed with the
     * 4 bytes from util.intToByteArray(256); pass null for a half that is not wanted. The slot
     * must have its in-use byte set and a stored MAC that matches one recomputed over its first
     * 100 bytes. Its 96 encrypted bytes are then decrypted with the 16-byte KEK using SM4 in ECB
     * mode.
     */
    public int SIC_ExportECCKeypair(int phKey, byte[] pucPu, byte[] pucPriv) {
        //check and get right
        if (!util.SM2File.exists()) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2File not exist!");
            return 1;
        }
        // Only stored slots can be exported; the host handle is rejected, so the callers check for
        // it before calling.
        if ((phKey >= 256) || (phKey < 0)) { //hKey合法
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }

        int right = myutil.getRight();
        if (right != 0) {
            return 1;
        }

        try (RandomAccessFile raf = new RandomAccessFile(util.dirPath + "/SM2Key", "rw")) {
            //打开文件
            byte[] entire = new byte[1];//判断指定密钥编号key是否存在
            // (phKey + 1) * 133 - 1 is the slot's last byte, the in-use flag; for slot 0 that is
            // byte 132.
            raf.seek((phKey + 1) * 133 - 1);
            raf.read(entire, 0, 1);
            if (entire[0] != (byte) 0xFF) {
                //该密钥编号不存在密钥
                emt = new Exception().getStackTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "key not exit!");
                return 1;
            }

            // data holds the key number plus the ciphertext. The MAC that follows covers exactly
            // these 100 bytes, as SIC_ImportECCKeypair writes them.
            byte[] data = new byte[100];
            byte[] mac = new byte[32];//存储的mac
            byte[] mac1 = new byte[32];//读取的明文计算的MAC
            raf.seek(phKey * 133);
            raf.read(data, 0, 100);
            raf.read(mac, 0, 32);
            right = myutil.MAC(data, 100, mac1);
            if (right != 0) {
                return 1;
            }
            if (!Arrays.equals(mac, mac1)) {
                //MAC不相等
                emt = new Exception().getStackTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "mac not equals!");
                return 1;
            }

            //读取KEK
            byte[] key = new byte[16];
            right = myutil.getKek(key);
            if (right != 0) {
                emt = new Exception().getStackTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "getKek err!");
                return 1;
            }
            //解密
            Sym sym = new Sym();
            byte[] plaintext = new byte[96];
            byte[] ciphertext = new byte[96];
            int[] destinLen = {96};
            // Skips the 4-byte key number. The decrypted 96 bytes are public X, public Y and the
            // private key, 32 bytes each.
            System.arraycopy(data, 4, ciphertext, 0, 96);
            right = sym.SIC_Decrypt(util.FM_HKEY_FROM_HOST, util.FM_ALG_SM4, util.FM_ALGMODE_ECB, ciphertext, 96, plaintext, destinLen, key, 16, null, 0);
            if (right != 0) {
                emt = new Exception().getStackTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_Decrypt err!");
                return 1;
            }
            //out
            byte[] out = util.intToByteArray(256);
            if (pucPu != null) {
                System.arraycopy(out, 0, pucPu, 0, 4);
            }
            if (pucPriv != null) {
                System.arraycopy(out, 0, pucPriv, 0, 4);
            }

            if (pucPu != null) {
                // The public output takes pucPu.length - 4 bytes from the start of the plaintext,
                // so a 68-byte buffer receives X and Y.
                System.arraycopy(plaintext, 0, pucPu, 4, pucPu.length - 4);
            }
            if (pucPriv != null) {
                // The private key is the last 32 plaintext bytes and is placed after the header.
                System.arraycopy(plaintext, 64, pucPriv, 4, 32);
            }
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        // right is 0 here, since every earlier check has passed.
        return right;

    }

    /**
     * Generates an SM2 key pair with native SIC_GenSM2KeyPairs. It fills pucPu with 68 bytes
     * (header, X, Y) and pucPriv with 36 bytes (header, private key). It then stores the pair
     * through SIC_ImportECCKeypair unless the handle asks for host-only output.
     */
    public int SIC_GenECCKeypair(int u32Alg, int[] phKey, byte[] pucPu, byte[] pucPriv) {
        byte[] pubKeyX = new byte[32];
        byte[] pubKeyY = new byte[32];
        byte[] privKey = new byte[32];

        // Allowed handles are a slot 0..255 to store in that slot, FM_HKEY_BYDEV_PERM to store in
        // the first free slot, or FM_HKEY_TO_HOST to return the pair without storing it.
        if (((phKey[0] >= 256) || (phKey[0] < 0)) && (phKey[0] != util.FM_HKEY_BYDEV_PERM) && (phKey[0] != util.FM_HKEY_TO_HOST)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "phKey[0] err!");
            return 1;
        }
        if ((u32Alg != util.FM_ALG_SM2_1) && (u32Alg != util.FM_ALG_SM2_2) && (u32Alg != util.FM_ALG_SM2_3)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "u32Alg not support!");
            return 1;
        }

        //权限认证
        int right = myutil.getRight();
        if (right != 0) {
            return 1;
        }

        int flag = mySoftjni.SIC_GenSM2KeyPairs(privKey, pubKeyX, pubKeyY);

        if (flag != 0) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_GenSM2KeyPairs err!");
            return 1;
        }

        // Both outputs are written before the store, so the caller still holds the pair even if
        // storing it then fails.
        byte[] key_len = util.intToByteArray(256);
        System.arraycopy(key_len, 0, pucPu, 0, 4);
        System.arraycopy(pubKeyX, 0, pucPu, 4, pubKeyX.length);
        System.arraycopy(pubKeyY, 0, pucPu, 4 + pubKeyX.length, pubKeyX.length);
        System.arraycopy(key_len, 0, pucPriv, 0, 4);
        System.arraycopy(privKey, 0, pucPriv, 4, privKey.length);

        // 33554431: only generate, do not store
        if (phKey[0] == util.FM_HKEY_TO_HOST) {
            return 0;
        } else {
            // phKey is passed on as an array, so a first-free allocation returns the chosen slot
            // number in phKey[0]. The import runs its own getRight check again.
            flag = SIC_ImportECCKeypair(phKey, pucPu, pucPriv);
            if (flag != 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Derives a public key for pUserID from one of two stored public-key matrices using native
     * SIC_SM2IDGenPublickey. It first reads the 4100-byte matrix and checks it against the 32-byte
     * MAC stored after it.
     */
    public int SIC_IDGenPubKey(byte[] pUserID, byte[] phMatrixIndex, byte[] pucPu) {
        if ((phMatrixIndex == null) || (pucPu == null) || (pucPu.length < 64) || (pUserID == null)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "param err");
            return 1;
        }
        // Only matrix indices 0 and 1 are accepted; the index is read as a signed byte.
        if ((phMatrixIndex[0] >= 2) || (phMatrixIndex[0] < 0)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "phMatrixIndex[0] err!");
            return 1;
        }

        if (!util.SM2File.exists()) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2File not exist!");
            return 1;
        }

        int right = myutil.getRight();
        if (right != 0) {
            return 1;
        }

        //从SM2Key文件读取矩阵
        byte[] info = new byte[4100];//矩阵
        try (RandomAccessFile raf = new RandomAccessFile(util.dirPath + "/SM2Key", "rw")) {
            //打开文件
            byte[] mac = new byte[32];//存储的mac
            byte[] mac1 = new byte[32];//读取的明文计算的MAC

            // Matrix i starts at byte 33024 + i * 4132, where 4132 is 4100 matrix bytes plus their
            // MAC; index 0 starts at 33024 and index 1 at 37156.
            raf.seek(phMatrixIndex[0] * (4100 + 32) + 33024);
            raf.read(info, 0, 4100);

            raf.read(mac, 0, 32);
            right = myutil.MAC(info, 4100, mac1);

            if (right != 0) {
                return 1;
            }

            if (!Arrays.equals(mac, mac1)) {
                //MAC不相等
                emt = new Exception().getStackTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "mac not equals!");
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

        // pucPu must hold at least 64 bytes, as checked on entry.
        int flag = mySoftjni.SIC_SM2IDGenPublickey(pUserID, info, pucPu);
        if (flag != 0) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_SM2IDGenPublickey err" + flag);
            return 1;
        }

        return flag;
    }

    /**
     * Encrypts a key pair under the KEK and writes it to a slot. Either half may be null, and its
     * place in the 96-byte plaintext then stays zero. Inputs use the export layout: a 68-byte
     * public key, and a private key copied whole into a 36-byte buffer, with key bytes at offset
     * 4. When phKey[0] is FM_HKEY_BYDEV_PERM, the first slot whose in-use byte is not 0xFF is
     * chosen and written back to phKey[0].
     */
    public int SIC_ImportECCKeypair(int[] phKey, byte[] pucPu, byte[] pucPriv) {
        byte[] pubKey = new byte[68];
        byte[] privKey = new byte[36];
        // For example, importing only a public key leaves plaintext bytes 64..95 as zeros.
        if (pucPu == null && pucPriv != null) {
            System.arraycopy(pucPriv, 0, privKey, 0, pucPriv.length);
        } else if (pucPu != null && pucPriv == null) {
            System.arraycopy(pucPu, 0, pubKey, 0, 68);
        } else if (pucPu == null && pucPriv == null) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "key err");
            return 1;
        } else {
            System.arraycopy(pucPriv, 0, privKey, 0, pucPriv.length);
            System.arraycopy(pucPu, 0, pubKey, 0, 68);
        }

        // A specific slot 0..255 is overwritten whether or not it already holds a key.
        if (((phKey[0] >= 256) || (phKey[0] < 0)) && (phKey[0] != util.FM_HKEY_BYDEV_PERM)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "phKey[0] err!");
            return 1;
        }
        //检查SM2Key文件是否存在
        if (!util.SM2File.exists()) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2File not exist!");
            return 1;
        }

        //权限认证
        int right = myutil.getRight();
        if (right != 0) {
            return 1;
        }

        //读取KEK
        byte[] key = new byte[16];
        right = myutil.getKek(key);
        if (right != 0) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "getKek err!");
            return 1;
        }
        //加密数据
        Sym sym = new Sym();
        byte[] plaintext = new byte[96];
        byte[] ciphertext = new byte[96];
        int[] destinLen = new int[1];
        int flag;

        //加密
        System.arraycopy(pubKey, 4, plaintext, 0, 64);
        System.arraycopy(privKey, 4, plaintext, 64, 32);
        flag = sym.SIC_Encrypt(util.FM_HKEY_FROM_HOST, util.FM_ALG_SM4, util.FM_ALGMODE_ECB, plaintext, 96, ciphertext, destinLen, key, 16, null, 0);
        if (flag != 0) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_Encrypt err!");
            return 1;
        }

        byte[] data = new byte[100];
        try (RandomAccessFile raf = new RandomAccessFile(util.dirPath + "/SM2Key", "rw")) {
            //打开文件
            byte[] entire = new byte[1];//判断指定密钥编号key是否存在
            //判断密钥编号：67108863 表示取第一个空闲编号
            if (phKey[0] == util.FM_HKEY_BYDEV_PERM) {
                // Scans the slots in order. Slot i's flag is at byte (i + 1) * 133 - 1, and the
                // first flag that is not 0xFF ends the scan.
                for (int i = 0; i < 256; i++) {
                    raf.seek((i + 1) * 133 - 1);
                    raf.read(entire, 0, 1);
                    if (entire[0] == (byte) 0xFF) {
                        continue;
                    } else {
                        phKey[0] = i;
                        break;
                    }
                }
            }

            // If phKey[0] is still FM_HKEY_BYDEV_PERM, the scan found no slot whose flag differs
            // from 0xFF.
            if (phKey[0] == util.FM_HKEY_BYDEV_PERM) {
                return 1;
            }
            // The key number is stored in the first 4 bytes, inside the region the MAC covers.
            byte[] keyNum = util.int2byteArray(phKey[0]);
            System.arraycopy(keyNum, 0, data, 0, 4);
            System.arraycopy(ciphertext, 0, data, 4, destinLen[0]);

            //计算MAC
            byte[] macResult = new byte[32];

            flag = myutil.MAC(data, data.length, macResult);
            if (flag != 0) {
                return 1;
            }

            // Writes the 100 data bytes, the 32 MAC bytes and finally the 0xFF flag, which
            // together fill the 133-byte slot.
            raf.seek(phKey[0] * 133);
            raf.write(data);
            raf.write(macResult);
            raf.write(new byte[]{(byte) 0xFF});

            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        return flag;
    }

    /**
     * Stores a 4100-byte public-key matrix at index 0 or 1, followed by its 32-byte MAC. It writes
     * at the same offset SIC_IDGenPubKey reads from and replaces any matrix already there.
     */
    public int SIC_ImportECCPubKeyMatrix(byte[] phMatrixIndex, byte[] pubKeyMatrix) {
        if ((phMatrixIndex == null) || (pubKeyMatrix == null) || (pubKeyMatrix.length != 4100)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "param err");
            return 1;
        }
        if ((phMatrixIndex[0] >= 2) || (phMatrixIndex[0] < 0)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "phMatrixIndex[0] err!");
            return 1;
        }

        int right;

        if (!util.SM2File.exists()) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SM2File not exist!");
            return 1;
        }

        //权限认证
        right = myutil.getRight();
        if (right != 0) {
            return 1;
        }

        try (RandomAccessFile raf = new RandomAccessFile(util.dirPath + "/SM2Key", "rw")) {
            //打开文件
            //计算MAC
            byte[] macResult = new byte[32];
            // The MAC covers only the matrix bytes, which matches the check in SIC_IDGenPubKey.
            right = myutil.MAC(pubKeyMatrix, pubKeyMatrix.length, macResult);
            if (right != 0) {
                return 1;
            }
            //写pubKeyMatrix文件尾
            raf.seek(phMatrixIndex[0] * (4100 + 32) + 33024);
            raf.write(pubKeyMatrix);
            raf.write(macResult);

            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

        return right;

    }

    /**
     * Passes a caller-supplied matrix and info straight to native SIC_SM2PKGenPublickey. Unlike
     * SIC_IDGenPubKey, it reads no file, verifies no MAC and makes no getRight check; it only
     * rejects null arguments.
     */
    public int SIC_SM2PKGenPublickey(byte[] pubKeyMatrix, byte[] info, byte[] pucPub) {
        if ((pubKeyMatrix == null) || (info == null) || (pucPub == null)) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "param err");
            return 1;
        }

        int flag = mySoftjni.SIC_SM2PKGenPublickey(pubKeyMatrix, info, pucPub);
        if (flag != 0) {
            emt = StringHelper.callerTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_SM2PKGenPublickey err" + flag);
            return 1;
        }
        return flag;
    }
}
