package app.databinding;

import curve.CurvePoint;
import io.reactivex.subjects.PublishSubject;

public class KeyMaterial {

    public KeyMaterial(Object keyA, Object keyB, int type) {
        this.type = type;
        this.keyA = keyA;
        this.keyB = keyB;
    }

    /**
     * Type 3 leaves both keys null; any other type starts with two fresh ResultSubject instances.
     */
    public KeyMaterial(int type) {
        this.type = type;
        if (type == 3) return;
        this.keyA = PublishSubject.create();
        this.keyB = PublishSubject.create();
    }

    public static KeyMaterial getInstance() {
        if (instance == null) {
            instance = new KeyMaterial(2);
        }
        return instance;
    }

    public static KeyMaterial instance;

    public final int type;
    public Object keyA;
    public Object keyB;

    /**
     * Only completed subjects are replaced; keys that are not ResultSubject make the cast throw.
     */
    public KeyMaterial refresh() {
        if (keyA != null  && ((PublishSubject)keyA).hasComplete())
            keyA = PublishSubject.create();
        if (keyB != null  && ((PublishSubject)keyB).hasComplete())
            keyB = PublishSubject.create();
        return this;
    }

    /**
     * Bytes 0-31 hold keyA zero-padded, 32-63 and 64-95 keyB's x and y as 32 bytes each (the
     * point's field elements). A keyA over 32 bytes is left out.
     */
    public byte[] toBytes() {
        byte[] bytes = new byte[96];
        byte[] phone = (byte[])keyA;
        if (phone.length <= 32)
        System.arraycopy(phone, 0, bytes, 0, phone.length);
        byte[] verifyKey = ((CurvePoint)keyB).x.toBytes();
        System.arraycopy(verifyKey, 0, bytes, 32, 32); // byte[32]
        byte[] hashedPwd = ((CurvePoint)keyB).y.toBytes();
        System.arraycopy(hashedPwd, 0, bytes, 64, 32); // byte[32]
        return bytes;
    }

}
