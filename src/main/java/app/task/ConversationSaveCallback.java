/*
 * RxJava mapping step applied to a save response for one conversation. On success it queues a
 * ConversationSettingsUpdater with the stored fields on the RealmExecutor and replaces the
 * response with a success carrying empty data. On failure the original response passes through.
 * Either way the pending state for the conversation is cleared.
 */
package app.task;

import io.reactivex.functions.Function;
import app.ims.request.ImsStateHub;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;

public final class ConversationSaveCallback implements Function {

    public final Integer flag;
    public final String conversationId;
    public final Integer seq;
    public final String body;
    public final String sender;
    public final Integer cmdType;

    /**
     * Parameter names do not match the fields: msgType is stored in cmdType and cmd in seq.
     */
    public ConversationSaveCallback(String conversationId, String body, Integer msgType, String sender, Integer cmd, Integer flag) {
        this.conversationId = conversationId;
        this.body = body;
        this.cmdType = msgType;
        this.sender = sender;
        this.seq = cmd;
        this.flag = flag;
    }

    @Override
    public Object apply(Object response) {
        String conversationId = this.conversationId;
        String body = this.body;
        Integer cmdType = this.cmdType;
        String sender = this.sender;
        Integer seq = this.seq;
        Integer flag = this.flag;
        CommonResponse response2 = (CommonResponse) response;
        ImsStateHub imsStateHub = AppContext.getInstance().getStateHub();
        if (!response2.isSuccess()) {
            imsStateHub.clearPending(conversationId);
        } else {
            com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ConversationSettingsUpdater(conversationId, body, cmdType, sender, seq, flag), true);
            // Cleared only after the execute call, so the updater is handed over before pending
            // state is released.
            imsStateHub.clearPending(conversationId);
            response2 = ComResponseFactory.createSuccessResonse("");
        }
        return response2;
    }
}
