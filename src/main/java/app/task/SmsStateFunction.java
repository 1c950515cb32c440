/*
 * Both kinds need an open Realm passed as obj, and kind 0 also writes a field, so it must run
 * inside a write transaction.
 */
package app.task;

import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.function.Function;

import org.bson.types.ObjectId;

import app.session.ViewFinder;

/**
 * Realm step: kind 0 sets a message's delivery state by id and returns its conversation's key in a
 * list (empty for an unknown id); any other kind pins or unpins the conversation.
 */
public final class SmsStateFunction implements Function {
    public final int kind;
    public final String first;
    public final boolean second;

    public SmsStateFunction(String first, boolean second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                String msgId = this.first;
                boolean z = this.second;
                Realm defaultRealm = (Realm) obj;
                defaultRealm.checkIfValid();
                RealmQuery sImpl = new RealmQuery(defaultRealm, SmsMessage.class);
                // new ObjectId throws IllegalArgumentException when msgId is not a valid id
                // string.
                sImpl.equalTo("_id", new ObjectId(msgId));
                SmsMessage smsMessage = (SmsMessage) sImpl.findFirst();
                ArrayList arrayList = new ArrayList();
                if (smsMessage != null) {
                    // true stores delivery state 1 and false stores 2.
                    smsMessage.setDeliveryState(z ? 1 : 2);
                    defaultRealm.checkIfValid();
                    RealmQuery sImpl2 = new RealmQuery(defaultRealm, SmsConversation.class);
                    // The message's owner value is looked up as the conversation's _id, and at
                    // most one key is added to the result.
                    sImpl2.equalTo("_id", smsMessage.getOwner());
                    SmsConversation smsConversation = (SmsConversation) sImpl2.findFirst();
                    arrayList.add(smsConversation.getPrimaryKey());
                }
                return arrayList;
            default:
                String str = this.first;
                boolean z2 = this.second;
                Realm realm = (Realm) obj;
                // The pin or unpin is done by the current user session, with the boolean choosing
                // which.
                ViewFinder.UserSession.current().pinSmsConversation(realm, str, z2);
                return null;
        }
    }
}
