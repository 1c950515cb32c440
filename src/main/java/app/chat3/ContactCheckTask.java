package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.httprespbean.FindEChatUserResponseData;

import java.util.ArrayList;
import java.util.List;

import app.session.ViewFinder.UserSession;
import logging.Logger;

/**
 * Checks one batch of the phone's numbers (joined by commas) on the server: the numbers that
 * belong to users are stored as users linked to their phone contacts, and the list of the phone's
 * contacts is told which ones changed.
 */
public final class ContactCheckTask implements Runnable {
    public final SyncContactsPresenter source;
    public final String ids;

    public ContactCheckTask(SyncContactsPresenter source, String ids) {
        this.source = source;
        this.ids = ids;
    }

    @Override
    public void run() {
        CommonResponse<FindEChatUserResponseData> response = UserSession.current().findUserByPhone(ids).blockingFirst();
        if (!response.isSuccess() || response.getData() == null || response.getData().getData() == null) {
            Logger.error("check contacts failed: %s", response.getErrmsg());
            return;
        }
        List<FindEChatUserResponseData.UserResponseKeyBean> users = new ArrayList<>(response.getData().getData());
        if (users.isEmpty()) {
            return;
        }
        List changed = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmActionFunction(users, 5), false);
        if (changed != null && !changed.isEmpty()) {
            UserSession.getNotifyCenter().listEvents.onNext(changed);
        }
    }
}
