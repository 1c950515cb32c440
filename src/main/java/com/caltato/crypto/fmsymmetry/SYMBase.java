/*
 * Implements a family of symmetric block ciphers whose block work is done by a native JNI layer,
 * with one nested subclass per algorithm, mode and padding name, each passing four integer codes
 * and its block size to the superclass constructor. coreInit must run before coreCrypt: it stores
 * the key bytes (only when no key number is set), the decrypt flag, a copy of the IV and the
 * native mode value. coreCrypt sends each chunk to the native encrypt or decrypt call and, on
 * success, overwrites ivData with the last block so the next call continues the chain. OFB and CFB
 * are assembled in Java from native block calls, while ECB and CBC pass straight through.
 */
package com.caltato.crypto.fmsymmetry;

import com.caltato.crypto.dev.FMException;
import com.velritia.fm_jni_api;

import n8.RealmQueries;

import fisher.man.util.FMLog;

import java.security.InvalidKeyException;
import java.security.Key;

/**
 * 对称密钥的加密模式资源文件
 */
public abstract class SYMBase extends BlockCipher {


  /**
   * The nested classes differ only in constructor arguments. The third argument takes the same
   * values 1 to 4 that coreInit's switch maps to ECB, CBC, OFB and CFB. The block size is 16 for
   * the AES, SM1 and SM4 names and 8 for the DES and DES3 names.
   */
  public static class AESECBNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public AESECBNONEPadding() {
      super(3, BLOCK_SIZE, 1, 1);
    }
  }

  public static class AESECBPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public AESECBPKCS5Padding() {
      super(3, BLOCK_SIZE, 1, 2);
    }
  }

  public static class AESECBZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public AESECBZeroPadding() {
      super(3, BLOCK_SIZE, 1, 4);
    }
  }

  public static class AESCBCNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public AESCBCNONEPadding() {
      super(3, BLOCK_SIZE, 2, 1);
    }
  }

  public static class AESCBCPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public AESCBCPKCS5Padding() {
      super(3, BLOCK_SIZE, 2, 2);
    }
  }

  public static class AESCBCZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public AESCBCZeroPadding() {
      super(3, BLOCK_SIZE, 2, 4);
    }
  }

  public static class DESECBNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 8;

    public DESECBNONEPadding() {
      super(1, BLOCK_SIZE, 1, 1);
    }
  }

  public static class DESECBPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 8;

    public DESECBPKCS5Padding() {
      super(1, BLOCK_SIZE, 1, 2);
    }
  }

  public static class DESECBZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 8;

    public DESECBZeroPadding() {
      super(1, BLOCK_SIZE, 1, 4);
    }
  }

  public static class DESCBCNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 8;

    public DESCBCNONEPadding() {
      super(1, BLOCK_SIZE, 2, 1);
    }
  }

  public static class DESCBCPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 8;

    public DESCBCPKCS5Padding() {
      super(1, BLOCK_SIZE, 2, 2);
    }
  }

  public static class DESCBCZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 8;

    public DESCBCZeroPadding() {
      super(1, BLOCK_SIZE, 2, 4);
    }
  }

  public static class DES3ECBNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 8;

    public DES3ECBNONEPadding() {
      super(2, BLOCK_SIZE, 1, 1);
    }
  }

  public static class DES3ECBPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 8;

    public DES3ECBPKCS5Padding() {
      super(2, BLOCK_SIZE, 1, 2);
    }
  }

  public static class DES3ECBZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 8;

    public DES3ECBZeroPadding() {
      super(2, BLOCK_SIZE, 1, 4);
    }
  }

  public static class DES3CBCNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 8;

    public DES3CBCNONEPadding() {
      super(2, BLOCK_SIZE, 2, 1);
    }
  }

  public static class DES3CBCPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 8;

    public DES3CBCPKCS5Padding() {
      super(2, BLOCK_SIZE, 2, 2);
    }
  }

  public static class DES3CBCZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 8;

    public DES3CBCZeroPadding() {
      super(2, BLOCK_SIZE, 2, 4);
    }
  }

  public static class SM1ECBNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM1ECBNONEPadding() {
      super(4, BLOCK_SIZE, 1, 1);
    }
  }

  public static class SM1ECBPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM1ECBPKCS5Padding() {
      super(4, BLOCK_SIZE, 1, 2);
    }
  }

  public static class SM1ECBZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM1ECBZeroPadding() {
      super(4, BLOCK_SIZE, 1, 4);
    }
  }

  public static class SM1CBCNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM1CBCNONEPadding() {
      super(4, BLOCK_SIZE, 2, 1);
    }
  }

  public static class SM1CBCPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM1CBCPKCS5Padding() {
      super(4, BLOCK_SIZE, 2, 2);
    }
  }

  public static class SM1CBCZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM1CBCZeroPadding() {
      super(4, BLOCK_SIZE, 2, 4);
    }
  }

  /**
   * Only the SM1 and SM4 names have OFB and CFB variants; the AES, DES and DES3 ones stop at ECB
   * and CBC.
   */
  public static class SM1OFBNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM1OFBNONEPadding() {
      super(4, BLOCK_SIZE, 3, 1);
    }
  }

  public static class SM1OFBPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM1OFBPKCS5Padding() {
      super(4, BLOCK_SIZE, 3, 2);
    }
  }

  public static class SM1OFBZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM1OFBZeroPadding() {
      super(4, BLOCK_SIZE, 3, 4);
    }
  }

  public static class SM1CFBNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM1CFBNONEPadding() {
      super(4, BLOCK_SIZE, 4, 1);
    }
  }

  public static class SM1CFBPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM1CFBPKCS5Padding() {
      super(4, BLOCK_SIZE, 4, 2);
    }
  }

  public static class SM1CFBZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM1CFBZeroPadding() {
      super(4, BLOCK_SIZE, 4, 4);
    }
  }

  public static class SM4ECBNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM4ECBNONEPadding() {
      super(9, BLOCK_SIZE, 1, 1);
    }
  }

  public static class SM4ECBPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM4ECBPKCS5Padding() {
      super(9, BLOCK_SIZE, 1, 2);
    }
  }

  public static class SM4ECBZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM4ECBZeroPadding() {
      super(9, BLOCK_SIZE, 1, 4);
    }
  }

  public static class SM4CBCNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM4CBCNONEPadding() {
      super(9, BLOCK_SIZE, 2, 1);
    }
  }

  public static class SM4CBCPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM4CBCPKCS5Padding() {
      super(9, BLOCK_SIZE, 2, 2);
    }
  }

  public static class SM4CBCZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM4CBCZeroPadding() {
      super(9, BLOCK_SIZE, 2, 4);
    }
  }

  public static class SM4OFBNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM4OFBNONEPadding() {
      super(9, BLOCK_SIZE, 3, 1);
    }
  }

  public static class SM4OFBPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM4OFBPKCS5Padding() {
      super(9, BLOCK_SIZE, 3, 2);
    }
  }

  public static class SM4OFBZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM4OFBZeroPadding() {
      super(9, BLOCK_SIZE, 3, 4);
    }
  }

  public static class SM4CFBNONEPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM4CFBNONEPadding() {
      super(9, BLOCK_SIZE, 4, 1);
    }
  }

  public static class SM4CFBPKCS5Padding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM4CFBPKCS5Padding() {
      super(9, BLOCK_SIZE, 4, 2);
    }
  }

  public static class SM4CFBZeroPadding extends SYMBase {

    private static final int BLOCK_SIZE = 16;

    public SM4CFBZeroPadding() {
      super(9, BLOCK_SIZE, 4, 4);
    }
  }

  /**
   * Set by coreInit and chooses between the decrypt and encrypt halves of coreCrypt.
   */
  private boolean decrypt = false;
  /**
   * Passed to the native call together with its own length. It starts as 16 zero bytes and is
   * replaced in coreInit only when keynum is 0.
   */
  public byte[] keyData;
  /**
   * Chaining value shared by coreInit and coreCrypt: coreInit replaces it with a copy of the
   * caller's IV, and each successful coreCrypt overwrites its first BLOCK_SIZE bytes with the last
   * block, so it must be at least BLOCK_SIZE long.
   */
  public byte[] ivData;
  /**
   * Native mode value set by coreInit; until then it is 0x00, the value coreInit uses for ECB. The
   * values 0x03 and 0x04 route coreCrypt into its OFB and CFB paths.
   */
  public int u32mode = 0x00;
  private StackTraceElement callSite = null;

  /**
   * Allocates 16-byte key and IV buffers so coreCrypt has arrays to pass even before coreInit
   * replaces them.
   */
  public SYMBase(int uAlg, int uiCalBlockLen, int uMode, int uPaddingMode) {
    super(uAlg, uiCalBlockLen, uMode, uPaddingMode);
    keyData = new byte[16];
    ivData = new byte[16];
  }

  /**
   * 加解密核心方法
   *
   * @param in          输入数据
   * @param inOffset    in从哪个索引位置开始拷贝数据
   * @param inLen       拷贝多少数据
   * @param out         加解密后输出的数据
   * @param outOffset   未使用
   * @return 输出数据长度
   */
  @Override
  public int coreCrypt(final byte[] in, final int inOffset, int inLen, byte[] out, final int outOffset){
    int iRet, iAlg;
    int[] oLen = new int[1];
    byte[] sInData;

    iAlg = this.algType;
    // The input window is copied into a zero-based array because the native call takes no offset;
    // for example, inOffset 4 and inLen 32 copy in[4..36) into sInData[0..32).
    sInData = new byte[inLen];
    // oLen is an out-parameter array: it holds out's full capacity going into the native call, and
    // its value afterwards is what this method returns.
    oLen[0] = out.length;
    FMLog.printHex(0,"in data:",in,0,in.length);
    FMLog.printString(0,"inOffset:"+inOffset);
    System.arraycopy(in, inOffset, sInData, 0, inLen);
    int uiKeyNum = this.keynum == 0 ? 0x02FFFFFF : this.keynum;//未指定密钥号时使用默认值
    FMLog.printString(0,"keynum:"+uiKeyNum);
    if (keyData != null){
      FMLog.printString(0,"key data length:"+keyData.length);
    }
    if (ivData != null){
      FMLog.printHex(0,"iv data:",ivData,0,ivData.length);
    }
    if(decrypt){
      FMLog.printString(0,"decrypt");
      // OFB decryption is the same as encryption. The data is zeroed and encrypted natively with
      // mode 1 (coreInit's CBC value), so each output block is the encryption of the previous one,
      // starting from the IV, which forms the keystream. The ciphertext is then XORed into it.
      if(u32mode==0x03){//OFB模式特殊处理
        for(int i=0;i<inLen;i++)
          sInData[i]=0;
        try {
          iRet = fm_jni_api.FM_CPC_JNI_Encrypt(uiKeyNum, iAlg, 1, sInData, inLen, out, oLen, keyData, keyData.length, ivData, ivData.length);
        } catch (Exception e) {
          throw RealmQueries.buildFailure(e, new StringBuilder("Decrypt Failure\n"), 2, "Decrypt Failure\n");
        }
        if (iRet == 0) {
          // The last keystream block becomes the next IV so a later call continues the stream; the
          // inLen check skips this on empty input, where inLen - BLOCK_SIZE would be negative.
          if(inLen != 0)
            System.arraycopy(out, inLen-BLOCK_SIZE, this.ivData, 0, BLOCK_SIZE);//更新ivData为最后一个密钥流块
          // XOR reads the original in array at inOffset because sInData was zeroed above.
          for(int i = 0 ; i < inLen ; i++)
            out[i] ^= in[inOffset + i];//进行异或
        }
        FMLog.printHex(0,"out data:", out,0, out.length);
      }
      else if(u32mode==0x04){//CFB模式特殊处理
        // CFB decryption prefixes the IV to the ciphertext and encrypts with mode 0 (coreInit's
        // ECB value), giving E(IV), E(C0), E(C1) and so on, one block ahead of the input; XORing
        // these with C0, C1 and so on yields the plaintext. Example with 16-byte blocks and inLen
        // 32: 48 bytes go in, the first 32 output bytes are XORed with the 32 ciphertext bytes,
        // and the last 16 are dropped.
        byte[] inDataBuf =new byte[16 + inLen];
        byte[] outDataBuf =new byte[16 + inLen];

        System.arraycopy(ivData, 0, inDataBuf, 0, 16);//连接临时密钥和输入数据
        System.arraycopy(sInData, 0, inDataBuf, 16, inLen);

        try {
          iRet = fm_jni_api.FM_CPC_JNI_Encrypt(uiKeyNum, iAlg, 0, inDataBuf, 16 + inLen, outDataBuf, oLen, keyData, keyData.length, ivData, ivData.length);
        } catch (Exception e) {
          throw RealmQueries.buildFailure(e, new StringBuilder("Encrypt Failure\n"), 2, "Encrypt Failure\n");
        }
        if (iRet == 0) {
          for(int i = 0 ; i < inLen ; i++)
            outDataBuf[i] ^= sInData[i];//进行异或
          System.arraycopy(outDataBuf, 0, out, 0, inLen);//更新out为outDataBuf
          if(inLen != 0)
            System.arraycopy(sInData, inLen-BLOCK_SIZE, ivData, 0, BLOCK_SIZE);
          // Removes the 16 prefix bytes from the reported length; a zero length is left at zero so
          // it cannot go negative.
          if(oLen[0] != 0){//减去前置的16字节
            oLen[0] -= 16;
          }
          FMLog.printHex(0,"out data:", out,0, out.length);
        }
        }
      else {
        try {
          // ECB and CBC decryption go straight to the native call with u32mode.
          iRet = fm_jni_api.FM_CPC_JNI_Decrypt(uiKeyNum, iAlg, u32mode, sInData, inLen, out, oLen, keyData, keyData.length, ivData, ivData.length);
        } catch (Exception e) {
          throw RealmQueries.buildFailure(e, new StringBuilder("Decrypt Failure\n"), 2, "Decrypt Failure\n");
        }
        if (iRet == 0) {
          // The last ciphertext block of this chunk becomes the next IV so chaining continues
          // across calls; it is read from sInData because out holds plaintext.
          if(inLen != 0)
            System.arraycopy(sInData, inLen-BLOCK_SIZE, ivData, 0, BLOCK_SIZE);
        }
        FMLog.printHex(0,"out data:",out,0,out.length);
      }
    }
    else{//只对模式0x03:OFB和模式0x04:CFB做了处理
      FMLog.printString(0,"encrypt");
      // Builds the same keystream as the OFB decrypt branch.
      if(u32mode==0x03){//OFB模式特殊处理
        for(int i = 0;i < inLen;i++)
          sInData[i] = 0;
        try {
          iRet = fm_jni_api.FM_CPC_JNI_Encrypt(uiKeyNum, iAlg, 1, sInData, inLen, out, oLen, keyData, keyData.length, ivData, ivData.length);
        } catch (Exception e) {
          throw RealmQueries.buildFailure(e, new StringBuilder("Encrypt Failure\n"), 2, "Encrypt Failure\n");
        }
        if (iRet == 0) {
          // Unlike the decrypt branch, the last keystream block is located from the returned
          // length oLen[0] rather than inLen.
          if(oLen[0] != 0)
            System.arraycopy(out, oLen[0]-BLOCK_SIZE, ivData, 0, BLOCK_SIZE);//更新ivData为最后一个密钥流块
          for(int i = 0;i < inLen;i++)
            out[i] ^= in[inOffset + i];//进行异或
          FMLog.printHex(0,"out data:", out,0, out.length);
        }
      }
      else if(u32mode==0x04){//CFB模式特殊处理
        // CFB encryption puts 16 zero bytes before the plaintext and encrypts with mode 1. Output
        // block 0 is E(IV) and block 1 is E(P0 XOR E(IV)). XORing the first inLen output bytes
        // with the plaintext gives C0 = E(IV) XOR P0, then block 1 equals E(C0), so C1 = E(C0) XOR
        // P1, which is the CFB chain.
        byte[] inDataBuf =new byte[16 + inLen];
        byte[] outDataBuf =new byte[16 + inLen];

        System.arraycopy(sInData, 0, inDataBuf, 16, inLen);

        try {
          iRet = fm_jni_api.FM_CPC_JNI_Encrypt(uiKeyNum, iAlg, 1, inDataBuf, 16 + inLen, outDataBuf, oLen, keyData, keyData.length, ivData, ivData.length);
        } catch (Exception e) {
          throw RealmQueries.buildFailure(e, new StringBuilder("Encrypt Failure\n"), 2, "Encrypt Failure\n");
        }
        if (iRet == 0) {
          for(int i = 0 ; i < inLen ; i++)
            outDataBuf[i] ^= sInData[i];//进行异或
            System.arraycopy(outDataBuf, 0, out, 0, inLen);//更新out为outDataBuf
          // The next IV is the last ciphertext block, read from out now that it holds ciphertext.
          if(inLen != 0)
            System.arraycopy(out, inLen-BLOCK_SIZE, ivData, 0, BLOCK_SIZE);
          if(oLen[0] != 0){//减去前置的16字节
            oLen[0] -= 16;
          }
          FMLog.printHex(0,"out data:", out,0, out.length);
       }
      }
      else {
        try {
          // ECB and CBC encryption pass straight through with u32mode.
          iRet = fm_jni_api.FM_CPC_JNI_Encrypt(uiKeyNum, iAlg, u32mode, sInData, inLen, out, oLen, keyData, keyData.length, ivData, ivData.length);
        } catch (Exception e) {
          throw RealmQueries.buildFailure(e, new StringBuilder("Encrypt Failure\n"), 2, "Encrypt Failure\n");
        }
        if (iRet == 0) {
          // The returned length locates the last output block for the next IV; this is skipped
          // when nothing was produced.
          if(oLen[0] != 0)
            System.arraycopy(out, oLen[0]-BLOCK_SIZE, ivData, 0, BLOCK_SIZE);
          FMLog.printHex(0,"out data:", out,0, out.length);
        }
      }
    }

    // Native status codes are checked once for all six branches. A nonzero code has already
    // skipped the IV updates above and is raised as FMException, while exceptions thrown by the
    // JNI call itself were wrapped by RealmQueries.buildFailure instead.
    if (iRet != 0) {
      FMLog.printString(2, "Encrypt/Decrypt Failure, rv=" + iRet);
      throw new FMException("Encrypt/Decrypt Failure, rv = " + iRet + "\n");
    }
    return oLen[0];
  }

  /**
   * @param keyObj      用户输入的密钥
   * @param decrypting  对输入数据进行解密 为true
   * @param keys        IV数据
   * @param offdata     IV长度
   * @param extENOffset 工作模式
   * @throws InvalidKeyException 密钥格式异常
   */
  @Override
  public void coreInit(final Key keyObj, boolean decrypting, byte[] keys, int offdata, int extENOffset) throws InvalidKeyException {
    // The key's encoded bytes are copied only when keynum is 0; with a key number set, keyData
    // keeps its current contents, and coreCrypt passes the number. A null encoding also leaves the
    // previous keyData in place.
    if (this.keynum == 0) {
      byte[] keyCombined = keyObj.getEncoded();
      if (keyCombined != null) {
        FMLog.printString(0,"userkey length:"+keyCombined.length);
          this.keyData = new byte[keyCombined.length];
          System.arraycopy(keyCombined, 0, this.keyData, 0, keyCombined.length);
      }
    }
    this.decrypt = decrypting;
    // The IV is copied rather than kept by reference, so the updates in coreCrypt do not touch the
    // caller's array; offdata must not exceed keys.length, or arraycopy throws.
    this.ivData = new byte[offdata];
    System.arraycopy(keys, 0, this.ivData, 0, offdata);
    if(ivData != null){
      FMLog.printHex(0,"ivData:",ivData,0,ivData.length);
    }
    //设置mode算法模式
    switch (extENOffset) {
      // Maps the caller's values 1 to 4 to the native mode values 0x00, 0x01, 0x03 and 0x04, which
      // coreCrypt tests; 0x02 is never produced.
      case 1://ECB
        FMLog.printString(0,"ECB");
        u32mode = 0x00;
        break;
      case 2://CBC
        FMLog.printString(0,"CBC");
        u32mode = 0x01;
        break;
      case 3://OFB
        FMLog.printString(0,"OFB");
        u32mode = 0x03;
        break;
      case 4://CFB
        FMLog.printString(0,"CFB");
        u32mode = 0x04;
        break;
      // Any other value, including 0, falls back to the CBC value.
      default:
        FMLog.printString(0,"CBC");
        u32mode = 0x01;
        break;
    }
  }

  /**
   * Nothing is buffered between calls, so finishing has no work; ivData keeps its last value until
   * the next coreInit.
   */
  @Override
  public void coreFinal() { }
}
