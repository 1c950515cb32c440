/*
 * Public-field holder for one operation's seed, scalar, two curve points, ciphertext, tag, type
 * code and DerivedKey.
 */
package crypto.pairing;

import curve.CurvePoint;

import java.math.BigInteger;

public class KeyState {
    public byte[] seed = null;
    public BigInteger scalar;
    public CurvePoint pointA;
    public CurvePoint pointB;
    public byte[] ciphertext;
    public byte[] tag;
    public int type;
    public DerivedKey key;
}
