package com.welmera.sm2;

import com.welmera.unit.ASN1Encodable;
import com.welmera.unit.ASN1EncodableVector;
import com.welmera.unit.ASN1Sequence;
import com.welmera.unit.BERSequence;
import com.welmera.unit.DEREncodableVector;
import com.welmera.unit.DERObject;
import com.welmera.x509.AlgorithmIdentifier;

import java.util.Enumeration;

public class SM2SubjectPublicKeyInfo extends ASN1Encodable{

	private AlgorithmIdentifier algorithm;
	
	private SM2PublicKey subjectPublicKey;
	
	public SM2SubjectPublicKeyInfo(ASN1Sequence seq)
    {
        // Elements are cast, not converted, so the sequence must already hold an
        // AlgorithmIdentifier and then an SM2PublicKey. Extra elements are ignored.
        Enumeration e = seq.getObjects();
        algorithm = (AlgorithmIdentifier)e.nextElement();
        subjectPublicKey = (SM2PublicKey)e.nextElement();
    }
	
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
        DEREncodableVector v = new ASN1EncodableVector();
        v.add(algorithm);
        v.add(subjectPublicKey);
        // This is written as a BER sequence, unlike the DER sequence SM2SignerInfo produces.
        return new BERSequence(v);
    }
    
    public SM2SubjectPublicKeyInfo(AlgorithmIdentifier algorithm,SM2PublicKey subjectPublicKey)
    {
        this.algorithm = algorithm;
        this.subjectPublicKey = subjectPublicKey;
    }
}
