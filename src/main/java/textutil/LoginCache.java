/*
 * Persists JSON of login responses and user key stores through CryptoManager string storage. Each
 * key is a prefix, then a phone or user id, then the URL-encoded stored server IP, so the same
 * phone on different servers gets separate entries. A save and its matching get must build
 * identical keys.
 */
package textutil;

import util.StringHelper;

import android.net.Uri;

import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;

import app.util.AppUtils;

import com.alibaba.fastjson2.JSON;
import com.torrirex.ims.fisecapi.bean.UserKeyStoreBean;
import com.torrirex.ims.fisecapi.bean.UserSecurityKeyStore;
import com.torrirex.ims.httprespbean.LoginResponseData;

public class LoginCache {

    public static void saveLoginResponse(CryptoApi cryptoApi, LoginResponseData response) {
        String serverip = encodeServerIp(cryptoApi);
        // For phone p and a server value "host:port", the key is "ck_login_token" + p +
        // "host%3Aport", because Uri.encode escapes the colon.
        String key = StringHelper.concat("ck_login_token", response.getPhone(), serverip);

        String json = JSON.toJSONString(response);
        ((CryptoManager)cryptoApi).putString(key, json);
    }

    public static LoginResponseData getLoginResponse(CryptoApi cryptoApi, String phone) {
        String key = StringHelper.concat("ck_login_token", phone, encodeServerIp(cryptoApi));
        String json = ((CryptoManager)cryptoApi).getString(key);

        // A missing entry returns null.
        if (json == null) {
            return null;
        }

        return JSON.parseObject(json).to(LoginResponseData.class);
    }

    public static String encodeServerIp(CryptoApi cryptoApi) {
        String serverip = ((CryptoManager)cryptoApi).getString("ck_serverip");
        // The server value comes from the same CryptoManager storage under "ck_serverip", so
        // changing it changes every key built afterwards.
        return Uri.encode(serverip);
    }

    public static void saveUserKeyStore(CryptoApi cryptoApi, UserKeyStoreBean keyStoreBean) {
        String serverip = encodeServerIp(cryptoApi);
        // Uses the same key layout built with a builder, taking the bean's plain phone; reading it
        // back needs that same phone.
        String key = StringHelper.newBuilder("ck_user_key")
                .append(keyStoreBean.getPlainPhone())
                .append(serverip).toString();

        String json = JSON.toJSONString(keyStoreBean);
        ((CryptoManager)cryptoApi).putString(key, json);
    }

    public static UserKeyStoreBean getUserKeyStore(CryptoApi cryptoApi, String phone) {
        String key = StringHelper.concat("ck_user_key", phone, encodeServerIp(cryptoApi));
        String json = ((CryptoManager)cryptoApi).getString(key);

        // An empty string counts as missing, as well as null.
        if (AppUtils.isEmpty(json)) {
            return null;
        }

        return JSON.parseObject(json, UserKeyStoreBean.class);
    }

    public static UserSecurityKeyStore getUserSecurityKeyStore(CryptoApi cryptoApi, String phone) {
        String key = StringHelper.concat("ck_user_security_key", phone, encodeServerIp(cryptoApi));
        String json = ((CryptoManager)cryptoApi).getString(key);

        if (json == null) {
            // A missing security store yields a new empty instance rather than null.
            return new UserSecurityKeyStore();
        }
        return JSON.parseObject(json, UserSecurityKeyStore.class);
    }

    public static void saveUserSecurityKeyStore(CryptoApi cryptoApi, String userId, UserSecurityKeyStore securityKeyStore) {
        // Saved under userId but read under the phone argument, so both must be the same value for
        // a round trip.
        String key = StringHelper.concat("ck_user_security_key", userId, encodeServerIp(cryptoApi));
        String json = JSON.toJSONString(securityKeyStore);
        ((CryptoManager)cryptoApi).putString(key, json);
    }


}
