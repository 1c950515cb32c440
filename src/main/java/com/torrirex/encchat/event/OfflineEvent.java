/*
 * Wraps one constructor string that no member reads back; only the event's type is observable.
 */
package com.torrirex.encchat.event;

public class OfflineEvent {
    private String random;

    public OfflineEvent(String random) {
        this.random = random;
    }
}
