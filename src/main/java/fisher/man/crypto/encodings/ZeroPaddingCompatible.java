/*
 * Adapts SM2 elliptic-curve encryption and decryption, done by native calls on fm_jni_api, to
 * Bouncy Castle's AsymmetricBlockCipher interface. init stores either a key number or raw key
 * bytes, plus the direction, and processBlock then routes each block to encodeBlock or
 * decodeBlock. Both methods move bytes between the device buffer (a 4-byte length, then C1 x and y
 * at offset 4, C2 at offset 68, then a 32-byte C3) and one of several external ciphertext layouts.
 * The static FMDevice.SM2CipherDataType picks the layout, so the encrypting and decrypting sides
 * must use the same setting.
 */
package fisher.man.crypto.encodings;

import a0.RealmHelper;
import util.StringHelper;

import com.caltato.crypto.dev.FMDevice;
import com.caltato.crypto.dev.FMException;
import com.velritia.Util;
import com.velritia.fm_jni_api;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import fisher.man.crypto.params.ECPrivateKeyParameters;
import fisher.man.crypto.params.ECPublicKeyParameters;
import fisher.man.util.FMLog;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;

import n8.RealmQueries;

/**
 * Holds per-instance key state set by init, while the ciphertext layout comes from static FMDevice
 * settings shared by every instance.
 */
