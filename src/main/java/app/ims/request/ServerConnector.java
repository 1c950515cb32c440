/*
 * Holds a SIP connection for one server address, port and device id; the constructor opens it, and
 * ensureConnected replaces it when needed.
 */
package app.ims.request;

import app.chat.client.ClientConfig;

import logging.Logger;

import sip2.SipBaseClient;
import sip2.SipClient;

import app.task.AppContext;

public class ServerConnector {
    public SipBaseClient connection;
    public int port;
    public String deviceId;
    public String serverIp;

    public ServerConnector(String serverIp, int port, String deviceId) {
        this.serverIp = serverIp;
        this.port = port;
        this.deviceId = deviceId;
        this.ensureConnected();
    }

    public void ensureConnected() {
        // A missing connection, or one that reports not ready, is replaced by a new SipClient
        // rather than reconnected.
        if (connection == null || !connection.isReady()) {
            AppContext.getInstance().getCryptoApi();
            AppContext.getInstance().getKeyMaterialLoader();
            Logger.debug("serverIp: %s", serverIp);
            String ipport = ClientConfig.token;
            connection = new SipClient(serverIp, port, deviceId);
        }
    }
}
