/*
 * Holds the values sent to register a user: name, phone, org, indentify, password and code. Each
 * of these has a getter and a setter that returns this for chaining, and each stays null until
 * set.
 */
package com.torrirex.ims.httprespbean;

public class RegisterRequestData {
    private String name;
    private String phone;

    private String org;
    private String indentify;
    private String password;

    private String code;

    private String systemPub;

    /**
     * Setters can be chained, so new RegisterRequestData().setName(n).setPhone(p).setCode(c)
     * returns one object with three fields set and the others still null.
     */
    public RegisterRequestData setCode(String code) {
        this.code = code;
        return this;
    }

    public String getCode() {
        return code;
    }

    public String getIndentify() {
        return indentify;
    }

    public String getName() {
        return name;
    }

    public String getOrg() {
        return org;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public RegisterRequestData setIndentify(String indentify) {
        this.indentify = indentify;
        return this;
    }

    public RegisterRequestData setName(String name) {
        this.name = name;
        return this;
    }

    public RegisterRequestData setOrg(String org) {
        this.org = org;
        return this;
    }

    public RegisterRequestData setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterRequestData setPhone(String phone) {
        this.phone = phone;
        return this;
    }

}
