/*
 * Computes SHA-256 behind the Bouncy Castle Digest interface. Every method checks FMDevice.HASH
 * and either drives the native hash API or delegates to a software SHA256Digest. In native mode
 * the running state is a 256-byte context array that init fills and each update and final call
 * rewrites. The calls must follow the order init, any number of updates, then final. The
 * constructor and reset perform the init, and doFinal re-inits after emitting 32 bytes. Native
 * exceptions and nonzero return codes are logged and raised as FMException.
 */
package fisher.man.crypto.digests;

import org.bouncycastle.crypto.digests.SHA256Digest;

import com.caltato.crypto.dev.FMDevice;
import com.caltato.crypto.dev.FMException;
import com.velritia.fm_jni_api;

import org.bouncycastle.crypto.Digest;
import fisher.man.util.FMLog;

public class FMSHA256 implements Digest {

	private static final int DIGEST_LENGTH = 32;

	/**
	 * Native running state for this hash. It is null in software mode.
	 */
	private byte[] shaCtx = null;
	private StackTraceElement stackTrace = null;

	public FMSHA256() {
		// HASH == 1 selects the hardware card, otherwise the software digest is used
		if (FMDevice.HASH == 1) {
			// A new 256-byte buffer that HashInit fills with the starting state.
			shaCtx = new byte[256];
			FMLog.printString(0, "hand alg");
			int rv;
			try {
				rv = fm_jni_api.FM_CPC_JNI_HashInit(4,
						shaCtx);
			} catch (Exception e) {
				FMLog.printString(3,"SHA256 init Error\n" + e);
				throw new FMException("SHA256 init Error, rv = 0\n");
			}
			if (rv != 0) {
				FMLog.printString(2,"SHA256 Init Error,rv=" + rv);
				throw new FMException("SHA256 Init Error, rv = " + rv + "\n");
			}
			FMLog.printHex(0, "sha256 CTX", shaCtx, 0,
					shaCtx.length);
		} else {
			FMLog.printString(0, "soft alg");
			sha256Digest = new SHA256Digest();
			sha256Digest.reset();
		}
	}

	@Override
	public String getAlgorithmName() {
		return "SHA-256";
	}

	@Override
	public int getDigestSize() {
		return DIGEST_LENGTH;
	}

	@Override
	public int doFinal(byte[] out, int outOff) {

		if (FMDevice.HASH == 1) {

			// Filled by HashFinal with the length it wrote. It is read only when logging.
			int[] digest_len = new int[1];
			// The native result goes here first and reaches out only after rv is 0, so out is
			// untouched when the call fails.
			byte[] digestOut = new byte[DIGEST_LENGTH];

			FMLog.printHex(0, "sha256 ctx", shaCtx, 0, shaCtx.length);
			int rv;
			try {
				rv = fm_jni_api.FM_CPC_JNI_HashFinal(4,
						digestOut, digest_len, shaCtx);

			} catch (Exception e) {
				FMLog.printString(3,"sha256 final error\n" + e);
				throw new FMException("sha256 final error");
			}

			if (rv != 0) {
				FMLog.printString(2,"sha256 final error, rv=" + rv);
				throw new FMException("sha256 final error, rv = " + rv + "\n");
			}
			// Copies exactly 32 bytes, so out must have that much room from outOff.
			System.arraycopy(digestOut, 0, out, outOff, DIGEST_LENGTH);
			FMLog.printHex(0, "out data", digestOut, 0, digest_len[0]);
			// Re-initialises so the next update starts a new message.
			reset();
		} else {

			sha256Digest.doFinal(out, outOff);
		}

		return DIGEST_LENGTH;
	}

	@Override
	public void reset() {

		if (FMDevice.HASH == 1) {
			// reset replaces the context rather than clearing it, then runs HashInit, so any
			// partial hash is gone.
			shaCtx = new byte[256];
			int rv;
			try {
				rv = fm_jni_api.FM_CPC_JNI_HashInit(4,
						shaCtx);
			} catch (Exception e) {
				FMLog.printString(3,"SHA256 Init Error\n" + e);
				throw new FMException("SHA256 Init Error, rv = 0\n");
			}
			if (rv != 0) {

				FMLog.printString(2,"SHA256 Init Error,rv=" + rv);
				throw new FMException("SHA256 Init Error, rv = " + rv + "\n");
			}
			FMLog.printHex(0, "sha256 CTX", shaCtx, 0,
					shaCtx.length);
		} else {
			sha256Digest.reset();
		}
	}

	@Override
	public void update(byte[] in, int inOff, int len) {

		if (FMDevice.HASH == 1) {
			// The native update takes a whole array, so the slice in[inOff, inOff+len) is copied
			// out. For example, inOff 8 and len 3 give a 3-byte array.
			byte[] dataInTemp = new byte[len];
			System.arraycopy(in, inOff, dataInTemp, 0, len);
			FMLog.printHex(0, "sha256 ctx", shaCtx, 0, shaCtx.length);
			FMLog.printHex(0, "in data", dataInTemp, 0,
					dataInTemp.length);
			int rv;
			try {

				rv = fm_jni_api.FM_CPC_JNI_HashUpdate(4,
						dataInTemp, dataInTemp.length, shaCtx);

			} catch (Exception e) {
				FMLog.printString(3,"sha256 update error\n" + e);
				throw new FMException("sha256 update error");
			}

			if (rv != 0) {
				FMLog.printString(2,"sha256 update error, rv=" + rv);
				throw new FMException("sha256 update error, rv = " + rv + "\n");
			}
		} else {
			sha256Digest.update(in, inOff, len);
		}

	}

	@Override
	public void update(byte in) {

		if (FMDevice.HASH == 1) {
			// The byte is boxed into a one-element array to reuse the native update call.
			byte[] data = { in };
			FMLog.printHex(0, "sha256 ctx", shaCtx, 0, shaCtx.length);
			FMLog.printHex(0, "in data", data, 0, data.length);
			int rv;
			try {

				rv = fm_jni_api.FM_CPC_JNI_HashUpdate(4,
						data, data.length, shaCtx);

			} catch (Exception e) {
				FMLog.printString(3,"sha256 update error\n" + e);
				throw new FMException("sha256 update error, rv = 0\n");
			}

			if (rv != 0) {
				FMLog.printString(2,"sha256 update error, rv=" + rv);
				throw new FMException("sha256 update error, rv = " + rv + "\n");
			}
		} else {
			sha256Digest.update(in);

		}
	}

	/**
	 * Software backend. It is left null when HASH is 1.
	 */
	public SHA256Digest sha256Digest = null;

	/**
	 * Clones the running state under the current HASH mode: the native context is copied byte for
	 * byte into a new array, or SHA256Digest's copy constructor is used. The source must come from
	 * the same mode, because only that mode's field is read.
	 */
	public FMSHA256(FMSHA256 fmSHA256) {

		if (FMDevice.HASH == 1) {
			FMLog.printHex(0, "clone:sha ctx", fmSHA256.shaCtx, 0,
					fmSHA256.shaCtx.length);
			this.shaCtx = new byte[256];
			System.arraycopy(fmSHA256.shaCtx, 0, this.shaCtx, 0,
					256);
		} else {
			this.sha256Digest = new SHA256Digest(fmSHA256.sha256Digest);
		}

	}
}
