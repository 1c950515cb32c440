/*
 * Wraps the phone number of a user-revoke request, and setPhone returns the instance for chaining.
 */
package com.torrirex.ims.httprespbean;

public class UserRevokeRequestData {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public UserRevokeRequestData setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
