/*
 * Carries the outcome of a local biometric or protection-password input: a result code, an error
 * reason, the entered protection password and the BiometricHelper.OpenType flow it belongs to.
 * Setters return this so the result is built in one chain.
 */
package com.torrirex.encchat.event;

import app.auth.BiometricHelper;

public class LocalBioOrPropwdInputEvent {
    /**
     * Left unset, the code stays 0.
     */
    private int code;
    private String errReason;
    private String protectpwd;
    /**
     * getOpenTypeEnum returns null until setOpenTypeEnum is called, so code reading it must handle
     * null.
     */
    private BiometricHelper.OpenType openTypeEnum;

    public LocalBioOrPropwdInputEvent() {
    }

    public int getCode() {
        return code;
    }

    public String getErrReason() {
        return errReason;
    }

    public BiometricHelper.OpenType getOpenTypeEnum() {
        return openTypeEnum;
    }

    public String getProtectpwd() {
        return protectpwd;
    }

    public LocalBioOrPropwdInputEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public LocalBioOrPropwdInputEvent setErrReason(String errReason) {
        this.errReason = errReason;
        return this;
    }

    public LocalBioOrPropwdInputEvent setOpenTypeEnum(BiometricHelper.OpenType openTypeEnum) {
        this.openTypeEnum = openTypeEnum;
        return this;
    }

    public LocalBioOrPropwdInputEvent setProtectpwd(String protectpwd) {
        this.protectpwd = protectpwd;
        return this;
    }
}
