/*
 * Acknowledges an info update with no fields of its own, identified only by code 0x200F.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

//更新用户信息响应
public class PUpdateInfoResponse extends PBaseResponse {
    @Override
    public int absGetType() {
        return 0x200F;
    }
}
