package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.http.HttpClient;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.http.HttpResponseUtil;
import com.torrirex.ims.httprespbean.RegisterRequestData;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;
import com.torrirex.ims.httprespbean.UserStateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.crypto.sm.CryptoManager;
import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpVersion;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import server.LocalServer;
import app.ChatApplication;

/**
 * The account jobs against the local server stand-in: system config and server key, user state,
 * SMS code and register, user key download with the protect PIN, login and auto-login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class ImsAccountJobsTest {

    @Test
    public void systemConfigBringsServerKeyAndPorts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatDataManager session = ImsTestSupport.session();
        CommonResponse response = session.getServerKeyConfig(app, true).blockingFirst();
        assertEquals(CommonResponse.CODE_SUCCESS, response.getRespCode());
        assertNotNull(AppContext.getInstance().getServerInfo().getServerKey().getPubkey());
        SystemConfigResponseData config = session.getSystemConfig();
        assertEquals(ImsTestSupport.server().imsPort(), config.getSystem_imserver_port());
        assertEquals(ImsTestSupport.server().filePort(), config.getSystem_rsa_file_port());
    }

    @Test
    public void userStateTellsUnknownFromRegistered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatDataManager session = ImsTestSupport.session();
        session.getServerKeyConfig(app, false).blockingFirst();
        CommonResponse<UserStateData> unknown = session.fetchUserState(app, "13900000090").blockingFirst();
        assertEquals(UserStateData.UStateEnum.USTATE_NOTEXIST.getState(), unknown.getData().getType());
        ImsTestSupport.server().addUser("13900000091", "known", "pw");
        CommonResponse<UserStateData> known = session.fetchUserState(app, "13900000091").blockingFirst();
        assertEquals(UserStateData.UStateEnum.USTATE_NORMAL.getState(), known.getData().getType());
    }

    @Test
    public void replyNotSignedWithTheServerKeyIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatDataManager session = ImsTestSupport.session();
        session.getServerKeyConfig(app, true).blockingFirst();
        // Another server, with a key of its own, answers at the address the app is set to.
        LocalServer impostor = LocalServer.start(0, 0, 0, true);
        CryptoManager crypto = (CryptoManager) AppContext.getInstance().getCryptoApi();
        try {
            crypto.putString("ck_serverip", impostor.address());
            CommonResponse<UserStateData> state = session.fetchUserState(app, "13900000092").blockingFirst();
            assertEquals(app.getString(R.string.hash_or_sign_invalid), state.getErrmsg());
        } finally {
            crypto.putString("ck_serverip", ImsTestSupport.server().address());
            impostor.stop();
        }
    }

    @Test
    public void twoWaitingRequestsGetTheirOwnReplyOrAnError() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            HttpClient client = new HttpClient(RuntimeEnvironment.getApplication(), AppContext.getInstance().getCryptoApi(),
                    "http://127.0.0.1:" + server.getLocalPort(), false);
            Observable<FullHttpResponse> firstRequest = client.request(new DefaultFullHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.GET, "/first"));
            Observable<FullHttpResponse> secondRequest = client.request(new DefaultFullHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.GET, "/second"));
            TestObserver<FullHttpResponse> first = firstRequest.subscribeOn(Schedulers.io()).test();
            // The server answers the first request it reads, with its path, once both wait; the other gets no answer.
            try (Socket socket = server.accept()) {
                String path = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine().split(" ")[1];
                TestObserver<FullHttpResponse> second = secondRequest.subscribeOn(Schedulers.io()).test();
                Thread.sleep(500);
                socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + path.length() + "\r\n\r\n" + path).getBytes(StandardCharsets.UTF_8));
                assertTrue(first.awaitTerminalEvent(10, TimeUnit.SECONDS));
                assertEquals("/first", HttpResponseUtil.getHttpResponseBody(first.values().get(0)));
                socket.close();
                assertTrue("the unanswered request never ends", second.awaitTerminalEvent(20, TimeUnit.SECONDS));
                assertNotEquals("/first", HttpResponseUtil.getHttpResponseBody(second.values().get(0)));
            }
        }
    }

    @Test
    public void registerNeedsTheSmsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatDataManager session = ImsTestSupport.session();
        session.getServerKeyConfig(app, false).blockingFirst();
        String phone = ImsTestSupport.newPhone();
        assertEquals(CommonResponse.CODE_SUCCESS,
                session.requestSmsCode(app, phone, HttpRequestUtil.SysSmsType.REGISTER).blockingFirst().getRespCode());
        String code = ImsTestSupport.server().smsCode(phone, 153);
        RegisterRequestData wrong = new RegisterRequestData().setPhone(phone).setIndentify(phone).setName("n")
                .setPassword("pw").setCode("000000".equals(code) ? "111111" : "000000");
        assertNotEquals(CommonResponse.CODE_SUCCESS, session.register(app, wrong).blockingFirst().getRespCode());
        RegisterRequestData right = new RegisterRequestData().setPhone(phone).setIndentify(phone).setName("n")
                .setPassword("pw").setCode(code);
        assertEquals(CommonResponse.CODE_SUCCESS, session.register(app, right).blockingFirst().getRespCode());
        assertEquals(UserStateData.UStateEnum.USTATE_NORMAL.getState(),
                session.fetchUserState(app, phone).blockingFirst().getData().getType());
    }

    @Test
    public void downloadedUserKeyOpensOnlyWithItsPin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatDataManager session = ImsTestSupport.session();
        String phone = ImsTestSupport.newPhone();
        ImsTestSupport.registerWithKey(session, phone, "Passw0rd!", "246810");
        assertEquals(phone, session.getUserKeyStore(app).getPlainPhone());
        assertEquals("account_input_phone", session.login(app, "999999", false).blockingFirst().getAction());
        assertEquals(CommonResponse.CODE_SUCCESS, session.login(app, "246810", false).blockingFirst().getRespCode());
    }

    @Test
    public void logInThenLogInAgainOnItsOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(phone);
        session.goOffline();
        // A database opened moments ago counts as a fresh manual login; auto-login waits it out.
        Thread.sleep(5200);
        session.postAccountState(phone, com.torrirex.ims.fisecapi.bean.AccountStateBean.AccountStateEnum.UNLOGIN);
        CommonResponse auto = (CommonResponse) session.downloadAvatar(app, ImsTestSupport.PIN).blockingLast();
        assertEquals(auto.getErrmsg(), CommonResponse.CODE_SUCCESS, auto.getRespCode());
        assertEquals(CommonResponse.CODE_SUCCESS, session.queryOfflineMessages().blockingFirst().getRespCode());
    }
}
