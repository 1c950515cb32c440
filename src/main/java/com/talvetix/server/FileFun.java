/*
 * Manages directories and files kept under the base folder util.dirPath and reports results as int
 * status codes. Each public operation joins util.dirPath with the caller's strings, checks
 * arguments, and calls isUnderDirPath to confirm the resolved path stays inside the base before
 * touching disk. SIC_FILE_WriteFile stores data followed by a 32-byte MAC from util.MAC, and both
 * read methods recompute that MAC over all but the last 32 bytes and compare. Status codes are 0
 * on success and 1 for bad arguments, a path outside the base, or a MAC failure; -1 covers a
 * missing target and an I/O exception. Before each FMLog call the current stack frame is captured
 * into emt, so the log records the method name and line.
 */
package com.talvetix.server;

import fisher.man.util.FMLog;

import util.StringHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class FileFun {
	/**
	 * Overwritten before every log call, and read only by the FMLog call that follows it.
	 */
	private StackTraceElement emt = null;
	public util myutil 	= new util();
	public Softjni mySoftjni = new Softjni();
	
    //遍历删除文件夹
    public static void deledtFile(File file) {
        // Recursive delete: a directory's children are removed first, so the final delete below
        // finds the directory empty; for a plain file that second delete simply finds nothing
        // left.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File f: files) {
                    deledtFile(f);
                }
            }
        }
        file.delete();
    }
	
	
	/**
	 * Returns the names of the direct subdirectories of f, each followed by a '\0', and stores
	 * their count in item[0]; for example, subdirectories a and bc give "a\0bc\0" and item[0] = 2.
	 */
	public String ListDir(File f,int[] item){
		File[] files=f.listFiles();
		String dirstr="";
        int count = 0;
		for(int i=0;i<files.length;i++){
			if (files[i].isDirectory()) {
				dirstr = dirstr + files[i].getName() + '\0';
                emt = new Exception().getStackTrace()[0];
                FMLog.printString(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "dirstr=" + dirstr);
                count ++;
			}
		}
		item[0] = count;
		return dirstr;
	}	
	
	
	/**
	 * Returns the names of the non-directory entries of f, each followed by a '\0', and stores
	 * their count in item[0]; a null listing (f missing or not a directory) gives "" and a count
	 * of 0.
	 */
	public String ListFile(File f,int[] item){
		File[] files=f.listFiles();
		String filestr="";
		if(files == null){
			item[0] = 0;
			return filestr;
		}
        int count = 0;
		for(int i=0;i<files.length;i++){
			
			emt = new Exception().getStackTrace()[0];
            FMLog.printString(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "files[i]=" + files[i].getName());
			if (!files[i].isDirectory()) {   
				filestr = filestr + files[i].getName() + '\0';
                emt = new Exception().getStackTrace()[0];
                FMLog.printString(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "filestr=" + filestr);
                count ++;
			}
		}
		item[0] = count;
		return filestr;
	}
	
	
	// 路径须位于 util.dirPath 之下
	private static boolean isUnderDirPath(String path){
		// Both paths are canonicalised, so ".." segments and symbolic links are resolved before
		// the comparison. The separator is appended to the base so that a sibling folder sharing
		// its prefix does not match: with base /a/b, the target /a/bc fails while /a/b/c passes.
		// Any IOException during resolution counts as outside.
		try {
			String base = new File(util.dirPath).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	
	
	// 低字节在前
	public byte[] LongToByte(long res){
		// Little-endian encoding: 0x0102 becomes bytes 02 01 followed by six zero bytes.
		byte[] buffer = new byte[8];
		for (int i = 0; i < 8; i++) 
	    { 
	        buffer[i] = (byte) ((res >> (i * 8)) & 0xff); 
	    } 
		return buffer;
	}
	
		
	public int SIC_FILE_CreateDir(String ps8FullDir,int u32Para){
		String sdcardpath = "";
		if(ps8FullDir == null){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
			return 1;
		}
		// Relative directory paths are limited to 76 characters; an empty string is allowed and
		// resolves to util.dirPath itself.
		if(ps8FullDir.length() > 76){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "file lenth err!ps8FullDir="+ps8FullDir.length());
			return 1;
		}
		sdcardpath = util.dirPath + ps8FullDir;
		if(!isUnderDirPath(sdcardpath)){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path err!");
			return 1;
		}
		File file=new File(sdcardpath);
		// mkdirs also creates missing parents. An existing directory is left alone, and the result
		// of mkdirs is not checked, so this path returns 0 either way.
		if(!file.exists()){ 
			file.mkdirs(); 
		}
		return 0;
	}
	
	
	public int SIC_FILE_CreateFile(String ps8DirName,String ps8FileName,int u32Size,int u32Para){
		String sdcardpath = "";
		// u32Size is only bounded here at 0x20000 and is not used to size the new file.
		if(ps8DirName == null || ps8FileName == null || u32Size > 0x20000){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
			return 1;
		}
		sdcardpath = util.dirPath + ps8DirName + "/"+ ps8FileName;
		if(!isUnderDirPath(sdcardpath)){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path err!");
			return 1;
		}
		// An existing file is left untouched and its contents stay as they were.
		if(StringHelper.fileExists(sdcardpath)){	//文件已存在则直接返回
			return 0;
		}
		try{
			@SuppressWarnings("unused")
			RandomAccessFile randomfile = new RandomAccessFile(sdcardpath, "rw");
			randomfile.close();//close not set length		
        }catch(Exception e)
        {
            e.printStackTrace();
            return -1;
        }
		return 0;       
	}
	
	
	public int SIC_FILE_DeleteDir(String ps8FullDir){
		String sdcardpath = "";
		if(ps8FullDir == null){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
			return 1;
		}
		if(ps8FullDir.length() > 76){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "file lenth err!ps8FullDir="+ps8FullDir.length());
			return 1;
		}
		sdcardpath = util.dirPath + ps8FullDir;
		if(!isUnderDirPath(sdcardpath)){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path err!");
			return 1;
		}
		// deledtFile removes the whole subtree, and 0 is returned whether or not anything existed
		// at the path.
		File file=new File(sdcardpath);
		deledtFile(file);
		return 0;
	}
	
	
	public int SIC_FILE_DeleteFile(String ps8DirName,String ps8FileName){
		String sdcardpath="";
		if(ps8DirName == null || ps8FileName == null){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
			return 1;
		}
		// The file name must be 1 to 4 characters.
		if(ps8DirName.length() > 80 || ps8FileName.length() > 4 || ps8FileName.length() == 0){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "lenth err!"+"ps8DirName="+ps8DirName+"ps8FileName="+ps8FileName);
			return 1;
		}
		sdcardpath = util.dirPath + ps8DirName + "/"+ ps8FileName;
		if(!isUnderDirPath(sdcardpath)){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path err!");
			return 1;
		}
		File file = new File(sdcardpath);
		deledtFile(file);
		return 0;
	}
	
	
	public int SIC_FILE_EnmuDir(String ps8DirName,int[] u32BufLen,byte[] pu8Buf,int[] u32Count){
		String sdcardpath = "";
		String tmpstr="";
		byte[] str=new byte[0];
		// u32BufLen is only checked to be non-null and nonzero; pu8Buf must be large enough for
		// every name and its '\0', since all of those bytes are copied in.
		if(ps8DirName == null || u32BufLen == null || u32BufLen[0] == 0){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
			return 1;
		}
		sdcardpath =  util.dirPath + ps8DirName;
		if(!isUnderDirPath(sdcardpath)){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path err!");
			return 1;
		}
		File dir = new File(sdcardpath);
		if (!dir.exists()){
			return -1;
		}
		// u32Count is optional; when it is given, it receives the number of subdirectories found.
		if(u32Count == null){
			tmpstr = ListDir(dir,new int[1]);
		}else{
			tmpstr = ListDir(dir,u32Count);
		}
		emt = new Exception().getStackTrace()[0];
        FMLog.printString(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "tmpstr="+tmpstr);
		try {
			str = tmpstr.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		emt = new Exception().getStackTrace()[0];
        FMLog.printString(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "str="+str);
		System.arraycopy(str, 0, pu8Buf, 0, str.length);
		emt = new Exception().getStackTrace()[0];
        FMLog.printString(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pu8Buf="+pu8Buf);
		return 0;
	}

    /**
     * 获取指定目录下的子目录名列表及其所占字节
     * @param u32Count u32Count表示返回来的字节数
     */
	public int SIC_FILE_EnmuDirForCont(String ps8DirName,int[] u32BufLen,byte[] pu8Buf,int[] u32Count){
		// Takes the same route as SIC_FILE_EnmuDir but without the null and length checks and
		// without logging. At the end, u32Count[0] is overwritten with the UTF-8 byte length of
		// the list, so the subdirectory count that ListDir stored there is lost: for
		// subdirectories a and bc it ends as 5, not 2.
		String sdcardpath = "";
        sdcardpath =  util.dirPath + ps8DirName;
		if(!isUnderDirPath(sdcardpath)){
			return 1;
		}
		File dir = new File(sdcardpath);
		if (!dir.exists()){
			return -1;
		}
		String tmpstr = "";
		if(u32Count == null){
			tmpstr = ListDir(dir,new int[1]);
		}else{
			tmpstr = ListDir(dir,u32Count);
		}
		byte[] str=new byte[0];
		try {
			str = tmpstr.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		System.arraycopy(str, 0, pu8Buf, 0, str.length);
		if(u32Count != null){
			u32Count[0] = str.length;
		}
		return 0;
	}
	
	
	public int SIC_FILE_EnmuFile(String ps8FullDir,int[] u32BufLen,byte[] pu8Buf,int[] u32Count){
		String path="";
		String tmpstr="";
		byte[] str=null;
		if(ps8FullDir == null || pu8Buf == null){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
			return 1;
		}
		// A '/' is inserted between the base and ps8FullDir here, unlike the other operations. A
		// directory that is missing or not a directory produces an empty list through ListFile,
		// not -1.
		path = util.dirPath +"/"+ ps8FullDir;
		if(!isUnderDirPath(path)){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path err!");
			return 1;
		}
		emt = new Exception().getStackTrace()[0];
        FMLog.printString(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path="+path);
		File file = new File(path);
        if(u32Count == null){
			tmpstr = ListFile(file,new int[1]);
		}else{
			tmpstr = ListFile(file,u32Count);
		}
		emt = new Exception().getStackTrace()[0];
        FMLog.printString(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "tmpstr="+tmpstr);
		try {
			str = tmpstr.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		emt = new Exception().getStackTrace()[0];
        FMLog.printString(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "str="+ new String(str));
		// u32Count (when given) holds the number of files, not bytes; the bytes copied equal the
		// UTF-8 length of the names plus one '\0' each.
		System.arraycopy(str, 0, pu8Buf, 0, str.length);
		emt = new Exception().getStackTrace()[0];
        FMLog.printString(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pu8Buf="+ new String(pu8Buf));
		return 0;
	}
	
	
	/**
	 * Fills pu8Buf with the file name bytes at offset 0 and the file length as 8 little-endian
	 * bytes at offset util.SIC_FILE_NAME_LEN. pu8Buf must therefore hold at least
	 * SIC_FILE_NAME_LEN + 8 bytes.
	 */
	public int SIC_FILE_GetInfo(String ps8DirName,String ps8FileName,byte[] pu8Buf){
		String sdcardpath = "";
		long len = 0;
		if(pu8Buf == null ||ps8DirName == null || ps8FileName == null){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
			return 1;
		}
		if(ps8DirName.length() > 76 || ps8FileName.length() > 4 || ps8FileName.length() == 0){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "lenth err!" + "ps8DirName="+ps8DirName+"ps8FileName="+ps8FileName);
			return 1;
		}
		sdcardpath = util.dirPath + ps8DirName + "/"+ ps8FileName;
		if(!isUnderDirPath(sdcardpath)){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path err!");
			return 1;
		}
		File file1 = new File(sdcardpath);
		if(!file1.exists()){
			return -1;
		}else{  
		    try {  
			    FileInputStream fis = new FileInputStream(file1);  
			    // The length is taken from FileInputStream.available() on a freshly opened stream.
			    len = fis.available();//返回这个文件的总字节数  
			    fis.close();
		    } catch (Exception e) {
			    e.printStackTrace();  
			    return -1;
		    }  
			byte[] lenbuf = LongToByte(len);
			System.arraycopy(ps8FileName.getBytes(), 0, pu8Buf, 0 , ps8FileName.length());
			System.arraycopy(lenbuf, 0, pu8Buf, util.SIC_FILE_NAME_LEN, lenbuf.length);
			return 0;
		}
	}
	
	
	/**
	 * Leaves util.dirPath/root as an empty directory: any existing tree there is deleted first and
	 * then recreated.
	 */
	public int SIC_FILE_Init(){
		String sdcardpath = util.dirPath + "/root";
		File file = new File(sdcardpath);	
		if(!file.exists()){
			file.mkdir();
			return 0;
		}else{ 
			deledtFile(file);
			file.mkdir();
			return 0;
		}
	}
	
	
	/**
	 * Reads from u32Address to the end of the file and treats the last 32 of those bytes as the
	 * MAC. It recomputes the MAC over the rest, and on a match copies u32Size data bytes into
	 * pu8Buf.
	 */
	public int SIC_FILE_ReadFile(String ps8DirName,String ps8FileName,int u32Address,int u32Size,byte[] pu8Buf){   
		String path = "";
		int MAC_len = 32;
		if(ps8DirName == null || ps8FileName == null || (u32Address + u32Size) > 0x20000 || pu8Buf == null){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
			return 1;
		}
		if(ps8DirName.length() > 80 || ps8FileName.length() > 4 || ps8FileName.length() == 0){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "lenth err!" + "ps8DirName="+ps8DirName+"ps8FileName="+ps8FileName);
			return 1;
		}
		path = util.dirPath + ps8DirName + "/"+  ps8FileName;
		if(!isUnderDirPath(path)){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path err!");
			return 1;
		}
		File file1 = new File(path);
		if(!file1.exists()){
			return -1;
		}
		// A size of 0 means everything from the address up to the MAC. For a 100-byte file at
		// address 0 that is 100 - 0 - 32 = 68 bytes.
		if(u32Size == 0){
			u32Size = (int)file1.length() - u32Address - MAC_len;
		}
		// The buffer covers the whole tail from the address, so the MAC check always spans up to
		// the end of the file whatever u32Size is. Math.max keeps the size from going negative
		// when the address lies past the end.
		byte[] buf = new byte[Math.max(0, (int)file1.length() - u32Address)];
		try (RandomAccessFile data = new RandomAccessFile(path, "rw")) {
			data.seek(u32Address);
			data.read(buf, 0, buf.length);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		try{
			// 文件末尾32字节为MAC
			byte[] buf1 = new byte[buf.length - MAC_len];
			byte[] mac2 = new byte[MAC_len];
			byte[] mac1 = new byte[MAC_len];
			System.arraycopy(buf, 0, buf1, 0, buf1.length);
			System.arraycopy(buf, buf.length - MAC_len, mac2, 0, mac2.length);
			// A nonzero return from util.MAC is treated as failure, and mac1 is not compared in
			// that case.
			int re = myutil.MAC(buf1, buf1.length, mac1);
			if(re!=0){
				return 1;
			}
			if(!Arrays.equals(mac2,mac1)){
				emt = new Exception().getStackTrace()[0];
	            FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "mac not equals!");
				return 1;
			}
			// pu8Buf must hold at least u32Size bytes, and u32Size must not exceed the data length
			// buf1.length. Otherwise arraycopy throws and the method returns -1.
			System.arraycopy(buf1, 0, pu8Buf, 0, u32Size);
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		return 0;
	}
	
	
	/**
	 * Follows SIC_FILE_ReadFile, with the differences noted below.
	 */
	public int SIC_FILE_ReadFileForCont(String ps8DirName,String ps8FileName,int u32Address,int u32Size[],byte[] pu8Buf){  
		String path = "";
		int MAC_len = 32;
		if(ps8DirName == null || ps8FileName == null || (u32Address + u32Size[0]) > 0x20000 || pu8Buf == null){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
			return 1;
		}
		if(ps8DirName.length() > 80 || ps8FileName.length() > 4 || ps8FileName.length() == 0){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "lenth err!" + "ps8DirName="+ps8DirName+"ps8FileName="+ps8FileName);
			return 1;
		}
		path = util.dirPath + ps8DirName + "/"+ ps8FileName;
		if(!isUnderDirPath(path)){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path err!");
			return 1;
		}
		File file1 = new File(path);
		if(!file1.exists()){
			return -1;
		}
		// When the requested size is 0, the full file length, MAC included, is written back
		// through u32Size[0] for the caller.
		if(u32Size[0] == 0){
			u32Size[0] = (int)file1.length();
		}
		byte[] buf = new byte[Math.max(0, (int)file1.length() - u32Address)];
		try (RandomAccessFile data = new RandomAccessFile(path, "rw")) {
			data.seek(u32Address);
			data.read(buf, 0, buf.length);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		try{
			// 文件末尾32字节为MAC
			byte[] buf1 = new byte[buf.length - MAC_len];
			byte[] mac2 = new byte[MAC_len];
			byte[] mac1 = new byte[MAC_len];
			System.arraycopy(buf, 0, buf1, 0, buf1.length);
			System.arraycopy(buf, buf.length - MAC_len, mac2, 0, mac2.length);
			int re = myutil.MAC(buf1, buf1.length, mac1);
			if(re!=0){
				return 1;
			}
			if(!Arrays.equals(mac2, mac1)){
				emt = new Exception().getStackTrace()[0];
	            FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "mac not equals!");
				return 1;
			}
			// All data bytes before the MAC are copied regardless of u32Size[0], so pu8Buf must be
			// at least (file length - address - 32) bytes long.
			System.arraycopy(buf1, 0, pu8Buf, 0, buf1.length);
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		return 0;
	}
	
	
	/**
	 * Writes u32Size bytes of pu8Buf at u32Address, followed by their 32-byte MAC, and truncates
	 * the file right after. The MAC therefore ends up as the last 32 bytes, which is where the
	 * read methods look for it. The target file must already exist, for example created by
	 * SIC_FILE_CreateFile.
	 */
	public int SIC_FILE_WriteFile(String ps8DirName,String ps8FileName,int u32Address,int u32Size,byte[] pu8Buf){
		String path = "";
		int MAC_len = 32;
		byte[] mac = new byte[32];
		// The 0x20000 bound covers the address plus the data only; the 32 MAC bytes can take the
		// file past it.
		if(ps8DirName == null || ps8FileName == null || (u32Address + u32Size) > 0x20000 || pu8Buf == null){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
			return 1;
		}
		if(pu8Buf.length < u32Size){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!u32Size="+u32Size+",pu8Buf.length="+pu8Buf.length);
			return 1;
		}
		if(ps8DirName.length() > 80 || ps8FileName.length() > 4 || ps8FileName.length() == 0){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "lenth err!" + "ps8DirName="+ps8DirName+"ps8FileName="+ps8FileName);
			return 1;
		}
		path = util.dirPath + ps8DirName + "/" + ps8FileName;
		if(!StringHelper.fileExists(path)){
			return -1;
		}
		emt = new Exception().getStackTrace()[0];
        FMLog.printString(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path="+ path);
        FMLog.printHex(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pu8Buf", pu8Buf , 0, u32Size);
		if(!isUnderDirPath(path)){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path err!");
			return 1;
		}
		int re = myutil.MAC(pu8Buf, u32Size, mac);
		if(re!=0){
			return 1;
		}
		int Ciplen = u32Size+MAC_len;								//将明文与MAC共同写入文件
		byte[] buf = new byte[Ciplen];
		System.arraycopy(pu8Buf, 0, buf, 0, u32Size);
		System.arraycopy(mac, 0, buf, u32Size, MAC_len);
		try (RandomAccessFile data = new RandomAccessFile(path, "rw")) {
			data.seek(u32Address);
			data.write(buf, 0, Ciplen);
			// setLength cuts away anything after the new MAC: writing 10 bytes at address 0 to a
			// 200-byte file leaves a 42-byte file.
			data.setLength(u32Address + Ciplen);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}
	
	
	/**
	 * Writes the raw bytes at u32Address with no MAC and no truncation, so old bytes after the
	 * written range stay in the file.
	 */
	public int SIC_FILE_WriteFileForCont(String ps8DirName, String ps8FileName, int u32Address, int u32Size, byte[] pu8Buf) {
		String path = "";
		if(ps8DirName == null || ps8FileName == null || (u32Address + u32Size) > 0x20000 || pu8Buf == null){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "para err!");
			return 1;
		}
		if(ps8DirName.length() > 80 || ps8FileName.length() > 4 || ps8FileName.length() == 0){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "lenth err!" + "ps8DirName="+ps8DirName+"ps8FileName="+ps8FileName);
			return 1;
		}
		path = util.dirPath + ps8DirName + "/" + ps8FileName;
		if(!StringHelper.fileExists(path)){
			return -1;
		}
		emt = new Exception().getStackTrace()[0];
        FMLog.printString(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path="+ path);
        FMLog.printHex(1, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "pu8Buf", pu8Buf , 0, u32Size);
		if(!isUnderDirPath(path)){
			emt = new Exception().getStackTrace()[0];
	        FMLog.printString(2, this.getClass().getName(), emt.getMethodName(), emt.getLineNumber(), "path err!");
			return 1;
		}
		try (RandomAccessFile data = new RandomAccessFile(path, "rw")) {
			data.seek(u32Address);
			data.write(pu8Buf, 0, u32Size);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}
}
