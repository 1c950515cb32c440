/*
 * Pairs a SocketSendResultEnum outcome with an optional error message; the one-argument
 * constructor leaves errMsg null.
 */
package com.torrirex.ims.client;

public class DataSendResult {
    public SocketSendResultEnum result;
    public String errMsg;

    public DataSendResult(SocketSendResultEnum result) {
        this.result = result;
    }

    public DataSendResult(SocketSendResultEnum result, String errMsg) {
        this.result = result;
        this.errMsg = errMsg;
    }

}
