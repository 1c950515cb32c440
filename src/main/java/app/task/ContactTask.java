/*
 * Applies one of many small Realm operations selected by an integer kind, using the owner and
 * argument fields as inputs of whatever types that kind casts them to. Most kinds receive an open
 * Realm as the applied value and read or write contacts, friend requests, conversations or the
 * user's own profile. They return an address, a flag, a view model or a response wrapper. The
 * search kinds also push results into presenter models and switch their tabs. The last kind does
 * not treat the value as a Realm and instead registers a media Producer with a call session's
 * state slot.
 */
package app.task;

import android.content.Context;

import app.call2.ProducerRegistry;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.datamodule.providers.businesshandler.BusFriendsOperatorRequest;
import com.torrirex.datamodule.providers.businesshandler.BusGetUserInfoResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.RtcNotifService;
import com.torrirex.ims.httprespbean.LoginResponseData;
import com.torrirex.ims.imsprotocol.business.PFriendsRequest;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.imsprotocol.business.PLoginResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;

import io.github.crow_misia.mediasoup.Producer;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import app.chat.ActionModel;
import app.chat.ChatModel;
import call.CallSession;
import call.StateSlot;
import app.contact.model.ContactGroupModel;
import app.ims.request.ChatDataRepository;
import logging.Logger;
import viewmodel.ChatItemViewModel;
import app.chat3.GroupSearchPresenter;
import app.chat3.SearchPresenter;
import app.chat3.SimCardPresenter;
import app.chat.event.ChatRepository;
import app.model4.ContactSearchItem;
import app.model3.SessionRecord;
import app.session.ViewFinder.UserSession;
import time.DateChecks;
import app.bytes.MiscUtils;
import android.text.TextUtils;

public final class ContactTask implements Function {
    /**
     * Selects the branch of apply: values 0 to 9 have their own case, and anything else falls to
     * the call producer branch.
     */
    public final int kind;
    public final Object owner;
    /**
     * What owner and argument hold depends on kind, for example a ChatDataManager and a contact
     * tid for kind 0.
     */
    public final Object argument;

