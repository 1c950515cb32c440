/*
 * Signed request for the user list, type 8202, with no fields of its own.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

public class PGetUserListRequest extends PBaseRequest {

    @Override
    public int absGetType() {
        return 8202;
    }

    @Override
    public boolean absNeedSign() {
        return true;
    }
}
