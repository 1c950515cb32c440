/*
 * Carries one chat message, text or file, from a sender to either a user or a group session. Every
 * setter returns this, so a whole request can be built in one chain. The class reports type code
 * 0x200C, shared with PMessageTransRequest, and its absNeedSign returns true.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

//消息相关请求
public class PMessageRequest extends PBaseRequest {
    private String sender;                //发送者id
    private String userPhone;            //接收者id
    private String txtmsg;                //文本消息内容
    /**
     * Primitive long, so a timestamp that was never set reads 0 rather than null.
     */
    private long datetimeStamp;            //datetime
    private String messageId;            //消息ID(唯一)
    /**
     * Stays 0 when setFileLength is never called, which cannot be told apart from an empty file.
     */
    private long fileLength;            //多媒体消息大小
    private String downloadUrl;         //下载地址
    private String downloadThUrl;        //下载缩略图地址
    private String sessionId;            //组消息ID(组ID)
    private String fileHash;            //文件的hash值
    /**
     * Separate from the fixed code returned by absGetType. getType returns 0 when this was never
     * set.
     */
    private int type;                    //请求类型

    public long getDatetimeStamp() {
        return datetimeStamp;
    }

    public String getDownloadThUrl() {
        return downloadThUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileHash() {
        return fileHash;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSender() {
        return sender;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTxtmsg() {
        return txtmsg;
    }

    public int getType() {
        return type;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * The underscore-named parameter still writes datetimeStamp, and the method returns this like
     * every other setter here.
     */
    public PMessageRequest setDatetimeStamp(long datetime_stamp) {
        this.datetimeStamp = datetime_stamp;
        return this;
    }

    public PMessageRequest setDownloadThUrl(String downloadThUrl) {
        this.downloadThUrl = downloadThUrl;
        return this;
    }

    public PMessageRequest setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public PMessageRequest setFileHash(String fileHash) {
        this.fileHash = fileHash;
        return this;
    }

    public PMessageRequest setFileLength(long fileLength) {
        this.fileLength = fileLength;
        return this;
    }

    public PMessageRequest setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public PMessageRequest setSender(String sender) {
        this.sender = sender;
        return this;
    }

    public PMessageRequest setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public PMessageRequest setTxtmsg(String txtmsg) {
        this.txtmsg = txtmsg;
        return this;
    }

    public PMessageRequest setType(int type) {
        this.type = type;
        return this;
    }

    public PMessageRequest setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        return this;
    }

    /**
     * Same code as PMessageTransRequest, so two classes with different base classes answer to one
     * message code.
     */
    @Override
    public int absGetType() {
        return 0x200C;
    }

    /**
     * Returns true for this class, whereas PSipMsgRequest returns false.
     */
    @Override
    public boolean absNeedSign() {
        return true;
    }
}
