/*
 * Supplies SecureRandom output from fm_jni_api.FM_CPC_JNI_GenRandom and logs each successful
 * result through FMLog. engineGenerateSeed reuses engineNextBytes, so seeds and random bytes come
 * from the same path, and a supplied seed is ignored. Every failure ends in an exception.
 */
package com.caltato.crypto.fmrandom;

import com.caltato.crypto.dev.FMException;
import com.velritia.fm_jni_api;

import fisher.man.util.FMLog;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

import n8.RealmQueries;

public final class FMRandom extends SecureRandomSpi
{
	private static final long serialVersionUID = 1L;

	private StackTraceElement lastStackTrace = null;

	@Override
	public byte[] engineGenerateSeed(int numBytes)
	{
		byte[] bytes = new byte[numBytes];
		engineNextBytes(bytes);
		return bytes;
	}

	@Override
	public void engineNextBytes(byte[] bytes)
	{
		FMLog.printString(0, "===================================>");
		int ret = 0;
		
		try
		{
			ret = fm_jni_api.FM_CPC_JNI_GenRandom(bytes.length, bytes);
		}
		catch (Exception e)
		{
			throw RealmQueries.wrapError(e, new StringBuilder("Gen Random Error\n"), 2, "Gen Random Error\n");
		}
		// A zero status is success; any other value takes the fallback branch.
		if (0 == ret) {
			FMLog.printHex(0, "random bytes:", bytes, 0, bytes.length);
			FMLog.printString(0, "<===================================");
		} else {
			// The device failed: fill the buffer from the software generator, then still report the failure
			try
			{
				SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
				secureRandom.nextBytes(bytes);
			}
			catch (NoSuchAlgorithmException e1)
			{
				FMLog.printString(2, "SecureRandom error\n" + e1.toString());
				e1.printStackTrace();
			}
			// This is thrown whether or not SHA1PRNG was found, so the caller still sees the
			// failure even though the buffer was overwritten.
			throw new FMException("Gen Random Error\n");
		}
	}

	@Override
	public void engineSetSeed(byte[] seed)
	{}
}
