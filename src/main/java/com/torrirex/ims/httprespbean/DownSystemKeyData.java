/*
 * Plain holder for five strings, each with a getter and a setter that returns the object for
 * chaining; any field not set stays null.
 */
package com.torrirex.ims.httprespbean;

public class DownSystemKeyData {
    /**
     * Field names keep their underscores, and the accessors follow them as they stand, for example
     * getEx_publicKey and setKey_version.
     */
    private String ex_publicKey;
    private String key_base;
    private String sign_key;
    private String systemId;
    private String key_version;

    public String getEx_publicKey() {
        return ex_publicKey;
    }

    public String getKey_base() {
        return key_base;
    }

    public String getKey_version() {
        return key_version;
    }

    public String getSign_key() {
        return sign_key;
    }

    public String getSystemId() {
        return systemId;
    }

    public DownSystemKeyData setEx_publicKey(String ex_publicKey) {
        this.ex_publicKey = ex_publicKey;
        return this;
    }

    public DownSystemKeyData setKey_base(String key_base) {
        this.key_base = key_base;
        return this;
    }

    public DownSystemKeyData setKey_version(String key_version) {
        this.key_version = key_version;
        return this;
    }

    public DownSystemKeyData setSign_key(String sign_key) {
        this.sign_key = sign_key;
        return this;
    }

    public DownSystemKeyData setSystemId(String systemId) {
        this.systemId = systemId;
        return this;
    }
}
