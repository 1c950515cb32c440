/*
 * Realm callback whose kind picks one of five actions over an array of string ids. Kind 0 marks
 * the message with the first id as sync state 3 and returns its id. Kinds 2 and 3 mark as read or
 * delete SMS conversations through the current user session and return null. Any other kind builds
 * one KeyInfo per department id, in array order.
 */
package app.task;

import com.torrirex.datamodule.bean.Depart;
import com.torrirex.datamodule.bean.ImsMessage;

import app.session.ViewFinder;
import app.model.KeyInfo;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.bson.types.ObjectId;

public final class DataQueryFunction implements Function {

    public final int kind;
    public final String[] ids;

    public DataQueryFunction(String[] ids, int value) {
        this.kind = value;
        this.ids = ids;
    }

    @Override
    public Object apply(Object realm) {
        switch (kind) {
            case 0:
                String[] classIndex = this.ids;
                Realm realm2 = (Realm) realm;
                realm2.checkIfValid();
                RealmQuery query = new RealmQuery(realm2, ImsMessage.class);
                // Only ids[0] is used, and it must be a valid ObjectId hex string or the ObjectId
                // constructor throws IllegalArgumentException.
                query.equalTo("_id", new ObjectId(classIndex[0]));
                ImsMessage message = (ImsMessage) query.findFirst();
                message.setSyncState(3);
                return message.get_id().toString();
            case 1:
                String[] id = this.ids;
                // Ignores the realm passed to apply and runs the deletion through RealmExecutor
                // with its own realm r; the list it returns is what gets published.
                List contacts = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(r -> { return ViewFinder.UserSession.current().deleteImsConversations(r, id); }, true);
                // The ids of the deleted conversations are published, and null is returned.
                AppContext.getInstance().getStateHub().notifyConversationsDeleted(contacts);
                return null;
            case 2:
                String[] filter = this.ids;
                Realm realm3 = (Realm) realm;
                ViewFinder.UserSession.current().markSmsConversationsRead(realm3, filter);
                return null;
            case 3:
                String[] filter2 = this.ids;
                Realm realm4 = (Realm) realm;
                ViewFinder.UserSession.current().deleteSmsConversations(realm4, filter2);
                return null;
            default:
                String[] items = this.ids;
                Realm realm5 = (Realm) realm;

                List members = new ArrayList();
                // Every item is looked up, and the last one is marked as not enabled.
                // Zero items give an empty list.
                for (int i = 0; i < items.length; i++) {
                    Depart depart = ViewFinder.UserSession.current().findDepart(realm5, items[i]);
                    KeyInfo key = new KeyInfo();
                    // The department name goes into account and the org id into name.
                    key.account = depart.getName();
                    key.visible = true;
                    key.name = depart.getOrgId();
                    // For three items the enabled flags come out true, true, false.
                    key.enabled = (i != items.length - 1);
                    key.locked = true;
                    members.add(key);
                }
                return members;
        }
    }
}
