/*
 * Runs one of thirteen data tasks, chosen by a branch number, with two captured arguments, so a
 * stream stage or a Realm call can use a single Function type. Most branches read or write the
 * Realm they are given. They sync emoji packages, close a session record, bind a server message
 * id, requeue file transfers, merge a friend list, create a conversation, and build view models
 * for the friend, search and conversation-info screens. Branch 10 stores an SMS reply and hands
 * its encrypted body to SmsManager. The last three branches update call state, a consumer registry
 * or a local peer. Transactions differ by branch: some open their own and need none open, others
 * write through the caller's, and branch 10 commits the caller's transaction and reopens it.
 */
package app.task;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.SmsManager;

import com.alibaba.fastjson2.JSONArray;
import com.torrirex.datamodule.bean.EmoPackage;
import com.torrirex.datamodule.bean.FileTransferStorage;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsGroupInfo;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.imsprotocol.business.PGetUserListResponse;
import com.torrirex.ims.imsprotocol.business.PMessageRequest;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.exceptions.RealmException;
import io.realm.RealmResults;
import io.realm.log.RealmLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.bson.types.ObjectId;

import app.bytes.MiscUtils;
import app.call2.CallState;
import app.call2.ConsumerRegistry;
import app.call2.LocalPeer;
import app.call2.FieldAssigner;
import app.chat.ActionModel;
import app.chat.AlertModel;
import app.chat.ChatModel;
import app.chat.GroupModel;
import app.chat.MemberModel;
import app.chat.NoticeModel;
import app.chat.client.ClientConfig;
import app.chat.event.ChatRepository;
import app.chat.event.ConnectionEvent;
import app.chat3.ContactInfoPresenter;
import app.chat3.FriendInfoPresenter;
import app.chat3.ConversationListPresenter;
import app.chat3.DeleteFriendObserver;
import app.chat3.FriendSearchPresenter;
import app.chat3.ConversationInfoPresenter;
import app.chat3.SimCardPresenter;
import app.files.FileTransferManager;
import app.files.FriendListUpdate;
import app.files.FriendSyncState;
import app.files.RequestConsumer;
import app.ims.request.ChatDataRepository;
import app.ims.request.ImsService;
import app.ims.request.ImsStateHub;
import call.CallSession;
import io.realm.internal.android.AndroidCapabilities;
import app.session.ViewFinder;
import io.reactivex.disposables.Disposable;
import logging.Logger;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import textutil.FileUtil;
import viewmodel.ChatItemViewModel;

/**
 * Single Function that dispatches on branch; operand and extra carry the arguments of the chosen
 * branch, and input is whatever the stream passes in. Branches 0 to 10 expect a Realm, 11 an
 * Integer, 12 a ConsumerRegistry and any other value a LocalPeer; a wrong pairing fails
 * with ClassCastException at the first cast.
 */
public final class RealmTaskFunction implements Function {
    /**
     * Selects the case that apply runs; every value outside 0 to 12 reaches the default case,
     * which updates a LocalPeer.
     */
    public final int branch;
    /**
     * First captured argument, typed per branch: for example a ChatRepository for 0, a String
     * array of local ids for 2, or a Boolean mic flag for the default case.
     */
    public final Object operand;
    /**
     * Second captured argument, also typed per branch: for example a map of package name to sign
     * for 0, the server message id for 2, or an ObservableEmitter for 10.
     */
    public final Object extra;

    /**
     * The parameter order is operand, extra, branch, which differs from the field order. The
     * values are stored without checks, so a null or wrongly typed argument only shows up inside
     * apply.
     */
    public RealmTaskFunction(Object operand, Object extra, int branch) {
        this.branch = branch;
        this.operand = operand;
        this.extra = extra;
    }

