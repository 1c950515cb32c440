/*
 * Implements a device-style cryptographic call set in Java software, returning int status codes (0
 * for success, negative for failure) and exchanging keys as fixed-layout byte arrays that start
 * with a 4-byte bit-length header. Settings come from FMJCECONF.conf, read at class load and again
 * through FM_CPC_INI_SetConfigDir, and are held as static strings that the getters parse on each
 * call. The keystore is one file under the Java home, created, zero-filled, read and rewritten
 * whole. SM2, RSA, symmetric and SM9 work goes through library helpers, and SM9 sponsor agreement
 * state is kept per thread behind a one-permit semaphore.
 */
package com.velritia;

import org.bouncycastle.math.ec.ECPoint;
import com.drabeza.SM2Encrypt;
import com.drabeza.SM2KeyPairGenerator;
import com.drabeza.SM2Sign;

import util.StringHelper;

import curve.CurvePoint;
import curve.PairingCurve;

import field.Element;
import element.PairElement;

import extension.ExtensionElement;
import extension.ExtensionField;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.databinding.KeyBundle;
import app.databinding.KeyMaterial;

import pairing.PairingMap;

import pairingparams.SM9Parameters;

import params.ParameterMap;

import prime.PrimeElement;
import prime.PrimeField;

import sm3util.Sm3Utils;

import crypto.pairing.DerivedKey;
import crypto.pairing.EncryptedBlock;
import crypto.pairing.KeyState;
import crypto.pairing.MasterKeys;
import sm9.MasterPublicKey;
import fisher.man.jce.provider.asymmetric.sm9.FMSemaphore;
import crypto.pairing.Sm2CipherData;
import crypto.pairing.Sm2Crypto;

/**
 * All members are static, so every caller in the process shares one configuration, one keystore
 * file and one agreement map.
 */
public class fm_jni_api {

	/**
	 * log leve 0
	 */
	public static final int INFO = 0;
	/**
	 * log leve 1
	 */
	public static final int DEBUG = 1;
	/**
	 * log leve 2
	 */
	public static final int ERROR = 2;
	/**
	 * log leve 3
	 */
	public static final int FATAL = 3;
	
	/**
	 * 设备型号
	 */
	public static final int FM_DEV_TYPE_SJK0809 = 0x01;
	/**
	 * 设备型号
	 */
	public static final int FM_DEV_TYPE_SJK0810 = 0x02;
	/**
	 * 设备型号
	 */
	public static final int FM_DEV_TYPE_SJK0918 = 0x03;
	/**
	 * 设备型号
	 */
	public static final int FM_DEV_TYPE_SJKSCSI = 0x04;

	/**
	 * 设备型号 当前设备
	 */
	public static final int FM_DEV_TYPE_CURRENT = 0x01;
	
	public static final int FM_HKEY_TO_HOST = 0x01FFFFFF;
	public static final int FM_HKEY_FROM_HOST = 0x02FFFFFF;
	
	/**
	 * 计算哈希值的类型
	 */
	public static final int FM_ALG_MD2 = 0;
	public static final int FM_ALG_MD4 = 1;
	public static final int FM_ALG_MD5 = 2;
	public static final int FM_ALG_SHA1 = 3;
	public static final int FM_ALG_SHA256 = 4;
	public static final int FM_ALG_SHA384 = 5;
	public static final int FM_ALG_SHA512 = 6;
	
	/**
	 * RSA methods below work with bit counts such as 1024 or 2048 written into the key header, not
	 * with these ids; FM_CPC_JNI_RSAEncrypt rejects any header other than 1024 or 2048.
	 */
	public static final int FM_ALG_RSA1024 = 0;
	public static final int FM_ALG_RSA2048 = 1;
	public static final int FM_ALG_RSA4096 = 2;
	
	/**
	 * 加密保护算法
	 */
	public static final int FM_ALG_3DES = 3;
	/**
	 * Ids repeat across groups (3 is both FM_ALG_SHA1 and FM_ALG_3DES), so a value only has
	 * meaning together with the parameter it is passed as.
	 */
	public static final int FM_ALG_AES=  4;
	public static final int FM_ALG_DES = 5;
	public static final int FM_ALG_RC2 = 6;
	public static final int FM_ALG_RC4 = 7;
	public static final int FM_ALG_SSF33 = 0;
	public static final int FM_ALG_SCB2_S = 1;
	public static final int FM_ALG_SCB2_G = 2;
	public static final int FM_ALG_SM6 = 1;
	public static final int FM_ALG_SM1 = 2;
	
	/**
	 * 加密保护算法的密钥计算类型
	 */
	public static final int FM_ALGMODE_ECB = 0;
	/**
	 * FM_CPC_JNI_Encrypt and FM_CPC_JNI_Decrypt test only for FM_ALGMODE_CBC; every other mode
	 * value, not just 0, runs ECB.
	 */
	public static final int FM_ALGMODE_CBC = 1;
	
	/**
	 * 计算报文摘要
	 */
	public static final int FM_ALG_SM2_1 = 3;
	public static final int FM_ALG_SM2_2 = 4;
	public static final int FM_ALG_SM2_3 = 5;
	public static final int FM_ALG_SM3   = 7;
	public static final int FM_ALG_SM4   = 8;
	public static final int FM_ALG_SHA224   = 8;
	
	/*
	 * 执行加解密命令的类型SIGN or ENCRPT
	 */
	public static final int SM9_SIGN    =1;
	/**
	 * Match the type argument of FM_CPC_JNI_GenSM9MasterKeypair and FM_CPC_JNI_GenSM9UserKeypair:
	 * 1 selects the signing keys, 2 the encryption keys, and any other value returns -1.
	 */
	public static final int SM9_ENCRYPT =2;

	//fileopen flag
	public static final  int FM_OPEN_EXCLUSIVE   =0x01;
	/**
	 * Each flag is a separate bit, so they can be combined with |.
	 */
	public static final  int FM_OPEN_MULTITHREAD =0x02; 
	public static final  int FM_OPEN_MULTIPROCESS=0x04; 

	//key len
	public static final  int FM_PUBKEY_LEN   =516 ;
	/**
	 * RSA buffers as FM_CPC_JNI_GenRSAKeypair fills them: the public key is 4 + 256 + 256 = 516
	 * bytes (bits, modulus from offset 4, exponent from 260); the private key repeats those 516
	 * bytes, then D at 516 (256 bytes), P at 772, Q at 900, dP at 1028, dQ at 1156 and the
	 * coefficient at 1284 (128 bytes each), ending at 1412.
	 */
	public static final  int FM_PRIKEY_LEN   =1412;
	    
	  
	/**
	 * ECC layout from FM_CPC_JNI_GenECCKeypair: 4-byte bit length, x in bytes 4 to 35 and y in 36
	 * to 67 (68 in all); a private key is the header plus a 32-byte scalar (36); a signature is r
	 * then s, 32 bytes each (64).
	 */
	public static final  int FM_ECCPUBKEY_LEN   =68 ;
	public static final  int FM_ECCPRIKEY_LEN   =36 ;
	public static final  int FM_ECCCIPHER_LEN   =260;
	public static final  int FM_ECCCIPHER_C_LEN =160;
	public static final  int FM_ECCSIGN_LEN     =64 ;

	/*
       sm9相关长度
    */

	public static final  int SM9_KEYPACKAGE_ST_LEN=96;
	public static final  int SM9_CIPHER_ST_LEN    =360;
	
	/**
	 * SM9 sizes as the methods below write and read them: master private key 4 + 32 = 36; signing
	 * master public key 4 zero bytes, 4-byte bit length and a 128-byte point = 136; signing user
	 * key 4 + 64 = 68; signature a 32-byte value plus a 64-byte point = 96.
	 */
	public static final  int SM9_MASTER_PRI_LEN =36;
	public static final  int SM9_SIGN_MASTER_PUB_LEN =136;
	public static final  int SM9_SIGN_USER_PRI_LEN   =68;
	public static final  int SM9_SIGN_LEN            =96;


	/**
	 * Encryption master public key is the 4-byte bit length plus a 64-byte point (68); encryption
	 * user key is a 4-byte header, the 4-byte bit length and a 128-byte point (136).
	 */
	public static final  int SM9_ENC_MASTER_PUB_LEN  =68;
	public static final  int SM9_ENC_USER_PRI_LEN    =136;
	public static final  int SM9_MAX_CIPHER_LEN      =255;

	public static final  int SM9_USERPUBKEY_MAX_LEN  =259;
	public static final  int SM9_KEYPACKAGE_MAX_LEN  =32;

	
    /**
     * Starts empty, so the static block below always searches for the configuration file on first
     * load; FM_CPC_INI_SetConfigDir replaces it only with a directory that holds the file.
     */
    private static String configDir = "";
    
    /**
     * Configuration text is kept as strings and parsed with Integer.parseInt only when a getter
     * runs, so a non-numeric entry surfaces as NumberFormatException from that getter rather than
     * at class load.
     */
    private static String strDeviceType ="";
    private static String strFlashSize  ="";
    private static String strKeyRSASize ="";
    private static String strKeySM2Size ="";
    private static String strKeySM1Size ="";

    private static String strPassWord   ="";
    private static String strRSAModLen  ="";   //rsa加解密软填充模长度
    private static String strSM2SignForamt ="";//SM2 签名数据格式

    private static String strSM2CipherForamt ="";//SM2 密文数据格式
    private static String strSM2CipherLen ="";//SM2 密文数据长度
    private static String strHashConfig ="";//哈希方法配置
    private static String strPadingType ="";//填充类型配置
    
    /**
     * Runs once at class load: picks the configuration file, reads each setting, fills blanks with
     * defaults, then creates the semaphores and maps used by SM9 key agreement.
     */
    static
    {
    	String fileName;
    	if(configDir.isEmpty())
    	{
    		//read user.dir conf
    		configDir=System.getProperty("user.dir");  
    		fileName=configDir+"/FMJCECONF.conf";
    		boolean res=StringHelper.fileExists(fileName);
    		if(!res)
    		{
    			//read java conf
    			configDir=System.getProperty("java.home");
    			fileName=configDir+"/FMJCECONF.conf";
    			res=StringHelper.fileExists(fileName);
        		if(!res)
        		{
        			// configDir stays at the working directory here even though the file name
        			// points into its lib subfolder.
        			configDir=System.getProperty("user.dir");
        			fileName=System.getProperty("user.dir")+"/lib/FMJCECONF.conf";
        		}
    		}
    	}		
    	else
    	{
    		fileName=configDir+"/FMJCECONF.conf";
    	}

         // Each value is read from a section and key of the chosen file; whatever comes back empty
         // is replaced in checkDefaultIfNull.
         strFlashSize   = GetConfig.GetValue(fileName,"Keystore","flashSize");
         strKeyRSASize  = GetConfig.GetValue(fileName,"BasicConf","keyRSASize");
         strKeySM2Size  = GetConfig.GetValue(fileName,"BasicConf","");
         strKeySM1Size  = GetConfig.GetValue(fileName,"BasicConf","");
         strPassWord    = GetConfig.GetValue(fileName,"BasicConf","passWord");
         strRSAModLen   = GetConfig.GetValue(fileName,"BasicConf","rsaModLen");
         strSM2SignForamt     = GetConfig.GetValue(fileName,"BasicConf","sm2SignFormat");
         strSM2CipherForamt   = GetConfig.GetValue(fileName,"BasicConf","sm2CipherFormat");
         strSM2CipherLen      = GetConfig.GetValue(fileName,"BasicConf","sm2CipherLength");
         strHashConfig   = GetConfig.GetValue(fileName,"BasicConf","hashHard");
         strPadingType   = GetConfig.GetValue(fileName,"BasicConf","padingType");
         strDeviceType   = GetConfig.GetValue(fileName,"BasicConf","deviceType");
         
         // Must follow the reads: it tests each string with length(), so GetConfig has to return a
         // non-null string, and an empty one is what triggers a default.
         checkDefaultIfNull();         
    
	    // One permit each, so each semaphore acts as a mutex around its agreement map.
	    sm9AgreeSemaphoreSponsor = new FMSemaphore(1);
	    sm9AgreeSemaphoreResopnsor = new FMSemaphore(1);
	    sm9SoftSponsorMap  = new HashMap<Long,KeyState>();
	    sm9SoftReSponsorMap= new HashMap<Long,EncryptedBlock>();
    }


