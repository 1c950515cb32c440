/*
 * Holds SM2 key-agreement data: a version, the party's SM2 public key, its X.509 certificate and a
 * user ID octet string. Parsing reads the four elements by position, and encoding writes them as a
 * BER sequence with the version forced to 1. The three-argument constructor leaves version null,
 * so getVersion returns null until toASN1Object has run.
 */
package com.welmera.sm2;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.x509.X509CertificateStructure;

import java.util.Enumeration;

public class SM2KeyAgreementInfo extends ASN1Encodable{
	private DERInteger version;
	public SM2PublicKey sm2PublicKey;
	public X509CertificateStructure userCertificate;
	public ASN1OctetString userID;
	
	public SM2KeyAgreementInfo(SM2PublicKey sm2PublicKey, 
			X509CertificateStructure userCertificate,
			ASN1OctetString userID)
	{
		this.sm2PublicKey = sm2PublicKey;
		this.userCertificate = userCertificate;
		this.userID = userID;
	}
	
	/**
	 * The first element must be a DERInteger and the last an ASN1OctetString, or the casts throw
	 * ClassCastException. A shorter sequence makes nextElement fail, and extra elements are
	 * ignored.
	 */
	public SM2KeyAgreementInfo(ASN1Sequence seq)
	{
		Enumeration e = seq.getObjects();

        version = (DERInteger)e.nextElement();
        sm2PublicKey = SM2PublicKey.getInstance(e.nextElement());
        userCertificate  = X509CertificateStructure.getInstance(e.nextElement());
        userID = (ASN1OctetString)e.nextElement();
	}
	public static SM2KeyAgreementInfo getInstance(
	        Object  obj)
	{
	    if (obj instanceof SM2KeyAgreementInfo)
	    {
	        return (SM2KeyAgreementInfo)obj;
	    }
	    else if (obj instanceof ASN1Sequence)
	    {
	        return new SM2KeyAgreementInfo((ASN1Sequence)obj);
	    }
	    
	    throw new IllegalArgumentException("unknown object in factory: " + obj);
	}
	
	
	public SM2PublicKey getSM2PublicKey()
	{
		return this.sm2PublicKey;
	}
	
	public X509CertificateStructure getUserCertificate()
	{
		return this.userCertificate;
	}
	
	public ASN1OctetString getUserID()
	{
		return this.userID;
	}
	
	
	public DERInteger getVersion()
	{
		return this.version;
	}
	
	
	 public DERObject toASN1Object()
	    {
	        ASN1EncodableVector  v = new ASN1EncodableVector();
	        // Encoding overwrites version with 1 on every call, so a parsed version of any other
	        // value is replaced once the object has been encoded.
	        this.version = new DERInteger(1);
	        v.add(this.version);
	        v.add(this.sm2PublicKey);
	        v.add(this.userCertificate);
	        v.add(this.userID);

	        return new BERSequence(v);
	    }
}
