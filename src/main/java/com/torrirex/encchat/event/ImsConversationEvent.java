/*
 * Asks for an action on a whole conversation identified by tid, with the action chosen from the
 * ACTION_ codes; setters return this for chaining.
 */
package com.torrirex.encchat.event;

public class ImsConversationEvent {
    /**
     * ACTION_MARK_SEEN is 0, the same value an unset action field holds, so an event built without
     * setAction reads as mark-seen.
     */
    public static int ACTION_MARK_SEEN = 0;
    public static int ACTION_PINTOP = 1;
    public static int ACTION_CANCEL_PINTOP = 2;
    public static int ACTION_REMOVE_CONVERSATION = 3;
    public static int ACTION_MULTI_SELECT = 4;
    public static int ACTION_UNREAD_TOP = 5;

    private String tid;
    private int action;

    public ImsConversationEvent() {
    }

    public int getAction() {
        return action;
    }

    public String getTid() {
        return tid;
    }

    public ImsConversationEvent setAction(int action) {
        this.action = action;
        return this;
    }

    public ImsConversationEvent setTid(String tid) {
        this.tid = tid;
        return this;
    }
}
