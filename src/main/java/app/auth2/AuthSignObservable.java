/*
 * Posts the stored sign parameters as JSON text to a fixed HTTPS auth-sign endpoint and emits the
 * parsed AuthSignResponse to the subscriber, once when the request returns and once when it fails
 * with IOException.
 */
package app.auth2;

import com.alibaba.fastjson2.JSONObject;

import java.io.IOException;

import app.http.HttpUtil;
import app.model5.AuthSignResponse;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AuthSignObservable implements ObservableOnSubscribe {
    public final JSONObject signParams;

    public AuthSignObservable(String deviceId, String token, JSONObject signParams) {
        this.signParams = signParams;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter)  {
        JSONObject params = this.signParams;

        AuthSignResponse response = new AuthSignResponse();
        response.status = "false";
        try {
            String result = HttpUtil.post("https://restapi.getui.com/v1//auth_sign", params.toString());
            response = JSONObject.parseObject(result).to(AuthSignResponse.class);
        } catch (IOException ex) {
            // The status becomes the exception message, so AuthResultObserver sees a status other
            // than "ok" (null when the exception has no message) and reports failure.
            response.status = ex.getMessage();
            emitter.onNext(response);
            return;
        }
        emitter.onNext(response);
    }
}