    public ContactTask(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        int mode = this.kind;
        // Doubles as the loop index in kind 7 and as session type 0 in kind 2.
        int index = 0;
        // Shared boxed zero, used as the avatar tint index in kind 7 and as the result of the
        // default kind.
        Integer zero = 0;
        String address = null;
        switch (mode) {
            case 0: {
                ChatDataManager chatDataManager = (ChatDataManager) this.owner;
                String tid = (String) this.argument;
                // Returns the address of the linked contact of the friend request with this tid,
                // or null with a warning when none exists.
                NewFriendRequest newFriendRequest = chatDataManager.findNewFriendRequest((Realm) obj, tid);
                if (newFriendRequest == null) {
                    Logger.warn(" cant found newFriendRequest with tid: %s", tid);
                } else {
                    address = newFriendRequest.getLinkedMan().getNumber().getAddress();
                }
                return address;
            }
            case 1: {
                ChatDataManager chatDataManager = (ChatDataManager) this.owner;
                ChatRepository chatRepository = (ChatRepository) this.argument;
                Realm realm = (Realm) obj;
                Logger.debug("xctag61>>> 准备保存mineinfo！！！");
                // The profile comes from the login data cached on the manager, so that data must
                // already be set when this kind runs.
                PLoginResponse.ResponseData loginResponseDataParams = chatDataManager.loginData;
                String username = loginResponseDataParams.username;
                String avatar = loginResponseDataParams.avactor;
                String org = loginResponseDataParams.org;
                String phone = loginResponseDataParams.phone;
                boolean saved = ((ChatDataRepository) chatRepository).updateMineContact(realm, username, avatar, org, phone);
                Logger.debug("xctag61>>>> 保存mineinfo ： %b", Boolean.valueOf(saved));
                // The result is the Boolean that updateMineContact reports, logged just above.
                return Boolean.valueOf(saved);
            }
            case 2: {
                ChatDataManager chatDataManager = (ChatDataManager) this.owner;
                List list = (List) this.argument;
                Realm realm = (Realm) obj;
                // Member addresses are joined with commas; for example, three contacts with
                // addresses a, b and c give the member string "a,b,c".
                String members = TextUtils.join(",", ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).getContactAddresses(realm, list));
                PSessionRequest pSessionRequest = new PSessionRequest();
                Date date = new Date();
                // The session type is 1 unless exactly one contact was passed: a one-person list
                // gives 0, while three contacts, or an empty list, give 1. Nickname display is
                // enabled in both cases.
                pSessionRequest.setSender(chatDataManager.getAccountId()).setDatetime(date.getTime()).setMember(members).setType(PSessionRequest.ConversationOperatorEnum.CTRL_CREATE_CONVERSATION.type).setSessionType(list.size() != 1 ? 1 : index).setEnableNick(1);
                SessionRecord sessionRecord = new SessionRecord();
                sessionRecord.request = pSessionRequest;
                sessionRecord.createTime = date;
                // Only sessions of type 1 get the creation token string; a one-to-one session
                // record leaves token unset.
                if (pSessionRequest.getSessionType().intValue() == 1) {
                    sessionRecord.token = chatDataManager.context.getString(R.string.u_create_conversation);
                }
                return ComResponseFactory.createSuccessResonse(sessionRecord);
            }
            case 3: {
                LoginResponseData loginResponseData = (LoginResponseData) this.owner;
                PLoginResponse.ResponseData loginResponseDataParams = (PLoginResponse.ResponseData) this.argument;
                Realm realm = (Realm) obj;
                ChatRepository repository = AppContext.getInstance().getChatDataRepository();
                // Unlike kind 1, the username here comes from the HTTP login response, while
                // avatar, organisation and phone come from the protocol login data.
                String username = loginResponseData.getUsername();
                String avatar = loginResponseDataParams.avactor;
                String org = loginResponseDataParams.org;
                String phone = loginResponseDataParams.phone;
                ((ChatDataRepository) repository).updateMineContact(realm, username, avatar, org, phone);
                // Callers get nothing back from this kind, even when updateMineContact fails.
                return null;
            }
            case 4:
                // Kinds 4 and 5 pass the repository, the request or response, and the Realm to the
                // bus handlers and return whatever those return.
                return BusFriendsOperatorRequest.fetchUserByPhone((ChatRepository) this.owner, (PFriendsRequest) this.argument, (Realm) obj);
            case 5:
                return BusGetUserInfoResponse.saveUserInfo((ChatRepository) this.owner, (PGetUserInfoResponse) this.argument, (Realm) obj);
            case 6: {
                GroupSearchPresenter groupSearchPresenter = (GroupSearchPresenter) this.owner;
                String tid = (String) this.argument;
                Realm realm = (Realm) obj;
                // Lookup order is an existing friendship with the contact tid first, then a
                // matching friend request, then a plain local contact. The first hit decides the
                // result.
                MineFriendShip friendShip = ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).getMineFriendShipByContact(realm, tid);
                if (friendShip != null) {
                    Logger.debug("xctag628>>> 查到friend！ ");
                    String friendAddress = friendShip.getLinkedMan().getNumber().getAddress();
                    // A friendship writes its address and primary key into the presenter's shared
                    // model and selects tab 0, and the empty item is returned instead of a
                    // populated one.
                    ChatItemViewModel chatItemViewModel = groupSearchPresenter.model;
                    chatItemViewModel.address = friendAddress;
                    chatItemViewModel.contactId = friendShip.getPrimaryKey();
                    groupSearchPresenter.onTabSelected(0);
                    return ChatItemViewModel.empty();
                }
                NewFriendRequest friendRequest = UserSession.findNewFriendRequest(realm, tid);
                // A friend request is used only if its origin and state are both 1 and DateChecks
                // considers its request time recent; otherwise the search falls back to the local
                // contact table.
                if (friendRequest == null || friendRequest.getOrigin() != 1 || friendRequest.getState() != 1 || !DateChecks.isRecent(friendRequest.getReqDateTime())) {
                    Logger.debug("xctag628>>> 查找联系人：%s", tid);
                    ImsContacts contact = UserSession.current().findContact(realm, tid);
                    if (contact == null) {
                        Logger.debug("xctag628>>> 元数据也没有查到！ ");
                        // When nothing matches at any level, the empty item is returned and the
                        // presenter model is left untouched.
                        return ChatItemViewModel.empty();
                    }
                    Logger.debug("xctag628 查到了元数据 ");
                    String contactAddress = contact.getNumber().getAddress();
                    // The address goes into the presenter model, while the displayed details go
                    // into a new item of type 4.
                    groupSearchPresenter.model.address = contactAddress;
                    Context context = groupSearchPresenter.context;
                    ChatItemViewModel contactItem = new ChatItemViewModel();
                    contactItem.setType(4);
                    contactItem.contactId = contact.getPrimaryKey();
                    // A named contact gets a label made of the local-contact prefix plus the name;
                    // an unnamed one gets no label.
                    if (contact.getName() != null) {
                        contactItem.setName(contact.getName());
                        contactItem.setNameLabel(context.getString(R.string.local_contact_name_prefix) + contact.getName());
                    } else {
                        contactItem.setName(contact.getName());
                        contactItem.setNameLabel(null);
                    }
                    // The avatar falls back from the full local photo to its thumbnail, and then
                    // to a generated avatar picked by the contact's tint index.
                    if (contact.getPhotoLocalUri() != null) {
                        contactItem.setAvatar(contact.getPhotoLocalUri());
                    } else if (contact.getPhotoLocalThumbUri() != null) {
                        contactItem.setAvatar(contact.getPhotoLocalThumbUri());
                    } else {
                        contactItem.setAvatar(MiscUtils.getAvatarUriWithIndex(context, contact.getRandTintIndex()));
                    }
                    Logger.debug("xctag628 companyAndDeptInfo:%s ", contact.getCompanyAndDepartTextInfo());
                    // The company-and-department text is split at its first dash into two parts
                    // that decide the three info lines.
                    String[] splitTwoParts = MiscUtils.splitFirstDash(contact.getCompanyAndDepartTextInfo());
                    // With no parts, the phone line is primary and the other two lines are
                    // cleared.
                    if (splitTwoParts == null || (splitTwoParts[0] == null && splitTwoParts[1] == null)) {
                        Logger.debug("xctag628 没有部门信息！ ");
                        contactItem.setPrimaryInfo(context.getString(R.string.phone_prefix) + contact.getNumber().getAddress());
                        contactItem.setExtraInfo(null);
                        contactItem.setSecondaryInfo(null);
                    } else if (splitTwoParts[1] != null) {
                        Logger.debug("xctag628> 公司 %s 部门：%s ", splitTwoParts[0], splitTwoParts[1]);
                        contactItem.setPrimaryInfo(splitTwoParts[0]);
                        contactItem.setSecondaryInfo(splitTwoParts[1]);
                        contactItem.setExtraInfo(context.getString(R.string.phone_prefix) + contact.getNumber().getAddress());
                    } else {
                        Logger.debug("xctag628>> 有公司，没有部门信息：%s ", splitTwoParts[0]);
                        contactItem.setPrimaryInfo(splitTwoParts[0]);
                        contactItem.setSecondaryInfo(context.getString(R.string.phone_prefix) + contact.getNumber().getAddress());
                        contactItem.setExtraInfo(null);
                    }
                    ArrayList<ActionModel> actions = new ArrayList<>();
                    // Only numbers not marked as the user's own (mine != 1) get a pinned
                    // send-friend-request action in the alarm colour.
                    if (contact.getNumber().getMine() != 1) {
                        ChatModel chatModel = new ChatModel(ActionModel.ActionType.NEWFRIEND_SENDREQ, true, false, false);
                        chatModel.title = context.getString(R.string.send_friend_request);
                        chatModel.count = context.getColor(R.color.color_infomodel_alarm);
                        chatModel.isPinned = true;
                        actions.add(chatModel);
                    }
                    contactItem.actions = actions;
                    return contactItem;
                }
                Logger.debug("xctag628>>> 查到了NewFriendReq！ ");
                // The request is marked readable inside a write transaction, because Realm objects
                // can only be changed while one is open; only after that does the presenter switch
                // to tab 1.
                realm.beginTransaction();
                friendRequest.setReadable(true).setState(1);
                realm.commitTransaction();
                String requestAddress = friendRequest.getLinkedMan().getNumber().getAddress();
                String primaryKey = friendRequest.getPrimaryKey();
                ChatItemViewModel requestItem = groupSearchPresenter.model;
                requestItem.address = requestAddress;
                requestItem.contactId = primaryKey;
                groupSearchPresenter.onTabSelected(1);
                return ChatItemViewModel.empty();
            }
            case 7: {
                SearchPresenter searchPresenter = (SearchPresenter) this.owner;
                CommonResponse response = (CommonResponse) this.argument;
                Realm realm = (Realm) obj;
                // Contacts are built from the list carried in the response's data, so that data
                // must be a List.
                List<ImsContacts> contacts = UserSession.current().buildContacts(realm, (List) response.getData());
                ArrayList results = new ArrayList();
                while (index < contacts.size()) {
                    ImsContacts imsContacts = contacts.get(index);
                    ContactSearchItem contactSearchItem = null;
                    // Null entries are skipped, so the result can be shorter than the contact
                    // list.
                    if (imsContacts != null) {
                        String avatarUriWithIndex = MiscUtils.getAvatarUriWithIndex(searchPresenter.context, zero);
                        String name = imsContacts.getName();
                        contactSearchItem = new ContactSearchItem();
                        contactSearchItem.badgeCount = 1;
                        contactSearchItem.notifyPropertyChanged(63);
                        // Subtitle and name both start as the primary key; highlightName and
                        // highlightPhone then mark where titleFilter occurs in the real name and
                        // number.
                        contactSearchItem.subtitle = imsContacts.getPrimaryKey();
                        contactSearchItem.name = imsContacts.getPrimaryKey();
                        contactSearchItem.highlightName(searchPresenter.context, searchPresenter.titleFilter, name);
                        contactSearchItem.highlightPhone(searchPresenter.context, searchPresenter.titleFilter, imsContacts.getNumber().getAddress());
                        contactSearchItem.avatarUrl = "";
                        contactSearchItem.notifyPropertyChanged(156);
                        contactSearchItem.setPhone(avatarUriWithIndex);
                    }
                    if (contactSearchItem != null) {
                        results.add(contactSearchItem);
                    }
                    index++;
                }
                return results;
            }
            case 8: {
                SimCardPresenter simCardPresenter = (SimCardPresenter) this.owner;
                String tid = (String) this.argument;
                Realm realm = (Realm) obj;
                // An unknown tid returns null and leaves the model unchanged.
                ImsContacts contact = UserSession.current().findContact(realm, tid);
                if (contact == null) {
                    return null;
                }
                UserSession.current().findSysLocalContact(realm, contact.getNumber().getAddress());
                String contactAddress = contact.getNumber().getAddress();
                String contactName = contact.getName();
                // The createTime text is the name followed by the address in parentheses; for
                // example, name A and address 100 give "A(100)", and a null name becomes the text
                // "null".
                StringBuilder sb = new StringBuilder();
                sb.append(contactName + "(");
                sb.append(contactAddress);
                sb.append(")");
                ContactGroupModel contactGroupModel = simCardPresenter.model;
                contactGroupModel.setDescription(contact.getNumber().getAddress());
                contactGroupModel.groupName = contact.getName();
                contactGroupModel.notifyPropertyChanged(127);
                contactGroupModel.createTime = sb.toString();
                contactGroupModel.notifyPropertyChanged(120);
                // This kind always returns null, so its result reaches the UI only through the
                // presenter model.
                return null;
            }
            case 9: {
                RtcNotifService rtcNotifService = (RtcNotifService) this.owner;
                String number = (String) this.argument;
                Realm realm = (Realm) obj;
                int defaultFlag = RtcNotifService.DEFAULT_FLAG;
                // The friend's primary key becomes the service's permission list and the single
                // member of the conversation fetched or created for it.
                String[] members = rtcNotifService.permissionList = new String[]{UserSession.findFriend(realm, number).getPrimaryKey()};
                ImsConversation conversation = UserSession.createConversation(realm, members, false);
                if (conversation == null) {
                    return ComResponseFactory.createErrorResponse(null, "cant read conversation from local db");
                }
                // A conversation marked deleted has its delete flag cleared, so it is reused
                // instead of staying marked deleted.
                if (conversation.getDelFlag() == 1) {
                    conversation.setDelFlag(0);
                }
                return ComResponseFactory.createSuccessResonse(conversation.getPrimaryKey());
            }
            default: {
                CallSession callSession = (CallSession) this.owner;
                Producer producer = (Producer) this.argument;
                // In this kind the applied value is not a Realm; it is cast to Integer and
                // otherwise not used.
                Integer value = (Integer) obj;
                StateSlot stateSlot = callSession.producers;
                // Adding the producer returns the registry state, which is written back to the
                // slot and also posted; the function then answers with zero.
                Object state = ((ProducerRegistry) stateSlot.getValue()).add(producer);
                stateSlot.setValue(state);
                stateSlot.postValue(state);
                return zero;
            }
        }
    }
}
