/*
 * Forms the second step of a login chain. It takes the CommonResponse from the random-challenge
 * request and either turns a failure into an error PLoginResponse or sends the actual login with
 * the verified string. Both branches return an Observable, so the caller must flatten the result
 * instead of using it as a plain value. The phone, password, registration fields and account names
 * are captured at construction.
 */
package app.ims.request;

import android.util.Log;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.imsprotocol.business.PLoginRequest;
import com.torrirex.ims.imsprotocol.business.PLoginResponse;

import java.util.Objects;

import app.chat.client.ChatClientManager;
import app.util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import logging.Logger;
import util.StringHelper;

public final class LoginResultMapper implements Function {

    public final ImsService service;
    public final String[] accountNames;
    public final String phone;
    public final String password;
    public final String regId;
    public final String regType;

    public LoginResultMapper(ImsService service, String[] accountNames, String phone, String password, String regId, String regType) {
        this.service = service;
        this.accountNames = accountNames;
        this.phone = phone;
        this.password = password;
        this.regId = regId;
        this.regType = regType;
    }

    @Override
    public final Object apply(Object p) {
        Observable o;
        ImsService service = this.service;
        String[] strings = this.accountNames;
        String phone = this.phone;
        String password = this.password;
        String regId = this.regId;
        String regType = this.regType;
        CommonResponse random = (CommonResponse)p;
        Objects.requireNonNull(service);
        // A failure keeps the upstream code and message in a new PLoginResponse, so the next step
        // sees the same reply type for either outcome.
        if (!random.isSuccess()) {
            PLoginResponse response = new PLoginResponse();
            response.setCode(random.getRespCode()).setMessage(random.getErrmsg());
            Logger.log("xctag714>> 登录响应错误 ：%s %s ", random.getErrmsg(), response.getMessage());
            o = Observable.just(response);
        } else {
            // When the input comes from ResponseConverter.RANDOM_RESPONSE, this data is a string
            // of at least 32 characters.
            String verified = (String)random.getData();
            // accountNames must hold at least one entry; only the first is logged and used, and an
            // empty array throws here.
            Logger.log("xctag714>> 准备发送login %s, %s ", strings[0], verified);
            ChatClientManager connection = service.connection;
            String accountName = strings[0];
            Objects.requireNonNull(connection);
            PLoginRequest request = new PLoginRequest().setPhone(phone).setPassword(password).setRegId(regId).setRegType(regType);
            // missing registration values are replaced by a placeholder
            if (AppUtils.isEmpty(regId)) {
                request.setRegId("111111");
            }
            if (AppUtils.isEmpty(regType)) {
                request.setRegType("111111");
            }
            Log.d("imslog", StringHelper.newBuilder("imsLogin  regType:").append(request.getRegType()).toString());
            o = connection.clientCoreSdk.sendLoginAsync(request, accountName, verified);
        }
        return o;
    }
}
