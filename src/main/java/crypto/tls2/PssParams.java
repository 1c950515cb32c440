/*
 * Precomputes, once at class loading, the DER encodings of RSASSA-PSS parameters for SHA-256,
 * SHA-384 and SHA-512. Each set names the same hash for the message digest and for MGF1, a salt as
 * long as the length HashAlgorithms reports for that set, and trailer field 1. Two encodings exist
 * per hash, differing only in whether the digest identifiers carry an explicit DER NULL parameter,
 * which changes the encoded bytes.
 */
package crypto.tls2;

import crypto.tls.HashAlgorithms;

import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import fisher.man.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSASSAPSSparams;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;

/**
 * pss所用到的算法参数的DER编码
 */
public class PssParams {
    public static final byte[] SHA256_PSS_PARAMS;
    public static final byte[] SHA384_PSS_PARAMS;
    public static final byte[] SHA512_PSS_PARAMS;

    public static final byte[] SHA256_PSS_NULL_PARAMS;
    public static final byte[] SHA384_PSS_NULL_PARAMS;
    public static final byte[] SHA512_PSS_NULL_PARAMS;

    static {
        // These identifiers carry no parameters field; the NULL variants below add DERNull
        // instead.
        AlgorithmIdentifier sha256Digest = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256);
        AlgorithmIdentifier sha384Digest = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha384);
        AlgorithmIdentifier sha512Digest = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512);

        DERNull n = DERNull.INSTANCE;

        AlgorithmIdentifier sha256DigestNull = new AlgorithmIdentifier(
                NISTObjectIdentifiers.id_sha256, n);
        AlgorithmIdentifier sha384DigestNull = new AlgorithmIdentifier(
                NISTObjectIdentifiers.id_sha384, n);
        AlgorithmIdentifier sha512DigestNull = new AlgorithmIdentifier(
                NISTObjectIdentifiers.id_sha512, n);

        // MGF1 takes the digest identifier as its parameter, so each mask function uses the hash
        // of its own set.
        AlgorithmIdentifier sha256Mgf1 = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_mgf1,
                sha256Digest);
        AlgorithmIdentifier sha384Mgf1 = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_mgf1,
                sha384Digest);
        AlgorithmIdentifier sha512Mgf1 = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_mgf1,
                sha512Digest);

        // The NULL sets also embed the NULL-parameter digest inside MGF1, so both levels of each
        // encoding agree.
        AlgorithmIdentifier sha256Mgf1Null = new AlgorithmIdentifier(
                PKCSObjectIdentifiers.id_mgf1, sha256DigestNull);
        AlgorithmIdentifier sha384Mgf1Null = new AlgorithmIdentifier(
                PKCSObjectIdentifiers.id_mgf1, sha384DigestNull);
        AlgorithmIdentifier sha512Mgf1Null = new AlgorithmIdentifier(
                PKCSObjectIdentifiers.id_mgf1, sha512DigestNull);

        // Salt length is whatever HashAlgorithms.getOutputSize returns for the code given, with
        // codes 4, 5 and 6 paired with SHA-256, SHA-384 and SHA-512 here.
        DERInteger sha256SaltSize = new DERInteger(HashAlgorithms.getOutputSize((short) 4));
        DERInteger sha384SaltSize = new DERInteger(HashAlgorithms.getOutputSize((short) 5));
        DERInteger sha512SaltSize = new DERInteger(HashAlgorithms.getOutputSize((short) 6));

        // Trailer field 1 is written explicitly into each of the six encodings.
        DERInteger trailerField = new DERInteger(1);

        try {
            SHA256_PSS_PARAMS = new RSASSAPSSparams(sha256Digest, sha256Mgf1, sha256SaltSize,
                    trailerField).getEncoded("DER");
            SHA384_PSS_PARAMS = new RSASSAPSSparams(sha384Digest, sha384Mgf1, sha384SaltSize,
                    trailerField).getEncoded("DER");
            SHA512_PSS_PARAMS = new RSASSAPSSparams(sha512Digest, sha512Mgf1, sha512SaltSize,
                    trailerField).getEncoded("DER");

            SHA256_PSS_NULL_PARAMS = new RSASSAPSSparams(sha256DigestNull, sha256Mgf1Null,
                    sha256SaltSize, trailerField).getEncoded("DER");
            SHA384_PSS_NULL_PARAMS = new RSASSAPSSparams(sha384DigestNull, sha384Mgf1Null,
                    sha384SaltSize, trailerField).getEncoded("DER");
            SHA512_PSS_NULL_PARAMS = new RSASSAPSSparams(sha512DigestNull, sha512Mgf1Null,
                    sha512SaltSize, trailerField).getEncoded("DER");
        } catch (IOException e) {
            // getEncoded's checked IOException becomes an IllegalStateException, so a failure
            // aborts initialisation of the class and none of the fields becomes usable.
            throw new IllegalStateException(e.getMessage());
        }
    }
}
