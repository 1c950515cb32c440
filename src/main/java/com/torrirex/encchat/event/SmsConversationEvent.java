/*
 * Asks for an action on an SMS conversation identified by tid, using the ACTION_ codes 0 to 5;
 * setters return this for chaining.
 */
package com.torrirex.encchat.event;

public class SmsConversationEvent {
    /**
     * Being 0, ACTION_MARK_SEEN is also what an event built without setAction reports.
     */
    public static int ACTION_MARK_SEEN = 0;
    public static int ACTION_PINTOP = 1;
    public static int ACTION_CANCEL_PINTOP = 2;
    public static int ACTION_REMOVE_CONVERSATION = 3;
    public static int ACTION_MULTI_SELECT = 4;
    /**
     * Codes 0 to 4 match ImsConversationEvent, but 5 here means an update rather than unread-top.
     */
    public static int ACTION_CONVERSATION_UPDATE = 5;

    private String tid;
    private int action;

    public SmsConversationEvent() {

    }

    public int getAction() {
        return action;
    }

    public String getTid() {
        return tid;
    }

    public SmsConversationEvent setAction(int action) {
        this.action = action;
        return this;
    }

    public SmsConversationEvent setTid(String tid) {
        this.tid = tid;
        return this;
    }
}
