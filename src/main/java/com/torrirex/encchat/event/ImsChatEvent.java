/*
 * Describes an action on a single chat message, identified by tid and cid, with the action taken
 * from the ACTION_ codes. Setters return this so the event is filled in one chain.
 */
package com.torrirex.encchat.event;

public class ImsChatEvent {
    /**
     * The action codes run 1 through 6, so an action field left unset stays 0 and matches none of
     * them.
     */
    public static int ACTION_REMOVE_CHAT = 1;
    public static int ACTION_MULTI_SELECT = 2;
    public static int ACTION_COPY = 3;
    public static int ACTION_PLAY_VOICE_BY_SPEAKER_ON = 4;
    public static int ACTION_PLAY_VOICE_BY_SPEAKER_OFF = 5;
    public static int ACTION_FILE_SAVE_AS = 6;

    private String tid;
    private String cid;
    private int action;


    public ImsChatEvent() {

    }

    public int getAction() {
        return action;
    }

    public String getCid() {
        return cid;
    }

    public String getTid() {
        return tid;
    }

    public ImsChatEvent setAction(int action) {
        this.action = action;
        return this;
    }

    public ImsChatEvent setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public ImsChatEvent setTid(String tid) {
        this.tid = tid;
        return this;
    }
}
