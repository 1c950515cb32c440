/*
 * Holds the shared RxJava mapping functions, one per kind, that turn raw replies into
 * CommonResponse values, Booleans or follow-up Observables. Named constants cover kinds 0 to 6.
 * Kind 6 and any unlisted kind fall into the default branch. The default branch and kind 5 return
 * an Observable, so they suit flatMap; the other kinds return plain values for map.
 */
package app.ims.request;

import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.httprespbean.AppVersionResponseData;
import com.torrirex.ims.imsprotocol.business.PRandomResponse;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.task.ResponseHandler;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import logging.Logger;
import app.session.ViewFinder;

public final class ResponseConverter implements Function {

    public static final ResponseConverter ZERO_CHECK = new ResponseConverter(0);
    public static final ResponseConverter SUCCESS_STRING = new ResponseConverter(1);
    public static final ResponseConverter RANDOM_RESPONSE = new ResponseConverter(2);
    public static final ResponseConverter APP_VERSION = new ResponseConverter(3);
    public static final ResponseConverter CODE_STRING = new ResponseConverter(4);
    public static final ResponseConverter RTC_TIMER = new ResponseConverter(5);
    public static final ResponseConverter LOGIN_CHECK = new ResponseConverter(6);

    public final int kind;

    public ResponseConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object p) {
        Object async2Sync;
        switch (this.kind) {
            default :
                Long tick = (Long)p;
                int rtcState = RtcDeamonService.ZERO;
                // Only a logged-in account refreshes its token. Otherwise an error response with
                // code 4097 is wrapped in an Observable, so the stream continues without failing.
                async2Sync = ViewFinder.UserSession.getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.LOGINED ? ViewFinder.UserSession.current().refreshToken() : Observable.just(ComResponseFactory.createErrorResponse(4097, null, null));
                break;
            case 5 :
                CommonResponse baoOrLoginResponse = (CommonResponse)p;
                // When the login flag is set, the response passes through at once. Otherwise it is
                // emitted after a six-second timer, mapped through ResponseHandler kind 8.
                async2Sync = ViewFinder.UserSession.current().getLoginFlag() != false ? Observable.just(baoOrLoginResponse) : Observable.timer(6L, TimeUnit.SECONDS).map(new ResponseHandler(baoOrLoginResponse, 8));
                break;
            case 4 :
                // An empty Optional becomes an empty object, so a missing config still yields
                // success, with a null code.
                JSONObject appConfig = (JSONObject) ((Optional) p).orElse(new JSONObject());
                String clientConfig = appConfig.getString("code");
                async2Sync = ComResponseFactory.createSuccessResonse(clientConfig);
                break;
            case 3 :
                JSONObject appConfig_ = (JSONObject) ((Optional) p).orElse(new JSONObject());
                // Unlike kind 4, an empty config here, whether missing or present but empty,
                // becomes an error response.
                if (appConfig_.isEmpty()) {
                    async2Sync = ComResponseFactory.createErrorResponse(null, "errorOnRequestServerConfig");
                    break;
                }
                AppVersionResponseData appInfo = new AppVersionResponseData();
                // release and beta are each optional; a missing key leaves that part of the result
                // unset.
                if (appConfig_.containsKey("release")) {
                    Logger.log("xctag520>>> getrelease: %s", appConfig_.getJSONObject("release"));
                    appInfo.setRelease(
                            appConfig_.getJSONObject("release").to(AppVersionResponseData.VersionInfo.class)
                    );
                }
                if (appConfig_.containsKey("beta")) {
                    appInfo.setBeta(
                            appConfig_.getJSONObject("beta").to(AppVersionResponseData.VersionInfo.class)
                    );
                }
                async2Sync = ComResponseFactory.createSuccessResonse(appInfo);
                break;
            case 2 :
                PRandomResponse randomResponse = (PRandomResponse)p;
                Logger.log("xctag714>> 收到random响应 ：%s %s ", randomResponse.toString(), randomResponse.getMessage());
                // A nonzero protocol code is passed on together with the server's message.
                if (randomResponse.getCode() != 0) {
                    async2Sync = ComResponseFactory.createErrorResponse(randomResponse.getCode(), null, randomResponse.getMessage());
                    break;
                }
                String verified = randomResponse.getData().getRandomS();
                // A random string shorter than 32 characters is rejected with an error response
                // instead of being used for login.
                if (verified.length() < 32) {
                    async2Sync = ComResponseFactory.createErrorResponse(null, "服务器返回的参数错误!");
                    break;
                }
                async2Sync = ComResponseFactory.createSuccessResonse(verified);
                break;
            case 1 :
                async2Sync = ComResponseFactory.createSuccessResonse((String)p);
                break;
            case 0 :
                Integer code = (Integer)p;
                // A null code counts as failure; only 0 gives true.
                async2Sync = code == null ? Boolean.valueOf(false)  : (Object)Boolean.valueOf(code == 0);
                break;
        }
        return async2Sync;
    }
}
