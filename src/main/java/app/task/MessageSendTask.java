/*
 * Sends a text message. A Realm function builds the request and fills a one-slot path array,
 * observers are told about the pending message, then a -2 placeholder is emitted, followed by the
 * IMS send result.
 */
package app.task;

import io.reactivex.ObservableOnSubscribe;

import io.reactivex.ObservableEmitter;

import static com.torrirex.datamodule.observertarget.ComResponseFactory.createErrorResponse;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.imsprotocol.business.PMessageRequest;

import app.ims.request.ImsService;

public final class MessageSendTask implements ObservableOnSubscribe {

    public final Object manager;
    public final Object targetId;
    public final Object content;

    // 最后一个参数不被使用
    public MessageSendTask(Object manager, Object targetId, Object content, int type) {
        this.manager = manager;
        this.targetId = targetId;
        this.content = content;
    }

    @Override
    public final void subscribe(ObservableEmitter e) {
        ChatDataManager chatDataManager = (ChatDataManager) manager;
        String targetId = (String) this.targetId;
        String content = (String) this.content;

        // The single-element array is shared by MessageRealmFunction, emitPendingMessage and
        // SessionCallback, so each sees the same slot.
        String[] pathHolder = new String[1];
        PMessageRequest req = (PMessageRequest) RealmExecutor.getInstance()
                .execute(new MessageRealmFunction(chatDataManager, pathHolder, targetId, content, 1), false);
        AppContext.getInstance()
                .getStateHub()
                .emitPendingMessage(targetId, pathHolder);

        e.onNext(createErrorResponse(-2, null, null));
        // Requires the provider to be an ImsService; if sendMessage completes with no item, the
        // fallback error response is emitted instead.
        CommonResponse imsStateResp = (CommonResponse) ((ImsService) AppContext.getInstance()
                .getImsProvider())
                .sendMessage(req)
                .map(new SessionCallback(pathHolder, targetId, 1))
                .blockingFirst(createErrorResponse(null, "ims发送消息失败txt！"));
        e.onNext(imsStateResp);
        // Completes after exactly two items, and send failures arrive as error responses rather
        // than onError.
        e.onComplete();
    }


}