public class ZeroPaddingCompatible
    implements AsymmetricBlockCipher
{

	/**
	 * A keynum of 0 means the raw key bytes in prikey or pubKey are used; the encode and decode
	 * paths then pass a substitute number to the native call.
	 */
	public int keynum=0,keyBits=0;
	public byte[] prikey = null;
	public byte[] pubKey = null;
	private StackTraceElement emt = null;
	/**
	 * Set by init and read by processBlock; it defaults to false, so an instance that was never
	 * initialised decrypts.
	 */
	public boolean forEncryption=false;

	/**
	 * These values are compared against FMDevice.SM2CipherDataType; the branches below test
	 * layouts 2, 3, 4 and 5 as literals next to these names.
	 */
	private final int CIPHER_TW=2;
	private final int CIPHER_HT=3;
	private final int CIPHER_CFCA=4;
	private final int CIPHER_SDF=5;
	private final int CIPHER_SDF_64=6;
	private final int CIPHER_GAYS=9;//加密结果为16进制

    /**
     * Writes two lowercase hex digits per byte, zero-filled, so {0x0A, 0xFF} gives "0aff"; null or
     * empty input returns null rather than "".
     */
    public static String byteArrayToHexString(byte[] b){
    	StringBuilder result = new StringBuilder("");
 		if(b == null || b.length<=0){
 			return null;
 		}
 		for(int i=0;i<b.length;i++){
 			int v=b[i] & 0xFF;
 			String hv=Integer.toHexString(v);
 			if(hv.length()<2)
 		 		result.append(0);
 			result.append(hv);
 		}
 		return result.toString();
     }
    /**
     * Returns the digit's index in the uppercase digit string; a character outside 0-9 and A-F
     * gives -1.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    } 
    /**
     * Input is uppercased first, so lowercase text decodes too; "0aff" becomes "0AFF", and then
     * (0<<4 | 10) gives 0x0A and (15<<4 | 15) gives 0xFF.
     */
    public static byte[] hexStringToByteArray(String hex) {
    	if(hex==null||hex.equals("")) return null;
        hex=hex.toUpperCase();
        if((hex.length()%2)!=0)
        	hex = StringHelper.padLeft("0",hex);
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (charToByte(achar[pos])<<4 | charToByte(achar[pos+1]));
        }
        return result;
    }
	/**
	 * A negative length happens when the input is shorter than its fixed C1 and C3 header, for
	 * example 50 bytes in layout 4 gives -46.
	 */
	private static void checkCipherLen(int len) throws InvalidCipherTextException{
		if(len<0 || len>FMDevice.MAX_CIPHER_LEN){
			FMLog.printString(2,"Decrypt Ecc,cipher length error");
			throw new InvalidCipherTextException("Decrypt Ecc,cipher length error");
		}
	}
	/**
	 * Rebuilds the external ciphertext into the device layout, decrypts it natively, and returns
	 * exactly as many plaintext bytes as the device reports.
	 */
	public byte[] decodeBlock(byte[] in,int inOff,int inLen) throws InvalidCipherTextException{
		int offset=0,outLen=0,ret=0;
		// Device layout size: 4 length bytes, 64 bytes of C1, MAX_CIPHER_LEN bytes of C2 and 32
		// bytes of C3.
		byte[] cipherData = new byte[(FMDevice.MAX_CIPHER_LEN+96+4)];
		byte[] outData = new byte[FMDevice.MAX_CIPHER_LEN];
		byte[] hCBuf = new byte[260];
		// In/out length: it starts as the capacity of outData, and the native call replaces it
		// with the real plaintext length used for the trim below.
		int[] ODataLen= new int[1];
		FMLog.printString(0,"===================================>");
		FMLog.printHex(0,"in data", in, inOff,in.length);
		ODataLen[0]=FMDevice.MAX_CIPHER_LEN;
		// Ciphertext is this cipher's output, so its length limit is the output block size
		// (doubled for hex text), not the input size.
		if(inLen>(FMDevice.SM2CipherDataType==CIPHER_GAYS?2*this.getOutputBlockSize():this.getOutputBlockSize())){
			FMLog.printString(2,"Decrypt Ecc,input length too long");
			throw new FMException("\nDecrypt Ecc,input length too long");
		}
		//先把密文转换为设备格式
		if(FMDevice.SM2CipherDataType==2){
			// Layout 2 is a DER SEQUENCE of INTEGER x, INTEGER y, OCTET STRING hash (C3) and OCTET
			// STRING C2.
			try{//DER格式
				ByteArrayInputStream bis = new ByteArrayInputStream(in);
				ASN1Sequence seq = (DERSequence)ASN1Sequence.getInstance(new ASN1InputStream(bis).readObject());
				// BigInteger.toByteArray can give 33 bytes (a leading sign byte, as encodeBlock's
				// unsigned integers produce when the top bit is set) or fewer than 32. The
				// branches right-align the value in 32 bytes: 33 bytes keep the last 32, and 31
				// bytes land at offset 5, leaving byte 4 zero.
				byte []  tmp=((DERInteger)seq.getObjectAt(0)).getValue().toByteArray();//fetch 32bytes X data
				if(tmp.length>32){
					offset=4-4+(tmp.length-32);
					System.arraycopy(tmp, offset, cipherData, 4, 32);
				}else{
					offset=4-4+32-tmp.length;
					System.arraycopy(tmp, 0, cipherData, offset+4, tmp.length);//ZeroPadding
				}
				tmp=((DERInteger)seq.getObjectAt(1)).getValue().toByteArray();//fetch 32bytes Y data
				if(tmp.length>32){
					offset=4-4+(tmp.length-32);
					System.arraycopy(tmp, offset, cipherData, 36, 32);
				}else{
					offset=4-4+32-tmp.length;
					System.arraycopy(tmp, 0, cipherData, offset+36, tmp.length);//ZeroPadding
				}
				tmp = ((DEROctetString)seq.getObjectAt(2)).getOctets();//fetch 32bytes hash data
				if(tmp.length!=32){
					throw new InvalidCipherTextException("sm2 cipher hash length error");
				}
				// C3 goes to offset 228 in this layout.
				System.arraycopy(tmp, 0, cipherData, 228, tmp.length);
				tmp = ((DEROctetString)seq.getObjectAt(3)).getOctets();//fetch cipher data
				checkCipherLen(tmp.length);
				System.arraycopy(tmp, 0, cipherData, 68, tmp.length);	
				// The C2 length is written as byte 0 and bytes 1 to 3 are cleared.
				cipherData[0]= (byte)tmp.length;
				cipherData[1]= 0;
				cipherData[2]= 0;
				cipherData[3]= 0;
			}catch(Exception ex){
				FMLog.printString(3,"sm2 cipher error\n"+ex.toString());
				ex.printStackTrace();
				throw new InvalidCipherTextException("sm2 cipher error");
			}
		}else if(FMDevice.SM2CipherDataType==3){//跳过首字节04
			// Layout 3 is 04 || x || y || C2 || C3, so C2 is inLen - 97 bytes; a 113-byte input
			// gives 16 bytes of C2 at offset 65 and C3 in the last 32.
			byte[] bTemp = new byte[inLen];
			System.arraycopy(in, inOff,bTemp, 0, inLen);
			outLen = inLen - 96-1;
			checkCipherLen(outLen);
			System.arraycopy(Util.intToByteArray(outLen), 0, cipherData,0 , 4);
			System.arraycopy(bTemp, 1, cipherData, 4, 2*32);
			System.arraycopy(bTemp, 65, cipherData, 4+2*32, outLen);
			System.arraycopy(bTemp, inLen-32, cipherData, 4+2*32+FMDevice.MAX_CIPHER_LEN, 32);
		}else if(FMDevice.SM2CipherDataType==4){//C1C3C2
			// Layout 4 is C1 || C3 || C2; a 112-byte input gives C3 at offsets 64 to 95 and 16
			// bytes of C2 from offset 96.
			byte[] bTemp = new byte[inLen];
			System.arraycopy(in, inOff, bTemp, 0, inLen);
			outLen = inLen - 96;//C2
			checkCipherLen(outLen);
			System.arraycopy(Util.intToByteArray(outLen), 0, cipherData, 0, 4);
			System.arraycopy(bTemp, 0, cipherData, 4, 2*32);
			System.arraycopy(bTemp, 3*32, cipherData,4+2*32, outLen);//C2
			System.arraycopy(bTemp, 2*32, cipherData,4+2*32+FMDevice.MAX_CIPHER_LEN, 32);//C3
		}else if(FMDevice.SM2CipherDataType==5){//SDF加密机
			// Layout 5 takes encodeBlock's x, y, hash, length and C2 at offsets 0, 32, 64, 96 and
			// 100. It always copies 0x88 bytes of C2, so the input must hold at least 100 + 0x88 =
			// 236 (0xEC) bytes, which is the encoder's fixed output size.
			byte[] bTemp = new byte[inLen];
			System.arraycopy(in, inOff, bTemp, 0, inLen);
			System.arraycopy(bTemp, 96, hCBuf, 0, 4);
			System.arraycopy(bTemp, 0, hCBuf, 0+4, 32);
			System.arraycopy(bTemp, 32, hCBuf, 32+4, 32);
			System.arraycopy(bTemp, 100, hCBuf, 64+4, 0x88);//ZeroPadding
			System.arraycopy(bTemp, 64, hCBuf, 228, 0x20);
		}else if((FMDevice.SM2CipherDataType)==CIPHER_SDF_64){
			// Layout 6 reads x, y, hash, length and C2 at offsets 32, 96, 128, 160 and 164, and
			// needs at least 164 + 0x88 = 300 bytes, the encoder's buffer size.
			byte[] bTemp = new byte[inLen];
			System.arraycopy(in, inOff, bTemp, 0, inLen);
			
			System.arraycopy(bTemp,160, hCBuf, 0, 4);
			System.arraycopy(bTemp, 32, hCBuf, 0+4, 32);
			System.arraycopy(bTemp, 96, hCBuf, 32+4, 32);
			System.arraycopy(bTemp, 164, hCBuf, 64+4, 0x88);//ZeroPadding
			System.arraycopy(bTemp, 128, hCBuf, 228, 0x20);
		}else if(FMDevice.SM2CipherDataType==CIPHER_GAYS){
			// The input bytes are read as text in the platform default charset and decoded from
			// hex, and the result is then split like layout 4.
			byte[] bTemp = hexStringToByteArray(new String(in, inOff, inLen));
			
			byte bTemp2[] = new byte[bTemp.length];//拷贝解码后的数据
			System.arraycopy(bTemp, 0, bTemp2, 0, bTemp.length);
			outLen = bTemp2.length - 96;//C2
			checkCipherLen(outLen);
			System.arraycopy(Util.intToByteArray(outLen), 0, cipherData, 0, 4);
			System.arraycopy(bTemp2, 0, cipherData, 4, 2*32);
			System.arraycopy(bTemp2, 3*32, cipherData,4+2*32, outLen);//C2
			System.arraycopy(bTemp2, 2*32, cipherData,4+2*32+FMDevice.MAX_CIPHER_LEN, 32);//C3
		}else{
			// Any other layout value treats the input as the raw device buffer and copies its full
			// size from inOff, whatever inLen is.
			System.arraycopy(in, inOff, cipherData, 0,(FMDevice.MAX_CIPHER_LEN+96+4));
		}
		int keynum=this.keynum;
		if(keynum==0){keynum=0x02FFFFFF;}//未指定密钥时使用默认密钥号
		FMLog.printString(0,"keynum:"+keynum );
		// The layouts 5 and 6 hand the device hCBuf; all other layouts hand it cipherData.
		if(FMDevice.SM2CipherDataType==5 || FMDevice.SM2CipherDataType==CIPHER_SDF_64){
			FMLog.printHex(0,"in data", hCBuf, inOff, hCBuf.length);
			try{
				ret= fm_jni_api.FM_CPC_JNI_ECCDecrypt(3,keynum, hCBuf, this.prikey,outData,ODataLen);
			}catch(Exception e){
				FMLog.printString(3,"ECCDecrypt Failure\n"+e.toString());
				// FMException leaves this method without being declared, so it is unchecked;
				// native exceptions are reported with error code 0.
				throw new FMException("ECCDecrypt Failure,ErrorCode:"+0+"keynum:"+keynum);
			}
		}else{
			try{
				ret= fm_jni_api.FM_CPC_JNI_ECCDecrypt(3,keynum, cipherData, this.prikey,outData,ODataLen);
			}catch(Exception e){
				FMLog.printString(3,"ECCDecrypt Failure\n"+e.toString());
				throw new FMException("ECCDecrypt Failure,ErrorCode:"+0+"keynum:"+keynum);
			}
		}
		// A nonzero return is the device's error code.
		if(ret!=0){
			FMLog.printString(2,"decrypt error,rv:"+ret);
			throw new FMException("ECCDecrypt Failure,ErrorCode:"+ret+"keynum:"+keynum);
		}else{
			byte outputData[] = new byte[ODataLen[0]];
			System.arraycopy(outData, 0, outputData,0,ODataLen[0]);
			FMLog.printHex(0,"out data:", outputData, 0, outputData.length);
			FMLog.printString(0,"<===================================");
			return outputData;
		}
	}
	/**
	 * Encrypts one block natively into the device layout, then rearranges the result into the
	 * external layout chosen by FMDevice.SM2CipherDataType.
	 */
	public byte[] encodeBlock(byte[] in,int inOff,int inLen){
		byte[] bC1x =null,bC1y =null,bC3 =null,bC2 =null,bDER=null;
		byte[] bCEData = new byte[FMDevice.MAX_CIPHER_LEN+96+4];
		byte[] plainData = new byte[inLen];
		int ret=0;
		FMLog.printString(0,"===================================>");
		FMLog.printHex(0,"in data", in, inOff, in.length);
		// Layouts 5 and 6 allow at most 0x88 (136) bytes, because their C2 slot is that size in
		// both directions.
		if(inLen>this.getInputBlockSize() || ((FMDevice.SM2CipherDataType==CIPHER_SDF || FMDevice.SM2CipherDataType==CIPHER_SDF_64) && inLen>0x88)){
			FMLog.printString(2,"Input Lenthg too long");
			throw new FMException("Input Lenthg too long");
		}
		System.arraycopy(in, inOff, plainData, 0,inLen);
		int keynum=this.keynum;
		if(keynum==0){keynum=0x02FFFFFF;}//未指定密钥时使用默认密钥号
		FMLog.printString(0,"keynum:"+keynum );
		try{
			ret= fm_jni_api.FM_CPC_JNI_ECCEncrypt(3,keynum, plainData, plainData.length, pubKey, bCEData);
		}catch(Exception e){
			FMLog.printString(3,"ECCEncrypt Failure\n"+e.toString());
			throw new FMException("ECCEncrypt Failure,ErrorCode:"+0+"keynum:"+keynum);
		}
		if(ret!=0){
			FMLog.printString(2,"encryp error,rv:"+ret);
			throw new FMException("ECCEncrypt Failure,ErrorCode:"+ret+"keynum:"+keynum);
		}
		FMLog.printHex(0,"cipherData:", bCEData, 0, bCEData.length);
		RealmQueries.appendAndLog(new StringBuilder("SM2CipherDataType:"), FMDevice.SM2CipherDataType, 0);
		// BigInteger(1, ...) reads x and y as unsigned, so DER adds a leading zero byte when the
		// top bit is set, which decodeBlock's 33-byte case strips.
		if(FMDevice.SM2CipherDataType==2){
			bC1x = new byte[32];
			bC1y = new byte[32];
			bC3 = new byte[32];
			bC2 = new byte[inLen];
			System.arraycopy(bCEData, 4, bC1x, 0, 32);
			System.arraycopy(bCEData, 36, bC1y, 0, 32);
			System.arraycopy(bCEData, 228, bC3, 0, 32);
			System.arraycopy(bCEData, 68, bC2, 0, inLen);
			ASN1EncodableVector v = new ASN1EncodableVector();
			BigInteger ecpa = new BigInteger( 1,bC1x);
			BigInteger ecpb = new BigInteger( 1,bC1y);
			v.add(new DERInteger(ecpa));
			v.add(new DERInteger(ecpb));
			v.add(new DEROctetString(bC3));
			v.add(new DEROctetString(bC2));
			ASN1Encodable c1c3c2 = new DERSequence(v);
			byte[] datafromDevDER = c1c3c2.getDEREncoded();
			FMLog.printHex(0,"cipherData:", datafromDevDER, 0, datafromDevDER.length);
			FMLog.printString(0,"<===================================");
			return c1c3c2.getDEREncoded();
		}else if(FMDevice.SM2CipherDataType==3){//首字节为04
			// The C2 length is taken from the device's 4-byte header; a cLen of 16 gives a
			// 113-byte result that decode's layout-3 branch splits back.
			byte temp[] = new byte[4];
			System.arraycopy(bCEData,0, temp,0,4);
			int cLen = Util.ByteArrayToint(temp);
			bDER = new byte[cLen+1+64+32];
			bDER[0]=4;
			System.arraycopy(bCEData,4, bDER,1,2*32);//x y
			System.arraycopy(bCEData,4+2*32, bDER,1+2*32,cLen);//c2
			System.arraycopy(bCEData,4+2*32+FMDevice.MAX_CIPHER_LEN, bDER,1+2*32+cLen,32);
			FMLog.printHex(0,"cipherData:", bDER, 0, bDER.length);
			FMLog.printString(0,"<===================================");
			return bDER;
		}else 	if(FMDevice.SM2CipherDataType==4){//C1C3C2
			// The output is 96 + inLen bytes: C1 at 0 to 63, C3 at 64 to 95 and C2 from 96, the
			// inverse of decode's layout 4.
			bDER = new byte[96+inLen];
			System.arraycopy(bCEData, 4, bDER, 0,2*32);//C1			
			System.arraycopy(bCEData,4+2*32, bDER,96,inLen);//C2
			System.arraycopy(bCEData,4+2*32+FMDevice.MAX_CIPHER_LEN, bDER,64,32);//C3			
			FMLog.printHex(0,"cipherData:", bDER, 0, bDER.length);
			FMLog.printString(0,"<===================================");
			return bDER;
		}else 	if(FMDevice.SM2CipherDataType==5){//SDF加密机
			bC1x = new byte[32];
			bC1y = new byte[32];
			bC3 = new byte[32];
			bC2 = new byte[inLen];
			// The size is fixed at 0xEC = 100 + 0x88; the bytes after 100 + inLen stay zero and
			// serve as the padding decode copies.
			byte[] sdbuf = new byte[0xEC];//x y hash len c2
			System.arraycopy(bCEData, 4, bC1x, 0, 32);
			System.arraycopy(bCEData, 36, bC1y, 0, 32);
			System.arraycopy(bCEData, 228, bC3, 0, 32);
			System.arraycopy(bCEData, 68, bC2, 0, inLen);
			System.arraycopy(bC1x, 0, sdbuf,0, 32);
			System.arraycopy(bC1y, 0, sdbuf,32, 32);
			System.arraycopy(bC3, 0, sdbuf,64, 32);
			System.arraycopy(bCEData, 0, sdbuf, 96, 4);
			System.arraycopy(bC2, 0, sdbuf,100, inLen);
			FMLog.printHex(0,"cipherData:", sdbuf, 0, sdbuf.length);
			FMLog.printString(0,"<===================================");
			return sdbuf;
		}else if((FMDevice.SM2CipherDataType)==CIPHER_SDF_64){
			// Each coordinate is placed in the second half of a 64-byte slot in the 300-byte
			// buffer, leaving bytes 0 to 31 and 64 to 95 zero.
			bC1x = new byte[64];
			bC1y = new byte[64];
			bC3 = new byte[32];
			bC2 = new byte[inLen];
			byte[] sdbuf = new byte[300];
			System.arraycopy(bCEData, 4, bC1x, 0, 32);
			System.arraycopy(bCEData, 36, bC1y, 0, 32);
			System.arraycopy(bCEData, 228, bC3, 0, 32);
			System.arraycopy(bCEData, 68, bC2, 0, inLen);
			System.arraycopy(bC1x, 0, sdbuf,32, 32);
			System.arraycopy(bC1y, 0, sdbuf,96, 32);
			System.arraycopy(bC3, 0, sdbuf,128, 32);
			System.arraycopy(bCEData, 0, sdbuf, 160, 4);
			System.arraycopy(bC2, 0, sdbuf,164, inLen);
			FMLog.printHex(0,"cipherData:", sdbuf, 0, sdbuf.length);
			FMLog.printString(0,"<===================================");
			return sdbuf;
		}else 	if(FMDevice.SM2CipherDataType==CIPHER_GAYS){//C1C3C2,16进制输出
			bDER = new byte[96+inLen];
			System.arraycopy(bCEData, 4, bDER, 0,2*32);//C1	
			System.arraycopy(bCEData, 4+2*32+FMDevice.MAX_CIPHER_LEN, bDER,2*32,32);//C3					
			System.arraycopy(bCEData,4+2*32, bDER,96,inLen);//C2	
			
			FMLog.printHex(0,"cipherData:", bDER, 0, bDER.length);
			FMLog.printString(0,"<===================================");
			// The hex text doubles the size, so 16 plaintext bytes give 112 binary bytes and 224
			// uppercase characters in the platform default charset.
			return byteArrayToHexString(bDER).toUpperCase().getBytes();
		}else{
			FMLog.printString(0,"<===================================");
			// Unknown layouts return the whole device buffer, which decodeBlock's fallback branch
			// accepts as it is.
			return bCEData;
		}		
	}
	/**
	 * Plaintext may be up to MAX_CIPHER_LEN bytes, though layouts 5 and 6 are further limited to
	 * 0x88 in encodeBlock.
	 */
	@Override
	public int getInputBlockSize(){return FMDevice.MAX_CIPHER_LEN;}
	/**
	 * Layout 6 uses MAX_CIPHER_LEN + 0x80 + 32 + 4 + 20, that is MAX_CIPHER_LEN + 184; decodeBlock
	 * doubles this limit for hex input.
	 */
	@Override
	public int getOutputBlockSize(){
		int ret =RealmHelper.calcOutputSize(FMDevice.MAX_CIPHER_LEN, 96, 4, 20);
		if(FMDevice.SM2CipherDataType==CIPHER_SDF_64){
			ret = FMDevice.MAX_CIPHER_LEN+0x80+32+4+20;
		}
		return ret;
	}
	/**
	 * keynum is reset first, so a parameter of any other type leaves it 0. A nonzero key number
	 * from the parameter is stored in its place, and then the key bytes are not copied, so prikey
	 * and pubKey keep whatever an earlier init set.
	 */
	@Override
	public void init(boolean forEncryption, CipherParameters param){
		FMLog.printString(0,"=====================>");
		keynum=0;//使能内置密钥或自定义密钥
		if(param instanceof ECPrivateKeyParameters){
			ECPrivateKeyParameters tmp=(ECPrivateKeyParameters) param;
			FMLog.printString(0,"param instanceof ECPrivateKeyParameters");
			if((this.keynum = tmp.getKeynum())==0){
				this.prikey=tmp.getKey();
			}
			RealmQueries.appendAndLog(new StringBuilder("this.keynum:"), this.keynum, 0);
		}else if(param instanceof ECPublicKeyParameters){
			ECPublicKeyParameters tmp=(ECPublicKeyParameters)param;	
			FMLog.printString(0,"param instanceof ECPublicKeyParameters");
			if((this.keynum = tmp.getKeynum())==0){
				this.pubKey=tmp.getKey();
			}
			RealmQueries.appendAndLog(new StringBuilder("this.keynum:"), this.keynum, 0);
		}
		this.forEncryption = forEncryption ;
	}
	/**
	 * init must run first to set the direction and key; the offsets are passed through unchanged
	 * to the chosen method.
	 */
	@Override
	public byte[] processBlock(byte[] in,int inOff,int inLen) throws InvalidCipherTextException{
		FMLog.printString(0,"=====================>");
		FMLog.printHex(0,"in data", in, 0, in.length);
		if(forEncryption){
			FMLog.printString(0,"<=====================");
			return encodeBlock(in, inOff, inLen);
		}else{
			FMLog.printString(0,"<=====================");
			return decodeBlock(in, inOff, inLen);
		}
	}
}
