/*
 * Netty inbound handler at the end of the client pipeline that writes queued requests and checks
 * responses. On channel activation it pulls requests from its IfHttpClientRequire listener and
 * writes them; each 200 response optionally has its JSON body checked for a server signature or
 * hash, with the outcome stored as "1" or "0" in two headers before the response goes to the
 * listener. Idle events close the channel, and any close sends the listener a 500 response.
 */
package com.torrirex.ims.http;

import android.net.Uri;

import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONWriter;
import com.torrirex.ims.fisecapi.bean.ServerKeyBean;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.timeout.IdleStateEvent;

import java.nio.charset.Charset;

import call.CallRinger;

import logging.Logger;

public class HttpClientHandler extends ChannelInboundHandlerAdapter {
    private  IfHttpClientRequire ifListener;
    private boolean keepAlive;
    private CryptoApi fsecTool;
    private boolean enableSignVertify;

    public interface IfHttpClientRequire {
        /**
         * 发送该 HTTP 客户端请求
         *
         * @return 返回HTTP 客户端请求
         */
        FullHttpRequest onHttpRequestRequired();

        /**
         * 获取到返回响应
         *
         * @param httpResp
         */
        void onHttpResponse(FullHttpResponse httpResp);
    }

    public HttpClientHandler(IfHttpClientRequire listener, CryptoApi fsecTool, boolean keepAlive, boolean enableSignVertify) {
        this.ifListener = listener;
        this.enableSignVertify = enableSignVertify;
        this.fsecTool = fsecTool;
        this.keepAlive = keepAlive;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg instanceof FullHttpResponse) {
            FullHttpResponse httpResp = (FullHttpResponse) msg;
            // Only status 200 is checked and tagged; other statuses reach the listener without the
            // two headers.
            if (httpResp.status().code() == HttpResponseStatus.OK.code()) {
                String body = String.valueOf(HttpResponseUtil.getHttpResponseBody(httpResp));
                // Index 0 is the signature result and 1 the hash result; both default to true, so
                // with checking off every 200 response is tagged "1".
                Boolean[] signHashOk = new Boolean[]{true, true};
                if (enableSignVertify) {
                    try {
                        signHashOk = hashOrSignVertify(body);
                    } catch (Exception e) {
                        Logger.error("response verify error: %s", e);
                        // A parse or crypto failure marks both checks invalid instead of dropping
                        // the response.
                        signHashOk = new Boolean[]{false, false};
                    }
                }
                httpResp.headers().set(HttpResponseUtil.H_SIGN_VALID_TAG, Boolean.TRUE.equals(signHashOk[0]) ? "1" : "0");
                httpResp.headers().set(HttpResponseUtil.H_HASH_VALID_TAG, Boolean.TRUE.equals(signHashOk[1]) ? "1" : "0");
            }

            // Without keepAlive each response ends the connection, so the next request needs a new
            // one.
            if (!keepAlive) {
                ctx.close();
            }

            if (ifListener != null) {
                ifListener.onHttpResponse(httpResp);
            } else {
                Logger.warn("HttpClientHandler : i can't send response to listener");
            }
        }
    }

    public void startQueueRequest(Channel channel) {

        // Writes at most one request per call when keepAlive is false and drains the queue when it
        // is true; a null request ends the loop.
        do {
            FullHttpRequest req = ifListener.onHttpRequestRequired();
            if (req == null)
                break;

            Uri urix = Uri.parse("https://" + channel.remoteAddress().toString());


            if(enableSignVertify){
                // 添加请求头
                String hostname = urix.getPath().replace("/","");
                req.headers().set(HttpHeaderNames.HOST, hostname);
            }

            Logger.debug("request:%s, %s, headers:%s, content: %s",urix.toString(), req.uri().toString(), req.headers().toString(), req.content().toString(Charset.forName("utf-8")));

            channel.writeAndFlush(req);
        } while (keepAlive);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // 发送队列中的请求
        startQueueRequest(ctx.channel());
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        // A connection that closes (idle timeout or drop) ends the request still waiting on it with an error response.
        if (ifListener != null) {
            ifListener.onHttpResponse(new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.INTERNAL_SERVER_ERROR));
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        super.userEventTriggered(ctx, evt);
        // Idle events come from the IdleStateHandler; closing here also fires channelInactive.
        if (evt instanceof IdleStateEvent) {
            ctx.close();
        }
    }

    /**
     * Signed text is success + data + message: string data as is, object data serialized with
     * fields sorted by name, null data as nothing; e.g.
     * {"success":true,"data":{"b":2,"a":1},"message":"ok"} gives "true{"a":1,"b":2}ok", and a
     * missing message appends "null".
     */
    private Boolean[] hashOrSignVertify(String body) {
        JSONObject respJson = JSONObject.parseObject(body);
        StringBuffer sb = new StringBuffer();
        sb.append(respJson.getString("success"));
        if (respJson.get("data") == null) {
            sb.append("");
        } else {
            if (respJson.get("data").getClass().getName().equals(String.class.getName())) {
                sb.append(respJson.getString("data"));
            } else {
                 sb.append(respJson.getJSONObject("data").toString(JSONWriter.Feature.MapSortField));
            }
        }
        sb.append(respJson.getString("message"));

        Boolean signOk = false;
        Boolean hashOk = false;

        // A sign takes precedence: only the signature is checked and hashOk stays false; the hash
        // is checked only without a sign; with neither, both stay false.
        if (respJson.containsKey("sign") && respJson.get("sign") != null) {
            String sign = respJson.getString("sign");
            // fsecTool must be a CryptoManager; otherwise the cast throws and channelRead marks
            // both checks invalid.
            CryptoManager fsecTool = (CryptoManager)this.fsecTool;
            ServerKeyBean serverKeyBean = fsecTool.getServerKey();
            // Without the server public key no signature can be checked, so both results are
            // false.
            if (serverKeyBean == null) {
                Logger.error("server's pubkey is null");
                return new Boolean[]{false, false};
            }
            CallRinger.getInstance();
            signOk = fsecTool.verifySignature(CallRinger.getInstance(), serverKeyBean.getPubkey(), sb.toString(), sign);
        } else if (respJson.containsKey("hash") && respJson.getString("hash") != null) {
            String hash = respJson.getString("hash");
            CryptoManager fsecTool = (CryptoManager)this.fsecTool;
            hashOk = fsecTool.checkHash(sb.toString(), hash);
        }

        // A failed response whose message is exactly "系统错误" (system error) counts as valid for
        // both checks regardless of sign or hash; a missing success also reads as false.
        if ("系统错误".equals(respJson.getString("message")) && !respJson.getBooleanValue("success")) {
            signOk = true;
            hashOk = true;
        }
        Boolean[] signHashOk = new Boolean[2];
        signHashOk[0] = signOk;
        signHashOk[1] = hashOk;
        return signHashOk;
    }
}
