/*
 * Holds two unrelated functions, and the constructor used picks which one runs. The page query
 * reads local contacts in ascending localId order, after the id held in the shared AtomicLong, and
 * returns one frozen page as a plain list. ContactSyncSubscriber calls it again with the same
 * counter and processed list until a page comes back empty. The notification path posts an info
 * RoomNotification on a call session and returns 0.
 */
package app.chat3;

import com.torrirex.datamodule.bean.SysLocalContacts;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import logging.Logger;
import call.CallSession;
import app.call2.RoomNotification;

/**
 * Kind 0 reads one page of local contacts. Any other kind posts an info RoomNotification, and the
 * shared fields carry different meanings per kind.
 */
public final class ContactQueryFunction implements Function {
    /**
     * Only the constructors set it: 0 for the contact page, 1 for the notification.
     */
    public final int kind;
    public final Object state;
    /**
     * Page size for kind 0; notification level for kind 1.
     */
    public final int limit;
    public final Object data;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    AtomicLong lastId = (AtomicLong) this.state;
                    int limit = this.limit;
                    List processed = (List) this.data;
                    Realm realm = (Realm) obj;
                    realm.checkIfValid();
                    RealmQuery query = new RealmQuery<>(realm, SysLocalContacts.class);
                    // A counter of 0 means the first page, so no lower bound is applied. Example:
                    // limit 50 and lastId 120 read at most 50 rows with localId greater than 120.
                    if (lastId.get() > 0L) {
                        query.greaterThan("localId", lastId.get());
                    }
                    query.sort("localId", Sort.ASCENDING);
                    query.limit(limit);
                    // Freezing gives an immutable snapshot that can still be read after this Realm
                    // instance is closed, or from another thread.
                    io.realm.RealmResults results = query.findAll().freeze();
                    ArrayList list = new ArrayList<>();
                    if (results.size() > 0) {
                        // ContactBatchCollector mode 2 receives the page, the processed list, the
                        // output list and the counter. Where the next call starts depends on what
                        // it leaves in lastId.
                        results.forEach(new com.alibaba.fastjson2.reader.ContactBatchCollector(processed, list, lastId, 2));
                    }
                    if (list.size() > 0) {
                        Logger.log("xctag926 \u67e5\u5230\u4e86\u8054\u7cfb\u4eba\uff1a %s ", list.toString());
                    }
                    return list;
                }
            default:
                {
                    CallSession session = (CallSession) this.state;
                    String text = (String) this.data;
                    int level = this.limit;
                    Integer integer = (Integer) obj;
                    session.notifications.postValue(new RoomNotification("info", text, level));
                    return 0;
                }
        }
    }

    public ContactQueryFunction(AtomicLong atomicLong, int i, List list) {
        this.kind = 0;
        state = atomicLong;
        limit = i;
        data = list;
    }

    public ContactQueryFunction(CallSession callSession, String str, int i) {
        this.kind = 1;
        state = callSession;
        data = str;
        limit = i;
    }
}
