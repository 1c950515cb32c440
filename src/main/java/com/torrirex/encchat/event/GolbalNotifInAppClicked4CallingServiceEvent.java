/*
 * Wraps a notification-click event in its own type so that it goes to NewDialerActivity's
 * onGolNotifClickedEvent on the main thread. It does not reach EchatMainActivity, which subscribes
 * to the unwrapped type, since this wrapper does not extend it.
 */
package com.torrirex.encchat.event;

public class GolbalNotifInAppClicked4CallingServiceEvent { // 电话入会提醒中，用户点完Notification后消除电话入会并且跳转到显示界面的事件
  private GolbalNotifInAppClickedEvent golNotifInAppClickedEvent;

  public GolbalNotifInAppClicked4CallingServiceEvent(
      GolbalNotifInAppClickedEvent golNotifInAppClickedEvent) {
    this.golNotifInAppClickedEvent = golNotifInAppClickedEvent;
  }

  public GolbalNotifInAppClickedEvent getGolNotifInAppClickedEvent() {
    return golNotifInAppClickedEvent;
  }

  public GolbalNotifInAppClicked4CallingServiceEvent setGolNotifInAppClickedEvent(
      GolbalNotifInAppClickedEvent golNotifInAppClickedEvent) {
    this.golNotifInAppClickedEvent = golNotifInAppClickedEvent;
    return this;
  }
}
