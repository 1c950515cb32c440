/*
 * Generates RSA key pairs on a hardware accelerator card through native fm_jni_api calls and wraps
 * the returned bytes in this package's key classes. One of the two initialize overloads sets
 * keysize, publicExponent, flag and keynum, and generateKeyPair falls back to a 2048-bit
 * initialize when neither has run. The SecureRandom algorithm name decides whether an existing
 * keypair is exported by key number or a new one is generated. The native buffers are then sliced
 * at offsets derived from FMDevice.maxBits into the modulus, private exponent and CRT parts.
 */
package com.caltato.crypto.keygen;

import com.caltato.crypto.dev.FMDevice;
import com.caltato.crypto.dev.FMException;
import com.velritia.fm_jni_api;

import fisher.man.util.FMLog;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGeneratorSpi;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

/**
 * 
 * 核心算法加速卡 RSA
 * 
 */
public final class RSAKeyPairGenerator extends KeyPairGeneratorSpi {
	/**
	 * Both initialize overloads leave this as the only public exponent in use; the spec overload
	 * rejects any other value.
	 */
	private static final BigInteger F4 = BigInteger.valueOf(65537);

	private int keysize, keynum = 0;
	private BigInteger publicExponent = F4;
	/**
	 * 0 is the default mode, 1 is set by a "RandomRSA<n>" SecureRandom name, and 2 by a
	 * "RandomRSAPubKey<n>" name; only 2 changes the native call made in generateKeyPair.
	 */
	private int flag = 0;

	private boolean initialized = false;

	private StackTraceElement lastElement = null;

	public RSAKeyPairGenerator() {
	}

	private void initialize() {
		initialize(2048, new SecureRandom());
	}

	@Override
	public KeyPair generateKeyPair() {
		// The native buffers are sized for the card's maximum key length, not for keysize, so the
		// field offsets below depend on this value alone.
		int maxbits = FMDevice.maxBits;
		// Despite its name, p holds the public exponent that is put into both keys.
		BigInteger p = this.publicExponent;

		FMLog.printString(0, "===================================>");

		if (!initialized)
			initialize();

		BigInteger modulo, privateKey, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient;

		byte[] baModulo = new byte[keysize / 8];
		byte[] baPrivateKey = new byte[keysize / 8];
		// Each CRT part is half the modulus length, e.g. 128 bytes for a 2048-bit key against 256
		// bytes for the modulus.
		byte[] baPrimeP = new byte[(keysize / 8) / 2];
		byte[] baPrimeQ = new byte[(keysize / 8) / 2];
		byte[] baExponentP = new byte[(keysize / 8) / 2];
		byte[] baExponentQ = new byte[(keysize / 8) / 2];
		byte[] baCrtCoeff = new byte[(keysize / 8) / 2];

		byte[] baPubKey = new byte[maxbits / 8 * 2 + 4];
		// The private buffer holds eleven slots of maxbits/16 bytes after a 4-byte header; with
		// maxbits 2048 that is 11 * 128 + 4 = 1412 bytes.
		byte[] baPriKey = new byte[maxbits / 16 * 11 + 4];

		int[] hkey = new int[1];
		// 33554431 is used when no key number was set
		hkey[0] = keynum == 0 ? 33554431 : keynum;
		FMLog.printString(0, "keynum=" + this.keynum);

		int rv = 0;
		// Mode 2 with an explicit key number exports the keypair already held under that number;
		// every other case asks the card to generate a new one.
		if (flag == 2 && hkey[0] != 33554431) {
			try {
				rv = fm_jni_api.FM_CPC_JNI_ExportRSAKeypair(hkey[0], baPubKey,
						baPriKey);
			} catch (Exception e) {
				FMLog.printString(3,
						"Export RSAKeypair ERROR\n" + p.toString());
				throw new FMException("Export RSAKeypair ERROR\n");
			}
			if (rv != 0) {
				FMLog.printString(2, "Export RSAKeypair ERROR, RV=" + rv);
				throw new FMException("Export RSAKeypair ERROR");
			}
		} else {
			FMLog.printString(0, "hkey[0]:=" + hkey[0]
					+ ",keysize:" + this.keysize);
			try {
				// hkey is passed as a one-element array rather than an int.
				rv = fm_jni_api.FM_CPC_JNI_GenRSAKeypair(this.keysize, hkey,
						baPubKey, baPriKey);
			} catch (Exception e) {
				FMLog.printString(3, "Gen RSAKeypair Error" + e.getMessage());
				throw new FMException("GenRSAKeypair Error");
			}
			if (rv != 0) {
				FMLog.printString(2, "GenRSAKeypair Error,rv=" + rv);
				throw new FMException("GenRSAKeypair Error");
			}
		}

		// COPY THE VALUE TO BIGINTEGER
		System.arraycopy(baPubKey, 4, baModulo, 0, keysize / 8);
		// Offsets with maxbits 2048: private exponent at 516, p at 772, q at 900, dP at 1028, dQ
		// at 1156 and the coefficient at 1284, each slot starting 4 bytes past a multiple of
		// maxbits/16.
		System.arraycopy(baPriKey, maxbits / 8 * 2 + 4, baPrivateKey, 0,
				keysize / 8);
		System.arraycopy(baPriKey, maxbits / 8 * 3 + 4, baPrimeP, 0,
				(keysize / 8) / 2);
		System.arraycopy(baPriKey, maxbits / 16 * 7 + 4, baPrimeQ, 0,
				(keysize / 8) / 2);
		System.arraycopy(baPriKey, maxbits / 16 * 8 + 4, baExponentP, 0,
				(keysize / 8) / 2);
		System.arraycopy(baPriKey, maxbits / 16 * 9 + 4, baExponentQ, 0,
				(keysize / 8) / 2);
		System.arraycopy(baPriKey, maxbits / 16 * 10 + 4, baCrtCoeff, 0,
				(keysize / 8) / 2);

		// Signum 1 reads each byte array as an unsigned big-endian magnitude, so a leading byte of
		// 0x80 or above is not read as a negative number.
		primeP = new BigInteger(1, baPrimeP);
		primeQ = new BigInteger(1, baPrimeQ);

		// Modulo is p*q
		modulo = new BigInteger(1, baModulo);

		privateKey = new BigInteger(1, baPrivateKey);

		// The two exponents
		primeExponentP = new BigInteger(1, baExponentP);
		primeExponentQ = new BigInteger(1, baExponentQ);

		// The crt coefficient q^-1 mod p
		crtCoefficient = new BigInteger(1, baCrtCoeff);

		// The private key gets the CRT parts straight from the card; nothing here checks that they
		// agree with the modulus.
		RSAPrivateCrtKeyCryptix privkey = new RSAPrivateCrtKeyCryptix(modulo,
				p, privateKey, primeP, primeQ, primeExponentP, primeExponentQ,
				crtCoefficient);
		RSAPublicKeyCryptix pubkey = new RSAPublicKeyCryptix(modulo, p);
		KeyPair kp = new KeyPair(pubkey, privkey);
		FMLog.printHex(0, "pubkey data", baPubKey, 0,
				baPubKey.length);
		FMLog.printString(0, "<===================================");
		return kp;
	}

