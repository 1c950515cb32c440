/*
 * Generic envelope for a response body: a success flag, a payload of type T, exception and message
 * text, and sign and hash strings, with setters that return the object for chaining.
 */
package com.torrirex.ims.httprespbean;

public class BaseBodyData<T> {
    /**
     * Boxed Boolean, so getSuccess can return null when the flag was never set; unboxing it
     * straight to boolean would throw NullPointerException.
     */
    private Boolean success;
    private T data;
    private String exception;
    private String message;
    private String sign;
    private String hash;

    public T getData() {
        return data;
    }

    public String getException() {
        return exception;
    }

    public String getHash() {
        return hash;
    }

    public String getMessage() {
        return message;
    }

    public String getSign() {
        return sign;
    }

    public Boolean getSuccess() {
        return success;
    }

    public BaseBodyData<T> setData(T data) {
        this.data = data;
        return this;
    }

    public BaseBodyData<T> setException(String exception) {
        this.exception = exception;
        return this;
    }

    public BaseBodyData<T> setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public BaseBodyData<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public BaseBodyData<T> setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public BaseBodyData<T> setSuccess(Boolean success) {
        this.success = success;
        return this;
    }
}
