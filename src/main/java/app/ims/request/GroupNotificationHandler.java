/*
 * Acts as one of three callback types depending on which interface the caller uses. As a Realm
 * transaction it deletes stored group notifications that have no linked conversation. As an
 * Observable source it emits one marker value chosen by kind and does not complete the stream. As
 * a multi-item adapter listener it maps positions to a view type. Shared instances exist for kinds
 * 0 to 4 and 6.
 */
package app.ims.request;

import com.torrirex.datamodule.bean.GroupNotification;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import app.session.ViewFinder;
import sync.SyncState;

import java.util.List;

public final class GroupNotificationHandler implements Realm.Transaction, ObservableOnSubscribe, BaseMultiItemAdapter.OnItemViewTypeListener {
    public final int kind;
    public static final GroupNotificationHandler CLEAR_LINKED_instance = new GroupNotificationHandler(0);
    public static final GroupNotificationHandler TICK_ONE_instance = new GroupNotificationHandler(1);
    public static final GroupNotificationHandler LOG_TWO_instance = new GroupNotificationHandler(2);
    public static final GroupNotificationHandler SYNC_THREE_instance = new GroupNotificationHandler(3);
    public static final GroupNotificationHandler TICK_FOUR_instance = new GroupNotificationHandler(4);
    public static final GroupNotificationHandler SYNC_SIX_instance = new GroupNotificationHandler(6);

    public GroupNotificationHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        realm.checkIfValid();
        RealmQuery realmQuery = new RealmQuery<>(realm, GroupNotification.class);
        realm.checkIfValid();
        realmQuery.isNull("linkedConversation");
        RealmResults results = realmQuery.findAll();
        results.deleteAllFromRealm();
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws InterruptedException {
        switch (this.kind) {
            case 1 : {
                emitter.onNext("A");
                return;
            }
            case 2 : {
                int syncMode = SyncState.mode;
                // Blocks the subscribing thread for one second before reading pending ids. If the
                // thread is interrupted, the InterruptedException leaves subscribe before anything
                // is emitted.
                Thread.sleep(1000L);
                List<String> friendList = ViewFinder.UserSession.current().getPendingIds();
                // emitPkey sends nothing when the pkey subject has no observers, and it sends an
                // empty list when the ids are null.
                ViewFinder.UserSession.getStateHub().emitPkey(friendList);
                emitter.onNext("1");
                return;
            }
            case 3 : {
                emitter.onNext("tick");
                return;
            }
            // Kinds 0, 4 and 6 reach this branch and emit nothing.
            default : {
                return;
            }
        }
    }

    @Override
    public int onItemViewType(int n2, List list) {
        return n2 < 0 ? 0 : 2;
    }
}
