/*
 * Holds mutable static device settings and limits, and works out from DEVICETYPE which kind of JNI
 * backend is in use.
 */
package com.caltato.crypto.dev;

public class FMDevice
{
	public static int DEVICETYPE = 0xE100;
	
	
	public static int SM2CipherDataType = 1;
	public static int SM2SignDataType = 1;
	
	public static int maxBits = 2048;
	public static int HASH = 0;
	public static int PADDINGTYPE = 0;
	public static int P7ENVTYPE = 0;
	public static int MAX_SM2_COUNT       = 64;
	public static int MAX_RSA_COUNT       = 512+256;
	public static int MAX_CIPHER_LEN      = 160;
        
     	public static final int JNI_TYPE_JMJ  =1;
     	public static final int JNI_TYPE_CARD =2;  /*智能卡*/
     	public static final int JNI_TYPE_KEY  =3;
        public static final int JNI_TYPE_SOFT =4;  /*软算法*/

	/**
	 * The checks run in order: 0 gives JMJ, any bit of 0xE000 set gives CARD, any other positive
	 * value gives KEY, and the rest give SOFT. The default 0xE100 masks to 0xE000, so it gives
	 * CARD.
	 */
	public static int getJniType()
         {
         	if(DEVICETYPE == 0)
         		return JNI_TYPE_JMJ;
         	else if((DEVICETYPE&0xe000)>0)
         		return JNI_TYPE_CARD;
         	else if(DEVICETYPE >0)
         		return JNI_TYPE_KEY;
         	else
         		return JNI_TYPE_SOFT;
         }

};
