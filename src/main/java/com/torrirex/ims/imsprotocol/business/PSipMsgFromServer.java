/*
 * Carries one SIP message text on the publish path under code 0x1020, which PSipMsgRequest shares.
 * setSipMsg returns this for chaining.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBasePublishRequest;

/**
 * 服务端下发的SIP消息
 */
public class PSipMsgFromServer extends PBasePublishRequest {
    private String sipMsg;      //  sip消息

    public String getSipMsg() {
        return sipMsg;
    }

    public PSipMsgFromServer setSipMsg(String sipMsg) {
        this.sipMsg = sipMsg;
        return this;
    }

    @Override
    public int absGetType() {
        return 0x1020;
    }
}
