/*
 * Keeps an administrator PIN and a user PIN as 32-byte MACs in files, each followed by a 4-byte
 * retry counter at offset 32, and records login state in static flags of IRemoteService. Each
 * check of an existing PIN reads the stored MAC and counter, refuses when the counter is zero,
 * MACs the supplied PIN with util.MAC and compares the two. A mismatch decrements the counter and
 * a match resets it to 6. The admin PIN file must exist before the user PIN can be set, and the
 * first user setup also creates the key files and stores a random 16-byte key encrypted under the
 * new PIN through WriteToFile.
 */
package com.talvetix.server;

import fisher.man.util.FMLog;

import util.StringHelper;

import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class UserManage {
	/**
	 * ChangePin takes CHANGEADMIN, CHANGEOPER or UNBLOCKOPER, while Login takes ADMIN or OPER; the
	 * two sets reuse the values 1 and 2 with swapped meanings, so a flag must be chosen for the
	 * method it is passed to.
	 */
	public static final int FM_PIN_CHANGEADMIN = 2;		//修改Admin密码
	public static final int FM_PIN_ADMIN = 1;			//Admin
	public static final int FM_PIN_CHANGEOPER = 1;		//修改User密码
	public static final int FM_PIN_OPER = 2;			//User
	public static final int FM_PIN_UNBLOCKOPER = 3;		//修改User密码(Admin授权)
	/**
	 * Shared scratch for logging, so each log call records the method and line of the frame
	 * captured just before it.
	 */
	private StackTraceElement trace=null;
	/**
	 * Returns 0 on success and 1 on failure, and returns 2 when a user PIN is set before the admin
	 * PIN file exists; pbRetryTimes[0] receives the attempts left after a check.
	 */
	public int SIC_USER_ChangePin(int u32Flag,byte[] pbOldPin, int u32OldPinBytes,byte[] pbPin,int u32PinBytes,int []pbRetryTimes)
	{
		byte[] pbPinTemp = new byte[u32OldPinBytes];
		System.arraycopy(pbOldPin, 0, pbPinTemp, 0, u32OldPinBytes);							//拷贝源pin到临时目标
		byte[] pbPinTemp2 = new byte[u32PinBytes];
		System.arraycopy(pbPin, 0, pbPinTemp2, 0, u32PinBytes);									//拷贝新pin到临时目标
		// Preset to the full count so callers see 6 on paths that never read a counter, such as
		// first-time creation.
		pbRetryTimes[0]=6;
		int ret,u32RetryTimes;
		util FmUtil=new util();
		// Holds the stored MAC; it is reused for the user PIN file as well, despite its name.
		byte []ReadAdmiPinMac=new byte[32];														//文件存储mac
		byte []ReadAdmiPinTemp=new byte[32];													//temp存储mac		
		byte []Temp=new byte[32];																//新密码mac
		if(u32Flag==FM_PIN_CHANGEADMIN)
		{
			// First admin setup, where no MAC exists yet, so the old PIN is checked against the
			// built-in default instead.
			if(!util.AdmiFile.exists())															//first login admin
			{
				// Arrays.equals also compares lengths, so the old PIN must have exactly the
				// default's length as well as its bytes.
				if(!Arrays.equals("11111111".getBytes(), pbPinTemp))
				{
					trace=StringHelper.stackTrace()[0];
					FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"pin err!");
					return 1;		
				}
				try 
				{
					// The parent directory is created only when absent; a failed mkdirs aborts
					// before any file exists.
					if (!util.AdmiFile.getParentFile().exists() && !util.AdmiFile.getParentFile().mkdirs()) 
						{
							trace=new Exception().getStackTrace()[0];
							FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"mkdir err!");
							return 1;
						}
					if(!util.AdmiFile.createNewFile())
					{
						trace=new Exception().getStackTrace()[0];
						FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"creatfile err!");
						return 1;
					}
				
					ret=FmUtil.MAC(pbPin, u32PinBytes, Temp);									//新密码做mac
					if(ret!=0){
						return 1;
					}

					// Record layout is the 32-byte MAC at offset 0 and then the 4-byte counter at
					// 32, 36 bytes in all.
					RandomAccessFile raf=new RandomAccessFile(util.dirPath+"/AdmiPin","rw");	//存储
					raf.write(Temp);
					raf.seek(32);
					raf.write(util.int2byteArray(6));
					raf.close();
				return 0;
				
				} catch (Exception e) {
					e.printStackTrace();
					return 1;
				}
			}

			try {
				RandomAccessFile raf=new RandomAccessFile(util.dirPath+"/AdmiPin","rw");
				byte []pbU32ReturnTimes=new byte[4];
				raf.read(ReadAdmiPinMac,0,32);														//读取存储的mac
				raf.read(pbU32ReturnTimes, 0, 4);
				u32RetryTimes=util.byteArray2Int(pbU32ReturnTimes);
				// A counter of 0 means locked: the request is refused without computing a MAC, so
				// even the correct PIN cannot unlock it here.
				if(u32RetryTimes==0)
				{
					raf.close();
					pbRetryTimes[0]=0;
					return 1;
				}
				ret=FmUtil.MAC(pbOldPin, u32OldPinBytes, ReadAdmiPinTemp);
				if(ret!=0){
					raf.close();
					return 1;
				}
				
				// Worked case: with a stored counter of 6, a wrong old PIN writes 5 back and
				// reports 5; after six misses the stored 0 triggers the locked branch above.
				if(!Arrays.equals(ReadAdmiPinMac, ReadAdmiPinTemp))									//check mac
				{
					u32RetryTimes--;
					raf.seek(32);
					raf.write(util.int2byteArray(u32RetryTimes));
					raf.close();
					pbRetryTimes[0]=u32RetryTimes;
					trace=new Exception().getStackTrace()[0];
					FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"admin pin err!");
					return 1;
				}

				// Reading the MAC and counter left the file pointer at 36, so it is moved back to
				// overwrite the MAC in place.
				raf.seek(0);
				ret=FmUtil.MAC(pbPin, u32PinBytes, Temp);										//新密码做mac
				if(ret!=0){
					raf.close();
					return 1;
				}
				raf.write(Temp);
				raf.seek(32);
				raf.write(util.int2byteArray(6));
				raf.close();
				
				return 0;
			} catch (Exception e) {
				e.printStackTrace();
				return 1;
			}
			
		}
		else if(u32Flag==FM_PIN_CHANGEOPER)
		{
			// A user PIN can only be set once the admin PIN file exists; this prerequisite is
			// reported with 2 rather than 1.
			if(!util.AdmiFile.exists())
			{
				trace=StringHelper.stackTrace()[0];
				FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"please change admin pin first!");
				return 2;
			}
			// When the user PIN file exists, the old user PIN is verified and the counter is
			// handled exactly as in the admin branch.
			if(util.OperFile.exists())
			{
				try {
					RandomAccessFile raf=new RandomAccessFile(util.dirPath+"/OperPin","rw");
					byte []pbU32ReturnTimes=new byte[4];
					raf.read(ReadAdmiPinMac,0,32);
					raf.read(pbU32ReturnTimes, 0, 4);
					u32RetryTimes=util.byteArray2Int(pbU32ReturnTimes);
					if(u32RetryTimes==0)
					{
						pbRetryTimes[0]=0;
						raf.close();
						return 1;
					}
					ret=FmUtil.MAC(pbOldPin, u32OldPinBytes, ReadAdmiPinTemp);
					if(ret!=0){
						raf.close();
						return 1;
					}
					if(!Arrays.equals(ReadAdmiPinMac, ReadAdmiPinTemp))
					{
						u32RetryTimes--;
						raf.seek(32);
						raf.write(util.int2byteArray(u32RetryTimes));
						raf.close();
						pbRetryTimes[0]=u32RetryTimes;
						return 1;
					}
					
					raf.seek(0);
					ret=FmUtil.MAC(pbPin, u32PinBytes, Temp);
					if(ret!=0){
						raf.close();
						return 1;
					}
					raf.write(Temp);
					raf.seek(32);
					raf.write(util.int2byteArray(6));
					raf.close();
				return 0;
				
				} catch (Exception e) {
					e.printStackTrace();
					System.arraycopy(pbOldPin, 0, IRemoteService.operPin, 0, u32OldPinBytes);
					byte []key=new byte[16];
					ret=FmUtil.getKek(key);
					if(ret!=0)
					{
						trace=StringHelper.stackTrace()[0];
						FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"getKek err!");
						return 1;
					}					
					WriteToFile(key, 16, pbPin, util.KEKFile);
				}
				return 1;
			}
			else if(Arrays.equals("12345678".getBytes(), pbPinTemp))
			{
				try {
					if (!util.OperFile.getParentFile().exists() && !util.OperFile.getParentFile().mkdirs()) 
						{
							trace=new Exception().getStackTrace()[0];
							FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"mkdir err!");
							return 1;
						}
					if(!util.OperFile.createNewFile())
					{
						trace=new Exception().getStackTrace()[0];
						FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"creatfile err!");
						return 1;
					}
					
					ret=FmUtil.MAC(pbPin, u32PinBytes, Temp);
					if(ret!=0){
						return 1;
					}
					RandomAccessFile raf=new RandomAccessFile(util.dirPath+"/OperPin","rw");
					raf.write(Temp);
					raf.seek(32);
					raf.write(util.int2byteArray(6));
					raf.close();

				// createNewFile returns false when the file already exists, so setup fails if any
				// key file is left from earlier; the user PIN file has already been written by
				// then.
				if(!util.SymFile.createNewFile())
				{
					trace=new Exception().getStackTrace()[0];
					FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"SymKey creatfile err!");
					return 1;
				}
				if(!util.RSAFile.createNewFile())
				{
					trace=new Exception().getStackTrace()[0];
					FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"SymKey creatfile err!");
					return 1;
				}
				if(!util.SM2File.createNewFile())						//国密
				{
					trace=new Exception().getStackTrace()[0];
					FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"SymKey creatfile err!");
					return 1;
				}
				// A fresh 16-byte random key is generated and stored in KEKFile, encrypted under
				// the new user PIN.
				Sym SymUtil = new Sym();
				byte []key=new byte[16];
				ret = SymUtil.SIC_GenRandom(16, key);
				if(ret!=0){
					trace=new Exception().getStackTrace()[0];
					FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"SIC_GenRandom err!");
					return 1;
				}
				if(WriteToFile(key, 16, pbPin, util.KEKFile)!=0){
					return 1;
				}
				return 0;
					
				}catch (Exception e) {
				e.printStackTrace();
				return 1;
			}
			}
			else
			{
				// A wrong default PIN only logs here and reaches the final return of 1.
				trace=StringHelper.stackTrace()[0];
				FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"pin err!");
			}
		}
		else if(u32Flag==FM_PIN_UNBLOCKOPER)
		{
			// Unblock checks the old PIN against the admin MAC and its counter, so a wrong admin
			// PIN consumes admin attempts.
			try {
				RandomAccessFile raf=new RandomAccessFile(util.dirPath+"/AdmiPin","rw");
				byte []pbU32ReturnTimes=new byte[4];
				raf.read(ReadAdmiPinMac,0,32);
				raf.read(pbU32ReturnTimes, 0, 4);
				u32RetryTimes=util.byteArray2Int(pbU32ReturnTimes);
				if(u32RetryTimes==0)
				{
					pbRetryTimes[0]=0;
					raf.close();
					return 1;
				}
				ret=FmUtil.MAC(pbOldPin, u32OldPinBytes, ReadAdmiPinTemp);
				if(ret!=0){
					raf.close();
					return 1;
				}
				if(!Arrays.equals(ReadAdmiPinMac, ReadAdmiPinTemp))
				{
					u32RetryTimes--;
					raf.seek(32);
					raf.write(util.int2byteArray(u32RetryTimes));
					raf.close();
					pbRetryTimes[0]=u32RetryTimes;
					return 1;
				}				
				
				// The admin file is closed before the user file is opened, since the two are
				// separate records.
				raf.close();
				// Mode "rw" creates the user PIN file if it is missing, and the reset writes a new
				// MAC and a full counter of 6.
				RandomAccessFile raf2=new RandomAccessFile(util.dirPath+"/OperPin","rw");
				raf2.seek(0);
				ret=FmUtil.MAC(pbPin, u32PinBytes, Temp);
				if(ret!=0){
					raf2.close();
					return 1;
				}
				raf2.write(Temp);
				raf2.seek(32);
				raf2.write(util.int2byteArray(6));
				raf2.close();
			return 0;
			
			} catch (Exception e) {
				e.printStackTrace();
				Sym SymUtil = new Sym();
				byte []key=new byte[16];
				ret = SymUtil.SIC_GenRandom(16, key);
				if(ret!=0){
					trace=StringHelper.stackTrace()[0];
					FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"SIC_GenRandom err!");
					return 1;
				}
				WriteToFile(key, 16, pbPin, util.KEKFile);
			}
			return 1;
		}
		else {
			trace=StringHelper.stackTrace()[0];
			FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"u32Flag err!");
		}
		return 1;
	}
	


	
	/**
	 * Returns 0 on a matching PIN, 1 on mismatch, lock or error, and 2 when the chosen PIN file
	 * does not exist; pbToTalTimes[0] gets the attempts left.
	 */
	public int SIC_USER_Login(int iType, byte[]pbPin, int u32Bytes,int[]pbToTalTimes)
	{
		byte[] pbPinTemp = new byte[u32Bytes];
		int ret;
		util FmUtil=new util();
		int u32ReturnRetryTimes=0;
		byte []ReadAdmiPinMac=new byte[32];
		byte []ReadAdmiPinTemp=new byte[32];
		// Preset to 6 so a successful login reports the full count, matching the reset written to
		// the file.
		pbToTalTimes[0]=6;
		trace=StringHelper.stackTrace()[0];
		FMLog.printString(3,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"VirtualKeySDK Version:V3.1.1");
		if(iType==FM_PIN_OPER)
		{
			if(!util.OperFile.exists())
			{
				trace=StringHelper.stackTrace()[0];
				FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"please change user pin first!");
				return 2;
			}
			try {
				RandomAccessFile raf=new RandomAccessFile(util.dirPath+"/OperPin","rw");
				byte []pbU32ReturnTimes=new byte[4];
				raf.read(ReadAdmiPinMac,0,32);
				raf.read(pbU32ReturnTimes, 0, 4);
				u32ReturnRetryTimes=util.byteArray2Int(pbU32ReturnTimes);
				if(u32ReturnRetryTimes==0)
				{
					raf.close();
					pbToTalTimes[0]=0;
					return 1;
				}
				ret=FmUtil.MAC(pbPin, u32Bytes, ReadAdmiPinTemp);
				if(ret!=0){
					raf.close();
					return 1;
				}
				// A mismatch clears userLogin and stores the decremented counter, so failed
				// attempts persist across calls.
				if(!Arrays.equals(ReadAdmiPinMac, ReadAdmiPinTemp))
				{
					u32ReturnRetryTimes--;
					raf.seek(32);
					raf.write(util.int2byteArray(u32ReturnRetryTimes));
					IRemoteService.userLogin=0;
					raf.close();
					pbToTalTimes[0]=u32ReturnRetryTimes;
					return 1;
				}
				else
				{
					// A match resets the stored counter to 6, so earlier failures no longer count
					// toward the lock.
					raf.seek(32);
					raf.write(util.int2byteArray(6));
					IRemoteService.userLogin=1;
					// The user PIN is copied into shared state with its length, as later key
					// operations may need it while the session lasts.
					System.arraycopy(pbPin, 0, IRemoteService.operPin, 0, u32Bytes);
					IRemoteService.operPinLen = u32Bytes;
					raf.close();
					return 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return 1;
			}
		}
		else if(iType==FM_PIN_ADMIN)
		{
			if(!util.AdmiFile.exists()) 
			{
				trace=StringHelper.stackTrace()[0];
				FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"please change admin pin first!");
				return 2;
			}
			try {
				RandomAccessFile raf=new RandomAccessFile(util.dirPath+"/AdmiPin","rw");
				byte []pbU32ReturnTimes=new byte[4];
				raf.read(ReadAdmiPinMac,0,32);
				raf.read(pbU32ReturnTimes, 0, 4);
				u32ReturnRetryTimes=util.byteArray2Int(pbU32ReturnTimes);
				if(u32ReturnRetryTimes==0)
				{
					pbToTalTimes[0]=0;
					raf.close();
					return 1;
				}
				ret=FmUtil.MAC(pbPin, u32Bytes, ReadAdmiPinTemp);
				if(ret!=0){
					raf.close();
					return 1;
				}
				// A wrong admin PIN clears userLogin, not adminLogin, and decrements the admin
				// counter.
				if(!Arrays.equals(ReadAdmiPinMac, ReadAdmiPinTemp))
				{
					u32ReturnRetryTimes--;
					raf.seek(32);
					raf.write(util.int2byteArray(u32ReturnRetryTimes));
					IRemoteService.userLogin=0;
					raf.close();
					pbToTalTimes[0]=u32ReturnRetryTimes;
					return 1;
				}
				else
				{
					raf.seek(32);
					raf.write(util.int2byteArray(6));
					// Only adminLogin is set on success; the user flag and the cached user PIN
					// stay as they were.
					IRemoteService.adminLogin=1;
					raf.close();
					return 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return 1;
			}
		}
		return 0;
	}
	
	/**
	 * Clears both flags; the cached user PIN and its length in IRemoteService are left untouched.
	 */
	public int SIC_USER_Logout()
	{
		IRemoteService.userLogin = 0;
		IRemoteService.adminLogin = 0;
		return 0;
	}
	
	/**
	 * Encrypts keyLen bytes of KeyValue with SM4 in ECB mode under the first 16 bytes of pbKek,
	 * then writes the ciphertext followed by its 32-byte MAC into a newly created file; returns 0
	 * or 1.
	 */
	public int WriteToFile(byte[]KeyValue,int keyLen,byte []pbKek,File file)
	{
		int ret=0;
		Sym SymUtil = new Sym();
		util FmUtil=new util();
		byte []pbTemp = new byte[keyLen];
		int []pu32TempLen=new int[1];
		// The length is passed in and out: it gives the output buffer size, and the encrypt call
		// may update it to the ciphertext length used by the MAC below.
		pu32TempLen[0]= keyLen;
		try
		{
			int masks = 50331647;
			// No IV is passed because ECB mode does not use one.
			ret = SymUtil.SIC_Encrypt(masks, util.FM_ALG_SM4, util.FM_ALGMODE_ECB, KeyValue, keyLen, pbTemp, pu32TempLen, pbKek, 16, null, 0);
			if(ret!=0){
				trace=new Exception().getStackTrace()[0];
				FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"SIC_Encrypt err!");
				return 1;
			}
			byte []pbMacTemp=new byte[32];
			ret=FmUtil.MAC(pbTemp, pu32TempLen[0], pbMacTemp);
			if(ret!=0)
			{
				trace=new Exception().getStackTrace()[0];
				FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"MAC err!");
				return 1;
			}
			// createNewFile fails on an existing file, so a stored key is never overwritten here.
			if(!file.createNewFile()) 
			{
				trace=new Exception().getStackTrace()[0];
				FMLog.printString(2,getClass().getName(),trace.getMethodName(),trace.getLineNumber(),"KEY creatfile err!");
				return 1;
			}
			RandomAccessFile raf=new RandomAccessFile(file,"rw");
			// With keyLen 16 the file holds 16 ciphertext bytes and then 32 MAC bytes, 48 bytes in
			// all.
			raf.write(pbTemp);
			raf.write(pbMacTemp);
			raf.close();
		}catch(Exception e){
			Log.e("VKEY", Log.getStackTraceString(e));
			return 1;
		}
		return 0;
	}

}
