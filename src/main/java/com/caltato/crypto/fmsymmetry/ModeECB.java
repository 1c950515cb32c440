/*
 * ECB handler: GetIV always returns null, so BlockCipher makes its own IV and leaves it unfilled,
 * while GetParamSpec still wraps a non-null IV.
 */
package com.caltato.crypto.fmsymmetry;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

final class ModeECB extends Mode {
   public ModeECB() {}

   public final AlgorithmParameterSpec GetParamSpec(byte[] iv) {
      return iv == null?null:new IvParameterSpec(iv);
   }

   public final byte[] GetIV(AlgorithmParameterSpec params) throws InvalidKeyException, InvalidAlgorithmParameterException {
      return null;
   }
}
