package com.welmera.sm2;

import static org.junit.Assert.assertEquals;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509CertificateStructure;
import org.junit.Test;

import java.security.KeyStore;

/** The SM2 envelope structures read back from their own encoding. */
public class SM2StructuresTest {

    @Test
    public void encodedStructuresParseBack() throws Exception {
        AlgorithmIdentifier alg = new AlgorithmIdentifier(new DERObjectIdentifier("1.2.156.10197.1.104"));
        byte[] point = new byte[65];
        point[0] = 4;
        point[64] = 7;
        SM2PublicKey key = new SM2PublicKey(new DERBitString(point));
        SM2Cipher cipher = new SM2Cipher(new DERInteger(1), new DERInteger(2), new DEROctetString(new byte[32]), new DEROctetString(new byte[16]));
        DEROctetString content = new DEROctetString(new byte[] {5});
        SM2EncryptedContentInfo info = new SM2EncryptedContentInfo(new DERObjectIdentifier("1.2.156.10197.6.1.4.2.1"), alg, content, null, null);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(getClass().getResourceAsStream("/gmcerts/server.p12"), "changeit".toCharArray());
        X509CertificateStructure cert = X509CertificateStructure.getInstance(ASN1Object.fromByteArray(ks.getCertificate(ks.aliases().nextElement()).getEncoded()));
        SM2RecipientInfo recipient = new SM2RecipientInfo(new IssuerAndSerialNumber(cert.getIssuer(), cert.getSerialNumber()), alg, cipher);

        assertEquals(key, SM2SubjectPublicKeyInfo.getInstance(parse(new SM2SubjectPublicKeyInfo(alg, key))).getSM2PublicKey());
        assertEquals(cipher, SM2EnvelopedKey.getInstance(parse(new SM2EnvelopedKey(alg, cipher, key, new DERBitString(new byte[] {9})))).getSymEncryptedKey());
        assertEquals(cert, SM2KeyAgreementInfo.getInstance(parse(new SM2KeyAgreementInfo(key, cert, new DEROctetString(new byte[16])))).getUserCertificate());
        assertEquals(content, SM2EncryptedData.getInstance(parse(new SM2EncryptedData(info))).getSM2EncryptedContentInfo().getEncryptedContent());
        assertEquals(content, new SM2SignedAndEnvelopedData(parse(new SM2SignedAndEnvelopedData(new DERSet(), new DERSet(), info, null, null, new DERSet()))).getEncryptedContentInfo().getEncryptedContent());
        SM2EnvelopedData enveloped = SM2EnvelopedData.getInstance(parse(new SM2EnvelopedData(new DERSet(recipient), info)));
        assertEquals(content, enveloped.getSM2EncryptedContentInfo().getEncryptedContent());
        assertEquals(cipher, SM2RecipientInfo.getInstance(enveloped.getSM2RecipientInfo().getObjectAt(0)).getSm2Cipher());
    }

    private static ASN1Sequence parse(ASN1Encodable structure) throws Exception {
        return (ASN1Sequence) ASN1Object.fromByteArray(structure.getEncoded());
    }
}
