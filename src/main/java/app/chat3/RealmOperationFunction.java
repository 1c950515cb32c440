/*
 * Performs one of five Realm operations on the ids in args, chosen by op, with the Realm instance
 * as input. Op 0 returns a CommonResponse; every other op returns null. Op 3 does not touch the
 * given Realm and instead schedules a further query through RealmExecutor.
 */
package app.chat3;

import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;

import io.realm.Realm;

import java.util.function.Function;

import app.session.ViewFinder.UserSession;
import app.task.DataQueryFunction;

public final class RealmOperationFunction implements Function {
    public final int op;
    /**
     * Holds the ids or numbers the operation applies to. Op 0 passes the whole array to
     * createConversation.
     */
    public final String[] args;

    @Override
    public final Object apply(Object obj) {
        switch (this.op) {
            case 0:
                {
                    Realm realm = (Realm) obj;
                    ImsConversation conversation = UserSession.createConversation(realm, this.args, false);
                    CommonResponse response;
                    // A missing conversation becomes an error response instead of an exception, so
                    // the caller always gets a CommonResponse.
                    if (conversation == null) {
                        response = ComResponseFactory.createErrorResponse(null, "cant read conversation from local db");
                    } else {
                        // A conversation with delFlag 1 is revived by setting the flag back to 0.
                        // The success response carries its primary key.
                        if (conversation.getDelFlag() == 1) {
                            conversation.setDelFlag(0);
                        }
                        response = ComResponseFactory.createSuccessResonse(conversation.getPrimaryKey());
                    }
                    return response;
                }
            case 1:
                UserSession.current().deleteContacts((Realm) obj, this.args);
                return null;
            case 2:
                // Ids with no matching conversation are skipped; the draft is cleared on each
                // conversation found.
                for (String id : this.args) {
                    ImsConversation draftOwner = UserSession.findConversationByNumber((Realm) obj, id);
                    if (draftOwner != null) {
                        draftOwner.setDraft(null);
                    }
                }
                return null;
            case 3:
                // Runs DataQueryFunction mode 3 through RealmExecutor with the flag set to true.
                com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new DataQueryFunction(this.args, 3), true);
                return null;
            default:
                UserSession.current().deleteImsConversations((Realm) obj, this.args);
                return null;
        }
    }

    public RealmOperationFunction(String[] strArr, int i) {
        this.op = i;
        this.args = strArr;
    }
}
