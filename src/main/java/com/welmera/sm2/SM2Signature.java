/*
 * Holds an SM2 signature as its two integers r and s, parsed from or encoded to a two-element
 * sequence with r first; encoding uses BER.
 */
package com.welmera.sm2;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;

import java.util.Enumeration;

public class SM2Signature extends ASN1Encodable{
	public DERInteger r;
	public DERInteger s;
	
	public SM2Signature(DERInteger r, DERInteger s){
		this.r = r;
		this.s = s;
	}
	
	/**
	 * Only the first two elements are read, each cast to DERInteger. Extras are ignored, and a
	 * shorter sequence makes nextElement fail.
	 */
	public SM2Signature(ASN1Sequence seq){
		Enumeration e = seq.getObjects();
		this.r= (DERInteger)e.nextElement();
		this.s = (DERInteger)e.nextElement();
	}
	
	/**
	 * Null and any other type fall through to the IllegalArgumentException.
	 */
	public static SM2Signature getInstance(Object obj){
		if (obj instanceof SM2Signature)
		{
			return (SM2Signature)obj;
		}else if (obj instanceof ASN1Sequence)
		{
			return new SM2Signature((ASN1Sequence)obj);
		}
		throw  new IllegalArgumentException("unknown object in factory: " + obj);
	}
	
	public DERInteger getR(){
		return this.r;
	}
	
	public DERInteger getS(){
		return this.s;
	}
	@Override
	public DERObject toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(this.r);
		v.add(this.s);
		return new BERSequence(v);
	}

}
