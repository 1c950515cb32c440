/*
 * Mutable holder for a server's address, identifier, key version and three byte-array keys. It can
 * be filled either through the five-argument constructor or through chained setters that each
 * return this; the no-argument constructor leaves every field null.
 */
package com.torrirex.ims.fisecapi.bean;

public class ServerKeyBean {

    private String serverIp;
    private String serverId;

    private String keyVersion;

    /**
     * Arrays are stored and returned by reference, not copied, so later changes to an array passed
     * in show through the getters.
     */
    private byte[] keyBase;
    private byte[] pubkey,rtcSignPub;

    public ServerKeyBean() {}

    public byte[] getKeyBase() {
        return keyBase;
    }

    public String getKeyVersion() {
        return keyVersion;
    }

    public byte[] getPubkey() {
        return pubkey;
    }

    public byte[] getRtcSignPub() {
        return rtcSignPub;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerIp() {
        return serverIp;
    }

    public ServerKeyBean setKeyBase(byte[] keyBase) {
        this.keyBase = keyBase;
        return this;
    }

    public ServerKeyBean setKeyVersion(String keyVersion) {
        this.keyVersion = keyVersion;
        return this;
    }

    public ServerKeyBean setPubkey(byte[] pubkey) {
        this.pubkey = pubkey;
        return this;
    }

    public ServerKeyBean setRtcSignPub(byte[] rtcSignPub) {
        this.rtcSignPub = rtcSignPub;
        return this;
    }

    public ServerKeyBean setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public ServerKeyBean setServerIp(String serverIp) {
        this.serverIp = serverIp;
        return this;
    }

    /**
     * Leaves keyVersion null, since it is not a parameter here; call setKeyVersion afterwards when
     * a version is needed.
     */
    public ServerKeyBean(String serverIp, String serverId, byte[] keyBase, byte[] pubkey, byte[] rtcSignPub) {
        this.serverIp = serverIp;
        this.serverId = serverId;
        this.keyBase = keyBase;
        this.pubkey = pubkey;
        this.rtcSignPub = rtcSignPub;
    }
}
