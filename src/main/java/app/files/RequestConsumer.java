package app.files;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.ims.imsprotocol.business.PGetUserListResponse;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import io.realm.Realm;
import realmutil.RealmQueryHelper;

/**
 * Stores one pending friend request of the server's user list (RealmTaskFunction, inside its write
 * transaction), as saveFriendRequest does: the request of the sender's phone (a new one is unread) with
 * its remark, time and origin, in state 1, and the sender's contact profile. Its id goes to requestIds;
 * requestCount counts the unread ones.
 */
public final class RequestConsumer implements Consumer<PGetUserListResponse.AddUserList> {
    public final FileTransferManager transfers;
    public final Realm realm;
    public final FriendSyncState syncState;
    public final Realm requestRealm;
    public final AtomicInteger requestCount;
    public final List<String> requestIds;

    public RequestConsumer(FileTransferManager transfers, Realm realm, FriendSyncState syncState, Realm requestRealm,
            AtomicInteger requestCount, List<String> requestIds) {
        this.transfers = transfers;
        this.realm = realm;
        this.syncState = syncState;
        this.requestRealm = requestRealm;
        this.requestCount = requestCount;
        this.requestIds = requestIds;
    }

    @Override
    public void accept(PGetUserListResponse.AddUserList request) {
        NewFriendRequest friendRequest = RealmQueryHelper.findFirst(requestRealm, requestRealm, NewFriendRequest.class,
                "linkedMan.number.address", request.getPhone());
        if (friendRequest == null) {
            friendRequest = RealmQueryHelper.createObject(requestRealm, NewFriendRequest.class);
            friendRequest.setLinkedMan(syncState.findOrCreateContact(realm, request.getPhone()));
        }
        ImsContacts contact = friendRequest.getLinkedMan();
        syncState.syncContactInfo(realm, transfers, contact, request.getName(), request.getAvactor(),
                request.getCompany(), request.getJob());
        friendRequest.setRemark(request.getRemark()).setOrigin(request.getOrigin()).setState(1);
        if (request.getDatetime() != null) {
            friendRequest.setReqDateTime(new Date(request.getDatetime()));
        }
        requestIds.add(friendRequest.getPrimaryKey());
        if (!friendRequest.isReadable()) {
            requestCount.incrementAndGet();
        }
    }
}
