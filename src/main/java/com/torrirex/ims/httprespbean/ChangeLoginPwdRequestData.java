/*
 * Carries phone, password and code for a password change as three strings, with setters that
 * return the object so a request can be built in one chained expression.
 */
package com.torrirex.ims.httprespbean;

public class ChangeLoginPwdRequestData {
    private String phone;
    private String password;
    private String code;

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public ChangeLoginPwdRequestData setCode(String code) {
        this.code = code;
        return this;
    }

    public ChangeLoginPwdRequestData setPassword(String password) {
        this.password = password;
        return this;
    }

    public ChangeLoginPwdRequestData setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
