package fisher.man.asn1.sm9;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/**
 * SM9Cipher ::= SEQUENCE { EnType INTEGER, C1 BIT STRING, C3 OCTET STRING, CipherText OCTET
 * STRING } (GM/T 0044); C1 holds the point's x || y. Made from the device's layout: EnType
 * (4 bytes, little-endian), C1 (64), C3 (32), 96 plus the ciphertext length (4 bytes), the
 * ciphertext.
 */
public class SM9Cipher extends ASN1Encodable {
    private final DERInteger enType;
    private final DERBitString c1;
    private final ASN1OctetString c3;
    private final ASN1OctetString cipherText;

    public SM9Cipher(byte[] device) {
        int type = readIntLittleEndian(device, 0);
        byte[] c1b = new byte[64];
        byte[] c3b = new byte[32];
        System.arraycopy(device, 4, c1b, 0, 64);
        System.arraycopy(device, 68, c3b, 0, 32);
        byte[] text = new byte[readIntLittleEndian(device, 100) - 96];
        System.arraycopy(device, 104, text, 0, text.length);
        this.enType = new DERInteger(type);
        this.c1 = new DERBitString(c1b);
        this.c3 = new DEROctetString(c3b);
        this.cipherText = new DEROctetString(text);
    }

    private SM9Cipher(ASN1Sequence seq) {
        this.enType = DERInteger.getInstance(seq.getObjectAt(0));
        this.c1 = DERBitString.getInstance(seq.getObjectAt(1));
        this.c3 = ASN1OctetString.getInstance(seq.getObjectAt(2));
        this.cipherText = ASN1OctetString.getInstance(seq.getObjectAt(3));
    }

    public static SM9Cipher getInstance(Object obj) {
        if (obj instanceof SM9Cipher) {
            return (SM9Cipher) obj;
        }
        if (obj instanceof ASN1Sequence) {
            return new SM9Cipher((ASN1Sequence) obj);
        }
        throw new IllegalArgumentException("unknown object in SM9Cipher factory: " + obj);
    }

    public DERInteger getEnType() {
        return enType;
    }

    public DERBitString getC1() {
        return c1;
    }

    public ASN1OctetString getC3() {
        return c3;
    }

    public ASN1OctetString getCipherText() {
        return cipherText;
    }

    @Override
    public DERObject toASN1Object() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(enType);
        v.add(c1);
        v.add(c3);
        v.add(cipherText);
        return new DERSequence(v);
    }

    private static int readIntLittleEndian(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }
}
