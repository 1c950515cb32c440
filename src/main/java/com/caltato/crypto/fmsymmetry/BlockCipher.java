/*
 * Provides the JCE cipher engine for block ciphers on top of three hooks that subclasses
 * implement: coreInit, coreCrypt and coreFinal. The constructor, engineSetMode or engineSetPadding
 * picks a Mode handler for the IV and a Padding for the last block. engineInit then fixes the
 * direction, key number and IV and calls coreInit, which is called from nowhere else, so
 * engineInit must run before any update or final call. Update calls pass only whole blocks to
 * coreCrypt and carry the rest over in tailData. doFinal pads or unpads the carried data plus the
 * last input, crypts it and ends with coreFinal.
 */
package com.caltato.crypto.fmsymmetry;

import org.bouncycastle.jce.spec.GOST28147ParameterSpec;
import fisher.man.util.FMLog;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;
import javax.crypto.spec.RC5ParameterSpec;

public abstract class BlockCipher extends CipherSpi {
   private Mode modeHandler;
   private Padding padder;
   private int mode;
   private int padding;
   private int algid;
   private byte[] iv = null;
   private String algName;
   /**
    * Bytes carried between update calls that do not yet form a block to process. This is at most
    * BLOCK_SIZE-1 bytes, or up to 2*BLOCK_SIZE-1 when decrypting with padding holds back a block,
    * which fits the 32-byte array for blocks of up to 16 bytes.
    */
   private byte[] tailData = new byte[32];
   private int tailDataLen = 0;
   public int BLOCK_SIZE;
   public boolean decrypt = false;

   /**
    * Key number parsed from the SecureRandom algorithm name in engineInit; it keeps its previous
    * value when no prefix matches.
    */
   public int keynum = 0;
   public int algType = 0;//算法类型，2-SM1，8-SM4

   private StackTraceElement trace = null;
   /**
    * Spec classes tried in this order by engineInit(AlgorithmParameters); the first one the
    * parameters can convert to is used.
    */
   private Class[] availableSpecs = new Class[]{RC2ParameterSpec.class, RC5ParameterSpec.class, IvParameterSpec.class, PBEParameterSpec.class, GOST28147ParameterSpec.class, 


   };

   /**
    * Defaults to mode 1 (ECB) and padding 1 (no padding).
    */
   public BlockCipher(int algid, int blocksize) {
      this(algid, blocksize, 1, 1);
   }

   public BlockCipher(int algid, int blocksize, int mode, int padding) {
      this.BLOCK_SIZE = blocksize;
      this.mode = mode;
      this.padding = padding;
      this.algid = algid;
      FMLog.printString(0, "blockSize:" + blocksize);

      // Mode codes 1 to 4 select ECB, CBC, OFB and CFB; other codes set no mode handler.
      try {
         if(mode == 1) {
            FMLog.printString(0, "ECB");
            this.modeHandler = Mode.getInstance("ECB");
         }

         if(mode == 2) {
            FMLog.printString(0, "CBC");
            this.modeHandler = Mode.getInstance("CBC");
         }

         if(mode == 3) {
            FMLog.printString(0, "OFB");
            this.modeHandler = Mode.getInstance("OFB");
         }

         if(mode == 4) {
            FMLog.printString(0, "CFB");
            this.modeHandler = Mode.getInstance("CFB");
         }

         // Padding 1 is none, 2 and 3 both use PKCS5 padding and 4 is zero padding, the same codes
         // engineSetPadding assigns.
         if(padding == 1) {
            FMLog.printString(0, "NoPadding");
            this.padder = new PaddingNone(algid);
         } else if(padding == 2 || padding == 3) {
            FMLog.printString(0, "PKCS5Padding");
            this.padder = new PaddingPKCS5(algid);
         } else if(padding == 4) {
            FMLog.printString(0, "ZeroPadding");
            this.padder = new PaddingZero(algid);
         }

         // The algid code sets the name used by engineGetParameters and the algType. Code 7 sets
         // only the name, so algType stays 0, and unlisted codes leave algName null.
         if(algid == 4) {
            this.algName = "SM1";
            this.algType = 2;
         } else if(algid == 3) {
            this.algName = "AES";
            this.algType = 4;
         } else if(algid == 7) {
            this.algName = "RC6";
         } else if(algid == 1) {
            this.algName = "DES";
            this.algType = 5;
         } else if(algid == 2) {
            this.algName = "DES3";
            this.algType = 3;
         } else if(algid == 6) {
            this.algName = "RC4";
            this.algType = 7;
         } else if(algid == 9) {
            this.algName = "SM4";
            this.algType = 8;
         }
      } catch (NoSuchAlgorithmException e) {
         FMLog.printString(2, e.toString());
      }

      FMLog.printString(0, this.algName);
   }

