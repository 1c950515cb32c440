package crypto.pairing;

import curve.CryptoConfig;

import java.math.BigInteger;

/**
 * Plain holder. seed starts null and the other fields take Java defaults.
 */
public class KeyState {
    public byte[] seed = null;
    public BigInteger scalar;
    public CryptoConfig pointA;
    public CryptoConfig pointB;
    public byte[] ciphertext;
    public byte[] tag;
    public int type;
    public DerivedKey key;
}
