/*
 * Pairs an algorithm identifier with an SM2PublicKey and converts between that pair and a
 * two-element ASN.1 sequence. The sequence constructor and toASN1Object use the same order,
 * algorithm first and key second.
 */
package com.welmera.sm2;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import java.util.Enumeration;

public class SM2SubjectPublicKeyInfo extends ASN1Encodable{

	private AlgorithmIdentifier algorithm;
	
	private SM2PublicKey subjectPublicKey;
	
	public SM2SubjectPublicKeyInfo(ASN1Sequence seq)
    {
        // Reads the algorithm identifier and then the public key bit string. Extra elements are
        // ignored.
        Enumeration e = seq.getObjects();
        algorithm = AlgorithmIdentifier.getInstance(e.nextElement());
        subjectPublicKey = SM2PublicKey.getInstance(e.nextElement());
    }
	
    /**
     * An existing instance is returned as is, a sequence is parsed, and any other type throws.
     */
    public static SM2SubjectPublicKeyInfo getInstance(Object obj)
    {
        if(obj instanceof SM2SubjectPublicKeyInfo)
            return (SM2SubjectPublicKeyInfo)obj;
        if(obj instanceof ASN1Sequence)
            return new SM2SubjectPublicKeyInfo((ASN1Sequence)obj);
        else
            throw new IllegalArgumentException("unknown object in factory: " + obj.getClass().getName());
    }
    
    public AlgorithmIdentifier getAlgorithmIdentifier()
    {
        return algorithm;
    }

    public SM2PublicKey getSM2PublicKey() {
		return subjectPublicKey;
	}
    
    @Override
    public DERObject toASN1Object()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(algorithm);
        v.add(subjectPublicKey);
        // The output is a BER sequence, whereas SM2SignerInfo writes a DER sequence.
        return new BERSequence(v);
    }
    
    public SM2SubjectPublicKeyInfo(AlgorithmIdentifier algorithm,SM2PublicKey subjectPublicKey)
    {
        this.algorithm = algorithm;
        this.subjectPublicKey = subjectPublicKey;
    }
}
