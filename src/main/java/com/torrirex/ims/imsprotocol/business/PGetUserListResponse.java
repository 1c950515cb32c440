/*
 * Reply to the user-list request, type 8202, whose UserList carries two lists: friends as
 * FriendList entries and pending requests as AddUserList entries. UserList and the response have
 * void setters, while both entry classes have setters returning this so an entry can be filled in
 * one chain. No list is copied; the references given to the setters are the ones the getters
 * return.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import java.util.List;

public class PGetUserListResponse extends PBaseResponse{
    private UserList data;

    public UserList getData() {
        return data;
    }

    public void setData(UserList data) {
        this.data = data;
    }

    /**
     * The same code as PGetUserListRequest.absGetType.
     */
    @Override
    public int absGetType() {
        return 8202;
    }

    /**
     * Either list is null until its setter is called, so callers iterating getFriends or
     * getRequest must handle null as well as empty.
     */
    public static class UserList {
        private List<FriendList> friends;
        private List<AddUserList> request;

        public List<FriendList> getFriends() {
            return friends;
        }

        public List<AddUserList> getRequest() {
            return request;
        }

        /**
         * Replaces the whole list; there is no method to add a single entry, so callers build the
         * list first.
         */
        public void setFriends(List<FriendList> friends) {
            this.friends = friends;
        }

        public void setRequest(List<AddUserList> request) {
            this.request = request;
        }
    }

    /**
     * One friend entry of eight String fields, the same set as UserInfoData in
     * PGetUserInfoResponse, random included; each is null until set.
     */
    public static class FriendList {

        private String smsKey;
        private String avactor;
        private String phone;
        private String company;
        private String name;
        private String extKey;
        private String job;
        private String random;

        public String getAvactor() {
            return avactor;
        }

        public String getCompany() {
            return company;
        }

        public String getExtKey() {
            return extKey;
        }

        public String getJob() {
            return job;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRandom() {
            return random;
        }

        public String getSmsKey() {
            return smsKey;
        }

        /**
         * Returns this, so an entry can be filled as new FriendList().setPhone(p).setName(n) and
         * so on.
         */
        public FriendList setAvactor(String avactor) {
            this.avactor = avactor;
            return this;
        }

        public FriendList setCompany(String company) {
            this.company = company;
            return this;
        }

        public FriendList setExtKey(String extKey) {
            this.extKey = extKey;
            return this;
        }

        public FriendList setJob(String job) {
            this.job = job;
            return this;
        }

        public FriendList setName(String name) {
            this.name = name;
            return this;
        }

        public FriendList setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public FriendList setRandom(String random) {
            this.random = random;
            return this;
        }

        public FriendList setSmsKey(String smsKey) {
            this.smsKey = smsKey;
            return this;
        }
    }

    /**
     * One pending request entry; compared with FriendList it lacks smsKey, extKey and random and
     * adds datetime, origin and remark.
     */
    public static class AddUserList {

        /**
         * Boxed Long, so an entry received without a time stays null, and unboxing it into a long
         * would throw NullPointerException.
         */
        private Long datetime;
        /**
         * Primitive int: when not set it reads as 0, which cannot be told apart from an explicit
         * 0.
         */
        private int origin;
        private String avactor;
        private String phone;
        private String company;
        private String name;
        private String job;
        private String remark;

        public String getAvactor() {
            return avactor;
        }

        public String getCompany() {
            return company;
        }

        public Long getDatetime() {
            return datetime;
        }

        public String getJob() {
            return job;
        }

        public String getName() {
            return name;
        }

        public int getOrigin() {
            return origin;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public AddUserList setAvactor(String avactor) {
            this.avactor = avactor;
            return this;
        }

        public AddUserList setCompany(String company) {
            this.company = company;
            return this;
        }

        public AddUserList setDatetime(Long datetime) {
            this.datetime = datetime;
            return this;
        }

        public AddUserList setJob(String job) {
            this.job = job;
            return this;
        }

        public AddUserList setName(String name) {
            this.name = name;
            return this;
        }

        public AddUserList setOrigin(int origin) {
            this.origin = origin;
            return this;
        }

        public AddUserList setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public AddUserList setRemark(String remark) {
            this.remark = remark;
            return this;
        }

    }
}
