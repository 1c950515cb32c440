/*
 * Handles POffMessageResponse packets with signature verification required; onResponseHandler does
 * no work and reports every response as handled by returning true.
 */
package com.torrirex.datamodule.providers.businesshandler;

import com.torrirex.ims.frequest.protocol.BaseBusinessResponse;
import com.torrirex.ims.imsprotocol.business.POffMessageResponse;

/**
 * @Description: 处理离线消息的响应，不需要做任何处理
 */
public class BusOfflineResponse extends BaseBusinessResponse<POffMessageResponse> {

    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    @Override
    public Boolean onResponseHandler(POffMessageResponse messageResponse) {
        return true;
    }

}
