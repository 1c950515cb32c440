/*
 * Handler for PGetUserListResponse replies that requires signature verification and reports each
 * response as handled by returning true, without processing it.
 */
package com.torrirex.datamodule.providers.businesshandler;

import com.torrirex.ims.frequest.protocol.BaseBusinessResponse;
import com.torrirex.ims.imsprotocol.business.PGetUserListResponse;

public class BusFriendListResponse extends BaseBusinessResponse<PGetUserListResponse> {
    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    @Override
    public Boolean onResponseHandler(PGetUserListResponse response) {
        return true;
    }
}
