/*
 * Converts one protocol reply into a CommonResponse inside an RxJava map step, with the reply type
 * chosen by the kind fixed at construction. Kinds 0, 1 and 2, and any other value, cast the reply
 * and pass it to the service's shared toCommonResponse. Kind 3 handles a login reply itself. A
 * mapper attached to a stream of a different reply class fails with a cast error.
 */
package app.ims.request;

import android.content.Context;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.imsprotocol.business.PAddFriendsResponse;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.imsprotocol.business.PLoginResponse;
import com.torrirex.ims.imsprotocol.business.PMessageResponse;
import com.torrirex.ims.imsprotocol.business.PUpdateInfoResponse;

import java.util.Objects;

import io.reactivex.functions.Function;
import logging.Logger;

public final class CommonResponseMapper implements Function {

    /**
     * Selects the branch in apply: 0 is user info, 1 is update info, 2 is add friends, 3 is login,
     * and anything else is a message reply. ImsService creates mappers with kinds 0, 2 and 4.
     */
    public final int kind;
    public final ImsService service;

    public CommonResponseMapper(ImsService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object apply(Object p) {
        Object result;
        switch (this.kind) {
            default :
                result = this.service.toCommonResponse((PMessageResponse)p);
                break;
            case 0 :
                result = this.service.toCommonResponse((PGetUserInfoResponse)p);
                break;
            case 1 :
                result = this.service.toCommonResponse((PUpdateInfoResponse)p);
                break;
            case 2 :
                result = this.service.toCommonResponse((PAddFriendsResponse)p);
                break;
            // The login branch does not call toCommonResponse, so the service's public-key-changed
            // check never runs for login replies.
            case 3 : {
                ImsService service = this.service;
                PLoginResponse data = (PLoginResponse)p;
                Objects.requireNonNull(service);
                CommonResponse loginResult;
                if (data.getCode() == 0) {
                    // On code 0 the server's password-change day count is written to private
                    // shared preferences before the data is wrapped, so it is stored even if the
                    // caller ignores the result.
                    service.context.getSharedPreferences("torrirexEncChatShared", Context.MODE_PRIVATE).edit()
                            .putInt("Pwd_Update_day", data.getData().changePwdDay).apply();
                    loginResult = ComResponseFactory.createSuccessResonse(data.getData());
                } else {
                    Logger.log("xctag714>> 登录响应错误2 ：%s ", data.getMessage());
                    // A failed login keeps the server code and message, with null data.
                    loginResult = ComResponseFactory.createErrorResponse(data.getCode(), null, data.getMessage());
                }
                result = loginResult;
                break;
            }
        }
        return result;
    }
}
