/*
 * Carries an incoming call's type plus its dialer and dialee strings, filled through setters that
 * return this.
 */
package com.torrirex.encchat.event;

public class IncomingCallEvent {
    /**
     * Boxed Integer, so getCallType returns null until a type is set, and unboxing it before then
     * throws NullPointerException.
     */
    private Integer callType;
    private String dialer;
    private String dialee;

    public Integer getCallType() {
        return callType;
    }

    public String getDialee() {
        return dialee;
    }

    public String getDialer() {
        return dialer;
    }

    public IncomingCallEvent setCallType(Integer callType) {
        this.callType = callType;
        return this;
    }

    public IncomingCallEvent setDialee(String dialee) {
        this.dialee = dialee;
        return this;
    }

    public IncomingCallEvent setDialer(String dialer) {
        this.dialer = dialer;
        return this;
    }
}
