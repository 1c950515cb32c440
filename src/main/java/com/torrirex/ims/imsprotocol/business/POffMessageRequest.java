/*
 * Requests offline messages with a single length value under code 0x200E, the code
 * POffMessageResponse also returns, and its absNeedSign returns true.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

//离线消息请求
public class POffMessageRequest extends PBaseRequest {
    private int length;

    public int getLength() {
        return length;
    }

    public POffMessageRequest setLength(int length) {
        this.length = length;
        return this;
    }

    @Override
    public int absGetType() {
        return 0x200E;
    }

    @Override
    public boolean absNeedSign() {
        return true;
    }
}
