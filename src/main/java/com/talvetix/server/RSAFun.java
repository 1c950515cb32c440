/*
 * Keeps up to 256 RSA key pairs in a fixed-slot file named RSAKey under util.dirPath and runs RSA
 * generation, encryption, decryption, signing and verification through the static Softjni natives.
 * Each 1461-byte slot holds a 4-byte handle and the SM4-encrypted key blob (1428 bytes together),
 * then a 32-byte MAC over those bytes, then a 0xff presence marker. Import encrypts under the KEK
 * from util and writes the record; export checks the marker and MAC before decrypting. Encrypt,
 * decrypt, sign and verify use either a caller-supplied key (FM_HKEY_FROM_HOST) or one exported
 * from a slot. The SIC_ methods log through FMLog and report failure as 1; 16-byte block padding
 * helpers close the class.
 */
package com.talvetix.server;

import fisher.man.util.FMLog;

import util.StringHelper;

import java.io.RandomAccessFile;
import java.util.Arrays;

//RSAKEY记录内部RSAKEY内容
//1.KEY的位置
//2.密钥的密文
//3.mac
public class RSAFun {
    /**
     * Scratch stack frame that each method refills just before a log call, to supply the class,
     * method and line arguments of FMLog; it carries nothing from one call to the next.
     */
    private StackTraceElement emt = null;
    /**
     * Source of the access check (getRight), the 16-byte KEK (getKek) and the 32-byte record MAC
     * used by import and export.
     */
    public util myutil = new util();
    public Softjni mySoftjni = new Softjni();

