/*
 * Names, by tid, the chat message a receiver should jump to; the constructor sets it and the
 * setter can replace it.
 */
package com.torrirex.encchat.event;

public class JumpToChatOffsetEvent {

    private String chatTid;//到达的指定消息id

    public JumpToChatOffsetEvent(String chatTid) {
        this.chatTid = chatTid;
    }

    public String getChatTid() {
        return chatTid;
    }

    public JumpToChatOffsetEvent setChatTid(String chatTid) {
        this.chatTid = chatTid;
        return this;
    }
}
