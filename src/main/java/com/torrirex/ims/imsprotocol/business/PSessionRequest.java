/*
 * Describes one conversation operation or event: which session, which member, what settings, who
 * sent it and when. The kind of operation sits in type as one of the ConversationOperatorEnum
 * numbers. Every setter returns this, and setType takes either a raw int or an enum constant whose
 * number it copies. absGetType returns 0x200D, the same as PMemberRequest and PSessionResponse,
 * and absNeedSign returns true.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

//会话相关请求
public class PSessionRequest extends PBaseRequest
{
    private String conversationName;
    private Long datetime;
    private String sender;       //  发送者id
    private Integer enableNick;     //true ： 1 , false : 0
    private Integer noDisturb;        //对组静音
    private String nickName;         //组内昵称
    /**
     * A raw int, so any number can be stored, including one outside the enum. It reads 0 when
     * never set.
     */
    private int type;                       //请求类型, 见ConversationOperatorEnum
    private String member;
    private String changePhone;         //更改的成员
    private String sessionId;           //组消息ID(组ID)
    private Integer sessionType;        //组类型
    /**
     * Boxed like the other flags, so it is null when never given.
     */
    private Integer pinned;     //置顶

    //动作类型: CTRL_* 为发出的操作, EVENT_* 为收到的事件通知
    public enum ConversationOperatorEnum
    {
        /**
         * Constants are not in numeric order (106 is declared before 101), so ordinal() does not
         * match the code. Read the type field, as setType does.
         */
        CTRL_QUERY(100),
        CTRL_CREATE_CONVERSATION(106),
        CTRL_INVITE_MEMBER(101),

        CTRL_SETTING_CONVERSATION(102),
        CTRL_REMOVE_MEMBER(103),
        CTRL_DESTROY_CONVERSATION(104),
        CTRL_JOIN_CONVERSATION(105),
        CTRL_EXIT_CONVERSATION(107),
        CTRL_DISAGREE_TO_JOIN(108),

        /**
         * Event codes run from 201 to 208 and control codes from 100 to 108, so the hundreds digit
         * separates the two groups.
         */
        EVENT_INVITE_INTO_CONVERSATION(201),
        EVENT_CONVERSATION_SETTING_CHANGED(202),
        EVENT_CONVERSATION_MEMBER_CHANGED_ADD(203),
        EVENT_CONVERSATION_DESTROYED(204),
        EVENT_MOVEOUT_BY_ADMIN(205),
        EVENT_CONVERSATION_MEMBER_CHANGED_REMOVE(206),
        EVENT_CONVERSATION_MEMBER_DISAGREE_TO_JOIN(207),
        /**
         * Java accepts the comma before the semicolon, and it lets a new constant be added after
         * this one without editing this line.
         */
        EVENT_CONVERSATION_MEMBER_AUTO_JOIN(208),;

        /**
         * The wire number that setType(ConversationOperatorEnum) copies into the request.
         */
        public int type;

        ConversationOperatorEnum(int type)
        {
            this.type = type;
        }
    }

    public String getChangePhone()
    {
        return changePhone;
    }

    public String getConversationName()
    {
        return conversationName;
    }

    public Long getDatetime()
    {
        return datetime;
    }

    public Integer getEnableNick()
    {
        return enableNick;
    }

    public String getMember()
    {
        return member;
    }

    public String getNickName()
    {
        return nickName;
    }

    public Integer getNoDisturb()
    {
        return noDisturb;
    }

    public Integer getPinned()
    {
        return pinned;
    }

    public String getSender()
    {
        return sender;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public Integer getSessionType()
    {
        return sessionType;
    }

    public int getType()
    {
        return type;
    }

    public PSessionRequest setChangePhone(String changePhone)
    {
        this.changePhone = changePhone;
        return this;
    }

    public PSessionRequest setConversationName(String name)
    {
        this.conversationName = name;
        return this;
    }

    public PSessionRequest setDatetime(Long datetime)
    {
        this.datetime = datetime;
        return this;
    }

    public PSessionRequest setEnableNick(Integer enableNick)
    {
        this.enableNick = enableNick;
        return this;
    }

    public PSessionRequest setMember(String member)
    {
        this.member = member;
        return this;
    }

    public PSessionRequest setNickName(String nickName)
    {
        this.nickName = nickName;
        return this;
    }

    public PSessionRequest setNoDisturb(Integer noDisturb)
    {
        this.noDisturb = noDisturb;
        return this;
    }

    public PSessionRequest setPinned(Integer pinned)
    {
        this.pinned = pinned;
        return this;
    }

    public PSessionRequest setSender(String sender)
    {
        this.sender = sender;
        return this;
    }

    public PSessionRequest setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
        return this;
    }

    public PSessionRequest setSessionType(Integer sessionType)
    {
        this.sessionType = sessionType;
        return this;
    }

    public PSessionRequest setType(int type)
    {
        this.type = type;
        return this;
    }

    /**
     * Copies coe.type, so setType(CTRL_REMOVE_MEMBER) stores 103. A null argument throws
     * NullPointerException when coe.type is read.
     */
    public PSessionRequest setType(ConversationOperatorEnum coe)
    {
        this.type = coe.type;
        return this;
    }

    @Override
    public int absGetType()
    {
        return 0x200D;
    }

    @Override
    public boolean absNeedSign() {
        return true;
    }
}
