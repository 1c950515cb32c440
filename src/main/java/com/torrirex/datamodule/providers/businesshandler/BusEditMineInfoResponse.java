/*
 * Response handler for PUpdateInfoResponse replies: it requires signature verification and then
 * reports every response as handled by returning true, without reading its contents. The
 * constructor only stores the given ChatEventHandler.
 */
package com.torrirex.datamodule.providers.businesshandler;

import com.torrirex.ims.frequest.protocol.BaseBusinessResponse;
import com.torrirex.ims.imsprotocol.business.PUpdateInfoResponse;

import app.chat.event.ChatEventHandler;

public class BusEditMineInfoResponse extends BaseBusinessResponse<PUpdateInfoResponse> {
    private ChatEventHandler baseImplProvider;

    public BusEditMineInfoResponse(ChatEventHandler baseImplProvider) {
        this.baseImplProvider = baseImplProvider;
    }

    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    @Override
    public Boolean onResponseHandler(PUpdateInfoResponse response) {
        // 无需任何处理
        return true;
    }
}
