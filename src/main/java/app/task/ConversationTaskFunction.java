/*
 * Runs one of five small data steps chosen by kind, reading first and second as different strings
 * for each kind and applying them to the object passed in. Kinds 0 to 2 work on an open Realm:
 * kind 0 updates a conversation's new-friend state and accepts a friend request, kind 1 appends an
 * operation log, and kind 2 maps a matched message's sender to a conversation member's contact
 * key. Kind 3 and the default work on a PeerStore and return that same store, so they can be
 * chained as store transforms.
 */
package app.task;

import com.torrirex.datamodule.bean.DbOptLogs;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.bson.types.ObjectId;

import app.call2.Peer;
import app.call2.PeerStore;
import app.ims.request.ChatDataRepository;
import app.session.ViewFinder;

public final class ConversationTaskFunction implements Function {
    public final int kind;
    public final String first;
    public final String second;

    public ConversationTaskFunction(String first, String second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The roles of first and second depend on kind, so the caller must build the instance with
        // the argument order its kind expects; obj is cast to Realm for kinds 0 to 2 and to
        // PeerStore otherwise, and a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                String conversationSid = this.first;
                String msg = this.second;
                Realm defaultRealm = (Realm) obj;
                ChatDataRepository repository = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
                // The conversation sid gets new-friend state 3 first, then the request named by
                // the second string is accepted with the false flag, both in the same Realm.
                repository.setNewFriendState(defaultRealm, conversationSid, 3);
                repository.acceptFriendRequest(defaultRealm, msg, false);
                return null;
            case 1:
                String logTitle = this.first;
                String logContent = this.second;
                Realm realmForMainThread = (Realm) obj;
                realmForMainThread.checkIfValid();
                // Sorting by seqIndex descending and limiting to one row yields the current
                // highest index; with no logs yet the base is 0, so the first log gets 1, and a
                // highest of 41 gives the new log 42.
                RealmQuery query = new RealmQuery<>(realmForMainThread, DbOptLogs.class);
                query.sort("seqIndex", Sort.DESCENDING);
                query.limit(1L);
                DbOptLogs logs = (DbOptLogs) query.findFirst();
                long seqIndex = logs != null ? logs.getSeqIndex() : 0L;
                // Realm's createObject needs an open write transaction, so this kind must run
                // inside one; the new row gets a fresh ObjectId key and the current time.
                realmForMainThread.createObject(DbOptLogs.class, new ObjectId()).setLogTitle(logTitle).setLogContent(logContent).setDate(new Date()).setSeqIndex(1 + seqIndex);
                return null;
            case 2:
                String matchText = this.first;
                String conversationSid2 = this.second;
                Realm realmForMainThread2 = (Realm) obj;
                int i = ImsChatActivity.DEFAULT_STATE;
                ArrayList arrayList = new ArrayList();
                arrayList.add(matchText);
                // Only the first message matching the single search text is used; if none match,
                // the step returns null.
                List<ImsMessage> K0 = ViewFinder.userSession.queryMessages(realmForMainThread2, arrayList);
                if (K0.size() != 0) {
                    String sender = K0.get(0).getSender();
                    ImsConversation imsConversation = ViewFinder.userSession.findConversation(realmForMainThread2, conversationSid2);
                    // Members are scanned in order, and the first whose linked contact's number
                    // address equals the sender wins; if none match, null is returned.
                    for (int i2 = 0; i2 < imsConversation.getMembers().size(); i2++) {
                        ImsConversationMember imsConversationMember = imsConversation.getMembers().get(i2);
                        if (imsConversationMember.getLinkedMan().getNumber().getAddress().equals(sender)) {
                            return imsConversationMember.getLinkedMan().getPrimaryKey();
                        }
                    }
                    return null;
                }
                return null;
            case 3:
                String service = this.first;
                String imei = this.second;
                PeerStore peerStore = (PeerStore) obj;
                // An unknown service leaves the store unchanged, but the store is still returned.
                Peer peer = peerStore.peers.get(service);
                if (peer != null) {
                    peer.consumerIds.remove(imei);
                }
                return peerStore;
            default:
                String service2 = this.first;
                String newImei = this.second;
                PeerStore peerStore2 = (PeerStore) obj;
                Peer peer2 = peerStore2.peers.get(service2);
                if (peer2 != null) {
                    peer2.displayName = newImei;
                }
                return peerStore2;
        }
    }
}
