package app.crypto.sm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONWriter;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.PhoneNumber;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsRecipients;
import com.torrirex.ims.fisecapi.bean.ServerKeyBean;
import com.torrirex.ims.http.HttpClientHandler;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.http.HttpResponseUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.ChatApplication;
import app.files.SmsConversationHelper;
import app.ims.request.KeyBundle;
import app.ims.request.KeyMaterialLoader;
import app.support.Base64Util;
import app.task.AppContext;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.realm.RealmList;

/**
 * The crypto component as the app makes it at start (ChatApplication, AppContext.init, the soft
 * device opened with the PIN): the login password sealed to the server key, request and server
 * signatures, and the SMS session key that both sides derive for SM4.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class CryptoManagerTest {
    private CryptoManager crypto;
    private final Lock lock = new ReentrantLock();

    private ServerKeyBean heldServerKey;
    private KeyBundle heldKeys;

    @Before
    public void setUp() {
        crypto = AppContext.getInstance().getCryptoApi();
        heldServerKey = crypto.serverKey;
        heldKeys = ((KeyMaterialLoader) crypto.listener).keyMaterial;
    }

    /** The component outlives the test (AppContext is process-wide): its keys go back as they were. */
    @After
    public void restoreKeys() {
        crypto.serverKey = heldServerKey;
        ((KeyMaterialLoader) crypto.listener).keyMaterial = heldKeys;
    }

    @Test
    public void loginPasswordOpensOnlyWithServerKey() throws Exception {
        SmCrypto.Sm2KeyPair server = SmCrypto.generateSm2KeyPair(-1);
        byte[] password = "Passw0rd!".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = Base64.decode(crypto.sm2EncryptToBase64(server.publicKey, password), Base64.NO_WRAP);
        assertEquals(260, sealed.length);
        assertArrayEquals(password, crypto.sm2Decrypt(server.privateKey, sealed));
        assertNull(crypto.sm2Decrypt(SmCrypto.generateSm2KeyPair(-1).privateKey, sealed));
    }

    @Test
    public void serverExchangesAreSignedAndChecked() throws Exception {
        SmCrypto.Sm2KeyPair user = unlockedKey(SmCrypto.generateSm2KeyPair(-1), new byte[]{1});
        SmCrypto.Sm2KeyPair server = SmCrypto.generateSm2KeyPair(-1);
        // The server key as the component holds it once fetched (no server address is stored, so
        // that AppContext.init makes no HTTP client here).
        crypto.serverKey = new ServerKeyBean().setPubkey(server.publicKey);

        JSONObject body = new JSONObject();
        body.put("phone", "13900000001");
        FullHttpRequest request = HttpRequestUtil.createFullhttpRequest(RuntimeEnvironment.getApplication(), crypto,
                "https://127.0.0.1:8443/api/user", new HashMap<>(), body, HttpRequestUtil.VertifyType.SIGN);
        JSONObject sent = JSON.parseObject(request.content().toString(StandardCharsets.UTF_8));
        String sign = (String) sent.remove("sign");
        String covered = JSON.toJSONString(sent, JSONWriter.Feature.MapSortField);
        assertTrue(crypto.verifySignature(lock, user.publicKey, covered, sign));
        assertFalse(crypto.verifySignature(lock, user.publicKey, covered.replace("01", "02"), sign));
        assertFalse(crypto.verifySignature(lock, server.publicKey, covered, sign));

        // The server's reply, signed with its key over success, data and message: the HTTP client
        // checks it with the held server key and marks the reply.
        byte[] covers = "true{\"id\":1}ok".getBytes(StandardCharsets.UTF_8);
        String replySign = Base64.encodeToString(SmCrypto.sm2Sign(-1, server.privateKey,
                SmCrypto.sm3HashWithId(server.publicKey, SmCrypto.defaultId, covers)), Base64.NO_WRAP);
        assertEquals("1", reply("{\"success\":true,\"data\":{\"id\":1},\"message\":\"ok\",\"sign\":\"" + replySign + "\"}"));
        assertEquals("0", reply("{\"success\":true,\"data\":{\"id\":2},\"message\":\"ok\",\"sign\":\"" + replySign + "\"}"));
    }

    /** Hands a server reply to the app's HTTP client handler; returns its signature mark. */
    private String reply(String body) {
        FullHttpResponse[] seen = new FullHttpResponse[1];
        EmbeddedChannel channel = new EmbeddedChannel(new HttpClientHandler(new HttpClientHandler.IfHttpClientRequire() {
            @Override
            public FullHttpRequest onHttpRequestRequired() {
                return null;
            }

            @Override
            public void onHttpResponse(FullHttpResponse httpResp) {
                seen[0] = httpResp;
            }
        }, crypto, true, true));
        channel.writeInbound(new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK,
                Unpooled.copiedBuffer(body, StandardCharsets.UTF_8)));
        return seen[0].headers().get(HttpResponseUtil.H_SIGN_VALID_TAG);
    }

    @Test
    public void smsSessionKeyIsSharedAndSealsTheText() throws Exception {
        SmCrypto.Sm2KeyPair a = SmCrypto.generateSm2KeyPair(-1);
        SmCrypto.Sm2KeyPair b = SmCrypto.generateSm2KeyPair(-1);
        byte[] saltA = {1, 2, 3};
        byte[] saltB = {4, 5, 6};

        unlockedKey(a, saltA);
        SmsConversation atA = conversation("13900000002", b.publicKey, saltB);
        assertTrue(SmsConversationHelper.genSessionKey(crypto, atA, "13900000001"));
        unlockedKey(b, saltB);
        SmsConversation atB = conversation("13900000001", a.publicKey, saltA);
        assertTrue(SmsConversationHelper.genSessionKey(crypto, atB, "13900000002"));
        assertEquals(atA.getSessionKey(), atB.getSessionKey());

        byte[] key = Base64.decode(atA.getSessionKey(), Base64.NO_WRAP);
        assertEquals(16, key.length);
        byte[] text = "meet at noon".getBytes(StandardCharsets.UTF_8);
        String sealed = crypto.encryptSm4ToBase64(key, text);
        assertArrayEquals(text, crypto.decryptSm4Base64(key, sealed));
        key[0] ^= 1;
        assertFalse(Arrays.equals(text, crypto.decryptSm4Base64(key, sealed)));
    }

    /** The user's key pair and sealed key as the key loader holds them after the PIN unlock. */
    private SmCrypto.Sm2KeyPair unlockedKey(SmCrypto.Sm2KeyPair pair, byte[] encryptedKey) {
        KeyMaterialLoader keys = (KeyMaterialLoader) crypto.listener;
        keys.keyMaterial = new KeyBundle();
        keys.keyMaterial.primaryKey = pair;
        keys.keyMaterial.encryptedKey = encryptedKey;
        return pair;
    }

    private static SmsConversation conversation(String otherPhone, byte[] otherIdPublic, byte[] otherSalt) {
        PhoneNumber number = new PhoneNumber().setIdPubkey(Base64Util.encodeBase64(otherIdPublic))
                .setSaltKey(Base64Util.encodeBase64(otherSalt));
        SmsRecipients recipient = new SmsRecipients().setAddress(otherPhone)
                .setLinkedFriend(new MineFriendShip().setLinkedMan(new ImsContacts().setNumber(number)));
        RealmList<SmsRecipients> recipients = new RealmList<>();
        recipients.add(recipient);
        return new SmsConversation().setRecipients(recipients);
    }
}
