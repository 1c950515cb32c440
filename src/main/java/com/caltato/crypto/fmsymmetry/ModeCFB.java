/*
 * CFB handler: the IV comes from an IV-carrying spec through extractIV, and a stored IV is wrapped
 * as an IvParameterSpec; a null IV gives no spec.
 */
package com.caltato.crypto.fmsymmetry;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

final class ModeCFB extends Mode {
   public ModeCFB() {}

   public final byte[] GetIV(AlgorithmParameterSpec params) throws InvalidKeyException, InvalidAlgorithmParameterException {
      return this.extractIV(params);
   }

   public final AlgorithmParameterSpec GetParamSpec(byte[] iv) {
      return iv == null?null:new IvParameterSpec(iv);
   }
}
