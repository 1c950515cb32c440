/*
 * Carries a notice text with its timestamp and server type on the publish path under code 0x300A.
 * All three setters return void, so the object is filled in separate statements.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBasePublishRequest;

public class SystemNotifyRequest extends PBasePublishRequest
{
    /**
     * Boxed Long, so a missing timestamp is null rather than 0, unlike the primitive timestamps in
     * the message requests.
     */
    private Long datetimeStamp;
    private String message;         //  服务公告内容
    private Integer serverType;     //  服务器类型

    public Long getDatetimeStamp() {
        return datetimeStamp;
    }

    public String getMessage() {
        return message;
    }

    public Integer getServerType() {
        return serverType;
    }

    public void setDatetimeStamp(Long datetimeStamp) {
        this.datetimeStamp = datetimeStamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setServerType(Integer serverType) {
        this.serverType = serverType;
    }

    @Override
    public int absGetType() {
        return 0x300A;
    }
}
