package app.task;

import io.reactivex.Observable;

import static com.torrirex.datamodule.observertarget.ComResponseFactory.createErrorResponse;
import static com.torrirex.datamodule.observertarget.ComResponseFactory.createSuccessResonse;

import android.util.Pair;

import com.bumptech.glide.manager.RealmExecutor;

import app.ims.request.ImsStateHub;
import logging.Logger;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Saves the pictures as image messages, compressed unless the original was asked for, then notifies
 * state observers for the conversation. The result is wrapped in an observable rather than
 * returned directly.
 */
public final class ImageSendTask implements Callable {
    public final ChatDataManager manager;
    public final List files;
    public final boolean compress;
    public final String conversationId;

    public ImageSendTask(ChatDataManager chatDataManager, List paths, boolean compress, String conversationId) {
        this.manager = chatDataManager;
        this.files = paths;
        this.compress = compress;
        this.conversationId = conversationId;
    }

    @Override
    public final Object call() {
        ChatDataManager manager = this.manager;
        List files = this.files;
        boolean compress = this.compress;
        String conversationId = this.conversationId;
        String accountId = manager.getAccountId();
        // Per the casts below, first is the success flag and second is the list handed to
        // emitKeyValue.
        Pair instructions = (Pair) RealmExecutor.getInstance()
                .execute(new ImageSaveMapper(manager, accountId, files, compress, conversationId), true);
        if (!(Boolean) instructions.first) {
            // On failure nothing is emitted to the state hub.
            return Observable.just(createErrorResponse(null, "文件发送失败!"));
        } else {
            ImsStateHub stateHub = AppContext.getInstance().getStateHub();
            stateHub.emitKeyValue(conversationId, (List) instructions.second);
            // Key-value data is emitted before the friends update for the same conversation.
            stateHub.emitFriends(conversationId);
            Logger.log("xctag66>>> 通知更新msg！！！！！！ %s ", instructions.second);
            return Observable.just(createSuccessResonse(""));
        }
    }
}
