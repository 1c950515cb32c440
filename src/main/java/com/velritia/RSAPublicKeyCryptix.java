/*
 * Holds an RSA modulus and public exponent as a platform RSAPublicKey, returning both directly and
 * producing the X.509 encoding on demand through the RSA KeyFactory.
 */
package com.velritia;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

/**
 * This is the public half of an RSA key pair.
 * 
 */
public final class RSAPublicKeyCryptix implements RSAPublicKey
{
	/** Our modulus. */
	private final BigInteger n;

	/** Our public exponent. */
	private final BigInteger e;

	private int len = 0;

	public RSAPublicKeyCryptix(BigInteger n, BigInteger e)
	{
		this.n = n;
		this.e = e;
		// Modulus length in whole bytes, rounded up, so a 2047-bit modulus gives (2047 + 7) / 8 =
		// 256.
		len = (n.bitLength() + 7 ) / 8;
	}

	public byte[] getEncoded()
	{
		 byte[] e = null;
		 try {
		 KeyFactory kf = KeyFactory.getInstance("RSA");
		 RSAPublicKey pub = (RSAPublicKey) kf.generatePublic(new RSAPublicKeySpec(this.n,
			this.e));
		 e = pub.getEncoded();
		 }catch (Exception ex) {
		}
		 // Stays null if the factory throws.
		 return e;
	}

	public BigInteger getModulus()
	{
		return this.n;
	}

	public BigInteger getPublicExponent()
	{
		return this.e;
	}

	public String getAlgorithm()
	{
		return "RSA";
	}

	public String getFormat()
	{
		return "X.509";
	}


}
