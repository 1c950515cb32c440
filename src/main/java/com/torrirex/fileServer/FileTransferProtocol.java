/*
 * Holds the fields of one file transfer message in a Serializable object: session and login
 * details, file names and paths, byte ranges, block counts and an optional payload. Each setter
 * returns this, so a message can be filled in one chained expression, as copy does. copy builds an
 * independent instance with its own byte array, and toString prints every field except the
 * payload. Nothing is validated, so values are stored exactly as given.
 */
package com.torrirex.fileServer;

import util.StringHelper;
import a0.RealmHelper;

import java.io.Serializable;

/**
 * 文件传输对象
 */
public class FileTransferProtocol implements Serializable {
    /**
     * A fixed value keeps instances serialized by one build readable by another while the fields
     * stay compatible; changing it makes older serialized forms unreadable.
     */
    private static final long serialVersionUID = 6852110239448325763L;
    /**
     * The four boxed fields blockNum, blockSize, indexOfPackage and io start as null, while the
     * primitive fields start at 0.
     */
    private Integer blockNum;
    private Long blockSize;
    /**
     * Payload array; setBytes and getBytes pass the same reference in and out, so a caller that
     * changes that array changes this object's payload.
     */
    private byte[] bytes;
    private long endByte;
    private int errCode;
    private String fileName;
    private int fileType;
    private String identifier;
    private Integer indexOfPackage;
    private Integer io;
    private String loginToken;
    private String oriName;
    private String path;
    private String phone;
    /**
     * Starts at -1 rather than 0, so a message whose protocol type was never set differs from one
     * set to type 0.
     */
    private int protocalType = -1;
    private String sessionId;
    private long startByte;
    private long succeedOffset;
    private String thPath;
    private long totalSize;
    private int type;
    private String uniqueId;

    public FileTransferProtocol() {
        // errCode also starts at -1, set here rather than at its declaration; a new message
        // reports -1 until setErrCode is called.
        this.errCode = -1;
    }

    /**
     * Copies all 22 fields. Strings and boxed numbers are shared because they are immutable, while
     * the byte array is duplicated.
     */
    public FileTransferProtocol copy() {
        FileTransferProtocol copy = new FileTransferProtocol();
        copy.setUniqueId(this.uniqueId).setType(this.type).setFileType(this.fileType)
                .setThPath(this.thPath).setPath(this.path).setErrCode(this.errCode)
                .setSucceedOffset(this.succeedOffset).setEndByte(this.endByte)
                .setStartByte(this.startByte).setOriName(this.oriName).setFileName(this.fileName)
                .setIdentifier(this.identifier).setTotalSize(this.totalSize).setSessionId(this.sessionId)
                .setLoginToken(this.loginToken).setProtocalType(this.protocalType).setPhone(this.phone);
        copy.setIndexOfPackage(this.indexOfPackage);
        copy.setBlockNum(this.blockNum).setIo(this.io).setBlockSize(this.blockSize);
        // A null payload stays null in the copy. Otherwise a 4096-byte array, for example, becomes
        // a new 4096-byte array with the same contents, so later writes to either one do not reach
        // the other.
        byte[] source = this.bytes;
        if (source != null) {
            byte[] bytesCopy = new byte[source.length];
            System.arraycopy(source, 0, bytesCopy, 0, source.length);
            copy.setBytes(bytesCopy);
        }
        return copy;
    }

    public Integer getBlockNum() {
        return this.blockNum;
    }

