package app.task;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;

import app.ims.request.ImsService;
import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * Leaves the group conversation conversationId (its creator destroys it). When the server
 * agrees, SessionResponseMapper removes it or marks it destroyed in the local database.
 */
public final class UnbindDeviceTask implements Callable {
    public final ChatDataManager manager;
    public final String conversationId;

    public UnbindDeviceTask(ChatDataManager manager, String conversationId) {
        this.manager = manager;
        this.conversationId = conversationId;
    }

    @Override
    public Object call() {
        CommonResponse request = (CommonResponse) RealmExecutor.getInstance().execute(new ConversationExitFunction(manager, conversationId, 0), false);
        if (!request.isSuccess()) {
            return Observable.just(request);
        }
        ImsService imsService = (ImsService) AppContext.getInstance().getImsProvider();
        return imsService.sendSession((PSessionRequest) request.getData())
                .map(new SessionResponseMapper(manager, conversationId, request, 2));
    }
}
