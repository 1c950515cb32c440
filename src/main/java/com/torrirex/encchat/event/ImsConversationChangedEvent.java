/*
 * Reports that the conversation with the given id has moved to a new integer status; both chaining
 * setters let a sender fill it in one expression.
 */
package com.torrirex.encchat.event;

public class ImsConversationChangedEvent {
    private String conversationId;
    /**
     * Stays 0 until setConversationStatus is called.
     */
    private int conversationStatus;

    public String getConversationId() {
        return conversationId;
    }

    public int getConversationStatus() {
        return conversationStatus;
    }

    public ImsConversationChangedEvent setConversationId(String conversationId) {
        this.conversationId = conversationId;
        return this;
    }

    public ImsConversationChangedEvent setConversationStatus(int conversationStatus) {
        this.conversationStatus = conversationStatus;
        return this;
    }
}
