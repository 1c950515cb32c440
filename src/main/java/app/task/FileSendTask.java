/*
 * Sends a stored file message and wraps the outcome in an Observable response. call runs
 * ChatRealmFunction through RealmExecutor and gets back a Pair: the first element flags success
 * and the second is a List. On success, that list and the conversation id go to the shared
 * ImsStateHub before the success response is emitted.
 */
package app.task;

import android.util.Pair;

import app.ims.request.ImsStateHub;
import io.reactivex.Observable;

import com.torrirex.datamodule.observertarget.ComResponseFactory;

import java.util.List;

/**
 * 发送文件任务
 */
public final class FileSendTask implements java.util.concurrent.Callable {
    public final ChatDataManager dataManager;
    public final String messageId;
    public final String conversationId;

    public FileSendTask(ChatDataManager dataManager, String messageId, String conversationId) {
        this.dataManager = dataManager;
        this.messageId = messageId;
        this.conversationId = conversationId;
    }

    @Override
    public Object call() {
        ChatDataManager session = dataManager;
        String messageId2 = messageId;
        String conversationId2 = conversationId;
        Pair result = (Pair) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ChatRealmFunction(session, messageId2, conversationId2, 0), true);
        Observable response;
        // result.first is unboxed, so it must be a non-null Boolean; on failure nothing is sent to
        // the state hub.
        if (!(Boolean) result.first) {
            response = Observable.just(ComResponseFactory.createErrorResponse(null, "文件发送失败!"));
        } else {
            ImsStateHub stateHub = AppContext.getInstance().getStateHub();
            stateHub.emitKeyValue(conversationId2, (List) result.second);
            stateHub.emitFriends(conversationId2);
            response = Observable.just(ComResponseFactory.createSuccessResonse(""));
        }
        return response;
    }
}
