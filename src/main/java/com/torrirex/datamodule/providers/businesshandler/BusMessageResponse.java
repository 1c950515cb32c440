/*
 * Handles PMessageResponse packets: signature verification is required, and onResponseHandler
 * accepts each response by returning true without reading it.
 */
package com.torrirex.datamodule.providers.businesshandler;

import com.torrirex.ims.frequest.protocol.BaseBusinessResponse;
import com.torrirex.ims.imsprotocol.business.PMessageResponse;

import app.chat.event.ChatEventHandler;

/**
 * @Description: PMessageResponse 的handler
 */
public class BusMessageResponse extends BaseBusinessResponse<PMessageResponse> {
    private ChatEventHandler baseImplProvider;

    public BusMessageResponse(ChatEventHandler baseImplProvider) {
        this.baseImplProvider = baseImplProvider;
    }

    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    @Override
    public Boolean onResponseHandler(PMessageResponse messageResponse) {

        return true;
    }

}
