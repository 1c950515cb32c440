package pairingparams;

import params.CurveParameters;
import pairing.TypeFPairing;

/**
 * The SM9 pairing (a type F pairing); pairing is its pairing map.
 */
public class SM9Parameters extends TypeFPairing {
    public final Object pairing;

    public SM9Parameters(CurveParameters params) {
        super(params);
        this.pairing = pairingMap;
    }
}
