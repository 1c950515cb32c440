package fisher.man.asn1.sm9;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/**
 * SM9Signature ::= SEQUENCE { h OCTET STRING, S BIT STRING } (GM/T 0044); S holds the point's
 * x || y. Made from the device's 96 bytes h (32) || S (64).
 */
public class SM9Signature extends ASN1Encodable {
    private final ASN1OctetString h;
    private final DERBitString s;

    public SM9Signature(byte[] device) {
        byte[] hb = new byte[32];
        byte[] sb = new byte[64];
        System.arraycopy(device, 0, hb, 0, 32);
        System.arraycopy(device, 32, sb, 0, 64);
        this.h = new DEROctetString(hb);
        this.s = new DERBitString(sb);
    }

    private SM9Signature(ASN1Sequence seq) {
        this.h = ASN1OctetString.getInstance(seq.getObjectAt(0));
        this.s = DERBitString.getInstance(seq.getObjectAt(1));
    }

    public static SM9Signature getInstance(Object obj) {
        if (obj instanceof SM9Signature) {
            return (SM9Signature) obj;
        }
        if (obj instanceof ASN1Sequence) {
            return new SM9Signature((ASN1Sequence) obj);
        }
        throw new IllegalArgumentException("unknown object in SM9Signature factory: " + obj);
    }

    public ASN1OctetString getH() {
        return h;
    }

    public DERBitString getS() {
        return s;
    }

    @Override
    public DERObject toASN1Object() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(h);
        v.add(s);
        return new DERSequence(v);
    }
}
