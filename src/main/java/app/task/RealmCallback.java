/*
 * Runs one of five small Realm operations chosen by kind, with the open Realm passed in as the
 * function input and the stored phone or id as the key. Kinds 0 and 1 act only for their side
 * effects and return null. Kinds 2 and 3 return a value read from the database. Any other kind
 * marks a new-friend request as read and republishes the unread-request count.
 */
package app.task;

import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Function;

import app.session.ViewFinder;
import app.ims.request.ChatDataRepository;
import app.ims.request.ImsStateHub;
import logging.Logger;

public final class RealmCallback implements Function {
    /**
     * Selects the branch in apply; every value other than 0 to 3 takes the mark-read branch.
     */
    public final int kind;
    /**
     * Most branches use this as a phone number, but kind 2 passes it to findMessageById as a
     * message id.
     */
    public final String friendPhone;

    public RealmCallback(String friendPhone, int kind) {
        this.kind = kind;
        this.friendPhone = friendPhone;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        int i = 0;
        switch (kind) {
            case 0:
                String friendPhone = this.friendPhone;
                Realm realm = (Realm) input;
                ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).setNewFriendState(realm, friendPhone, 4);
                return null;
            case 1:
                String friendPhone1 = this.friendPhone;
                Realm realm1 = (Realm) input;
                // The result of hasFriend is discarded, so this kind returns null whatever the
                // lookup finds.
                ViewFinder.UserSession.current().hasFriend(realm1, friendPhone1);
                return null;
            case 2:
                String friendPhone2 = this.friendPhone;
                Realm realm2 = (Realm) input;
                return ViewFinder.UserSession.current().findMessageById(realm2, friendPhone2).getDecbody();
            case 3: {
                String friendPhone3 = this.friendPhone;
                Realm realm3 = (Realm) input;
                Objects.requireNonNull((ChatDataRepository) AppContext.getInstance().getChatDataRepository());
                realm3.checkIfValid();
                RealmQuery query = new RealmQuery<>(realm3, NewFriendRequest.class);
                // The match is on the linked contact's number address, and findFirst yields null
                // when no request matches.
                query.equalTo("linkedMan.number.address", friendPhone3);
                NewFriendRequest request = (NewFriendRequest) query.findFirst();
                Logger.log("NotificationMessageHandle  friendPhone: " + friendPhone3 + "  newFriendRequest:   " + request);
                // When no request exists the caller gets an empty string instead of null.
                return request != null ? request.getPrimaryKey() : "";
            }
            default: {
                String friendPhone4 = this.friendPhone;
                Realm realm4 = (Realm) input;
                String[] tmp = ContactInfoActivity.PERMISSIONS_ALL;
                NewFriendRequest request = ViewFinder.UserSession.findNewFriendRequest(realm4, friendPhone4);
                if (request != null) {
                    // Writing a field of a managed Realm object needs an open write transaction,
                    // so the flag is set between begin and commit.
                    realm4.beginTransaction();
                    request.setReadable(true);
                    realm4.commitTransaction();
                    realm4.checkIfValid();
                    // unread incoming requests that are still pending
                    RealmQuery query = new RealmQuery<>(realm4, NewFriendRequest.class);
                    query.equalTo("origin", 1);
                    query.equalTo("readable", Boolean.FALSE);
                    // Requests in state 0 or a negative state are left out of the count.
                    query.greaterThan("state", 0);
                    RealmResults results = query.findAll();
                    int unread_count = results.size();
                    ArrayList uuidArr = new ArrayList<>();
                    for (; i < unread_count; i++) {
                        uuidArr.add(((NewFriendRequest) results.get(i)).getPrimaryKey());
                    }
                    ImsStateHub hub = AppContext.getInstance().getStateHub();
                    Integer unreadCount = unread_count;
                    // The whole table is recounted after marking. For example, if three requests
                    // matched before and this one was among them, 2 is emitted.
                    hub.unreadCountSubject.onNext(unreadCount);
                }
                // TRUE is returned even when no request matched and nothing was emitted.
                return Boolean.TRUE;
            }
        }
    }
}
