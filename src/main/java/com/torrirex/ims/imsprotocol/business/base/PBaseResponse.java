package com.torrirex.ims.imsprotocol.business.base;

/**
 * The server's answer to a request: code 0 is success, message the error text. type is only set
 * where a response answers a type it does not fix itself (PCommonErrResponse).
 */
public abstract class PBaseResponse extends AbsDataVertify {
    private int code;
    private String message;
    private int type;

    public PBaseResponse() {
    }

    public PBaseResponse(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public PBaseResponse setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PBaseResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getType() {
        return type;
    }

    public PBaseResponse setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public PBaseResponse setSign(String sign) {
        super.setSign(sign);
        return this;
    }

    @Override
    public PBaseResponse setHash(String hash) {
        super.setHash(hash);
        return this;
    }
}
