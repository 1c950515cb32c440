/*
 * Wraps a list of UserResponseKeyBean entries, each holding a phone, an extKey and a random value
 * as strings.
 */
package com.torrirex.ims.httprespbean;

import java.util.List;

public class FindEChatUserResponseData {
    /**
     * Static nested class, so entries can be created without an outer FindEChatUserResponseData
     * instance.
     */
    public static class UserResponseKeyBean{
        private String phone ;
        private String extKey ;
        private String random ;

        public String getExtKey() {
            return extKey;
        }

        public String getPhone() {
            return phone;
        }

        public String getRandom() {
            return random;
        }

        public UserResponseKeyBean setExtKey(String extKey) {
            this.extKey = extKey;
            return this;
        }

        public UserResponseKeyBean setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public UserResponseKeyBean setRandom(String random) {
            this.random = random;
            return this;
        }
    }

    /**
     * Null until set, so an unset list and an empty result are different values here.
     */
    private List<UserResponseKeyBean> data;

    public List<UserResponseKeyBean> getData() {
        return data;
    }

    public FindEChatUserResponseData setData(List<UserResponseKeyBean> data) {
        this.data = data;
        return this;
    }
}
