package com.torrirex.ims.imsprotocol.business.base;

/**
 * What every business payload carries to be verified: an SM2 signature or an SM3 hash, in Base64,
 * over the payload's key-sorted JSON without these two fields.
 */
public abstract class AbsDataVertify {
    protected String sign;
    protected String hash;

    public String getSign() {
        return sign;
    }

    public AbsDataVertify setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getHash() {
        return hash;
    }

    public AbsDataVertify setHash(String hash) {
        this.hash = hash;
        return this;
    }

    /**
     * The business type code the payload travels under.
     */
    public abstract int absGetType();
}
