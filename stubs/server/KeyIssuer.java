// Local server stand-in: the system key and the user keys it hands out.
package server;

import com.alibaba.fastjson2.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The system key (downloadSysKey): key matrix, system id, extra public key and RTC signing key,
 * from which the client works out the server key. A user key (downloadUserKey): after the SMS code
 * (type 154) and password check, the client's SM4 key (esk, SM2-encrypted to the server key)
 * protects the user's key pair, identity key and database key; the encryption key pair comes in a
 * protection structure for the signing key the client sent (pub). The user's key pair stays the
 * same across downloads, so conversation keys given to it stay readable.
 */
final class KeyIssuer {
    private final LocalServer server;

    KeyIssuer(LocalServer server) {
        this.server = server;
    }

    JSONObject systemKey() {
        ServerCrypto crypto = server.crypto;
        Base64.Encoder b64 = Base64.getEncoder();
        return new JSONObject().fluentPut("systemId", crypto.systemId)
                .fluentPut("key_base", b64.encodeToString(crypto.keyMatrix))
                .fluentPut("ex_publicKey", b64.encodeToString(crypto.extraPublicKey))
                .fluentPut("sign_key", b64.encodeToString(crypto.publicKey));
    }

    /** The key material for the body of downloadUserKey, or null when the request is refused. */
    JSONObject downloadUserKey(JSONObject body) {
        ServerCrypto crypto = server.crypto;
        Base64.Decoder b64d = Base64.getDecoder();
        Base64.Encoder b64 = Base64.getEncoder();
        String phone = body.getString("phone");
        ServerState.User user = server.state.user(phone);
        if (user == null || !server.takeCode(phone, 154, body.getString("code"))) {
            server.log("key download for %s refused: unknown user or wrong code", phone);
            return null;
        }
        byte[] password = crypto.decrypt(b64d.decode(body.getString("password")));
        byte[] sessionKey = crypto.decrypt(b64d.decode(body.getString("esk")));
        byte[] signPub = b64d.decode(body.getString("pub"));
        if (password == null || sessionKey == null || signPub.length != 68
                || !user.password.equals(new String(password, StandardCharsets.UTF_8))) {
            server.log("key download for %s refused: password or keys don't open", phone);
            return null;
        }
        byte[][] identity = crypto.newKeyPair();
        byte[][] encryption = crypto.newKeyPair();
        synchronized (server.state) {
            if (user.uPub == null) {
                byte[][] pair = crypto.newKeyPair();
                user.uPub = pair[0];
                user.uPri = pair[1];
                user.dbKey = crypto.randomBytes(16);
                user.random = crypto.randomBytes(16);
            }
            user.signPub = signPub;
        }
        server.log("user key of %s handed out", phone);
        return new JSONObject().fluentPut("uPub", b64.encodeToString(user.uPub))
                .fluentPut("uPri", b64.encodeToString(crypto.sm4Encrypt(sessionKey, user.uPri)))
                .fluentPut("basePub", b64.encodeToString(identity[0]))
                .fluentPut("basePri", b64.encodeToString(crypto.sm4Encrypt(sessionKey, identity[1])))
                .fluentPut("dbKey", b64.encodeToString(crypto.sm4Encrypt(sessionKey, user.dbKey)))
                .fluentPut("random", b64.encodeToString(user.random))
                .fluentPut("enlovep", b64.encodeToString(crypto.envelope(signPub, encryption)))
                .fluentPut("signCert", b64.encodeToString(signPub))
                .fluentPut("encCert", b64.encodeToString(encryption[0]))
                .fluentPut("uploadDate", String.valueOf(System.currentTimeMillis()));
    }
}
