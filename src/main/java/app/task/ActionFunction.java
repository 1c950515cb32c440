/*
 * Runs one of nine unrelated bodies chosen by the branch number, each reading the three values
 * fixed at construction plus the argument to apply, and casting them to the types that branch
 * expects. Branches 0, 2, 3 and 4 work against a Realm passed as the argument. They delete or
 * tip-mark a conversation after a session request, build contact search items, merge synced phone
 * contacts into stored local contacts, and load a conversation's messages into an emitter.
 * Branches 1 and 5 clear a presenter's selection flag and then show or hide the home tab bar to
 * match it. The rest register a media consumer, replace call peer state, or set a peer's key and
 * value.
 */
package app.task;

import android.util.Pair;
import android.view.View;

import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.ui.common.Releasable;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;

import io.github.crow_misia.mediasoup.Consumer;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.bson.types.ObjectId;

import app.call2.ConsumerRegistry;
import app.call2.LocalPeer;
import call.CallSession;
import call.StateSlot;
import app.contact.sync.ContactMapper;
import app.contact.sync.ContactRecord;
import app.session.ViewFinder;
import app.ims.request.ChatDataRepository;
import app.model2.ObservableText;
import app.bytes.MiscUtils;
import app.chat3.ChatMessagePresenter;
import app.chat3.ConversationListPresenter;
import app.chat3.FriendDetailPresenter;
import app.chat3.MultiSelectPresenter;
import app.chat3.SyncContactsPresenter;
import io.reactivex.ObservableEmitter;
import app.model4.ContactSearchItem;
import home.HomeFragment;

/**
 * Holds several function bodies with three captured values; {@code branch} selects which one {@link #apply} runs.
 */
public final class ActionFunction implements Function {

