/*
 * Presents one set of file-transfer fields over either of two message forms: a JDK-serializable
 * protocol object or a protobuf builder. Every getter and setter uses the serializable object when
 * it is non-null and otherwise falls back to the builder. Which form is active is fixed at
 * construction and no method changes it. Setters return the shell so calls can be chained. copy()
 * produces a second shell over the same form, and getProtocalSerializableOrProtobuf() returns
 * either the live serializable object or a message built from the builder's current state.
 */
package com.torrirex.fileServer.proto;

import com.torrirex.fileServer.FileTransferProtocol;
import com.google.protobuf.ByteString;

/**
 * <p>
 * FileTransferProtocol协议的包装类，目的是为了屏蔽FileTransferProtocol协议对象和 {@link com.torrirex.fileServer.proto.FileTransferProtobuf.FileTransferProbuf}
 * </p>
 * 二者类型不同，所以需要一个中间包装类来屏蔽这种差异。
 *
 */
public class FileTransferProtocolShell {

    /**
     * When non-null, this object receives every read and write, and the builder is ignored even if
     * it was also set.
     */
    private FileTransferProtocol protocalSerializable;
    /**
     * Mutable builder made from the constructor's protobuf message, consulted only when the
     * serializable field is null; if both fields are null, every method except isProtobuf and
     * copy's own construction path ends in a NullPointerException on this field.
     */
    private FileTransferProtobuf.FileTransferProbuf.Builder protocalProtobufBuilder;

    /**
     * 构造方法，二者实例分别实例化中间包装类。二者只能选一个有值
     *
     * @param protocalSerializable 实现了JDK序列化接口的协议实例
     * @param protocalProtobuf     protobuf 实例
     */
    public FileTransferProtocolShell(FileTransferProtocol protocalSerializable, FileTransferProtobuf.FileTransferProbuf protocalProtobuf) {
        // The serializable instance is kept by reference, so setters on this shell also change the
        // caller's object.
        this.protocalSerializable = protocalSerializable;
        // Wrapping the message in a new builder leaves the passed message untouched; later setters
        // only alter this shell's builder.
        if (protocalProtobuf != null) {
            this.protocalProtobufBuilder = FileTransferProtobuf.FileTransferProbuf.newBuilder(protocalProtobuf);
        }
    }

    /**
     * 复制；序列化协议对象本身与原实例共用，二进制内容数据另行复制
     *
     * @return 新的包装类实例
     */
    public FileTransferProtocolShell copy() {
        // The backing form is chosen the same way the accessors choose it: the serializable object
        // first, then the builder.
        FileTransferProtocolShell copy;
        if (protocalSerializable != null) {
            // The copy refers to the same serializable object, so the field transfers below write
            // each value back onto that one instance, and later setters on either shell are
            // visible through both.
            copy = new FileTransferProtocolShell(protocalSerializable, null);
        } else {
            // build() snapshots the current builder state and the constructor makes a fresh
            // builder from that snapshot, so the copy's protobuf state is independent of this
            // shell's.
            copy = new FileTransferProtocolShell(null, protocalProtobufBuilder.build());
        }

        // Each field is read from this shell and written to the copy, which already starts from
        // the same values. A zero audio duration reads as null and setAudioDuration turns null
        // back into 0, so it carries over unchanged.
        copy.setUniqueId(getUniqueId());
        copy.setType(getType());
        copy.setFileType(getFileType());
        copy.setThPath(getThPath());
        copy.setPath(getPath());
        copy.setErrCode(getErrCode());
        copy.setSucceedOffset(getSucceedOffset());
        copy.setEndByte(getEndByte());
        copy.setStartByte(getStartByte());
        copy.setOriName(getOriName());
        copy.setFileName(getFileName());
        copy.setIdentifier(getIdentifier());
        copy.setTotalSize(getTotalSize());
        copy.setSessionId(getSessionId());
        copy.setLoginToken(getLoginToken());
        copy.setProtocalType(getProtocalType());
        copy.setPhone(getPhone());
        copy.setIndexOfPackage(getIndexOfPackage());
        copy.setBlockNum(getBlockNum());
        copy.setBlockSize(getBlockSize());
        copy.setIo(getIo());
        copy.setAudioDuration(getAudioDuration());
        // In protobuf mode getBytes never returns null, and each call returns a new array taken
        // from the ByteString, so this check only matters for the serializable form. In
        // serializable mode the fresh array set here replaces the array held by the shared object.
        if (getBytes() != null) {
            byte[] bytes = new byte[getBytes().length];
            System.arraycopy(getBytes(), 0, bytes, 0, getBytes().length);
            copy.setBytes(bytes);
        }
        return copy;
    }

