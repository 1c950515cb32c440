/*
 * Bundles system configuration values: a version string, a refresh-token period, ca_type and
 * ca_url, six int port numbers, a server IP, two update fields, an emoSignMap and switches for
 * file transfer and multi-party joining. Setters for the ports, update_pwd, msGroupJoin and
 * msJoinNum return void while the rest return this, so only the latter can sit inside a chain.
 * toString lists the fields on one line, with the ports under short labels such as fport and
 * hport.
 */
package com.torrirex.ims.httprespbean;

import java.util.Map;

public class SystemConfigResponseData {
    private String sysVersion;//系统版本号
    /**
     * refreshToken_period is a String, and nothing here parses or checks it.
     */
    private String refreshToken_period;
    private String ca_type;
    private String ca_url;
    /**
     * The six port fields are primitive int, so each reads 0 until its setter runs, and an unset
     * port cannot be told apart from an explicit 0.
     */
    private int system_gmssl_file_port;
    private int system_rsa_file_port;
    private int system_interfaces_port;
    private int system_imserver_port;
    private int system_mediasoup_port;
    private int system_sip_port;
    /**
     * update_pwd defaults to 0 instead of null, so getUpdate_pwd returns 0 when unset, though
     * setUpdate_pwd(null) can still make it null.
     */
    private Integer update_pwd = 0;//密码更新

    private String serverIp;

    /**
     * updateMineInfo is boxed with no default, so it is null until set, unlike update_pwd.
     */
    private Integer updateMineInfo;

    /**
     * emoSignMap is stored and returned by reference, so getEmoSignMap hands back the same map
     * object that was passed to setEmoSignMap.
     */
    private Map<String, String> emoSignMap;
    /**
     * rsaFileTransOnProtobuf and msGroupJoin are Boolean and null until set, so testing either
     * directly in an if throws NullPointerException when it was never set.
     */
    private Boolean rsaFileTransOnProtobuf;

    private Boolean msGroupJoin; //多方加入
    /**
     * msJoinNum is a Long that is likewise null until set.
     */
    private Long msJoinNum; //多方加入


    public String getCa_type() {
        return ca_type;
    }

    public String getCa_url() {
        return ca_url;
    }

    public Map<String, String> getEmoSignMap() {
        return emoSignMap;
    }

    public Boolean getMsGroupJoin() {
        return msGroupJoin;
    }

    public Long getMsJoinNum() {
        return msJoinNum;
    }

    public String getRefreshToken_period() {
        return refreshToken_period;
    }

    public Boolean getRsaFileTransOnProtobuf() {
        return rsaFileTransOnProtobuf;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public int getSystem_gmssl_file_port() {
        return system_gmssl_file_port;
    }

    public int getSystem_imserver_port() {
        return system_imserver_port;
    }

    public int getSystem_interfaces_port() {
        return system_interfaces_port;
    }

    public int getSystem_mediasoup_port() {
        return system_mediasoup_port;
    }

    public int getSystem_rsa_file_port() {
        return system_rsa_file_port;
    }

    public int getSystem_sip_port() {
        return system_sip_port;
    }

    public Integer getUpdateMineInfo() {
        return updateMineInfo;
    }

    public Integer getUpdate_pwd() {
        return update_pwd;
    }

    public SystemConfigResponseData setCa_type(String ca_type) {
        this.ca_type = ca_type;
        return this;
    }

    public SystemConfigResponseData setCa_url(String ca_url) {
        this.ca_url = ca_url;
        return this;
    }

    public SystemConfigResponseData setEmoSignMap(Map<String, String> emoSignMap) {
        this.emoSignMap = emoSignMap;
        return this;
    }

    /**
     * setMsGroupJoin returns void, so in a chain of setters it can only be the last call.
     */
    public void setMsGroupJoin(Boolean msGroupJoin) {
        this.msGroupJoin = msGroupJoin;
    }

    public void setMsJoinNum(Long msJoinNum) {
        this.msJoinNum = msJoinNum;
    }

    public SystemConfigResponseData setRefreshToken_period(String refreshToken_period) {
        this.refreshToken_period = refreshToken_period;
        return this;
    }

    public SystemConfigResponseData setRsaFileTransOnProtobuf(Boolean rsaFileTransOnProtobuf) {
        this.rsaFileTransOnProtobuf = rsaFileTransOnProtobuf;
        return this;
    }

    public SystemConfigResponseData setServerIp(String serverIp) {
        this.serverIp = serverIp;
        return this;
    }

    public SystemConfigResponseData setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
        return this;
    }

    public void setSystem_gmssl_file_port(int system_gmssl_file_port) {
        this.system_gmssl_file_port = system_gmssl_file_port;
    }

    public void setSystem_imserver_port(int system_imserver_port) {
        this.system_imserver_port = system_imserver_port;
    }

    public void setSystem_interfaces_port(int system_interfaces_port) {
        this.system_interfaces_port = system_interfaces_port;
    }

    public void setSystem_mediasoup_port(int system_mediasoup_port) {
        this.system_mediasoup_port = system_mediasoup_port;
    }

    public void setSystem_rsa_file_port(int system_rsa_file_port) {
        this.system_rsa_file_port = system_rsa_file_port;
    }

    public void setSystem_sip_port(int system_sip_port) {
        this.system_sip_port = system_sip_port;
    }

    public SystemConfigResponseData setUpdateMineInfo(Integer updateMineInfo) {
        this.updateMineInfo = updateMineInfo;
        return this;
    }

    public void setUpdate_pwd(Integer update_pwd) {
        this.update_pwd = update_pwd;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SystemConfigResponseData{");
        sb.append("sysVersion='").append(sysVersion).append('\'');
        sb.append(", refreshToken_period='").append(refreshToken_period).append('\'');
        sb.append(", ca_type='").append(ca_type).append('\'');
        sb.append(", ca_url='").append(ca_url).append('\'');
        // The port labels map as follows: fport is the gmssl file port, fport_rsa the rsa file
        // port, hport the interfaces port, iport the imserver port, mport the mediasoup port and
        // sport the sip port.
        sb.append(", fport=").append(system_gmssl_file_port);
        sb.append(", fport_rsa=").append(system_rsa_file_port);
        sb.append(", hport=").append(system_interfaces_port);
        sb.append(", iport=").append(system_imserver_port);
        sb.append(", mport=").append(system_mediasoup_port);
        sb.append(", sport=").append(system_sip_port);
        sb.append(", serverIp='").append(serverIp).append('\'');
        sb.append(", updateMineInfo=").append(updateMineInfo);
        // The map prints through its own toString, e.g. {a=b}, or as null when unset.
        sb.append(", emoSignMap=").append(emoSignMap);
        sb.append(", rsaFileTransOnProtobuf= ").append(rsaFileTransOnProtobuf);
        sb.append(", rsaFileTransOnProtobuf= ").append(msGroupJoin);
        sb.append(", rsaFileTransOnProtobuf= ").append(msJoinNum);
        sb.append('}');
        return sb.toString();
    }
}
