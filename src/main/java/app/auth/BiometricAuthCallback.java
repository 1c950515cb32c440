package app.auth;

/**
 * 成功返回type: 0 decrypted item, 1 newly encrypted item
 **/
public interface BiometricAuthCallback {
    /**
     * opType is 0 after decryption and 1 after new encryption. iv is the Base64 IV.
     */
    void onSuccess(int opType, String res, String iv);

    /**
     * Codes -1, -2, -3 and 7 come from BiometricHelper itself.
     */
    void onError(int errorCode, CharSequence errString);
}
