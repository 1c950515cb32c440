/*
 * Plain event holder that pairs an ActionType with optional alarm text. Its fluent setters return
 * this, so one expression can build it, e.g. new ActionBean().setActionType(t).setAlarmText(s).
 */
package com.torrirex.datamodule.observertarget;

public class ActionBean {
    public static enum ActionType {
        // 在其他设备登录
        ACTION_LOGIN_OTHER_DEVICE,
        // 服务端公钥与本地缓存的不一致
        ACTION_SERVICE_PUBKEY_HAS_CHANGED
    }

    private String alarmText;

    private ActionType actionType;

    public ActionType getActionType() {
        return actionType;
    }

    public String getAlarmText() {
        return alarmText;
    }

    public ActionBean setActionType(ActionType actionType) {
        this.actionType = actionType;
        return this;
    }

    public ActionBean setAlarmText(String alarmText) {
        this.alarmText = alarmText;
        return this;
    }
}
