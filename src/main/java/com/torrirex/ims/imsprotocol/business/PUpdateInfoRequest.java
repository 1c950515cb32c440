/*
 * Sends a user's new name, image and organisation under code 0x200F, which PUpdateInfoResponse
 * also returns. Each setter returns this, and absNeedSign returns true.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

//更新用户信息请求:(昵称, 单位，头像图片)
public class PUpdateInfoRequest extends PBaseRequest {
    /**
     * A field left unset stays null; nothing in this class requires all three to be filled.
     */
    private String name;
    private String img;
    private String org;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getOrg() {
        return org;
    }

    public PUpdateInfoRequest setImg(String img) {
        this.img = img;
        return this;
    }

    public PUpdateInfoRequest setName(String name) {
        this.name = name;
        return this;
    }

    public PUpdateInfoRequest setOrg(String org) {
        this.org = org;
        return this;
    }

    @Override
    public int absGetType() {
        return 0x200F;
    }

    @Override
    public boolean absNeedSign() {
        return true;
    }
}
