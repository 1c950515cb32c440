/*
 * Builds CommonResponse values for callers: success wrappers around data, failure wrappers with a
 * message, and a translation of a Netty FullHttpResponse into one of those. preProcessHttpResponse
 * checks the status first, then the optional signature header, then the JSON body's success flag.
 * It routes each failure to the code-carrying error builder.
 */
package com.torrirex.datamodule.observertarget;

import android.content.Context;

import com.alibaba.fastjson2.JSON;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.http.HttpResponseUtil;
import com.torrirex.ims.httprespbean.BaseBodyData;
import com.torrirex.ims.imsprotocol.ErrorDesc;

import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpResponseStatus;

import java.util.Optional;

public class ComResponseFactory {
    /**
     * Failure without a numeric code: respCode stays CODE_FAILED and errmsg is used as given, even
     * when it is null.
     */
    public static CommonResponse createErrorResponse(String action,String errmsg ) {
        return new CommonResponse()
                .setRespCode(CommonResponse.CODE_FAILED)
                .setAction(action)
                .setErrmsg(errmsg);
    }

    public static <T> CommonResponse createSuccessResonse(T data) {
        return new CommonResponse<>()
                .setRespCode(CommonResponse.CODE_SUCCESS)
                .setData(data);
    }

    public static <T> CommonResponse<T> preProcessHttpResponse(Context context, FullHttpResponse response, String signHeader) {
        if (HttpResponseStatus.OK.compareTo(response.status()) == 0) {
            // 检测签名
            if (signHeader != null && !"1".equals(response.headers().get(signHeader))) {
                // Reached when a header name is given and its value is not exactly "1"; a missing
                // header fails too.
                return createErrorResponse(null, context.getString(R.string.hash_or_sign_invalid));
            }
            String bodyString = HttpResponseUtil.getHttpResponseBody(response);
            BaseBodyData baseBodyData = JSON.parseObject(bodyString, BaseBodyData.class);
            if (baseBodyData.getSuccess()) {
                return createSuccessResonse(baseBodyData.getData());
            } else {
                // Prefers the body's exception text and falls back to its message, e.g. exception
                // null and message "busy" give errmsg "busy" with respCode 200.
                return createErrorResponse(response.status().code(),
                        null, Optional.ofNullable(baseBodyData.getException()).orElse(baseBodyData.getMessage()));
            }
        } else {
            // Non-200 statuses keep their HTTP code, e.g. 500; a null extracted message falls back
            // to ErrorDesc.parseErrorCode(500).
            return createErrorResponse(response.status().code(), null, HttpResponseUtil.getHttpResponseErrMsg(response));
        }
    }

    public static CommonResponse createErrorResponse(int code, String action, String errmsg) {
        // 没有错误信息时按错误码取描述
        String message = errmsg == null ? ErrorDesc.parseErrorCode(code) : errmsg;
        // The later setRespCode(code) in this chain overrides CODE_FAILED, so the response carries
        // the caller's code, e.g. 404.
        return new CommonResponse<>()
                .setRespCode(CommonResponse.CODE_FAILED)
                .setAction(action)
                .setErrmsg(message)
                .setRespCode(code);
    }

}
