package fisher.man.jce;

import fisher.man.asn1.pkcs.PKCSObjectIdentifiers;
import fisher.man.jce.provider.FishermanJCE;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.X509Name;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/**
 * A PKCS#10 certification request signed with SM3withSM2 through FishermanJCE.
 */
public class PKCS10CertificationRequest extends CertificationRequest {

    public PKCS10CertificationRequest(String signatureAlgorithm, X509Name subject, PublicKey key, ASN1Set attributes,
                                      PrivateKey signingKey) throws GeneralSecurityException, IOException {
        this(info(subject, key, attributes), signatureAlgorithm, signingKey);
    }

    private PKCS10CertificationRequest(CertificationRequestInfo info, String signatureAlgorithm, PrivateKey signingKey)
            throws GeneralSecurityException, IOException {
        super(info, new AlgorithmIdentifier(PKCSObjectIdentifiers.sm3withsm2, DERNull.INSTANCE), sign(info, signatureAlgorithm, signingKey));
    }

    private static CertificationRequestInfo info(X509Name subject, PublicKey key, ASN1Set attributes) throws IOException {
        ASN1Sequence spki = (ASN1Sequence) new ASN1InputStream(key.getEncoded()).readObject();
        return new CertificationRequestInfo(subject, new SubjectPublicKeyInfo(spki), attributes);
    }

    private static DERBitString sign(CertificationRequestInfo info, String signatureAlgorithm, PrivateKey signingKey)
            throws GeneralSecurityException, IOException {
        if (!"SM3withSM2".equalsIgnoreCase(signatureAlgorithm)) {
            throw new IllegalArgumentException("Unknown signature type requested: " + signatureAlgorithm);
        }
        Signature sig = Signature.getInstance("SM3withSM2", FishermanJCE.PROVIDER_NAME);
        sig.initSign(signingKey);
        sig.update(info.getEncoded());
        return new DERBitString(sig.sign());
    }
}
