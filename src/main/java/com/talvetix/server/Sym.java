/*
 * Manages SM4 keys held in a file of fixed 77-byte slots, and encrypts or decrypts byte buffers
 * and whole files with them in ECB or CBC mode through the Softjni SM4 routines. The SIC_ methods
 * return 0 on success and nonzero otherwise, and log each failed check through FMLog. A key is
 * named either by a slot index 0..255 or by util.FM_HKEY_FROM_HOST, which takes the key from the
 * caller. SIC_ImportKey (also reached from SIC_GenKey) encrypts a key under the myutil.getKek
 * value and seals its record with myutil.MAC. SIC_ExportKey checks that MAC and decrypts the key
 * through SIC_Decrypt, and the file variants add or strip 16-byte block padding around the raw
 * cipher calls.
 */
package com.talvetix.server;

import fisher.man.util.FMLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.SecureRandom;
import java.util.Arrays;

public class Sym {
	/**
	 * Stack frame of the most recent log point, captured just before each FMLog call so the log
	 * line carries the calling method's name and source line; it is overwritten at every log and
	 * holds no other state.
	 */
	private StackTraceElement emt = null;
	/**
	 * Helper whose getRight, getKek and MAC results gate and protect the key-file operations; a
	 * nonzero return from any of them makes the calling method fail.
	 */
	public util myutil =  new util();;
	public Softjni mySoftjni =  new Softjni();;
	
	/**
	 * Applies or removes block padding of 1 to 16 bytes, each byte equal to the pad count,
	 * returning a new array, or null for null, empty or malformed input. With enc, a full block is
	 * added when the length is already a multiple of 16: 20 bytes get twelve 0x0C bytes (32 total)
	 * and 32 bytes get sixteen 0x10 bytes (48 total). Without enc, the last byte names the count
	 * and every one of those trailing bytes must match it.
	 */
	private byte[] padding(byte[] in,boolean enc) {
		if (in == null) {
			return null;
		}
		
		byte [] out;
		
		if (enc) {
			
			int p = 16 - in.length%16;
			
			out = new byte[in.length + p];
			System.arraycopy(in, 0, out, 0, in.length);
			for (int i=0;i<p;i++) {
				out[in.length+i] = (byte) p;
			}
		} else {
			if (in.length == 0) {
				return null;
			}
			// The byte is read signed, so a last byte of 0x80 or above gives a negative count and
			// fails the p < 1 check below.
			int p = in[in.length-1];
			if (p < 1 || p > 16 || p > in.length) {
				return null;
			}
			for (int i=1;i<=p;i++) {
				if (in[in.length-i] != (byte) p) {
					return null;
				}
			}
			
			out = new byte[in.length-p];
			System.arraycopy(in, 0, out, 0, in.length-p);
		}
		
		return out;
	}
	
	/**
	 * Decrypts u32InLen bytes of pu8In with SM4 under either a caller key (u32Handle is
	 * util.FM_HKEY_FROM_HOST with a 16-byte pu8Key) or a stored key fetched by SIC_ExportKey,
	 * writing into pu8Out and setting pu32OutLen[0] to u32InLen. No padding is removed;
	 * SIC_Decrypt_Path strips it itself. The key file must exist even when the key comes from the
	 * caller. SIC_ExportKey calls back into this method with the host-key handle, which takes the
	 * key from the argument, so the two never recurse further.
	 */
	public int SIC_Decrypt( int u32Handle,
			int u32Alg,
			int enKeyMode,
			byte[] pu8In,
			int u32InLen,
			byte[] pu8Out,
			int[] pu32OutLen,
			byte[] pu8Key,
			int u32KeyLen,
			byte[] pu8IV,
			int u32IVLen)
	{
		int ret = 1;
		
		// The do/while(false) runs once and serves as a single exit: each failed check breaks out
		// with ret still 1, and only the success path sets it to 0.
		do{									
			if (util.SymFile.exists()==false) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SymFile not exist!");
				break;
			}
			
			if ((u32Handle<256&&u32Handle>=0)||u32Handle==util.FM_HKEY_FROM_HOST)
			{
				//check algorithm
				if (u32Alg!=util.FM_ALG_SM4) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "alg not support!");
					break;
				}
				
