package app.task;

import android.util.Pair;
import android.view.View;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.PhoneNumber;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.Releasable;

import app.chat.event.ChatRepository;
import app.chat2.ChatMessage;
import app.chat.ui.MediaType;
import app.chat3.ChatPresenter;
import app.chat3.ConversationListPresenter;
import app.chat3.ConversationSearchPresenter;
import app.chat3.ObjectActionConsumer;
import app.chat3.SyncContactsPresenter;
import app.contact.sync.ContactMapper;
import app.ims.request.ChatDataRepository;
import app.model4.ContactSearchItem;
import app.util.AppUtils;
import call.CallSession;
import call.StateSlot;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import logging.Logger;
import resources.AppResources;
import search.SearchViewModel;
import app.session.ViewFinder;
import home.HomeFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.bson.types.ObjectId;

/**
 * One Function that runs one of several unrelated jobs chosen by selector. owner, firstArg and
 * secondArg are cast to different types in each case, so the constructor arguments must match the
 * case they select. Except for case 5 and the default case, apply receives a Realm.
 */
public final class ChatRealmFunction implements Function {
    public final int selector;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The argument order is owner, firstArg, secondArg, selector. A mismatched selector fails with
     * a ClassCastException inside apply, not here.
     */
    public ChatRealmFunction(Object owner, Object firstArg, Object secondArg, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                ChatDataManager chatDataManager = (ChatDataManager) this.owner;
                String filePath = (String) this.firstArg;
                String voiceConversationId = (String) this.secondArg;
                Realm realm = (Realm) obj;
                chatDataManager.getClass();
                ChatRepository sendRepository = AppContext.getInstance().getChatDataRepository();
                ArrayList arrayList = new ArrayList();
                arrayList.add(filePath);
                // Sends the one file (FileSendTask's voice recording) as a type 3 message to the
                // conversation, wrapped in a one-element list. The result is returned as-is in both
                // branches.
                List sendMessages = ((ChatDataRepository) sendRepository).sendMessages(realm, voiceConversationId, 3, arrayList, chatDataManager.getAccountId());
                // A null list from sendMessages becomes (FALSE, null). Any non-null list, even an
                // empty one, becomes (TRUE, list).
                if (sendMessages == null) {
                    return new Pair(Boolean.FALSE, sendMessages);
                }
                return new Pair(Boolean.TRUE, sendMessages);
            case 1:
                ChatDataManager photoDataManager = (ChatDataManager) this.owner;
                List list = (List) this.firstArg;
                Boolean useSecondIdentity = (Boolean) this.secondArg;
                Realm photoRealm = (Realm) obj;
                photoDataManager.getClass();
                ChatDataRepository chatDataRepository = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
                // Only the first path is used. An empty list throws IndexOutOfBoundsException
                // before any Realm write.
                String photoPath = (String) list.get(0);
                String accountId = photoDataManager.getAccountId();
                chatDataRepository.getClass();
                Logger.log("xctag75>>> currentUser??? %s ", accountId);
                chatDataRepository.contactManager.getClass();
                photoRealm.checkIfValid();
                RealmQuery mineQuery = new RealmQuery(photoRealm, ImsContacts.class);
                mineQuery.equalTo("number.mine", (Integer) 1);
                ImsContacts imsContacts = (ImsContacts) mineQuery.findFirst();
                // Creates the own contact (number.mine = 1) on first use, so later steps always
                // have one. The tint index falls in [0, tintCount).
                if (imsContacts == null) {
                    imsContacts = photoRealm.createObject(ImsContacts.class, new ObjectId()).setRandTintIndex(AppResources.random.nextInt(AppResources.tintCount));
                    imsContacts.setNumber(photoRealm.createObject(PhoneNumber.class, new ObjectId()).setMine(1).setSource(1));
                }
                photoRealm.checkIfValid();
                RealmQuery secondQuery = new RealmQuery(photoRealm, ImsContacts.class);
                secondQuery.equalTo("number.mine", (Integer) 2);
                ImsContacts secondContacts = (ImsContacts) secondQuery.findFirst();
                // Which contact gets the photo: true with no mine = 2 entry creates one copied
                // from the mine = 1 contact. True or null with an existing mine = 2 entry uses
                // that entry. False always uses the mine = 1 contact.
                if (useSecondIdentity != null && useSecondIdentity.booleanValue() && secondContacts == null) {
                    // Copy the own contact into a second identity entry (mine = 2)
                    ImsContacts copiedContacts = photoRealm.createObject(ImsContacts.class, new ObjectId()).setRandTintIndex(imsContacts.getRandTintIndex()).setCompany(imsContacts.getCompany()).setCompanyAndDepartTextInfo(imsContacts.getCompanyAndDepartTextInfo()).setName(imsContacts.getName());
                    // The copy takes over the address and all three public keys, so both
                    // identities resolve to the same number.
                    copiedContacts.setNumber(photoRealm.createObject(PhoneNumber.class, new ObjectId()).setMine(2).setSource(1).setAddress(imsContacts.getNumber().getAddress()).setExtPubkey(imsContacts.getNumber().getExtPubkey()).setBasePubkey(imsContacts.getNumber().getBasePubkey()).setIdPubkey(imsContacts.getNumber().getIdPubkey()));
                    copiedContacts.setPhotoLocalUri(imsContacts.getPhotoLocalUri()).setPhotoLocalThumbUri(imsContacts.getPhotoLocalThumbUri());
                    imsContacts = copiedContacts;
                } else if ((useSecondIdentity == null || useSecondIdentity.booleanValue()) && secondContacts != null) {
                    imsContacts = secondContacts;
                }
                // The full path is stored on the contact. Element [1] of the split path is passed
                // on separately, so splitFilePath must return at least two parts.
                imsContacts.setPhotoLocalUri(photoPath);
                String[] pathParts = AppUtils.splitFilePath(photoPath);
                chatDataRepository.friendshipHelper.enqueueDownload(photoRealm, photoPath, pathParts[1], imsContacts);
                return Boolean.TRUE;
            case 2:
                ChatDataManager friendDataManager = (ChatDataManager) this.owner;
                AtomicReference atomicReference = (AtomicReference) this.firstArg;
                String[] friendIds = (String[]) this.secondArg;
                Realm friendRealm = (Realm) obj;
                friendDataManager.getClass();
                ChatDataRepository friendRepository = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
                ImsContacts mineContacts = friendRepository.getMineContacts(friendRealm);
                // The own contact may not be stored yet. blockingFirst waits for the first
                // response, or uses the error response if none comes, and the contact is then
                // queried again.
                if (mineContacts == null) {
                    friendDataManager.getUserInfo(friendDataManager.getAccountId()).blockingFirst(ComResponseFactory.createErrorResponse(null, "查找联系人失败01"));
                    mineContacts = friendRepository.getMineContacts(friendRealm);
                }
                PhoneNumber number = mineContacts.getNumber();
                // The own address goes out through the AtomicReference because the return value is
                // taken by the joined friend addresses.
                atomicReference.set(number.getAddress());
                String joinedAddresses = null;
                RealmResults queryMineFriendShips = friendRepository.queryMineFriendShips(friendRealm, friendIds);
                // A null query result makes this case return null, not an empty string.
                if (queryMineFriendShips != null) {
                    int friendCount = queryMineFriendShips.size();
                    String[] addresses = new String[friendCount];
                    for (int i = 0; i < queryMineFriendShips.size(); i++) {
                        addresses[i] = ((MineFriendShip) queryMineFriendShips.get(i)).getLinkedMan().getNumber().getAddress();
                    }
                    // Join the addresses with "," up to and including lastIndex
                    int lastIndex;
                    if (addresses.length == 0) {
                        lastIndex = -1;
                    } else {
                        lastIndex = friendCount - 1;
                    }
                    int length = lastIndex + 0;
                    if (length < 0) {
                        joinedAddresses = "";
                    } else {
                        // Capacity is a size hint of about 16 characters per address. It does not
                        // limit the output.
                        StringBuilder sb = new StringBuilder(length * 16);
                        for (int j = 0; j <= lastIndex; j++) {
                            if (j > 0) {
                                sb.append(",");
                            }
                            if (addresses[j] != null) {
                                sb.append(addresses[j]);
                            }
                        }
                        joinedAddresses = sb.toString();
                    }
                }
                return joinedAddresses;
            case 3:
                ChatRepository chatRepository = (ChatRepository) this.owner;
                CommonResponse commonResponse = (CommonResponse) this.secondArg;
                String requestText = (String) this.firstArg;
                Realm userRealm = (Realm) obj;
                PGetUserInfoResponse.UserInfoData userInfoData = (PGetUserInfoResponse.UserInfoData) commonResponse.getData();
                Date date = new Date();
                // The request is stamped with the current time when the transaction runs, not when
                // the function was built.
                return ((ChatDataRepository) chatRepository).saveFriendRequest(userRealm, userInfoData, requestText, date, false, true, false);
            case 4:
                ChatRepository offlineRepository = (ChatRepository) this.owner;
                List left = (List) this.firstArg;
                List right = (List) this.secondArg;
                Realm offlineRealm = (Realm) obj;
                ChatDataRepository chatdataRepo = (ChatDataRepository) offlineRepository;
                // The entries in the first list are marked checked = true and those in the second
                // checked = false, in that order.
                chatdataRepo.markOfflineDataChecked(offlineRealm, left, true);
                chatdataRepo.markOfflineDataChecked(offlineRealm, right, false);
                return Boolean.TRUE;
            case 5:
                ConversationListPresenter conversationListPresenter = (ConversationListPresenter) this.owner;
                String[] selectedIds = (String[]) this.firstArg;
                Releasable releasable = (Releasable) this.secondArg;
                conversationListPresenter.getClass();
                // Any non-empty selection clears the checked state before the visibility is worked
                // out.
                if (selectedIds != null && selectedIds.length > 0) {
                    conversationListPresenter.model.setChecked(false);
                }
                if (releasable != null) {
                    ((HomeFragment) releasable).setTabBarVisibility(conversationListPresenter.model.checked ? View.GONE : View.VISIBLE);
                }
                return null;
            case 6:
                SyncContactsPresenter syncContactsPresenter = (SyncContactsPresenter) this.owner;
                List contactItems = (List) this.firstArg;
                Pair pair = (Pair) this.secondArg;
                Realm contactsRealm = (Realm) obj;
                SearchViewModel searchViewModel = syncContactsPresenter.model;
                // The stored system contacts are wiped only once per SearchViewModel. The flag is
                // set after the commit, so later batches append instead of wiping again.
                if (!searchViewModel.contactsLoaded) {
                    contactsRealm.beginTransaction();
                    contactsRealm.checkIfValid();
                    new RealmQuery(contactsRealm, SysLocalContacts.class).findAll().forEach(ObjectActionConsumer.DELETE_CONTACT);
                    contactsRealm.commitTransaction();
                    searchViewModel.contactsLoaded = true;
                }
                // Only pair.second is converted; pair.first is not read here.
                contactItems.addAll(ContactMapper.toPrimaryKeys(contactsRealm, (List) pair.second));
                return null;
            case 7:
                ChatPresenter chatPresenter = (ChatPresenter) this.owner;
                String conversationKey = (String) this.firstArg;
                AtomicInteger atomicInteger = (AtomicInteger) this.secondArg;
                Realm chatRealm = (Realm) obj;
                chatPresenter.getClass();
                // Messages are deleted before the conversation is loaded, so the history query
                // below already reflects the deletion.
                ViewFinder.UserSession.withAccount(conversationKey).deleteMessage(chatRealm, conversationKey);
                chatPresenter.currentUserId = ViewFinder.UserSession.getAccountId();
                ImsConversation findConversationByNumber = ViewFinder.UserSession.findConversationByNumber(chatRealm, conversationKey);
                // Session id "0" sets the adapter lastType to 1; any other id sets it to 0.
                if ("0".equals(findConversationByNumber.getSessionId())) {
                    chatPresenter.messageAdapter.lastType = 1;
                } else {
                    chatPresenter.messageAdapter.lastType = 0;
                }
                // Order matters for display: album, capture, then video and audio only in
                // one-to-one chats, then file.
                ArrayList<MediaType> mediaTypes = new ArrayList<>();
                mediaTypes.add(MediaType.TYPE_ALBUM);
                mediaTypes.add(MediaType.TYPE_CAPTURE);
                if (!findConversationByNumber.isGroup()) {
                    mediaTypes.add(MediaType.TYPE_VIDEO);
                    mediaTypes.add(MediaType.TYPE_AUDIO);
                }
                mediaTypes.add(MediaType.TYPE_FILE);
                chatPresenter.model.participants = mediaTypes;
                int memberCount = 0;
                String title = null;
                boolean hasLeftGroup = false;
                // memberCount counts members whose creater is not -1. In a one-to-one chat the
                // member with mine == 0 supplies the title and footer. In a group, a member with
                // mine != 0, creater -1 and a positive leave timestamp sets hasLeftGroup.
                for (int i = 0; i < findConversationByNumber.getMembers().size(); i++) {
                    if (findConversationByNumber.getMembers().get(i).getCreater() != -1) {
                        memberCount++;
                    }
                    if (findConversationByNumber.getMembers().get(i).getLinkedMan().getNumber().getMine() == 0) {
                        if (!findConversationByNumber.isGroup()) {
                            title = findConversationByNumber.getMembers().get(i).getLinkedMan().getName();
                            chatPresenter.model.footer = findConversationByNumber.getMembers().get(i).getLinkedMan().getNumber().getAddress();
                        }
                    } else if (findConversationByNumber.isGroup()) {
                        ImsConversationMember imsConversationMember = findConversationByNumber.getMembers().get(i);
                        if (imsConversationMember.getCreater() == -1 && imsConversationMember.getLeaveTimestamp() > 0) {
                            hasLeftGroup = true;
                        }
                    }
                }
                if (findConversationByNumber.isGroup()) {
                    String groupName = findConversationByNumber.getGroupInfo().getGroupName();
                    if (groupName == null) {
                        // Example: an unnamed group with 5 counted members gets the group_chat
                        // string followed by "(5)".
                        title = chatPresenter.activityContext.getString(R.string.group_chat) + "(" + memberCount + ")";
                    } else {
                        title = groupName + "(" + memberCount + ")";
                    }
                }
                chatPresenter.buildMemberMaps(findConversationByNumber);
                chatPresenter.model.setTitle(title);
                chatPresenter.model.setConversationStatus(chatPresenter.activityContext, findConversationByNumber.getConversationState());
                // Applied after the stored state so it overrides it with status 2.
                if (hasLeftGroup) {
                    chatPresenter.model.setConversationStatus(chatPresenter.activityContext, 2);
                }
                // Loads the first 30 history entries starting at offset 0.
                List<ImsMessage> queryHistory = ViewFinder.UserSession.queryHistory(chatRealm, conversationKey, 0L, 30, 1, chatPresenter.searchText);
                ArrayList<ChatMessage> messageItems = new ArrayList<>();
                for (int i = 0; i < queryHistory.size(); i++) {
                    messageItems.add(chatPresenter.toViewModel(queryHistory.get(i)));
                    // Runs after every add, so it always sees the list built so far.
                    chatPresenter.clearRepeatedNicknames(null, messageItems);
                    String searchText = chatPresenter.searchText;
                    // searchText is compared with each message id. On a match, the message's index
                    // in the list is passed out through atomicInteger.
                    if (searchText != null && queryHistory.get(i).get_id().toString().equals(searchText)) {
                        atomicInteger.set(i);
                    }
                }
                return messageItems;
            case 8:
                ConversationSearchPresenter conversationSearchPresenter = (ConversationSearchPresenter) this.owner;
                String keyword = (String) this.firstArg;
                List results = (List) this.secondArg;
                Realm searchRealm = (Realm) obj;
                conversationSearchPresenter.getClass();
                Sort sort = Sort.DESCENDING;
                searchRealm.checkIfValid();
                RealmQuery contactQuery = new RealmQuery(searchRealm, ImsContacts.class);
                // Only contacts with number.mine = 0 are matched by name; the own identities are
                // left out.
                contactQuery.equalTo("number.mine", (Integer) 0);
                contactQuery.contains("name", keyword);
                RealmResults matchedContacts = contactQuery.findAll();
                ArrayList<ObjectId> contactIds = new ArrayList<>();
                for (int i = 0; i < matchedContacts.size(); i++) {
                    contactIds.add(((ImsContacts) matchedContacts.get(i)).get_id());
                }
                searchRealm.checkIfValid();
                RealmQuery conversationQuery = new RealmQuery(searchRealm, ImsConversation.class);
                conversationQuery.equalTo("delFlag", (Integer) 0);
                // The group keeps the delFlag = 0 filter applied to the whole member condition.
                conversationQuery.beginGroup();
                conversationQuery.contains("members.nickName", keyword);
                if (contactIds.size() > 0) {
                    conversationQuery.or();
                    conversationQuery.equalTo("members.linkedMan._id", contactIds.get(0));
                    for (int i = 1; i < contactIds.size(); i++) {
                        conversationQuery.or();
                        conversationQuery.equalTo("members.linkedMan._id", contactIds.get(i));
                    }
                }
                conversationQuery.endGroup();
                conversationQuery.sort("lastTime", sort);
                RealmResults conversations = conversationQuery.findAll();
                ArrayList<ObjectId> conversationIds = new ArrayList<>();
                for (int i = 0; i < conversations.size(); i++) {
                    // Detached copy: setLastMessage and setLastTime below change only the copy,
                    // not the stored conversation. The same copy is reused for each message, so
                    // buildConversationItem must read its values when called.
                    ImsConversation conversationCopy = searchRealm.copyFromRealm((ImsConversation) conversations.get(i));
                    searchRealm.checkIfValid();
                    RealmQuery messageQuery = new RealmQuery(searchRealm, ImsMessage.class);
                    messageQuery.equalTo("threadId", conversationCopy.get_id());
                    messageQuery.equalTo("delFlag", (Integer) 0);
                    messageQuery.equalTo("msgType", (Integer) 0);
                    messageQuery.contains("body", keyword);
                    messageQuery.sort("seqIndex", Sort.DESCENDING);
                    // Up to 4 matching text messages (msgType 0) per conversation, highest
                    // seqIndex first.
                    messageQuery.limit(4);
                    RealmResults conversationMessages = messageQuery.findAll();
                    if (conversationMessages.size() > 0) {
                        for (int j = 0; j < conversationMessages.size(); j++) {
                            ContactSearchItem buildConversationItem = conversationSearchPresenter.buildConversationItem(conversationCopy.setLastMessage((ImsMessage) conversationMessages.get(j)).setLastTime(((ImsMessage) conversationMessages.get(j)).getSendTime()));
                            if (buildConversationItem != null) {
                                results.add(buildConversationItem);
                            }
                        }
                    } else {
                        // A conversation without a matching message is added once, using the
                        // stored object unchanged.
                        ContactSearchItem conversationItem = conversationSearchPresenter.buildConversationItem((ImsConversation) conversations.get(i));
                        if (conversationItem != null) {
                            results.add(conversationItem);
                        }
                    }
                    // Records the conversations already handled so the next query leaves their
                    // messages out.
                    ObjectId conversationId = ((ImsConversation) conversations.get(i)).get_id();
                    if (!conversationIds.contains(conversationId)) {
                        conversationIds.add(conversationId);
                    }
                }
                // Matching messages from the conversations not found above
                searchRealm.checkIfValid();
                RealmQuery otherMessageQuery = new RealmQuery(searchRealm, ImsMessage.class);
                otherMessageQuery.equalTo("delFlag", (Integer) 0);
                otherMessageQuery.equalTo("msgType", (Integer) 0);
                otherMessageQuery.contains("body", keyword);
                // The chained notEqualTo conditions exclude every conversation collected above.
                if (conversationIds.size() > 0) {
                    otherMessageQuery.beginGroup();
                    otherMessageQuery.notEqualTo("threadId", conversationIds.get(0));
                    for (int i = 1; i < conversationIds.size(); i++) {
                        searchRealm.checkIfValid();
                        otherMessageQuery.notEqualTo("threadId", conversationIds.get(i));
                    }
                    otherMessageQuery.endGroup();
                }
                otherMessageQuery.sort("seqIndex", Sort.DESCENDING);
                RealmResults otherMessages = otherMessageQuery.findAll();
                HashMap messagesByThread = new HashMap();
                for (int i = 0; i < otherMessages.size(); i++) {
                    ImsMessage imsMessage = (ImsMessage) otherMessages.get(i);
                    List threadMessages = messagesByThread.containsKey(imsMessage.getThreadId().toString()) ? (List) messagesByThread.get(imsMessage.getThreadId().toString()) : new ArrayList();
                    // Messages arrive sorted by seqIndex descending, so each thread keeps its
                    // newest 4 matches.
                    if (!threadMessages.contains(imsMessage) && threadMessages.size() < 4) {
                        threadMessages.add(imsMessage);
                    }
                    messagesByThread.put(imsMessage.getThreadId().toString(), threadMessages);
                }
                for (String threadId : (Set<String>) messagesByThread.keySet()) {
                    searchRealm.checkIfValid();
                    RealmQuery threadQuery = new RealmQuery(searchRealm, ImsConversation.class);
                    threadQuery.equalTo("_id", new ObjectId(threadId));
                    ImsConversation threadConversation = (ImsConversation) threadQuery.findFirst();
                    List threadMessageList = (List) messagesByThread.get(threadId);
                    for (int i = 0; i < threadMessageList.size(); i++) {
                        // A fresh copy per message, so each item gets its own last message and
                        // time.
                        ImsConversation threadConversationCopy = searchRealm.copyFromRealm(threadConversation);
                        threadConversationCopy.setLastMessage((ImsMessage) threadMessageList.get(i)).setLastTime(((ImsMessage) threadMessageList.get(i)).getSendTime());
                        ContactSearchItem threadItem = conversationSearchPresenter.buildConversationItem(threadConversationCopy);
                        // Only keep messages whose body still contains the keyword after stripping \U...; sequences
                        if (threadItem != null && ((ImsMessage) threadMessageList.get(i)).getBody().replaceAll("\\\\U.*?;","").contains(keyword)) {
                            results.add(threadItem);
                        }
                    }
                }
                return results;
            default:
                CallSession callSession = (CallSession) this.owner;
                String callTitle = (String) this.firstArg;
                String callText = (String) this.secondArg;
                StateSlot callState = callSession.me;
                // The new state is built by CallStateFunction with selector 4 from the current
                // value. It is then both set and posted.
                Object updatedState = new ActionFunction(callTitle, (Object) callText, null, 8).apply(callState.getValue());
                callState.setValue(updatedState);
                callState.postValue(updatedState);
                return 0;
        }
    }

    /**
     * Constructor for selector 3. The string becomes firstArg (request text) and the response
     * becomes secondArg.
     */
    public ChatRealmFunction(ChatRepository chatRepository, CommonResponse commonResponse, String requestText) {
        this.selector = 3;
        this.owner = chatRepository;
        this.secondArg = commonResponse;
        this.firstArg = requestText;
    }
}
