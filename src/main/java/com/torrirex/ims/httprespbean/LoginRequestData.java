/*
 * Holds a password and an indentify string for a login request, with setters that return the
 * object for chaining.
 */
package com.torrirex.ims.httprespbean;

public class LoginRequestData {
    private String password;
    private String indentify;

    public String getIndentify() {
        return indentify;
    }

    public String getPassword() {
        return password;
    }

    public LoginRequestData setIndentify(String indentify) {
        this.indentify = indentify;
        return this;
    }

    public LoginRequestData setPassword(String password) {
        this.password = password;
        return this;
    }
}
