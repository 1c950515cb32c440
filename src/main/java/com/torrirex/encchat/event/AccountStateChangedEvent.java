/*
 * Event object for account state changes, carrying the new state plus an optional biometric flag,
 * action and data. Each setter returns the same instance, so a poster can chain them.
 */
package com.torrirex.encchat.event;

public class AccountStateChangedEvent {
  public enum AccountStateChangedEnum {
    STATE_UNLOGIN,  // 未登录
    STATE_LOGINED,  // 已经登录
    STATE_EXIT  // 退出登录
  }

  private AccountStateChangedEnum state; // 通知事件


  // needBiometic 为true需要进行生物认证
  private boolean needBiometic;
  private String action;
  private String data;

  public AccountStateChangedEvent(AccountStateChangedEnum state) {
    this.state = state;
  }

  /**
   * Leaves state null, so getState returns null for an event built this way until setState runs.
   */
  public AccountStateChangedEvent() {
  }

  public String getAction() {
    return action;
  }

  public String getData() {
    return data;
  }

  public AccountStateChangedEnum getState() {
    return state;
  }

  public boolean isNeedBiometic() {
    return needBiometic;
  }

  public AccountStateChangedEvent setAction(String action) {
    this.action = action;
    return this;
  }

  public AccountStateChangedEvent setData(String data) {
    this.data = data;
    return this;
  }

  public AccountStateChangedEvent setNeedBiometic(boolean needBiometic) {
    this.needBiometic = needBiometic;
    return this;
  }

  public AccountStateChangedEvent setState(AccountStateChangedEnum state) {
    this.state = state;
    return this;
  }
}
