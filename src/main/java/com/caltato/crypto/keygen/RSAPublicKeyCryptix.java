/*
 * Holds an RSA public key as a modulus and a public exponent. getEncoded rebuilds the key through
 * the platform's "RSA" KeyFactory and returns that key's encoding, which is why getFormat reports
 * "X.509".
 */
package com.caltato.crypto.keygen;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

/**
 * The RSA public key.
 * 
 * 
 */
public final class RSAPublicKeyCryptix implements RSAPublicKey {

	// Constants.
	// -------------------------------------------------------------------------

	private static final long serialVersionUID = 1L;

	// Variables.
	// -------------------------------------------------------------------------

	/**
	 * Public modulus.
	 * 
	 * @serial
	 */
	private final BigInteger n;

	/**
	 * Public exponent.
	 * 
	 * @serial
	 */
	private final BigInteger e;

	// Constructors.
	// -------------------------------------------------------------------------

	public RSAPublicKeyCryptix(final BigInteger n, final BigInteger e) {
		super();

		this.n = n;
		this.e = e;
	}

	// Implementation of java.security.interfaces.RSAPublicKey.
	// -------------------------------------------------------------------------

	@Override
	public byte[] getEncoded() {
		byte[] enc = null;
		try {
			// The platform provider produces the standard X.509 SubjectPublicKeyInfo bytes, so
			// this class needs no encoder of its own.
			final KeyFactory rsaFact = KeyFactory.getInstance("RSA");

			final RSAPublicKeySpec pubSpec = new RSAPublicKeySpec(n, e);
			final RSAPublicKey rsa = (RSAPublicKey) rsaFact
					.generatePublic(pubSpec);

			enc = rsa.getEncoded();
		} catch (final Exception x) {
			x.printStackTrace();
			enc = null;
		}

		return enc;
	}

	@Override
	public BigInteger getModulus() {
		return n;
	}

	@Override
	public String getAlgorithm() {
		return "RSA";
	}

	@Override
	public String getFormat() {
		return "X.509";
	}

	// Public methods.
	// -------------------------------------------------------------------------

	// java.security.interfaces.RSAPublicKey:

	@Override
	public BigInteger getPublicExponent() {
		return e;
	}
}