    public Long getBlockSize() {
        return this.blockSize;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    public long getEndByte() {
        return this.endByte;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getFileType() {
        return this.fileType;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public Integer getIndexOfPackage() {
        return this.indexOfPackage;
    }

    public Integer getIo() {
        return this.io;
    }

    public String getLoginToken() {
        return this.loginToken;
    }

    public String getOriName() {
        return this.oriName;
    }

    public String getPath() {
        return this.path;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getProtocalType() {
        return this.protocalType;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public long getStartByte() {
        return this.startByte;
    }

    public long getSucceedOffset() {
        return this.succeedOffset;
    }

    public String getThPath() {
        return this.thPath;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public int getType() {
        return this.type;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    /**
     * Setters store their argument unchanged and return this for chaining; the boxed ones accept
     * null.
     */
    public FileTransferProtocol setBlockNum(Integer blockNum) {
        this.blockNum = blockNum;
        return this;
    }

    public FileTransferProtocol setBlockSize(Long blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    public FileTransferProtocol setBytes(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    /**
     * Nothing here relates endByte to startByte, totalSize or succeedOffset, so any ordering among
     * them has to be kept by the code that sets them.
     */
    public FileTransferProtocol setEndByte(long endByte) {
        this.endByte = endByte;
        return this;
    }

    public FileTransferProtocol setErrCode(int errCode) {
        this.errCode = errCode;
        return this;
    }

    public FileTransferProtocol setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public FileTransferProtocol setFileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public FileTransferProtocol setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public FileTransferProtocol setIndexOfPackage(Integer indexOfPackage) {
        this.indexOfPackage = indexOfPackage;
        return this;
    }

    public FileTransferProtocol setIo(Integer io) {
        this.io = io;
        return this;
    }

    public FileTransferProtocol setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        return this;
    }

    public FileTransferProtocol setOriName(String oriName) {
        this.oriName = oriName;
        return this;
    }

    public FileTransferProtocol setPath(String path) {
        this.path = path;
        return this;
    }

    public FileTransferProtocol setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public FileTransferProtocol setProtocalType(int protocalType) {
        this.protocalType = protocalType;
        return this;
    }

    public FileTransferProtocol setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public FileTransferProtocol setStartByte(long startByte) {
        this.startByte = startByte;
        return this;
    }

    public FileTransferProtocol setSucceedOffset(long succeedOffset) {
        this.succeedOffset = succeedOffset;
        return this;
    }

    public FileTransferProtocol setThPath(String thPath) {
        this.thPath = thPath;
        return this;
    }

    public FileTransferProtocol setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public FileTransferProtocol setType(int type) {
        this.type = type;
        return this;
    }

    public FileTransferProtocol setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    /**
     * Each appendField call also appends the label of the next field. Reordering fields means
     * moving those labels with them.
     */
    @Override
    public String toString() {
        // The payload bytes are left out, so printing a message with a large array stays short.
        StringBuilder builder = StringHelper.newBuilder("FileTransferProtocol{protocalType=");
        builder.append(this.protocalType);
        builder.append(", phone='");
        RealmHelper.appendField(builder, this.phone, '\'', ", loginToken='");
        RealmHelper.appendField(builder, this.loginToken, '\'', ", sessionId='");
        RealmHelper.appendField(builder, this.sessionId, '\'', ", totalSize=");
        builder.append(this.totalSize);
        builder.append(", identifier='");
        RealmHelper.appendField(builder, this.identifier, '\'', ", fileName='");
        RealmHelper.appendField(builder, this.fileName, '\'', ", oriName='");
        RealmHelper.appendField(builder, this.oriName, '\'', ", startByte=");
        builder.append(this.startByte);
        builder.append(", endByte=");
        builder.append(this.endByte);
        builder.append(", succeedOffset=");
        builder.append(this.succeedOffset);
        builder.append(", errCode=");
        builder.append(this.errCode);
        builder.append(", path='");
        RealmHelper.appendField(builder, this.path, '\'', ", thPath='");
        RealmHelper.appendField(builder, this.thPath, '\'', ", fileType=");
        builder.append(this.fileType);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", uniqueId='");
        // After this call the builder ends with the indexOfPackage label, so the value is appended
        // directly.
        RealmHelper.appendField(builder, this.uniqueId, '\'', ", indexOfPackage=");
        // Boxed fields print as "null" when unset, through StringBuilder.append(Object).
        builder.append(this.indexOfPackage);
        builder.append(", blockNum=");
        builder.append(this.blockNum);
        builder.append(", blockSize=");
        builder.append(this.blockSize);
        builder.append(", io=");
        builder.append(this.io);
        builder.append('}');
        return builder.toString();
    }
}
