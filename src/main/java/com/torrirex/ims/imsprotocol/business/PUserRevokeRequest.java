/*
 * Asks to revoke the user identified by phone under code 0x1005, which PUserRevokeResponse also
 * returns. setPhone returns this, and absNeedSign returns true.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

//用户注销
public class PUserRevokeRequest extends PBaseRequest {
    private String phone;   //  用户电话号码

    public String getPhone() {
        return phone;
    }

    public PUserRevokeRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public int absGetType() {
        return 0x1005;
    }

    @Override
    public boolean absNeedSign() {
        return true;
    }
}
