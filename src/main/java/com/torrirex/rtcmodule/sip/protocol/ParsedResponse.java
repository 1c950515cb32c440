package com.torrirex.rtcmodule.sip.protocol;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

/**
 * The outcome of one SIP request: its status code, and the body of the answer. A room message's
 * answer is JSON {"method", "content"}: typeInMessage takes its method and content its content.
 */
public class ParsedResponse {
    public String method;
    public int code;
    public String content;
    public String errMsg;
    public String typeInMessage;
    public long cseq;

    public static ParsedResponse successResponse(String method, String body, long cseq) {
        ParsedResponse response = new ParsedResponse();
        response.method = method;
        response.code = 200;
        response.cseq = cseq;
        response.content = body;
        if (body != null && body.startsWith("{")) {
            JSONObject json = JSON.parseObject(body);
            if (json.containsKey("method") && json.containsKey("content")) {
                response.typeInMessage = json.getString("method");
                response.content = json.getString("content");
            }
        }
        return response;
    }

    public static ParsedResponse errorResponse(String method, int code, String errMsg) {
        return errorResponse(method, code, errMsg, 0L);
    }

    public static ParsedResponse errorResponse(String method, int code, String errMsg, long cseq) {
        ParsedResponse response = new ParsedResponse();
        response.method = method;
        response.code = code;
        response.errMsg = errMsg;
        response.cseq = cseq;
        return response;
    }

    @Override
    public String toString() {
        return "ParsedResponse{" + method + " " + code + ", type=" + typeInMessage + ", content=" + content
                + ", errMsg=" + errMsg + "}";
    }
}
