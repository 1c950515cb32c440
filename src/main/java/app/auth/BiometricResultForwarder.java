/*
 * Decrypts a Base64 ciphertext once a biometric prompt succeeds and passes the text to a
 * BiometricAuthCallback with opType 0, the same as the decryption callback inside
 * BiometricHelper.decryptWithBiometric. Cipher failures become error -3, prompt errors are
 * forwarded unchanged, and single failed matches are ignored. The prompt's cipher must already be
 * initialised for decryption with the right key and IV.
 */
package app.auth;

import androidx.biometric.BiometricPrompt;

import app.support.Base64Util;

import logging.Logger;

public class BiometricResultForwarder extends BiometricPrompt.AuthenticationCallback {
    public final BiometricAuthCallback callback;
    public final String encryptedData;
    public final String iv;

    public BiometricResultForwarder(BiometricHelper helper, BiometricAuthCallback callback, String encData, String iv) {
        this.callback = callback;
        this.encryptedData = encData;
        this.iv = iv;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // decrypt data after finger succeed
        String decData = null;
        try {
            decData = new String(result.getCryptoObject().getCipher().doFinal(Base64Util.decodeBase64(encryptedData)));
            callback.onSuccess(0, decData, iv);
        } catch (Exception e) {
            Logger.error(e);
            callback.onError(-3, "dec cipher calc failed. " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        callback.onError(errorCode, errString);
    }

    @Override
    public void onAuthenticationFailed() {
    }
}
