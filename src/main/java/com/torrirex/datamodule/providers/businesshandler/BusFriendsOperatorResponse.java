/*
 * Handler for PAddFriendsResponse replies that requires signature verification and reports every
 * response as handled by returning true, doing nothing else.
 */
package com.torrirex.datamodule.providers.businesshandler;

import com.torrirex.ims.frequest.protocol.BaseBusinessResponse;
import com.torrirex.ims.imsprotocol.business.PAddFriendsResponse;

public class BusFriendsOperatorResponse extends BaseBusinessResponse<PAddFriendsResponse> {

    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    @Override
    public Boolean onResponseHandler(PAddFriendsResponse response) {

        return true;
    }
}
