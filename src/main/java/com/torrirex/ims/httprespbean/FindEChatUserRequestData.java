/*
 * Carries a single string phoneList, so a set of phones travels as one string rather than an
 * array.
 */
package com.torrirex.ims.httprespbean;

public class FindEChatUserRequestData {
    private String phoneList;

    public String getPhoneList() {
        return phoneList;
    }

    public FindEChatUserRequestData setPhoneList(String phoneList) {
        this.phoneList = phoneList;
        return this;
    }
}
