/*
 * Models a user-query response: a list of user entries plus a liaisons string. The nested
 * UserInfoRespData holds one entry's img, name, org and phone. Both classes use setters that
 * return the instance for chaining. The outer toString defers to the list's own toString, which in
 * turn calls UserInfoRespData.toString for each element.
 */
package com.torrirex.ims.httprespbean;

import java.util.List;

public class QueryUsersResponseData {
    /**
     * data stays null until setData is called, and getData returns the stored list itself, so
     * changes made through it show up in this object.
     */
    private List<UserInfoRespData> data;
    private String liaisons;

    public List<UserInfoRespData> getData() {
        return data;
    }

    public QueryUsersResponseData setData(List<UserInfoRespData> data) {
        this.data = data;
        return this;
    }

    public QueryUsersResponseData setLiaisons(String liaisons) {
        this.liaisons = liaisons;
        return this;
    }

    public String getLiaisons() {
        return liaisons;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryUsersResponseData{");
        // A null list prints as data=null and an empty one as data=[].
        sb.append("data=").append(data);
        sb.append('}');
        return sb.toString();
    }

    public static class UserInfoRespData {
        private String img;
        private String name;
        private String org;
        private String phone;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getOrg() {
            return org;
        }

        public String getPhone() {
            return phone;
        }

        public UserInfoRespData setImg(String img) {
            this.img = img;
            return this;
        }

        public UserInfoRespData setName(String name) {
            this.name = name;
            return this;
        }

        public UserInfoRespData setOrg(String org) {
            this.org = org;
            return this;
        }

        public UserInfoRespData setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        @Override
        public String toString() {
            // Fields appear in the order img, phone, org, name, which differs from the declaration
            // order above.
            final StringBuilder sb = new StringBuilder("UserInfoRespData{");
            sb.append("img='").append(img).append('\'');
            sb.append(", phone='").append(phone).append('\'');
            sb.append(", org='").append(org).append('\'');
            sb.append(", name='").append(name).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

}