				if(u32Handle==util.FM_HKEY_FROM_HOST && (pu8Key==null || u32KeyLen!=16)) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pu8Key or u32KeyLen err!");
					break;
				}
				
				// An IV is demanded only in CBC mode; in ECB mode pu8IV may be null.
				if(enKeyMode==util.FM_ALGMODE_CBC && (pu8IV ==null || u32IVLen!=16)) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pu8IV or u32IVLen err!");
					break;
				}
				
				// The working key is always 16 bytes; pu32Len tells SIC_ExportKey how many
				// decrypted bytes to copy into it.
				byte[] skey = new byte[16];
				int[] pu32Len =  new int[]{16};
				
				if(u32Handle==util.FM_HKEY_FROM_HOST) {
					System.arraycopy(pu8Key, 0, skey, 0, u32KeyLen);
				}else if (SIC_ExportKey( u32Handle,skey, pu32Len) != 0) {
					break;
				}
				
				// Only the first u32InLen bytes of pu8In are used, so the array may be longer than
				// the data.
				byte[] inb = new byte[u32InLen];
				System.arraycopy(pu8In, 0, inb, 0, u32InLen);
				
				if (enKeyMode==util.FM_ALGMODE_ECB) {
					// This decrypt path passes 0 as the last argument to SM4_ECB and as the first
					// to SM4_CBC, where SIC_Encrypt passes 1.
					Softjni.SM4_ECB(skey, (inb), pu8Out, 0);											
				} else if (enKeyMode==util.FM_ALGMODE_CBC) {
					byte[] ivb = new byte[u32IVLen];
					System.arraycopy(pu8IV, 0, ivb, 0, u32IVLen);
					Softjni.SM4_CBC(0, skey, ivb,(inb), pu8Out);
				}
				
				pu32OutLen[0] = inb.length;
			
				ret  = 0;
				break;
			} else {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
			}
		}while (false);
		
		return ret;
	}
	   
	/**
	 * Decrypts the whole file at s8InPath, strips its block padding with padding(..., false) and
	 * writes the plaintext to s8OutPath. The output file's old content is replaced, and
	 * pu32OutLen[0] gets the plaintext length. It reads the format SIC_Encrypt_Path writes, which
	 * is padded data under the same key, mode and IV.
	 */
	public int SIC_Decrypt_Path( int u32Handle,
			int u32Alg,
			int enKeyMode,
			String s8InPath,
			int u32Res,
			String s8OutPath,
			int[] pu32OutLen,
			byte[] pu8Key,
			int u32KeyLen,
			byte[] pu8IV,
			int u32IVLen)
	{
		int ret = 1;
		
		do{									
			if (util.SymFile.exists()==false) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SymFile not exist!");
				break;
			}
			
			if ((u32Handle<256&&u32Handle>=0)||u32Handle==util.FM_HKEY_FROM_HOST)
			{
				//check algorithm
				if (u32Alg!=util.FM_ALG_SM4) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "alg not support!");
					break;
				}
				
				if(u32Handle==util.FM_HKEY_FROM_HOST && (pu8Key==null || u32KeyLen!=16)) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pu8Key or u32KeyLen err!");
					break;
				}
				
				if(enKeyMode==util.FM_ALGMODE_CBC && (pu8IV ==null || u32IVLen!=16)) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pu8IV or u32IVLen err!");
					break;
				}
				
				byte[] skey = new byte[16];
				int[] pu32Len =  new int[]{16};
				
				if(u32Handle==util.FM_HKEY_FROM_HOST) {
					System.arraycopy(pu8Key, 0, skey, 0, u32KeyLen);
				}else if (SIC_ExportKey( u32Handle,skey, pu32Len) != 0) {
					break;
				}
								
				File file1  = new File(new String(s8InPath));						
			    if(!file1.exists()){
			    	break;
			    }
				
				// The length is cast to int and the whole file is held in memory; input and output
				// buffers are both the file size.
				int fileSize = (int) file1.length();
				
				byte[] pu8In = new byte[fileSize];
				byte[] p8Out = new byte[fileSize];
				
				try {
					RandomAccessFile rf = new RandomAccessFile(new String(s8InPath), "r");
					rf.read(pu8In, 0, fileSize);
					rf.close();
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
				
				if (enKeyMode==util.FM_ALGMODE_ECB) {
					Softjni.SM4_ECB(skey, (pu8In), p8Out, 0);											
				} else if (enKeyMode==util.FM_ALGMODE_CBC) {
					byte[] ivb = new byte[u32IVLen];
					System.arraycopy(pu8IV, 0, ivb, 0, u32IVLen);
					Softjni.SM4_CBC(0, skey, ivb,(pu8In), p8Out);
				}
			
				// Padding is checked after decryption. A file whose decrypted tail is not valid
				// padding, such as one not produced by SIC_Encrypt_Path, is rejected here and
				// nothing is written to s8OutPath.
				byte[] oo = padding(p8Out,false);
				if (oo == null) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "padding err!");
					break;
				}
				
				try {
					RandomAccessFile rf = new RandomAccessFile(new String(s8OutPath), "rw");
				
					// setLength(0) truncates an existing output file so no bytes from a longer
					// earlier file remain after the new data.
					rf.setLength(0);
					rf.write(oo);
					rf.close();
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
				
				// For a 112-byte input whose last block decrypts to end in four 0x04 bytes, oo and
				// this length are 108.
				pu32OutLen[0] = oo.length;
			
				ret  = 0;
				break;
			} else {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
			}
		}while (false);
		
		return ret;
	}
			
	/**
	 * This interface is used to delete key
	 * @param u32Handle   input index of key
	 * @return 0 success !0 failure
	 */
	public int SIC_DelKey(int u32Handle) {
		
		int ret = 1;
		
		do{
			if (util.SymFile.exists()==false) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SymFile not exist!");
				break;
			}
			
			if(u32Handle>=256||u32Handle<0) {				
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
				break;
			}
			
			// A slot may be cleared only when myutil.getRight() returns 0; the same gate guards
			// export, import and key generation.
			if (myutil.getRight()!=0) {
				break;
			}
			
			try {
				RandomAccessFile rf = new RandomAccessFile(util.dirPath + "/SymKey", "rw");
				byte[] b44 =new byte[44]; 
				byte[] b32 =new byte[32]; 
				
				// Each slot is a 77-byte record (44-byte header, 32-byte MAC, 1 flag byte) at
				// offset index*77, so slot 3 starts at 231; all 77 bytes are overwritten with
				// zeros.
				rf.seek(u32Handle*77);
				rf.write(b44);
				rf.write(b32);
				// Zeroing the final flag byte marks the slot free, so SIC_ExportKey reports the
				// key as absent and SIC_ImportKey's free-slot search can reuse it.
				rf.write(new byte[] {0});
			
				rf.close();
				
			} catch (Exception e) {
				e.printStackTrace();
				break;
			} 
									
			ret = 0;
		}while(false);
		
		return ret;
	}
	
	/**
	 * This interface is used to encrypt data
	 * param[in] u32Handle input key index (0-255), or 0x2FFFFFF to use pu8Key
	 * param[in] u32Alg input 8 of algorithm
	 * param[in] enKeyMode input 0 for ECB 1 for CBC of algorithm
	 * param[in] pu8In input data to be encrypted
	 * param[in] u32InLen input data length, a multiple of 16
	 * param[in] pu8Key input key, available when key index is 50331647 (0x2FFFFFF)
	 * param[in] u32KeyLen input key length, available when key index is 50331647 (0x2FFFFFF)
	 * param[in] pu8IV input IV value, only available when alg mode is CBC
	 * param[in] u32IVLen input IV length, only available when alg mode is CBC
	 * param[out] pu8Out output data encrypted
	 * param[out] pu32OutLen output data encrypted length
	 */
	public int SIC_Encrypt( int u32Handle,  
			int u32Alg,  
			int enKeyMode, 
			byte[] pu8In, 
			int u32InLen, 
			byte[] pu8Out,  
			int[] pu32OutLen,  
			byte[] pu8Key, 
			int u32KeyLen,
			byte[] pu8IV,  
			int u32IVLen) 
	{
		int ret = 1;
		
		do{
			if (util.SymFile.exists()==false) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SymFile not exist!");
				break;
			}
			
			// This path adds no padding, so both the array length and u32InLen must be multiples
			// of 16: 32 passes and 20 is rejected.
			if(pu8In.length%16!=0 || u32InLen%16!=0) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "inbuf error, pu8InBuf.length = " + pu8In.length);
				break;
			}
			
			//check key handle
			if ((u32Handle<256&&u32Handle>=0)||u32Handle==util.FM_HKEY_FROM_HOST)
			{
				if (u32Alg!=util.FM_ALG_SM4) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "alg not support!");
					ret = 1;
					break;
				}
				
				if(u32Handle == util.FM_HKEY_FROM_HOST && (pu8Key==null || u32KeyLen!=16)) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pu8Key or u32KeyLen err!");
					ret = 1;
					break;
				}
								
				if(enKeyMode == util.FM_ALGMODE_CBC && (pu8IV ==null || u32IVLen!=16)) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pu8IV or u32IVLen err!");
					ret = 1;
					break;
				}
				
				byte[] skey = new byte[16];
				int[] pu32Len =  new int[]{16};
				
				if(u32Handle == util.FM_HKEY_FROM_HOST) {
					System.arraycopy(pu8Key, 0, skey, 0, pu8Key.length);
				}else if (SIC_ExportKey( u32Handle,skey, pu32Len) != 0) {
					break;
				}
				
				// Only the first u32InLen bytes are encrypted, and pu32OutLen[0] is set to that
				// count.
				byte[] inb = new byte[u32InLen];
				System.arraycopy(pu8In, 0, inb, 0, u32InLen);

				if(enKeyMode==util.FM_ALGMODE_ECB) {
					Softjni.SM4_ECB(skey, inb, pu8Out, 1);											
				}else if (enKeyMode==util.FM_ALGMODE_CBC) {
					byte[] ivb = new byte[u32IVLen];
					System.arraycopy(pu8IV, 0, ivb, 0, u32IVLen);
					Softjni.SM4_CBC(1, skey, ivb,inb, pu8Out);
				}
			
				pu32OutLen[0] = inb.length;
				ret  = 0;
				break;
			} else {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
			}
		}while (false);
		
		return ret;
	}
	
	/**
	 * Reads the whole file at s8InPath, pads it with padding(..., true) so any length works,
	 * encrypts it with a caller or stored key and overwrites s8OutPath with the ciphertext. The
	 * output is 1 to 16 bytes longer than the file: a 100-byte file becomes 112 bytes and a
	 * 32-byte file becomes 48. Unlike SIC_Decrypt_Path, this method reads the file before fetching
	 * the key.
	 */
	public int SIC_Encrypt_Path( int u32Handle,  
			int u32Alg,  
			int enKeyMode, 
			String s8InPath, 
			int u32Res, 
			String s8OutPath,  
			int[] pu32OutLen,  
			byte[] pu8Key, 
			int u32KeyLen,
			byte[] pu8IV,  
			int u32IVLen) 
	{
		int ret = 1;
		
		do{
			if (util.SymFile.exists()==false) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SymFile not exist!");
				break;
			}
			
			//check key handle
			if ((u32Handle<256&&u32Handle>=0)||u32Handle==util.FM_HKEY_FROM_HOST)
			{
				if (u32Alg!=util.FM_ALG_SM4) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "alg not support!");
					ret = 1;
					break;
				}
				
				if(u32Handle == util.FM_HKEY_FROM_HOST && (pu8Key==null || u32KeyLen!=16)) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pu8Key or u32KeyLen err!");
					ret = 1;
					break;
				}
								
				if(enKeyMode == util.FM_ALGMODE_CBC && (pu8IV ==null || u32IVLen!=16)) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pu8IV or u32IVLen err!");
					ret = 1;
					break;
				}
				
				File file1  = new File(new String(s8InPath));						
			    if(!file1.exists()){
			    	ret = 1;
			    	break;
			    }

				int ulen = (int) file1.length();
				
				byte[] pu8In = new byte[ulen];
				
				try {
					RandomAccessFile rf = new RandomAccessFile(new String(s8InPath), "r");
					rf.read(pu8In, 0, ulen);
					rf.close();
				} catch (Exception e) {
					e.printStackTrace();
					ret = 1;
					break;
				}
				
				byte[] skey = new byte[16];
				int[] pu32Len =  new int[]{16};
				
				if(u32Handle == util.FM_HKEY_FROM_HOST) {
					System.arraycopy(pu8Key, 0, skey, 0, pu8Key.length);
				}else if (SIC_ExportKey( u32Handle,skey, pu32Len) != 0) {
					break;
				}
				
				// An empty file still becomes one block of sixteen 0x10 bytes, so at least 16
				// bytes are always encrypted and written.
				byte[] inb = padding(pu8In,true);
				byte[] outb = new byte[inb.length];

				if(enKeyMode==util.FM_ALGMODE_ECB) {
					Softjni.SM4_ECB(skey, inb, outb, 1);
				}else if (enKeyMode==util.FM_ALGMODE_CBC) {
					byte[] ivb = new byte[u32IVLen];
					System.arraycopy(pu8IV, 0, ivb, 0, u32IVLen);
					Softjni.SM4_CBC(1, skey, ivb,inb, outb);
				}
				
				try {
					RandomAccessFile rf = new RandomAccessFile(new String(s8OutPath), "rw");
				
					rf.setLength(0);
					rf.write(outb);
					rf.close();
				} catch (Exception e) {
					e.printStackTrace();
					ret = 1;
					break;
				}
			
				pu32OutLen[0] = outb.length;
				ret  = 0;
				break;
			} else {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
			}
		}while (false);
		
		return ret;
	}
	
	/**
	 * This interface is used to export key from key index
	 * @param u32Handle  input index of key
	 * @param pu8Key     output buffer for key
	 * @param pu32KeyLen output buffer for key length
	 * @return  0 success, !0 fail
	 */
	public int SIC_ExportKey( int u32Handle, byte[] pu8Key, int[] pu32KeyLen) 
	{
		int ret  = 1;
		
		do{			
			if (util.SymFile.exists()==false) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SymFile not exist!");
				break;
			}
			
			if(u32Handle>=256||u32Handle<0) {				
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "hKey err!");
				break;
			}
			
			if (myutil.getRight()!=0) {
				break;
			}
			
			
			try {
				RandomAccessFile rf = new RandomAccessFile(util.dirPath + "/SymKey", "rw");
				
				byte[] bkey = new byte[1];
				
				// The flag byte is the last of the slot's 77 bytes, at (index+1)*77-1, which is
				// 230 for slot 2. 0xff means in use; a slot past the end of the file reads nothing
				// and leaves bkey at 0, so it also counts as absent.
				rf.seek((u32Handle+1)*77-1);
				rf.read(bkey,0,1);
				if (bkey[0]!=(byte)0xff) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "key not exit!");
					rf.close();
					break;
				}
				
				byte [] bb = new byte[44];
				byte [] kmac = new byte[32];
				byte [] macb = new byte[32];
				
				// The first 44 bytes are the header SIC_ImportKey builds (index, algorithm, key
				// length, then the 32-byte encrypted key at offset 12), and the next 32 bytes are
				// its stored MAC.
				rf.seek(u32Handle*77);
				rf.read(bb, 0, 44);
				
				rf.read(kmac, 0, 32);
				
				//check mac;
				if (myutil.MAC( bb,44, macb)!=0) {
					rf.close();
					break;
				}
				
				if(Arrays.equals(kmac,macb) == false) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "mac not equals!");
					rf.close();
					break;
				}
				
				// The 16-byte value from myutil.getKek decrypts the stored key, so it has to be
				// the value SIC_ImportKey encrypted with.
				byte[] Kek = new byte[16];
				if (myutil.getKek(Kek)!=0) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "getKek err!");
					rf.close();
					break;
				}
				
				byte[] sm4CipKey = new byte[32];
				byte[] sm4key = new byte[32];
				
				int[] p2 = new int[]{32};
				
				System.arraycopy(bb, 12, sm4CipKey, 0, 32);
				
				// Decrypts both 16-byte blocks with the getKek value as a host key, algorithm 8
				// and mode 0 (ECB per SIC_Encrypt's docs), with no IV. The result is the
				// zero-filled 32-byte buffer SIC_ImportKey encrypted. The caller's pu32KeyLen[0]
				// then sets how many of its bytes are copied to pu8Key; the encrypt and decrypt
				// methods pass 16.
				if (SIC_Decrypt(util.FM_HKEY_FROM_HOST,
						8,
						0,
						sm4CipKey,
						sm4CipKey.length,
						sm4key,
						p2,
						Kek,
						16,null,0)!=0) {
					emt = new Exception().getStackTrace()[0];
					FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_Decrypt err!");
					rf.close();
					break;
				}
		
				//copy the decrypted key
				System.arraycopy(sm4key, 0, pu8Key, 0, pu32KeyLen[0]);
				rf.close();

			} catch (Exception e) {
				e.printStackTrace();
				break;
			} 
			
			ret  = 0;	
		}while(false);
		
		return ret;
	}
	
	/**
	 * This interface is used to generate a random key
	 * @param u32Alg    input algorithm
	 * @param u32KeyLen input key length in bytes
	 * @param phKey     input key index, 0x3FFFFFF to store at a free index, 0x1FFFFFF to only generate
	 * @param u32R1     output random key
	 * @return 0 success !0 failure
	 */
	public int SIC_GenKey(
			int u32Alg,
			int u32KeyLen,
			int[] phKey,
			byte[] u32R1) 
	{
		int ret  = 1;
		
		// The accepted values are a slot 0..255, util.FM_HKEY_BYDEV_PERM (stored at the first free
		// slot by SIC_ImportKey) or util.FM_HKEY_TO_HOST (key only returned); the empty if-branch
		// is the accepted case.
		do{
			//check phKey
			if ((phKey[0]<256&&phKey[0]>=0)||phKey[0]==util.FM_HKEY_BYDEV_PERM||phKey[0]==util.FM_HKEY_TO_HOST) {				
			}else {				
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "phKey[0] err!");
				break;
			}
			
			if (u32Alg!=util.FM_ALG_SM4) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "u32Alg not support!");
				break;
			}
			
			if (myutil.getRight()!=0) {
				break;
			}
						
			// u32R1 receives u32KeyLen random bytes and must be at least that long.
			if (SIC_GenRandom( u32KeyLen, u32R1)!=0) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_GenRandom err!");
				break;
			}
		
			// A TO_HOST request ends here with the key held only in u32R1, so it needs no key
			// file; the key file is checked later, inside SIC_ImportKey.
			if (phKey[0]==util.FM_HKEY_TO_HOST) {
				ret  = 0;
				break;
			}
			
			// SIC_ImportKey stores the new key and, for FM_HKEY_BYDEV_PERM, writes the chosen slot
			// back into phKey[0], which is how the caller learns where the key went.
			if (SIC_ImportKey(u32Alg, u32R1,  u32KeyLen, phKey)!=0) {
				break;
			}
					
			ret  = 0;
		}while(false);
		
		return ret;
	}
	
	/**
	 * Fills the first u32RandomLen bytes of pu8Random from a new SecureRandom, one nextInt(256)
	 * per byte. Values 0..255 are cast to byte, so those over 127 become negative. pu8Random must
	 * hold at least u32RandomLen bytes; every path that completes returns 0.
	 */
	public int SIC_GenRandom(int u32RandomLen, byte[] pu8Random) 
	{
		int ret  = 1;
		
		do{
			SecureRandom random = new SecureRandom();
			for (int i=0; i<u32RandomLen; i++) {
	            pu8Random[i] = (byte) random.nextInt(256);
			}
					
			ret  = 0;
		}while(false);
		
		return ret;
	}

	/**
	 * This interface is used to import key to key index
	 * @param u32Alg   input algorithm, only 8 is supported
	 * @param u32R1    input key
	 * @param u32KeyLen input key length
	 * @param phKey      input key index (0-255), or 0x3FFFFFF to use a free index
	 * 						output key index used
	 * @return    0 success !0 failure
	 */
	public int SIC_ImportKey(
			int u32Alg,
			byte[] u32R1,
			int u32KeyLen,
			int[] phKey) 
	{
		int ret  = 1;

		do{
			// Unlike SIC_GenKey, this method refuses util.FM_HKEY_TO_HOST, because an import
			// always writes a slot.
			if ((phKey[0]<256&&phKey[0]>=0)||phKey[0]==util.FM_HKEY_BYDEV_PERM) {				
			}else {				
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "phKey[0] err!");
				break;
			}
			
			if (u32Alg!=util.FM_ALG_SM4) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "u32Alg not support!");
				break;
			}
			
			if (util.SymFile.exists()==false) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SymFile not exist!");
				break;
			}
			
			if (myutil.getRight()!=0) {
				break;
			}
			
			// The getKek value encrypts the key before it reaches the file, and SIC_ExportKey
			// needs the same value to read it back.
			byte[] Kek = new byte[16];
			if (myutil.getKek(Kek)!=0) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "getKek err!");
				break;
			}
			
			byte[] sm4CipKey = new byte[32];
			int[] p2 = new int[1];
			
			byte[] sm4key = new byte[32];
			
			// The key is copied into a zeroed 32-byte buffer, so keys up to 32 bytes fit; a
			// 16-byte key is stored as 16 key bytes plus 16 zeros. All 32 bytes are encrypted as
			// two ECB blocks, giving the 32-byte sm4CipKey.
			System.arraycopy(u32R1, 0, sm4key, 0, u32KeyLen);
			
			// With the host-key handle, algorithm 8 and mode 0, SIC_Encrypt takes Kek straight
			// from the argument, so no stored slot is read while one is being written.
			if (SIC_Encrypt(util.FM_HKEY_FROM_HOST,
					8,
					0,
					sm4key,
					sm4key.length,
					sm4CipKey,
					p2,
					Kek,
					16,null,0)!=0) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "SIC_Encrypt err!");
				break;
			}
				
			try {
				RandomAccessFile rf = new RandomAccessFile(util.dirPath + "/SymKey", "rw");
			
				byte[] bb = new byte[44];
				
				byte[] bkey = new byte[1];
				
				if (phKey[0]==util.FM_HKEY_BYDEV_PERM) {
					//find the first index whose in-use flag byte is not set
					for (int i = 0; i < 256; i++) {
						// Each slot's flag byte is probed at (i+1)*77-1, the same offset
						// SIC_ExportKey checks.
						rf.seek((i+1)*77-1);
						rf.read(bkey,0,1);
						if (bkey[0]!=(byte)0xff) {
							phKey[0]=i;
							break;
						}
					}
					// If phKey[0] still holds the marker, the loop never assigned an index.
					if (phKey[0]==util.FM_HKEY_BYDEV_PERM) {
						emt = new Exception().getStackTrace()[0];
						FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "no free index!");
						rf.close();
						break;
					}
				}
				
				// Header layout is bytes 0-3 slot index, 4-7 algorithm and 8-11 key length, each
				// from util.int2byteArray, then bytes 12-43 for the encrypted key, which
				// SIC_ExportKey reads back from offset 12.
				byte[] b4 = util.int2byteArray(phKey[0]);
				System.arraycopy(b4, 0, bb, 0, 4);
			
				b4= util.int2byteArray(u32Alg);
				System.arraycopy(b4, 0, bb, 4, 4);
				
				b4= util.int2byteArray(u32KeyLen);
				System.arraycopy(b4, 0, bb, 8, 4);
				
				System.arraycopy(sm4CipKey, 0, bb, 12, 32);
				
				byte[] mac = new byte[32];
				// The 32-byte MAC covers the full 44-byte header, so SIC_ExportKey rejects the
				// slot if the index, algorithm, length or encrypted key changes.
				if (myutil.MAC( bb,44, mac)!=0) {
					break;
				}
				
				// The record is written as header, MAC, then the 0xff in-use flag, filling the
				// slot's 77 bytes; for slot 2 it spans offsets 154 to 230. An explicit index is
				// written whether or not its slot is in use, replacing any key already there.
				rf.seek(phKey[0]*77);
				rf.write(bb);  
			
				rf.write(mac);
				rf.write(new byte[] {(byte)0xff});
				
				rf.close();
			} catch (Exception e) {
				e.printStackTrace();
				break;
			} 			
			
			ret = 0;
		}while (false);

		return ret;
	}
	
	/**
	 * @param input data without padding
	 * @param len   input data without padding length
	 * @return the data followed by 16 padding bytes of value 16
	 */
	public final byte[] corePad(byte[] input, int len) {
	
		// A null input becomes an empty array, so a null input can be used only with len 0,
		// because the arraycopy below reads len bytes.
		if(input == null) {
			input = new byte[0];
		}
		
		int newlen = len;
		
		// Both the input and the padded output are dumped in hex through FMLog at level 0.
		emt = new Exception().getStackTrace()[0];
		FMLog.printHex(0, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "input data to pad", input,0,newlen);
		
		// Exactly 16 bytes are added whatever len is, so the result is block-aligned only if len
		// is: len 5 gives 21 bytes and len 32 gives 48.
		newlen += 16;
		//do padding
		byte[] output = new byte[newlen];
		System.arraycopy(input, 0, output, 0, len);
		for (int i = 0; i < 16; i++) {
			output[len + i] = (byte) (16);
		}
		
		emt = new Exception().getStackTrace()[0];
		FMLog.printHex(0, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pad data", output,0,newlen);
		
		return output;
	}
	
	/**
	 * Returns the unpadded length of the first len bytes of out, or -1 if the last byte is not a
	 * valid count; out itself is not changed. The count is read unsigned and may be anything from
	 * 1 to len, not only 1 to 16 as padding() requires. For len 32 ending in four 0x04 bytes it
	 * returns 28, and for corePad's output of 5 data bytes plus sixteen 0x10 bytes it returns 21 -
	 * 16 = 5.
	 */
	public final int coreUnPad(byte[] out, int len) {
		int oPos = len;
		int ret = 0;

		// unpad from out block to get original data
		int padnum = out[ret + oPos - 1] & 0xff;
		if (padnum < 1 || padnum > oPos) {
			emt = new Exception().getStackTrace()[0];
			FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "Invalid padding in final block.");
			return -1;
		}
		// Every one of the last padnum bytes must equal padnum, so unpadded data ending in a lone
		// 0x03 is rejected unless the two bytes before it are also 0x03.
		for (int i = 0; i < padnum; i++) {
			if ((out[ret + oPos - i - 1] & 0xff) != padnum) {
				emt = new Exception().getStackTrace()[0];
				FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "Invalid padding in final block");
				return -1;
			}
		}
		if (padnum > oPos) {
			emt = new Exception().getStackTrace()[0];
			FMLog.printString(2, getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "Invalid padding in final block.");
			return -1;
		}

		return oPos - padnum;
	}
}
