/*
 * Realm callback over a list of SMS message id strings. Kind 0 finds every message whose _id
 * matches any of the ids and stamps dateSync with the current time on all of them in one bulk
 * call. Any other kind hands the ids to the repository's decryptSmsMessages. Both kinds return
 * null.
 */
package app.task;

import com.torrirex.datamodule.bean.SmsMessage;

import app.ims.request.ChatDataRepository;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import org.bson.types.ObjectId;

public final class SmsDateSyncFunction implements Function {

    public final int kind;
    public final List msgIds;

    public SmsDateSyncFunction(List msgIds, int value) {
        this.kind = value;
        this.msgIds = msgIds;
    }

    @Override
    public Object apply(Object realm) {
        switch (kind) {
            case 0:
                List msgIds = this.msgIds;
                Realm realm2 = (Realm) realm;
                Objects.requireNonNull((ChatDataRepository) AppContext.getInstance().getChatDataRepository());
                RealmResults results = null;
                if (msgIds != null && msgIds.size() != 0) {
                    realm2.checkIfValid();
                    RealmQuery<SmsMessage> smsQuery = new RealmQuery(realm2, SmsMessage.class);
                    // The group forms id0 OR id1 OR and so on; with one id the loop adds nothing.
                    // Each id must be a valid ObjectId hex string.
                    smsQuery.beginGroup();
                    smsQuery.equalTo("_id", new ObjectId((String) msgIds.get(0)));
                    for (int i = 1; i < msgIds.size(); i++) {
                        smsQuery.or();
                        smsQuery.equalTo("_id", new ObjectId((String) msgIds.get(i)));
                    }
                    smsQuery.endGroup();
                    results = smsQuery.findAll();
                }
                // no ids, nothing to mark as synced
                if (results == null) {
                    return null;
                }
                Date date = new Date();

                final RealmResults smsMessages = results;
                // setDate on the results writes the same Date to the dateSync field of every
                // matched row, and a query with no matches changes nothing.
                smsMessages.setDate("dateSync", date);
                return null;
            default:
                List msgIds2 = this.msgIds;
                Realm realm3 = (Realm) realm;
                ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).decryptSmsMessages(realm3, msgIds2);
                return null;
        }
    }
}
