/*
 * Sends a client random value together with a phone number under code 0x3001, which
 * PRandomResponse answers with randomS. Both setters return this, and absNeedSign returns true.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

//随机数
public class PRandomRequest extends PBaseRequest
{
    private String randomC;
    private String phone;

    public String getPhone() {
        return phone;
    }

    public String getRandomC() {
        return randomC;
    }

    public PRandomRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public PRandomRequest setRandomC(String randomC) {
        this.randomC = randomC;
        return this;
    }

    @Override
    public int absGetType()
    {
        return 0x3001;
    }

    @Override
    public boolean absNeedSign() {
        return true;
    }
}
