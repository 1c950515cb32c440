/*
 * Holds a message in publish form, built on PBasePublishRequest instead of PBaseRequest but under
 * the same code 0x200C as PMessageRequest. Besides the message fields it has audio duration,
 * document name and server type. Only setAudioDuration, setDownloadThUrl, setOriName and
 * setServerType return this; the rest are void. A builder chain must therefore use only the fluent
 * ones or be split into statements. toString renders the fields together with the sign field
 * inherited from the base class.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBasePublishRequest;

//消息相关请求
public class PMessageTransRequest extends PBasePublishRequest
{
    private String sender;          //发送者ID
    private String sessionId;   //  组ID
    private String messageId;   //  消息ID
    private String userPhone;   //  接收者手机号
    /**
     * Boxed, so a message without audio can leave it null, and toString then prints
     * audioDuration='null'.
     */
    private Integer audioDuration;  // 语音时长
    private String txtmsg;      //  文本消息内容
    private long fileLength;      //  文件长度
    private String oriName;      // 文档名
    /**
     * Primitive, so an unset timestamp reads 0, unlike the nullable Integer fields audioDuration
     * and serverType.
     */
    private long datetimeStamp; //  时间戳
    private int type;           //  请求类型
    private String downloadUrl; //  文件下载Url
    private String downloadThUrl;   //   文件缩略图下载Url
    private String fileHash;   //    文件Hash
    /**
     * Boxed like audioDuration; it stays null until setServerType is called.
     */
    private Integer serverType;   //  服务器类型

    public Integer getAudioDuration() {
        return audioDuration;
    }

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

    public String getOriName() {
        return oriName;
    }

    public String getSender() {
        return sender;
    }

    public Integer getServerType() {
        return serverType;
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

    public PMessageTransRequest setAudioDuration(Integer audioDuration) {
        this.audioDuration = audioDuration;
        return this;
    }

    public void setDatetimeStamp(long datetimeStamp) {
        this.datetimeStamp = datetimeStamp;
    }

    public PMessageTransRequest setDownloadThUrl(String downloadThUrl) {
        this.downloadThUrl = downloadThUrl;
        return this;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public PMessageTransRequest setOriName(String oriName) {
        this.oriName = oriName;
        return this;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public PMessageTransRequest setServerType(Integer serverType) {
        this.serverType = serverType;
        return this;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTxtmsg(String txtmsg) {
        this.txtmsg = txtmsg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    @Override
    public String toString() {
        // String concatenation turns each null field into the text null, so a missing sender shows
        // as sender='null', the same as a literal "null" string. Fields appear in a different
        // order from their declarations, and sign is not declared in this class but inherited.
        return "PMessageTransRequest{" +
                "sender='" + sender + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", txtmsg='" + txtmsg + '\'' +
                ", datetimeStamp=" + datetimeStamp +
                ", type=" + type +
                ", sessionId='" + sessionId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", fileLength=" + fileLength +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", downloadThUrl='" + downloadThUrl + '\'' +
                ", fileHash='" + fileHash + '\'' +
                ", oriName='" + oriName + '\'' +
                ", sign='" + sign + '\'' +
                ", audioDuration='" + audioDuration + '\''+
                '}';
    }

    /**
     * Same code as PMessageRequest. This class has no absNeedSign override, so whatever its
     * publish base class defines applies.
     */
    @Override
    public int absGetType()
    {
        return 0x200C;
    }
}
