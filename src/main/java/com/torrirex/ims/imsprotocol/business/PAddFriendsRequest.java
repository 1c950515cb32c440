/*
 * Builds the signed friend-operation request, type code 4111 (the same code PAddFriendsResponse
 * returns). It carries the target phone, a status, an operation type, a remark and a timestamp.
 * Every setter returns this, so calls can be chained, and the operation type can be set either as
 * a raw int or from FriendOperatorEnum.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

public class PAddFriendsRequest extends PBaseRequest {
    /**
     * The declaration order of these constants is the value sent, because
     * setType(FriendOperatorEnum) stores ordinal(). So RECEIVED_FRIEND_REQ is 0, REQUEST_FRIEND is
     * 4 and RECEIVED_AGREE_REQ is 6, and inserting or reordering constants changes those numbers.
     */
    public enum FriendOperatorEnum {
        /**
         * 收到对方请求
         */
        RECEIVED_FRIEND_REQ,
        /**
         * 同意对方请求
         */
        AGREE_REQ,
        /**
         * 移除好友
         */
        REMOVE_FRIEND,
        /**
         * 查询好友
         */
        QUERY_IS_FRIEND,
        /**
         * 请求添加好友
         */
        REQUEST_FRIEND,
        /**
         * 拒绝添加好友
         */
        DENY_REQUEST,
        /**
         * 收到对方同意
         */
        RECEIVED_AGREE_REQ,
    }

    private String phone;
    private int status;
    private int type;
    private String remark;
    private Long datetime;

    public Long getDatetime() {
        return datetime;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public PAddFriendsRequest setDatetime(Long datetime) {
        this.datetime = datetime;
        return this;
    }

    public PAddFriendsRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public PAddFriendsRequest setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PAddFriendsRequest setStatus(int status) {
        this.status = status;
        return this;
    }

    public PAddFriendsRequest setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Passing null throws NullPointerException from the ordinal() call.
     */
    public PAddFriendsRequest setType(FriendOperatorEnum foe) {
        this.type = foe.ordinal();
        return this;
    }

    @Override
    public int absGetType() {
        return 4111;
    }

    @Override
    public boolean absNeedSign() {
        return true;
    }
}
