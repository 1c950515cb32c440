/*
 * Carries the four values of a user query request: token, sign, name and sm4Key. Every field stays
 * null until set, and each setter returns the same instance, so a request can be built in one
 * chain such as setToken(t).setSign(s).setName(n).
 */
package com.torrirex.ims.httprespbean;

public class QueryUserRequestData {
    private String token;
    private String sign;
    private String name;
    private String sm4Key;

    public QueryUserRequestData setName(String name) {
        this.name = name;
        return this;
    }

    public QueryUserRequestData setToken(String token) {
        this.token = token;
        return this;
    }

    public QueryUserRequestData setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    public String getSm4Key() {
        return sm4Key;
    }

    public QueryUserRequestData setSm4Key(String sm4Key) {
        this.sm4Key = sm4Key;
        return this;
    }

    public String getToken() {
        return token;
    }
}
