/*
 * Returns the state of one conversation under code 0x200D. A SessionData holds its id, name,
 * creator, key, settings and member list. Each member is a Member with phone, names, avatar, type
 * and join time. Both nested classes expose public fields alongside setters that mostly return
 * this, so values can be assigned directly or in a chain. The toString methods nest, so printing
 * the response also prints the session and, through List's toString, each member.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import java.util.List;

public class PSessionResponse extends PBaseResponse
{
    /**
     * Null until setData is called, and toString then prints data=null.
     */
    private SessionData data;

    public SessionData getData()
    {
        return data;
    }

    /**
     * Returns void, unlike the nested classes' setters, so this call cannot start a chain.
     */
    public void setData(SessionData data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "PSessionResponse{" +
                "data=" + data +
                '}';
    }

    @Override
    public int absGetType()
    {
        return 0x200D;
    }

    /**
     * Holder for one conversation member. Its fields are public, so assigning a field directly has
     * the same effect as calling its setter.
     */
    public static class Member
    {
        public String phone;
        public String name;
        public String nickname;
        public String avactor;
        /**
         * Primitive int defaulting to 0, while joinTime is a nullable Long.
         */
        public int type;
        public Long joinTime;

        public String getAvactor()
        {
            return avactor;
        }

        public Long getJoinTime()
        {
            return joinTime;
        }

        public String getName()
        {
            return name;
        }

        public String getNickname()
        {
            return nickname;
        }

        public String getPhone()
        {
            return phone;
        }

        public int getType()
        {
            return type;
        }

        public Member setAvactor(String avactor)
        {
            this.avactor = avactor;
            return this;
        }

        public Member setJoinTime(Long joinTime)
        {
            this.joinTime = joinTime;
            return this;
        }

        public Member setName(String name)
        {
            this.name = name;
            return this;
        }

        public Member setNickname(String nickname)
        {
            this.nickname = nickname;
            return this;
        }

        public Member setPhone(String phone)
        {
            this.phone = phone;
            return this;
        }

        public Member setType(int type)
        {
            this.type = type;
            return this;
        }

        /**
         * Wraps joinTime in quotes although it is a Long, so an unset value prints as
         * joinTime='null'.
         */
        @Override
        public String toString()
        {
            return "Member{" +
                    "phone='" + phone + '\'' +
                    ", name='" + name + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avactor='" + avactor + '\'' +
                    ", joinTime='" + joinTime + '\'' +
                    '}';
        }
    }

    /**
     * Snapshot of one conversation. Of its Integer fields only status starts with a value, 0; the
     * others read null until set.
     */
    public static class SessionData
    {
        public String sessionId;
        public String conversationName;
        public Long createTime;
        public String creater;
        public String key;
        public Integer enableNick;      //true ： 1 , false : 0
        public Integer sessionType;
        public Integer noDisturb;       //对组静音
        public Integer pinned;          //组置顶
        public String nickName;         //组内昵称
        /**
         * Stored by reference in setMember, so later changes to the caller's list show up here and
         * in toString. It may be null or empty.
         */
        public List<Member> member;
        /**
         * Starts at 0 rather than null, though setStatus(null) can still make it null.
         */
        public Integer status = 0;

        public String getConversationName()
        {
            return conversationName;
        }

        public Long getCreateTime()
        {
            return createTime;
        }

        public String getCreater()
        {
            return creater;
        }

        public Integer getEnableNick()
        {
            return enableNick;
        }

        public String getKey()
        {
            return key;
        }

        public List<Member> getMember()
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

        public String getSessionId()
        {
            return sessionId;
        }

        public Integer getSessionType()
        {
            return sessionType;
        }

        public Integer getStatus()
        {
            return status;
        }

        /**
         * The only SessionData setter that returns void, so it ends any chain.
         */
        public void setConversationName(String conversationName)
        {
            this.conversationName = conversationName;
        }

        public SessionData setCreateTime(Long createTime)
        {
            this.createTime = createTime;
            return this;
        }

        public SessionData setCreater(String creater)
        {
            this.creater = creater;
            return this;
        }

        public SessionData setEnableNick(Integer enableNick)
        {
            this.enableNick = enableNick;
            return this;
        }

        public SessionData setKey(String key)
        {
            this.key = key;
            return this;
        }

        public SessionData setMember(List<Member> member)
        {
            this.member = member;
            return this;
        }

        public SessionData setNickName(String nickName)
        {
            this.nickName = nickName;
            return this;
        }

        public SessionData setNoDisturb(Integer noDisturb)
        {
            this.noDisturb = noDisturb;
            return this;
        }

        public SessionData setPinned(Integer pinned)
        {
            this.pinned = pinned;
            return this;
        }

        public SessionData setSessionId(String sessionId)
        {
            this.sessionId = sessionId;
            return this;
        }

        public SessionData setSessionType(Integer sessionType)
        {
            this.sessionType = sessionType;
            return this;
        }

        public SessionData setStatus(Integer status)
        {
            this.status = status;
            return this;
        }

        /**
         * Builds its text from the fields in a fixed order. member is printed through List's
         * toString, which calls Member.toString for each element.
         */
        @Override
        public String toString()
        {
            return "SessionData{" +
                    "sessionId='" + sessionId + '\'' +
                    ", conversationName='" + conversationName + '\'' +
                    ", createTime=" + createTime +
                    ", creater='" + creater + '\'' +
                    ", key='" + key + '\'' +
                    ", sessionType=" + sessionType +
                    ", member=" + member +
                    ", noDisturb=" + noDisturb +
                    ", enableNick=" + enableNick +
                    ", nickName='" + nickName + '\'' +
                    ", pinned=" + pinned +
                    '}';
        }
    }
}
