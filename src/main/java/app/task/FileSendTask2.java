package app.task;

import io.reactivex.Observable;

import static com.torrirex.datamodule.observertarget.ComResponseFactory.createErrorResponse;
import static com.torrirex.datamodule.observertarget.ComResponseFactory.createSuccessResonse;

import android.util.Pair;

import com.bumptech.glide.manager.p_2;

import app.ims.request.ImsStateHub;
import logging.Logger2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Saves the files, then notifies state observers for the target. The result is wrapped in an
 * observable rather than returned directly.
 */
public final class FileSendTask2 implements Callable {
    public final ChatDataManager manager;
    public final List files;
    public final boolean notifyPeers;
    public final String target;

    public FileSendTask2(ChatDataManager chatDataManager, List paths, boolean notifyPeers, String uuid) {
        this.manager = chatDataManager;
        this.files = paths;
        this.notifyPeers = notifyPeers;
        this.target = uuid;
    }

    @Override
    public final Object call() {
        ChatDataManager manager = this.manager;
        List files = this.files;
        boolean notifyPeers = this.notifyPeers;
        String target = this.target;
        String accountId = manager.getAccountId();
        // Per the casts below, first is the success flag and second is the list handed to
        // emitKeyValue.
        Pair instructions = (Pair) p_2.a()
                .h(new ImageSaveMapper(manager, accountId, files, notifyPeers, target), true);
        if (!(Boolean) instructions.first) {
            // On failure nothing is emitted to the state hub.
            return Observable.just(createErrorResponse(null, "文件发送失败!"));
        } else {
            ImsStateHub stateHub = AppContext.getInstance().getStateHub();
            stateHub.emitKeyValue(target, (List) instructions.second);
            // Key-value data is emitted before the friends update for the same target.
            stateHub.emitFriends(target);
            Logger2.log("xctag66>>> 通知更新msg！！！！！！ %s ", instructions.second);
            return Observable.just(createSuccessResonse(""));
        }
    }
}
