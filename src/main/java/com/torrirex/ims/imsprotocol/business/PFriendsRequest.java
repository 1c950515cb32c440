package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBasePublishRequest;

/**
 * A friend operation the server pushes to the other party, under 4111 like PAddFriendsRequest.
 * type holds a FriendOperatorEnum ordinal, phone the party who acted.
 */
public class PFriendsRequest extends PBasePublishRequest {
    private String phone;
    private int status;
    private int type;
    private String remark;
    private Long datetime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getDatetime() {
        return datetime;
    }

    public void setDatetime(Long datetime) {
        this.datetime = datetime;
    }

    @Override
    public int absGetType() {
        return 4111;
    }
}
