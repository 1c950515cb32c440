/*
 * Holds phone, password, esk, signPub and code as strings for a key download request, with setters
 * that return the object for chaining.
 */
package com.torrirex.ims.httprespbean;

import com.alibaba.fastjson2.annotation.JSONField;

public class DownUserKeyRequestData {
    private String phone;
    private String password;
    private String esk;

    @JSONField(name = "pub")
    private String signPub;
    private String code;

    public String getCode() {
        return code;
    }

    public String getEsk() {
        return esk;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignPub() {
        return signPub;
    }

    public DownUserKeyRequestData setCode(String code) {
        this.code = code;
        return this;
    }

    public DownUserKeyRequestData setEsk(String esk) {
        this.esk = esk;
        return this;
    }

    public DownUserKeyRequestData setPassword(String password) {
        this.password = password;
        return this;
    }

    public DownUserKeyRequestData setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public DownUserKeyRequestData setSignPub(String signPub) {
        this.signPub = signPub;
        return this;
    }
}
