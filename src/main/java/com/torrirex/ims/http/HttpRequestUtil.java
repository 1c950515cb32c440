/*
 * Builds the Netty HTTP/1.1 POST requests the client sends with JSON bodies. The VertifyType
 * overload puts the static token into the JSON and serializes it with keys sorted. Depending on
 * the type, it then adds an SM3 hash, a key-bound SM3 hash or an SM2 signature computed over that
 * text, serializes again and passes the string to the string overload. That overload adds
 * keep-alive, user agent, a cached device id, caller headers and a seq id before the UTF-8 body.
 * The Origin pair builds a bare request with only caller headers and body.
 */
package com.torrirex.ims.http;

import android.content.Context;
import android.util.Base64;

import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.crypto.sm.SmCrypto;
import app.support.DeviceIdProvider;
import app.util.AppUtils;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONWriter;

import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpVersion;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.Lock;

import call.CallRinger;

import logging.Logger;

public class HttpRequestUtil {
    //规则是对Json对象进行字段排序后的字符串UTF8编码。
    public enum VertifyType{
        /**
         * NON matches no case in the switch below, so such a body carries only the token and gets
         * no hash or sign field.
         */
        NON,
        HASH,//json字符串的sm3哈希
        HASH_WITH_PKEY,//json字符串结合当前用户公钥进行sm3哈希
        SIGN//json字符串进行sm2签名
    }

    /**
     * Each constant carries a fixed integer code set in its constructor and read back through
     * getType, which is not ordinal(): REGISTER has ordinal 0 but getType 153.
     */
    public enum SysSmsType {
        REGISTER(153),
        DOWNLOADUSERKEY(154),
        LOGIN(155),
        RESETLOGINPWD(156);
        SysSmsType(int type) {
            this.type = type;
        }

        private int type;

        public int getType() {
            return type;
        }
    }

