/*
 * Loads a Java key pair into the device at a given key index. For an EC pair it packs the public
 * point and the private scalar into fixed 32-byte fields, each block headed by a 4-byte value. For
 * an RSA pair the byte layouts come from RSAConvert. Both paths open the device, import the key
 * and close it again. Any failure becomes FMException, and the device is closed quietly first when
 * the import step itself fails.
 */
package com.caltato.crypto.dev;

import com.caltato.crypto.util.RSAConvert;
import com.velritia.Util;
import com.velritia.fm_jni_api;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECPoint;

public class FmImportKey {
	

	/**
	 * Only EC and RSA private keys are handled; any other key type skips both branches and still
	 * returns 0 without touching the device.
	 */
	public int importKey(KeyPair keyPair, int keyIndex){
		
		PrivateKey privateKey = keyPair.getPrivate();
		PublicKey publicKey = keyPair.getPublic();
		if (privateKey instanceof ECPrivateKey) {
			
			ECPrivateKey key = (ECPrivateKey) privateKey;

			// BigInteger.toByteArray is big-endian two's complement, so a 256-bit value can come
			// back as 33 bytes with a leading sign byte, or as fewer than 32 bytes.
			byte[] prikey = key.getS().toByteArray();

			ECPublicKey pkey = (ECPublicKey) publicKey;
			ECPoint pPublicPoint = pkey.getW();
			BigInteger pBigX = pPublicPoint.getAffineX();
			BigInteger pBigY = pPublicPoint.getAffineY();
			
			byte[] myXkey = pBigX.toByteArray();
			byte[] myYkey = pBigY.toByteArray();
			
			byte[] reserve = new byte[1];
			int[] keyIndexs = { keyIndex };
			
			// Public block is 68 bytes (4-byte header, then X at offset 4 and Y at offset 36);
			// private block is 36 bytes (header, then the scalar at offset 4).
			byte[] pubKeyData = new byte[32*2 + 4];
			byte[] priKeyData = new byte[32 + 4];
			// The same 4-byte header from Util.intToByteArray(256) starts both the public and the
			// private block.
			byte[] numA = Util.intToByteArray(256);
			System.arraycopy(numA, 0, pubKeyData, 0, 4);
			// Values are right-aligned in their 32-byte field. A 33-byte X keeps its last 32 bytes
			// at offset 4, dropping the sign byte. A 31-byte X lands at offset 5, so offset 4
			// stays zero as padding.
			if(myXkey.length > 32){
				System.arraycopy(myXkey, myXkey.length - 32, pubKeyData, 4, 32);
			} else {
				System.arraycopy(myXkey, 0, pubKeyData,32 - myXkey.length + 4, myXkey.length);
			}
			
			// Same alignment for Y, shifted by 32 into the second field.
			if(myYkey.length > 32){
				System.arraycopy(myYkey, myYkey.length - 32, pubKeyData, 4 + 32, 32);
			} else {
				System.arraycopy(myYkey, 0, pubKeyData,
						32 - myYkey.length + 4 + 32, myYkey.length);
			}
			
			System.arraycopy(numA, 0, priKeyData, 0, 4);
			// The private scalar follows the same trim-or-pad rule at offset 4.
			if(prikey.length > 32){
				System.arraycopy(prikey, prikey.length - 32, priKeyData, 4, 32);
			} else {
				System.arraycopy(prikey, 0, priKeyData,32 - prikey.length + 4, prikey.length);
			}
			
			int result;

			try {
				result = fm_jni_api.FM_CPC_JNI_OpenDeviceForSym(
						reserve, 0, 0);
	
			} catch (Exception e) {
				throw new FMException("open device error\n");
			}
			if (result != 0) 
			{
				throw new FMException("open device error\n");
			}

			
			// Import failures close the device before throwing, so the device is not left open.
			try {
				result = fm_jni_api.FM_CPC_JNI_ImportECCKeypair(
									keyIndexs, pubKeyData,priKeyData);
	
			} catch (Exception e) {
				closeDeviceQuietly();
				throw new FMException("import ecc key error\n");
			}
			if (result != 0) 
			{
				closeDeviceQuietly();
				throw new FMException("import ecc key error\n");
			}

			// Closing happens only after a successful import. A failure here still throws, even
			// though the key was already written.
			try {
				result = fm_jni_api.FM_CPC_JNI_CloseDeviceForSym();
	
			} catch (Exception e) {
				throw new FMException("close device error\n");
			}
			if (result != 0) 
			{
				throw new FMException("close device error\n");
			}
		
		} else if (privateKey instanceof RSAPrivateKey) {
			
			byte[] reserve = new byte[1];
			int[] keyIndexs = { keyIndex };
			
			// RSA byte layouts come entirely from RSAConvert; no padding is done here.
			byte[] pubKeyData =  RSAConvert.convertPubkeyKeyToBytes((RSAPublicKey)publicKey);
			byte[]  pubKey = pubKeyData;
			
			byte[] priKeyData = RSAConvert.convertPrivateKeyToBytes((RSAPrivateKey) privateKey);
			byte[] priKey = priKeyData;
										
			int result;
			try {
				result = fm_jni_api.FM_CPC_JNI_OpenDeviceForSym(
						reserve, 0, 0);
	
			} catch (Exception e) {
				throw new FMException("open device error\n");
			}
			if (result != 0) 
			{
				throw new FMException("open device error\n");
			}

			
			try {
				result = fm_jni_api.FM_CPC_JNI_ImportRSAKeypair(
									keyIndexs, pubKey,priKey);
	
			} catch (Exception e) {
				// The RSA path also prints the error to standard output before closing and
				// throwing.
				System.out.printf("import rsa key error\n");
				closeDeviceQuietly();
				throw new FMException("import rsa key error\n");
			}
			if (result != 0) 
			{
				System.out.printf("import rsa key error\n");
				closeDeviceQuietly();
				throw new FMException("import rsa key error\n");
			}

			try {
				result = fm_jni_api.FM_CPC_JNI_CloseDeviceForSym();
	
			} catch (Exception e) {
				throw new FMException("close device error\n");
			}
			if (result != 0) 
			{
				throw new FMException("close device error\n");
			}
		}
		
		return 0;
	}
	
	/**
	 * Closes the device after a failed import; the import error is the one reported.
	 */
	private static void closeDeviceQuietly() {
		try {
			fm_jni_api.FM_CPC_JNI_CloseDeviceForSym();
		} catch (Exception e) {
			// the import error is thrown by the caller
		}
	}
	
	/**
	 * Big-endian 4-byte encoding, for example 256 becomes {0, 0, 1, 0}.
	 */
	public static  byte[] intToByteArray(int ts) {
		byte[] data = new byte[4];
		data[0] = (byte) ((ts >> 24) & 0xFF);
		data[1] = (byte) ((ts >> 16) & 0xFF);
		data[2] = (byte) ((ts >> 8) & 0xFF);
		data[3] = (byte) ((ts >> 0) & 0xFF);
		return data;
	}

}
