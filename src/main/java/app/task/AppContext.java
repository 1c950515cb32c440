package app.task;

import android.content.Context;

import java.net.URI;

import com.torrirex.datamodule.observertarget.ActionBean;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;

import app.chat.client.ChatClientManager;
import app.chat.event.ChatRepository;
import app.chat.event.ConnectionEvent;
import app.crypto.sm.CryptoManager;
import app.ims.request.ChatDataRepository;
import app.ims.request.HttpManager;
import app.ims.request.ImsService;
import app.ims.request.ImsStateHub;
import app.ims.request.KeyMaterialLoader;
import app.ims.request.ServerConnector;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;
import app.ims.request.ServerInfo;

import java.net.URI;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The parts every layer shares, one set per process: the crypto and key store, the account state,
 * the local data repository, the IMS connection and the HTTP client of the configured server.
 * init(context) fills what needs a context; it may run again, and builds only what is missing.
 */
public class AppContext {
    private static AppContext instance;

    public Context context;
    /** Crypto tool and key-value store (MMKV) of the app. */
    public CryptoManager cryptoApi;
    public ServerConnector serverConnector;
    /** HTTP client of the server address saved in the crypto store ("ck_serverip"). */
    public HttpManager httpManager;
    /**
     * Account state of the user on this device. A process starts UNLOGIN: the application's
     * account-state observer then asks for the start's login check (UserSession.initAccountState).
     */
    public final BehaviorSubject<AccountStateBean> accountStateSubject =
            BehaviorSubject.createDefault(new AccountStateBean(AccountStateBean.AccountStateEnum.UNLOGIN));

    private final ImsStateHub stateHub = new ImsStateHub();
    private final PublishSubject<ActionBean> actionSubject = PublishSubject.create();
    private final ServerInfo serverInfo = new ServerInfo();
    private ChatRepository chatDataRepository;
    private ConnectionEvent imsProvider;
    private KeyMaterialLoader keyMaterialLoader;
    private String httpServer;
    /** Set while the server key and config are being (re)loaded. */
    public boolean loading;

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public synchronized void init(Context ctx) throws Exception {
        if (context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
        if (cryptoApi == null) {
            cryptoApi = new CryptoManager(context);
        }
        if (keyMaterialLoader == null) {
            keyMaterialLoader = new KeyMaterialLoader();
        }
        if (chatDataRepository == null) {
            chatDataRepository = new ChatDataRepository();
        }
        if (imsProvider == null) {
            imsProvider = new ImsService();
        }
        String server = serverInfo.getServerIp();
        // The server address is "scheme://host:port" (https when it names no scheme, the scheme's
        // port when it names none); the client keeps the scheme, which decides TLS. A new address
        // gets a new client.
        if (server != null && !server.equals(httpServer)) {
            URI uri = new URI(server.contains("://") ? server : "https://" + server);
            int port = uri.getPort() != -1 ? uri.getPort() : "http".equals(uri.getScheme()) ? 80 : 443;
            httpManager = new HttpManager(uri.getScheme() + "://" + uri.getHost(), port);
            httpServer = server;
            if (serverConnector != null && serverConnector.connection != null) {
                serverConnector.connection.stopStack();
            }
            serverConnector = null;
        }
        // The SIP connector goes to the same host, on the SIP port of the system config.
        SystemConfigResponseData config = httpManager == null ? null : httpManager.loadSystemConfig();
        if (serverConnector == null && config != null && config.getSystem_sip_port() > 0) {
            String host = httpServer.replaceFirst("^[a-z]+://", "").replaceFirst(":\\d+$", "");
            serverConnector = new ServerConnector(host, config.getSystem_sip_port(), cryptoApi.deviceId);
        }
    }

    /** Whether the IMS link is connected and logged in. */
    public boolean isImsReady() {
        ChatClientManager connection = imsProvider == null ? null : ((ImsService) imsProvider).connection;
        return connection != null && connection.clientCoreSdk != null
                && connection.clientCoreSdk.isConnectedToServer()
                && connection.clientCoreSdk.currentLoginedUserPhone() != null;
    }

    /**
     * Closes the IMS link made for the logged-in account; initImsClient makes a new one. When the
     * account is disabled, the key material loaded for it is dropped too.
     */
    public synchronized void releaseAutoCreate(boolean disabled) {
        ChatClientManager connection = imsProvider == null ? null : ((ImsService) imsProvider).connection;
        if (connection != null && connection.clientCoreSdk != null) {
            connection.clientCoreSdk.release();
        }
        if (disabled && keyMaterialLoader != null) {
            keyMaterialLoader.keyMaterial = null;
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public CryptoManager getCryptoApi() {
        return cryptoApi;
    }

    public ImsStateHub getStateHub() {
        return stateHub;
    }

    public PublishSubject<ActionBean> getActionSubject() {
        return actionSubject;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public ChatRepository getChatDataRepository() {
        return chatDataRepository;
    }

    public ConnectionEvent getImsProvider() {
        return imsProvider;
    }

    public KeyMaterialLoader getKeyMaterialLoader() {
        return keyMaterialLoader;
    }
}
