/*
 * Holds the fields of one group member action as a plain bean: target session, member and changed
 * member, nickname and mute flags, sender and time. absGetType reports the fixed code 0x200D,
 * which PSessionRequest and PSessionResponse also return. Only the setters for enableNick,
 * noDisturb, sessionId and sessionType return this. A chained build must therefore stop at, or
 * avoid, the void setters.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBasePublishRequest;

//组成员相关请求
public class PMemberRequest extends PBasePublishRequest {
    /**
     * Primitive, so it reads 0 until setType is called, and unlike the Integer fields it has no
     * way to mean "not set".
     */
    private int type;                //动作类型
    private String sessionId;           //组消息ID(组ID)
    private Integer noDisturb;        //对组静音
    /**
     * Boxed like noDisturb and sessionType, so null means the value was never given. Unboxing a
     * null into an int throws NullPointerException.
     */
    private Integer enableNick;     //true ： 1 , false : 0
    private String nickName;         //组内昵称
    private Integer sessionType;//会话类型
    private String member;             //成员手机号
    private String changePhone;         //变更的成员
    private String conversationName;
    private Long datetime;
    private String sender;       //  发送者id

    public String getChangePhone() {
        return changePhone;
    }

    public String getConversationName() {
        return conversationName;
    }

    public Long getDatetime() {
        return datetime;
    }

    public Integer getEnableNick() {
        return enableNick;
    }

    public String getMember() {
        return member;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getNoDisturb() {
        return noDisturb;
    }

    public String getSender() {
        return sender;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Integer getSessionType() {
        return sessionType;
    }

    public int getType() {
        return type;
    }

    public void setChangePhone(String changePhone) {
        this.changePhone = changePhone;
    }

    public void setConversationName(String name) {
        this.conversationName = name;
    }

    public void setDatetime(Long datetime) {
        this.datetime = datetime;
    }

    public PMemberRequest setEnableNick(Integer enableNick) {
        this.enableNick = enableNick;
        return this;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public PMemberRequest setNoDisturb(Integer noDisturb) {
        this.noDisturb = noDisturb;
        return this;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public PMemberRequest setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public PMemberRequest setSessionType(Integer sessionType) {
        this.sessionType = sessionType;
        return this;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A constant for the whole class, independent of the action number held in type.
     */
    @Override
    public int absGetType() {
        return 0x200D;
    }
}
