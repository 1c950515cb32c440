/*
 * Creates the chat SDK client for one phone number and port with the given crypto material. It
 * then sets the library's keep-alive timing and debug flag and registers a message handler and a
 * QoS handler. Call init before reading clientCoreSdk; messageQoSListener stays null until init
 * runs.
 */
package app.chat.client;

import android.content.Context;

import com.torrirex.ims.core.ClientCoreSdk;
import com.torrirex.ims.core.KeepAliveDaemon;

import app.bytes.MiscUtils;
import app.crypto.sm.CryptoApi;
import app.util.AppUtils;

/**
 * It wraps the ClientCoreSdk object.
 */
public class ChatClientManager {
    public ClientCoreSdk clientCoreSdk;

    public MiscUtils messageQoSListener = null;

    public void init(Context context, String mobileNumber, int chatPort, CryptoApi oneKeyMaterial)
            throws Exception {
        clientCoreSdk = new ClientCoreSdk(
                context,
                oneKeyMaterial,
                mobileNumber,
                chatPort);

        // These are statics shared by the whole process: a 120000 ms interval and a 125000 ms
        // timeout.
        KeepAliveDaemon.KEEP_ALIVE_INTERVAL = 1000 * 60 * 2;
        KeepAliveDaemon.NETWORK_CONNECTION_TIME_OUT = 1000 * 60 * 2 + 5000;

        ClientCoreSdk.DEBUG = true;

        AppUtils messageGateway = new AppUtils();
        messageQoSListener = new MiscUtils();

        clientCoreSdk.setChatMessageEvent(messageGateway);
        clientCoreSdk.setMessageQoSEvent(messageQoSListener);
    }
}
