package sm9;

import curve.CurvePoint;

/**
 * An SM9 master public key: type 0 the signing one, a G2 point, encoded with each coordinate's
 * two halves high part first (128 bytes); type 1 the encryption one, a G1 point x || y (64 bytes).
 */
public class MasterPublicKey {
    public final CurvePoint point;
    public final int type;

    public MasterPublicKey(CurvePoint point, int type) {
        this.point = point;
        this.type = type;
    }

    public byte[] toBytes() {
        byte[] plain = point.toBytes();
        if (type != 0) {
            return plain;
        }
        byte[] out = new byte[plain.length];
        int half = plain.length / 4;
        for (int coordinate = 0; coordinate < 2; coordinate++) {
            int off = coordinate * 2 * half;
            System.arraycopy(plain, off + half, out, off, half);
            System.arraycopy(plain, off, out, off + half, half);
        }
        return out;
    }
}
