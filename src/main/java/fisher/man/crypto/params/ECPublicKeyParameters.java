package fisher.man.crypto.params;

import com.velritia.Util;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.math.ec.ECPoint;

/**
 * An EC public key for the engines, or the number of a key kept on the device (keynum, 0 for a
 * key given by value).
 */
public class ECPublicKeyParameters extends org.bouncycastle.crypto.params.ECPublicKeyParameters {
    private final int keynum;

    public ECPublicKeyParameters(ECPoint q, ECDomainParameters params) {
        this(q, params, 0);
    }

    public ECPublicKeyParameters(ECPoint q, ECDomainParameters params, int keynum) {
        super(q, params);
        this.keynum = keynum;
    }

    public int getKeynum() {
        return keynum;
    }

    /** The key in the device's layout: the bit length 256 (4 bytes, little-endian), x, y. */
    public byte[] getKey() {
        byte[] key = new byte[68];
        System.arraycopy(Util.intToByteArray(256), 0, key, 0, 4);
        System.arraycopy(Util.toFixedLenByteArray(getQ().getX().toBigInteger(), 32), 0, key, 4, 32);
        System.arraycopy(Util.toFixedLenByteArray(getQ().getY().toBigInteger(), 32), 0, key, 36, 32);
        return key;
    }
}
