/*
 * Public-field record of a ciphertext: version, two curve points, encrypted bytes, MAC bytes and
 * key.
 */
package crypto.pairing;

import curve.CurvePoint;

public class EncryptedBlock {
    public int version;
    public CurvePoint pointA;
    public CurvePoint pointB;
    public byte[] cipherText;
    public byte[] mac;
    public DerivedKey key;
}
