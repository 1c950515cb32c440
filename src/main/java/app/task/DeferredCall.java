package app.task;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.ui.account.RegisterStep1Fragment;
import app.model3.SessionRecord;
import app.session.ViewFinder;
import logging.Logger;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

// ===== DeferredCall (延迟调用任务体) =====
public final class DeferredCall implements Callable {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public DeferredCall(Object owner, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }
    /**
     * Mode 0 loads a SessionRecord and passes it to resendSession. Every other mode
     * prepares and then loads the given account for the registration fragment.
     */
    @Override
    public Object call() {
        switch (mode) {
            case 0:
                ChatDataManager outer = (ChatDataManager) owner;
                List targetMessageList = (List) payload;
                Objects.requireNonNull(outer);
                // The response data must be a SessionRecord, or the cast below fails.
                CommonResponse response = (CommonResponse) RealmExecutor.getInstance().execute(new ContactTask(outer, targetMessageList, 2) , true);
                return outer.resendSession((SessionRecord) response.getData());
            case 1:
            default:
                RegisterStep1Fragment fragment = (RegisterStep1Fragment) owner;
                String accountId = (String) payload;
                RegisterStep1Fragment step = fragment;
                String id = accountId;
                int state = RegisterStep1Fragment.DEFAULT_STATE;
                Objects.requireNonNull(step);
                Logger.debug("xctag719>> defer>>> %s ", Thread.currentThread().getName());
                // prepareAccount runs before the state query with the same id. The result of the
                // state query (registered, revoked, in review ...) is returned.
                ViewFinder.UserSession.prepareAccount(id);
                return ViewFinder.UserSession.current().fetchUserState(step.getContext(), id);
        }
    }
}
