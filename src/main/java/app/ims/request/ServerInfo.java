/*
 * Reads the server key and the server IP through the app's crypto API.
 */
package app.ims.request;

import com.torrirex.ims.fisecapi.bean.ServerKeyBean;

import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;

import app.task.AppContext;

public class ServerInfo {
    public ServerKeyBean getServerKey() {
        CryptoApi cryptoEngine = AppContext.getInstance().getCryptoApi();
        return ((CryptoManager) cryptoEngine).getServerKey();
    }

    public String getServerIp() {
        // The IP lookup returns null while no crypto API is available; otherwise it returns the
        // value stored under ck_serverip.
        if (AppContext.getInstance().getCryptoApi() == null) {
            return null;
        }
        return AppContext.getInstance().getCryptoApi().getString("ck_serverip");
    }
}
