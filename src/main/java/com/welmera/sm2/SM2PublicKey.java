/*
 * Holds an SM2 public point both as the encoded bit string and as separate 32-byte X and Y
 * coordinates split from it. Encoding returns the stored bit string when one is present, while
 * generateObject always rebuilds one from X and Y with the uncompressed-point marker 4 in front.
 */
package com.welmera.sm2;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObject;

public class SM2PublicKey extends ASN1Encodable{
	private DERBitString pubkey;
	private byte[] x;
	private byte[] y;
	
	
	public SM2PublicKey(DERBitString pubkey)
	{
		this.pubkey = pubkey;
		byte[] temp = this.pubkey.getBytes();
		this.x = new byte[32];
		this.y = new byte[32];
		// The bit string must hold at least 65 bytes: byte 0 is the format marker and is skipped,
		// bytes 1 to 32 are X and bytes 33 to 64 are Y. Shorter input makes arraycopy throw.
		System.arraycopy(temp, 1, x, 0, 32);
		System.arraycopy(temp, 33, y, 0, 32);
	}
	
	public static SM2PublicKey getInstance(Object obj)
	{
		if (obj instanceof SM2PublicKey)
		{
			return (SM2PublicKey)obj;
		}else if (obj instanceof DERBitString)
		{
			return new SM2PublicKey((DERBitString)obj);
		}
		
		throw  new IllegalArgumentException("unknown object in factory: " + obj);
	}
	
	public void setX(byte [] x)
	{
		this.x = x;
	}
	
	public void setY (byte[] y)
	{
		this.y = y;
	}
	
	@Override
	public DERObject toASN1Object() {
		if (pubkey!=null)
			return this.pubkey;
		byte [] temp = new byte[65];
		if (x!= null && y!= null)
		{
			temp[0] = 4;
			System.arraycopy(x, 0, temp ,1,32);
			System.arraycopy(y, 0, temp ,33,32);
			
			return (new DERBitString(temp));
		}
		return null;
	}
	
	public DERBitString generateObject()
	{
		byte [] temp = new byte[65];
		temp[0] = 4;
		System.arraycopy(x, 0, temp ,1,32);
		System.arraycopy(y, 0, temp ,33,32);
		return new DERBitString(temp);
	}
}
