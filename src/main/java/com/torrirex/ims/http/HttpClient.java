/*
 * Sends HTTP requests over Netty and hands each response to an RxJava subscriber. request() queues
 * a FullHttpRequest and returns an Observable whose subscription adds its emitter and either
 * writes on the open channel or calls start() to connect, after which the handler writes the
 * queue. The handler calls back through IfHttpClientRequire: onHttpRequestRequired pops the
 * request queue and onHttpResponse completes the oldest emitter, so requests and emitters are
 * paired first in, first out. URLs default to HTTPS with one of three TLS setups.
 */
package com.torrirex.ims.http;

import util.StringHelper;

import android.content.Context;
import android.util.Log;

import app.crypto.sm.CryptoApi;
import app.security.cert.CryptoUtil;
import app.security.cert.TrustStoreSetup;

import com.tencent.mmkv.MMKV;

import filetransfer.SslContextHolder;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpContentDecompressor;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class HttpClient implements HttpClientHandler.IfHttpClientRequire {
    private String urlStr;
    private Bootstrap bootstrap;
    private ChannelFuture channelFuture;
    private HttpClientHandler clientHandler;
    private int state = 0;          // 当前请求状态  0: idle, 1: 已发起请求
    private LinkedList<FullHttpRequest> requests;
    /**
     * Not reassigned in this class, so it stays false: the handler closes the channel after each
     * response and writes one request per call.
     */
    private Boolean keepAlive = false;
    private CryptoApi fsecTool;
    private boolean enableRespSignVertify = true;
    /**
     * Emitters waiting for a response, in subscription order.
     */
    private List<ObservableEmitter> emitterList;


    private boolean usingRsaSslhandler = false;


    /**
     * Without a URL, init takes the server address stored under ck_serverip in the default MMKV
     * store.
     */
    public HttpClient(Context context, CryptoApi fsecTool) throws Exception {
        init(context,  fsecTool, null, true,false);
    }

    public HttpClient(Context context, CryptoApi fsecTool, String urlStr) throws Exception {
        init(context,   fsecTool, urlStr, true,false);
    }

    public HttpClient(Context context, CryptoApi fsecTool, String urlStr, boolean enableRespSignVertify) throws Exception {
        init(context,   fsecTool, urlStr, enableRespSignVertify,false);
    }

    public HttpClient(Context context, CryptoApi fsecTool, String urlStr, boolean enableRespSignVertify,boolean usingRsaSslhandler) throws Exception {
        init(context,   fsecTool, urlStr, enableRespSignVertify,usingRsaSslhandler);
    }

    /**
     * If no URL is passed and none is stored, urlStr stays null and the startsWith call throws
     * NullPointerException.
     */
    private void init( Context context, CryptoApi fsecTool, String urlStr, boolean enableRespSignVertify, boolean usingRsaSslhandler) throws Exception {
        Log.i("gyz","httpclient init");

        this.usingRsaSslhandler = usingRsaSslhandler;


        if (urlStr == null) {
            MMKV.initialize(context);

            String[] keys = {
                    "ck_serverip"
            };

            Map<String, byte[]> results = new HashMap<String, byte[]>();

            // decodeBytes returns this one-byte default for a missing key, and a value equal to it
            // counts as absent, so results holds only stored values.
            byte[] defaultBytes = new byte[]{0};

            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                byte[] result = MMKV.defaultMMKV().decodeBytes(key, defaultBytes);
                if (!Arrays.equals(result, defaultBytes)) {
                    results.put(key, result);
                }
            }

            byte[] serveripBytes = results.get("ck_serverip");
            String serverIpStr = serveripBytes == null ? null : new String(serveripBytes, "utf-8");

            urlStr = serverIpStr;
        }

        if(TrustStoreSetup.serverTrustManagers==null)TrustStoreSetup.initTrustStores(context);


        this.urlStr = urlStr;
        if (this.urlStr.startsWith("http") == false) {
            this.urlStr = StringHelper.newBuilder("https://").append(this.urlStr).toString();
        }

        this.fsecTool = fsecTool;

        if (requests == null)
            requests = new LinkedList<>();

        if (emitterList == null) {
            this.emitterList = new ArrayList<ObservableEmitter>();
        }
        this.enableRespSignVertify = enableRespSignVertify;
    }

    /** Starts a request's exchange for its subscriber (the body of request's Observable). */
    public static void requestBusiness(HttpClient client, ObservableEmitter emitter) {
        client.enqueueRequest(emitter);
    }

    private void enqueueRequest(ObservableEmitter emitter) {
        Logger.debug("start Business >>>> %s", Thread.currentThread().getName());
        // The emitter is listed before any connection work because onHttpResponse serves whichever
        // emitter is first.
        emitterList.add(emitter);

        // 如果原来没断开，可以直接添加请求
        if (clientHandler != null && channelFuture != null && channelFuture.channel().isActive() == true) {
            clientHandler.startQueueRequest(channelFuture.channel());
            return;
        }

        // 否则重新建立连接
        try {
            // start() blocks this thread until the new connection closes, so the subscription
            // returns only after its exchange ends.
            start();
        } catch (Exception e1) {
            Logger.exception(e1);
            Logger.error("erro on httpRequest: %s, %s", Thread.currentThread(), e1);
            // Connection failures reach the subscriber as a 500 response plus completion, not
            // onError, so callers must check the status.
            FullHttpResponse resp = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.INTERNAL_SERVER_ERROR);
            emitter.onNext(resp);
            emitter.onComplete();
        }
    }

    private void start() throws Exception {
        // Each connection gets a new event loop group and a new handler; the finally block
        // releases both.
        NioEventLoopGroup group = new NioEventLoopGroup();
        clientHandler = new HttpClientHandler(this, fsecTool, keepAlive, enableRespSignVertify);

        URI uri = new URI(urlStr);
        // Substring test: any URL containing "https" uses TLS.
        final boolean isSSL = urlStr.contains("https");

        InetSocketAddress remoteAddr;
        try {
            URL u = new URL(urlStr);
            final String urlAddr = u.getHost();

            // Comparing the host text with the resolved address text tells a host name (they
            // differ) from an IP literal (they match).
            InetAddress ipaddr = InetAddress.getByName(urlAddr);
            String ip = ipaddr.getHostAddress();
            boolean isHost = urlAddr.equalsIgnoreCase(ip) == false;

            if (isHost) {
                // 域名解析，自动选择默认协议端口
                int httpPort = !isSSL ? 80 : 443;
                remoteAddr = new InetSocketAddress(ipaddr, httpPort);
            } else {
                // 网址直连，使用确定协议
                int port = u.getPort();
                port = port == -1 ? (!isSSL ? 80 : 443) : port;

                // 使用确定协议  未解析
                remoteAddr = InetSocketAddress.createUnresolved(urlAddr, port);
            }

        } catch (Throwable e) {
            Logger.error("请求地址不合法：%s", e);
            // Parse and lookup failures become a plain Exception, which enqueueRequest turns into
            // a 500 response.
            throw new Exception(StringHelper.newBuilder("请求地址不合法：").append(e.getLocalizedMessage()).toString());
        }

        try {
            Logger.error("0813服务器的地址：%s", remoteAddr.toString());
            // Connect gives up after 3000 ms; TCP_NODELAY sends small requests at once.
            bootstrap = new Bootstrap()
                    .group(group)
                    .remoteAddress(remoteAddr)
                    .channel(NioSocketChannel.class)             // 非阻塞模式
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 3000)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .option(ChannelOption.SO_KEEPALIVE, keepAlive)
                    .handler(new ChannelInitializer<Channel>() {
                        @Override
                        public void initChannel(Channel channel) throws Exception {
                            Logger.debug("channelCreated. Channel ID：%s , isSSL:%b", channel.id(), isSSL);

                            SocketChannel xch = (SocketChannel) channel;
                            xch.config().setKeepAlive(keepAlive);
                            xch.config().setTcpNoDelay(true);

                            // The TLS handler goes in before the HTTP codec added below, so the
                            // codec works on decrypted bytes.
                            if (isSSL) {// 加密设置
                                // Three exclusive setups: the SslContextHolder context when
                                // usingRsaSslhandler is set, a GMSSL engine when the URL contains
                                // one of two listed hosts, otherwise standard TLS with the server
                                // trust managers.
                                if (usingRsaSslhandler) {
                                    SslContextHolder sslContextHolder = new SslContextHolder();
                                    SslContext sslContext = sslContextHolder.sslContext;
                                    SslHandler sslHandler = sslContext.newHandler(xch.alloc());
                                    channel.pipeline().addLast(sslHandler);
                                } else if (urlStr.contains("203.0.113.7") || urlStr.contains("demo.gmssl.cn")) {
                                    //使用国密sslCtx

                                    ChannelPipeline channelPipeline = channel.pipeline();
                                    if (TrustStoreSetup.sm2TrustManagers == null) throw new NullPointerException("cant get trustManagerFactory!");

                                    // Both provider names must be registered, or getInstance
                                    // throws.
                                    SSLContext ctx = SSLContext.getInstance("GMSSL", "FMJSSE");
                                    SecureRandom rand = SecureRandom.getInstance("TrueRandom", CryptoUtil.providerName);

                                    ctx.init(null, TrustStoreSetup.sm2TrustManagers.getTrustManagers(), rand);
                                    SSLEngine engine = ctx.createSSLEngine();
                                    engine.setUseClientMode(true);
                                    engine.setNeedClientAuth(true);
                                    String[] suites = {
                                            "ECC_SM4_SM3"
                                    };
                                    // Only ECC_SM4_SM3 is enabled, so the handshake needs a server
                                    // offering that suite.
                                    engine.setEnabledCipherSuites(suites);
                                    channelPipeline.addLast(new SslHandler(engine)); 
                                } else {// TLS
                                    ChannelPipeline channelPipeline = channel.pipeline();
                                    if(TrustStoreSetup.serverTrustManagers==null){
                                        Logger.error("xctag517>>> can't get trustManager! ");
                                        throw new NullPointerException("cant get trustManagerFactory!");
                                    }

                                    SSLContext ctx = SSLContext.getInstance("TLS");

                                    // A null SecureRandom lets the context pick its default
                                    // source.
                                    ctx.init(null, TrustStoreSetup.serverTrustManagers.getTrustManagers(), null);
                                    SSLEngine engine = ctx.createSSLEngine();
                                    engine.setUseClientMode(true);
                                    engine.setNeedClientAuth(true);
                                    channelPipeline.addLast(new SslHandler(engine));
                                }
                            }


                            // IdleStateHandler raises an event after 5 s without reads, 5 s
                            // without writes or 12 s without either, and the handler then closes
                            // the channel; the aggregator merges a response of up to 10 * 1024 *
                            // 1024 = 10485760 bytes into one FullHttpResponse.
                            xch.pipeline().addLast(new IdleStateHandler(5,5, 12))
                                    .addLast(new HttpClientCodec())
                                    .addLast(new HttpObjectAggregator(10*1024*1024))
                                    .addLast(new HttpContentDecompressor())
                                    // 用户Handler  业务报文处理
                                    .addLast(clientHandler);

                        }
                    });

            // Waits for the connect to succeed or fail; channelActive in the handler then writes
            // the queued request.
            channelFuture = bootstrap.connect().sync();
            Logger.debug(">>>>>> connect finished!");
            // Waits until the channel closes: after the response when keepAlive is false, or on an
            // idle timeout.
            channelFuture.channel().closeFuture().sync();
            Logger.debug(">>>>>> connect closed!");
        } catch (Exception e) {
            Logger.error("服务器连接出错：%s", e);
            throw new Exception(e);
        } finally {
            // Runs on success and failure; clearing the handler makes the next enqueueRequest
            // reconnect instead of reusing this channel.
            group.shutdownGracefully();
            Logger.debug(">>>>>> connect group shutdown! %s", Thread.currentThread().getName());
            clientHandler = null;
        }
    }

    public boolean isIdle() {
        return state == 0;
    }

    @Override
    public FullHttpRequest onHttpRequestRequired() {
        // A null return tells startQueueRequest the queue is empty.
        if (requests.size() == 0) {
            return null;
        }
        return requests.pollFirst();
    }

    @Override
    public void onHttpResponse(FullHttpResponse httpResp) {

        Logger.debug("xctag517>>> httpResp:%s , \n%s", httpResp, HttpResponseUtil.getHttpResponseBody(httpResp));

        // A response answers the oldest waiting request alone: requests go out in the order they
        // were queued, so it belongs to the first emitter.
        Iterator<ObservableEmitter> iterator = emitterList.iterator();
        if (iterator.hasNext()) {
            ObservableEmitter emitter = iterator.next();
            // 发送结果
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onNext(httpResp);
                emitter.onComplete();
            }
            iterator.remove();
        }
    }

    /**
     * HttpClientAPI  发送请求  唯一接口
     *
     * @return 返回Observable 待订阅响应
     */
    public Observable<FullHttpResponse> request(FullHttpRequest httpRequest) {
        // The request is queued at call time but its emitter only on subscription; since pairing
        // is by order, callers must subscribe in the same order they call request().
        requests.add(httpRequest);
        state = 1;
        // enqueueRequest runs again for each subscription, on the subscribing thread.
        return Observable.create(emitter -> enqueueRequest(emitter));
    }

}
