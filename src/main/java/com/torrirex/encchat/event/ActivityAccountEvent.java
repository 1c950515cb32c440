/*
 * Navigation event for the account screens, pairing an Event value with an optional payload of any
 * type. Per FEventBusIndex it reaches AccountActivity on the main thread, and DepartActivity and
 * EditMineInfoFragment on the posting thread.
 */
package com.torrirex.encchat.event;

public class ActivityAccountEvent {

    private Event action;
    private Object data;

  /**
   * This constructor leaves data null; getData returns Object, so readers cast it to whatever the
   * poster stored.
   */
  public ActivityAccountEvent(Event event) {
        this.action = event;
    }
    public ActivityAccountEvent(Event event,Object data){
        this.action=event;
        this.data=data;
    }

  public Event getAction() {
    return action;
  }

  public Object getData() {
    return data;
  }

  public ActivityAccountEvent setAction(Event action) {
    this.action = action;
    return this;
  }

  public ActivityAccountEvent setData(Object data) {
    this.data = data;
    return this;
  }

  public enum Event{
        EVENT_TO_CONFIG, // 去配置页面
        EVENT_TO_INPUT_PHONE, // 去输入手机号页面
        EVENT_TO_REGISTER, // 去注册页面
        EVENT_TO_DOWNLOAD_KEY, // 去下载密钥页面
        EVENT_TO_LOGIN, // 去登录页面
    EVENT_PHONE_NEXT, // 点击输入手机号页面下一步 或 输入框的下一步，可以理解成就是切换个fragment
    EVENT_CONFIG_ENTER,  // 点击配置信息页面确定按钮
    EVENT_BACK,
    EVENT_DO_REGISTER,  // 去注册
    EVENT_CHANGE_DEPARTMENT, // 改变部门信息
    EVENT_DO_DOWNLOAD_KEY, // 去下载密钥
    EVENT_DO_LOGIN_KEY //去登陆
    }
}
