/*
 * Carries one SIP message text as an ordinary request under code 0x1020. Unlike PMessageRequest,
 * PSessionRequest and the other signed requests, its absNeedSign returns false.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

/**
 * 发送SIP消息
 */
public class PSipMsgRequest extends PBaseRequest {
    private String sipMsg;      //  sip消息

    public String getSipMsg() {
        return sipMsg;
    }

    public PSipMsgRequest setSipMsg(String sipMsg) {
        this.sipMsg = sipMsg;
        return this;
    }

    @Override
    public int absGetType() {
        return 0x1020;
    }

    @Override
    public boolean absNeedSign() {
        return false;
    }
}
