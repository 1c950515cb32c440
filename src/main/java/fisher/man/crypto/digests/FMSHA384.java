/*
 * Exposes SHA-384 through the Bouncy Castle Digest interface with a hardware or software backend.
 * FMDevice.HASH is checked again in each method: 1 sends the work to native HashInit, HashUpdate
 * and HashFinal calls with identifier 5, and any other value uses a SHA384Digest. The native path
 * keeps its state in a 256-byte context array. The constructor and reset initialise it, updates
 * advance it, and doFinal finishes it and then re-initialises. A native failure raises FMException
 * whether it comes as an exception or as a nonzero return code.
 */
package fisher.man.crypto.digests;

import org.bouncycastle.crypto.digests.SHA384Digest;

import com.caltato.crypto.dev.FMDevice;
import com.caltato.crypto.dev.FMException;
import com.velritia.fm_jni_api;

import org.bouncycastle.crypto.Digest;
import fisher.man.util.FMLog;

public class FMSHA384 implements Digest {

	private static final int DIGEST_LENGTH = 48;

	/**
	 * Native context carried between calls. It is null in software mode.
	 */
	private byte[] shaCtx = null;
	private StackTraceElement stackTrace = null;

	public FMSHA384() {
		// HASH == 1 selects the hardware card, otherwise the software digest is used
		if (FMDevice.HASH == 1) {
			// HashInit writes the initial state into this buffer, and every later update and final
			// call must receive the same array.
			shaCtx = new byte[256];
			FMLog.printString(0, "hand alg");
			int rv;
			try {
				rv = fm_jni_api.FM_CPC_JNI_HashInit(5,
						shaCtx);
			} catch (Exception e) {
				FMLog.printString(3, "SHA384 Init Error\n" + e);
				throw new FMException("SHA384 Init Error");
			}
			if (rv != 0) {
				FMLog.printString(2,"SHA384 Init Error,rv=" + rv);
				throw new FMException("SHA384 Init Error, rv = " + rv + "\n");
			}
			FMLog.printHex(0, "sha384 CTX", shaCtx, 0,
					shaCtx.length);
		} else {
			FMLog.printString(0, "soft alg");
			sha384Digest = new SHA384Digest();
			sha384Digest.reset();
		}
	}

	@Override
	public String getAlgorithmName() {
		return "SHA-384";
	}

	public SHA384Digest sha384Digest = null;

	@Override
	public int getDigestSize() {
		return DIGEST_LENGTH;
	}

	@Override
	public int doFinal(byte[] out, int outOff) {

		if (FMDevice.HASH == 1) {

			// Receives the length HashFinal writes to hashOut. It is read only for logging.
			int[] digest_len = new int[1];
			// Scratch buffer for the 48-byte result, copied to out only after rv is checked.
			byte[] hashOut = new byte[DIGEST_LENGTH];

			FMLog.printHex(0, "sha384 ctx", shaCtx, 0,
					shaCtx.length);
			int rv;
			try {
				rv = fm_jni_api.FM_CPC_JNI_HashFinal(5,
						hashOut, digest_len, shaCtx);

			} catch (Exception e) {
				FMLog.printString(3,"sha384 final error\n" + e);
				throw new FMException("sha384 final error");
			}

			if (rv != 0) {
				FMLog.printString(2,"sha384 final error, rv=" + rv);
				throw new FMException("sha384 final error, rv = " + rv + "\n");
			}
			// out must have 48 bytes free from outOff, or arraycopy throws
			// IndexOutOfBoundsException.
			System.arraycopy(hashOut, 0, out, outOff, DIGEST_LENGTH);
			FMLog.printHex(0, "out data", out, outOff, digest_len[0]);
			// Re-initialises the context so the object can hash another message.
			reset();
		} else {

			sha384Digest.doFinal(out, outOff);
		}

		return DIGEST_LENGTH;
	}

	@Override
	public void reset() {

		if (FMDevice.HASH == 1) {
			// Discards any partial hash by allocating a fresh context and running HashInit on it.
			shaCtx = new byte[256];
			int rv;
			try {
				rv = fm_jni_api.FM_CPC_JNI_HashInit(5,
						shaCtx);
			} catch (Exception e) {
				FMLog.printString(3, "SHA384 Init Error\n" + e);
				throw new FMException("SHA384 Init Error");
			}
			if (rv != 0) {
				
				FMLog.printString(2,"SHA384 Init Error,rv=" + rv);
				throw new FMException("SHA384 Init Error, rv = " + rv + "\n");
			}
			FMLog.printHex(0, "sha384 CTX", shaCtx, 0,
					shaCtx.length);

		} else {
			sha384Digest.reset();
		}

	}

	@Override
	public void update(byte[] in, int inOff, int len) {
		if (FMDevice.HASH == 1) {
			// Only the slice the caller named is sent, because the native call works on a whole
			// array. For example, inOff 0 and len 100 send the first 100 bytes.
			byte[] dataInTemp = new byte[len];
			System.arraycopy(in, inOff, dataInTemp, 0, len);
			FMLog.printHex(0, "sha384 ctx", shaCtx, 0,
					shaCtx.length);
			FMLog.printHex(0, "sha384 ctx", shaCtx, 0,
					shaCtx.length);
			FMLog.printHex(0, "in data", dataInTemp, 0,
					dataInTemp.length);
			int rv;
			try {

				rv = fm_jni_api.FM_CPC_JNI_HashUpdate(5,
						dataInTemp, dataInTemp.length, shaCtx);

			} catch (Exception e) {
				FMLog.printString(3,"sha384 update error\n" + e);
				throw new FMException("sha384 update error");
			}

			if (rv != 0) {
				FMLog.printString(2,"sha384 update error, rv=" + rv);
				throw new FMException("sha384 update error, rv = " + rv + "\n");
			}
		} else {
			sha384Digest.update(in, inOff, len);
		}
	}

	@Override
	public void update(byte in) {
		if (FMDevice.HASH == 1) {
			// A lone byte is wrapped in a one-element array to share the native update call.
			byte[] data = { in };
			FMLog.printHex(0, "sha384 ctx", shaCtx, 0,
					shaCtx.length);
			FMLog.printHex(0, "in data", data, 0, data.length);
			int rv;
			try {

				rv = fm_jni_api.FM_CPC_JNI_HashUpdate(5,
						data, data.length, shaCtx);

			} catch (Exception e) {
				FMLog.printString(3,"sha384 update error\n" + e);
				throw new FMException("sha384 update error");
			}

			if (rv != 0) {
				FMLog.printString(2,"sha384 update error, rv=" + rv);
				throw new FMException("sha384 update error, rv = " + rv + "\n");
			}
		} else {
			sha384Digest.update(in);

		}
	}

	/**
	 * Copies the running hash so this object and the source can go on independently. In native
	 * mode all 256 context bytes are copied into a new array; otherwise SHA384Digest's copy
	 * constructor is used. Both objects must be under the same HASH mode, since only that mode's
	 * field is read from the source.
	 */
	public FMSHA384(FMSHA384 fmSHA384) {
		if(FMDevice.HASH==1)
		{
			FMLog.printHex(0, "clone:sha ctx", fmSHA384.shaCtx, 0,
					fmSHA384.shaCtx.length);
			this.shaCtx = new byte[256];
			System.arraycopy(fmSHA384.shaCtx, 0, this.shaCtx, 0,
					256);
			
		}else
		{
			sha384Digest=new SHA384Digest(fmSHA384.sha384Digest);
		}
		

	}
}