   /**
    * Cipher state cannot be copied: clone always throws, and because it is final no subclass can
    * change that.
    */
   public final Object clone() throws CloneNotSupportedException {
      throw new CloneNotSupportedException();
   }

   public final void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
      // Any opmode other than DECRYPT_MODE runs the cipher in the encrypting direction.
      boolean decrypt = false;
      if(opmode == Cipher.DECRYPT_MODE) {
         decrypt = true;
      }

      this.decrypt = decrypt;
      // Reinit drops any bytes carried over from an earlier unfinished operation.
      this.tailDataLen = 0;
      int keyflag = 0;
      // A SecureRandom whose algorithm name starts, ignoring case, with one of these prefixes
      // selects a key number from the digits that follow; e.g. "RandomSM4InnerKey3" gives keynum
      // 3. The InnerKey prefix is tested first because the shorter prefix would also match it, and
      // a non-numeric suffix throws NumberFormatException.
      if(random != null) {
         String algorithm = random.getAlgorithm();
         if(algorithm.toUpperCase().indexOf("RandomSM1InnerKey".toUpperCase()) == 0) {
            keyflag = Integer.parseInt(algorithm.substring("RandomSM1InnerKey".length()));
            this.keynum = keyflag;
         } else if(algorithm.toUpperCase().indexOf("RandomSM1".toUpperCase()) == 0) {
            keyflag = Integer.parseInt(algorithm.substring("RandomSM1".length()));
            this.keynum = keyflag;
         }

         if(algorithm.toUpperCase().indexOf("RandomSM4InnerKey".toUpperCase()) == 0) {
            keyflag = Integer.parseInt(algorithm.substring("RandomSM4InnerKey".length()));
            this.keynum = keyflag;
         } else if(algorithm.toUpperCase().indexOf("RandomSM4".toUpperCase()) == 0) {
            keyflag = Integer.parseInt(algorithm.substring("RandomSM4".length()));
            this.keynum = keyflag;
         }
      }

      // With no params the IV comes from the block below. ECB's handler returns null here even
      // when params are given.
      if(params == null) {
         this.iv = null;
      } else {
         this.iv = this.modeHandler.GetIV(params);
      }

      // A missing IV becomes a new block-sized array. It is filled with random bytes only when
      // encrypting in a mode other than ECB, using the caller's SecureRandom if one was given.
      // Decrypting without params therefore uses the array as allocated.
      if(this.iv == null) {
         this.iv = new byte[this.BLOCK_SIZE];
         if(!decrypt && this.mode != 1) {
            (random != null ? random : new SecureRandom()).nextBytes(this.iv);
         }
      }

