/*
 * Wraps the native symmetric-key API: opening and closing the device, importing or exporting a key
 * by index, and encrypting or decrypting with an indexed key. Each method passes its arguments to
 * one fm_jni_api call. It turns both a thrown exception and a nonzero status into FMException, so
 * any value it returns is 0. The class holds no state of its own.
 */
package com.caltato.crypto.dev;

import com.velritia.fm_jni_api;

public class FMSym
{
	/**
	 * SM6 and SCB2_S share the value 1, and SM1 and SCB2_G share 2, so either name picks the same
	 * algorithm in a call.
	 */
	public static  final int		FM_ALG_SM6			=1;    /*SM6，真实算法是  SCB2_S*/
        public static  final int		FM_ALG_SM1			=2;    /*SM1，真实算法是  SCB2_G*/
	public static  final int		FM_ALG_SCB2_S			=1;
        public static  final int		FM_ALG_SCB2_G			=2;
        public static  final int		FM_ALG_3DES			=3;
	public static  final int		FM_ALG_AES			=4;
        public static  final int		FM_ALG_DES			=5;
	
	public static  final int		FM_ALGMODE_ECB			=0x00;
        public static  final int		FM_ALGMODE_CBC			=0x01;

    
	public int FMSym_OpenDevice() {
		int rv;
		// A one-byte placeholder buffer, passed with two zero arguments.
		byte[] reserve = new byte[1];
		try {
			rv = fm_jni_api.FM_CPC_JNI_OpenDeviceForSym(
					reserve, 0, 0);
	
		} catch (Exception e)
		{
			throw new FMException("OpenDeviceForSym Error\n");
		}
		if (rv != 0)  {
			throw new FMException("OpenDeviceForSym Error\n");
		}
		return rv;
	}


	public int FMSym_CloseDevice() {
		int rv;
		try {
			rv = fm_jni_api.FM_CPC_JNI_CloseDeviceForSym();
	
		} catch (Exception e)
		{
			throw new FMException("CloseDeviceForSym Error\n");
		}
		if (rv != 0) 
		{
			throw new FMException("CloseDeviceForSym Error\n");
		}
		return rv;
	}

	public int FMSym_ImportKey(byte[] key, int keyindex, int alg) {
		int rv;
		// The algorithm id is wrapped in a one-element int array because that is the form the
		// native import call takes.
		int[] keyids = { alg };
		try {
			rv = fm_jni_api.FM_CPC_JNI_ImportKeyForSym(
								 2,
								 key,
								 keyindex,
								 keyids);
	
		} catch (Exception e)
		{
			throw new FMException("ImportKeyForSym Error\n");
		}
		if (rv != 0) 
		{
			throw new FMException("ImportKeyForSym Error\n");
		}
		return rv;
	}


	/**
	 * keyLen is an int array, the form Java uses to let native code write a value back to the
	 * caller; key is passed through as given.
	 */
	public int FMSym_ExportKey(int keyindex, byte[] key, int[] keyLen) {
		int rv;
		try {
			rv = fm_jni_api.FM_CPC_JNI_ExportKeyForSym(keyindex, key, keyLen);
		} catch (Exception e) 
		{
			throw new FMException("ExportKeyForSym Error\n");
		}
		
		if (rv != 0) 
		{
			throw new FMException("ExportKeyForSym Error\n");
		}
		return rv;
	}


	/**
	 * Every argument goes to the native call unchanged, including the output offset and AAD.
	 * outputLen is an array so a length can be written back.
	 */
	public int FMSym_Encrypt(int algo, int algomode, int keyindex,
			  byte[] input, int inputLen, byte[] ivdata,
			  int[] outputLen, byte[] output, int outputindex,
			  byte[] AADData, int AADLen) {
		int rv;
		try {
			rv = fm_jni_api.FM_CPC_JNI_EncryptForSym(algo, algomode, keyindex, input, inputLen, ivdata, outputLen, output, outputindex, AADData, AADLen);
		} catch (Exception e) {
			throw new FMException("EncryptForSym Error\n");
		}
		if (rv != 0) 
		{
			throw new FMException("EncryptForSym Error\n");
		}
		return rv;

	}
	
	/**
	 * Mirrors FMSym_Encrypt argument for argument, with the same error handling.
	 */
	public int FMSym_Decrypt(int algo, int algomode, int keyindex,
			  byte[] input, int inputLen, byte[] ivdata,
			  int[] outputLen, byte[] output, int outputindex,
			  byte[] AADData, int AADLen) {
		int rv;
		try {
			rv = fm_jni_api.FM_CPC_JNI_DecryptForSym(algo, algomode, keyindex, input, inputLen, ivdata, outputLen, output, outputindex, AADData, AADLen);
		} catch (Exception e) {
			throw new FMException("DecryptForSym Error\n");
		}
		if (rv != 0) 
		{
			throw new FMException("DecryptForSym Error\n");
		}
		return rv;

	}
}