   /**
    * Selects the body run by apply. Any value from 8 up runs the default branch, which expects
    * first and third to be strings and obj a LocalPeer.
    */
   public final int branch;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Stores the captured values as given; all three constructors fill the same fields and differ
    * only in parameter order and in typing one argument as String.
    */
   public ActionFunction(Object first, Object second, Object third, int branch) {
      this.branch = branch;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object apply(Object obj) {
      // index drives only the search loop of branch 2; zero is the boxed 0 returned by branch 7
      // and used as the key of branch 4's last emitted pair.
      int index = 0;
      Integer zero = 0;
      switch (this.branch) {
         case 0:
            // Expects first a ChatDataManager, second a response whose data is a PSessionRequest,
            // third a conversation id in ObjectId hex form, and obj an open Realm; the deletes and
            // the state change need that Realm to be in a write transaction.
            ChatDataManager chatDataManager = (ChatDataManager) this.first;
            CommonResponse commonResponse = (CommonResponse) this.second;
            String conversationId = (String) this.third;
            Realm realm = (Realm) obj;
            Objects.requireNonNull(chatDataManager);
            ChatDataRepository chatDataRepository = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
            ImsConversation conversationBySessionId = chatDataRepository.getConversationBySessionId(
                  realm, ((PSessionRequest) commonResponse.getData()).getSessionId());
            // An exit request looks the conversation up by the third value, not by the session id,
            // and deletes it; a missing record is skipped, and null is returned either way.
            if (((PSessionRequest) commonResponse.getData()).getType()
                  == PSessionRequest.ConversationOperatorEnum.CTRL_EXIT_CONVERSATION.type) {
               realm.checkIfValid();
               RealmQuery realmQuery = new RealmQuery(realm, ImsConversation.class);
               // new ObjectId throws IllegalArgumentException unless conversationId is a 24-digit
               // hex string.
               realmQuery.equalTo("_id", new ObjectId(conversationId));
               ImsConversation imsConversation = (ImsConversation) realmQuery.findFirst();
               if (imsConversation != null) {
                  // Members are removed before the conversation itself, since a Realm object can
                  // no longer be read once deleteFromRealm has run on it.
                  imsConversation.getMembers().deleteAllFromRealm();
                  imsConversation.deleteFromRealm();
               }
               return null;
            }
            // Other request types mark the conversation state 1 and add a tip message. The result
            // is null when insertSystemMessage returns null.
            conversationBySessionId.setConversationState(1);
            // The inserted message is mapped through the MESSAGE_KEY function, and that mapped
            // value is what the caller receives.
            return Optional.ofNullable(
                  chatDataRepository.insertSystemMessage(realm, conversationBySessionId,
                        chatDataManager.context.getString(
                              com.torrirex.encchat.fisecencchatjava.R.string.u_have_destroy_conversation),
                        new Date())).map(
                  com.alibaba.fastjson2.reader.RealmUpdates.MESSAGE_KEY).orElse(null);
         case 1:
            ConversationListPresenter conversationListPresenter = (ConversationListPresenter) this.first;
            String[] strArr = (String[]) this.second;
            Releasable releasable = (Releasable) this.third;
            Objects.requireNonNull(conversationListPresenter);
            // Any non-empty id array clears the checked flag before it is read, so the tab bar
            // then shows: strArr = {"a"} leads to VISIBLE, while a null or empty array with
            // checked still true leads to GONE. With a null releasable only the flag changes.
            if (strArr != null && strArr.length > 0) {
               conversationListPresenter.model.setChecked(false);
            }
            if (releasable != null) {
               if (conversationListPresenter.model.checked) {
                  ((HomeFragment) releasable).setTabBarVisibility(View.GONE);
                  return null;
               }
               ((HomeFragment) releasable).setTabBarVisibility(View.VISIBLE);
            }
            return null;
         case 2:
            FriendDetailPresenter friendDetailPresenter = (FriendDetailPresenter) this.first;
            String keyword = (String) this.third;
            // second is the caller's list; matches are appended to it and that same list is
            // returned.
            List<ContactSearchItem> list = (List) this.second;
            Realm searchRealm = (Realm) obj;
            Objects.requireNonNull(friendDetailPresenter);
            searchRealm.checkIfValid();
            RealmQuery friendQuery = new RealmQuery(searchRealm, MineFriendShip.class);
            // Keeps friendships whose state is not 2 and whose linked contact's name or number
            // address contains the keyword; beginGroup and endGroup make the or apply only to
            // those two conditions, and contains is case-sensitive by default.
            friendQuery.notEqualTo("state", 2);
            friendQuery.beginGroup();
            friendQuery.contains("linkedMan.name", keyword);
            friendQuery.or();
            friendQuery.contains("linkedMan.number.address", keyword);
            friendQuery.endGroup();
            RealmResults results = friendQuery.findAll();
            // Each result adds exactly one element, a null one for a null row, so the list grows
            // by results.size(); three matches add three items.
            while (index < results.size()) {
               MineFriendShip mineFriendShip = (MineFriendShip) results.get(index);
               ContactSearchItem item;
               if (mineFriendShip == null) {
                  item = null;
               } else {
                  String avatar = ConversationListPresenter.contactAvatar(mineFriendShip.getLinkedMan(),
                        friendDetailPresenter.context);
                  item = new ContactSearchItem();
                  // Both subtitle and name get the friendship's id string; the highlight calls
                  // below mark titleFilter inside the contact's name and phone number.
                  item.subtitle = mineFriendShip.get_id().toString();
                  item.name = mineFriendShip.get_id().toString();
                  item.highlightName(friendDetailPresenter.context, friendDetailPresenter.titleFilter,
                        mineFriendShip.getLinkedMan().getName());
                  item.highlightPhone(friendDetailPresenter.context, friendDetailPresenter.titleFilter,
                        mineFriendShip.getLinkedMan().getNumber().getAddress());
                  item.setPhone(avatar);
               }
               list.add(item);
               index++;
            }
            return list;
         case 3:
            SyncContactsPresenter syncContactsPresenter = (SyncContactsPresenter) this.first;
            List keys = (List) this.second;
            Pair pair = (Pair) this.third;
            Realm syncRealm = (Realm) obj;
            // The number cache is filled with the addresses of all local contacts (null for one
            // without a number) only while it is null; later calls reuse it without querying again.
            if (syncContactsPresenter.model.cachedNumbers == null) {
               ArrayList<String> numbers = new ArrayList<>();
               syncRealm.checkIfValid();
               RealmResults allContacts = new RealmQuery(syncRealm, SysLocalContacts.class).findAll();
               allContacts.freeze();
               allContacts.forEach(contact -> numbers.add(((SysLocalContacts) contact).getNumber() == null ? null
                     : ((SysLocalContacts) contact).getNumber().getAddress()));
               syncContactsPresenter.model.cachedNumbers = numbers;
            }
            List<String> cachedNumbers = syncContactsPresenter.model.cachedNumbers;
            // pair.second holds the incoming ContactRecords; each one matched to a stored local
            // contact is updated in place and removed through the iterator, so only unmatched
            // records reach ContactMapper below.
            Iterator<ContactRecord> it = ((List) pair.second).iterator();
            // One transaction covers the in-place updates and the ContactMapper call, and it is
            // committed once after both.
            syncRealm.beginTransaction();
            ArrayList updatedKeys = new ArrayList();
            while (it.hasNext()) {
               ContactRecord next = it.next();
               // Matching is a linear search of the cached address list, then a Realm lookup of
               // the first local contact with that address; a cache hit with no such row leaves
               // the record in the list.
               if (cachedNumbers.contains(next.address)) {
                  syncRealm.checkIfValid();
                  RealmQuery localContactQuery = new RealmQuery(syncRealm, SysLocalContacts.class);
                  localContactQuery.equalTo("number.address", next.address);
                  SysLocalContacts sysLocalContacts = (SysLocalContacts) localContactQuery.findFirst();
                  if (sysLocalContacts != null) {
                     MiscUtils.setBeanProperty(sysLocalContacts, "name", next.name);
                     sysLocalContacts.setLastUpdate(new Date(next.lastUpdate));
                     sysLocalContacts.setLookupKey(next.lookupKey);
                     sysLocalContacts.setLocalId(next.localId);
                     sysLocalContacts.setPhotoUri(next.remark);
                     // syncSource is only ever moved to 0 here, never from 0 to another value: an
                     // incoming 0 overrides a stored 2, but an incoming 2 leaves a stored 0 as it
                     // is.
                     if (next.syncSource == 0 && sysLocalContacts.getSyncSource() != 0) {
                        sysLocalContacts.setSyncSource(0);
                     }
                     // An existing link is kept; otherwise the first ImsContacts with the same
                     // address and number.source 1 is linked, and none found leaves the contact
                     // unlinked.
                     if (sysLocalContacts.getLinkedMan() == null) {
                        syncRealm.checkIfValid();
                        RealmQuery contactQuery = new RealmQuery(syncRealm, ImsContacts.class);
                        contactQuery.equalTo("number.address", next.address);
                        contactQuery.equalTo("number.source", (Integer) 1);
                        ImsContacts imsContacts = (ImsContacts) contactQuery.findFirst();
                        if (imsContacts != null) {
                           sysLocalContacts.setLinkedMan(imsContacts);
                        }
                     }
                     updatedKeys.add(sysLocalContacts.getPrimaryKey());
                     it.remove();
                  }
               }
            }
            // The records left over are passed to ContactMapper.toPrimaryKeys inside the same
            // transaction; a null result adds nothing.
            List<String> savedKeys = ContactMapper.toPrimaryKeys(syncRealm, (List) pair.second);
            if (savedKeys != null) {
               updatedKeys.addAll(savedKeys);
            }
            syncRealm.commitTransaction();
            // keys receives the updated contacts' keys first, then those from ContactMapper, and
            // only after the commit.
            keys.addAll(updatedKeys);
            return null;
         case 4:
            ChatMessagePresenter chatMessagePresenter = (ChatMessagePresenter) this.first;
            String targetId = (String) this.third;
            ObservableEmitter emitter = (ObservableEmitter) this.second;
            Realm messageRealm = (Realm) obj;
            Objects.requireNonNull(chatMessagePresenter);
            // The query takes a list of ids; here it holds only the presenter's conversation id.
            ArrayList<String> messageIds = new ArrayList<>();
            messageIds.add(chatMessagePresenter.conversationId);
            List<ImsMessage> messages = ViewFinder.UserSession.queryMessages(messageRealm, messageIds);
            if (messages.size() > 0) {
               ObservableText observableText;
               // A message of type 3 shows its body text; any other type shows its image's local
               // path, with targetId as the title either way.
               if (messages.get(0).getMsgType() == 3) {
                  observableText = new ObservableText();
                  observableText.setText(messages.get(0).getBody());
                  observableText.title = targetId;
                  observableText.notifyPropertyChanged(107);
               } else {
                  observableText = new ObservableText();
                  observableText.setText(messages.get(0).getImgLocalPath());
                  observableText.title = targetId;
                  observableText.notifyPropertyChanged(107);
               }
               ArrayList items = new ArrayList();
               items.add(observableText);
               // Emits in order: the header item keyed -1, the page loaded with arguments 1, 0
               // keyed 1, then the page loaded with 0, 0 keyed 0. items is the same list sent in
               // the first pair, so the pages added to it afterwards, the first at the front and
               // the second at the end, appear in that list too.
               emitter.onNext(new Pair<>(-1, items));
               List firstPage = chatMessagePresenter.loadMessages(messageRealm, targetId, 1, 0);
               items.addAll(0, firstPage);
               emitter.onNext(new Pair<>(1, firstPage));
               List secondPage = chatMessagePresenter.loadMessages(messageRealm, targetId, 0, 0);
               items.addAll(secondPage);
               emitter.onNext(new Pair<>(zero, secondPage));
               return Boolean.TRUE;
            }
            // No messages means nothing is emitted and FALSE is returned.
            return Boolean.FALSE;
         case 5:
            MultiSelectPresenter multiSelectPresenter = (MultiSelectPresenter) this.first;
            String[] selectedIds = (String[]) this.second;
            Releasable target = (Releasable) this.third;
            Objects.requireNonNull(multiSelectPresenter);
            // Same flow as branch 1, driven by the selectAll flag instead of checked.
            if (selectedIds != null && selectedIds.length > 0) {
               multiSelectPresenter.model.setSelectAll(false);
            }
            if (target != null) {
               if (multiSelectPresenter.model.selectAll) {
                  ((HomeFragment) target).setTabBarVisibility(View.GONE);
                  return null;
               }
               ((HomeFragment) target).setTabBarVisibility(View.VISIBLE);
            }
            return null;
         case 6:
            String peerId = (String) this.third;
            Consumer consumer = (Consumer) this.first;
            Boolean enabled = (Boolean) this.second;
            ConsumerRegistry consumerRegistry = (ConsumerRegistry) obj;
            // The consumer is stored under its own id in a new entry holding the peer id and the
            // enabled flag; the registry itself is returned.
            consumerRegistry.consumers.put(consumer.getId(), consumerRegistry.new ConsumerEntry(peerId, enabled, consumer));
            return consumerRegistry;
         case 7:
            CallSession callSession = (CallSession) this.first;
            String method = (String) this.third;
            JSONObject payload = (JSONObject) this.second;
            Integer code = (Integer) obj;
            StateSlot stateSlot = callSession.peers;
            // ImsTaskFunction branch 12 builds the new peers value from the current one with
            // method and payload, and that result is both set and posted to the slot. The code
            // argument is not read, and 0 is returned.
            Object apply = new ImsTaskFunction(method, payload, 12).apply(stateSlot.getValue());
            stateSlot.setValue(apply);
            stateSlot.postValue(apply);
            return zero;
         default:
            String keyText = (String) this.third;
            String valueText = (String) this.first;
            LocalPeer localPeer = (LocalPeer) obj;
            // third becomes the peer's key and first its value; the same LocalPeer is returned.
            localPeer.key = keyText;
            localPeer.value = valueText;
            return localPeer;
      }
   }

   public ActionFunction(Object first, String third, Object second, int branch) {
      this.branch = branch;
      this.first = first;
      this.third = third;
      this.second = second;
   }

   /**
    * The leading String is still stored in third, not in first.
    */
   public ActionFunction(String third, Object first, Object second, int branch) {
      this.branch = branch;
      this.third = third;
      this.first = first;
      this.second = second;
   }
}
