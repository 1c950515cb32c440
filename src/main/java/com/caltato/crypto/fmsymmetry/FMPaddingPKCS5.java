/*
 * Pads data to whole blocks and strips that padding again, filling every pad byte with the pad
 * length minus one. The block size is chosen from the algid code given to the constructor.
 */
package com.caltato.crypto.fmsymmetry;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

final class FMPaddingPKCS5 extends Padding {
   private int algid;

   public FMPaddingPKCS5(int algid) {
      this.algid = algid;
   }

   /**
    * Block size by algid: 8 for codes 1 and 2, 0 for 6 and 7, and 16 for all others.
    */
   public final int getBlockSize() {
      return this.algid != 1 && this.algid != 2?(this.algid != 3 && this.algid != 4 && (this.algid == 6 || this.algid == 7)?0:16):8;
   }

   /**
    * The result is always at least one byte and at most a full block; e.g. with block 16, 20 gives
    * 12 and 32 gives 16.
    */
   public final int getPadSize(int oriSize) {
      int blockSize = this.getBlockSize();
      return blockSize - oriSize % blockSize;
   }

   /**
    * A null input is treated as empty, so inputLen must then be 0. With block 16 and 20 bytes, 12
    * bytes of value 11 are appended.
    */
   public final byte[] corePad(byte[] input, int inputLen) throws IllegalBlockSizeException {
      byte[] tmpin = null;
      if(null == input)
         tmpin = new byte[0];
      else
         tmpin = input;
      
      int pad = this.getPadSize(inputLen);
      byte[] tmp = new byte[inputLen + pad];
      System.arraycopy(tmpin, 0, tmp, 0, inputLen);
      for(int i = 0; i < pad; ++i) {
         tmp[inputLen + i] = (byte)(pad - 1);
      }

      return tmp;
   }

   /**
    * The last byte plus one is the pad length, and every pad byte must equal that length minus
    * one. E.g. 32 bytes ending in 11 have their last 12 checked, and 20 is returned.
    */
   public final int coreUnPad(byte[] input, int inputLen) throws BadPaddingException {
      int pad = (input[inputLen - 1] & 255) + 1;
      if(pad > inputLen) {
         throw new BadPaddingException("Invalid padding in final block.");
      }

      for(int i = 0; i < pad; ++i) {
         int ip = (input[inputLen - i - 1] & 255);
         if(ip != pad - 1) {
            throw new BadPaddingException("Invalid padding in final block");
         }
      }

      if(pad > inputLen) {
         throw new BadPaddingException("Invalid padding in final block.");
      } else {
         return inputLen - pad;
      }
   }
}
