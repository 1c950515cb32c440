/*
 * Accepts session responses after signature verification and reports each PSessionResponse as
 * handled without reading it.
 */
package com.torrirex.datamodule.providers.businesshandler;

import com.torrirex.ims.frequest.protocol.BaseBusinessResponse;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;

public class BusImsConversationResponse extends BaseBusinessResponse<PSessionResponse> {
    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    @Override
    public Boolean onResponseHandler(PSessionResponse response) {
        return true;
    }
}
