/*
 * Maps a system-configuration response to a response carrying the server key. A failed response
 * becomes an error at once. A successful one is stored as JSON in shared preferences and
 * reinitialises the app context. The stored key is then checked against serverIp and the
 * configuration's version. A match returns the stored key. Otherwise the system key is downloaded
 * synchronously, the public key is derived, and the new key bean is saved through the crypto
 * manager and returned; an error response is returned if the download or the save fails.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import io.reactivex.functions.Function;
import app.ims.request.HttpManager;
import app.ims.request.ServerInfo;
import app.util.AppUtils;
import com.talvetix.server.IRemoteService;
import com.alibaba.fastjson2.JSON;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.fisecapi.bean.ServerKeyBean;
import com.torrirex.ims.http.HttpClient;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.httprespbean.DownSystemKeyData;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;
import io.netty.handler.codec.http.FullHttpRequest;
import io.reactivex.Observable;
import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.crypto.sm.SmCrypto;
import logging.Logger;

import java.util.Objects;
import java.util.Optional;

// ===== ServerKeyFetcher (结果转换任务体) =====
public final class ServerKeyFetcher implements Function {
    public final ChatDataManager session;
    /**
     * When false, a successful configuration clears the app's loading flag; when true the flag is
     * left as it is.
     */
    public final boolean forceRefresh;
    /**
     * Supplies both the currently stored server key and the IP written into a newly built key.
     */
    public final ServerInfo keyStore;
    public final Context context;
    public final String serverIp;

    public ServerKeyFetcher(ChatDataManager session, boolean forceRefresh,
                            ServerInfo keyStore, Context context, String serverIp) {
        this.session = session;
        this.forceRefresh = forceRefresh;
        this.keyStore = keyStore;
        this.context = context;
        this.serverIp = serverIp;
    }

    @Override
    public Object apply(Object o) throws Exception {
        CommonResponse response = (CommonResponse) o;
        ChatDataManager outer = session;
        boolean forceLoad = forceRefresh;
        ServerInfo ipInfo = keyStore;
        Context ctx = context;
        String ip = serverIp;

        Objects.requireNonNull(outer);

        // The error carries the "account_config" action and the response's code, so the failure
        // can be told apart from key download errors.
        if (!response.isSuccess()) {
            return ComResponseFactory.createErrorResponse(response.getRespCode(),
                    "account_config", "获取系统配置失败，请确认服务器地址");
        }
        Logger.debug("xctag713>>> 准备release autocreatepro 2  %s", Thread.currentThread().getName());

        if (!forceLoad) {
            AppContext.getInstance().setLoading(false);
        }

        // The stored key is read before anything is written, so the comparison below sees the
        // previous state.
        ServerKeyBean serverKeyBean = ipInfo.getServerKey();

        SystemConfigResponseData sysCfgData = (SystemConfigResponseData) response.getData();
        // serverIp overrides the IP in the response, so the stored configuration and the key
        // comparison both use the caller's IP.
        sysCfgData.setServerIp(ip);
        Logger.debug("xctag425>>> getSystemConfig :%s", sysCfgData);

        SharedPreferences sharedPreferences = ctx.getSharedPreferences("torrirexEncChatShared", Context.MODE_PRIVATE);
        // SharedPreferences.apply writes in the background, so the saved configuration may not be
        // on disk yet when this method returns.
        sharedPreferences.edit().putString("newSysConfig", JSON.toJSONString(sysCfgData)).apply();

        Logger.debug("xctag518>>> serverIp:%s", ip);
        outer.context = ctx;
        AppContext.getInstance().init(ctx);

        String serverVersion = sysCfgData.getSysVersion();

        // A new key is fetched when none is stored, when its IP differs from serverIp, or when the
        // configuration's version differs from the stored key's version; for example, the same IP
        // with an older stored version triggers a download. getSysVersion must not return null,
        // because equals is called on it.
        if (serverKeyBean == null ||
                !serverKeyBean.getServerIp().equals(sysCfgData.getServerIp()) ||
                !serverVersion.equals(Optional.ofNullable(serverKeyBean)
                        .map(com.alibaba.fastjson2.schema.ImsDataFunctions.KEY_VERSION).orElse(null))) {
            Logger.debug("xctag425>>>需要更新系统密钥 !");
            HttpManager httpService = outer.getHttpService();
            Objects.requireNonNull(httpService);

            Observable keyObs = null;
            FullHttpRequest keyReq;
            HttpClient client;
            CommonResponse keyResp;
            // If building the request or getting the client throws, keyObs becomes an error
            // observable and client stays null, so no request is sent.
            try {
                keyReq = HttpRequestUtil.createFullhttpRequest(ctx,
                        AppContext.getInstance().getCryptoApi(), HttpRequestUtil.PATH_DOWN_SYSTEM_KEY, null, null,
                        HttpRequestUtil.VertifyType.NON);
                client = httpService.getDefaultClient();
            } catch (Exception e) {
                Logger.logException(e);
                keyObs = Observable.just(ComResponseFactory.createErrorResponse(null, e.getLocalizedMessage()));
                client = null;
                keyReq = null;
            }
            if (client != null) {
                keyObs = client.request(keyReq).map(new ResponseHandler(ctx, 1));
            }
            // blockingFirst holds this thread until the first item arrives; if the observable ends
            // with no item, the "download failed" error response is used.
            keyResp = (CommonResponse) keyObs.blockingFirst(ComResponseFactory.createErrorResponse(null, "下载系统密钥失败"));

            if (keyResp.getRespCode() != CommonResponse.CODE_SUCCESS) {
                Logger.debug("xctag425>>>更新系统密钥失败!" + keyResp.getErrmsg());
                return ComResponseFactory.createErrorResponse(keyResp.getAction(), keyResp.getErrmsg());
            }
            Logger.debug("xctag425>>>更新系统密钥成功!");

            DownSystemKeyData keyData = (DownSystemKeyData) keyResp.getData();
            // The key is tagged with the configuration's version, so on the next run the version
            // check matches and no new download starts.
            keyData.setKey_version(serverVersion);
            ServerKeyBean newKeyBean = null;

            try {
                // The new key takes its IP from ipInfo, and later runs compare that IP with
                // serverIp.
                String ipAddr = ipInfo.getServerIp();
                byte[] base = Base64.decode(keyData.getKey_base(), Base64.NO_WRAP);
                byte[] exPub = Base64.decode(keyData.getEx_publicKey(), Base64.NO_WRAP);
                CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
                String systemId = keyData.getSystemId();
                Objects.requireNonNull((CryptoManager) cryptoApi);
                byte[] shared;
                try {
                    Boolean matrixKeyFlag;
                    // shared stays null without a key base, when the matrix import returns
                    // non-zero, or when any step in this block throws.
                    if (base == null) {
                        matrixKeyFlag = Boolean.FALSE;
                    } else {
                        IRemoteService service = SmCrypto.remoteService;
                        byte[] handle = {0};
                        // A zero result counts as a successful import; only then is the public key
                        // derived from the exchange public key and an id-based key for systemId.
                        int result = SmCrypto.remoteService.FM_SIC_ImportECCPubKeyMatrix(handle, base);
                        matrixKeyFlag = result == 0;
                    }
                    if (matrixKeyFlag) {
                        shared = SmCrypto.generatePublicKey(exPub, SmCrypto.generateIdPublicKey(systemId));
                    } else {
                        shared = null;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    shared = null;
                }
                // A null shared key makes this encoding throw; the outer catch logs it and the
                // method ends in the save-failed response.
                String key_pub = Base64.encodeToString(shared, Base64.NO_WRAP);
                String key_sign = keyData.getSign_key();
                Logger.debug("xctag518>>> 标识公钥: %s \n 签名公钥：%s", key_pub, key_sign);
                byte[] sign = null;
                // An empty sign key leaves the RTC signing key null in the stored bean.
                if (!AppUtils.isEmpty(key_sign)) {
                    sign = Base64.decode(key_sign, Base64.NO_WRAP);
                }

                ServerKeyBean keyBean = new ServerKeyBean()
                        .setServerIp(ipAddr)
                        .setServerId(keyData.getSystemId())
                        .setKeyBase(base)
                        .setPubkey(shared)
                        .setRtcSignPub(sign)
                        .setKeyVersion(keyData.getKey_version());

                CryptoApi crypto = AppContext.getInstance().getCryptoApi();
                CryptoManager cryptoManager = (CryptoManager) crypto;
                Objects.requireNonNull(cryptoManager);

                Boolean success;
                try {
                    // The field is cleared before the put, so it stays null even if storing the
                    // JSON fails.
                    cryptoManager.serverKey = null;
                    String keyString = JSON.toJSONString(keyBean);
                    cryptoManager.storage.put("ck_server_pub", keyString);
                    success = true;
                } catch (Exception e) {
                    Logger.logException(e);
                    success = false;
                }
                if (!success) {
                    Logger.error("saveServerPubkey error!");
                } else {
                    newKeyBean = keyBean;
                }
            } catch (Exception e) {
                // 出错时按保存失败处理
                Logger.logException(e);
            }

            // newKeyBean is set only after the JSON was stored under ck_server_pub, so any
            // exception or failed put leads to the error below.
            if (newKeyBean != null) {
                Log.e("tag bxn" ,"系统密钥保存成功！！");
                return ComResponseFactory.createSuccessResonse(newKeyBean);
            }

            Log.e("tag bxn" ,"系统密钥保存失败！！");
            return ComResponseFactory.createErrorResponse(CommonResponse.CODE_FAILED,
                    "account_config", "保存系统公钥失败");
        }

        Logger.debug("xctag425>>>不需要更新系统密钥");
        return ComResponseFactory.createSuccessResonse(serverKeyBean);
    }
}
