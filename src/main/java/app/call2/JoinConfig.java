/*
 * Mutable settings for joining a room: peer identity, token, audio and video switches, retry
 * count, room, call type and speaker flag, with connection state starting at NEW.
 */
package app.call2;

import app.room.CallEngine;

public class JoinConfig{
    public String peerId = null;
    public String displayName = null;
    public String token = "";
    public CallEngine.ConnectionState state = CallEngine.ConnectionState.NEW;
    public Boolean audioOn = false;
    public Boolean videoOn = false;
    public Integer retryCount = 0;
    public String roomId;
    public int callType = 0;
    public Boolean speakerEnabled = false;
    /** The active speaker, and the peer whose statistics are shown. */
    public String activeSpeakerId;
    public String statsPeerId;

    public JoinConfig(){}

    /**
     * Sets only displayName and token; every other field keeps its default, such as retryCount 0,
     * callType 0 and state NEW.
     */
    public JoinConfig(String displayName, String token) { this.displayName = displayName; this.token = token;}
}
