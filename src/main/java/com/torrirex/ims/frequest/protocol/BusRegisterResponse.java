/*
 * Handles registration responses: signature checking is turned off and every payload is accepted
 * after a debug log, returning true.
 */
package com.torrirex.ims.frequest.protocol;

import com.torrirex.ims.imsprotocol.business.PImsRegisterResponse;

import logging.Logger;

public class BusRegisterResponse extends BaseBusinessResponse<PImsRegisterResponse> {

    @Override
    public Boolean isNeedSignVerify() {
        return false;
    }

    @Override
    public Boolean onResponseHandler(PImsRegisterResponse payload) {
        Logger.debug("BusRegisterResponse 开始处理response");
        return true;
    }
}
