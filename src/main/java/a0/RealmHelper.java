package a0;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERTaggedObject;

/**
 * Small helpers of the crypto code: string building, ASN.1 tagging and buffer sizes.
 */
public final class RealmHelper {

    private RealmHelper() {
    }

    /** The parts' string forms joined in order. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** Appends a field's value, its closing quote and the label of the next field (toString). */
    public static void appendField(StringBuilder builder, Object value, char quote, String next) {
        builder.append(value).append(quote).append(next);
    }

    /** Adds obj to the vector under the context tag, explicitly or implicitly tagged. */
    public static void addTaggedObject(boolean explicit, int tag, DEREncodable obj, ASN1EncodableVector vector) {
        vector.add(new DERTaggedObject(explicit, tag, obj));
    }

    /** The sum of the parts of a buffer. */
    public static int calcOutputSize(int... parts) {
        int size = 0;
        for (int part : parts) {
            size += part;
        }
        return size;
    }
}
