/*
 * Reads Netty HTTP responses: one method yields the UTF-8 body only for status 200, and the other
 * turns the status code into a user-facing message.
 */
package com.torrirex.ims.http;

import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpResponseStatus;

import java.nio.charset.Charset;

import logging.Logger;

public class HttpResponseUtil {

    /**
     * Returns null both for any status other than 200 and when decoding fails, so a null result
     * does not tell the two apart.
     */
    public static String getHttpResponseBody(FullHttpResponse resp){
        if(resp.status().code() != HttpResponseStatus.OK.code()){
            Logger.debug(" respStatusCode: %d", resp.status().code() );
            return null;
        }
        String respBody = null;
        try {
            respBody = resp.content().toString(Charset.forName("utf-8"));
        } catch (Exception e) {
            Logger.error(e);
        }
        return  respBody;

    }
    public static String H_SIGN_VALID_TAG = "signValid";
    public static String H_HASH_VALID_TAG = "hashValid";

    public static int E_SignAndHashInvalid = 901;
    /**
     * The order of checks matters: codes up to 511 are reported as access failures, 901 lies above
     * that range and gets the sign/hash message, and anything else is unknown. For example, 404
     * takes the first branch and 600 the last.
     */
    public static String getHttpResponseErrMsg(FullHttpResponse resp){
        if(resp.status().code() == HttpResponseStatus.OK.code()){
            return "";
        }
        if(resp.status().code() <= HttpResponseStatus.NETWORK_AUTHENTICATION_REQUIRED.code()){
            return "服务访问失败: " + resp.status().code();
        }
        if(resp.status().code() == E_SignAndHashInvalid){
            return "签名或hash校验失败";
        }
        return "未知错误： " + resp.status().code();
    }
}