	/*
	 * The SecureRandom algorithm name selects the mode:
	 * "RandomRSAPubKey<n>" sets flag 2 and key number n,
	 * "RandomRSA<n>" sets flag 1 and key number n.
	 */

	@Override
	public void initialize(int keysize1, SecureRandom random) {
		keynum = 0;
		flag = 0;
		FMLog.printString(0, "===================================>");
		FMLog.printString(0, "keysize:" + keysize1);

		// The range check runs before the SecureRandom name is parsed, so an out-of-range size
		// leaves flag and keynum at 0.
		if (keysize1 < 384 || keysize1 > 16384) {
			FMLog.printString(2, "keysize: invalid size ("
					+ keysize1 + ")");
			throw new IllegalArgumentException("keysize: invalid size ("
					+ keysize1 + ")");
		}
		String algorithmName = random.getAlgorithm();
		FMLog.printString(0, "SecureRandom:" + algorithmName);

		// The "RandomRSAPubKey" test must come first because "RandomRSA" is its prefix; the match
		// ignores case and must start at index 0.
		if (algorithmName.toUpperCase().indexOf(
				"RandomRSAPubKey".toUpperCase()) == 0) {
			// 15 is the length of "RandomRSAPubKey", so "RandomRSAPubKey3" gives keynum 3; a
			// missing or non-numeric suffix makes Integer.parseInt throw NumberFormatException.
			String str = algorithmName.substring(15);
			flag = 2;
			this.keynum = Integer.parseInt(str);
		} else if (algorithmName.toUpperCase().indexOf(
				"RandomRSA".toUpperCase()) == 0) {
			// 9 is the length of "RandomRSA", so "RandomRSA7" gives flag 1 and keynum 7.
			String str = algorithmName.substring(9);
			flag = 1;
			this.keynum = Integer.parseInt(str);
		}
		FMLog.printString(0, "keynum:" + this.keynum);

		this.keysize = keysize1;
		this.publicExponent = F4;
		this.initialized = true;

		FMLog.printString(0, "<===================================");
	}

	@Override
	public void initialize(AlgorithmParameterSpec parameters, SecureRandom random)
			throws InvalidAlgorithmParameterException {
		if (!(parameters instanceof RSAKeyGenParameterSpec)) {
			throw new InvalidAlgorithmParameterException();
		}
		keynum = 0;
		flag = 0;
		FMLog.printString(0, "===================================>");
		int keysize = ((RSAKeyGenParameterSpec) parameters).getKeysize();
		FMLog.printString(0, "keysize:" + keysize);

		if (keysize < 384 || keysize > 16384) {
			FMLog.printString(2, "keysize: invalid size ("
					+ keysize + ")");
			throw new IllegalArgumentException("keysize: invalid size ("
					+ keysize + ")");
		}
		String algorithmName = random.getAlgorithm();
		FMLog.printString(0, "SecureRandom:" + algorithmName);

		if (algorithmName.toUpperCase().indexOf(
				"RandomRSAPubKey".toUpperCase()) == 0) {
			String str = algorithmName.substring(15);
			flag = 2;
			this.keynum = Integer.parseInt(str);
		} else if (algorithmName.toUpperCase().indexOf(
				"RandomRSA".toUpperCase()) == 0) {
			String str = algorithmName.substring(9);
			flag = 1;
			this.keynum = Integer.parseInt(str);
		}
		FMLog.printString(0, "keynum:" + this.keynum);
		RSAKeyGenParameterSpec pp = (RSAKeyGenParameterSpec) parameters;
		// By the time this throws, flag and keynum have already been updated, while keysize,
		// publicExponent and initialized keep their earlier values.
		if (!F4.equals(pp.getPublicExponent())) {
			throw new InvalidAlgorithmParameterException(
					"publicExponent: unsupported (" + pp.getPublicExponent() + ")");
		}
		this.keysize = pp.getKeysize();
		this.publicExponent = pp.getPublicExponent();

		this.initialized = true;
		FMLog.printString(0, "<===================================");

	}
}
