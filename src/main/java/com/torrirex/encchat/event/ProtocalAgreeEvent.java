/*
 * Carries whether an agreement was accepted, set at construction and changeable through a setter
 * that returns this.
 */
package com.torrirex.encchat.event;

public class ProtocalAgreeEvent {

    private boolean agree;

    public ProtocalAgreeEvent(boolean agree) {
        this.agree = agree;
    }

    public boolean isAgree() {
        return agree;
    }

    public ProtocalAgreeEvent setAgree(boolean agree) {
        this.agree = agree;
        return this;
    }
}
