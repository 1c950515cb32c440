/*
 * Signals a change in notification enablement; since an unset int is 0, a fresh event without
 * setAction reads as ACTION_END.
 */
package com.torrirex.encchat.event;

public class NotificationEnableChangeEvent {
    public static int ACTION_START = 1;
    public static int ACTION_END = 0;

    private int action;

    public NotificationEnableChangeEvent() {

    }

    //start 1 ,close 0
    public int getAction() {
        return action;
    }

    //start 1 ,close 0
    public NotificationEnableChangeEvent setAction(int action) {
        this.action = action;
        return this;
    }
}
