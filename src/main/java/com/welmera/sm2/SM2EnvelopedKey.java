/*
 * Models an SM2 enveloped key as four ASN.1 values: a symmetric algorithm identifier, an
 * SM2-encrypted symmetric key, the SM2 public key and the encrypted private key as a bit string.
 * It can be built from a parsed sequence or from the four values, and getInstance accepts either
 * an existing instance or a sequence. Encoding writes the fields back as a DER sequence in the
 * same order that parsing reads them.
 */
package com.welmera.sm2;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import java.util.Enumeration;

public class SM2EnvelopedKey extends ASN1Encodable{
	public AlgorithmIdentifier symAlgID;
	public SM2Cipher symEncryptedKey;
	public SM2PublicKey Sm2PublicKey;
	public DERBitString Sm2EncryptedPrivateKey;
	
	/**
	 * Reads elements strictly by position, so a sequence with fewer than four elements makes
	 * nextElement fail. Extra trailing elements are ignored. A fourth element that is not a
	 * DERBitString throws ClassCastException.
	 */
	public SM2EnvelopedKey(ASN1Sequence seq)
	{
		Enumeration e = seq.getObjects();
		
		symAlgID = AlgorithmIdentifier.getInstance(e.nextElement());
		symEncryptedKey = SM2Cipher.getInstance(e.nextElement());
		Sm2PublicKey = SM2PublicKey.getInstance(e.nextElement());
		Sm2EncryptedPrivateKey = (DERBitString)e.nextElement();
	}
	
	public SM2EnvelopedKey(AlgorithmIdentifier symAlgID, SM2Cipher symEncryptedKey,
			SM2PublicKey Sm2PublicKey, DERBitString Sm2EncryptedPrivateKey )
	{
		this.symAlgID = symAlgID;
		this.symEncryptedKey = symEncryptedKey;
		this.Sm2PublicKey = Sm2PublicKey;
		this.Sm2EncryptedPrivateKey = Sm2EncryptedPrivateKey;
	}
	public static SM2EnvelopedKey getInstance(
	        Object  obj)
	{
	    if (obj instanceof SM2EnvelopedKey)
	    {
	        return (SM2EnvelopedKey)obj;
	    }
	    else if (obj instanceof ASN1Sequence)
	    {
	        return new SM2EnvelopedKey((ASN1Sequence)obj);
	    }
	    
	    // Null and any type other than those two reach this throw.
	    throw new IllegalArgumentException("unknown object in factory: " + obj);
	}
	
	public AlgorithmIdentifier getAlgID()
	{
		return this.symAlgID;
	}
	
	public DERBitString getSm2EncryptedPrivateKey()
	{
		return this.Sm2EncryptedPrivateKey;
	}
	
	public SM2PublicKey getSm2PublicKey()
	{
		return this.Sm2PublicKey;
	}
	
	public SM2Cipher getSymEncryptedKey()
	{
		return this.symEncryptedKey;
	}
	public DERObject toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(symAlgID);
		v.add(symEncryptedKey);
		v.add(Sm2PublicKey);
		v.add(Sm2EncryptedPrivateKey);
		
		return new DERSequence(v);
	}
	
}
