package pairing;

import curve.PairingCurve;
import field.Field;
import target.TargetField;

import java.math.BigInteger;

/**
 * A pairing: the groups G1, G2 (curve points), GT, their prime order and the pairing map.
 */
public abstract class BasePairing {
    public PairingCurve g1;
    public PairingCurve g2;
    public TargetField gt;
    public Field zr;
    public BigInteger order;
    public PairingMap pairingMap;
}
