/*
 * Generic result envelope passed between the network layer and callers: a response code, an
 * optional action tag naming the operation, a payload and an error message. Success means only
 * that respCode equals CODE_SUCCESS. The setters return this as a raw type, so the factory can
 * build instances in one chain.
 */
package com.torrirex.datamodule.observertarget;

import java.util.Optional;

public class CommonResponse<T> {

    public static final String ACTION_ACCOUNT_DOWN_USERKEY = "account_down_userkey";
    public static final String ACTION_ACCOUNT_INPUTPHONE = "account_input_phone";
    public static final String ACTION_ACCOUNT_REGISTER = "account_register";
    public static final String ACTION_ACCOUNT_LOGIN = "account_login";
    public static final String ACTION_AUTH_NEED_PROTECT_KEY = "auth_need_protectkey";
    public static final String ACTION_SERVERCONFIG = "account_config";

    public static int CODE_SUCCESS = 0;
    public static int CODE_FAILED = 1;

    public static final int CODE_RETRY = 999;

    /**
     * -1 marks a response whose code was never set, which isSuccess reports as failure.
     */
    private int respCode = -1;

    private String action;

    private T data;

    private String errmsg;

    public String getAction() {
        return action;
    }

    public T getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Wraps data so that a null payload becomes an empty Optional.
     */
    public Optional<T> getOptionalData() {
        return Optional.ofNullable(data);
    }

    public int getRespCode() {
        return respCode;
    }

    /**
     * Compares against CODE_SUCCESS at call time, e.g. respCode 200 from an HTTP error does not
     * count as success.
     */
    public Boolean isSuccess() {
        return respCode == CODE_SUCCESS;
    }

    public CommonResponse setAction(String action) {
        this.action = action;
        return this;
    }

    public CommonResponse setData(T data) {
        this.data = data;
        return this;
    }

    public CommonResponse setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public CommonResponse setRespCode(int respCode) {
        this.respCode = respCode;
        return this;
    }

    @Override
    public String toString() {
        return "CommonResponse{" +
                "respCode=" + respCode +
                ", action='" + action + '\'' +
                ", data=" + data +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
