package com.torrirex.ims.imsprotocol.business.base;

/**
 * A request to the IMS server. LocalDataSender fills devId, random and loginToken, then a sign
 * (when absNeedSign) or a hash over the sorted JSON.
 */
public abstract class PBaseRequest extends AbsDataVertify {
    private String devId;
    private String random;
    private String loginToken;

    public String getDevId() {
        return devId;
    }

    public PBaseRequest setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public String getRandom() {
        return random;
    }

    public PBaseRequest setRandom(String random) {
        this.random = random;
        return this;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public PBaseRequest setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        return this;
    }

    @Override
    public PBaseRequest setSign(String sign) {
        super.setSign(sign);
        return this;
    }

    @Override
    public PBaseRequest setHash(String hash) {
        super.setHash(hash);
        return this;
    }

    public abstract boolean absNeedSign();
}
