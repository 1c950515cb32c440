/*
 * Applied to an open Realm, this finds a stored SMS by id, sets its decryption state and matches
 * it against sent messages in the system SMS provider by its stored encrypted body, copying the
 * provider's id and thread id onto it. When the message's thread id is non-negative, it writes
 * that thread id to the message's owning conversation and to each other conversation already using
 * it, plus all messages owned by those others. It returns the touched conversations' primary keys:
 * an empty list when the SMS is not found, and null for a negative thread id.
 */
package app.task;

import realmutil.RealmQueryHelper;

import android.database.Cursor;
import android.net.Uri;

import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;

import logging.Logger;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Function;

public final class SmsConversationResolver implements Function {
    public final ChatDataManager manager;
    public final boolean decrypted;
    public final String smsId;
    @Override
    public final Object apply(Object obj) {
        Cursor query;
        Realm realm = (Realm) obj;
        Objects.requireNonNull(this.manager);

        Logger.debug("xctag421>>> 查找sms ：%s", new Object[]{this.smsId});
        realm.checkIfValid();
        // A null result skips every update, and the empty list is returned.
        SmsMessage oldsms = (SmsMessage) RealmQueryHelper.findByKey(this.smsId, new RealmQuery(realm, SmsMessage.class), "_id");
        ArrayList arrayList = new ArrayList();
        if (oldsms != null) {
            // The state is 1 when decrypted is true, and 5 otherwise.
            oldsms.setDecState(this.decrypted ? 1 : 5);
            String[] strArr = {"_id", "thread_id", "address", "date", "body", "read"};
            String[] strArr2 = {oldsms.getEncbody()};
            // look the message up among the sent messages by its encrypted body
            query = this.manager.context.getContentResolver().query(Uri.parse("content://sms/sent"),
                    strArr, "body = ?", strArr2, null);
            // When several sent messages share the body, only the first row is used. With no
            // match, the stored system and thread ids keep their previous values.
            if (query != null && query.moveToFirst()) {
                Logger.debug("xctag418>>> 找到了这条短信！", new Object[0]);
                int columnIndex = query.getColumnIndex("_id");
                // The provider's long _id is narrowed to int.
                oldsms.setSystemId((int) query.getLong(columnIndex)).setThreadId(query.getInt(query.getColumnIndex("thread_id")));
            } else {
                Logger.debug("xctag418>>> 没有找到这条短信！", new Object[0]);
            }
            if (query != null) {
                query.close();
            }

            int threadId = oldsms.getThreadId();
            // A negative thread id makes the result null rather than empty, which sets it apart
            // from the case of a missing message.
            if (threadId >= 0) {
                RealmQuery q = RealmQueryHelper.createQuery(realm, realm, SmsConversation.class);
                q.equalTo("_id", oldsms.getOwner());
                // The message's owner field holds the _id of its conversation.
                SmsConversation oldthread = (SmsConversation) q.findFirst();
                oldthread.setThreadId(threadId);
                arrayList.add(oldthread.getPrimaryKey());
                realm.checkIfValid();
                RealmQuery origench = new RealmQuery(realm, SmsConversation.class);
                origench.equalTo("threadId", threadId);
                // Excluding the owner's _id keeps the owning conversation from being added to the
                // list twice.
                origench.notEqualTo("_id", oldthread.get_id());
                RealmResults findAll = origench.findAll();
                for (int i7 = 0; i7 < findAll.size(); i7++) {
                    SmsConversation sc = (SmsConversation) findAll.get(i7);
                    sc.setThreadId(threadId);
                    realm.checkIfValid();
                    RealmQuery smsQuery = new RealmQuery(realm, SmsMessage.class);
                    smsQuery.equalTo("owner", sc.get_id());
                    // setInt updates the threadId of every message owned by that conversation in
                    // one call.
                    smsQuery.findAll().setInt("threadId", threadId);
                    arrayList.add(sc.getPrimaryKey());
                }
            } else {
                arrayList = null;
            }
        }
        return arrayList;
    }

    public SmsConversationResolver(ChatDataManager manager, String smsId, boolean decrypted) {
        this.manager = manager;
        this.smsId = smsId;
        this.decrypted = decrypted;
    }
}