	/**
	 * Replaces every empty setting with a fixed default; for example an empty flashSize becomes
	 * "20", which FM_CPC_JNI_ReadKeystore turns into a 20 * 1024 = 20480-byte keystore. Called
	 * after every full read of the file, so the getters normally see non-empty text.
	 */
	private static void checkDefaultIfNull()
	{
		if( strFlashSize.length()==0)
		{
			strFlashSize="20";
		}
		
		if( strKeyRSASize.length()==0)
		{
			strKeyRSASize="768";
		}
	

		if( strKeySM2Size.length()==0)
		{
			strKeySM2Size="1024";
		}

		if( strKeySM1Size.length()==0)
		{
			strKeySM1Size="1024";
		}


		if( strPassWord.length()==0)
		{
			strPassWord="12345678";
		}

		
		if( strRSAModLen.length()==0)
		{
			strRSAModLen="2048";
		}
		
	
		if( strSM2SignForamt.length()==0)
		{
			strSM2SignForamt="3";
		}
	
		if( strSM2CipherForamt.length()==0)
		{
			strSM2CipherForamt="2";
		}

		if( strSM2CipherLen.length()==0)
		{
			strSM2CipherLen="160";
		}


		if( strHashConfig.length()==0)
		{
			strHashConfig="0";
		}

		if( strPadingType.length()==0)
		{
			strPadingType="0";
		}
		
		if( strDeviceType.length()==0)
		{
			strDeviceType="58880";
		}
	}

	
	 /**
	  * Holds each sponsor's agreement state keyed by the calling thread's id, so the step that
	  * consumes it has to run on the same thread; a second call on one thread replaces the earlier
	  * entry.
	  */
	 private static Map<Long, KeyState > sm9SoftSponsorMap;//根据线程号查询sm9用于密钥协商
	 private static Map<Long,EncryptedBlock> sm9SoftReSponsorMap;
	 

	/**
	 * These declarations carry no initializers: static setup runs in textual order, so an
	 * initializer here would run after the static block and replace what it created.
	 */
	public static FMSemaphore sm9AgreeSemaphoreSponsor;
	public static FMSemaphore sm9AgreeSemaphoreResopnsor;

//软算法实现 

	public static int FM_CPC_JNI_GetRSAModLen() {
		// Returns the configured rsaModLen; with no entry in the file checkDefaultIfNull has
		// already supplied "2048", so the result is 2048.
		int res=0;
	 
		if(strRSAModLen==null||strRSAModLen.equals("") )
			res = 2048;
		else
		{
			res=Integer.parseInt(strRSAModLen);
		}

		return res;
	}
	

	public static int FM_CPC_JNI_GetSM2Format() {
		// With no sm2SignFormat entry the stored text is the default "3", so 3 is returned; the
		// value 1 is used only when the field itself is empty.
		int res = 1;

		if(strSM2SignForamt==null||strSM2SignForamt.equals("") )
			res = 1;
		else
		{
			res=Integer.parseInt(strSM2SignForamt);
		}

		return res;
	}

	public static int FM_CPC_JNI_GetSM2CipherLen() {

		// Reaches 160 by the same route when sm2CipherLength is absent from the file.
		int res=0;
	 		
		if(strSM2CipherLen==null||strSM2CipherLen.equals("") )
			res = 160;
		else
		{
			res=Integer.parseInt(strSM2CipherLen);
		}
		return res;
	}
	public static int FM_CPC_JNI_GetSM2CipherFormat() {

		// An absent sm2CipherFormat arrives here as "2" from checkDefaultIfNull, so 2 is returned.
		int res=0;
	 		
		if(strSM2CipherForamt==null||strSM2CipherForamt.equals("") )
			res = 1;
		else
		{
			res=Integer.parseInt(strSM2CipherForamt);
		}
		return res;
	}
	
	/**
	 * Switches to a new configuration directory only if it holds FMJCECONF.conf, re-reading every
	 * setting and applying defaults again; otherwise returns -1 and keeps the current settings.
	 * The bytes are decoded with the platform default charset.
	 */
	public static int FM_CPC_INI_SetConfigDir(byte[] dir)
	{
 
        String strDir = new String(dir);
        
        File   file =new File(strDir+"/FMJCECONF.conf");  
         
        if(file.exists())   
        { 
	        configDir=  new String(dir,0,dir.length);
	        
	        
		        String fileName1=configDir+"/FMJCECONF.conf";
		 
	           // Every key is re-read, so a setting missing from the new file falls back to its
	           // default, not to the value from the previous file.
	           strFlashSize   = GetConfig.GetValue(fileName1,"Keystore","flashSize");
	    
 
	           strKeyRSASize  = GetConfig.GetValue(fileName1,"BasicConf","keyRSASize");
	     
	      
	           strKeySM2Size  = GetConfig.GetValue(fileName1,"BasicConf","");
	     
	      
	           strKeySM1Size  = GetConfig.GetValue(fileName1,"BasicConf","");

	           strPassWord    = GetConfig.GetValue(fileName1,"BasicConf","passWord");
	       
	           strRSAModLen   = GetConfig.GetValue(fileName1,"BasicConf","rsaModLen");
	    
	           strSM2SignForamt     = GetConfig.GetValue(fileName1,"BasicConf","sm2SignFormat");
	   
	           strSM2CipherForamt   = GetConfig.GetValue(fileName1,"BasicConf","sm2CipherFormat");
       
	           strSM2CipherLen      = GetConfig.GetValue(fileName1,"BasicConf","sm2CipherLength");

	           strHashConfig        = GetConfig.GetValue(fileName1,"BasicConf","hashHard");

	           strPadingType        = GetConfig.GetValue(fileName1,"BasicConf","padingType");

	           strDeviceType        = GetConfig.GetValue(fileName1,"BasicConf","deviceType");
	           
	         
	           checkDefaultIfNull();
	           
	           
	           return 0;
        }
        else
        {
        	return -1;
        }

	}

	  
//***************************************************************************************************************************
// flash
	public static byte[] FM_CPC_JNI_ReadKeystore()
	{
		   // Reads the keystore file into a buffer of flashSize kilobytes and returns it, or null
		   // when the read fails. With the default "20" the buffer is 20480 bytes, and bytes past
		   // the file's end stay zero.
		   byte bufData[]=null;
		   
		   int FileSize = 1024*15;
	    	   
		   String str= strFlashSize;
	    	   
	       if((str==null)||str.equals(""))
	       {
	    	   FileSize = 1024*15;
    	   }
	       else
	       {
	    	   int fileSize=Integer.parseInt(str);
	    	   FileSize = 1024*fileSize;
	       }
	       
	       byte[] path = {};
	       byte[] fileName = {};
	       // FM_CPC_JNI_FILE_ReadFile copies the whole file into this buffer, so a file longer
	       // than FileSize makes the copy throw instead of returning a status.
	       bufData=new byte[FileSize];
	       
	       // Empty path and name are enough because FM_CPC_JNI_FILE_ReadFile always opens the
	       // fixed keystore path under the Java home.
	       int res=FM_CPC_JNI_FILE_ReadFile(path,fileName, 0,FileSize,bufData);
	       if ( res != 0 )
	       {
	    	    
	    	   bufData =null;
			}
			
	       return bufData;

	}


	/**
	 * Pads the caller's data with zeros to the full keystore size and writes it over the file, so
	 * the file always holds exactly flashSize kilobytes. Example: 5000 bytes with flashSize 20
	 * become a 20480-byte file whose last 15480 bytes are zero. Data larger than the keystore
	 * returns -1 and leaves the file untouched.
	 */
	public static int FM_CPC_JNI_WriteKeystore(byte[] buf)
	{	
		   byte data[]=buf;
		   
		   int FileSize = 1024*15;
	    	   
		   String str= strFlashSize;
	    	   
	       if((str==null)||str.equals(""))
	       {
	    	   FileSize = 1024*15;
    	   }
	       else
	       {
	    	   int filesize=Integer.parseInt(str);
	    	   FileSize = 1024*filesize;
	       }
	       
	       byte[] path = {};
	       byte[] fileName = {};
	       // The parameter is reused as the padded output buffer; data still refers to the
	       // caller's array.
	       buf=new byte[FileSize];
	       if(FileSize>=data.length)
	       {  
	    	   System.arraycopy(data,0,buf,0,data.length);

		       int res=FM_CPC_JNI_FILE_WriteFile(path,fileName,0,FileSize,buf);
		       if ( res != 0 )
		       {
		    	   return res;
				}
		   }
		   else
		   {
		       return -1;
		   }
		   return 0;

	}

	/**
	 * Makes sure the keystore file exists, then overwrites it with flashSize kilobytes of zeros,
	 * so calling it on an existing keystore erases its contents. Returns the first nonzero status
	 * from the file helpers.
	 */
	public static int FM_CPC_JNI_CreateKeystore()
	{
		   byte data[]=null;
		   
		   int FileSize = 1024*15;
	    	   
		   String str= strFlashSize;
	    	   
	       if((str==null)||str.equals(""))
	       {
	    	   FileSize = 1024*20;
    	   }
	       else
	       {
	    	   int filesize=Integer.parseInt(str);
	    	   FileSize = 1024*filesize;
	       }
	       
	       byte[] path = {};
	       byte[] fileName = {};
	  
	    
	       int res=FM_CPC_JNI_FILE_CreateFile(path,fileName,FileSize,0);
	       if ( res != 0 )
	       {
	       	   return res;
			}
			
	       data = new byte[FileSize];
	       
	           
	       res=FM_CPC_JNI_FILE_WriteFile(path,fileName,0,FileSize,data);
	       if ( res != 0 )
	       {
	    	   return res;
			}

		   return 0;
	}

	

	public static int FM_CPC_JNI_LCD(byte[] strLCD, int len1, byte[]strRet, int len2)
	{
		return 0;
	}

