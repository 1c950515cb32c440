/*
 * Handles PRandomResponse packets with signature verification required; onResponseHandler ignores
 * the response body and always returns true.
 */
package com.torrirex.datamodule.providers.businesshandler;

import com.torrirex.ims.frequest.protocol.BaseBusinessResponse;
import com.torrirex.ims.imsprotocol.business.PRandomResponse;

/**
 * @Description: PRandomResponse 的handler
 */
public class BusRandomResponse extends BaseBusinessResponse<PRandomResponse> {

    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    @Override
    public Boolean onResponseHandler(PRandomResponse randomResponse) {
        return true;
    }

}
