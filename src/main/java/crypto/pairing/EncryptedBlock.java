package crypto.pairing;

import curve.CryptoConfig;

/**
 * Plain holder for the parts of one ciphertext. Nothing here sets or checks any field.
 */
public class EncryptedBlock {
    public int version;
    public CryptoConfig pointA;
    public CryptoConfig pointB;
    public byte[] cipherText;
    public byte[] mac;
    public DerivedKey key;
}
