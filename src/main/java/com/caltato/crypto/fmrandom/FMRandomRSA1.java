/*
 * Delegates all SecureRandom output, seeds included, to fm_jni_api.FM_CPC_JNI_GenRandom. It throws
 * on failure instead of falling back, and any supplied seed is discarded.
 */
package com.caltato.crypto.fmrandom;

import com.caltato.crypto.dev.FMException;
import com.velritia.fm_jni_api;

import java.security.SecureRandomSpi;

public class FMRandomRSA1 extends SecureRandomSpi
{
	private static final long serialVersionUID = 1L;

	public FMRandomRSA1()
	{
	}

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
		int ret = 0 ;
		try {
			ret = fm_jni_api.FM_CPC_JNI_GenRandom(bytes.length, bytes);
		} catch (Exception e) {
			throw new FMException("Gen Random Error\n");
		}
		// A zero status is the only success; any other value, or an exception from the call, gives
		// one FMException.
		if(ret != 0) {
			throw new FMException("Gen Random Error\n");
		}
	}

	@Override
	public void engineSetSeed(byte[] seed)
	{}
}
