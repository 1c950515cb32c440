package app.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.core.ClientCoreSdk;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.frequest.protocol.BaseBusinessRequest;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.httprespbean.DownUserKeyRequestData;
import com.torrirex.ims.httprespbean.LoginRequestData;
import com.torrirex.ims.httprespbean.RegisterRequestData;
import com.torrirex.ims.imsprotocol.business.PLoginRequest;
import com.torrirex.ims.imsprotocol.business.PLoginResponse;
import com.torrirex.ims.imsprotocol.business.PMessageTransRequest;
import com.torrirex.ims.imsprotocol.business.PRandomRequest;
import com.torrirex.ims.imsprotocol.business.PRandomResponse;

import org.robolectric.RuntimeEnvironment;

import androidkeystore.AndroidKeyStoreProvider;

import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.crypto.sm.SecKeyStore;
import app.crypto.sm.SmCrypto;
import app.ims.request.KeyBundle;
import app.ims.request.KeyMaterialLoader;
import server.LocalServer;

/**
 * What the IMS tests (and other parts' tests) share: one local server stand-in for the test run,
 * the app's session pointed at it, and an account registered and logged in through the app's own
 * flow (SMS code, register, user key download, protect PIN, database, IMS login).
 */
public final class ImsTestSupport {
    public static final String PASSWORD = "Passw0rd!";
    public static final String PIN = "123456";

    private static LocalServer server;
    private static int phones;

    private ImsTestSupport() {
    }

    /** The server stand-in of this test run, started on free loopback ports at first use. */
    public static synchronized LocalServer server() throws Exception {
        if (server == null) {
            server = LocalServer.start(0, 0, 0, true);
        }
        return server;
    }

    /** The app's session, with its server address setting (ck_serverip) on the stand-in. */
    public static ChatDataManager session() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device key store the login secret is kept with.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
        ChatDataManager session = ChatDataManager.getInstance();
        session.initialize(app);
        // The app's process-wide state keeps the first Application of the test run (a device has one
        // per process); the settings store is opened on that one, as the HTTP client opens it.
        MMKV.initialize(AppContext.getInstance().context);
        ((CryptoManager) AppContext.getInstance().getCryptoApi()).putString("ck_serverip", server().address());
        return session;
    }

    /** Registers phone and downloads its user key under pin, as the account screens do. */
    public static void registerWithKey(ChatDataManager session, String phone, String password, String pin) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(CommonResponse.CODE_SUCCESS, session.getServerKeyConfig(app, true).blockingFirst().getRespCode());
        session.requestSmsCode(app, phone, HttpRequestUtil.SysSmsType.REGISTER).blockingFirst();
        RegisterRequestData register = new RegisterRequestData().setPhone(phone).setIndentify(phone).setName("user " + phone)
                .setOrg("org").setPassword(password).setCode(server().smsCode(phone, 153));
        assertEquals(CommonResponse.CODE_SUCCESS, session.register(app, register).blockingFirst().getRespCode());
        session.requestSmsCode(app, phone, HttpRequestUtil.SysSmsType.DOWNLOADUSERKEY).blockingFirst();
        DownUserKeyRequestData keyRequest = new DownUserKeyRequestData().setPhone(phone).setPassword(password)
                .setCode(server().smsCode(phone, 154));
        assertEquals(CommonResponse.CODE_SUCCESS, session.downloadUserKey(app, keyRequest, pin).blockingFirst().getRespCode());
        session.postAccountState(phone, AccountStateBean.AccountStateEnum.UNLOGIN);
    }

    /** Unlocks the stored key with the PIN, opens the account's database and logs in to IMS. */
    public static CommonResponse logIn(ChatDataManager session, String phone, String password, String pin) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(CommonResponse.CODE_SUCCESS, session.login(app, pin, false).blockingFirst().getRespCode());
        session.initDatabase(phone, pin);
        CommonResponse response = session.login(app, new LoginRequestData().setIndentify(phone).setPassword(password), "reg-" + phone).blockingFirst();
        // As the login screen does: the protect PIN is kept, encrypted, for logging in on its own.
        session.markRead(new SecKeyStore(phone).encrypt(pin.getBytes(StandardCharsets.UTF_8)));
        return response;
    }

    /** A phone number no test has used yet in this run. */
    public static synchronized String newPhone() {
        return String.valueOf(13900000100L + (++phones));
    }

    /** The session with a new account, phone, registered, its key downloaded and logged in. */
    public static ChatDataManager loggedInSession(String phone) throws Exception {
        ChatDataManager session = session();
        registerWithKey(session, phone, PASSWORD, PIN);
        assertEquals(CommonResponse.CODE_SUCCESS, logIn(session, phone, PASSWORD, PIN).getRespCode());
        return session;
    }

    /**
     * A second user on its own IMS link (the app's client core with its own crypto component and
     * key), for the other side of a conversation.
     */
    public static final class Peer {
        public final String phone;
        public final byte[] publicKey;
        public final byte[] privateKey;
        public final CryptoManager crypto;
        public final BlockingQueue<PMessageTransRequest> received = new LinkedBlockingQueue<>();
        public ClientCoreSdk client;

        public Peer(String phone) throws Exception {
            this.phone = phone;
            byte[][] keyPair = server().addUser(phone, "peer " + phone, "pw" + phone);
            publicKey = keyPair[0];
            privateKey = keyPair[1];
            CryptoManager appCrypto = (CryptoManager) AppContext.getInstance().getCryptoApi();
            CryptoApi.Callback appKeys = appCrypto.listener;
            // Same device as the app: the stored settings (the server key among them) are shared.
            crypto = new CryptoManager(AppContext.getInstance().context);
            // A key loader attaches itself to the app's crypto component; the app keeps its own.
            KeyMaterialLoader keys = new KeyMaterialLoader();
            appCrypto.listener = appKeys;
            keys.keyMaterial = new KeyBundle();
            keys.keyMaterial.primaryKey = new SmCrypto.Sm2KeyPair(publicKey, privateKey, null);
            crypto.listener = keys;
        }

        /** Logs in with the random exchange and the SM2-encrypted password. */
        public PLoginResponse logIn() throws Exception {
            client = new ClientCoreSdk(AppContext.getInstance().context, crypto, "127.0.0.1", server().imsPort());
            client.regBusinessProtocolRequestHandler(new BaseBusinessRequest<PMessageTransRequest>() {
                @Override
                public Boolean isNeedSignVerify() {
                    return true;
                }

                @Override
                public Boolean onRequestHandler(PMessageTransRequest request) {
                    received.add(request);
                    return true;
                }
            });
            String randomC = Base64.getEncoder().encodeToString(new byte[32]);
            PRandomResponse random = client.imsSendRequest(new PRandomRequest().setPhone(phone).setRandomC(randomC),
                    PRandomResponse.class).blockingFirst();
            PLoginRequest login = new PLoginRequest().setPhone(phone)
                    .setPassword(crypto.sm2EncryptToBase64(AppContext.getInstance().getServerInfo().getServerKey().getPubkey(), ("pw" + phone).getBytes()));
            return client.sendLoginAsync(login, randomC, random.getData().getRandomS()).blockingFirst();
        }
    }
}
