/*
 * Wraps one derived private key point together with a type code: 0 for a point in the master keys'
 * sign group, 1 for the encrypt group, -1 for an empty key. loadFrom rebuilds the point from bytes
 * using the group held by a MasterKeys instance, and toBytes writes it back in the same layout, so
 * the two round-trip.
 */
package crypto.pairing;

import curve.CurvePoint;

import java.util.Objects;

public class DerivedKey {
    /**
     * Picks both the group used in loadFrom and the byte layout used in toBytes; any value other
     * than 0 or 1 makes toBytes return null.
     */
    public int type;
    public Object value;

    public DerivedKey(Object key, int type) {
        this.type = type;
        value = key;
    }

    public DerivedKey() {
        this.type = -1;
    }

    /**
     * A type other than 0 or 1 leaves value and type untouched; for type 1 the input must hold at
     * least 128 bytes.
     */
    public void loadFrom(byte[] adding, int type, MasterKeys masterKeys) {
        if (type == 1) {
             Objects.requireNonNull(masterKeys.encryptGroup);
             this.value = new CurvePoint<>(masterKeys.encryptGroup);
             // 交换每个坐标分量的两个32字节半部分
             byte[] content2 = new byte[128];
             // With 32-byte blocks A0, A1, B0, B1 in the input, content2 becomes A1, A0, B1, B0
             // before it is parsed.
             System.arraycopy(adding, 32, content2, 0, 32);
             System.arraycopy(adding, 0, content2, 32, 32);
             System.arraycopy(adding, 96, content2, 64, 32);
             System.arraycopy(adding, 64, content2, 96, 32);
             ((CurvePoint)this.value).setFromBytes(content2, 0);

             this.type = type;
        } else if (type == 0) {
             Objects.requireNonNull(masterKeys.signGroup);
             this.value = new CurvePoint<>(masterKeys.signGroup);
             ((CurvePoint)this.value).setFromBytes(adding, 0);

             this.type = type;
        }

    }
    public byte[] toBytes() {
        if (this.type != 0 && this.type != 1) {
            return null;
        }
        // Needs a point already loaded or passed to the constructor; for type 1 each coordinate
        // must serialize to at least 64 bytes, and its two 32-byte halves are swapped again,
        // undoing the swap done in loadFrom.
        byte[] content1 = ((CurvePoint)this.value).x.toBytes();
        byte[] content2 = ((CurvePoint)this.value).y.toBytes();

        byte[] content = new byte[content1.length + content2.length];
        if (this.type == 1) {
            System.arraycopy(content1, 32, content, 0, 32);
            System.arraycopy(content1, 0, content, 32, 32);
            System.arraycopy(content2, 32, content, 64, 32);
            System.arraycopy(content2, 0, content, 96, 32);
        } else if (this.type == 0) {
            System.arraycopy(content1, 0, content, 0, content1.length);
            System.arraycopy(content2, 0, content, content1.length, content2.length);
        } else {
            return null;
        }

        return content;
    }
}
