/*
 * Publish message of type 16394 describing a session join: the session id, the inviting phone, the
 * member list, the phones that changed and a timestamp. Unlike the request classes beside it, its
 * setters return void, so calls cannot be chained.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBasePublishRequest;

import java.util.List;

public class PAutoJoinSessionRequest extends PBasePublishRequest {
    /**
     * Both list setters store the caller's reference, so later changes the caller makes to that
     * list show up here.
     */
    private List<String> changePhones;
    private Long datetime;
    private String invitePhone;
    private List<String> member;
    private String sessionId;

    public List<String> getChangePhones() {
        return this.changePhones;
    }

    public Long getDatetime() {
        return this.datetime;
    }

    public String getInvitePhone() {
        return this.invitePhone;
    }

    public List<String> getMember() {
        return this.member;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setChangePhones(List<String> changePhones) {
        this.changePhones = changePhones;
    }

    public void setDatetime(Long datetime) {
        this.datetime = datetime;
    }

    public void setInvitePhone(String invitePhone) {
        this.invitePhone = invitePhone;
    }

    public void setMember(List<String> member) {
        this.member = member;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int absGetType() {
        return 16394;
    }
}
