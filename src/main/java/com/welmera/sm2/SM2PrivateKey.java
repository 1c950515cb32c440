/*
 * Wraps an SM2 private scalar as both an ASN.1 integer and raw bytes; encoding prefers the integer
 * and falls back to building one from the bytes.
 */
package com.welmera.sm2;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;

public class SM2PrivateKey extends ASN1Encodable {

	private DERInteger prikey = null;
	public byte[] d = null;
	
	public SM2PrivateKey(DERInteger prikey){
		this.prikey = prikey;
		// toByteArray is big-endian two's complement, so the length varies; a 256-bit value with
		// its top bit set becomes 33 bytes.
		this.d = prikey.getValue().toByteArray();
	}
	
	public static SM2PrivateKey getInstance(Object obj){
		
		if (obj instanceof SM2PrivateKey)
		{
			return (SM2PrivateKey)obj;
		}else if (obj instanceof DERInteger)
		{
			return new SM2PrivateKey((DERInteger)obj);
		}
		throw  new IllegalArgumentException("unknown object in factory: " + obj);
	}
	public byte[] getD(){
		return this.d;
	}
	
	public DERInteger getInteger(){
		return this.prikey;
	}
	
	/**
	 * Leaves prikey unchanged, so encoding still returns the old integer whenever one is set.
	 */
	public void setD(byte[] d){
		this.d = d;
	}
	
	public void setInteger(DERInteger prikey){
		this.prikey = prikey;
		this.d = prikey.getValue().toByteArray();
	}
	
	@Override
	public DERObject toASN1Object() {
		if (prikey != null)
		{
			return prikey;
		}
		if (d != null)
		{
			return (new DERInteger(d));
		}
		return null;
	}
}
