/*
 * Holds login and protection key strings with their IVs, a temporary protection key, a first-login
 * timestamp, and a flag enabling key protection. Fields use wrapper types, so any of them can be
 * null until it is set; setters chain by returning this.
 */
package com.torrirex.ims.fisecapi.bean;

public class UserSecurityKeyStore {

    private String mEncProtKey;
    private String mEncProtKeyIv;
    private String mEncLoginKey;
    private String mEncLoginKeyIv;

    private String mEncProtTmpKey;

    /**
     * This is a Long, so it may be null; unboxing it into a long without a check throws
     * NullPointerException.
     */
    private Long mFirstLoginFlagStamp;

    private Boolean enableProtectKey;

    public Boolean getEnableProtectKey() {
        // Maps an unset flag to false, so callers get false rather than null before
        // setEnableProtectKey runs; setting null later also reads back as false.
        return enableProtectKey==null?false:enableProtectKey;
    }

    public String getmEncLoginKey() {
        return mEncLoginKey;
    }

    public String getmEncLoginKeyIv() {
        return mEncLoginKeyIv;
    }

    public String getmEncProtKey() {
        return mEncProtKey;
    }

    public String getmEncProtKeyIv() {
        return mEncProtKeyIv;
    }

    public String getmEncProtTmpKey() {
        return mEncProtTmpKey;
    }

    /**
     * Unlike getEnableProtectKey, this returns null as-is when the timestamp was never set.
     */
    public Long getmFirstLoginFlagStamp() {
        return mFirstLoginFlagStamp;
    }

    public UserSecurityKeyStore setEnableProtectKey(Boolean enableProtectKey) {
        this.enableProtectKey = enableProtectKey;
        return this;
    }

    public UserSecurityKeyStore setmEncLoginKey(String mEncLoginKey) {
        this.mEncLoginKey = mEncLoginKey;
        return this;
    }

    public UserSecurityKeyStore setmEncLoginKeyIv(String mEncLoginKeyIv) {
        this.mEncLoginKeyIv = mEncLoginKeyIv;
        return this;
    }

    public UserSecurityKeyStore setmEncProtKey(String mEncProtKey) {
        this.mEncProtKey = mEncProtKey;
        return this;
    }

    public UserSecurityKeyStore setmEncProtKeyIv(String mEncProtKeyIv) {
        this.mEncProtKeyIv = mEncProtKeyIv;
        return this;
    }

    public UserSecurityKeyStore setmEncProtTmpKey(String mEncProtTmpKey) {
        this.mEncProtTmpKey = mEncProtTmpKey;
        return this;
    }

    public UserSecurityKeyStore setmFirstLoginFlagStamp(Long mFirstLoginFlagStamp) {
        this.mFirstLoginFlagStamp = mFirstLoginFlagStamp;
        return this;
    }
}