	/**
	 * Produces the 4-byte header that key buffers in this class start with; the RSA methods read
	 * that header back with Util.ByteArrayToint.
	 */
	public static byte[] intToByteArray ( final int i)
	{
		return Util.intToByteArray(i);
	} 
//命令
	public static int FM_CPC_JNI_Cmd(int cmd, int[] inBuf, byte[] inData, int inLen, byte[] outBuf, int[] outLen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_OpenDeviceForSym(byte[] dev_id,int dev_ype,int dev_auth_len)
	{
		
		return 0;
	}

	public static int FM_CPC_JNI_CloseDeviceForSym()
	{
		return 0;
	}

	public static int FM_CPC_JNI_EncryptInit(int device,int enc,int iv,byte[] ivv,int blocksize,byte[] key ,int keylen)
	{      

		return 0;
		
	}

	public static int FM_CPC_JNI_EncryptUpdate(int device,byte[] res,int res_len ,byte[]k, int[]k_len)
	{

		return 0;
	}
	

	public static int FM_CPC_JNI_EncryptFinal(int device)
	{
	
		return 0;
	}


	public static int FM_CPC_JNI_DecryptInit(int device, int enc, int iv, byte[] ivv, int blocksize, byte[] key, int keylen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_DecryptUpdate(int device, byte[] res, int res_len, byte[] k, int[]k_len)
	{
		return 0;
	
	}
	public static int FM_CPC_JNI_DecryptFinal(int device)
	{
		return 0;

	}


	public static int FM_CPC_JNI_HashInit(int algId, byte[] userId,int len)
	{
		return 0;
	}

	public static int FM_CPC_JNI_HashInit(int algid,byte[] ch )
	{
		return 0;
	}

	public static int FM_CPC_JNI_HashUpdate(int algid, byte[] data,int datalength)
	{
		return 0;
	}

	public static int FM_CPC_JNI_HashUpdate(int algid, byte[] data,int datalength,byte[] ctx)
	{
		return 0;
	}

	public static int FM_CPC_JNI_HashFinal(int algID, byte[] hashValue, int[] hashValueLen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_HashFinal(int algID, byte[] hashValue, int[] hashValueLen, byte[] ctx)
	{
		return 0;
	}

	public static int FM_CPC_JNI_FILE_Init()
	{
		return 0;
	}

	public static int FM_CPC_JNI_FILE_CreateDir( byte[] dlPath,int ndllen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_FILE_EnmuDir(byte[] path, int[] ptr, byte[] isDir, int[] num)
	{
		return 0;
	}

	public static int FM_CPC_JNI_FILE_DeleteDir( byte[] dlPath)
	{
		return 0;
	}

	/**
	 * Creates an empty file at java.home/lib/security/fmjsse when none exists; returns 0 if it
	 * exists or was created, and -1 if creation fails or throws.
	 */
	public static int FM_CPC_JNI_FILE_CreateFile(byte[] filename, byte[] userTag, int usertagflag, int ffilesize)
	{

		String filePath      = System.getProperty("java.home");
	  	       filePath     +="/lib/security/fmjsse";

		int res=0;
 
      try {
          File file = new File(filePath);
         
          
          if(file.exists())
          {
        	  
      	   res=0;
  		}
          else
          {
              boolean cr=file.createNewFile();
              if(cr)
              {
            	  res=0;
              }
              else
              {
            	  res=-1;
              }
          }
      } catch (IOException e) {
      e.printStackTrace();
      res=-1;
      }
  

	 
		return res;
	}

	public static int FM_CPC_JNI_FILE_EnmuFile(byte[] filang, int[] filenum, byte[] fileNiubam, int[] userTaglen)
	{
		return 0;
	}


	/**
	 * Copies the entire keystore file into buff from index 0 and returns 0, or -1 on an
	 * IOException. The length comes from available(), which for a local file is its remaining
	 * size, so buff must be at least that long.
	 */
	public static int FM_CPC_JNI_FILE_ReadFile(byte[] filedl, byte[] filename, int moff, int mode, byte[] buff)
	{
		String filePath      = System.getProperty("java.home");
	  	       filePath     +="/lib/security/fmjsse";

		int res=0;

		try (FileInputStream fileInputStream = new FileInputStream(filePath);
            DataInputStream dataInputStream = new DataInputStream(fileInputStream)) {
            
            int len=dataInputStream.available();
            byte[] rstr = new byte[len];

            dataInputStream.read(rstr);
            System.arraycopy(rstr, 0, buff, 0, len);
                       
            res=0;
            
          
        } catch (IOException e) {
            e.printStackTrace();
	        res=-1;

        } 
		 
		return res;  
	}

	/**
	 * Writes the first filelen bytes of data as the whole keystore file; the stream is opened
	 * without append, so earlier content is truncated. data must hold at least filelen bytes, or
	 * the copy throws before the file is opened.
	 */
	public static int FM_CPC_JNI_FILE_WriteFile( byte[] filedl, byte[] filename,int fileoff, int filelen, byte[] data)
	{

		String filePath      = System.getProperty("java.home");
	  	       filePath     +="/lib/security/fmjsse";

		int res=0;

		byte[] str2 = new byte[filelen];
	
		System.arraycopy( data,0, str2, 0, filelen);

		 	try (FileOutputStream out = new FileOutputStream(filePath);
				DataOutputStream outStream=new DataOutputStream(out)) {
			
				outStream.write(str2);
	    	
				res=0;
	    	
			} catch (IOException e) {   
				e.printStackTrace(); 
				res=-1;
			} 
		 
		return res;
	}

	public static int FM_CPC_JNI_FILE_DeleteFile( byte[] filedl, byte[] filename)
	{
		return 0;
	}

	/**
	 * Generates a 256-bit SM2 key pair: the public buffer gets a header holding 256, then x and y
	 * right-aligned to end at bytes 36 and 68; the private buffer gets the same header and the
	 * scalar ending at byte 36. Shorter values leave leading bytes as they were, so the output
	 * arrays should start zeroed.
	 */
	public static int FM_CPC_JNI_GenECCKeypair(int nAlgFlag, int[] pHandle, byte[] pubKeyData, byte[] priKeyData)
	{
		
		  int keyBits=256; 
		  
		  SM2KeyPairGenerator mSM2KeyPairGenerator = new SM2KeyPairGenerator(keyBits, new SecureRandom()); 

		    BigInteger priKey = mSM2KeyPairGenerator.generateSM2PrivateKey();
		    
			ECPoint ECPoint=mSM2KeyPairGenerator.generateSM2PublicKey(priKey);
		
			byte[] bitsLenData     = intToByteArray(256);
			System.arraycopy(bitsLenData,0,pubKeyData,0,bitsLenData.length);
			
			byte[] xBS  = ECPoint.getX().toBigInteger().toByteArray();
			System.arraycopy(xBS,0,pubKeyData,36-xBS.length,xBS.length);
			byte[] yBS= ECPoint.getY().toBigInteger().toByteArray();
			
			// BigInteger.toByteArray adds a zero sign byte when the top bit is set, giving 33
			// bytes; that byte is skipped so exactly 32 land at 36..67, while a 31-byte y is
			// copied to 37..67.
			if(yBS.length>32)
				System.arraycopy(yBS,1,pubKeyData,36,32);
			else
				System.arraycopy(yBS,0,pubKeyData,68-yBS.length,yBS.length);

			System.arraycopy(bitsLenData,0,priKeyData,0,bitsLenData.length); 
			byte[] xBS1  = priKey.toByteArray();
			System.arraycopy(xBS1,0,priKeyData,36-xBS1.length,xBS1.length);
		 
			
			return 0;	
	}

	public static int FM_CPC_JNI_ImportECCKeypair(int[] pHandle, byte[] eccPubKey, byte[] eccPriKey)
	{
	return 0;
	}

	public static int FM_CPC_JNI_DelECCKeypair(int pHandle)
	{
		return 0;
	}

	public static int FM_CPC_JNI_ExportECCKeypair(int pHandle, byte[] eccPubKey, byte[] eccPriKey)
	{
		return 0;
	}
	
	/**
	 * Signs the first dataLen bytes with the 32-byte scalar at offset 4 of the private-key layout
	 * and copies the whole result of SM2SignData into sign. Returns 0; an exception from the
	 * signer propagates to the caller.
	 */
	public static int FM_CPC_JNI_ECCSign(int pHandle, byte[] data, int dataLen, byte[] eccPriKey,
			byte[] sign) {
 
		byte[] srcData=new byte[dataLen];
		 
		byte[] priKey=new byte[32];
		
		System.arraycopy(data,0,srcData,0,dataLen);
		System.arraycopy(eccPriKey,4,priKey,0,32);
		
		SM2Sign aSM2Sign=new SM2Sign();
		 
		byte[] retSM2Sign=aSM2Sign.SM2SignData(srcData,priKey);
		
		System.arraycopy(retSM2Sign,0,sign,0,retSM2Sign.length);
		
		return 0;
	
	}

	/**
	 * Splits the public key into x (bytes 4 to 35) and y (36 to 67) and the signature into r and
	 * s, then returns 0 if SM2VerifyData accepts and -1 otherwise.
	 */
	public static int FM_CPC_JNI_ECCVerify(int pHandle, byte[] eccPubKey, byte[] data, int dataLen, byte[] sign) { //软算法实现
		
		int res=-1;
 		byte[] pubKey_x          =new byte[32];
		byte[] pubKey_y          =new byte[32];

	    byte[] signDataR=new byte[32];
		byte[] signDataS=new byte[32];
		
		byte[] srcData=new byte[dataLen];
 
	    System.arraycopy(eccPubKey, 4  , pubKey_x, 0, 32);
		System.arraycopy(eccPubKey, 36 , pubKey_y, 0, 32);
		

		System.arraycopy(data,0,srcData,0,dataLen);

		System.arraycopy(sign,0,signDataR,0,32);
		System.arraycopy(sign,32,signDataS,0,32);

		
		SM2Sign aSM2Sign=new SM2Sign();

		boolean ret=aSM2Sign.SM2VerifyData(srcData,signDataR,signDataS,pubKey_x,pubKey_y);
		
		if(ret)
		{
			res=0;
		}
		else
			res=-1;

		return res;
		
	
	}

	/**
	 * Encrypts the first dataLen bytes to the point read from the ECC public-key layout and copies
	 * the library's whole output, in whatever format SM2EncryptData produces, into cipher. Returns
	 * 0; exceptions propagate.
	 */
	public static int FM_CPC_JNI_ECCEncrypt(int pHandle, int nAlgFlag, byte[] data, int dataLen,
			byte[] eccPubKey, byte[] cipher) {

		byte[] srcData=new byte[dataLen];
	
		System.arraycopy(data,0,srcData,0,dataLen);

		byte[] pubKey_x          =new byte[32];
		byte[] pubKey_y          =new byte[32];

		System.arraycopy(eccPubKey, 4  , pubKey_x, 0, 32);
		System.arraycopy(eccPubKey, 36 , pubKey_y, 0, 32);
 
		SM2Encrypt aSM2Encrypt=new  SM2Encrypt();
		
		byte[] retAES=aSM2Encrypt.SM2EncryptData(srcData,pubKey_x,pubKey_y);
		
		System.arraycopy(retAES,0,cipher,0,retAES.length);
		
		return 0;

	}

	/**
	 * Decrypts with the scalar at offset 4 of the private key, copies the plaintext to data and
	 * reports its length in dataLen[0]; data must be large enough for it.
	 */
	public static int FM_CPC_JNI_ECCDecrypt(int pHandle, int nAlgFlag, byte[] cipher, byte[] eccPriKey,
			byte[] data, int[] dataLen) {
 
		byte[] priKey=new byte[32];
		
		System.arraycopy(eccPriKey,4,priKey,0,32);

		SM2Encrypt aSM2Encrypt=new  SM2Encrypt();
		
		byte[] retAES=aSM2Encrypt.SM2DecryptData(cipher,priKey);
		
		System.arraycopy(retAES, 0, data,0,retAES.length);

		dataLen[0] = retAES.length;
		return 0;
		
	}

	/**
	 * Decrypts cipherDataLen bytes with AES, DES, 3DES or SM4 in CBC or ECB mode without padding,
	 * writing the result to plainData and its length to plainDataLen[0]. Any failure in the JCE
	 * steps, such as a wrong key length, an IV of the wrong size or input that is not a whole
	 * number of blocks, is caught and returned as -1.
	 */
	public static int FM_CPC_JNI_Decrypt(int nDevHandle, int nAlgID, int nMode, byte[] cipherData, int cipherDataLen,
			byte[] plainData, int[] plainDataLen, byte[] key, int keyKenlen, byte[] vi, int viLen)
	{
 		
		try {
			
			// Only the declared lengths are copied, so keyKenlen and cipherDataLen must not exceed
			// their arrays.
			byte[] mkey=new byte[keyKenlen];
			System.arraycopy(key,0,mkey,0,keyKenlen);

			byte[] encData=new byte[cipherDataLen];
			System.arraycopy(cipherData,0,encData,0,cipherDataLen);
			if(nAlgID==FM_ALG_AES)//AES
			{
				SecretKeySpec knkey = new SecretKeySpec(mkey, "AES");

				if(nMode==FM_ALGMODE_CBC)
				{
					// cbc
					Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
					
					IvParameterSpec iv = new IvParameterSpec(vi,0,viLen);     //使用CBC模式，需要一个向量iv，可增加加密算法的强度
							
					cipher.init(Cipher.DECRYPT_MODE, knkey,iv);

					// With NoPadding, update returns every complete block and doFinal only checks
					// that nothing is left over. Example: 20 bytes under AES give 16 bytes from
					// update, then doFinal throws IllegalBlockSizeException and the method returns
					// -1.
					byte[] test= cipher.update(encData);
					cipher.doFinal();

					// A null output buffer is a size query answered with the cipher's block size
					// (16 for AES), not the data length; the decryption has already run, so key
					// and IV must be valid even then.
					if(plainData==null)
					{
						plainDataLen[0]=cipher.getBlockSize();
						return 0;
					}
					if(plainData.length<test.length)
					{
						System.out.print("outbuf is too small\n");
						return -1;
					}
					System.arraycopy(test,0,plainData,0,test.length);
					plainDataLen[0]=test.length;
					
					return 0;
				}
				else
				{
					Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
					
					cipher.init(Cipher.DECRYPT_MODE, knkey);
					
					byte[] test= cipher.update(encData);
					cipher.doFinal();

					if(plainData==null)
					{
						plainDataLen[0]=cipher.getBlockSize();
						return 0;
					}
					if(plainData.length<test.length)
					{
						System.out.print("outbuf is too small\n");
						return -1;
					}
					System.arraycopy(test,0,plainData,0,test.length);
					plainDataLen[0]=test.length;
 					
					return 0;
				}
			}
			else
			if(nAlgID==FM_ALG_DES)
			{
				//des
				SecretKeySpec knkey = new SecretKeySpec(mkey, "DES");
				
				// DES works on 8-byte blocks, so cipherDataLen must be a multiple of 8 and a CBC
				// IV 8 bytes long; a null plainData reports 8.
				if(nMode==FM_ALGMODE_CBC)
				{
					Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
					
					IvParameterSpec iv = new IvParameterSpec(vi, 0, viLen);     //使用CBC模式，需要一个向量iv，可增加加密算法的强度
					
					cipher.init(Cipher.DECRYPT_MODE, knkey,iv);

					byte[] test= cipher.update(encData);
					cipher.doFinal();

					if(plainData==null)
					{
						plainDataLen[0]=cipher.getBlockSize();
						return 0;
					}
					if(plainData.length<test.length)
					{
						System.out.print("outbuf is too small\n");
						return -1;
					}
					System.arraycopy(test,0,plainData,0,test.length);
					plainDataLen[0]=test.length;
					  
					return 0;
				}
				else
				{
					Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
					
					cipher.init(Cipher.DECRYPT_MODE, knkey);
					
					byte[] test= cipher.update(encData);
					cipher.doFinal();

					if(plainData==null)
					{
						plainDataLen[0]=cipher.getBlockSize();
						return 0;
					}
					if(plainData.length<test.length)
					{
						System.out.print("outbuf is too small\n");
						return -1;
					}
					System.arraycopy(test,0,plainData,0,test.length);
					plainDataLen[0]=test.length;

					return 0;
				}
			}
			else
			if(nAlgID==FM_ALG_3DES)
			{
				//3des
				SecretKeySpec knkey = new SecretKeySpec(mkey, "DESede");
				
				// DESede also uses 8-byte blocks, so the same multiple-of-8 rule applies.
				if(nMode==FM_ALGMODE_CBC)
				{
					//cbc
					Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
					
					IvParameterSpec iv = new IvParameterSpec(vi, 0, viLen);     //使用CBC模式，需要一个向量iv，可增加加密算法的强度
					
					cipher.init(Cipher.DECRYPT_MODE, knkey,iv);

					byte[] test= cipher.update(encData);
					cipher.doFinal();

					if(plainData==null)
					{
						plainDataLen[0]=cipher.getBlockSize();
						return 0;
					}
					if(plainData.length<test.length)
					{
						System.out.print("outbuf is too small\n");
						return -1;
					}
					System.arraycopy(test,0,plainData,0,test.length);
					plainDataLen[0]=test.length;

					return 0;
				}
				else
				{
					Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
					
					cipher.init(Cipher.DECRYPT_MODE, knkey);
					
					byte[] test= cipher.update(encData);
					cipher.doFinal();

					if(plainData==null)
					{
						plainDataLen[0]=cipher.getBlockSize();
						return 0;
					}
					if(plainData.length<test.length)
					{
						System.out.print("outbuf is too small\n");
						return -1;
					}
					System.arraycopy(test,0,plainData,0,test.length);
					plainDataLen[0]=test.length;

					return 0;
				}
			}
			else
			if(nAlgID==FM_ALG_SM4)
			{
				// FMSM4 writes straight into plainData and the reported length equals the input
				// length. Unlike the JCE branches, a null plainData is not a size query: it throws
				// inside the inner try and returns -1.
				FMSM4 mSm4=new FMSM4();
				
				try {
					
					if(plainData.length < cipherDataLen)
					{
						return -1;
					}
					
				
					
					// The direction flag passed to SM4_CBC and SM4_ECB is 0 here and 1 in
					// FM_CPC_JNI_Encrypt.
					if(nMode == FM_ALGMODE_CBC){
						
						byte[] icv;
						icv = new byte[viLen];
							
						System.arraycopy(vi,0,icv,0,viLen);
							
						
						mSm4.SM4_CBC(0, mkey, icv, encData, plainData);
					}
					else {
						
						
						mSm4.SM4_ECB(mkey, encData, plainData, 0);
					}
					plainDataLen[0] = cipherDataLen;
					
					return 0;
				}
				catch (Exception e) {
 					e.printStackTrace();
 					return -1;
				}
		
			}
			else
			{
				// Reached for every other id, for example FM_ALG_RC2 (6) or FM_ALG_RC4 (7).
				System.out.print("alg not support\n");
				return -1;
			}

		}catch (Exception ex) {
			ex.printStackTrace();
			return -1;
			
		}

	}

	/**
	 * Works like FM_CPC_JNI_Decrypt in the encrypt direction: same algorithms and modes, no
	 * padding, the same null-buffer size query for the JCE ciphers, and -1 for any caught
	 * exception.
	 */
	public static int FM_CPC_JNI_Encrypt(int nDevHandle, int nAlgID, int nMode, byte[] plainData, int plainDataLen,
			byte[] cipherData, int[] cipherDataLen, byte[] key, int keylen, byte[] vi, int viLen) {

		try {
			
			byte[] mkey=new byte[keylen];
			System.arraycopy(key,0,mkey,0,keylen);

			byte[] encData=new byte[plainDataLen];
			System.arraycopy(plainData,0,encData,0,plainDataLen);
			
			
			if(nAlgID==FM_ALG_AES)//AES
			{
				SecretKeySpec knkey = new SecretKeySpec(mkey, "AES");
				
				Cipher cipher;
				if(nMode==FM_ALGMODE_CBC)
				{
					// cbc
				    cipher = Cipher.getInstance("AES/CBC/NoPadding");
					
					IvParameterSpec iv = new IvParameterSpec(vi, 0, viLen);     //使用CBC模式，需要一个向量iv，可增加加密算法的强度
					
					cipher.init(Cipher.ENCRYPT_MODE, knkey,iv);

					// No padding is added, so the ciphertext is exactly as long as the plaintext;
					// for example 32 bytes of AES input give 32 bytes out, while 20 bytes fail in
					// doFinal.
					byte[] test= cipher.update(encData);
					cipher.doFinal();

					if(cipherData==null)
					{
						cipherDataLen[0]=cipher.getBlockSize();
						return 0;
					}
					if(cipherData.length<test.length)
					{
						System.out.print("outbuf is too small\n");
						return -1;
					}
					System.arraycopy(test,0,cipherData,0,test.length);
					cipherDataLen[0]=test.length;

					return 0;
				}
				else
				{
					cipher = Cipher.getInstance("AES/ECB/NoPadding");
					
					cipher.init(Cipher.ENCRYPT_MODE, knkey);
					
					byte[] test= cipher.update(encData);
					cipher.doFinal();

					if(cipherData==null)
					{
						cipherDataLen[0]=cipher.getBlockSize();
						return 0;
					}
					if(cipherData.length<test.length)
					{
						System.out.print("outbuf is too small\n");
						return -1;
					}
					System.arraycopy(test,0,cipherData,0,test.length);
					cipherDataLen[0]=test.length;

					return 0;
				}
			}
			else
			if(nAlgID==FM_ALG_DES)
			{
				SecretKeySpec knkey = new SecretKeySpec(mkey, "DES");
				
				if(nMode==FM_ALGMODE_CBC)
				{
					Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
					
					IvParameterSpec iv = new IvParameterSpec(vi, 0, viLen);     //使用CBC模式，需要一个向量iv，可增加加密算法的强度
					  
					cipher.init(Cipher.ENCRYPT_MODE, knkey,iv);

					byte[] test= cipher.update(encData);
					cipher.doFinal();

					if(cipherData==null)
					{
						cipherDataLen[0]=cipher.getBlockSize();
						return 0;
					}
					if(cipherData.length<test.length)
					{
						System.out.print("outbuf is too small\n");
						return -1;
					}
					System.arraycopy(test,0,cipherData,0,test.length);
					cipherDataLen[0]=test.length;
					
					return 0;
				}
				else
				{
					Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
					
					cipher.init(Cipher.ENCRYPT_MODE, knkey);
					
					byte[] test= cipher.update(encData);
					cipher.doFinal();

					if(cipherData==null)
					{
						cipherDataLen[0]=cipher.getBlockSize();
						return 0;
					}
					if(cipherData.length<test.length)
					{
						System.out.print("outbuf is too small\n");
						return -1;
					}
					System.arraycopy(test,0,cipherData,0,test.length);
					cipherDataLen[0]=test.length;

					return 0;
				}
			}
			else
			if(nAlgID==FM_ALG_3DES)
			{
				SecretKeySpec knkey = new SecretKeySpec(mkey, "DESede");
				
				if(nMode==FM_ALGMODE_CBC)
				{
					Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
				
					IvParameterSpec iv = new IvParameterSpec(vi, 0, viLen);     //使用CBC模式，需要一个向量iv，可增加加密算法的强度

					cipher.init(Cipher.ENCRYPT_MODE, knkey,iv);

					byte[] test= cipher.update(encData);
					cipher.doFinal();

					if(cipherData==null)
					{
						cipherDataLen[0]=cipher.getBlockSize();
						return 0;
					}
					if(cipherData.length<test.length)
					{
						System.out.print("outbuf is too small\n");
						return -1;
					}
					System.arraycopy(test,0,cipherData,0,test.length);
					cipherDataLen[0]=test.length;

					return 0;
				}
				else
				{
					Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
					
					cipher.init(Cipher.ENCRYPT_MODE, knkey);
					
					byte[] test= cipher.update(encData);
					cipher.doFinal();

					if(cipherData==null)
					{
						cipherDataLen[0]=cipher.getBlockSize();
						return 0;
					}
					if(cipherData.length<test.length)
					{
						System.out.print("outbuf is too small\n");
						return -1;
					}
					System.arraycopy(test,0,cipherData,0,test.length);
					cipherDataLen[0]=test.length;

					return 0;
				}
			}
			else
			if(nAlgID==FM_ALG_SM4)
			{
				FMSM4 mSm4=new FMSM4();
				
				try {
					
					
					// SM4 output is plainDataLen bytes, so cipherData must be at least that long
					// or -1 is returned; a null cipherData also ends in -1 through the inner
					// catch.
					if(cipherData.length<plainDataLen)
					{
						return -1;
					}

					if(nMode == FM_ALGMODE_CBC){
						
						byte[] icv;
						icv = new byte[viLen];
							
						System.arraycopy(vi,0,icv,0,viLen);
							
						
						mSm4.SM4_CBC(1, mkey, icv, encData, cipherData);
					}
					else {
						mSm4.SM4_ECB(mkey, encData, cipherData, 1);
					}
					cipherDataLen[0] = plainDataLen;
					
					return 0;
				}
				catch (Exception e) {
 					e.printStackTrace();
 					return -1;
				}
		
			}
			else
			{
				System.out.print("alg not support\n");

				return -1;
			}

		}catch (Exception ex) {
			ex.printStackTrace();
			return -1;
			
		}

	}

	/**
	 * Generates an RSA key pair of keyLenFlag bits and writes it in the layout described at
	 * FM_PRIKEY_LEN. keyLenFlag is a bit count, since it becomes the header that the RSA cipher
	 * methods compare with 1024 and 2048. Each component is copied to the start of its field, so a
	 * shorter value leaves the field's tail as it was.
	 */
	public static int FM_CPC_JNI_GenRSAKeypair(int keyLenFlag, int[] pHandle, byte[] rsaPubKey, byte[] rsaPriKey)
	{
		RSAKeyPairGenerator rsa = new RSAKeyPairGenerator();

		rsa.initialize(keyLenFlag);

		if(rsa.generateKeyPair()==null)
			return -1;
		
		byte[] RSA_mod_N= rsa.getN();

		byte[] RSA_exp_E= rsa.getE();

		byte[] RSA_exp_D = rsa.getD();

		byte[] RSA_P = rsa.getP();

		byte[] RSA_Q = rsa.getQ();

		byte[] RSA_dp = rsa.getDP();

		byte[] RSA_dq = rsa.getDQ();

		byte[] RSA_coef = rsa.getCof();
		
		int keyLen=keyLenFlag;

		byte[] bitsLenData     = intToByteArray(keyLen);
		
		System.arraycopy(bitsLenData,0,rsaPubKey,0,bitsLenData.length); 
		System.arraycopy(RSA_mod_N,0,rsaPubKey,4,RSA_mod_N.length);
		// A 3-byte public exponent fills 260..262, exactly the bytes FM_CPC_JNI_RSAEncrypt reads
		// back.
		System.arraycopy(RSA_exp_E,0,rsaPubKey,260,RSA_exp_E.length);
		
		// The private buffer begins with a full copy of the public buffer, so rsaPriKey must be at
		// least as long as rsaPubKey, and the public part occupies its first 516 bytes.
		System.arraycopy(rsaPubKey,0,rsaPriKey,0,rsaPubKey.length); 
		System.arraycopy(RSA_exp_D,0,rsaPriKey,516,RSA_exp_D.length);
		System.arraycopy(RSA_P,0,rsaPriKey,772,RSA_P.length);
		System.arraycopy(RSA_Q,0,rsaPriKey,900,RSA_Q.length);
		System.arraycopy(RSA_dp,0,rsaPriKey,1028,RSA_dp.length);
		System.arraycopy(RSA_dq,0,rsaPriKey,1156,RSA_dq.length);
		System.arraycopy(RSA_coef,0,rsaPriKey,1284,RSA_coef.length);

		
		return 0;
	}

	public static int FM_CPC_JNI_DelRSAKeypair(int pHandle)
	{
		return 0;
	}
	public static int FM_CPC_JNI_ImportRSAKeypair(int[] pHandle, byte[] rsaPubKey, byte[] rsaPriKey)
	{
		return 0;
	}

	public static int FM_CPC_JNI_ExportRSAKeypair(int pHandle, byte[] rsaPubKey, byte[] rsaPriKey)
	{
		return 0;
	}
	
	/**
	 * Encrypts with the modulus and exponent from a public-key buffer, sizing them from its 4-byte
	 * bit header: 1024 gives a 128-byte modulus, 2048 a 256-byte one, anything else returns -1.
	 * The exponent is always read as the 3 bytes at offset 260.
	 */
	public static int FM_CPC_JNI_RSAEncrypt(int pHandle, byte[] data, int dataLen, byte[] cipher, int[] cipherLen, byte[] rsaPubKey)
	{
		RSAAlgorithm rsaa = new RSAAlgorithm();

		if(rsaPubKey==null)
			return -1;
		
		byte[] bits = new byte[4];
		System.arraycopy(rsaPubKey,0,bits,0,4);

		int keybits=Util.ByteArrayToint(bits);
		
		byte[] mod;
		byte[] exp;
		
		if(keybits==1024) //1024
		{
			 mod = new byte[128];
			 exp = new byte[3];
			System.arraycopy(rsaPubKey,4,mod,0,128);
			System.arraycopy(rsaPubKey,260,exp,0,3);
		}    
		else if( keybits == 2048)//2048
		{
			 mod = new byte[256];
			 exp = new byte[3];
			System.arraycopy(rsaPubKey,4,mod,0,256);
			System.arraycopy(rsaPubKey,260,exp,0,3);
		}	else
		{

			System.out.printf("pubkey error\n");
			return -1;
		}

		byte[] ciphertext= rsaa.rsa(data,mod,exp);

		if(ciphertext==null)
		{
			System.out.printf("encrypt error\n");
			return -1;
		}
		else
		{
			// The result is fitted to exactly the modulus length: a sign byte that makes it one
			// byte too long is dropped, and a shorter value is right-aligned. Example: for 2048
			// bits a 255-byte result is copied to cipher[1..255], relying on cipher[0] already
			// being zero, and cipherLen[0] is 256.
			if(keybits==1024) //1024
			{
				if(ciphertext[0]==0&&ciphertext.length>128)
				{
					System.arraycopy(ciphertext,1,cipher,0,ciphertext.length-1);
				}                            	

				else
				{
					if(ciphertext.length<128)
					{
						System.arraycopy(ciphertext,0,cipher,128-ciphertext.length,ciphertext.length);
					}
					else
					{
						System.arraycopy(ciphertext,0,cipher,0,ciphertext.length);
					}
				}
				cipherLen[0] = 128;
			}    
			else if(keybits == 2048)//2048
			{

				if(ciphertext[0]==0&&ciphertext.length>256)
				{
					System.arraycopy(ciphertext,1,cipher,0,ciphertext.length-1);
				}
				else
				{
					if(ciphertext.length<256)
					{
						System.arraycopy(ciphertext,0,cipher,256-ciphertext.length,ciphertext.length);
					}
					else
					{
						System.arraycopy(ciphertext,0,cipher,0,ciphertext.length);
					}
				}
				cipherLen[0] = 256;

			}
		}

		return 0;
	}


	/**
	 * Decrypts with the CRT parts of a private-key buffer, sized from its bit header: for 1024
	 * bits the modulus and D are 128 bytes and P, Q, dP, dQ and the coefficient 64 each; for 2048
	 * bits each is twice that. Other headers return -1.
	 */
	public static int FM_CPC_JNI_RSADecrypt(int pHandle,byte[] cipher, int cipherLen, byte[] data, int[] dataLen, byte[] rsaPriKey)
	{
 
		RSAAlgorithm rsaa = new RSAAlgorithm();

		if(rsaPriKey==null)
			return -1;

		byte[] bits = new byte[4];
		System.arraycopy(rsaPriKey,0,bits,0,4);

		int keybits=Util.ByteArrayToint(bits);

		byte[] mod;
		byte[] exponent;
		byte[] p;
		byte[] q;
		byte[] dp;
		byte[] dq;
		byte[] coef;

		if(keybits == 1024 ) {
			mod = new byte[128];
			coef = new byte[64];
			exponent = new byte[128];
		
			p = new byte[64];
			q = new byte[64];
			dp = new byte[64];
			dq = new byte[64];

			System.arraycopy(rsaPriKey,1284,coef,0,64);

			System.arraycopy(rsaPriKey,4,mod,0,128);
			System.arraycopy(rsaPriKey,516,exponent,0,128);

			System.arraycopy(rsaPriKey,772,p,0,64);
			System.arraycopy(rsaPriKey,900,q,0,64);
			System.arraycopy(rsaPriKey,1028,dp,0,64);
			System.arraycopy(rsaPriKey,1156,dq,0,64);
		}
		else if ( keybits == 2048 ) {

			mod = new byte[256];
			coef = new byte[128];
			exponent = new byte[256];

			p = new byte[128];
			q = new byte[128];
			dp = new byte[128];
			dq = new byte[128];
		
			System.arraycopy(rsaPriKey,1284,coef,0,128);

			System.arraycopy(rsaPriKey,4,mod,0,256);
			System.arraycopy(rsaPriKey,516,exponent,0,256);

			System.arraycopy(rsaPriKey,772,p,0,128);
			System.arraycopy(rsaPriKey,900,q,0,128);
			System.arraycopy(rsaPriKey,1028,dp,0,128);
			System.arraycopy(rsaPriKey,1156,dq,0,128);

		} else {

			System.out.printf("pubkey error\n");
			return -1;
		}
		byte[] plaintext= rsaa.rsa( cipher, mod, coef,exponent, p,q,dp,dq);

		if(plaintext==null)
		{
			System.out.printf("encrypt error\n");
			return -1;
		}
		else
		{
			// The reported length is always keybits / 8. Example for 1024 bits: a 129-byte result
			// has its first byte dropped, a 127-byte result is copied to data[1..127], and a
			// 128-byte result is copied as is.
			if(plaintext.length%128!=0)
			{
				if(plaintext.length>(keybits/8))
				{
					System.arraycopy(plaintext,1,data,0,keybits/8);
				}
				else
				{
					System.arraycopy(plaintext,0,data,1,plaintext.length);
				}
			}
			else
			{
				  System.arraycopy(plaintext,0,data,0,plaintext.length);
			}
			dataLen[0] = keybits/8;
		}

		
		return 0;
	}

	/**
	 * Builds SM9 curve parameters and generators, draws both a signing and an encryption master
	 * key, then writes one pair by type: 1 writes the signing pair to tempPriKey and tempPubKey, 2
	 * the encryption pair to masterPriKey and masterPubKey, and any other type returns -1 after
	 * all that work.
	 */
	public static int FM_CPC_JNI_GenSM9MasterKeypair(int keytype,int type,int[] pHandle,byte[] masterPriKey,byte[] masterPubKey,byte[] tempPriKey,byte[] tempPubKey)
	{
		byte[] bitsLenData = intToByteArray(256);
		byte[] zeroData    = intToByteArray(0);

		BigInteger p1x  = new BigInteger("", 16);
		BigInteger p1y  = new BigInteger("", 16);
		BigInteger p2x0 = new BigInteger("", 16);
		BigInteger p2x1 = new BigInteger("", 16);
		BigInteger p2y0 = new BigInteger("", 16);
		BigInteger p2y1 = new BigInteger("", 16);

		SecureRandom random = new SecureRandom();

		BigInteger t = new BigInteger("", 16);
		BigInteger curveB = BigInteger.valueOf(5L);
		BigInteger sixTSquared = t.multiply(t).multiply(BigInteger.valueOf(6L));
		BigInteger one = BigInteger.ONE;
		BigInteger trace = sixTSquared.add(one);
		// q = 36t^4 + 36t^3 + 24t^2 + 6t + 1, order = q - trace + 1
		BigInteger q = t.add(one).multiply(t).multiply(BigInteger.valueOf(36L))
				.add(BigInteger.valueOf(24L)).multiply(t).add(BigInteger.valueOf(6L)).multiply(t)
				.add(one);
		BigInteger order = q.subtract(trace).add(one);

		PrimeField primeField = new PrimeField(random, q, null);
		BigInteger zero = BigInteger.ZERO;
		ExtensionField extensionField = new ExtensionField<>(random, primeField);

		PrimeElement betaElement = primeField.newElement();
		betaElement.set(-2);
		BigInteger beta = betaElement.value;

		// fill the coefficient list to exactly seven elements
		ArrayList list = new ArrayList<>();
		int size;
		for (size = list.size(); size < 7; size++)
		{
			list.add(extensionField.newElement());
		}
		while (size > 7)
		{
			size--;
			list.remove(list.size() - 1);
		}
		((PairElement) list.get(6)).setToOne();

		// negOne is built with x zero and y one, then negated and copied into the first list
		// entry, which supplies alpha0 and alpha1 below.
		ExtensionElement negOne = new ExtensionElement<>(extensionField);
		negOne.getX().setToZero();
		negOne.getY().setToOne();
		Element alpha = (PairElement) list.get(0);
		negOne.negate();
		alpha.set(negOne);

		// The map carries these derived values by name into SM9Parameters, which supplies the G1
		// and G2 curves and the pairing used below.
		ParameterMap parameterMap = new ParameterMap();
		parameterMap.values.put("type", "");
		String tValue = t.toString();
		parameterMap.values.put("", tValue);
		String qValue = q.toString();
		parameterMap.values.put("", qValue);
		String orderValue = order.toString();
		parameterMap.values.put("", orderValue);
		String curveBValue = curveB.toString();
		parameterMap.values.put("", curveBValue);
		String betaValue = beta.toString();
		parameterMap.values.put("beta", betaValue);
		String alpha0Value = ((PairElement) list.get(0)).getX().toBigInteger().toString();
		parameterMap.values.put("alpha0", alpha0Value);
		String alpha1Value = ((PairElement) list.get(0)).getY().toBigInteger().toString();
		parameterMap.values.put("alpha1", alpha1Value);

		SM9Parameters sm9Parameters = new SM9Parameters(parameterMap);
		PairingCurve g1Curve = sm9Parameters.g1;
		PairingCurve g2Curve = sm9Parameters.g2;
		PairingMap pairingMap = (PairingMap) sm9Parameters.pairing;

		CurvePoint p1 = new CurvePoint<>(g1Curve);
		p1.x.set(p1x);
		p1.y.set(p1y);
		p1.infFlag = 0;

		// P2 lies on G2, where each coordinate is a pair element set from two components.
		CurvePoint p2 = new CurvePoint<>(g2Curve);
		PairElement p2xElement = (PairElement) p2.x.getField().newElement();
		PairElement p2yElement = (PairElement) p2.x.getField().newElement();
		p2xElement.getX().set(p2x0);
		p2xElement.getY().set(p2x1);
		p2yElement.getX().set(p2y0);
		p2yElement.getY().set(p2y1);
		p2.x.set(p2xElement);
		p2.y.set(p2yElement);
		p2.infFlag = 0;

		BigInteger groupOrder = sm9Parameters.order;
		SecureRandom random1 = new SecureRandom();
		SecureRandom random2 = new SecureRandom();

		// Rejection sampling: a random value with the order's bit length is drawn until it lies in
		// 1 to order - 1, so each draw succeeds with probability of roughly one half or more.
		BigInteger signMasterKey;
		do {
			signMasterKey = new BigInteger(groupOrder.bitLength(), random1);
		} while (signMasterKey.compareTo(BigInteger.ZERO) != 1 || signMasterKey.compareTo(groupOrder) != -1);

		BigInteger encMasterKey;
		do {
			encMasterKey = new BigInteger(groupOrder.bitLength(), random2);
		} while (encMasterKey.compareTo(BigInteger.ZERO) != 1 || encMasterKey.compareTo(groupOrder) != -1);

		// The signing public key is the signing scalar times P2 and the encryption public key the
		// other scalar times P1; both are computed whatever the type.
		CurvePoint signPublicKey = new CurvePoint<>(p2);
		signPublicKey.mul(signMasterKey);
		CurvePoint encPublicKey = new CurvePoint<>(p1);
		encPublicKey.mul(encMasterKey);

		if (type == 1)
		{
			System.arraycopy(bitsLenData, 0, tempPriKey, 0, 4);
			// Round-tripping through BigInteger gives the same bytes as toByteArray; a 33-byte
			// form with a leading sign zero is cut to 32 bytes, and a shorter form is
			// right-aligned in bytes 4 to 35.
			byte[] keyBytes = new BigInteger(signMasterKey.toByteArray()).toByteArray();
			if (keyBytes[0] == 0 && keyBytes.length > 32)
			{
				System.arraycopy(keyBytes, 1, tempPriKey, 4, 32);
			}
			else
			{
				System.arraycopy(keyBytes, 0, tempPriKey, 4 + 32 - keyBytes.length, keyBytes.length);
			}
			// Signing public layout: 4 zero bytes, the 4-byte bit length, then 128 point bytes
			// from offset 8, 136 bytes in total.
			System.arraycopy(zeroData, 0, tempPubKey, 0, 4);
			System.arraycopy(bitsLenData, 0, tempPubKey, 4, 4);
			System.arraycopy(new MasterPublicKey(signPublicKey, 0).toBytes(), 0, tempPubKey, 8, 128);
		}
		else
		{
			if (type != 2)
			{
				return -1;
			}
			System.arraycopy(bitsLenData, 0, masterPriKey, 0, 4);
			byte[] keyBytes = new BigInteger(encMasterKey.toByteArray()).toByteArray();
			if (keyBytes[0] == 0 && keyBytes.length > 32)
			{
				System.arraycopy(keyBytes, 1, masterPriKey, 4, 32);
			}
			else
			{
				System.arraycopy(keyBytes, 0, masterPriKey, 4 + 32 - keyBytes.length, keyBytes.length);
			}
			System.arraycopy(bitsLenData, 0, masterPubKey, 0, 4);
			// Encryption public layout is the bit length and a 64-byte point, 68 bytes.
			System.arraycopy(new MasterPublicKey(encPublicKey, 1).toBytes(), 0, masterPubKey, 4, 64);
		}
		return 0;
	}

	/**
	 * Derives an SM9 user private key for id from a master private key: type 1 uses
	 * signMasterPriKey and fills signUserKey, type 2 uses encMasterPriKey and fills encUserKey.
	 * Any other type returns -1, as does any exception from the derivation.
	 */
	public static int FM_CPC_JNI_GenSM9UserKeypair(int pHandle, int type, int idLen, byte[] id, int[] userKeyHandle, int[] userKeyLen,
			byte[] encMasterPriKey, byte[] signMasterPriKey, byte[] encUserKey, byte[] signUserKey)
	{
		byte[] encHeader   = intToByteArray(4);
		byte[] bitsLenData = intToByteArray(256);
		MasterKeys masterKeys = new MasterKeys();
		if (type != 1)
		{
			if (type == 2)
			{
				// A zero byte ahead of the 32 key bytes makes BigInteger read them as a positive
				// big-endian number. The array is sized from the input length, so the input must
				// be exactly 36 bytes: each extra byte adds a trailing zero and multiplies the
				// scalar by 256.
				byte[] keyData = new byte[encMasterPriKey.length - 4 + 1];
				keyData[0] = 0;
				System.arraycopy(encMasterPriKey, 4, keyData, 1, 32);
				masterKeys.setSecretKeys(null, new BigInteger(keyData));
				byte[] userKey;
				try {
					DerivedKey derivedKey = masterKeys.deriveEncryptKey(id);
					byte[] keyBuffer = new byte[((CurvePoint) derivedKey.value).toBytes().length];
					userKey = derivedKey.toBytes();
				} catch (Exception e) {
					return -1;
				}
				// Encryption user key layout: a 4-byte header holding 4, the 4-byte bit length,
				// then the derived key from offset 8; with a 128-byte key that is 136 bytes.
				System.arraycopy(encHeader, 0, encUserKey, 0, 4);
				System.arraycopy(bitsLenData, 0, encUserKey, 4, 4);
				System.arraycopy(userKey, 0, encUserKey, 8, userKey.length);
				return 0;
			}
			return -1;
		}
		byte[] keyData = new byte[signMasterPriKey.length - 4 + 1];
		keyData[0] = 0;
		System.arraycopy(signMasterPriKey, 4, keyData, 1, 32);
		masterKeys.setSecretKeys(new BigInteger(keyData), null);
		byte[] userKey;
		try {
			DerivedKey derivedKey = masterKeys.deriveSignKey(id);
			byte[] keyBuffer = new byte[((CurvePoint) derivedKey.value).toBytes().length];
			userKey = derivedKey.toBytes();
		} catch (Exception e) {
			return -1;
		}
		// Signing user key layout: bit length, then the derived key from offset 4, 68 bytes for a
		// 64-byte key.
		System.arraycopy(bitsLenData, 0, signUserKey, 0, 4);
		System.arraycopy(userKey, 0, signUserKey, 4, userKey.length);
		return 0;
	}

	/**
	 * Sponsor's first step of SM9 key agreement: computes QB = H1(ID || 0x03) * P1 + Ppub from the
	 * peer identity and the encryption master public key, draws r in 1 to order - 1, and returns
	 * RA = r * QB after a 4-byte bit-length header. r, RA, the identity and the key length in bits
	 * are kept in a KeyState for the calling thread.
	 */
	public static int FM_CPC_JNI_GenerateAgreementDataWithPAIR_SM9(int pHandle, int isSponsor, int keyGenLen, byte[] crrUserID,
			int userIdLen, byte[] encMasterPubKey, byte[] result, int[] resultLen)
	{
		Thread thread = Thread.currentThread();
		MasterKeys masterKeys = new MasterKeys();
		byte[] bitsLenData = intToByteArray(256);

		byte[] PubKey = new byte[64];
		// The 64 point bytes follow the 4-byte header of the 68-byte encryption master public key
		// and are loaded onto the curve held in signGroup.
		System.arraycopy(encMasterPubKey, 4, PubKey, 0, 64);
		byte[] pubKey_x = new byte[32];
		byte[] pubKey_y = new byte[32];
		byte[] pointData = new byte[64];
		System.arraycopy(PubKey, 0, pointData, 0, 64);

		PairingCurve curve = masterKeys.signGroup;
		CurvePoint pubPoint = new CurvePoint<>(curve);
		pubPoint.setFromBytes(pointData, 0);
		System.arraycopy(pubPoint.x.toBytes(), 0, pubKey_x, 0, 32);
		System.arraycopy(pubPoint.y.toBytes(), 0, pubKey_y, 0, 32);
		try {
			masterKeys.encryptPoint = pubPoint;
		} catch (Exception e) {
			return -1;
		}

		BigInteger order = masterKeys.order;
		KeyState keyState = new KeyState();
		CurvePoint p1 = masterKeys.signBase;
		CurvePoint encPublicKey = masterKeys.encryptPoint;

		// The whole crrUserID array is used as the identity, so it must hold exactly the identity
		// bytes. Appending 0x03 and passing 0x01 to hashToRange match the inputs used by
		// SM9Encrypt and the key encapsulation below.
		byte[] concatedID = new byte[crrUserID.length + 1];
		System.arraycopy(crrUserID, 0, concatedID, 0, crrUserID.length);
		concatedID[crrUserID.length] = 3;
		BigInteger h1 = Sm3Utils.hashToRange(concatedID, order, (byte) 1);

		CurvePoint qb = new CurvePoint<>(p1);
		qb.mul(h1);
		qb.add(encPublicKey);

		BigInteger r;
		do {
			r = new BigInteger(order.bitLength(), new SecureRandom());
		} while (r.compareTo(order) >= 0 || r.compareTo(BigInteger.ONE) < 0);
		keyState.scalar = r;

		CurvePoint ra = new CurvePoint<>(qb);
		ra.mul(r);
		keyState.pointA = new CurvePoint<>(ra);
		keyState.ciphertext = new byte[crrUserID.length];
		System.arraycopy(crrUserID, 0, keyState.ciphertext, 0, crrUserID.length);

		int outLen = keyState.pointA.toBytes().length + 4;
		byte[] outData = new byte[outLen];
		System.arraycopy(bitsLenData, 0, outData, 0, 4);
		System.arraycopy(keyState.pointA.toBytes(), 0, outData, 4, keyState.pointA.toBytes().length);
		System.arraycopy(outData, 0, result, 0, outLen);
		// Stored in bits: a keyGenLen of 16 records 128.
		keyState.type = keyGenLen * 8;

		// HashMap is not synchronized, so any code touching sm9SoftSponsorMap must hold this same
		// permit.
		sm9AgreeSemaphoreSponsor.acquire();
		sm9SoftSponsorMap.put(thread.getId(), keyState);
		sm9AgreeSemaphoreSponsor.release();
		return 0;
	}

	/**
	 * SM9 public-key encryption to userId: C1 = r * (H1(ID || 0x03) * P1 + Ppub), and a KDF over
	 * C1, w = e(Ppub, P2)^r and the identity yields a mask as long as the message plus 32 MAC-key
	 * bytes. The message is XORed with the mask, and the output is an Sm2CipherData holding C1's
	 * coordinates, the MAC and the masked message.
	 */
	public static int FM_CPC_JNI_SM9Encrypt(int pHandle, int keyLen, int macLen, byte[] srcData, int srcDataLen,
			byte[] userId, int userIdLen, byte[] userPubKey, byte[] cipher) {

 		MasterKeys mPublicKey=new MasterKeys();

		byte[] PubKey =new byte[64];
		System.arraycopy(userPubKey, 4, PubKey, 0, 64);

		byte[] pubKey_x          =new byte[32];
		byte[] pubKey_y          =new byte[32];

		byte[] point=new byte[64];
		System.arraycopy(PubKey, 0, point, 0, 64);
		
		PairingCurve curve=mPublicKey.signGroup;
		
		CurvePoint pubPoint=new CurvePoint<>(curve);
		 
		pubPoint.setFromBytes(point,0);
		
		System.arraycopy(pubPoint.x.toBytes(),0,pubKey_x,0,32);
		System.arraycopy(pubPoint.y.toBytes(),0,pubKey_y,0,32);
		
		try {
			mPublicKey.encryptPoint = pubPoint;
		} catch (Exception e) {
			 
			return -1;
		}

		byte[] messageData = new byte[srcDataLen];
 
		System.arraycopy(srcData,0,messageData,0,srcDataLen);
		
		byte[] messageID     = new byte[userId.length];
	
		System.arraycopy(userId,0,messageID,0,userId.length);
		
		BigInteger pai2Order=mPublicKey.order;

		CurvePoint derivedAB       =mPublicKey.signBase;
		CurvePoint derivedENC      =mPublicKey.encryptBase;
		CurvePoint userPairGid = mPublicKey.encryptPoint;

		int addHash=1;
		
		byte[] concatedMessageID =new byte[messageID.length+addHash];
		
		System.arraycopy(messageID, 0, concatedMessageID, 0, messageID.length);
		
		byte[] ct = new byte[1];

		ct[0] = 0x03;
		
		System.arraycopy(ct, 0, concatedMessageID,messageID.length, ct.length);
	
		BigInteger multipor = Sm3Utils.hashToRange(concatedMessageID, pai2Order, (byte) 0x01);

		CurvePoint g = new CurvePoint<>(derivedAB);

		g.mul(multipor);
 
		g.add(userPairGid);

		while (true)
		{
			// r is drawn like the master keys: values outside 1 to order - 1 restart the loop.
			BigInteger r = new BigInteger(pai2Order.bitLength(), new SecureRandom());
	 	
			if (r.compareTo(pai2Order) >= 0 || r.compareTo(BigInteger.ONE) < 0)
			{
				continue ;
			}
			 
			CurvePoint C1 = new CurvePoint<>(g);
			
			C1.mul(r);

			// Bit length 32 * 8 + srcDataLen * 8: for a 20-byte message the KDF yields 52 bytes,
			// the first 20 mask the message and the last 32 key the MAC.
			byte[] pointty = Sm3Utils.mgf1(Sm3Utils.concat(Sm3Utils.concat(C1.toBytes(),
					Sm3Utils.toBytes(mPublicKey.pair(userPairGid, derivedENC).pow(r))), messageID),
					32 * 8 + srcDataLen * 8);

			byte[] p2=new byte[srcDataLen];
			byte[] g2=new byte[32];

			System.arraycopy(pointty, 0, p2, 0, srcDataLen);
			System.arraycopy(pointty, srcDataLen, g2, 0, 32);

			byte[] hashtx = Sm3Utils.xor(messageData, p2);

			// An all-zero mask would leave the message unchanged, so a new r is drawn until some
			// mask byte is nonzero.
			boolean bFlag=true;
			for(int i=0;i<p2.length;i++)
			{
				if(p2[i]!=0)
				{
					bFlag = false;
					break;
				}
			}
			
			if (bFlag ==false ) {

				byte[] hashy =Sm3Utils.hashPair(g2,hashtx );

				byte[] USER_SIGX = C1.x.toBytes();
				byte[] USER_SIGY = C1.y.toBytes();

		       Sm2CipherData sm2CipherData=           
				new Sm2CipherData(0,USER_SIGX,USER_SIGY,hashy,hashtx.length, hashtx);

		        System.arraycopy(sm2CipherData.toBytes(),0,cipher,0,sm2CipherData.toBytes().length);
		 
				return 0;
			}
		}
	}

	/**
	 * Expects 4 leading bytes, x at 4..35, y at 36..67, a 32-byte hash at 68..99, a length field
	 * at 100..103 and the masked message from 104. Loads the encryption user key and lets
	 * Sm2Crypto decrypt; a short or inconsistent buffer or a failed decryption returns -1.
	 */
	public static int FM_CPC_JNI_SM9Decrypt(int pHandle, int keyLen, byte[] userId, int userIdLen, byte[] cipher,
			byte[] userPriKey, byte[] plain, int[] plainLen) {	  
    
    	MasterKeys mMasterKeys=new MasterKeys();

		Sm2Crypto mSm2Crypto=new Sm2Crypto();
		
		Sm2CipherData sm2DecryptData=              
				new Sm2CipherData();

	    if(cipher==null||cipher.length<104)
	    {
	    	return -1;
	    }

	    byte[] bHashLen=new byte[4];

	    System.arraycopy(cipher,0,bHashLen,0,4);

	    Sm3Utils.bytesToInt(bHashLen);

	    sm2DecryptData.x=new byte[32];
	    System.arraycopy(cipher,4, sm2DecryptData.x,0,32);
	    sm2DecryptData.y=new byte[32];
	    System.arraycopy(cipher,36,sm2DecryptData.y,0,32);
	    sm2DecryptData.hash=new byte[32];
	    System.arraycopy(cipher,68, sm2DecryptData.hash,0,32);

	     System.arraycopy(cipher,100, bHashLen,0,4);

	     // The length field also counts the 96 bytes of x, y and hash. Example: a value of 116
	     // means a 20-byte message at 104..123; a result below zero or past the buffer's end
	     // returns -1.
	     sm2DecryptData.length=Sm3Utils.bytesToInt(bHashLen);
	     int cipherLen2=sm2DecryptData.length-96;
	     if(cipherLen2<0||cipherLen2>cipher.length-104)
	     {
	    	 return -1;
	     }
	     
	     sm2DecryptData.length=cipherLen2;

	     sm2DecryptData.cipher=new byte[cipherLen2];

	     System.arraycopy(cipher,104, sm2DecryptData.cipher,0,cipherLen2);

		DerivedKey derivedKey_Id=new DerivedKey();

		// The user key's 128 point bytes start at offset 8, after the header and bit length of the
		// encryption user-key layout; loadFrom gets mode 1 here, while SM9Sign passes 0 for a
		// signing key.
		byte[] userKeyData=new byte[128];
		System.arraycopy(userPriKey, 8, userKeyData, 0, 128);
		derivedKey_Id.loadFrom(userKeyData, 1, mMasterKeys);

		mSm2Crypto.publicKeyHash=new byte[userId.length];
		System.arraycopy(userId, 0, mSm2Crypto.publicKeyHash, 0, userId.length);
		mSm2Crypto.encryptKey=derivedKey_Id;
		mSm2Crypto.keyLength=16;
		mSm2Crypto.hashLength=32;
		mSm2Crypto.encodingMode=0;

		byte[] plainData;
		try {
			plainData=mSm2Crypto.decrypt(sm2DecryptData, mMasterKeys);
		} catch (Exception e) {
			e.printStackTrace();
			plainData=null;
		}

		if(plainData==null)
		{
			return -1;
		}

		// plain must be at least as long as the recovered plaintext.
		plainLen[0] = plainData.length;
		System.arraycopy(plainData, 0, plain, 0, plainData.length);

	    return 0;
	}

	/**
	 * SM9 key encapsulation: computes QB from id and the encryption master public key, then C = r
	 * * QB and K = KDF(C || e(Ppub, P2)^r || id) of keylen bytes, retrying with a new r while K is
	 * all zero. The key goes to key and the packed C to keyPackage, whose length is always
	 * reported as 96.
	 */
	public static int FM_CPC_JNI_SM9KeyEncapsulePack(int pHandle, int type, int idlen, byte[] id, int len, int keylen,
			byte[] pub, byte[] key, byte[] keyPackage, int[] keyPackageLen)
	{
		MasterKeys masterKeys = new MasterKeys();

		byte[] PubKey = new byte[64];
		System.arraycopy(pub, 4, PubKey, 0, 64);
		byte[] pubKey_x = new byte[32];
		byte[] pubKey_y = new byte[32];
		byte[] pointData = new byte[64];
		System.arraycopy(PubKey, 0, pointData, 0, 64);

		PairingCurve curve = masterKeys.signGroup;
		CurvePoint pubPoint = new CurvePoint<>(curve);
		pubPoint.setFromBytes(pointData, 0);
		System.arraycopy(pubPoint.x.toBytes(), 0, pubKey_x, 0, 32);
		System.arraycopy(pubPoint.y.toBytes(), 0, pubKey_y, 0, 32);
		try {
			masterKeys.encryptPoint = pubPoint;
		} catch (Exception e) {
			return -1;
		}

		long bitLen = keylen * 8L;
		BigInteger order = masterKeys.order;
		CurvePoint p1 = masterKeys.signBase;
		CurvePoint p2 = masterKeys.encryptBase;
		CurvePoint encPublicKey = masterKeys.encryptPoint;

		byte[] concatedID = new byte[id.length + 1];
		System.arraycopy(id, 0, concatedID, 0, id.length);
		concatedID[id.length] = 3;
		BigInteger h1 = Sm3Utils.hashToRange(concatedID, order, (byte) 1);

		CurvePoint qb = new CurvePoint<>(p1);
		qb.mul(h1);
		qb.add(encPublicKey);

		while (true)
		{
			BigInteger r = new BigInteger(order.bitLength(), new SecureRandom());
			if (r.compareTo(order) >= 0 || r.compareTo(BigInteger.ONE) < 0)
			{
				continue;
			}

			// qb itself is multiplied, so from here on it holds C, which is both hashed into the
			// KDF and stored in the package.
			qb.mul(r);
			byte[] keyData = Sm3Utils.mgf1(Sm3Utils.concat(Sm3Utils.concat(qb.toBytes(),
					Sm3Utils.toBytes(masterKeys.pair(encPublicKey, p2).pow(r))), id), bitLen);

			boolean allZero = true;
			for (int i = 0; i < keyData.length; i++)
			{
				if (keyData[i] != 0)
				{
					allZero = false;
					break;
				}
			}

			if (!allZero)
			{
				KeyMaterial keyMaterial = new KeyMaterial(keyData, qb, 3);
				Object keyBytes = keyMaterial.keyA;
				keyPackageLen[0] = SM9_KEYPACKAGE_ST_LEN;
				// When keyA carries a leading zero beyond keylen bytes, that byte is dropped from
				// key, and the package is copied in two parts: bytes 1..31 of toBytes go to 0..30
				// and bytes 32..95 to 32..95.
				if (((byte[]) keyBytes)[0] == 0 && ((byte[]) keyBytes).length > keylen)
				{
					System.arraycopy((byte[]) keyBytes, 1, key, 0, ((byte[]) keyBytes).length - 1);
					System.arraycopy(keyMaterial.toBytes(), 1, keyPackage, 0, 31);
					System.arraycopy(keyMaterial.toBytes(), 32, keyPackage, 32, 64);
					return 0;
				}
				System.arraycopy((byte[]) keyBytes, 0, key, 0, ((byte[]) keyBytes).length);
				System.arraycopy(keyMaterial.toBytes(), 0, keyPackage, 0, keyMaterial.toBytes().length);
				return 0;
			}
		}
	}

	/**
	 * Recovers an encapsulated key: loads the encryption user key and the point C from keyPackage
	 * bytes 32..95, checks that C is valid, and computes K = KDF(C || e(C, de) || id) of keylen
	 * bytes. An invalid point or an all-zero K returns -1; otherwise keylen bytes go to key and
	 * keyLenOut[0] is keylen.
	 */
	public static int FM_CPC_JNI_SM9KeyEncapsuleUnpack(int pHandle, int type, byte[] id, int index, int keylen,
			byte[] userPriKey, byte[] keyPackage, byte[] key, int[] keyLenOut, int[] index1)
	{
		MasterKeys masterKeys = new MasterKeys();

		// Everything after the header and bit length is taken as key data, of which the first 128
		// bytes are used.
		byte[] userKeyData = new byte[userPriKey.length - 8];
		System.arraycopy(userPriKey, 8, userKeyData, 0, userPriKey.length - 8);

		PairingCurve g2Curve = masterKeys.encryptGroup;
		CurvePoint userKey = new CurvePoint<>(g2Curve);
		// swap the two halves of each coordinate before loading
		byte[] reordered = new byte[128];
		// Example of the reordering: 32-byte blocks A B C D become B A D C, swapping the two
		// components of x and of y.
		System.arraycopy(userKeyData, 32, reordered, 0, 32);
		System.arraycopy(userKeyData, 0, reordered, 32, 32);
		System.arraycopy(userKeyData, 96, reordered, 64, 32);
		System.arraycopy(userKeyData, 64, reordered, 96, 32);
		userKey.setFromBytes(reordered, 0);

		System.arraycopy(keyPackage, 0, new byte[keylen], 0, keylen);

		byte[] pointData = new byte[64];
		System.arraycopy(keyPackage, 32, pointData, 0, 64);
		PairingCurve g1Curve = masterKeys.signGroup;
		CurvePoint packagePoint = new CurvePoint<>(g1Curve);
		packagePoint.setFromBytes(pointData, 0);

		byte[] idData = new byte[id.length];
		System.arraycopy(id, 0, idData, 0, id.length);

		long bitLen = keylen * 8L;
		byte[] keyData;
		try {
			if (!packagePoint.isValid())
			{
				throw new Exception("invalid content");
			}
			byte[] pairBytes = Sm3Utils.toBytes(masterKeys.pair(packagePoint, userKey));
			keyData = Sm3Utils.mgf1(Sm3Utils.concat(Sm3Utils.concat(packagePoint.toBytes(), pairBytes), idData), bitLen);

			boolean allZero = true;
			for (int i = 0; i < keyData.length; i++)
			{
				if (keyData[i] != 0)
				{
					allZero = false;
					break;
				}
			}
			if (allZero)
			{
				throw new Exception("k is zero");
			}
		} catch (Exception e) {
			e.printStackTrace();
			keyData = null;
		}

		if (keyData == null)
		{
			return -1;
		}

		keyLenOut[0] = keylen;
		if (keyData[0] == 0 && keyData.length > keylen)
		{
			System.arraycopy(keyData, 1, key, 0, keylen);
			return 0;
		}
		System.arraycopy(keyData, 0, key, 0, keylen);
		return 0;
	}

	/**
	 * Signs the whole srcData array with an SM9 signing user key. The 128 point bytes from offset
	 * 8 of the 136-byte signing master public key are reordered and loaded onto the curve held in
	 * encryptGroup as signPoint, the 64-byte user key is read from offset 4, and the result of
	 * Sm2Crypto.sign is copied into sign; a failed sign returns -1.
	 */
	public static int FM_CPC_JNI_SM9Sign(int pHandle, int keyLen, int srcDataLen, byte[] srcData, int userPriKeyLen,
			byte[] userPriKey, byte[] masterPubKey, byte[] sign) {

		MasterKeys mMsk = 
				new MasterKeys();

		Sm2Crypto mSm2Crypto=new Sm2Crypto();

		byte[] pubKeyData = new byte[128];
		System.arraycopy(masterPubKey,8,pubKeyData,0,128);

		byte[] pubKey_x0 = new byte[32];
		byte[] pubKey_x1 = new byte[32];
		byte[] pubKey_y0 = new byte[32];
		byte[] pubKey_y1 = new byte[32];

		// swap the two halves of each coordinate before loading
		byte[] reordered = new byte[128];
		System.arraycopy(pubKeyData,32,reordered,0,32);
		System.arraycopy(pubKeyData,0,reordered,32,32);
		System.arraycopy(pubKeyData,96,reordered,64,32);
		System.arraycopy(pubKeyData,64,reordered,96,32);

		PairingCurve g2Curve=mMsk.encryptGroup;
		CurvePoint point = new CurvePoint<>(g2Curve);
		point.setFromBytes(reordered, 0);

		System.arraycopy(pubKeyData,32,pubKey_x0,0,32);
		System.arraycopy(pubKeyData,0,pubKey_x1,0,32);
		System.arraycopy(pubKeyData,96,pubKey_y0,0,32);
		System.arraycopy(pubKeyData,64,pubKey_y1,0,32);

		try {
			mMsk.signPoint=point;
		} catch (Exception e) {
			return -1;
		}

		DerivedKey derivedKey_Id = 
				new DerivedKey(); 

		byte[] userKeyData = new byte[64];
		System.arraycopy(userPriKey,4,userKeyData,0,64);

		derivedKey_Id.loadFrom(userKeyData, 0, mMsk);

		mSm2Crypto.signKey=derivedKey_Id;

		KeyBundle signature;
		try {
			signature=mSm2Crypto.sign(srcData, mMsk);
		} catch (Exception e) {
			e.printStackTrace();
			signature=null;
		}

		if(signature==null)
		{
			return -1;
		}

		System.arraycopy(signature.toBytes(), 0, sign, 0, signature.toBytes().length);
		
		return 0;  
 
	}

	/**
	 * Verifies a 96-byte SM9 signature against userId and the signing master public key, loaded as
	 * in FM_CPC_JNI_SM9Sign. Returns 0 if valid, -2 if Sm2Crypto rejects it or throws, and -1 only
	 * when the master public key cannot be set.
	 */
	public static int FM_CPC_JNI_SM9Verify(int pHandle, int keyLen, int userIdLen, byte[] userId, int srcDataLen,
			byte[] srcData, int pubKeyLen, byte[] pubKey, byte[] sign) {

		MasterKeys mMsk = 
				new MasterKeys();

		Sm2Crypto mSm2Crypto=new Sm2Crypto();

		byte[] pubKeyData = new byte[128];
		System.arraycopy(pubKey,8,pubKeyData,0,128);

		byte[] pubKey_x0 = new byte[32];
		byte[] pubKey_x1 = new byte[32];
		byte[] pubKey_y0 = new byte[32];
		byte[] pubKey_y1 = new byte[32];

		// swap the two halves of each coordinate before loading
		byte[] reordered = new byte[128];
		System.arraycopy(pubKeyData,32,reordered,0,32);
		System.arraycopy(pubKeyData,0,reordered,32,32);
		System.arraycopy(pubKeyData,96,reordered,64,32);
		System.arraycopy(pubKeyData,64,reordered,96,32);

		PairingCurve g2Curve=mMsk.encryptGroup;
		CurvePoint point = new CurvePoint<>(g2Curve);
		point.setFromBytes(reordered, 0);

		System.arraycopy(pubKeyData,32,pubKey_x0,0,32);
		System.arraycopy(pubKeyData,0,pubKey_x1,0,32);
		System.arraycopy(pubKeyData,96,pubKey_y0,0,32);
		System.arraycopy(pubKeyData,64,pubKey_y1,0,32);

		try {
			mMsk.signPoint=point;
		} catch (Exception e) {
			return -1;
		}

		KeyBundle Sign0 = new KeyBundle();

		// Bytes 0..31 go to keySecond, 32..63 to keyFirst and 64..95 to keyThird; S spans 32..95,
		// so it covers keyFirst and keyThird together.
		Sign0.keySecond = new byte[32];
		System.arraycopy(sign,0,Sign0.keySecond,0,32);
		Sign0.keyFirst = new byte[32];
		System.arraycopy(sign,32,Sign0.keyFirst,0,32);
		Sign0.keyThird = new byte[32];
		System.arraycopy(sign,64,Sign0.keyThird,0,32);

		byte[] S = new byte[64];
		System.arraycopy(sign,32,S,0,64);

		PairingCurve g1Curve=mMsk.signGroup;
		CurvePoint sPoint = new CurvePoint<>(g1Curve);
		// root is assigned before setFromBytes, but it is the same object, so it holds the loaded
		// point afterwards.
		Sign0.root=sPoint;
		sPoint.setFromBytes(S, 0);

		mSm2Crypto.publicKeyHash=new byte[userId.length];
		System.arraycopy(userId, 0, mSm2Crypto.publicKeyHash, 0, userId.length);

        boolean result;
		try {
			result=mSm2Crypto.verify(Sign0, srcData, mMsk);
		} catch (Exception e) {
			e.printStackTrace();
			result=false;
		}
				
		if(!result)
		{
			return -2;
		}
		
		return  0;
	}

	public static int FM_CPC_JNI_GetInfo(int pHandle, int len1, byte[] info1, int[] len2, byte[] info2)
	{
		return 0;
	}

	public static int FM_CPC_JNI_GetErrInfo(int errcode, int len1, int[] pErrLen, byte[] pErrInfo)
	{
		return 0;
	}
 

	/**
	 * Fills the whole randomData array with SecureRandom output; the array's length sets how many
	 * bytes are produced.
	 */
	public static int FM_CPC_JNI_GenRandom(int pHandle, byte[] randomData)
	{
	    
	    	  SecureRandom mSecureRandom = new SecureRandom();

			  mSecureRandom.nextBytes(randomData);
			  
			  return 0;
	      
	}

	public static int FM_CPC_JNI_DecryptForSym(int nDevHandle,int nAlgID, int nMode, byte[] cipherData, int cipherDataLen ,byte[] plainData, int[] plainDataLen, byte[] key, int keyKenlen, byte[] vi, int viLen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_EncryptForSym(int nDevHandle,int nAlgID, int nMode, byte[] plainData, int plainDataLen ,byte[] cipherData, int[] cipherDataLen, byte[] key, int keylen, byte[] vi, int viLen)
	{
		return 0;
	}

	/**
	 * Fills all of cipher with random bytes, so the array's length, not keyLength, decides how
	 * many.
	 */
	public static int FM_CPC_JNI_GenKey(int keyType, int keyLength, int[] pHandle, byte[] cipher)
	{
		 SecureRandom mSecureRandom = new SecureRandom();
		 
		 mSecureRandom.nextBytes(cipher);

		return 0;
	}

	public static int FM_CPC_JNI_DelKey(int dHandle)
	{
		return 0;
	}

	public static int FM_CPC_JNI_ExportKey(int dHandle, byte[] key, int[] keyLen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_ImportKey(int dHandle, byte[] key, int keyLen, int[] oDHandle)
	{
		return 0;
	}

	public static int FM_CPC_JNI_ExportKeyForSym(int dHandle, byte[] key, int[] keyLen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_ImportKeyForSym(int dHandle, byte[] key, int keyLen, int[] oDHandle)
	{
		return 0;
	}

	public static int FM_CPC_JNI_SM3FinalForSM3(byte[] data, int[] dadalen, int len)
	{
		return 0;
	}

	public static int FM_CPC_JNI_SM3UpdateForSM3(byte[] data, int dataLen, int datar)
	{
		return 0;
	}

	public static int FM_CPC_JNI_SM3Update(byte[] data, int dataLen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_SM3Update(byte[] data, int dataLen, byte[] df)
	{
		return 0;
	}

	public static int FM_CPC_JNI_SM3Final(byte[] data, int[] dadalen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_SM3Final(byte[] data, int[] dadalen, byte[] dataum)
	{
		return 0;
	}

	public static int FM_CPC_JNI_SM3InitForSM3(byte[] code, byte[] idName, int len1, int len2)
	{
		return 0;
	}

	public static int FM_CPC_JNI_SM3Init(byte[] code, byte[] idName, int len1)
	{
		return 0;
	}

	public static int FM_CPC_JNI_SM3Init(byte[] code, byte[] idName, int len1, byte[] rand)
	{
		return 0;
	}

	public static int FM_CPC_JNI_CloseDeviceForSM3(int fmCtx)
	{
		return 0;
	}

	public static int FM_CPC_JNI_OpenDeviceForSM3(byte[] dev_id, int dev_ype, int dev_auth_len, int[] pHandle)
	{
		pHandle[0] = 0x12345678;

		return 0;
	}

	public static int FM_CPC_JNI_Master_Decrypt(byte[] apMasKey, int keyLen, byte[] cipher, int[] cipherLen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_Master_Encrypt(byte[] apMasKey, int keyLen, byte[] cipher, int[] cipherLen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_GenMasterKey()
	{
		return 0;
	}

	public static int FM_CPC_JNI_ImportSM9MasterKeypair(int[] pHandle, int keyType, byte[] masterPriKey, byte[] masterPubKey, byte[] tempPriKey, byte[] tempPubKey)
	{
		return 0;
	}

	public static int FM_CPC_JNI_DelSM9MasterKeypair(int pHandle, int type)
	{
		return 0;
	}

	public static int FM_CPC_JNI_ExportSM9MasterKeypair(int pHandle, int keyCateg, byte[] masterPriKey, byte[] masterPubKey, byte[] tempPriKey, byte[] tempPubKey)
	{
		return 0;
	}

	public static int FM_CPC_JNI_ExportSM9UserKeypair(int pHandle, int keyCateg, byte[] masterPriKey, byte[] masterPubKey, byte[] tempPriKey)
	{
		return 0;
	}

	public static int FM_CPC_JNI_ImportSM9UserKeypair(int pHandle, int[] pKeyHandle, byte[] masterPriKey, byte[] masterPubKey, byte[] tempPriKey)
	{
		return 0;
	}

	public static int FM_CPC_JNI_DelSM9UserKeypair(byte[] id, int idLen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_GenerateKey_SM9(int pHandle, byte[] crrUserID, int userIdLen, byte[] randomSecret, byte[] publickKey,
			int[] encTempPriKeyPairLen, byte[] signUserKey, byte[] encTempPriKeyPair, byte[] userSignPubKey)
	{
		return 0;
	}

	public static int FM_CPC_JNI_GenerateAgreementDataAndKey_SM9(int pHandle, int isSponsor, int keyGenLen, byte[] crrUserID,
			int userIdLen, byte[] randomSecret, int randomSecretLen, byte[] responUserPubKey, byte[] result,
			byte[] responKeyTmpPubKey, byte[] responSignPubKey, byte[] responderTmpPubB)
	{
		return 0;
	}

	public static int FM_CPC_GenerateKeyWithECC(int pHandle, byte[] RevImportPubKey, int keyLenOpt, byte[] id, byte[] eccSymkeyData,
			int symkeyDataLen, byte[] hash)
	{
		return 0;
	}

	public static int FM_CPC_GenerateAgreementDataAndKeyWithECC(int pHandle, int keyLenOpt, int symkeyBits, byte[] id, int idLen,
			byte[] RecImportPubKey, int pubkeyLen, byte[] tmppubkey, byte[] tmppri, byte[] s1, byte[] s2, byte[] sb)
	{
		return 0;
	}

	public static int FM_CPC_GenerateAgreementDataWithECC(int pHandle, int keyLenOpt, int keyLen, byte[] userId, int userIdLen,
			byte[] initatorTmpKeyData, byte[] retStr, int[] retStrLen)
	{
		return 0;
	}

	public static int FM_CPC_JNI_GetDeviceInfo(byte[] info) {
		return 0;
	}

	public static int FM_CPC_JNI_GetDeviceType() {
		return Integer.MIN_VALUE;
	}

	public static int FM_CPC_JNI_OpenDevice(byte[] dev_id, int dev_ype, int dev_auth_len)
	{
			return 0;
	}

	public static int FM_CPC_JNI_CloseDevice()
	{
		return 0;
	}

	/**
	 * Returns hashHard from the configuration, 0 by default.
	 */
	public static int FM_CPC_JNI_GetHashConfig()
	{
		int res=0;
			
		String str = strHashConfig;
		
		if(str==null||str.equals("") )
			res = 0;
		else
		{
			res=Integer.parseInt(str);
		}

		return res;
	}

	/**
	 * Returns padingType from the configuration, 0 by default.
	 */
	public static int FM_CPC_JNI_GetPadingType()
	{			
		int res=0;
			
		String str = strPadingType;
		
		if(str==null||str.equals("") )
			res = 0;
		else
		{
			res=Integer.parseInt(str);
		}

		return res;
	}

	/**
	 * Maps keyType 1, 2 and 3 to the RSA, SM2 and SM1 key-count settings; any other type leaves
	 * str null and returns 64. With defaults, type 1 gives 768 and types 2 and 3 give 1024.
	 */
	public static int FM_CPC_JNI_GetKeyCount(int keyType)
	{			
		int res=64;
			
		String str = null;
		
		if(keyType == 1)
		{
			str = strKeyRSASize;
		}
		else if(keyType == 2)
		{
			str = strKeySM2Size;
		}
		else if(keyType == 3)
		{
			str = strKeySM1Size;
		}
		
		if(str==null||str.equals("") )
			res = 64;
		else
		{
			res=Integer.parseInt(str);
		}

		return res;
	}

	public static int FM_CPC_JNI_USER_GetInfo(byte[] outinfo)
	{
		return 0;
	}


}
