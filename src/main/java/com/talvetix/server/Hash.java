/*
 * Thin wrappers over the static Softjni hash functions: each forwards its arguments, logs a
 * failure, and maps any nonzero native result to 1 and success to 0. Both the generic and the SM3
 * families follow the same call order: Init, then any number of Updates, then Final. The caller
 * passes the same ps8Context array to every call in that sequence.
 */
package com.talvetix.server;

import fisher.man.util.FMLog;

public class Hash {
	private StackTraceElement emt = null;
	public util myutil = new util();
	public Softjni mySoftjni = new Softjni();
	
	public int SIC_Hash_Final(int u32HashFlag,byte[] ps8Context,int[] u32BufLen,byte[] pu8Buf){
		int ret = Softjni.SIC_HashFinal(u32HashFlag,ps8Context,u32BufLen,pu8Buf);
		if(0!=ret){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_HashFinal err!");
			return 1;
		}
		return ret;
	}
	
	
	public int SIC_Hash_Init(int u32HashFlag,byte[] ps8Context){
		int ret = Softjni.SIC_HashInit(u32HashFlag,ps8Context);
		if(0!=ret){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_HashInit err!");
			return 1;
		}
		return ret;
	}
	
	
	public int SIC_Hash_Update(int u32HashFlag,byte[] ps8Context,int u32BufLen,byte[] pu8Buf){
		int ret = Softjni.SIC_HashUpdate(u32HashFlag,ps8Context,u32BufLen,pu8Buf);
		if(0!=ret){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_HashUpdate err!");
			return 1;
		}
		return ret;
	}
	
	
	public int SIC_SM3_Final(byte[] ps8Context,int[] u32BufLen,byte[] pu8Buf){
		// The native call takes its arguments in a different order from this wrapper's parameters:
		// output buffer, length holder, then context.
		int ret = Softjni.SIC_SM3Final(pu8Buf,u32BufLen,ps8Context);
		if(0!=ret){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_SM3Final err!");
			return 1;
		}
		return ret;
	}
	
	
	public int SIC_SM3_Init(byte[] ps8Uid,byte[] pu8SM2PubKey,int u32SM2PublicKeyLen,byte[] ps8Context){
		int ret = -1;
		// The user ID and public key are forwarded only when both are present. If either is null,
		// both are passed as null with length 0 and u32SM2PublicKeyLen is ignored.
		if(ps8Uid != null && pu8SM2PubKey != null){
			ret = Softjni.SIC_SM3Init(ps8Uid,pu8SM2PubKey,u32SM2PublicKeyLen,ps8Context);
		}else{
			ret = Softjni.SIC_SM3Init(null,null,0,ps8Context);
		}
		if(0!=ret){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_SM3Init err!");
			return 1;
		}
		return ret;
	}
	
	
	public int SIC_SM3_Update(byte[] pu8Buf,int u32BufLen,byte[] ps8Context){
		// A null buffer or a zero length is rejected before the native call, and the context is
		// not touched in that case.
		if(pu8Buf == null || u32BufLen == 0){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "inbuf err!");
			return 1;
		}
		int ret = Softjni.SIC_SM3Update(pu8Buf,u32BufLen,ps8Context);
		if(0!=ret){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_SM3Update err!");
			return 1;
		}
		return ret;
	}
}
