/*
 * Wraps three native ECC key-agreement calls. Each logs an entry marker at level 0 and passes its
 * arguments to fm_jni_api. A thrown exception is converted through RealmQueries.newError, and a
 * nonzero status is logged at level 2 and becomes FMException. Otherwise the call logs an exit
 * marker and returns 0. The constructor only checks that an SM1 cipher from the FishermanJCE
 * provider can be obtained.
 */
package com.caltato.crypto.dev;

import com.velritia.fm_jni_api;

import fisher.man.util.FMLog;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import n8.RealmQueries;

public class fmKeyAgreement {
	private StackTraceElement emt = null;
	/**
	 * A missing algorithm, provider or padding is only printed as a stack trace, so construction
	 * carries on either way.
	 */
	public fmKeyAgreement(){
		try {

			Cipher cipher  = Cipher.getInstance("SM1", "FishermanJCE");

			if (cipher == null)
				System.out.print("FishermanJCE is not Find\n");

		} catch(NoSuchAlgorithmException e) {
	
			// The NoSuchAlgorithmException is swapped for a new exception that is caught at once,
			// only to print a stack trace with the provider message.
			try{
				throw new java.lang.Exception("FishermanJCE is not Find\n");
			} catch(Exception el)
			{
				el.printStackTrace();
			}

		} catch (NoSuchProviderException en) {

			en.printStackTrace();
	
		} catch (NoSuchPaddingException ee) {
		
			ee.printStackTrace();
		}
	}
	
	public int FM_CPC_GenerateAgreementDataAndKeyWithECC(int curveid,
			int isInitator, int keyindex, byte[] id, int id_len, byte[] peer_pub_key,
			int peer_pub_key_len,byte[] AgreementKey_Hand,byte[] pubkeyX, byte[] pubkeyY, 
			byte[] checkValue, byte[] RandomPoint_id)
	{
		int rv;
		FMLog.printString(0,"===================================>");
		try {
			rv = fm_jni_api.FM_CPC_GenerateAgreementDataAndKeyWithECC(curveid, isInitator, keyindex, id, id_len, peer_pub_key, peer_pub_key_len,
					AgreementKey_Hand,pubkeyX,pubkeyY,checkValue,RandomPoint_id);

		} catch (Exception e) {
			// What RealmQueries.newError returns is thrown, with the original exception and the
			// message passed in.
			throw RealmQueries.newError(e, new StringBuilder("FM_CPC_GenerateAgreementDataAndKeyWithECC Error\n"), 2,  "FM_CPC_GenerateAgreementDataAndKeyWithECC Error\n");
		}

		// The exit marker is logged only on success. On failure, rv is logged at level 2 instead,
		// then FMException is thrown.
		if (rv == 0) 
		{
			FMLog.printString(0,"<===================================");
			return rv;
		} 
		else
		{
			FMLog.printString(2,"rv:" + rv);
			throw new com.caltato.crypto.dev.FMException(
					"FM_CPC_GenerateAgreementDataAndKeyWithECC Error\n");
		}
	}
	
    
	/**
	 * RandomPoint_pub_len is an int array, so the native call can write a length back; unlike the
	 * combined call, no peer key length is passed.
	 */
	public int FM_CPC_GenerateAgreementDataWithECC(int curveid, int isInitator,
			int keyindex, byte[] id, int id_len, byte[] peer_pub_key,
			byte[] RandomPoint_pub,int[] RandomPoint_pub_len) {
		int rv;
		FMLog.printString(0,"===================================>");
		try {
			rv = fm_jni_api.FM_CPC_GenerateAgreementDataWithECC(curveid, isInitator, keyindex, id, id_len, peer_pub_key,
					RandomPoint_pub,RandomPoint_pub_len );
			/**
			 * rv == 0, success rv != 0 , failed
			 */
		} catch (Exception e) {
			throw RealmQueries.newError(e, new StringBuilder("FM_CPC_GenerateAgreementDataWithECC Error\n"), 2,  "FM_CPC_GenerateAgreementDataWithECC Error\n");
		}

		if (rv == 0) 
		{
			FMLog.printString(0,"<===================================");
			return rv;
		}
		else {
			FMLog.printString(2,"rv:" + rv);
			throw new FMException("FM_CPC_GenerateAgreementDataWithECC Error\n");
		}
	}

	
	/**
	 * Takes explicit lengths for the own public key and the random point, and passes AgreementKey
	 * as the buffer for the native call.
	 */
	public int FM_CPC_GenerateKeyWithECC(int keyindex, byte[] pubkey, int pubkey_len,
			byte[] peer_pub_key, byte[] RandomPoint_pub, int RandomPoint_pub_len,
			byte[] AgreementKey )
	{
		int rv;
		FMLog.printString(0,"===================================>");
		try {
			rv = fm_jni_api.FM_CPC_GenerateKeyWithECC(keyindex, pubkey, pubkey_len,peer_pub_key,
					RandomPoint_pub, RandomPoint_pub_len,AgreementKey );
			/**
			 * rv == 0, success 
			 * rv != 0 , failed
			 */
		} catch (Exception e) {
			throw RealmQueries.newError(e, new StringBuilder("FM_CPC_GenerateKeyWithECC Error\n"), 2,  "FM_CPC_GenerateKeyWithECC Error\n");
		}

		// Same rule as the other calls: only status 0 returns, and any other status is logged and
		// thrown as FMException.
		if (rv == 0) 
		{
			FMLog.printString(0,"<===================================");
			return rv;
		}
		else {
			FMLog.printString(2,"rv:" + rv);
			throw new FMException(
					"FM_CPC_GenerateKeyWithECC Error\n");
		}
	}

}
