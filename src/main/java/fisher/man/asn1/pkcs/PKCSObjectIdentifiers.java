package fisher.man.asn1.pkcs;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * The PKCS object identifiers of BouncyCastle with the SM2 signature with SM3
 * (GM/T 0006: 1.2.156.10197.1.501).
 */
public interface PKCSObjectIdentifiers extends org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers {
    ASN1ObjectIdentifier sm3withsm2 = new ASN1ObjectIdentifier("1.2.156.10197.1.501");
}
