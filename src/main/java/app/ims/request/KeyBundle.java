package app.ims.request;

import app.crypto.sm.SmCrypto;

public class KeyBundle {
    public SmCrypto.KeyPair2 primaryKey;
    public SmCrypto.KeyPair2 secondaryKey;
    public SmCrypto.KeyPair2 sessionKey;
    public byte[] encryptedKey;
    public String keyName;
    public String keyId;
    public byte[] signature;
}
