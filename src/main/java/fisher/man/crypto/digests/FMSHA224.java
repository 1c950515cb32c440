/*
 * Provides SHA-224 through the Bouncy Castle Digest interface, either on the native hash API or on
 * a software SHA224Digest. The choice is made again in each method by comparing FMDevice.HASH with
 * 1. In native mode a 256-byte context array carries the state from init, through each update, to
 * final. Every native call passes the same identifier, 8. doFinal emits 28 bytes and then
 * re-initialises, so one instance can hash several messages in turn. Both thrown errors and
 * nonzero return codes become FMException.
 */
package fisher.man.crypto.digests;

import org.bouncycastle.crypto.digests.SHA224Digest;

import com.caltato.crypto.dev.FMDevice;
import com.caltato.crypto.dev.FMException;
import com.velritia.fm_jni_api;

import org.bouncycastle.crypto.Digest;
import fisher.man.util.FMLog;

public class FMSHA224 implements Digest {

	private static final int DIGEST_LENGTH = 28;

	/**
	 * Native context owned by this instance. It is replaced on each reset and is null when the
	 * software digest is in use.
	 */
	private byte[] shaCtx = null;
	private StackTraceElement stackTrace = null;

	

	public FMSHA224() {
		// HASH == 1 selects the hardware card, otherwise the software digest is used
		if (FMDevice.HASH == 1) {
			// HashInit fills this buffer, and every later native call on this hash must receive
			// the same array.
			shaCtx = new byte[256];
			FMLog.printString(0, "hand alg");
			int rv;
			try {
				rv = fm_jni_api.FM_CPC_JNI_HashInit(8,
						shaCtx);
			} catch (Exception e) {
				FMLog.printString(3, "SHA224 Init Error\n" + e);
				throw new FMException("SHA224 init Error");
			}
			if (rv != 0) {
				FMLog.printString(2,"SHA224 Init Error,rv=" + rv);
				throw new FMException("SHA224 Init Error, rv = " + rv + "\n");
			}
			FMLog.printHex(0, "sha224 CTX", shaCtx, 0,
					shaCtx.length);
		} else {
			FMLog.printString(0, "soft alg");
			sha224Digest = new SHA224Digest();
			sha224Digest.reset();
		}
	}

	@Override
	public int doFinal(byte[] out, int outOff) {
		if (FMDevice.HASH == 1) {

			// Receives the digest length reported by the native call. It is used below only to
			// bound the logged bytes.
			int[] digest_len = new int[1];

			FMLog.printHex(0, "sha1 ctx", shaCtx, 0, shaCtx.length);
			int rv;
			try {
				// The result is staged in digestTemp and copied to out only when rv is 0, so a
				// failed final leaves out unchanged before the exception below.
				byte[] digestTemp = new byte[DIGEST_LENGTH];
				rv = fm_jni_api.FM_CPC_JNI_HashFinal(8,
						digestTemp, digest_len, shaCtx);
				if (rv == 0) {
					System.arraycopy(digestTemp, 0, out, outOff, DIGEST_LENGTH);
				}

			} catch (Exception e) {
				FMLog.printString(3, "sha224 final error\n" + e);
				throw new FMException("sha224 final error");
			}

			if (rv != 0) {
				FMLog.printString(2,
						"sha224 final error, rv=" + rv);
				throw new FMException("sha224 final error, rv = " + rv + "\n");
			}
			FMLog.printHex(0, "out data", out, outOff, digest_len[0]);
			// Re-initialises the native context so the instance is ready for a new message, as
			// Digest requires after doFinal.
			reset();
		} else {

			sha224Digest.doFinal(out, outOff);
		}

		return DIGEST_LENGTH;
	}

	@Override
	public void reset() {
		if (FMDevice.HASH == 1) {
			// Any partial hash is dropped by replacing the context and running HashInit again. The
			// software branch only resets sha224Digest.
			shaCtx = new byte[256];

			int rv;
			try {
				rv = fm_jni_api.FM_CPC_JNI_HashInit(8,
						shaCtx);
			} catch (Exception e) {
				FMLog.printString(3, "SHA224 init Error\n" + e);
				throw new FMException("SHA224 init Error");
			}
			if (rv != 0) {

				FMLog.printString(2, "SHA224 Init Error,rv=" + rv);
				throw new FMException("SHA224 Init Error, rv = " + rv + "\n");
			}
			FMLog.printHex(0, "sha1 CTX", shaCtx, 0,
					shaCtx.length);
		} else {
			sha224Digest.reset();
		}
	}

	@Override
	public void update(byte[] in, int inOff, int len) {
		if (FMDevice.HASH == 1) {
			// Copies just the requested slice, because the native call hashes a whole array. For
			// example, inOff 2 and len 5 send in[2..6]; len 0 sends an empty array.
			byte[] dataInTemp = new byte[len];
			System.arraycopy(in, inOff, dataInTemp, 0, len);
			FMLog.printHex(0, "sha1 ctx", shaCtx, 0, shaCtx.length);
			FMLog.printHex(0, "in data", dataInTemp, 0,
					dataInTemp.length);
			int rv;
			try {

				rv = fm_jni_api.FM_CPC_JNI_HashUpdate(8,
						dataInTemp, dataInTemp.length, shaCtx);

			} catch (Exception e) {
				FMLog.printString(3, "sha224 update error\n" + e);
				throw new FMException("sha224 update error");
			}

			if (rv != 0) {
				FMLog.printString(2,
						"sha224 update error, rv=" + rv);
				throw new FMException("sha224 update error, rv = " + rv + "\n");
			}
		} else {
			sha224Digest.update(in, inOff, len);
		}
	}

	@Override
	public void update(byte in) {
		if (FMDevice.HASH == 1) {
			// A single byte goes through the same native update path as a one-element array.
			byte[] data = { in };
			FMLog.printHex(0, "sha1 ctx", shaCtx, 0, shaCtx.length);
			FMLog.printHex(0, "in data", data, 0, data.length);
			int rv;
			try {

				rv = fm_jni_api.FM_CPC_JNI_HashUpdate(8,
						data, data.length, shaCtx);

			} catch (Exception e) {
				FMLog.printString(3, "sha224 update error\n" + e);
				throw new FMException("sha224 update error");
			}

			if (rv != 0) {
				FMLog.printString(2,
						"sha224 update error, rv=" + rv);
				throw new FMException("sha224 update error, rv = " + rv + "\n");
			}
		} else {
			sha224Digest.update(in);

		}

	}

	@Override
	public String getAlgorithmName() {
		return "SHA-224";
	}

	@Override
	public int getDigestSize() {
		return DIGEST_LENGTH;
	}

	/**
	 * Software backend. It stays null in native mode.
	 */
	public SHA224Digest sha224Digest = null;

	/**
	 * Duplicates the hash state in the current HASH mode: the 256 context bytes are copied into a
	 * new array, or SHA224Digest's copy constructor is used. The source must have been built in
	 * the same mode, since only that mode's field is read.
	 */
	public FMSHA224(FMSHA224 fmSHA224) {
		if (FMDevice.HASH == 1) {
			FMLog.printHex(0, "clone:sha ctx", fmSHA224.shaCtx, 0,
					fmSHA224.shaCtx.length);
			this.shaCtx = new byte[256];
			System.arraycopy(fmSHA224.shaCtx, 0, this.shaCtx, 0,
					256);
		} else {
			this.sha224Digest = new SHA224Digest(fmSHA224.sha224Digest);
		}

	}

}
