/*
 * Describes a tap on a notification: a NotifyType action, an optional related tid and JSON text,
 * and an ID that tells events apart. EchatMainActivity receives it on the main thread through
 * onGolNotClickedEvent.
 */
package com.torrirex.encchat.event;

import java.util.UUID;

import app.model3.NotifyInfo.NotifyType;

public class GolbalNotifInAppClickedEvent { // 通知栏点击事件的Event
    /**
     * Each new instance gets a fresh random UUID, so two events differ in ID unless setGolNotId
     * overwrites one.
     */
    private String golNotId = UUID.randomUUID().toString();
    /**
     * Starts as NOTIFY_NONE rather than null.
     */
    private NotifyType action = NotifyType.NOTIFY_NONE;
    private String eventAttachedTid;
    private String eventAttachedJson;

    public NotifyType getAction() {
        return action;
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

  public GolbalNotifInAppClickedEvent setAction(NotifyType action) {
    this.action = action;
    return this;
  }

  public GolbalNotifInAppClickedEvent setEventAttachedJson(String eventAttachedJson) {
    this.eventAttachedJson = eventAttachedJson;
    return this;
  }

  public GolbalNotifInAppClickedEvent setEventAttachedTid(String eventAttachedTid) {
    this.eventAttachedTid = eventAttachedTid;
    return this;
  }

  public GolbalNotifInAppClickedEvent setGolNotId(String golNotId) {
    this.golNotId = golNotId;
    return this;
  }
}
