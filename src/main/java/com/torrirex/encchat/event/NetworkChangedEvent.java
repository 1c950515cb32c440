/*
 * Reports a network change as an availability flag and an integer network type, both set through
 * setters that return this.
 */
package com.torrirex.encchat.event;

public class NetworkChangedEvent {
    /**
     * Defaults to false, and networkType to 0, until the setters are called.
     */
    private boolean networkAvailable;
    private int networkType;

    public int getNetworkType() {
        return networkType;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public NetworkChangedEvent setNetworkAvailable(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
        return this;
    }

    public NetworkChangedEvent setNetworkType(int networkType) {
        this.networkType = networkType;
        return this;
    }
}
