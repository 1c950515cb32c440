/*
 * Signed login request, type 4098, carrying phone, password, an identifier in indentify, and a
 * registration id and type. Each setter returns this, so a request is built in one chain.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

public class PLoginRequest extends  PBaseRequest {
    private String indentify;
    private String password;
    private String phone;

    public String getIndentify() {
        return this.indentify;
    }

    @Override
    public boolean absNeedSign() {
        return true;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPhone() {
        return this.phone;
    }

    public PLoginRequest setIndentify(String indentify) {
        this.indentify = indentify;
        return this;
    }

    public PLoginRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public PLoginRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public int absGetType() {
        return 4098;
    }

    /**
     * regId and regType have the same names and String type as the fields of PAutoLoginRequest.
     */
    private String regId;

    public String getRegId() {
        return regId;
    }

    public PLoginRequest setRegId(String regId) {
        this.regId = regId;
        return this;
    }

    private String regType;

    public String getRegType() {
        return regType;
    }

    public PLoginRequest setRegType(String regType) {
        this.regType = regType;
        return this;
    }
}
