package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

/**
 * The server's answer to a PMessageRequest under the same 0x200C code: the id of the message it
 * took.
 */
public class PMessageResponse extends PBaseResponse {
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public PMessageResponse setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    @Override
    public int absGetType() {
        return 0x200C;
    }
}
