/*
 * Holds an RSA private key as just a modulus and a private exponent, with no CRT parts. getEncoded
 * writes both numbers in order through an MPIOutputStream into a byte buffer and reports the
 * format name "Cryptix".
 */
package com.caltato.crypto.keygen;

import com.caltato.crypto.util.MPIOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.interfaces.RSAPrivateKey;

/**
 * The RSA private key type.
 * 
 * 
 */
public final class RSAPrivateKeyCryptix implements RSAPrivateKey {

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
	 * Private exponent.
	 * 
	 * @serial
	 */
	private final BigInteger d;

	// Constructors.
	// -------------------------------------------------------------------------

	public RSAPrivateKeyCryptix(final BigInteger n, final BigInteger d) {
		super();

		// Both values are stored as given, with no null or range check.
		this.n = n;
		this.d = d;
	}

	// Implementation of java.security.interfaces.RSAPrivateKey.
	// -------------------------------------------------------------------------

	@Override
	public byte[] getEncoded() {
		try {
			// Cryptix format is just the sequence of modulus, private exponent:
			// =================================================================

			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The modulus is written first and the private exponent second; a reader of this
			// encoding must take them in that order.
			final MPIOutputStream mpi = new MPIOutputStream(bytes);

			mpi.write(n);
			mpi.write(d);

			mpi.flush();
			mpi.close();

			return bytes.toByteArray();
		} catch (final IOException ioe) {
			// IOException is turned into an unchecked exception, so callers of getEncoded see no
			// checked exception.
			throw new RuntimeException("PANIC");
		}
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
		return "Cryptix";
	}

	// Public methods.
	// -------------------------------------------------------------------------

	// java.security.interfaces.RSAPrivateKey:

	@Override
	public BigInteger getPrivateExponent() {
		return d;
	}
}
