package com.caltato.crypto.keygen;

import java.math.BigInteger;

/**
 * RSA single operation (raw RSA) with CRT (Chinese Remainder Theorem) optimisations.
 * 
 */
public class RSAAlgorithm
{

	// Constants.
	// -------------------------------------------------------------------------

	private static final BigInteger ONE = BigInteger.valueOf(1);

	public RSAAlgorithm()
	{

	}

	// Utility methods.
	// -------------------------------------------------------------------------

	/**
	 * The plain variant of the RSA operation taking just the modulus and exponent.
	 * 
	 * @param m
	 *            The base.
	 * @param n
	 *            The modulus.
	 * @param exp
	 *            The exponent.
	 */
	public static BigInteger rsa(BigInteger m, BigInteger n, BigInteger exp)
	{
		// modPow throws ArithmeticException when n is not positive, and a negative exponent needs
		// m to be invertible mod n.
		return m.modPow(exp, n);
	}

	/**
	 * Performs the RSA operation using the CRT (Chinese Remainder Theorem), falling back
	 * to the naive version if the p param is not set.
	 * 
	 * @param m
	 *            The base.
	 * @param n
	 *            The modulus.
	 * @param exp
	 *            The private exponent.
	 * @param p
	 *            The first prime factor.
	 * @param q
	 *            The second prime factor.
	 * @param qInv
	 *            The q inverse.
	 */
	public static BigInteger rsa(BigInteger m, BigInteger n, BigInteger exp, BigInteger p,
			BigInteger q, BigInteger qInv)
	{
		// Only p is tested; when it is null, q and qInv are ignored.
		if (p == null)
		{
			// The optional params haven't been set, so do it the naive way.
			return rsa(m, n, exp);
		}
		else
		{
			// Reducing d mod p-1 and mod q-1 gives smaller CRT exponents without changing the
			// result modulo each prime.
			BigInteger dP = exp.mod(p.subtract(ONE));
			BigInteger dQ = exp.mod(q.subtract(ONE));

			return rsa(m, n, exp, p, q, dP, dQ, qInv);
		}
	}

	public static BigInteger rsa(BigInteger m, BigInteger n, BigInteger exp, BigInteger p,
			BigInteger q, BigInteger dP, BigInteger dQ, BigInteger qInv)
	{

		// Check that qInv equals q.modInverse(p):
		if (!qInv.equals(q.modInverse(p)))
		{

			// Swap the P and Q to make it so:
			// ===============================

			BigInteger pTmp = q;
			// The swap assumes qInv is the inverse of one prime modulo the other. Afterwards qInv
			// is q^-1 mod p, as the recombination below needs.
			q = p;
			p = pTmp;

			BigInteger dTmp = dQ;
			dQ = dP;
			dP = dTmp;
		}

		BigInteger mp = m.mod(p).modPow(dP, p);
		BigInteger mq = m.mod(q).modPow(dQ, q);

		// If mp and mq are equal just return this value:

		if (mp.equals(mq))
		{
			// Equal residues already satisfy both congruences, and the formula below would give
			// the same value.
			return mq;
		}

		// x = ((mp - mq) mod p * qInv mod p) * q + mq. E.g. p=5, q=3, qInv=2, mp=4, mq=1: 3*2 mod
		// 5 = 1, 1*3+1 = 4.
		BigInteger result = mp.subtract(mq);
		result = result.mod(p);
		result = result.multiply(qInv);
		result = result.mod(p);
		result = result.multiply(q);
		result = result.add(mq);
		return result;
	}
}