    /**
     * The hash or signature covers the body as serialized before that field is added, with the
     * token already inside; the field is then put into postJson, which the caller sees changed,
     * and the object is serialized again with sorted keys. For example {"b":1,"a":2} with token t
     * is signed as {"a":2,"b":1,"token":"t"} and sent with "sign" placed between "b" and "token".
     * Failing to produce a hash or signature ends in IOException.
     */
    public static FullHttpRequest createFullhttpRequest(Context context, CryptoApi cy,
                                                        String url, Map<String, String> headerIn, JSONObject postJson, VertifyType vType) throws URISyntaxException, IOException {

        String postStr;
        //add token
        if(token != null && postJson != null){
            postJson.put("token", token);
        }
        // MapSortField orders keys by name, so the same content always yields the same text, which
        // the hash and signature depend on.
        postStr = JSON.toJSONString( postJson , JSONWriter.Feature.MapSortField);
        switch (vType){
            case HASH:
                // The cast assumes cy is a CryptoManager; any other CryptoApi implementation
                // throws ClassCastException here.
                String hash = ((CryptoManager) cy).sm3HashToBase64(postStr);
                postJson.put("hash", hash);
                Logger.debug("hash值： %s",hash);
                break;

            case HASH_WITH_PKEY:
                // The key-bound hash needs the user's public key, so with no key pair the request
                // is refused rather than sent unhashed.
                SmCrypto.Sm2KeyPair keyPair = ((CryptoManager)cy).getKeyPair();
                if(keyPair == null){
                    throw new IOException("hashWithKey 失败，无法获取用户puhkey");
                }
                byte[] bpk = keyPair.publicKey;
                String hashs = null;
                try {
                    // SM3 over the body bytes together with the public key and the default id,
                    // Base64 without line breaks; an exception is only logged and leaves hashs
                    // null, which the check below turns into IOException.
                    hashs = Base64.encodeToString(SmCrypto.sm3HashWithId(bpk, SmCrypto.defaultId, postStr.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
                } catch (Exception e) {
                    Logger.error(e);
                }
                if(AppUtils.isEmpty(hashs))
                    throw new IOException("hashWithKey生成hash失败");

                postJson.put("hash", hashs);
                break;

            case SIGN:
                String sign = null;
                CryptoManager cryptoManager = (CryptoManager) cy;
                SmCrypto.Sm2KeyPair kp = null;
                // The system key is only checked for presence; if it is missing, the request stops
                // before any signing.
                if (cryptoManager.getServerKey() == null){
                    throw new IOException("无法获取系统公钥");
                }
                kp = cryptoManager.getKeyPair();
                // When a lock exists, the SM3 digest is computed outside it and only sm2Sign runs
                // under it. The locked flag makes the finally block release only a lock actually
                // taken, since the digest step can throw before lock() is reached.
                if(CallRinger.getLock() != null){
                    Lock lock = CallRinger.getLock();
                    // With no key pair, or if the second read of the lock returns null, nothing is
                    // signed and sign stays null.
                    if(kp != null && lock != null){
                        boolean locked = false;
                        try {
                            byte[] bpubkey = kp.publicKey;
                            byte[] bid = SmCrypto.defaultId;
                            byte[] dgskey = SmCrypto.sm3HashWithId(bpubkey,
                                    bid, postStr.getBytes(StandardCharsets.UTF_8));
                            lock.lock();
                            locked = true;
                            byte[] signature = SmCrypto.sm2Sign(-1 , kp.privateKey , dgskey);
                            sign = Base64.encodeToString(signature, Base64.NO_WRAP);
                        } catch (Exception e) {
                            Logger.error(e);
                        } finally {
                            if (locked)
                                lock.unlock();
                        }
                    }
                }else{
                    // Without a lock, signing is handed to signToBase64 with the same key pair and
                    // text.
                    sign = cryptoManager.signToBase64(kp, postStr);
                }

                // Every failed path above leaves sign null, so this is the one place where a
                // signing failure becomes an exception.
                if(sign == null)
                    throw new IOException("请求签名失败，是否未登录或输入密保口令？");
                postJson.put("sign", sign);
                break;
        }
        return createFullhttpRequest(context , url, headerIn, JSON.toJSONString(postJson, JSONWriter.Feature.MapSortField));
    }

    /**
     * Serializes postJson with sorted keys and builds the bare request; no token, hash or sign is
     * added on this path.
     */
    public static FullHttpRequest createFullhttpRequestOrigin(Context context , CryptoApi cy,
                        String url, Map<String, String> headerIn, JSONObject postJson, VertifyType vType) throws URISyntaxException {
        return createFullhttpRequestOrigin(context , url, headerIn, JSON.toJSONString(postJson, JSONWriter.Feature.MapSortField));
    }

    /**
     * Cached device id sent by createFullhttpRequest; while null, the next request reads it from
     * DeviceIdProvider and keeps it, and setDeviceId replaces it.
     */
    static private String deviceId = null;
    /**
     * Token copied into every body built by the VertifyType overload; while null, no token field
     * is added.
     */
    static private String token = null;

    public static void setDeviceId(String deviceId) {
        HttpRequestUtil.deviceId = deviceId;
    }

    public static void setToken(String t){
        token = t;
    }

    /**
     * Unlike the public string overload, adds no keep-alive, user agent, device id or seq header,
     * only the caller's headers and the body.
     */
    private static FullHttpRequest createFullhttpRequestOrigin(Context mapContext, String url,
                                                               Map<String, String> headerIn, String inPostStr) throws URISyntaxException {
        String postStr = inPostStr;
        // new URI rejects a malformed url with URISyntaxException before any request exists;
        // toASCIIString percent-encodes non-ASCII characters, and the full string given becomes
        // the request target.
        URI uri = new URI(url);
        Logger.debug("onHttpRequest Url %s",uri.toString());
        FullHttpRequest req = new DefaultFullHttpRequest(HttpVersion.HTTP_1_1,
                HttpMethod.POST, uri.toASCIIString());

        if(headerIn != null && !headerIn.isEmpty()){
            Iterator<String> it = headerIn.keySet().iterator();
            while (it.hasNext()) {
                String name = it.next();
                String value = headerIn.get(name);
                req.headers().set(name, value);
            }
        }
        // A null, empty or literal "null" string, the text a null object serializes to, counts as
        // no body and is sent with Content-Length 0.
        if (postStr != null && !postStr.isEmpty() && !postStr.equals("null")) {
            byte[] bContent = postStr.getBytes(StandardCharsets.UTF_8);
            req.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=UTF-8");
            // Content-Length is the UTF-8 byte count, not the character count: {"a":"中"} is 9
            // characters but 11 bytes.
            req.headers().set(HttpHeaderNames.CONTENT_LENGTH, bContent.length);
            req.content().writeBytes(bContent);
        }else{
            req.headers().set(HttpHeaderNames.CONTENT_LENGTH, 0);
        }
        return req;
    }

    /**
     * Name of the header carrying a per-request id; createFullhttpRequest puts a random UUID there
     * only when headerIn has not already supplied one.
     */
    public static String HeaderSeq = "seq";
    public static FullHttpRequest createFullhttpRequest(Context mapContext, String url,
                                     Map<String, String> headerIn, String inPostStr) throws URISyntaxException {
        String postStr = inPostStr;
        URI uri = new URI(url);
        Logger.debug("onHttpRequest Url %s",uri.toString());
        FullHttpRequest req = new DefaultFullHttpRequest(HttpVersion.HTTP_1_1,
                HttpMethod.POST, uri.toASCIIString());

        req.headers().add(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE);
        req.headers().set(HttpHeaderNames.USER_AGENT,"android-encchat");
        // The device id is looked up only by the first request that finds the field null, then
        // reused by every later request.
        if(deviceId == null)
            deviceId = new DeviceIdProvider().getDeviceId(mapContext);
        req.headers().set("deviceId", deviceId);
        // Caller headers are set after the defaults, so giving the same name replaces the user
        // agent or deviceId value.
        if(headerIn != null && !headerIn.isEmpty()){
            Iterator<String> it = headerIn.keySet().iterator();
            while (it.hasNext()) {
                String name = it.next();
                String value = headerIn.get(name);
                req.headers().set(name, value);
            }
        }
        if(!req.headers().contains(HeaderSeq)){
            req.headers().set(HeaderSeq, UUID.randomUUID().toString());
        }
        if (postStr != null && !postStr.isEmpty() && !postStr.equals("null")) {
            byte[] bContent = postStr.getBytes(StandardCharsets.UTF_8);
            req.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=UTF-8");
            req.headers().set(HttpHeaderNames.CONTENT_LENGTH, bContent.length);
            req.content().writeBytes(bContent);
        }else{
            req.headers().set(HttpHeaderNames.CONTENT_LENGTH, 0);
        }
        return req;
    }
    //下载用户密钥
    public static String PATH_DOWN_USER_KEY = "/ms/sys/downloadUserKey";

    //用户注册
    public static String PATH_REG = "/ms/user/add";
    public static final String PATH_USER_QUERY = "/ms/user/getLiaisons";
    // 用户撤销
    public static final String PATH_USER_REVOKE = "/ms/user/revoke";
    // 修改登陆密码
    public static final String PATH_CHANGE_LOGIN_PWD = "/ms/user/updatePass";

    // 根据手机号查询eChat用户数组
    public static String PATH_FINDECHAT_BYPHONE = "/ms/user/getLiaison";

    // 下载系统秘钥
    public static String PATH_DOWN_SYSTEM_KEY = "/ms/sys/downloadSysKey";

    // 获取组织架构
    public static String PATH_ORG_DEPT = "/ms/sys/getOrgTree";

    // 发送短信验证码
    public static String PATH_SMSCODE = "/ms/sys/getCode";

    // esms 软证书上传 端口
    public static final String PATH_UPLOAD_ESMS = "/ms/sys/esmsUpload";
    // 获取系统公共参数
    public static final String PATH_SYSTEM_CONFIG = "/ms/sys/downloadSysParam";
    // 查询版本信息
    public static final String PATH_APP_VERSION = "/ms/sys/getAppVersion";

    public static String PATH_USER_EXIST = "/ms/user/getUserState";
}
