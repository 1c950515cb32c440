/*
 * Creates HTTP clients for the server and posts JSON requests. obtainClient keeps a lazily created
 * pool under the object lock, reusing an idle client and creating one when none is idle. postJson
 * instead builds a fresh client per call and maps its replies through LoginResultProcessor.
 * loadSystemConfig reads the configuration cached under ck_server_config, which ResponseMapper
 * writes.
 */
package app.ims.request;

import android.content.Context;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.http.HttpClient;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;

import app.chat.client.ClientConfig;

import app.crypto.sm.CryptoApi;

import io.netty.handler.codec.http.FullHttpRequest;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Optional;

import logging.Logger;

import io.reactivex.Observable;

import app.task.AppContext;
import app.task.LoginResultProcessor;

import io.reactivex.functions.Function;

import util.StringUtils;

public class HttpManager {
    public HashSet<HttpClient> clientPool;
    public String hostPort;

    public HttpManager(String host, int port) {
        // Stored as host:port, e.g. "example.org" and 8443 give "example.org:8443".
        this.hostPort = host + ":" + port;
    }

    public final HttpClient getDefaultClient() throws Exception {
        return obtainClient(hostPort, true, false);
    }

    /**
     * The hostPort, https and newClient arguments only shape a newly created client; an idle
     * pooled client is returned as it is. E.g. idle A, busy B and idle C in iteration order return
     * A, remove C and keep B.
     */
    public final synchronized HttpClient obtainClient(String hostPort, boolean https, boolean newClient) throws Exception {
        if (clientPool == null) {
            clientPool = new HashSet<>();
        }
        HttpClient client = null;
        Iterator<HttpClient> iterator = clientPool.iterator();
        // keep the first idle client, drop the other idle ones
        while (iterator.hasNext()) {
            HttpClient entry = iterator.next();
            if (entry.isIdle()) {
                if (client != null) {
                    iterator.remove();
                } else {
                    client = entry;
                }
            }
        }
        if (client == null) {
            Context context = AppContext.getInstance().context;
            CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
            client = new HttpClient(context, cryptoApi, hostPort, https, newClient);
            clientPool.add(client);
        }
        return client;
    }

    public final <T, R> Observable<CommonResponse<R>> postJson(String path, T body, HttpRequestUtil.VertifyType reqVertifyType,
                                                         HttpRequestUtil.VertifyType respVertifyType, Function<Optional<JSONObject>, CommonResponse<R>> handler) {
        FullHttpRequest request;
        HttpClient client;
        try {
            Context context = AppContext.getInstance().context;
            CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
            // This client is neither taken from nor added to the pool.
            client = new HttpClient(context, cryptoApi);
            request = HttpRequestUtil.createFullhttpRequest(context, cryptoApi,
                    path, null, JSON.parseObject(JSON.toJSONString(body)), reqVertifyType);
        } catch (Exception e) {
            Logger.error(e);
            // Any failure while building the client or request becomes a single error response on
            // the stream, not an error signal.
            return Observable.just(ComResponseFactory.createErrorResponse(null, e.getLocalizedMessage()));
        }

        return client.request(request).map(new LoginResultProcessor(respVertifyType, handler, 3));
    }

    public SystemConfigResponseData loadSystemConfig() {
        String json = AppContext.getInstance().getCryptoApi().getString("ck_server_config");
        SystemConfigResponseData config;
        // With nothing stored, defaults are returned and ClientConfig.tlsEnabled is left as it
        // was; otherwise the flag follows the stored config.
        if (StringUtils.isEmpty(json)) {
            config = new SystemConfigResponseData();
        } else {
            config =
                    JSON.parseObject(json, SystemConfigResponseData.class);
            ClientConfig.tlsEnabled = config.getRsaFileTransOnProtobuf();
        }
        return config;
    }
}
