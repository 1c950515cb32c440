/*
 * Implements the Bouncy Castle Digest interface for SHA-1 with two backends, chosen by checking
 * FMDevice.HASH in every method. When HASH is 1, hashing runs through native HashInit, HashUpdate
 * and HashFinal calls, which keep their running state in a 256-byte context array owned by this
 * object. Otherwise each call forwards to a software SHA1Digest. A caller feeds bytes with update
 * and then calls doFinal, which writes 20 bytes and resets the object. Each native failure,
 * whether an exception or a nonzero return code, is logged and rethrown as FMException.
 */
package fisher.man.crypto.digests;

import org.bouncycastle.crypto.digests.SHA1Digest;

import com.caltato.crypto.dev.FMDevice;
import com.caltato.crypto.dev.FMException;
import com.velritia.fm_jni_api;

import org.bouncycastle.crypto.Digest;
import fisher.man.util.FMLog;

public class FMSHA1 implements Digest {

	private static final int DIGEST_LENGTH = 20;

	/**
	 * Native hash state: HashInit fills it, and each later native call reads and rewrites it in
	 * place. It stays null in software mode.
	 */
	private byte[] shaCtx = null;
	private StackTraceElement stackTrace = null;

	public FMSHA1() {
		// HASH == 1 selects the hardware card, otherwise the software digest is used
		if (FMDevice.HASH == 1) {
			// HashInit writes the starting state into this new array, so the same array must then
			// be passed to every update and final call.
			shaCtx = new byte[256];
			FMLog.printString(0, "hard alg");
			int rv;
			try {
				rv = fm_jni_api.FM_CPC_JNI_HashInit(3,
						shaCtx);
			} catch (Exception e) {
				FMLog.printString(3, "SHA1 Init Error\n" + e);
				throw new FMException("SHA1 Init Error, rv = 0\n");
			}
			if (rv != 0) {
				FMLog.printString(2, "SHA1 Init Error,rv=" + rv);
				throw new FMException("SHA1 Init Error, rv = " + rv + "\n");
			}
			FMLog.printHex(0, "sha1 CTX", shaCtx, 0, shaCtx.length);
		} else {
			FMLog.printString(0, "soft alg");
			sha1Digest = new SHA1Digest();
			sha1Digest.reset();
		}
	}

	@Override
	public String getAlgorithmName() {
		return "SHA-1";
	}

	@Override
	public int getDigestSize() {
		return DIGEST_LENGTH;
	}

	@Override
	public int doFinal(byte[] out, int outOff) {
		if (FMDevice.HASH == 1) {

			// One-element array that the native call can write the produced length into. This
			// method never reads it.
			int[] digest_len = new int[1];
			// The digest is staged here and copied to out only after rv is checked, so out is not
			// written when the call fails.
			byte[] hashOut = new byte[DIGEST_LENGTH];

			FMLog.printHex(0, "sha1 ctx", shaCtx, 0, shaCtx.length);
			int rv;
			try {
				rv = fm_jni_api.FM_CPC_JNI_HashFinal(3, hashOut,
						digest_len, shaCtx);

			} catch (Exception e) {
				FMLog.printString(3, "sha1 final error\n" + e);
				throw new FMException("sha1 final error");
			}

			if (rv != 0) {
				FMLog.printString(2, "sha1 final error, rv=" + rv);
				throw new FMException("sha1 final error, rv = " + rv + "\n");
			}
			// out needs 20 free bytes from outOff, or arraycopy throws IndexOutOfBoundsException.
			System.arraycopy(hashOut, 0, out, outOff, DIGEST_LENGTH);
			FMLog.printHex(0, "out data", out, outOff, DIGEST_LENGTH);
			// Starts a fresh native context so the next update begins a new hash, as the Digest
			// contract expects after doFinal.
			reset();
		} else {

			sha1Digest.doFinal(out, outOff);
		}

		return DIGEST_LENGTH;
	}

	@Override
	public void reset() {
		if (FMDevice.HASH == 1) {
			// Drops any partial hash by allocating a new context and running HashInit on it again.
			shaCtx = new byte[256];

			int rv;
			try {
				rv = fm_jni_api.FM_CPC_JNI_HashInit(3,
						shaCtx);
			} catch (Exception e) {
				FMLog.printString(3, "SHA1 Init Error\n" + e);
				throw new FMException("SHA1 Init Error");
			}

			if (rv != 0) {
				FMLog.printString(2, "SHA1 Init Error,rv=" + rv);
				throw new FMException("SHA1 Init Error, rv = " + rv + "\n");
			}
			FMLog.printHex(0, "sha1 CTX", shaCtx, 0, shaCtx.length);
		} else {
			sha1Digest.reset();
		}

	}

	@Override
	public void update(byte[] in, int inOff, int len) {
		if (FMDevice.HASH == 1) {
			FMLog.printString(0, "inOff:" + inOff);
			FMLog.printString(0, "len:" + len);
			// The native call takes a whole array plus a length, so the requested slice is copied
			// out first. For example, inOff 4 and len 10 copy in[4..13] into a 10-byte array.
			byte[] dataInTemp = new byte[len];
			System.arraycopy(in, inOff, dataInTemp, 0, len);
			FMLog.printHex(0, "sha1 ctx", shaCtx, 0, shaCtx.length);
			FMLog.printHex(0, "in data", dataInTemp, 0,
					dataInTemp.length);
			int rv;
			try {

				rv = fm_jni_api.FM_CPC_JNI_HashUpdate(3,
						dataInTemp, dataInTemp.length, shaCtx);

			} catch (Exception e) {
				FMLog.printString(3, "sha1 update error\n" + e);
				throw new FMException("sha1 update error");
			}

			if (rv != 0) {
				FMLog.printString(2, "sha1 update error, rv=" + rv);
				throw new FMException("sha1 update error, rv = " + rv + "\n");
			}
		} else {
			sha1Digest.update(in, inOff, len);
		}
	}

	@Override
	public void update(byte in) {
		if (FMDevice.HASH == 1) {
			// Wraps the single byte in an array so it can go through the same native update call.
			byte[] data = { in };
			FMLog.printHex(0, "sha1 ctx", shaCtx, 0, shaCtx.length);
			FMLog.printHex(0, "in data", data, 0, data.length);
			int rv;
			try {

				rv = fm_jni_api.FM_CPC_JNI_HashUpdate(3,
						data, data.length, shaCtx);

			} catch (Exception e) {
				FMLog.printString(3, "sha1 update error\n" + e);
				throw new FMException("sha1 update error");
			}

			if (rv != 0) {
				FMLog.printString(2, "sha1 update error, rv=" + rv);
				throw new FMException("sha1 update error, rv = " + rv + "\n");
			}
		} else {
			sha1Digest.update(in);

		}

	}

	/**
	 * Software backend. It stays null in hardware mode.
	 */
	public SHA1Digest sha1Digest = null;

	/**
	 * Copies a running hash so both objects can go on independently. In hardware mode the 256
	 * context bytes are copied into a new array; in software mode SHA1Digest's copy constructor is
	 * used. The source must have been built under the same HASH mode, because only the matching
	 * field is read.
	 */
	public FMSHA1(FMSHA1 fmSHA1) {
		if (FMDevice.HASH == 1) {
			FMLog.printHex(0, "clone:sha ctx", fmSHA1.shaCtx, 0,
					fmSHA1.shaCtx.length);
			this.shaCtx = new byte[256];
			System.arraycopy(fmSHA1.shaCtx, 0, this.shaCtx, 0,
					256);

		} else {
			this.sha1Digest = new SHA1Digest(fmSHA1.sha1Digest);
		}

	}

}
