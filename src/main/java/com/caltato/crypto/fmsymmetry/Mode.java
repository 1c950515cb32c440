/*
 * Creates the per-mode handler objects and converts between parameter specs and IV bytes.
 * BlockCipher asks a handler for the IV in engineInit and for a spec in engineGetParameters.
 * Subclasses implement GetIV and GetParamSpec, which are also reached through getIV and
 * getParamSpec.
 */
package com.caltato.crypto.fmsymmetry;

import text.NameFormatter;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;
import javax.crypto.spec.RC5ParameterSpec;

abstract class Mode {
   public int bufCount;
   public boolean decrypt;

   public Mode() {}

   /**
    * Names match ignoring case; an unknown name falls through to NoSuchAlgorithmException.
    */
   public static Mode getInstance(String mode) throws NoSuchAlgorithmException {
      try {
         if(mode.equalsIgnoreCase("CBC")) {
            return new ModeCBC();
         }

         if(mode.equalsIgnoreCase("ECB")) {
            return new ModeECB();
         }

         if(mode.equalsIgnoreCase("OFB")) {
            return new ModeOFB();
         }

         if(mode.equalsIgnoreCase("CFB")) {
            return new ModeCFB();
         }
      } catch (IndexOutOfBoundsException e) {
         ;
      }

      throw new NoSuchAlgorithmException(NameFormatter.concat("Mode (", mode, ") not available."));
   }

   public abstract byte[] GetIV(AlgorithmParameterSpec params) throws InvalidKeyException, InvalidAlgorithmParameterException;

   public abstract AlgorithmParameterSpec GetParamSpec(byte[] iv);

   /**
    * Prints either exception and returns null instead of throwing.
    */
   public final byte[] getIV(AlgorithmParameterSpec params) {
      try {
         return this.GetIV(params);
      } catch (InvalidAlgorithmParameterException e) {
         System.out.printf(e.toString(), new Object[0]);
      } catch (InvalidKeyException e) {
         System.out.printf(e.toString(), new Object[0]);
      }

      return null;
   }

   /**
    * Takes the IV from the three spec types that carry one; any other spec type is rejected.
    */
   public final byte[] extractIV(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
      if(params instanceof IvParameterSpec) {
         return ((IvParameterSpec)params).getIV();
      } else if(params instanceof RC2ParameterSpec) {
         return ((RC2ParameterSpec)params).getIV();
      } else if(params instanceof RC5ParameterSpec) {
         return ((RC5ParameterSpec)params).getIV();
      } else {
         throw new InvalidAlgorithmParameterException("Don\'t know how to get an IV from a " + params.getClass().getName());
      }
   }

   public final AlgorithmParameterSpec getParamSpec(byte[] iv) {
      return this.GetParamSpec(iv);
   }
}
