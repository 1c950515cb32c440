/*
 * Central event hub for IMS state, with one RxJava subject per kind of change. The named notify
 * methods route each event onto its subject so the data layer and its observers stay apart. List
 * subjects carry string ids, and toStringList turns an empty argument list into the single marker
 * "1" so that a bare refresh still emits. Every subject is created in the constructor. The emit
 * methods catch and print any exception from onNext and return this for chaining.
 */
package app.ims.request;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model3.NotifyInfo;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import logging.Logger;
import model.ContactRecord;
import model.IdLabel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class ImsStateHub {

    /**
     * PublishSubjects deliver only events posted after a subscriber joins; nothing is replayed.
     */
    public PublishSubject<List<String>> dataSubject = null;
    public PublishSubject<List<String>> friendsSubject = null;
    public PublishSubject<List<String>> pkeySubject = null;
    public PublishSubject<List<String>> groupSubject = null;
    public PublishSubject<List<String>> sessionSubject = null;
    public PublishSubject<List<String>> infoSubject = null;
    public PublishSubject<List<String>> chatSubject = null;
    public PublishSubject<List<String>> otherSubject = null;

    /**
     * BehaviorSubjects replay their latest value to each new subscriber, and the three counts
     * start at 0.
     */
    public BehaviorSubject<Integer> unreadCountSubject = null;
    public BehaviorSubject<Integer> badgeCountSubject = null;
    public BehaviorSubject<Integer> totalCountSubject = null;
    /**
     * errorSubject has no default, so new subscribers receive nothing until the first error is
     * posted; readySubject starts at false.
     */
    public BehaviorSubject<String> errorSubject = null;
    public BehaviorSubject<Boolean> readySubject = null;

    public PublishSubject<List<String>> tagSubject = null;
    public PublishSubject<NotifyInfo> stateSubject = null;
    public PublishSubject<IdLabel> notificationSubject = null;

    /**
     * listEvents carries friendship id lists, keyValueEvents carries a key plus ids wrapped in a
     * ContactRecord, and timerEvents carries postDelayed ticks.
     */
    public Subject<List<String>> listEvents;
    public Subject<ContactRecord> keyValueEvents;
    public Subject<Integer> timerEvents;

    /**
     * The pending postDelayed emission, null before the first delayed call, kept so that a newer
     * call can cancel it.
     */
    public Disposable delayedTask;


    /**
     * Debounces ticks: a positive delay cancels any pending emission and schedules a new one. With
     * msTime 500 and calls 300 ms apart, only one tick arrives, 500 ms after the last call. Zero
     * or a negative value emits at once on the caller's thread.
     */
    public void postDelayed(int msTime) {
        if (msTime > 0 ) {
            // only one delayed emission is pending at a time
            Disposable delayedTask = this.delayedTask;
            if (delayedTask != null && !delayedTask.isDisposed()) {
                this.delayedTask.dispose();
            }
            // delay without an explicit scheduler emits on RxJava's computation scheduler, so the
            // tick reaches timerEvents subscribers off the caller's thread.
            this.delayedTask = Observable.just(1).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .delay(msTime, TimeUnit.MILLISECONDS)
                    .subscribeWith(new OnNextDisposableObserver() {
                        @Override
                        public void onNext(Object o) {
                            timerEvents.onNext(1);
                            // Disposing after the single value marks the task as done, so the next
                            // call's isDisposed check skips the extra dispose.
                            dispose();
                        }
                    });
        } else {
            timerEvents.onNext(1);
        }
    }


    public ImsStateHub() {
        dataSubject = PublishSubject.create();
        friendsSubject = PublishSubject.create();
        pkeySubject = PublishSubject.create();
        sessionSubject = PublishSubject.create();
        infoSubject = PublishSubject.create();
        chatSubject = PublishSubject.create();
        groupSubject = PublishSubject.create();

        timerEvents = PublishSubject.create();

        unreadCountSubject = BehaviorSubject.createDefault(0);
        badgeCountSubject = BehaviorSubject.createDefault(0);
        totalCountSubject = BehaviorSubject.createDefault(0);

        keyValueEvents = PublishSubject.create();
        listEvents = PublishSubject.create();
        otherSubject = PublishSubject.create();
        stateSubject = PublishSubject.create();
        errorSubject = BehaviorSubject.create();

        readySubject = BehaviorSubject.createDefault(false);
        notificationSubject = PublishSubject.create();
        tagSubject = PublishSubject.create();
    }


    /**
     * Copies the varargs into a new mutable list. For example, emitSessions() sends ["1"], while
     * emitSessions("a", "b") sends ["a", "b"].
     */
    public static List<String> toStringList(String... data) {
        List<String> strings = new ArrayList<>();
        for (int i=0; i< data.length; i++) {
            strings.add(data[i]);
        }
        if (strings.size() == 0) {
            strings.add("1");
        }
        return strings;
    }

    public ImsStateHub emitState(NotifyInfo data) {
        try {
            stateSubject.onNext(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

  public ImsStateHub emitList(String... data) {
    try {
        listEvents.onNext(toStringList(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImsStateHub emitFriends(List<String> phones) {
        try {
            friendsSubject.onNext(phones);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImsStateHub emitFriends(String... data) {
        try {
            friendsSubject.onNext(toStringList(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImsStateHub emitData(String... data) {
        try {
            dataSubject.onNext(toStringList(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach subscribers. A null
     * list throws inside the try, and nothing is emitted.
     */
    public ImsStateHub emitKeyValue(String key, List<String> data) {
        try {
            ContactRecord record = new ContactRecord();
            record.name = key;
            record.tags = new ArrayList<>(data);
            keyValueEvents.onNext(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Unlike toStringList, no ids here gives empty tags, not the "1" marker; notifySessionFailed
     * relies on this to send only its id.
     */
    public ImsStateHub emitKeyValues(String key, String... data) {
        try {
            ContactRecord record = new ContactRecord();
            record.name = key;
            record.tags = new ArrayList<>();
            for (int i=0; i< data.length; i++) {
                record.tags.add(data[i]);
            }
            keyValueEvents.onNext(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImsStateHub emitChats(String... data) {
        try {
            chatSubject.onNext(toStringList(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImsStateHub emitSessions(String... data) {
        try {
            sessionSubject.onNext(toStringList(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * This list overload sends a null list as an empty list and does not add the "1" marker, while
     * the varargs overload does. Both emit only while the pkey subject has observers.
     */
    public ImsStateHub emitPkey(List<String> data) {
        try {
            if (pkeySubject != null && pkeySubject.hasObservers()) {
                List<String> strings = (data == null? new ArrayList<>(): data);
                pkeySubject.onNext(strings);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImsStateHub emitPkey(String... data) {
        try {
            if (pkeySubject != null && pkeySubject.hasObservers()) {
                List<String> strings = toStringList(data);
                Logger.log("xctag61>>> pkey:%s", strings);
                pkeySubject.onNext(strings);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImsStateHub emitGroups(List<String> data) {
        try {
            groupSubject.onNext(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImsStateHub emitGroups(String... data) {
        try {
            groupSubject.onNext(toStringList(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    // Named events posted by the data layer, each sent on the subject that carries its kind.

    public ImsStateHub notifySmsConversationChanged(String conversationId) {
        // A single conversation id reaches chatSubject as a one-element list.
        return emitChats(conversationId);
    }

    public ImsStateHub notifySmsConversationsChanged(List<String> conversationIds) {
        // An empty list becomes an empty array, which toStringList turns into ["1"].
        return emitChats(conversationIds.toArray(new String[0]));
    }

    public ImsStateHub notifyImsConversationsChanged(List<String> conversationIds) {
        // Passes the caller's list to friendsSubject without copying it or adding a marker, so an
        // empty list arrives empty.
        return emitFriends(conversationIds);
    }

    public ImsStateHub notifyConversationsDeleted(List<String> conversationIds) {
        return emitFriends(conversationIds);
    }

    public ImsStateHub emitSession(String conversationId) {
        return emitSessions(conversationId);
    }

    public ImsStateHub refreshChatsList() {
        // With no ids, sessionSubject receives ["1"].
        return emitSessions();
    }

    public ImsStateHub clearPending(String conversationId) {
        return emitFriends(conversationId);
    }

    public ImsStateHub notifySessionFailed(String conversationId) {
        return emitKeyValues(conversationId);
    }

    public ImsStateHub notifyMessageUpdated(String conversationId, String messageId) {
        return emitKeyValues(conversationId, messageId);
    }

    public ImsStateHub emitPendingMessage(String conversationId, String[] messageIds) {
        return emitKeyValues(conversationId, messageIds);
    }

    /**
     * The arguments arrive as message then conversation and are passed on swapped, so here and in
     * notifyMessageUpdated the record name is the conversation id.
     */
    public ImsStateHub emitMessageUpdate(String messageId, String conversationId) {
        return emitKeyValues(conversationId, messageId);
    }

    public ImsStateHub notifyRequestChanged(String... requestIds) {
        return emitSessions(requestIds);
    }

    public ImsStateHub notifyFriendDeleted(String friendShipId) {
        return emitData(friendShipId);
    }

    public ImsStateHub update(String friendShipId) {
        return emitFriends(friendShipId);
    }

    public ImsStateHub notifyContactIdsChanged(String... contactIds) {
        return emitData(contactIds);
    }

    public ImsStateHub notifyContactChanged(String contactId) {
        return emitData(contactId);
    }

    public ImsStateHub notifySysContactChanged(String... contactIds) {
        return emitData(contactIds);
    }

    public ImsStateHub notifyFriendshipChanged(String... friendShipIds) {
        return emitList(friendShipIds);
    }

    public ImsStateHub notifyThreadMessages(String threadId, List<String> messageIds) {
        // The thread id becomes the record name, and the message ids are copied into tags.
        return emitKeyValue(threadId, messageIds);
    }

    /** A change of the user's own state: the lists and the user's own info ("2": re-send it). */
    public ImsStateHub notifyStateChanged(String... data) {
        // infoSubject is called outside any try block. An exception thrown by one of its
        // subscribers therefore propagates to the caller, and the dataSubject emission is skipped.
        infoSubject.onNext(toStringList(data));
        return emitData(data);
    }

    public ImsStateHub notifyChanged() {
        // With no ids, dataSubject receives ["1"].
        return emitData();
    }

}
