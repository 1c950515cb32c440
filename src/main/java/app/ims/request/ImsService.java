/*
 * Sends IMS protocol requests through the connection's client SDK. Each reply is turned into a
 * CommonResponse or a Boolean by a mapper object that calls back into this service. Replies mapped
 * by SessionResponseMapper, and by CommonResponseMapper except its login kind, pass through
 * toCommonResponse. That method also checks the reply code for a public-key change and posts an
 * action to the app-wide action subject. The connection field must be set before any send;
 * getUserInfo and sendSipMsg check it for null explicitly.
 */
package app.ims.request;

import android.content.Context;

import com.torrirex.datamodule.observertarget.ActionBean;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.imsprotocol.business.PAddFriendsRequest;
import com.torrirex.ims.imsprotocol.business.PAddFriendsResponse;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoRequest;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.imsprotocol.business.PMessageRequest;
import com.torrirex.ims.imsprotocol.business.PMessageResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;
import com.torrirex.ims.imsprotocol.business.PSipMsgRequest;
import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import java.util.Objects;

import app.chat.client.ChatClientManager;
import app.chat.event.ChatEventHandler;
import app.chat.event.ConnectionEvent;
import app.task.AppContext;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class ImsService  implements ConnectionEvent {

    public ChatClientManager connection;
    public ChatEventHandler listener;
    public Context context;

    /**
     * Posts only when the action subject exists and has observers. A PublishSubject keeps nothing,
     * so a key change reported while no one listens is dropped.
     */
    public final void notifyPubKeyChanged(int n) {
        PublishSubject<ActionBean> actionSubject = AppContext.getInstance().getActionSubject();
        if (actionSubject != null && actionSubject.hasObservers()) {
            // code 49: the server key has changed
            if (n == 49) {
                actionSubject.onNext(new ActionBean()
                        .setActionType(ActionBean.ActionType.ACTION_SERVICE_PUBKEY_HAS_CHANGED)
                        .setAlarmText("系统密钥已更新,请重新登录"));
            }
        }
    }

    /**
     * Code 0 is success and wraps the whole reply. Any other code becomes an error response that
     * carries the code and message, with null data. The key-change check runs first on every
     * reply, successful ones included.
     */
    public final <T extends PBaseResponse> CommonResponse<T> toCommonResponse(T response) {
        int errorCode = response.getCode();
        notifyPubKeyChanged(errorCode);
        if (response.getCode() == 0) {
            return ComResponseFactory.createSuccessResonse(response);
        }
        return ComResponseFactory.createErrorResponse(response.getCode(), null, response.getMessage());
    }

    /**
     * SessionResponseMapper kind 0 casts to PSessionResponse, which matches the class requested
     * here.
     */
    public Observable<CommonResponse<PSessionResponse>> sendSession(PSessionRequest request) {
        return this.connection.clientCoreSdk.imsSendRequest(request, PSessionResponse.class)
                .map(new SessionResponseMapper(this, 0));
    }

    /**
     * The operation is sent as the enum's ordinal, so reordering the FriendOperatorEnum constants
     * changes the value the server receives.
     */
    public Observable<CommonResponse> addFriend(PAddFriendsRequest.FriendOperatorEnum friendOperatorEnum, String toAccountName, String desc) {
        ChatClientManager connection = this.connection;
        PAddFriendsRequest request = new PAddFriendsRequest()
                .setPhone(toAccountName)
                .setType(friendOperatorEnum.ordinal())
                .setRemark(desc);
        return connection.clientCoreSdk.imsSendRequest(request, PAddFriendsResponse.class)
                .map(new CommonResponseMapper(this, 2));
    }

    public Observable<CommonResponse> sendMessage(PMessageRequest request) {
        // Kind 4 falls to CommonResponseMapper's default branch, which casts the reply to
        // PMessageResponse.
        return this.connection.clientCoreSdk.imsSendRequest(request, PMessageResponse.class)
                .map(new CommonResponseMapper(this, 4));
    }

    public Observable<CommonResponse<PGetUserInfoResponse>> getUserInfo(String phone) {
        ChatClientManager connection = this.connection;
        Objects.requireNonNull(connection);
        PGetUserInfoRequest request = new PGetUserInfoRequest().setPhone(phone);
        return connection.clientCoreSdk.imsSendRequest(request, PGetUserInfoResponse.class)
                .map(new CommonResponseMapper(this, 0));
    }

    /**
     * ZERO_CHECK turns the returned result code into true only when it is 0; a null code gives
     * false.
     */
    public Observable<Boolean> sendSipMsg(String content) {
        ChatClientManager connection = this.connection;
        Objects.requireNonNull(connection);
        PSipMsgRequest request = new PSipMsgRequest().setSipMsg(content);
        return connection.clientCoreSdk.imsSendReq(request)
                .map(ResponseConverter.ZERO_CHECK);
    }

}