    /**
     * 音频时长，仅 protobuf 协议支持
     *
     * @return 音频时长，序列化协议或值为0时返回 null
     */
    public Integer getAudioDuration() {
        // The serializable form has no duration field, so it always reads as null here.
        if (this.protocalSerializable != null) {
            return null;
        }
        // Zero is treated as unset: a builder value of 0 gives null, while for example 1500 is
        // returned as 1500.
        return this.protocalProtobufBuilder.getAudioDuration() == 0 ? null : this.protocalProtobufBuilder.getAudioDuration();
    }

    /**
     * @return Integer blockNum
     */
    public Integer getBlockNum() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getBlockNum();
        } else {
            // Protobuf getters return a default rather than null, so in protobuf mode an unset
            // numeric field reads as 0 here instead of null.
            return this.protocalProtobufBuilder.getBlockNum();
        }
    }

    /**
     * @return Long blockSize
     */
    public Long getBlockSize() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getBlockSize();
        } else {
            return this.protocalProtobufBuilder.getBlockSize();
        }
    }

    /**
     * 返回二进制内容数据
     *
     * @return 二进制内容数据
     */
    public byte[] getBytes() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getBytes();
        } else {
            // toByteArray copies the ByteString, so callers may modify the result without
            // affecting the builder; an unset field yields a zero-length array, not null.
            return this.protocalProtobufBuilder.getContentdatabuf().toByteArray();
        }
    }

    /**
     * 获得结束字节的位置
     *
     * @return 结束字节的位置
     */
    public long getEndByte() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getEndByte();
        } else {
            return this.protocalProtobufBuilder.getEndByte();
        }
    }

    /**
     * 错误码
     *
     * @return 错误码
     */
    public int getErrCode() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getErrCode();
        } else {
            return this.protocalProtobufBuilder.getErrCode();
        }
    }

    /**
     * 文件名
     *
     */
    public String getFileName() {
        // In protobuf mode an unset string field reads as an empty string, whereas the
        // serializable form may hand back whatever it holds, including null.
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getFileName();
        } else {
            return this.protocalProtobufBuilder.getFileName();
        }
    }

    /**
     * 文件类型
     *
     */
    public int getFileType() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getFileType();
        } else {
            return this.protocalProtobufBuilder.getFileType();
        }
    }

    /**
     * 文件标识
     *
     */
    public String getIdentifier() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getIdentifier();
        } else {
            return this.protocalProtobufBuilder.getIdentifier();
        }
    }

    /**
     * 包序
     *
     * @return ：包序
     */
    public Integer getIndexOfPackage() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getIndexOfPackage();
        } else {
            return this.protocalProtobufBuilder.getIndexOfPackage();
        }
    }

    /**
     * Follows the same dispatch as the other getters; in protobuf mode an unset value reads as 0.
     */
    public Integer getIo() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getIo();
        } else {
            return this.protocalProtobufBuilder.getIo();
        }
    }

    /**
     * 登录凭证
     *
     */
    public String getLoginToken() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getLoginToken();
        } else {
            return this.protocalProtobufBuilder.getLoginToken();
        }
    }

    /**
     * 原始文件名
     *
     */
    public String getOriName() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getOriName();
        } else {
            return this.protocalProtobufBuilder.getOriName();
        }
    }

    /**
     * 文件路径
     *
     */
    public String getPath() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getPath();
        } else {
            return this.protocalProtobufBuilder.getPath();
        }
    }

    /**
     * 手机号码
     *
     * @return 手机号码
     */
    public String getPhone() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getPhone();
        } else {
            return this.protocalProtobufBuilder.getPhone();
        }
    }

    /**
     * 获得内部协议的序列化或者 protobuf 协议
     *
     * @return 内部协议的序列化或者 protobuf 协议
     */
    public Object getProtocalSerializableOrProtobuf() {
        // The protobuf branch builds a new immutable message on every call, so setters applied to
        // this shell afterwards are not reflected in a message already returned. The serializable
        // branch returns the live object itself.
        if (this.protocalSerializable == null) {
            return this.protocalProtobufBuilder.build();
        } else {
            return this.protocalSerializable;
        }
    }

    /**
     * 获得协议类型
     *
     * @return 协议类型
     */
    public int getProtocalType() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getProtocalType();
        } else {
            return this.protocalProtobufBuilder.getProtocalType();
        }
    }

    /**
     * sessionId
     *
     */
    public String getSessionId() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getSessionId();
        } else {
            return this.protocalProtobufBuilder.getSessionId();
        }
    }

    /**
     * 获得开始所在位置
     *
     * @return 开始所在位置
     */
    public long getStartByte() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getStartByte();
        } else {
            return this.protocalProtobufBuilder.getStartByte();
        }
    }

    /**
     * 进度偏移量
     *
     */
    public long getSucceedOffset() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getSucceedOffset();
        } else {
            return this.protocalProtobufBuilder.getSucceedOffset();
        }
    }

    /**
     * 缩略图路径
     *
     */
    public String getThPath() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getThPath();
        } else {
            return this.protocalProtobufBuilder.getThPath();
        }
    }

    /**
     * 文件的总大小
     *
     */
    public long getTotalSize() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getTotalSize();
        } else {
            return this.protocalProtobufBuilder.getTotalSize();
        }
    }

    /**
     * 标签
     *
     */
    public int getType() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getType();
        } else {
            return this.protocalProtobufBuilder.getType();
        }
    }

    /**
     * 唯一编号
     *
     */
    public String getUniqueId() {
        if (this.protocalSerializable != null) {
            return this.protocalSerializable.getUniqueId();
        } else {
            return this.protocalProtobufBuilder.getUniqueId();
        }
    }

    /**
     * 是否是Protobuf类型
     *
     * @return true: protobuf
     */
    public boolean isProtobuf() {
        // Both conditions are needed. A shell built with two nulls has neither form and reports
        // false, and so does one given both forms, because the serializable object takes
        // precedence.
        return this.protocalSerializable == null && this.protocalProtobufBuilder != null;
    }

    /**
     * 设置音频时长，仅 protobuf 协议支持，null 按0处理
     *
     * @param audioDuration 音频时长
     * @return 当前实例
     */
    public FileTransferProtocolShell setAudioDuration(Integer audioDuration) {
        // Writes are dropped in serializable mode because that form has no duration field.
        if (this.protocalSerializable != null) {
            return this;
        } else {
            // Null is stored as 0, which getAudioDuration later turns back into null.
            this.protocalProtobufBuilder.setAudioDuration(audioDuration == null ? 0 : audioDuration);
        }
        return this;
    }

    /**
     * @param blockNum Integer blockNum
     */
    public FileTransferProtocolShell setBlockNum(Integer blockNum) {
        // Like the other setters except setAudioDuration, it writes to exactly one backing form
        // and returns this shell for chaining.
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setBlockNum(blockNum);
        } else {
            this.protocalProtobufBuilder.setBlockNum(blockNum);
        }
        return this;
    }

    /**
     * @param blockSize Long blockSize
     */
    public FileTransferProtocolShell setBlockSize(Long blockSize) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setBlockSize(blockSize);
        } else {
            this.protocalProtobufBuilder.setBlockSize(blockSize);
        }
        return this;
    }

    /**
     * 设置二进制内容数据
     *
     * @param bytes 二进制内容数据
     * @return 当前实例
     */
    public FileTransferProtocolShell setBytes(byte[] bytes) {
        // The serializable form stores the array as given, including null.
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setBytes(bytes);
        } else if (bytes == null) {
            // A null array clears the protobuf content to an empty ByteString, so a later getBytes
            // returns a zero-length array rather than null.
            this.protocalProtobufBuilder.setContentdatabuf(ByteString.EMPTY);
        } else {
            // copyFrom copies the array, so changing the caller's array afterwards does not change
            // the stored content.
            this.protocalProtobufBuilder.setContentdatabuf(ByteString.copyFrom(bytes, 0, bytes.length));
        }
        return this;
    }

    /**
     * 设置结束字节的位置
     *
     * @param endByte 结束字节的位置
     * @return 当前实例
     */
    public FileTransferProtocolShell setEndByte(long endByte) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setEndByte(endByte);
        } else {
            this.protocalProtobufBuilder.setEndByte(endByte);
        }
        return this;
    }

    /**
     * 设置错误码
     *
     * @param errCode 错误码
     * @return 当前实例
     */
    public FileTransferProtocolShell setErrCode(int errCode) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setErrCode(errCode);
        } else {
            this.protocalProtobufBuilder.setErrCode(errCode);
        }
        return this;
    }

    /**
     * 文件名
     *
     * @param fileName 文件名
     */
    public FileTransferProtocolShell setFileName(String fileName) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setFileName(fileName);
        } else {
            this.protocalProtobufBuilder.setFileName(fileName);
        }
        return this;
    }

    /**
     * 文件类型
     *
     */
    public FileTransferProtocolShell setFileType(int fileType) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setFileType(fileType);
        } else {
            this.protocalProtobufBuilder.setFileType(fileType);
        }
        return this;
    }

    /**
     * 文件标识
     *
     * @param identifier String identifier
     */
    public FileTransferProtocolShell setIdentifier(String identifier) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setIdentifier(identifier);
        } else {
            this.protocalProtobufBuilder.setIdentifier(identifier);
        }
        return this;
    }

    /**
     * 包序
     *
     * @param indexOfPackage ：包序
     */
    public FileTransferProtocolShell setIndexOfPackage(Integer indexOfPackage) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setIndexOfPackage(indexOfPackage);
        } else {
            // Sets the package order on the builder only when no serializable object is present,
            // matching the read path in getIndexOfPackage.
            this.protocalProtobufBuilder.setIndexOfPackage(indexOfPackage);
        }
        return this;
    }

    public FileTransferProtocolShell setIo(Integer io) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setIo(io);
        } else {
            this.protocalProtobufBuilder.setIo(io);
        }
        return this;
    }

    /**
     * 登录凭证
     *
     * @param loginToken 登录凭证
     * @return 当前实例
     */
    public FileTransferProtocolShell setLoginToken(String loginToken) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setLoginToken(loginToken);
        } else {
            this.protocalProtobufBuilder.setLoginToken(loginToken);
        }
        return this;
    }

    /**
     * 原始文件名
     *
     * @param oriName 原始文件名
     */
    public FileTransferProtocolShell setOriName(String oriName) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setOriName(oriName);
        } else {
            this.protocalProtobufBuilder.setOriName(oriName);
        }
        return this;
    }

    /**
     * 文件路径
     *
     */
    public FileTransferProtocolShell setPath(String path) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setPath(path);
        } else {
            this.protocalProtobufBuilder.setPath(path);
        }
        return this;
    }

    /**
     * 手机号码
     *
     * @param phone 手机号码
     */
    public FileTransferProtocolShell setPhone(String phone) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setPhone(phone);
        } else {
            this.protocalProtobufBuilder.setPhone(phone);
        }
        return this;
    }

    /**
     * 设置协议类型
     *
     * @param protocalType 协议类型
     * @return 当前实例
     */
    public FileTransferProtocolShell setProtocalType(int protocalType) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setProtocalType(protocalType);
        } else {
            this.protocalProtobufBuilder.setProtocalType(protocalType);
        }
        return this;
    }

    /**
     * sessionId
     *
     * @param sessionId sessionId
     */
    public FileTransferProtocolShell setSessionId(String sessionId) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setSessionId(sessionId);
        } else {
            this.protocalProtobufBuilder.setSessionId(sessionId);
        }
        return this;
    }

    /**
     * 设置开始所在位置
     *
     * @param startByte 开始所在位置
     * @return 当前实例
     */
    public FileTransferProtocolShell setStartByte(long startByte) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setStartByte(startByte);
        } else {
            this.protocalProtobufBuilder.setStartByte(startByte);
        }
        return this;
    }

    /**
     * 进度偏移量
     *
     * @param succeedOffset 进度偏移量
     */
    public FileTransferProtocolShell setSucceedOffset(long succeedOffset) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setSucceedOffset(succeedOffset);
        } else {
            this.protocalProtobufBuilder.setSucceedOffset(succeedOffset);
        }
        return this;
    }

    /**
     * 缩略图路径
     *
     * @param thPath 缩略图路径
     */
    public FileTransferProtocolShell setThPath(String thPath) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setThPath(thPath);
        } else {
            this.protocalProtobufBuilder.setThPath(thPath);
        }
        return this;
    }

    /**
     * 文件的总大小
     *
     * @param totalSize 文件的总大小
     */
    public FileTransferProtocolShell setTotalSize(long totalSize) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setTotalSize(totalSize);
        } else {
            this.protocalProtobufBuilder.setTotalSize(totalSize);
        }
        return this;
    }

    /**
     * 标签
     *
     * @param type 标签
     */
    public FileTransferProtocolShell setType(int type) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setType(type);
        } else {
            this.protocalProtobufBuilder.setType(type);
        }
        return this;
    }

    /**
     * 唯一编号
     *
     */
    public FileTransferProtocolShell setUniqueId(String uniqueId) {
        if (this.protocalSerializable != null) {
            this.protocalSerializable.setUniqueId(uniqueId);
        } else {
            this.protocalProtobufBuilder.setUniqueId(uniqueId);
        }
        return this;
    }

    /**
     * Reads every field through the getters, so it throws NullPointerException on a shell with
     * neither form. Content bytes are not included, so the text length does not grow with the
     * payload, and audioDuration prints as null in serializable mode.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FileTransferProtocolShell{");
        sb.append("protocalType=").append(this.getProtocalType());
        sb.append(", phone='").append(getPhone()).append('\'');
        sb.append(", loginToken='").append(getLoginToken()).append('\'');
        sb.append(", totalSize=").append(getTotalSize());
        sb.append(", identifier='").append(getIdentifier()).append('\'');
        sb.append(", fileName='").append(getFileName()).append('\'');
        sb.append(", oriName='").append(getOriName()).append('\'');
        sb.append(", startByte=").append(getStartByte());
        sb.append(", endByte=").append(getEndByte());
        sb.append(", succeedOffset=").append(getSucceedOffset());
        sb.append(", errCode=").append(getErrCode());
        sb.append(", sessionId='").append(getSessionId()).append('\'');
        sb.append(", path='").append(getPath()).append('\'');
        sb.append(", thPath='").append(getThPath()).append('\'');
        sb.append(", fileType=").append(getFileType());
        sb.append(", type=").append(getType());
        sb.append(", uniqueId='").append(getUniqueId()).append('\'');
        sb.append(", indexOfPackage=").append(getIndexOfPackage());
        sb.append(", blockNum=").append(getBlockNum());
        sb.append(", blockSize=").append(getBlockSize());
        sb.append(", io=").append(getIo());
        sb.append(", audioDuration=").append(getAudioDuration());
        sb.append('}');
        return sb.toString();
    }
}
