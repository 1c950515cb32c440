/*
 * Carries one in-app notification as a mutable value object: a notify type, a title and content,
 * plus an optional attached JSON string and chat tid. Each setter returns this, so a sender can
 * build and fill the event in one chained expression.
 */
package com.torrirex.encchat.event;

import java.util.UUID;

import app.model3.NotifyInfo;

public class GolbalNotifInAppEvent {
    /**
     * Defaults to NOTIFY_NONE, so an event built without setAction still reports a non-null type.
     */
    private NotifyInfo.NotifyType action = NotifyInfo.NotifyType.NOTIFY_NONE;
    /**
     * A fresh random UUID string is generated per instance, giving each event its own id unless
     * setGolNotId replaces it; passing null there leaves the id null.
     */
    private String golNotId = UUID.randomUUID().toString();

    private String content;
    private String eventAttachedJson;//事件附加到的json
    private String eventAttachedTid;//事件附加到的chatTid
    private String title;

    public GolbalNotifInAppEvent() {

    }


    public NotifyInfo.NotifyType getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getEventAttachedJson() {
        return eventAttachedJson;
    }

    public String getEventAttachedTid() {
        return eventAttachedTid;
    }

    public String getGolNotId() {
        return golNotId;
    }

    public String getTitle() {
        return title;
    }

    public GolbalNotifInAppEvent setAction(NotifyInfo.NotifyType action) {
        this.action = action;
        return this;
    }

    public GolbalNotifInAppEvent setContent(String content) {
        this.content = content;
        return this;
    }

    public GolbalNotifInAppEvent setEventAttachedJson(String eventAttachedJson) {
        this.eventAttachedJson = eventAttachedJson;
        return this;
    }

    public GolbalNotifInAppEvent setEventAttachedTid(String eventAttachedTid) {
        this.eventAttachedTid = eventAttachedTid;
        return this;
    }

    public GolbalNotifInAppEvent setGolNotId(String golNotId) {
        this.golNotId = golNotId;
        return this;
    }

    public GolbalNotifInAppEvent setTitle(String title) {
        this.title = title;
        return this;
    }
}
