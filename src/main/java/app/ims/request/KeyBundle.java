/*
 * Plain data holder for three SM2 key pairs, encrypted key bytes, a name, an id and a signature.
 */
package app.ims.request;

import app.crypto.sm.SmCrypto;

public class KeyBundle {
    public SmCrypto.Sm2KeyPair primaryKey;
    public SmCrypto.Sm2KeyPair secondaryKey;
    public SmCrypto.Sm2KeyPair sessionKey;
    public byte[] encryptedKey;
    public String keyName;
    public String keyId;
    public byte[] signature;
}
