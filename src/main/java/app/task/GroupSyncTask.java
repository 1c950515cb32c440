/*
 * Runs GroupSyncCall on RealmExecutor with the contact ids, org id and type. It then either emits
 * a failed CommonResponse unchanged or continues with resendSession on the SessionRecord that the
 * call produced.
 */
package app.task;

import app.model3.SessionRecord;
import io.reactivex.Observable;

import com.torrirex.datamodule.observertarget.CommonResponse;

import java.util.List;

public final class GroupSyncTask implements java.util.concurrent.Callable {
    public final ChatDataManager contactManager;
    public final List contactIds;
    public final String orgId;
    public final int type;

    public GroupSyncTask(ChatDataManager contactManager, List contactIds, String orgId, int type) {
        this.contactManager = contactManager;
        this.contactIds = contactIds;
        this.orgId = orgId;
        this.type = type;
    }

    @Override
    public Object call() {
        ChatDataManager contactManager2 = this.contactManager;
        List contactIds2 = this.contactIds;
        String orgId2 = this.orgId;
        int type2 = this.type;
        // The boolean argument is false here, as in SessionMessagesCallable, while FileSendTask
        // passes true; isSuccess() is unboxed, so it must not return null.
        CommonResponse result = (CommonResponse) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new GroupSyncCall(contactManager2, contactIds2, orgId2, type2), false);
        // A failed result is passed through unchanged inside an Observable. Only a successful
        // result has its data cast to SessionRecord and passed to resendSession.
        return !result.isSuccess().booleanValue() ?
                Observable.just(result) : contactManager2.resendSession((SessionRecord) result.getData());
    }

}
