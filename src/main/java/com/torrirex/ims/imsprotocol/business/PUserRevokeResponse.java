/*
 * Answers a revoke request with no fields, only the code 0x1005.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

//用户注销
public class PUserRevokeResponse extends PBaseResponse {

    @Override
    public int absGetType() {
        return 0x1005;
    }
}