      // Both branches pass the same arguments to coreInit, with the IV length equal to BLOCK_SIZE
      // when the IV was made here.
      if(keyflag != 0) {
         this.coreInit(key, decrypt, this.iv, this.iv.length, this.mode);
      } else {
         this.coreInit(key, decrypt, this.iv, this.iv.length, this.mode);
      }

   }

   /**
    * Converts the parameters to the first spec class in availableSpecs that they accept. Null
    * params pass through as a null spec, while params that convert to none of the classes are
    * rejected.
    */
   public final void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
      AlgorithmParameterSpec spec = null;
      if(params != null) {
         for(int i = 0; i != this.availableSpecs.length; ++i) {
            try {
               spec = params.getParameterSpec(this.availableSpecs[i]);
               break;
            } catch (Exception e) {
               ;
            }
         }

         if(spec == null) {
            throw new InvalidAlgorithmParameterException("can\'t handle parameter " + params.toString());
         }
      }

      this.engineInit(opmode, key, spec, random);
   }

   /**
    * Names match ignoring case; an unknown name leaves mode and handler unchanged without an
    * exception. The new mode reaches coreInit on the next engineInit.
    */
   public final void engineSetMode(String pmode) throws NoSuchAlgorithmException {
      if(pmode.equalsIgnoreCase("ECB")) {
         this.mode = 1;
         this.modeHandler = Mode.getInstance("ECB");
      }

      if(pmode.equalsIgnoreCase("CBC")) {
         this.mode = 2;
         this.modeHandler = Mode.getInstance("CBC");
      }

      if(pmode.equalsIgnoreCase("OFB")) {
         this.mode = 3;
         this.modeHandler = Mode.getInstance("OFB");
      }

      if(pmode.equalsIgnoreCase("CFB")) {
         this.mode = 4;
         this.modeHandler = Mode.getInstance("CFB");
      }

   }

   /**
    * PKCS5 names set code 2 and PKCS7 names set code 3, both with the same PKCS5 padder, and
    * ZeroPadding sets 4. Any other name, NoPadding included, keeps the current padding.
    */
   public final void engineSetPadding(String ppadding) throws NoSuchPaddingException {
      if(!ppadding.equalsIgnoreCase("PKCS5") && !ppadding.equalsIgnoreCase("PKCS#5") && !ppadding.equalsIgnoreCase("PKCS5Padding")) {
         if(!ppadding.equalsIgnoreCase("PKCS7") && !ppadding.equalsIgnoreCase("PKCS#7") && !ppadding.equalsIgnoreCase("PKCS7Padding")) {
            if(ppadding.equalsIgnoreCase("ZeroPadding")) {
               this.padding = 4;
               this.padder = new PaddingZero(this.algid);
            }
         } else {
            this.padding = 3;
            this.padder = new PaddingPKCS5(this.algid);
         }
      } else {
         this.padding = 2;
         this.padder = new PaddingPKCS5(this.algid);
      }

   }

   public final int engineGetBlockSize() {
      return this.BLOCK_SIZE;
   }

   /**
    * Returns the IV array held by this object, which is null before the first engineInit.
    */
   public final byte[] engineGetIV() {
      return this.iv;
   }

   /**
    * Upper bound: carried bytes plus input plus one extra block for padding; e.g. 16-byte blocks,
    * 5 carried and 20 in with PKCS5 give 41.
    */
   public final int engineGetOutputSize(int inputLen) {
      return this.tailDataLen + inputLen + (this.padding == 1 ? 0 : this.BLOCK_SIZE);
   }

   /**
    * Returns null when nothing is output, either for empty input or when there is not yet one
    * whole block to process.
    */
   public final byte[] engineUpdate(byte[] inbuf, int inOff, int inLen) {
      if(inLen == 0) {
         return null;
      } else {
         byte[] tmpIn = new byte[inLen];
         System.arraycopy(inbuf, inOff, tmpIn, 0, inLen);
         // Carried bytes go in front of the new input so that blocks can span call boundaries.
         byte[] sourceData = new byte[this.tailDataLen + inLen];
         System.arraycopy(this.tailData, 0, sourceData, 0, this.tailDataLen);
         System.arraycopy(tmpIn, 0, sourceData, this.tailDataLen, inLen);
         int sourceDataLen = this.tailDataLen + inLen;
         // Splits the data into whole blocks and a remainder; e.g. block 16, 5 carried and 30 in
         // give 35 bytes, with 3 carried over and 32 processed.
         this.tailDataLen = sourceDataLen % this.BLOCK_SIZE;
         tmpIn = new byte[sourceDataLen - this.tailDataLen];
         System.arraycopy(sourceData, sourceDataLen - this.tailDataLen, this.tailData, 0, this.tailDataLen);
         System.arraycopy(sourceData, 0, tmpIn, 0, sourceDataLen - this.tailDataLen);
         if(tmpIn.length == 0) {
            return null;
         } else {
            byte[] out;
            if(!this.decrypt) {
               out = new byte[sourceDataLen - this.tailDataLen];
               this.coreCrypt(tmpIn, 0, sourceDataLen - this.tailDataLen, out, 0);
            } else if(this.padding == 1) {
               out = new byte[sourceDataLen - this.tailDataLen];
               this.coreCrypt(tmpIn, 0, sourceDataLen - this.tailDataLen, out, 0);
            } else {
               // keep the last block back so the final call can strip the padding
               this.tailDataLen = this.BLOCK_SIZE + this.tailDataLen;
               // The carry now holds the remainder plus the last whole block, so 35 bytes leave 19
               // carried and 16 decrypted. With only 16 bytes available, nothing is decrypted and
               // null is returned.
               System.arraycopy(sourceData, sourceDataLen - this.tailDataLen, this.tailData, 0, this.tailDataLen);
               out = new byte[sourceDataLen - this.tailDataLen];
               if(out.length == 0) {
                  return null;
               }

               this.coreCrypt(tmpIn, 0, sourceDataLen - this.tailDataLen, out, 0);
            }

            return out;
         }
      }
   }

   /**
    * Uses the same block splitting as the array-returning update, but writes into output at
    * outputOffset without checking its room, so the caller should size it with
    * engineGetOutputSize. Decryption input must be a multiple of BLOCK_SIZE or
    * ShortBufferException is thrown.
    */
   public final int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) throws ShortBufferException {
      if(inputLen == 0) {
         return 0;
      } else if(this.decrypt && inputLen % this.BLOCK_SIZE != 0) {
         throw new ShortBufferException();
      } else {
         byte[] tmpIn = new byte[inputLen];
         System.arraycopy(input, inputOffset, tmpIn, 0, inputLen);
         byte[] sourceData = new byte[this.tailDataLen + inputLen];
         System.arraycopy(this.tailData, 0, sourceData, 0, this.tailDataLen);
         System.arraycopy(tmpIn, 0, sourceData, this.tailDataLen, inputLen);
         int sourceDataLen = this.tailDataLen + inputLen;
         this.tailDataLen = sourceDataLen % this.BLOCK_SIZE;
         tmpIn = new byte[sourceDataLen - this.tailDataLen];
         System.arraycopy(sourceData, sourceDataLen - this.tailDataLen, this.tailData, 0, this.tailDataLen);
         System.arraycopy(sourceData, 0, tmpIn, 0, sourceDataLen - this.tailDataLen);
         int dataLen = 0;
         byte[] tmpOut;
         // With less than one whole block, nothing is crypted, 0 is returned and the bytes stay
         // carried.
         if(!this.decrypt) {
            tmpOut = new byte[sourceDataLen - this.tailDataLen];
            if(tmpOut.length == 0) {
               dataLen = 0;
            } else {
               dataLen = this.coreCrypt(tmpIn, 0, sourceDataLen - this.tailDataLen, tmpOut, 0);
            }
         } else if(this.padding == 1) {
            tmpOut = new byte[sourceDataLen - this.tailDataLen];
            dataLen = this.coreCrypt(tmpIn, 0, sourceDataLen - this.tailDataLen, tmpOut, 0);
         } else {
            // keep the last block back so the final call can strip the padding
            this.tailDataLen = this.BLOCK_SIZE;
            // Exactly one block, the last whole block of the data, is held back here.
            System.arraycopy(tmpIn, sourceDataLen - this.tailDataLen, this.tailData, 0, this.tailDataLen);
            tmpOut = new byte[sourceDataLen - this.tailDataLen];
            dataLen = this.coreCrypt(tmpIn, 0, sourceDataLen - this.tailDataLen, tmpOut, 0);
         }

         // The number of bytes copied is the processed length, while the return value is the count
         // coreCrypt reported.
         System.arraycopy(tmpOut, 0, output, outputOffset, sourceDataLen - this.tailDataLen);
         return dataLen;
      }
   }

   /**
    * Crypts the carried bytes plus this input in one call. When encrypting, the padder first
    * extends them to whole blocks; when decrypting, the padder strips padding from the decrypted
    * result. Returns null if there is nothing to crypt.
    */
   public final byte[] engineDoFinal(byte[] inbuf, int inOff, int inLen) throws IllegalBlockSizeException, BadPaddingException {
      byte[] tmpIn;
      int sourceDataLen;
      if(inLen == 0) {
         tmpIn = new byte[this.tailDataLen];
         System.arraycopy(this.tailData, 0, tmpIn, 0, this.tailDataLen);
         sourceDataLen = this.tailDataLen;
      } else {
         tmpIn = new byte[inLen];
         System.arraycopy(inbuf, inOff, tmpIn, 0, inLen);
         byte[] sourceData = new byte[this.tailDataLen + inLen];
         System.arraycopy(this.tailData, 0, sourceData, 0, this.tailDataLen);
         System.arraycopy(tmpIn, 0, sourceData, this.tailDataLen, inLen);
         tmpIn = sourceData;
         sourceDataLen = this.tailDataLen + inLen;
      }

      if(!this.decrypt) {
         tmpIn = this.padder.corePad(tmpIn, sourceDataLen);
      } else {
         byte[] paddingData = new byte[sourceDataLen];
         System.arraycopy(tmpIn, 0, paddingData, 0, sourceDataLen);
         tmpIn = paddingData;
      }

      byte[] outbuf = null;
      // Only a non-empty final buffer resets the carry and calls coreFinal; an empty one leaves
      // the state as it is.
      if(tmpIn.length != 0) {
         byte[] tmpOut = new byte[tmpIn.length];
         int outLen = this.coreCrypt(tmpIn, 0, tmpIn.length, tmpOut, 0);
         if(this.decrypt) {
            // outLen shrinks by the padding length, so outbuf holds only the plaintext.
            outLen = this.padder.coreUnPad(tmpOut, outLen);
         }

         outbuf = new byte[outLen];
         System.arraycopy(tmpOut, 0, outbuf, 0, outLen);
         this.tailDataLen = 0;
         this.coreFinal();
      }

      return outbuf;
   }

   /**
    * Works like the array-returning doFinal, but writes outLen bytes into output at outputOffset
    * and returns 0 when there is nothing to crypt; the room in output is not checked.
    */
   public final int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
      byte[] tmpIn;
      int sourceDataLen;
      if(inputLen == 0) {
         tmpIn = new byte[this.tailDataLen];
         System.arraycopy(this.tailData, 0, tmpIn, 0, this.tailDataLen);
         sourceDataLen = this.tailDataLen;
      } else {
         tmpIn = new byte[inputLen];
         System.arraycopy(input, inputOffset, tmpIn, 0, inputLen);
         byte[] sourceData = new byte[this.tailDataLen + inputLen];
         System.arraycopy(this.tailData, 0, sourceData, 0, this.tailDataLen);
         System.arraycopy(tmpIn, 0, sourceData, this.tailDataLen, inputLen);
         tmpIn = sourceData;
         sourceDataLen = this.tailDataLen + inputLen;
      }

      if(!this.decrypt) {
         tmpIn = this.padder.corePad(tmpIn, sourceDataLen);
      } else {
         byte[] paddingData = new byte[sourceDataLen];
         System.arraycopy(tmpIn, 0, paddingData, 0, sourceDataLen);
         tmpIn = paddingData;
      }

      byte[] tmpOut = null;
      int outLen = 0;
      if(tmpIn.length != 0) {
         tmpOut = new byte[tmpIn.length];
         outLen = this.coreCrypt(tmpIn, 0, tmpIn.length, tmpOut, 0);
         if(this.decrypt) {
            outLen = this.padder.coreUnPad(tmpOut, outLen);
         }

         System.arraycopy(tmpOut, 0, output, outputOffset, outLen);
         this.tailDataLen = 0;
         this.coreFinal();
      }

      return outLen;
   }

   /**
    * Called once per engineInit with the direction, the IV and the numeric mode code (1 ECB to 4
    * CFB).
    */
   public abstract void coreInit(Key key, boolean decrypt, byte[] iv, int ivLen, int mode) throws InvalidKeyException;

   /**
    * Crypts inLen bytes, which update passes as whole blocks; the return value is used as the
    * output byte count.
    */
   public abstract int coreCrypt(byte[] input, int inOff, int inLen, byte[] output, int outOff);

   /**
    * Called at the end of each non-empty doFinal, after the last coreCrypt.
    */
   public abstract void coreFinal();

   /**
    * Gives the key size in bits from the RAW encoding, e.g. 16 bytes give 128; keys in any other
    * format are rejected.
    */
   public int engineGetKeySize(Key key) throws InvalidKeyException {
      if(key == null) {
         throw new IllegalArgumentException("Key missing");
      } else if(!key.getFormat().equalsIgnoreCase("RAW")) {
         throw new InvalidKeyException("Wrong format: RAW bytes needed");
      } else {
         byte[] keyBytes = key.getEncoded();
         if(keyBytes == null) {
            throw new InvalidKeyException("RAW bytes missing");
         } else {
            return keyBytes.length * 8;
         }
      }
   }

   /**
    * Builds parameters from the current IV through the mode handler, using the algorithm name from
    * the constructor and a fixed provider name. The checked exceptions become RuntimeException.
    */
   public final AlgorithmParameters engineGetParameters() {
      AlgorithmParameterSpec ps = this.modeHandler.getParamSpec(this.iv);
      if(ps == null) {
         return null;
      } else {
         try {
            AlgorithmParameters p = AlgorithmParameters.getInstance(this.algName, "FishermanJCE");
            p.init(ps);
            return p;
         } catch (InvalidParameterSpecException e) {
            throw new RuntimeException("PANIC: Unreachable code reached.");
         } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("PANIC: Unreachable code reached.");
         } catch (NoSuchProviderException e) {
            throw new RuntimeException("PANIC: Unreachable code reached.");
         }
      }
   }

   /**
    * Decryption reuses the IV from the previous init as its parameters. Encryption passes none, so
    * outside ECB a fresh random IV is made.
    */
   public final void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
      AlgorithmParameterSpec ps = opmode == Cipher.DECRYPT_MODE ? this.modeHandler.getParamSpec(this.iv) : null;

      try {
         this.engineInit(opmode, key, ps, random);
      } catch (InvalidAlgorithmParameterException e) {
         throw new InternalError("Unreachable code reached.");
      }
   }
}