    /**
     * Clears slot hKey by writing 1461 zero bytes over it, marker included, so export rejects it
     * and the free-slot scan in import can reuse it; an already empty slot is cleared again and
     * still returns 0.
     */
    public int SIC_DelRSAKeypair(int hKey) {
        int ret = 0;
        if (false == util.RSAFile.exists()) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "RSAFile not exist!");
            return 1;
        }
        if (hKey >= 256 || hKey < 0) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }
        // getRight must return 0 before the key file is opened; any other value becomes 1 without
        // a log line of its own here.
        ret = myutil.getRight();
        if (ret != 0) {
            return 1;
        }
        try {
            RandomAccessFile rf = new RandomAccessFile(util.dirPath + "/" + "RSAKey", "rw");
            byte bt[] = new byte[1461];//32+1429
            // Slot n starts at byte n*1461, so hKey 3 starts at 4383.
            rf.seek(hKey * 1461);
            rf.write(bt);
            rf.close();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        return 0;
    }

    /**
     * Reads slot hKey, checks its marker and MAC, decrypts the key blob with the KEK and copies
     * the leading bytes of the plaintext into whichever output buffers are non-null; returns 0 on
     * success, 1 on any failed check or exception.
     */
    public int SIC_ExportRSAKeypair(int hKey, byte[] pPubKey, byte[] pPriKey) {
        int ret = 0;
        if (false == util.RSAFile.exists()) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "RSAFile not exist!");
            return 1;
        }

        if (hKey >= 256 || hKey < 0) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }
        ret = myutil.getRight();
        if (ret != 0) {
            return 1;
        }
        try (RandomAccessFile rf = new RandomAccessFile(util.dirPath + "/" + "RSAKey", "rw")) {
            byte exist[] = new byte[1];
            // the last byte of a record is 0xff when the slot holds a key
            rf.seek((hKey + 1) * 1461 - 1);
            // The seek above lands on the slot's final byte: for hKey 3 that is 4*1461-1 = 5843.
            rf.read(exist, 0, 1);
            if (exist[0] != (byte) 0xff) {
                // The first element of a fresh Exception's stack trace is the frame of this method
                // at this line.
                emt = (new Exception()).getStackTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "key not exit!");
                return 1;
            }
            byte data[] = new byte[1428];
            byte macstore[] = new byte[32];
            byte macnow[] = new byte[32];
            // Rereads from the slot start: 4-byte handle plus 1424 ciphertext bytes (1428), then
            // the stored 32-byte MAC, which covers the handle as well as the ciphertext.
            rf.seek(hKey * 1461);
            rf.read(data, 0, 1428);
            rf.read(macstore, 0, 32);
            ret = myutil.MAC(data, 1428, macnow);
            if (ret != 0) {
                return 1;
            }
            // Content comparison of the stored and recomputed MACs; a mismatch stops the export
            // before the KEK is fetched or anything is decrypted.
            boolean isequ = Arrays.equals(macstore, macnow);
            if (isequ == false) {
                emt = (new Exception()).getStackTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "mac not equals!");
                return 1;

            }
            byte kek[] = new byte[16];
            ret = myutil.getKek(kek);
            if (ret != 0) {
                emt = (new Exception()).getStackTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "getKek err!");
                return 1;
            }

            Sym TempSym = new Sym();
            byte enckeydata[] = new byte[1424];
            byte keydata[] = new byte[1424];
            int keydatalen[] = new int[1];
            keydatalen[0] = 1424;
            // Skips the 4-byte handle; 1424 bytes are exactly 89 SM4 blocks, so ECB runs without
            // padding.
            System.arraycopy(data, 4, enckeydata, 0, 1424);
            // The 16-byte kek is passed as the key itself, with no IV.
            ret = TempSym.SIC_Decrypt(util.FM_HKEY_FROM_HOST, util.FM_ALG_SM4, util.FM_ALGMODE_ECB, enckeydata, 1424, keydata, keydatalen, kek, 16, null, 0);
            if (ret != 0) {
                emt = (new Exception()).getStackTrace()[0];
                FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_Decrypt err!");
                return 1;
            }

            // Both outputs are copied from offset 0 of the same plaintext, each taking its own
            // length; an output longer than 1424 bytes makes arraycopy throw, which the catch
            // turns into 1.
            if (null != pPubKey) {
                System.arraycopy(keydata, 0, pPubKey, 0, pPubKey.length);
            }
            if (null != pPriKey) {
                System.arraycopy(keydata, 0, pPriKey, 0, pPriKey.length);
            }
            rf.close();

        } catch (Exception e) {
            e.printStackTrace();
            ret = 1;
        }
        return ret;
    }

    /**
     * Generates a 1024- or 2048-bit pair into the caller's buffers and, unless phKey[0] is
     * FM_HKEY_TO_HOST, stores it through SIC_ImportRSAKeypair.
     */
    public int SIC_GenRSAKeypair(int bits, int[] phKey, byte[] pPubKey, byte[] pPriKey) {
        int ret = 0;
        // Accepts a slot 0..255, FM_HKEY_BYDEV_PERM or FM_HKEY_TO_HOST; phKey must hold at least
        // one element.
        if (!((phKey[0] < 256) && (phKey[0] >= 0)) && phKey[0] != util.FM_HKEY_BYDEV_PERM && phKey[0] != util.FM_HKEY_TO_HOST) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "phKey[0] err!");
            return 1;
        }
        if (bits != 1024 && bits != 2048) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "bits not support!");
            return 1;
        }

        ret = myutil.getRight();
        if (ret != 0) {
            return 1;
        }
        ret = Softjni.SIC_GenRSAKeypair(bits, pPubKey, pPriKey);
        if (ret != 0) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_GenRSAKeypair err!");
            return 1;
        }
        // this handle only returns the generated pair without storing it
        if (phKey[0] == util.FM_HKEY_TO_HOST) {
            return 0;
        }

        // pPriKey is non-null here, so import stores the private-key buffer; with
        // FM_HKEY_BYDEV_PERM, phKey[0] comes back holding the chosen slot.
        ret = SIC_ImportRSAKeypair(phKey, pPubKey, pPriKey);
        if (ret != 0) {
            return 1;

        }
        return 0;
    }

    /**
     * Encrypts the given key under the KEK and writes it with its MAC and marker into slot
     * phKey[0], or into the first free slot when phKey[0] is FM_HKEY_BYDEV_PERM; FM_HKEY_TO_HOST
     * is rejected here.
     */
    public int SIC_ImportRSAKeypair(int[] phKey, byte[] pPubKey, byte[] pPriKey) {
        int ret = 0;
        if (!((phKey[0] < 256) && (phKey[0] >= 0)) && phKey[0] != util.FM_HKEY_BYDEV_PERM) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "phKey[0] err!");
            return 1;
        }
        if (false == util.RSAFile.exists()) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "RSAFile not exist!");
            return 1;
        }
        // The private key is stored when given, otherwise the public key; the source must be at
        // most 1412 bytes, and shorter keys leave trailing zeros.
        byte key[] = new byte[1412];
        if (pPriKey == null) {
            System.arraycopy(pPubKey, 0, key, 0, pPubKey.length);
        } else {
            System.arraycopy(pPriKey, 0, key, 0, pPriKey.length);
        }
        ret = myutil.getRight();
        if (ret != 0) {
            return 1;
        }
        byte kek[] = new byte[16];
        ret = myutil.getKek(kek);
        if (ret != 0) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "getKek err!");
            return 1;
        }

        Sym TempSym = new Sym();
        // Zero-pads the 1412-byte key to 1424 bytes, 89 whole SM4 blocks, since ECB is called
        // without padding.
        byte data[] = new byte[1424];
        byte keydata[] = new byte[1424];
        int keydatalen[] = new int[1];
        System.arraycopy(key, 0, data, 0, 1412);
        // keydatalen receives the ciphertext length and is later used as the copy length into the
        // record.
        ret = TempSym.SIC_Encrypt(util.FM_HKEY_FROM_HOST, util.FM_ALG_SM4, util.FM_ALGMODE_ECB, data, 1424, keydata, keydatalen, kek, 16, null, 0);
        if (ret != 0) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_Encrypt err!");
            return 1;
        }
        byte datadata[] = new byte[1428];
        try (RandomAccessFile rf = new RandomAccessFile(util.dirPath + "/" + "RSAKey", "rw")) {
            // this handle asks for the first free slot
            if (phKey[0] == util.FM_HKEY_BYDEV_PERM) {
                byte exist[] = new byte[1];
                // Takes the first slot whose marker byte is not 0xff: with slots 0 and 1 occupied
                // and slot 2 cleared, phKey[0] becomes 2; if all 256 are occupied, phKey[0] keeps
                // its request value and the check below fails.
                for (int i = 0; i < 256; i++) {
                    rf.seek((i + 1) * 1461 - 1);
                    rf.read(exist, 0, 1);
                    if (exist[0] != (byte) 0xff) {
                        phKey[0] = i;
                        break;
                    }
                }
                if (phKey[0] == util.FM_HKEY_BYDEV_PERM) {
                    emt = StringHelper.getStackTrace()[0];
                    FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "no free slot!");
                    return 1;
                }
            }
            // Record bytes 0..3 hold the handle, bytes 4..1427 the ciphertext; the MAC is then
            // computed over all 1428.
            System.arraycopy(util.int2byteArray(phKey[0]), 0, datadata, 0, 4);
            System.arraycopy(keydata, 0, datadata, 4, keydatalen[0]);
            byte mac[] = new byte[32];
            ret = myutil.MAC(datadata, 1428, mac);
            if (ret != 0) {
                return 1;
            }
            rf.seek(phKey[0] * 1461);
            rf.write(datadata);
            rf.write(mac);
            // The marker goes last, after data and MAC, and is what export and the free-slot scan
            // test.
            rf.write(new byte[]{(byte)0xff});
            rf.close();
        } catch (Exception e) {
            e.printStackTrace();
            ret = 1;
        }
        return ret;
    }

    /**
     * Decrypts one RSA block with a stored private key or with pPriKey when hKey is
     * FM_HKEY_FROM_HOST.
     */
    public int SIC_RSADecrypt(int hKey, byte[] pData, int dataLen, byte[] pDecrypedData, int[] pDecryptedDataLen, byte[] pPriKey) {
        int ret = 0;
        if (false == util.RSAFile.exists()) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "RSAFile not exist!");
            return 1;
        }
        // dataLen must be exactly 64, 128 or 256 bytes; other lengths and null buffers are
        // rejected before any key is read.
        if (pData == null || pDecrypedData == null || pDecryptedDataLen == null || !(dataLen == 64 || dataLen == 128 || dataLen == 256)) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
            return 1;
        }
        // 50331647: the key is passed by the caller instead of a stored slot
        if (!((hKey < 256) && (hKey >= 0)) && hKey != util.FM_HKEY_FROM_HOST) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }
        if (hKey == util.FM_HKEY_FROM_HOST && pPriKey == null) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "priKey err!");
            return 1;
        }
        byte priKey[] = new byte[1412];
        if (hKey == util.FM_HKEY_FROM_HOST) {
            System.arraycopy(pPriKey, 0, priKey, 0, pPriKey.length);
        } else {
            // Goes through the full export (marker, MAC, KEK decryption) to fill the 1412-byte
            // private key buffer.
            ret = SIC_ExportRSAKeypair(hKey, null, priKey);
            if (ret != 0) {
                return 1;
            }
        }
        // Each branch sets the value to dataLen, so the native always receives dataLen as the
        // output length, whatever the caller passed.
        if (pDecryptedDataLen[0] == 0) {
            pDecryptedDataLen[0] = dataLen;
        } else if (pDecryptedDataLen[0] > dataLen) {
            pDecryptedDataLen[0] = dataLen;
        } else {
            pDecryptedDataLen[0] = dataLen;
        }
        ret = Softjni.SIC_RSADecrypt(pData, dataLen, pDecrypedData, pDecryptedDataLen, priKey);
        if (0 != ret) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "RSADecrypt err");
            return 1;
        }
        // Caps the reported length at the buffer size: a reported 128 with a 100-byte buffer
        // becomes 100.
        pDecryptedDataLen[0] = Math.min(pDecryptedDataLen[0], pDecrypedData.length);
        return ret;
    }

    /**
     * Encrypts one RSA block with a stored public key or with pPubKey when hKey is
     * FM_HKEY_FROM_HOST.
     */
    public int SIC_RSAEncrypt(int hKey, byte[] pData, int dataLen, byte[] pEncrypedData, int[] pEncryptedDataLen, byte[] pPubKey) {
        int ret = 0;

        if (false == util.RSAFile.exists()) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "RSAFile not exist!");
            return 1;
        }
        if (pData == null || pEncrypedData == null || pEncryptedDataLen == null || !(dataLen == 64 || dataLen == 128 || dataLen == 256)) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
            return 1;
        }
        if (!((hKey < 256) && (hKey >= 0)) && hKey != util.FM_HKEY_FROM_HOST) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }
        if (hKey == util.FM_HKEY_FROM_HOST && pPubKey == null) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pubKey err!");
            return 1;
        }
        // As in decryption, each branch leaves the output length at dataLen before the native
        // call.
        if (pEncryptedDataLen[0] == 0) {
            pEncryptedDataLen[0] = dataLen;
        } else if (pEncryptedDataLen[0] > dataLen) {
            pEncryptedDataLen[0] = dataLen;
        } else {
            pEncryptedDataLen[0] = dataLen;
        }

        // 516 bytes (4 + 256 + 256) receive the public key; export fills all of them from the
        // decrypted blob, and a host key must be no longer.
        byte pubKey[] = new byte[4 + 256 + 256];
        if (hKey == util.FM_HKEY_FROM_HOST) {
            System.arraycopy(pPubKey, 0, pubKey, 0, pPubKey.length);
        } else {
            ret = SIC_ExportRSAKeypair(hKey, pubKey, null);
            if (ret != 0) {
                return 1;
            }
        }
        ret = Softjni.SIC_RSAEncrypt(pData, dataLen, pEncrypedData, pEncryptedDataLen, pubKey);
        if (0 != ret) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "RSAEncrypt err");
            return 1;
        }
        return ret;
    }

    /**
     * Signs pData with a stored private key or with pPriKey when hKey is FM_HKEY_FROM_HOST;
     * pSignatureLen is passed through to the native, which updates it.
     */
    public int SIC_RSASign(int hKey, int dwDigestAlgo, byte[] pData, int dataLen, byte[] pSignature, int[] pSignatureLen, byte[] pPriKey) {
        int ret = 0;
        if (false == util.RSAFile.exists()) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "RSAFile not exist!");
            return 1;
        }
        if (!((hKey < 256) && (hKey >= 0)) && hKey != util.FM_HKEY_FROM_HOST) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }
        byte priKey[] = new byte[1412];
        if (hKey == util.FM_HKEY_FROM_HOST) {
            System.arraycopy(pPriKey, 0, priKey, 0, pPriKey.length);
        } else {
            ret = SIC_ExportRSAKeypair(hKey, null, priKey);
            if (ret != 0) {
                return 1;
            }
        }
        ret = Softjni.SIC_RSASign(0, pData, dataLen, pSignature, pSignatureLen, priKey);
        if (0 != ret) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "RSASign err");
            return 1;
        }
        return ret;
    }

    /**
     * Verifies with a stored public key or pPubKey; any nonzero result from the native, whether a
     * mismatch or an error, comes back as 1.
     */
    public int SIC_RSAVerify(int hKey, int dwDigestAlgo, byte[] pData, int dataLen, byte[] pSignature, int SignatureLen, byte[] pPubKey) {
        int ret = 0;

        if (false == util.RSAFile.exists()) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "RSAFile not exist!");
            return 1;
        }
        if (!((hKey < 256) && (hKey >= 0)) && hKey != util.FM_HKEY_FROM_HOST) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
            return 1;
        }
        byte pubKey[] = new byte[4 + 256 + 256];
        if (hKey == util.FM_HKEY_FROM_HOST) {
            System.arraycopy(pPubKey, 0, pubKey, 0, pPubKey.length);
        } else {
            ret = SIC_ExportRSAKeypair(hKey, pubKey, null);
            if (ret != 0) {
                return 1;
            }
        }
        ret = Softjni.SIC_RSAVerify(0, pData, dataLen, pSignature, SignatureLen, pubKey);
        if (0 != ret) {
            emt = StringHelper.getStackTrace()[0];
            FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "RSAVerify err");
            return 1;
        }
        return ret;

    }

    /**
     * Pads to a multiple of 16 bytes with padNum copies of the byte padNum, padNum being 1..16; a
     * null input is treated as empty, and input and output are logged as hex at level 0.
     */
    public final byte[] corePad(byte[] pData, int dataLen) {
        if (pData == null) {
            pData = new byte[0];
        }
        int padNum = 0;
        emt = StringHelper.getStackTrace()[0];
        FMLog.printHex(0, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "input data to pad", pData, 0, dataLen);
        // dataLen 20 gives padNum 12 and a 32-byte result; dataLen 16 gives a whole extra block of
        // sixteen 16s.
        padNum = 16 - dataLen % 16;
        byte[] padData = new byte[dataLen + padNum];
        System.arraycopy(pData, 0, padData, 0, dataLen);
        for (int i = 0; i < padNum; i++) {
            padData[dataLen + i] = (byte) (padNum);
        }
        emt = StringHelper.getStackTrace()[0];
        FMLog.printHex(0, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pad data", padData, 0, padData.length);
        return padData;
    }

    /**
     * Removes padding written by corePad and returns the unpadded length, or -1 when the count
     * byte exceeds dataLen or any padding byte differs from it.
     */
    public final int coreUnPad(byte[] pData, int dataLen) {
        int i = 0;
        int num = pData[dataLen - 1] & 0xff;
        if (num > dataLen) {
            return -1;
        }
        // For a 32-byte input ending in twelve 0x0c bytes, each of the last 12 bytes is checked
        // and 20 is returned.
        for (i = 0; i < num; i++) {
            if ((pData[dataLen - i - 1] & 0xff) != num) {
                return -1;
            }
        }
        return dataLen - num;
    }

}