    /**
     * Runs the selected branch on input. The result can be a list, a String, a Boolean, a view
     * model, a response object, null, 0 or the input object itself, so callers must know which
     * branch they built.
     */
    @Override
    public final Object apply(Object input) {
        switch (this.branch) {
            // Reconciles stored EmoPackage rows with the incoming name-to-sign map. Rows whose
            // name is not in the map are deleted together with their files. Rows whose sign
            // changed lose their files and take the new sign. Detached copies of packages that
            // have no unpacked folder are returned so they can be downloaded. A null or empty map
            // returns an empty list and leaves the Realm untouched.
            case 0: {
                ChatRepository emoRepository = (ChatRepository) this.operand;
                Map signsByName = (Map) this.extra;
                Realm realm = (Realm) input;
                // The cast and null check only confirm the repository's presence and type; it is
                // not used later in this branch.
                Objects.requireNonNull((ChatDataRepository) emoRepository);
                ArrayList missingPackages = new ArrayList();
                if (!(signsByName == null || signsByName.isEmpty())) {
                    Set names = signsByName.keySet();
                    // One transaction covers deletions, inserts and sign updates. It is opened
                    // here, so the caller must not already hold a transaction on this Realm,
                    // because Realm does not allow nested transactions.
                    realm.beginTransaction();
                    realm.checkIfValid();
                    RealmQuery staleQuery = new RealmQuery(realm, EmoPackage.class);
                    staleQuery.beginGroup();
                    // The group builds name != "1" AND name != k1 AND name != k2 and so on. For
                    // the map {a, b}, this deletes every row not named "1", "a" or "b", so the
                    // package named "1" is always kept.
                    staleQuery.notEqualTo("name", "1");
                    for (String name : (Set<String>) names) {
                        staleQuery.and();
                        staleQuery.notEqualTo("name", name);
                    }
                    staleQuery.endGroup();
                    RealmResults stalePackages = staleQuery.findAll();
                    for (int i = 0; i < stalePackages.size(); i++) {
                        EmoPackage stalePackage = (EmoPackage) stalePackages.get(i);
                        // The files are removed while the row is still valid, because its name is
                        // needed to build the path. The path is built with mode argument 1.
                        FileUtil.deleteZipAndFolder(FileUtil.getEmojiPath(AppContext.getInstance().context, stalePackage.getName(), 1));
                    }
                    // All stale rows are deleted with one call, after their files are gone.
                    stalePackages.deleteAllFromRealm();
                    for (String name : (Set<String>) names) {
                        String sign = (String) signsByName.get(name);
                        realm.checkIfValid();
                        RealmQuery packageQuery = new RealmQuery(realm, EmoPackage.class);
                        packageQuery.equalTo("name", name);
                        // The package name is the primary key (createObject below passes it), so
                        // at most one row can match.
                        EmoPackage emoPackage = (EmoPackage) packageQuery.findFirst();
                        if (emoPackage == null) {
                            // A new row gets the incoming sign at once, so the sign comparison
                            // just below finds no difference and does not delete files for it.
                            emoPackage = realm.createObject(EmoPackage.class, name);
                            emoPackage.setSign(sign);
                        }
                        String token = ClientConfig.token;
                        // A different sign means the stored files are outdated, so they are
                        // deleted and the new sign is saved. A null sign in the map makes equals
                        // throw NullPointerException here.
                        if (!sign.equals(emoPackage.getSign())) {
                            Logger.debug("签名值不同，删除旧表情包 ");
                            String emojiPath = FileUtil.getEmojiPath(AppContext.getInstance().context, emoPackage.getName(), 1);
                            Logger.debug("要删除的表情包： %s ", emojiPath);
                            FileUtil.deleteZipAndFolder(emojiPath);
                            emoPackage.setSign(sign);
                        }
                        Context context = AppContext.getInstance().context;
                        Logger.debug("xctag823 检查表情包是否存在： %s ", emoPackage.getName());
                        // The presence test uses a path built with mode argument 2 rather than the
                        // mode 1 used for deletion. When that path is absent, the package is
                        // queued for download.
                        if (new File(FileUtil.getEmojiPath(context, emoPackage.getName(), 2)).exists()) {
                            Logger.debug("表情存在，不需要重复下载 ");
                        } else {
                            Logger.info("表情不存在，需要重新下载");
                            // copyFromRealm returns an unmanaged copy, so the queued package stays
                            // readable after the commit and on other threads.
                            missingPackages.add(realm.copyFromRealm(emoPackage));
                        }
                    }
                    // Deletions, new rows and sign changes become visible together at this commit.
                    realm.commitTransaction();
                }
                // The list is empty when every package already has its folder on disk.
                return missingPackages;
            }

            case 1: {
                // When an id is given, the previous session record is closed with state 3. The
                // sender is then marked as having left the session now, and the conversation's
                // primary key is returned.
                String recordId = (String) this.operand;
                PSessionRequest sessionRequest = (PSessionRequest) this.extra;
                Realm realm = (Realm) input;
                ChatRepository chatRepository = AppContext.getInstance().getChatDataRepository();
                // A null id skips the record update, and only the member is marked as left.
                if (recordId != null) {
                    // This write uses the caller's open transaction, as does the member update on
                    // the return line.
                    ViewFinder.userSession.findNewFriendRequest(realm, recordId).setState(3);
                }
                // The leave time is the wall clock when this branch runs, in milliseconds, not a
                // time taken from the request.
                return ((ChatDataRepository) chatRepository).markMemberLeft(realm, sessionRequest.getSessionId(), sessionRequest.getSender(), System.currentTimeMillis()).getPrimaryKey();
            }

            // Finds the local message row by the first local id and binds it to the server id held
            // in extra.
            case 2: {
                String[] localIds = (String[]) this.operand;
                String messageId = (String) this.extra;
                Realm realm = (Realm) input;
                realm.checkIfValid();
                RealmQuery messageQuery = new RealmQuery(realm, ImsMessage.class);
                // Only the first element is read. It must be a 24-character hex ObjectId string,
                // otherwise the ObjectId constructor throws IllegalArgumentException.
                messageQuery.equalTo("_id", new ObjectId(localIds[0]));
                // A missing row leaves imsMessage null, and the chained update then throws
                // NullPointerException. The setters write without opening a transaction, so the
                // caller must hold one.
                ImsMessage imsMessage = (ImsMessage) messageQuery.findFirst();
                // Binds the server-assigned message id to the local row, sets the sync time to now
                // and marks it sent (a resent row was sending). The branch returns the local id, not
                // messageId.
                imsMessage.setMessageId(messageId).setSyncTime(new Date()).setSyncState(0);
                return imsMessage.get_id().toString();
            }

            // Finds file transfers of table type 2 that are linked to the id in linkedIdRef and
            // are in state 3, sets them back to state 0, and reports whether any were changed.
            case 3: {
                AtomicReference linkedIdRef = (AtomicReference) this.operand;
                PMessageRequest messageRequest = (PMessageRequest) this.extra;
                Realm realm = (Realm) input;
                ChatRepository chatRepository = AppContext.getInstance().getChatDataRepository();
                String linkedId = (String) linkedIdRef.get();
                messageRequest.getDownloadUrl();
                boolean reset = false;
                Objects.requireNonNull((ChatDataRepository) chatRepository);
                realm.checkIfValid();
                RealmQuery transferQuery = new RealmQuery(realm, FileTransferStorage.class);
                // The three conditions are ANDed: the tableTypes value is in {2}, linkedIds holds
                // the given id, and state equals 3.
                transferQuery.in("tableTypes", new Integer[]{2});
                // The id read from the reference must be a valid ObjectId string; a null one fails
                // inside the ObjectId constructor.
                transferQuery.equalTo("linkedIds", new ObjectId(linkedId));
                transferQuery.equalTo("state", 3);
                RealmResults transfers = transferQuery.findAll();
                // A transaction is opened only when there is something to change. The caller must
                // therefore not hold one here.
                if (transfers.size() != 0) {
                    realm.beginTransaction();
                    for (int i = 0; i < transfers.size(); i++) {
                        ((FileTransferStorage) transfers.get(i)).setState(0);
                    }
                    realm.commitTransaction();
                    // The state hub is notified with a 100 ms delay, and only after the commit, so
                    // whatever it triggers sees the reset rows.
                    AppContext.getInstance().getStateHub().postDelayed(100);
                    reset = true;
                }
                // TRUE means at least one transfer was set back to state 0; FALSE means none
                // matched and nothing was written.
                return Boolean.valueOf(reset);
            }

            // Turns a friend request found by tid into its linked contact's phone address. A
            // missing request is logged and yields null.
            case 4: {
                ChatDataManager requestLookup = (ChatDataManager) this.operand;
                String tid = (String) this.extra;
                NewFriendRequest friendShip = requestLookup.findNewFriendRequest((Realm) input, tid);
                String address = null;
                if (friendShip == null) {
                    Logger.error(" cant found newFriendRequest with tid: %s", tid);
                } else {
                    // The request's linked contact and its number must both be present, otherwise
                    // this chain throws NullPointerException.
                    address = friendShip.getLinkedMan().getNumber().getAddress();
                }
                return address;
            }

            // Applies a user-list response in two passes. The friends are stored in one
            // transaction and announced on listEvents. Then any pending requests are stored in a
            // second transaction, their ids are announced on sessionSubject, and their count is
            // sent on unreadCountSubject.
            case 5: {
                ChatRepository chatRepository = (ChatRepository) this.operand;
                PGetUserListResponse userListResponse = (PGetUserListResponse) this.extra;
                Realm realm = (Realm) input;
                ChatDataRepository dataRepository = (ChatDataRepository) chatRepository;
                FileTransferManager contactSyncer = dataRepository.friendshipHelper;
                FriendSyncState syncState = dataRepository.contactManager;
                List<PGetUserListResponse.FriendList> friends = userListResponse.getData().getFriends();
                Objects.requireNonNull(contactSyncer);
                ArrayList phones = new ArrayList();
                // Friends without an ext key are dropped from the list
                Iterator<PGetUserListResponse.FriendList> iterator = friends.iterator();
                while (iterator.hasNext()) {
                    PGetUserListResponse.FriendList friend = iterator.next();
                    if (friend.getExtKey() != null) {
                        // The phones are collected in the same order as the friends that stay in
                        // the list.
                        phones.add(friend.getPhone());
                        continue;
                    }
                    // The removal goes through the iterator, so the response's own friend list is
                    // changed in place. It must therefore be a mutable list, or remove throws
                    // UnsupportedOperationException.
                    iterator.remove();
                }
                // This list is handed to FriendListUpdate together with the filtered friends, and
                // its contents are published once the transaction has ended.
                ArrayList<String> friendIds = new ArrayList<>();
                // executeTransaction begins, runs and commits the update, and cancels it if the
                // update throws. The caller must not hold a transaction here.
                realm.executeTransaction(new FriendListUpdate(contactSyncer, phones, friendIds, friends, realm, syncState));
                ImsStateHub stateHub = contactSyncer.imsStateHub;
                Objects.requireNonNull(stateHub);
                // Publishing errors are printed and swallowed, so the request pass below still
                // runs.
                try {
                    stateHub.listEvents.onNext(friendIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FileTransferManager requestSyncer = dataRepository.friendshipHelper;
                FriendSyncState requestSyncState = dataRepository.contactManager;
                List requests = userListResponse.getData().getRequest();
                Objects.requireNonNull(requestSyncer);
                // A null or empty request list skips the second transaction and both request
                // publications, but the branch still returns TRUE.
                if (requests != null && requests.size() != 0) {
                    AtomicInteger requestCount = new AtomicInteger();
                    ArrayList<String> requestIds = new ArrayList<>();
                    realm.checkIfValid();
                    // Repeats the guard that executeTransaction applies: writes on the UI thread
                    // fail unless the Realm configuration allows them.
                    if (((AndroidCapabilities) realm.sharedRealm.capabilities).isMainThread() && !realm.getConfiguration().isAllowWritesOnUiThread()) {
                        throw new RealmException("Running transactions on the UI thread has been disabled. It can be enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
                    }
                    // This second transaction is begun, committed and, on failure, cancelled by
                    // hand, following the same pattern as executeTransaction.
                    realm.beginTransaction();
                    try {
                        // requestCount and requestIds are handed to every consumer call and read
                        // only after the commit. The Realm is passed twice.
                        requests.forEach(new RequestConsumer(requestSyncer, realm, requestSyncState, realm, requestCount, requestIds));
                        realm.commitTransaction();
                    } catch (Throwable e) {
                        // On failure the open transaction is cancelled, so no partly written
                        // requests stay stored, and the original throwable is rethrown.
                        if (realm.isInTransaction()) {
                            realm.checkIfValid();
                            realm.sharedRealm.cancelTransaction();
                        } else {
                            RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                        }
                        throw e;
                    }
                    ImsStateHub requestHub = requestSyncer.imsStateHub;
                    Objects.requireNonNull(requestHub);
                    try {
                        requestHub.sessionSubject.onNext(requestIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ImsStateHub countHub = requestSyncer.imsStateHub;
                    Integer count = requestCount.get();
                    // Unlike the two publications above, this one is not wrapped in try, so an
                    // exception from the subject propagates to the caller.
                    countHub.unreadCountSubject.onNext(count);
                }
                // The branch returns TRUE on every normal path; failures come out as thrown
                // exceptions.
                return Boolean.TRUE;
            }

            // Gets or creates a one-to-one conversation for number and clears its no-disturb flag,
            // both locally and on the server. It then shows a loading text and subscribes
            // DeleteFriendObserver to downloadFile for the same number.
            case 6: {
                ContactInfoPresenter contactInfoPresenter = (ContactInfoPresenter) this.operand;
                String number = (String) this.extra;
                Realm realm = (Realm) input;
                Objects.requireNonNull(contactInfoPresenter);
                // This branch opens its own transaction and either commits or cancels it, so the
                // caller must not hold one.
                realm.beginTransaction();
                ImsConversation conversation = ViewFinder.UserSession.createConversation(realm, new String[]{number}, false);
                // A null conversation cancels the transaction and skips the server request, but
                // the loading text and the download further down still run.
                if (conversation != null) {
                    conversation.setNoDistrub(0);
                    // The commit comes before the network call, so the local flag is stored even
                    // if the server request fails.
                    realm.commitTransaction();
                    ConnectionEvent requestService = AppContext.getInstance().getImsProvider();
                    PSessionRequest request = new PSessionRequest();
                    String sessionId = conversation.getSessionId();
                    String myNumber = ViewFinder.UserSession.getAccountId();
                    // Without an account id the branch returns at once. The loading text and the
                    // download are skipped, while the local change is already committed.
                    if (myNumber == null) {
                        return null;
                    }
                    request.setSender(myNumber).setSessionId(sessionId)
                            .setType(PSessionRequest.ConversationOperatorEnum.CTRL_SETTING_CONVERSATION);
                    // The server request repeats the local no-disturb value 0. The next line
                    // blocks the calling thread until sendSession emits its first item.
                    request.setNoDisturb(0);
                    ((ImsService) requestService).sendSession(request).blockingFirst();
                } else {
                    realm.cancelTransaction();
                }
                // This runs for both outcomes above, so the loading text appears even when no
                // conversation was created.
                contactInfoPresenter.showLoading(contactInfoPresenter.context.getString(R.string.in_request));
                // The download runs on the io scheduler and is observed on the Android main
                // thread. The returned Disposable is not kept anywhere in this branch.
                Disposable disposable = ViewFinder.UserSession.current().downloadFile(number, contactInfoPresenter.executor)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DeleteFriendObserver(contactInfoPresenter));
                // Every path through this branch returns null.
                return null;
            }

            // Builds the friend detail view model for contactId, with four contact actions and a
            // delete action. An unknown contact yields ChatItemViewModel.empty() and leaves the
            // presenter's address unchanged.
            case 7: {
                FriendInfoPresenter friendInfoPresenter = (FriendInfoPresenter) this.operand;
                String contactId = (String) this.extra;
                Realm realm = (Realm) input;
                Objects.requireNonNull(friendInfoPresenter);
                Logger.debug("xctag614>>> contactId: %s", contactId);
                MineFriendShip friendShip = ViewFinder.UserSession.current().findFriendShip(realm, contactId);
                ChatItemViewModel itemModel;
                if (friendShip == null) {
                    itemModel = ChatItemViewModel.empty();
                } else {
                    // The fields are read from a detached copy, so the model's values do not
                    // depend on the live Realm object afterwards.
                    MineFriendShip copiedShip = realm.copyFromRealm(friendShip);
                    String address = copiedShip.getLinkedMan().getNumber().getAddress();
                    // As a side effect, the presenter's own model receives the friend's address,
                    // besides the item that is returned.
                    friendInfoPresenter.model.address = address;
                    Logger.debug("xctag66》》》 friend comp:%s %s ", copiedShip.getLinkedMan().getCompany(),
                            copiedShip.getLinkedMan().getCompanyAndDepartTextInfo());
                    Context context = friendInfoPresenter.context;
                    itemModel = new ChatItemViewModel();
                    ImsContacts linkedMan = copiedShip.getLinkedMan();
                    itemModel.setType(0);
                    itemModel.contactId = copiedShip.getPrimaryKey();
                    itemModel.setName(linkedMan.getName());
                    itemModel.setJob(linkedMan.getJob());
                    itemModel.setDescription(linkedMan.getNumber().getAddress());
                    // splitFirstDash yields either two parts, used as company and department, or
                    // null; null leaves both fields unset.
                    String[] companyParts = MiscUtils.splitFirstDash(linkedMan.getCompanyAndDepartTextInfo());
                    if (companyParts != null) {
                        itemModel.setCompany(companyParts[0]);
                        itemModel.setDepartment(companyParts[1]);
                    }
                    // Avatar order: the full local photo, then the local thumbnail, then a
                    // generated avatar chosen by the contact's tint index.
                    if (linkedMan.getPhotoLocalUri() != null) {
                        itemModel.setAvatar(linkedMan.getPhotoLocalUri());
                    } else if (linkedMan.getPhotoLocalThumbUri() != null) {
                        itemModel.setAvatar(linkedMan.getPhotoLocalThumbUri());
                    } else {
                        itemModel.setAvatar(MiscUtils.getAvatarUriWithIndex(context, linkedMan.getRandTintIndex()));
                    }
                    String sendImsIcon = MiscUtils.getResourceUriString(context, R.drawable.ic_send_ims);
                    String voiceCallIcon = MiscUtils.getResourceUriString(context, R.drawable.ic_audio_mic_2);
                    String videoCallIcon = MiscUtils.getResourceUriString(context, R.drawable.ic_video_call);
                    String sendSmsIcon = MiscUtils.getResourceUriString(context, R.drawable.ic_send_sms);
                    ArrayList<ActionModel> actions = new ArrayList<>();
                    // Each GroupModel keeps the icon URI in title and the label in subtitle.
                    // Send-IMS passes true, false, false, while the voice, video and SMS actions
                    // pass false, false, true.
                    GroupModel sendImsAction = new GroupModel(ActionModel.ActionType.FRIEND_SENDIMS, true, false, false);
                    sendImsAction.subtitle = context.getString(R.string.send_ims);
                    sendImsAction.title = sendImsIcon;
                    actions.add(sendImsAction);
                    GroupModel voiceCallAction = new GroupModel(ActionModel.ActionType.FRIEND_VOICECALL, false, false, true);
                    voiceCallAction.subtitle = context.getString(R.string.audio_call);
                    voiceCallAction.title = voiceCallIcon;
                    actions.add(voiceCallAction);
                    GroupModel videoCallAction = new GroupModel(ActionModel.ActionType.FRIEND_VIDEOCALL, false, false, true);
                    videoCallAction.subtitle = context.getString(R.string.video_call);
                    videoCallAction.title = videoCallIcon;
                    actions.add(videoCallAction);
                    GroupModel sendSmsAction = new GroupModel(ActionModel.ActionType.FRIEND_SENDSMS, false, false, true);
                    sendSmsAction.subtitle = context.getString(R.string.send_enc_sms);
                    sendSmsAction.title = sendSmsIcon;
                    actions.add(sendSmsAction);
                    // The delete row is a ChatModel. Its count field holds a warning colour value,
                    // not a number, and the row is pinned.
                    ChatModel deleteAction = new ChatModel(ActionModel.ActionType.FRIEND_DELETE, true, false, false);
                    deleteAction.title = context.getString(R.string.delete);
                    deleteAction.count = context.getColor(R.color.color_infomodel_warning);
                    deleteAction.isPinned = true;
                    actions.add(deleteAction);
                    itemModel.actions = actions;
                }
                // This is either the filled model or the empty one when no friendship was found.
                return itemModel;
            }

            // Builds the search result for a local phone contact. An accepted friend (state 1)
            // switches the presenter to tab 0 and returns an empty model. Any other contact yields
            // a type 2 card with name, company details, and either an add-friend action or a self
            // notice.
            case 8: {
                FriendSearchPresenter friendSearchPresenter = (FriendSearchPresenter) this.operand;
                String localContactId = (String) this.extra;
                Realm realm = (Realm) input;
                Objects.requireNonNull(friendSearchPresenter);
                Logger.debug("xctag523>>> readSmsContactInfo db :%s", localContactId);
                // The local contact must exist, because its name and number are read right away
                // for logging.
                SysLocalContacts localContacts = ViewFinder.UserSession.current().getSysLocalContact(realm, localContactId);
                Logger.debug("xctag523>>> localContact>>> %s, %s", localContacts.getName(),
                        localContacts.getNumber().getAddress());
                // The friendship is matched by phone address, not by the local contact id.
                MineFriendShip friendShip = ViewFinder.UserSession.findFriend(realm, localContacts.getNumber().getAddress());
                ChatItemViewModel itemModel;
                if (friendShip != null && friendShip.getState() == 1) {
                    String address = friendShip.getLinkedMan().getNumber().getAddress();
                    String primaryKey = friendShip.getPrimaryKey();
                    ChatItemViewModel presenterModel = friendSearchPresenter.model;
                    presenterModel.address = address;
                    presenterModel.contactId = primaryKey;
                    // The tab switch happens after the presenter's model already points at the
                    // friend's address and key.
                    friendSearchPresenter.onTabSelected(0);
                    itemModel = ChatItemViewModel.empty();
                } else {
                    String address = localContacts.getNumber().getAddress();
                    friendSearchPresenter.model.address = address;
                    Context context = friendSearchPresenter.context;
                    itemModel = new ChatItemViewModel();
                    itemModel.setType(2);
                    itemModel.contactId = localContacts.getPrimaryKey();
                    ImsContacts linkedMan = localContacts.getLinkedMan();
                    // When a linked contact has a name, that name becomes the title, and the local
                    // contact name moves to the description after a prefix string.
                    if (linkedMan != null && linkedMan.getName() != null) {
                        itemModel.setName(linkedMan.getName());
                        itemModel.setDescription(context.getString(R.string.local_contact_name_prefix)
                                + localContacts.getName());
                    } else {
                        itemModel.setName(localContacts.getName());
                        itemModel.setDescription(null);
                    }
                    if (localContacts.getLinkedMan() != null) {
                        String[] companyParts = MiscUtils.splitFirstDash(localContacts.getLinkedMan().getCompanyAndDepartTextInfo());
                        // Examples: a null split puts the phone in company; [c, d] gives company
                        // c, department d and the phone as job; [c, null] gives company c and the
                        // phone as department.
                        if (companyParts == null) {
                            itemModel.setCompany(context.getString(R.string.phone_prefix)
                                    + localContacts.getLinkedMan().getNumber().getAddress());
                        } else if (companyParts[1] != null) {
                            itemModel.setCompany(companyParts[0]);
                            itemModel.setDepartment(companyParts[1]);
                            itemModel.setJob(context.getString(R.string.phone_prefix)
                                    + localContacts.getLinkedMan().getNumber().getAddress());
                        } else {
                            itemModel.setCompany(companyParts[0]);
                            itemModel.setDepartment(context.getString(R.string.phone_prefix)
                                    + localContacts.getLinkedMan().getNumber().getAddress());
                        }
                    }
                    ArrayList<ActionModel> actions = new ArrayList<>();
                    // Adding is offered only when the number is not flagged as the user's own
                    // (mine != 1) and also differs from the account id. Otherwise a non-actionable
                    // self notice is shown.
                    if (localContacts.getNumber().getMine() != 1 && !localContacts.getNumber().getAddress().equals(ViewFinder.UserSession.getAccountId())) {
                        ChatModel sendRequestAction = new ChatModel(ActionModel.ActionType.NEWFRIEND_SENDREQ, true, false, false);
                        sendRequestAction.title = context.getString(R.string.send_friend_request);
                        sendRequestAction.count = context.getColor(R.color.color_infomodel_alarm);
                        sendRequestAction.isPinned = true;
                        actions.add(sendRequestAction);
                    } else {
                        // This ChatModel gets no action type, only a label in the inactive colour.
                        ChatModel selfAction = new ChatModel(true, false, false);
                        selfAction.title = context.getString(R.string.yourself_cant_add_friend);
                        selfAction.count = context.getColor(R.color.color_infomodel_inactive);
                        selfAction.isPinned = true;
                        actions.add(selfAction);
                    }
                    itemModel.actions = actions;
                }
                return itemModel;
            }

            // Loads the conversation found by number into the presenter's fields, then builds its
            // member grid and its settings list. Returns false when no conversation matches and
            // true otherwise.
            case 9: {
                ConversationInfoPresenter conversationInfoPresenter = (ConversationInfoPresenter) this.operand;
                String number = (String) this.extra;
                Realm realm = (Realm) input;
                Objects.requireNonNull(conversationInfoPresenter);
                ImsConversation imsConversation = ViewFinder.UserSession.findConversationByNumber(realm, number);
                if (imsConversation == null) {
                    return Boolean.valueOf(false);
                }
                // groupInfo is read for every conversation, one-to-one included, so it must be
                // present or the next line throws.
                ImsGroupInfo groupInfo = imsConversation.getGroupInfo();
                conversationInfoPresenter.title = groupInfo.getGroupName();
                conversationInfoPresenter.myNickname = groupInfo.getNickname();
                conversationInfoPresenter.showNickname = groupInfo.getShowNickname();
                conversationInfoPresenter.noDisturb = imsConversation.getNoDistrub();
                conversationInfoPresenter.pinned = imsConversation.getPinned();
                conversationInfoPresenter.conversationState = imsConversation.getConversationState();
                ArrayList memberModels = new ArrayList();
                RealmList<ImsConversationMember> members = imsConversation.getMembers();
                Sort descending = Sort.DESCENDING;
                // where() on a RealmList works only for managed lists, which is why managed mode
                // is required here.
                if (!members.isManaged()) {
                    throw new UnsupportedOperationException("This method is only available in managed mode.");
                }
                if (!members.isManaged()) {
                    throw new UnsupportedOperationException("This method is only available in managed mode.");
                }
                RealmQuery memberQuery = members.where();
                // Sorts by creater descending, then sorts that result again by joinTime descending
                // into byJoinTime, which is the list iterated below.
                memberQuery.sort("creater", descending);
                RealmResults byCreator = memberQuery.findAll();
                RealmResults byJoinTime = byCreator.sort("joinTime", descending);
                // load runs the query now, before the loop reads it by index.
                byJoinTime.load();
                conversationInfoPresenter.isCreator = false;
                // The loop bound is the live member count, while the elements come from
                // byJoinTime. Both are built from the same member list.
                for (int memberIndex = 0; memberIndex < imsConversation.getMembers().size(); memberIndex++) {
                    ImsConversationMember imsConversationMember = (ImsConversationMember) byJoinTime.get(memberIndex);
                    // A member with a leave timestamp and creater -1 is left out of the grid. If
                    // that member is the user's own entry, the presenter state becomes 2.
                    if (imsConversationMember.getLeaveTimestamp() > 0L && imsConversationMember.getCreater() == -1) {
                        // The current user has left this conversation
                        if (imsConversationMember.getLinkedMan().getNumber().getMine() == 1) {
                            conversationInfoPresenter.conversationState = 2;
                        }
                    } else {
                        MemberModel memberModel = new MemberModel();
                        memberModel.memberId = imsConversationMember.getPrimaryKey();
                        memberModel.contactId = imsConversationMember.getLinkedMan().getPrimaryKey();
                        // Falls back to a generated avatar chosen by tint index when there is no
                        // local photo.
                        String finalLocalPhotoUrl = imsConversationMember.getLinkedMan().getFinalLocalPhotoUrl();
                        if (finalLocalPhotoUrl == null) {
                            finalLocalPhotoUrl = MiscUtils.getAvatarUriWithIndex(conversationInfoPresenter.context, imsConversationMember.getLinkedMan().getRandTintIndex());
                        }
                        // Whether nicknames are shown follows the group's showNickname flag, where
                        // 1 means on.
                        String displayName = ConversationListPresenter.displayName(groupInfo.getShowNickname() == 1, imsConversationMember);
                        // Group roles: 3 when joinTime is null, 1 when creater is 1, otherwise 2.
                        // Members of a one-to-one conversation keep the MemberModel default role.
                        if (imsConversation.isGroup()) {
                            if (imsConversationMember.getJoinTime() == null) {
                                memberModel.role = 3;
                            } else if (imsConversationMember.getCreater() == 1) {
                                memberModel.role = 1;
                            } else {
                                memberModel.role = 2;
                            }
                        }
                        memberModel.avatarSrc = finalLocalPhotoUrl;
                        memberModel.personName = displayName;
                        // The own entry becomes role 4. It seeds myNickname when there is no nickname
                        // and sets isCreator when the own member has creater 1. In a one-to-one
                        // conversation it is not listed.
                        if (imsConversationMember.getLinkedMan().getNumber().getMine() == 1) {
                            if (conversationInfoPresenter.myNickname == null) {
                                conversationInfoPresenter.myNickname = displayName;
                            }
                            memberModel.personName = displayName;
                            memberModel.role = 4;
                            if (imsConversationMember.getCreater() == 1) {
                                conversationInfoPresenter.isCreator = true;
                            }
                            if (!imsConversation.isGroup()) {
                                continue;
                            }
                        }
                        memberModels.add(memberModel);
                    }
                }
                boolean canInvite = true;
                // isGroup is assigned here. In a one-to-one conversation, inviting is
                // allowed only if every other member is an accepted friend; groups always allow
                // it.
                if (!(conversationInfoPresenter.isGroup = imsConversation.isGroup())) {
                    RealmList<ImsConversationMember> otherMembers = imsConversation.getMembers();
                    for (int i = 0; i < otherMembers.size(); i++) {
                        if (otherMembers.get(i).getLinkedMan().getNumber().getMine() != 1) {
                            // The friendship is looked up by the member contact's ObjectId string.
                            // A missing friendship, or one not in state 1, blocks inviting.
                            MineFriendShip memberFriendship = ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).getMineFriendShipByContact(realm, otherMembers.get(i).getLinkedMan().get_id().toString());
                            if (memberFriendship == null || memberFriendship.getState() != 1) {
                                canInvite = false;
                            }
                        }
                    }
                }
                // The add tile appears only in state 0 and only when inviting is allowed. The
                // remove tile also needs a creator in a group. Example: a group creator in state 0
                // gets members, add and remove; a conversation in state 2 gets neither tile.
                if (conversationInfoPresenter.conversationState == 0 && canInvite) {
                    MemberModel addModel = new MemberModel();
                    addModel.isNewPos = true;
                    memberModels.add(addModel);
                    if (conversationInfoPresenter.isCreator && conversationInfoPresenter.isGroup) {
                        MemberModel removeModel = new MemberModel();
                        removeModel.isDelPos = true;
                        memberModels.add(removeModel);
                    }
                }
                conversationInfoPresenter.members = memberModels;
                ArrayList settingModels = new ArrayList();
                // The group name row is editable and carries an input action only in state 0;
                // otherwise it is shown disabled.
                if (conversationInfoPresenter.isGroup) {
                    NoticeModel groupNameModel = new NoticeModel();
                    groupNameModel.title = conversationInfoPresenter.context.getString(R.string.group_chat_name);
                    groupNameModel.body = conversationInfoPresenter.title;
                    if (conversationInfoPresenter.conversationState == 0) {
                        groupNameModel.enabled = true;
                        groupNameModel.actionType = ActionModel.ActionType.INFO_INPUT_GROUP_NAME;
                    } else {
                        groupNameModel.enabled = false;
                    }
                    groupNameModel.isPinned = true;
                    settingModels.add(groupNameModel);
                }
                // The chat-log search row is added for every conversation, in any state.
                NoticeModel searchModel = new NoticeModel();
                searchModel.title = conversationInfoPresenter.context.getString(R.string.find_chat_log);
                searchModel.body = conversationInfoPresenter.context.getString(R.string.img_or_file);
                searchModel.isPinned = true;
                searchModel.actionType = ActionModel.ActionType.INFO_ACTION_SEARCH_CHAT;
                settingModels.add(searchModel);
                // A non-zero state offers only removal of the conversation. State 0 offers the
                // no-disturb and pin switches, and in groups also the nickname row, the
                // show-nickname switch, and disband or exit.
                if (conversationInfoPresenter.conversationState != 0) {
                    ChatModel removeConversationModel = new ChatModel();
                    removeConversationModel.title = conversationInfoPresenter.context.getString(R.string.remove_conversation);
                    removeConversationModel.count = conversationInfoPresenter.context.getColor(R.color.color_ff3f00);
                    removeConversationModel.isPinned = true;
                    removeConversationModel.actionType = ActionModel.ActionType.CONVERSATION_REMOVE;
                    settingModels.add(removeConversationModel);
                } else {
                    AlertModel noDisturbModel = new AlertModel();
                    noDisturbModel.title = conversationInfoPresenter.context.getString(R.string.msg_dont_disturb);
                    // isSilent carries the switch value here, so noDisturb 1 shows the switch as
                    // on.
                    noDisturbModel.isSilent = conversationInfoPresenter.noDisturb == 1;
                    noDisturbModel.isPinned = true;
                    noDisturbModel.actionType = ActionModel.ActionType.INFO_SWITCH_NODISTUB;
                    settingModels.add(noDisturbModel);
                    AlertModel pinnedModel = new AlertModel();
                    pinnedModel.title = conversationInfoPresenter.context.getString(R.string.pin_top_chat);
                    pinnedModel.isSilent = conversationInfoPresenter.pinned == 1;
                    pinnedModel.isHidden = true;
                    pinnedModel.actionType = ActionModel.ActionType.INFO_SWITCH_PINNED;
                    settingModels.add(pinnedModel);
                    if (conversationInfoPresenter.isGroup) {
                        NoticeModel nicknameModel = new NoticeModel();
                        nicknameModel.title = conversationInfoPresenter.context.getString(R.string.myname_in_groupchat);
                        nicknameModel.body = conversationInfoPresenter.myNickname;
                        nicknameModel.isPinned = true;
                        nicknameModel.actionType = ActionModel.ActionType.INFO_INPUT_MINE_NICKNAME;
                        settingModels.add(nicknameModel);
                        AlertModel showNicknameModel = new AlertModel();
                        showNicknameModel.title = conversationInfoPresenter.context.getString(R.string.show_others_nickname);
                        showNicknameModel.isSilent = conversationInfoPresenter.showNickname == 1;
                        showNicknameModel.isHidden = true;
                        showNicknameModel.actionType = ActionModel.ActionType.INFO_SWITCH_ENABLE_NICK;
                        settingModels.add(showNicknameModel);
                        // Only the creator may disband the group; everyone else gets
                        // delete-and-exit instead.
                        if (conversationInfoPresenter.isCreator) {
                            ChatModel disbandModel = new ChatModel();
                            disbandModel.title = conversationInfoPresenter.context.getString(R.string.disband_conversation);
                            disbandModel.count = conversationInfoPresenter.context.getColor(R.color.color_ff3f00);
                            disbandModel.isPinned = true;
                            disbandModel.actionType = ActionModel.ActionType.CONVERSATION_DISBAND;
                            settingModels.add(disbandModel);
                        } else {
                            ChatModel exitModel = new ChatModel();
                            exitModel.title = conversationInfoPresenter.context.getString(R.string.delete_and_exit_groupchat);
                            exitModel.count = conversationInfoPresenter.context.getColor(R.color.color_ff3f00);
                            exitModel.isPinned = true;
                            exitModel.actionType = ActionModel.ActionType.CONVERSATION_EXIT;
                            settingModels.add(exitModel);
                        }
                    }
                }
                // The settings list replaces the presenter's previous one wholesale, like members
                // above.
                conversationInfoPresenter.settingItems = settingModels;
                return Boolean.valueOf(true);
            }

            // Sends an encrypted SMS reply to a friend. It checks the friendship, ensures an SMS
            // conversation, stores the reply, emits its id, commits, and then hands the encrypted
            // body to SmsManager with sent and delivery broadcasts. The caller must hold an open
            // transaction, because this branch commits it and opens a new one.
            case 10: {
                SimCardPresenter simCardPresenter = (SimCardPresenter) this.operand;
                ObservableEmitter emitter = (ObservableEmitter) this.extra;
                Realm realm = (Realm) input;
                // model.description is used as the phone address when looking up the friend.
                MineFriendShip friendShip = ViewFinder.UserSession.findFriend(realm, simCardPresenter.model.description);
                if (friendShip == null || friendShip.getState() != 1) {
                    // A contact that is not a friend gets an error response before anything is
                    // written.
                    return ComResponseFactory.createErrorResponse(null, "不是好友关系，请先添加对方为好友");
                }
                // A new SMS conversation is created when pinned is set or when there is no groupId
                // yet, and its key replaces groupId.
                if (simCardPresenter.model.pinned || simCardPresenter.model.groupId == null) {
                    SmsConversation smsConversation =
                            ViewFinder.UserSession.createSmsConversation(realm, friendShip);
                    simCardPresenter.model.groupId = smsConversation.getPrimaryKey();
                    simCardPresenter.model.notifyPropertyChanged(155);
                    Logger.debug("xctag420>>> 设置tid:%s", simCardPresenter.model.groupId);
                }
                ImsRepository imsRepository = ViewFinder.UserSession.current();
                SmsMessage smsMessage = imsRepository.replySms(realm, simCardPresenter.model.groupId, simCardPresenter.model.hint);
                // Success with the new message id is emitted before the SMS goes out, so the
                // emitter gets it even if sending fails later.
                emitter.onNext(ComResponseFactory.createSuccessResonse(smsMessage.get_id().toString()));
                String address = friendShip.getLinkedMan().getNumber().getAddress();
                // Commits the stored reply and reopens a transaction, leaving one open for the
                // caller to close, as on entry.
                realm.commitTransaction();
                realm.beginTransaction();
                String token = ClientConfig.token;
                // The request code is the current time in milliseconds cast to int, which keeps
                // its low 32 bits. The delivery intent uses code + 1, so the two PendingIntents
                // stay distinct; for example 1000 for sent and 1001 for delivery.
                int requestCode = (int) System.currentTimeMillis();
                Context context = simCardPresenter.context;
                int sdkInt = Build.VERSION.SDK_INT;
                SmsManager smsManager;
                // From API 31 on, SmsManager is fetched as a system service; older releases use
                // getDefault.
                if (sdkInt >= 31) {
                    smsManager = context.getSystemService(SmsManager.class);
                } else {
                    smsManager = SmsManager.getDefault();
                }
                Intent sendIntent = new Intent("TORRIREX_SMS_SEND");
                // The tid extra carries the local message id, so the broadcast receiver can match
                // the result to the stored row.
                sendIntent.putExtra("tid", smsMessage.get_id().toString());
                // An explicit mutability flag is required when targeting API 31 or later.
                PendingIntent sentBroadcast = PendingIntent.getBroadcast(simCardPresenter.context, requestCode,
                        sendIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Intent deliveryIntent = new Intent("TORRIREX_SMS_DELIVERY");
                deliveryIntent.putExtra("tid", smsMessage.get_id().toString());
                PendingIntent deliveryBroadcast = PendingIntent.getBroadcast(simCardPresenter.context, requestCode + 1, deliveryIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Logger.debug("xctag418>>>> 发送的tid: %s, msg: %s", sendIntent.getStringExtra("tid"), smsMessage.getEncbody());
                // When there is no encrypted body, nothing is sent. The row stays stored, and the
                // emitter has already been given success.
                if (smsMessage.getEncbody() == null) {
                    return ComResponseFactory.createErrorResponse(null, simCardPresenter.context.getString(R.string.sms_send_failed_cant_enc_msg));
                }
                // memberCount is used as an index into simInfos to choose the subscription; null
                // sends through the default manager.
                Integer simIndex = simCardPresenter.model.memberCount;
                if (simIndex != null) {
                    if (sdkInt >= 31) {
                        smsManager.createForSubscriptionId(simCardPresenter.simInfos.get(simIndex.intValue()).subscriptionId).sendTextMessage(address, null, smsMessage.getEncbody(), sentBroadcast, deliveryBroadcast);
                    } else {
                        SmsManager.getSmsManagerForSubscriptionId(simCardPresenter.simInfos.get(simIndex.intValue()).subscriptionId).sendTextMessage(address, null, smsMessage.getEncbody(), sentBroadcast, deliveryBroadcast);
                    }
                } else {
                    smsManager.sendTextMessage(address, null, smsMessage.getEncbody(), sentBroadcast, deliveryBroadcast);
                }
                // An empty success is returned once the message has been handed to SmsManager.
                return ComResponseFactory.createSuccessResonse("");
            }

            // Sets the call session's state holder to the captured CallState and returns 0. The
            // Integer input is cast but not otherwise used.
            case 11: {
                CallSession callSession = (CallSession) this.operand;
                CallState callState = (CallState) this.extra;
                Integer value = (Integer) input;
                callSession.callState.setValue(callState);
                return 0;
            }

            // Looks up the consumer registered under key and, when one exists, passes it to a
            // FieldAssigner built from the JSON array and 0. The registry is returned unchanged as
            // the result.
            case 12: {
                String key = (String) this.operand;
                JSONArray jsonArray = (JSONArray) this.extra;
                ConsumerRegistry registry = (ConsumerRegistry) input;
                Optional.ofNullable(registry.consumers.get(key)).ifPresent(new FieldAssigner(jsonArray, 0));
                return registry;
            }

            // Copies both capability flags onto the peer and returns that same peer object.
            default: {
                Boolean canSendMic = (Boolean) this.operand;
                Boolean canSendWebcam = (Boolean) this.extra;
                LocalPeer localPeer = (LocalPeer) input;
                localPeer.canSendMic = canSendMic;
                localPeer.canSendWebcam = canSendWebcam;
                return localPeer;
            }
        }
    }
}
