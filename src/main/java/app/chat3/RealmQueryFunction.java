/*
 * Runs one of six jobs picked by kind, with owner, first and second cast to whatever that job
 * needs. Kinds 0, 1 and 3 treat the apply argument as an open Realm and search it for the text in
 * first: local contacts, friend requests with positive state, and SMS conversations and messages.
 * These kinds append rows to the list in second and return that list. Kind 2 updates the
 * multi-select state and the home tab bar and returns null, while kind 4 and any other kind update
 * a StateSlot on a CallSession and return 0. Realm's default contains used by the searches is case
 * sensitive.
 */
package app.chat3;

import android.view.View;

import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.datamodule.bean.SmsRecipients;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.Releasable;

import home.HomeFragment;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import app.call2.ConsumerRegistry;
import app.task.RealmTaskFunction;
import call.CallSession;
import call.StateSlot;

import org.bson.types.ObjectId;

import app.model4.ContactSearchItem;
import app.bytes.MiscUtils;

public final class RealmQueryFunction implements Function {
    /**
     * Chooses the job in apply(): 0 to 4 have their own cases, and every other value takes the
     * CallSession me update.
     */
    public final int kind;
    /**
     * Presenter or CallSession the job works on. Its class must match kind; for example,
     * SearchPresenter for 0 and SmsSearchPresenter for 3.
     */
    public final Object owner;
    /**
     * Holds the search text for kinds 0, 1 and 3, a string array for 2, a consumer key for 4, and
     * a Boolean otherwise.
     */
    public final Object first;
    /**
     * Holds the output list for the search kinds, a Releasable for 2, a value string for 4, and a
     * second Boolean otherwise.
     */
    public final Object second;

    public RealmQueryFunction(Object object0, Object object1, Object object2, int variant) {
        this.kind = variant;
        this.owner = object0;
        this.first = object1;
        this.second = object2;
    }

    @Override
    public final Object apply(Object object) {
        // The boxed 0 serves both as the value for the mine and delFlag equality filters and as
        // the result of the CallSession kinds.
        Integer zero = 0;
        switch (this.kind) {
            case 0: {
                SearchPresenter searchPresenter = (SearchPresenter) this.owner;
                String str = (String) this.first;
                List list = (List) this.second;
                Realm realm = (Realm) object;
                // Each new RealmQuery is preceded by checkIfValid, which throws if the Realm has
                // been closed.
                realm.checkIfValid();
                RealmQuery realmQuery = new RealmQuery(realm, SysLocalContacts.class);
                // The group ORs four substring matches: the contact's name and number, and the
                // linked user's number and name.
                realmQuery.beginGroup();
                realmQuery.contains("name", str);
                realmQuery.or();
                realmQuery.contains("number.address", str);
                realmQuery.or();
                realmQuery.contains("linkedMan.number.address", str);
                realmQuery.or();
                realmQuery.contains("linkedMan.name", str);
                realmQuery.endGroup();
                RealmResults results = realmQuery.findAll();
                for (int i = 0; i < results.size(); i++) {
                    SysLocalContacts sysLocalContacts = (SysLocalContacts) results.get(i);
                    ContactSearchItem item;
                    if (sysLocalContacts != null) {
                        String avatar;
                        String title;
                        if (sysLocalContacts.getLinkedMan() != null) {
                            avatar = ConversationListPresenter.contactAvatar(sysLocalContacts.getLinkedMan(), searchPresenter.context);
                            // A contact linked to a user shows the user's name with the local name
                            // in brackets; for example, Ann and Annie give Ann(Annie). Other
                            // contacts get a tinted avatar, with tint index 0 when none is stored.
                            title = sysLocalContacts.getLinkedMan().getName() + "(" + sysLocalContacts.getName() + ")";
                        } else {
                            avatar = MiscUtils.getAvatarUriWithIndex(searchPresenter.context,
                                    Optional.ofNullable(sysLocalContacts.getRandTintIndex()).orElse(zero));
                            title = sysLocalContacts.getName();
                        }
                        // Contacts without a number produce no row and are skipped below.
                        if (sysLocalContacts.getNumber() != null) {
                            item = new ContactSearchItem();
                            item.badgeCount = 2;
                            item.notifyPropertyChanged(63);
                            item.subtitle = sysLocalContacts.get_id().toString();
                            item.name = sysLocalContacts.get_id().toString();
                            item.highlightName(searchPresenter.context, searchPresenter.titleFilter, title);
                            item.highlightPhone(searchPresenter.context, searchPresenter.titleFilter,
                                    sysLocalContacts.getNumber().getAddress());
                            // The avatarUrl slot carries the not-a-user label for unlinked
                            // contacts and an empty string otherwise, while setPhone receives the
                            // avatar URI.
                            item.setAvatarUrl(sysLocalContacts.getLinkedMan() == null
                                    ? searchPresenter.context.getString(R.string.not_encchat_user)
                                    : "");
                            item.setPhone(avatar);
                            // Rows for your own number and for unlinked contacts are marked not
                            // visible, with a remark explaining why. A linked contact that is
                            // someone else keeps the default visibility.
                            if (sysLocalContacts.getLinkedMan() != null
                                    && sysLocalContacts.getLinkedMan().getNumber().getMine() == 1) {
                                item.visible = false;
                                item.notifyPropertyChanged(31);
                                item.remark = searchPresenter.context.getString(R.string.yourself_cant_add_friend);
                                item.notifyPropertyChanged(18);
                            } else if (sysLocalContacts.getLinkedMan() == null) {
                                item.visible = false;
                                item.notifyPropertyChanged(31);
                                item.remark = searchPresenter.context.getString(R.string.phone_not_encchat_user);
                                item.notifyPropertyChanged(18);
                            }
                        } else {
                            item = null;
                        }
                    } else {
                        item = null;
                    }
                    if (item != null) {
                        list.add(item);
                    }
                }
                return list;
            }
            case 1: {
                // owner must be a ContactSelectPresenter, and only its context and titleFilter are
                // read.
                BaseMessageListPresenter presenter = (ContactSelectPresenter) this.owner;
                String str4 = (String) this.first;
                List list2 = (List) this.second;
                Realm realm = (Realm) object;
                realm.checkIfValid();
                RealmQuery realmQuery2 = new RealmQuery(realm, NewFriendRequest.class);
                // Only requests with state above 0 are searched, matching on the linked user's
                // name or number or on the request remark.
                realmQuery2.greaterThan("state", 0);
                realmQuery2.beginGroup();
                realmQuery2.contains("linkedMan.name", str4);
                realmQuery2.or();
                realmQuery2.contains("linkedMan.number.address", str4);
                realmQuery2.or();
                realmQuery2.contains("remark", str4);
                realmQuery2.endGroup();
                RealmResults requests = realmQuery2.findAll();
                for (int i2 = 0; i2 < requests.size(); i2++) {
                    NewFriendRequest newFriendRequest = (NewFriendRequest) requests.get(i2);
                    ContactSearchItem item;
                    if (newFriendRequest == null) {
                        item = null;
                    } else {
                        String avatar = ConversationListPresenter.contactAvatar(newFriendRequest.getLinkedMan(), presenter.context);
                        item = new ContactSearchItem();
                        item.subtitle = newFriendRequest.get_id().toString();
                        item.name = newFriendRequest.get_id().toString();
                        // The title reads name(number); for example, Bo with 555 gives Bo(555).
                        // The remark, or an empty string when there is none, is highlighted as the
                        // second line.
                        item.highlightName(presenter.context, presenter.titleFilter,
                                newFriendRequest.getLinkedMan().getName() + "("
                                + newFriendRequest.getLinkedMan().getNumber().getAddress() + ")");
                        item.highlightPhone(presenter.context, presenter.titleFilter,
                                newFriendRequest.getRemark() == null ? "" : newFriendRequest.getRemark());
                        item.setPhone(avatar);
                    }
                    list2.add(item);
                }
                return list2;
            }
            case 2: {
                MultiSelectPresenter multiSelectPresenter = (MultiSelectPresenter) this.owner;
                String[] strArr = (String[]) this.first;
                Releasable releasable = (Releasable) this.second;
                // A non-empty array turns editing off first, so the visibility below reads the new
                // state. It is View.GONE while editing and View.VISIBLE otherwise.
                if (strArr != null && strArr.length > 0) {
                    multiSelectPresenter.model.setSelectAll(false);
                }
                // A null Releasable skips the tab bar update; otherwise it must be a HomeFragment.
                if (releasable != null) {
                    int i3 = multiSelectPresenter.model.selectAll ? View.GONE : View.VISIBLE;
                    ((HomeFragment) releasable).setTabBarVisibility(i3);
                }
                return null;
            }
            case 3: {
                SmsSearchPresenter smsSearchPresenter = (SmsSearchPresenter) this.owner;
                String str5 = (String) this.first;
                List list3 = (List) this.second;
                Realm realm = (Realm) object;
                Sort sort = Sort.DESCENDING;
                realm.checkIfValid();
                RealmQuery realmQuery3 = new RealmQuery(realm, SmsRecipients.class);
                // Recipients are matched by the name of a linked user whose mine flag is 0, so
                // your own entry never matches. Their ids drive the conversation lookup.
                realmQuery3.equalTo("linkedFriend.linkedMan.number.mine", zero);
                realmQuery3.contains("linkedFriend.linkedMan.name", str5);
                RealmResults recipients = realmQuery3.findAll();
                ArrayList recipientIds = new ArrayList();
                for (int i4 = 0; i4 < recipients.size(); i4++) {
                    recipientIds.add(((SmsRecipients) recipients.get(i4)).get_id());
                }
                ArrayList conversationIds = new ArrayList();
                // With no recipient ids, the conversation pass is skipped, conversationIds stays
                // empty, and the message search below excludes no owners.
                if (recipientIds.size() > 0) {
                    realm.checkIfValid();
                    RealmQuery realmQuery4 = new RealmQuery(realm, SmsConversation.class);
                    realmQuery4.equalTo("delFlag", zero);
                    realmQuery4.beginGroup();
                    // The first id opens the group and each later id is ORed on; for example, ids
                    // a, b and c give recipients._id == a OR b OR c.
                    realmQuery4.equalTo("recipients._id", (ObjectId) recipientIds.get(0));
                    for (int i5 = 1; i5 < recipientIds.size(); i5++) {
                        realmQuery4.or();
                        realmQuery4.equalTo("recipients._id", (ObjectId) recipientIds.get(i5));
                    }
                    realmQuery4.endGroup();
                    // Conversations come latest lastUpdate first, which is also the order in which
                    // their rows are added.
                    realmQuery4.sort("lastUpdate", sort);
                    RealmResults conversations = realmQuery4.findAll();
                    for (int i6 = 0; i6 < conversations.size(); i6++) {
                        // copyFromRealm gives an unmanaged copy, so setting lastMessage and
                        // lastUpdate below changes only the copy and not the stored conversation.
                        SmsConversation conversation = realm.copyFromRealm((SmsConversation) conversations.get(i6));
                        realm.checkIfValid();
                        RealmQuery realmQuery5 = new RealmQuery(realm, SmsMessage.class);
                        realmQuery5.equalTo("owner", conversation.get_id());
                        realmQuery5.equalTo("delFlag", zero);
                        realmQuery5.contains("decbody", str5);
                        realmQuery5.sort("dateOpter", sort);
                        // Fetches up to four non-deleted messages in this conversation that
                        // contain the text, highest dateOpter first. Each gives its own row, built
                        // after the shared copy is pointed at that message.
                        realmQuery5.limit(4L);
                        RealmResults messages = realmQuery5.findAll();
                        if (messages.size() > 0) {
                            for (int i7 = 0; i7 < messages.size(); i7++) {
                                list3.add(smsSearchPresenter.toItem(conversation.setLastMessage((SmsMessage) messages.get(i7))
                                        .setLastUpdate(((SmsMessage) messages.get(i7)).getDateOpter())));
                            }
                        } else {
                            // No message matched, so the conversation matched by recipient name
                            // alone, and its row uses the stored conversation as is.
                            list3.add(smsSearchPresenter.toItem((SmsConversation) conversations.get(i6)));
                        }
                        ObjectId id = ((SmsConversation) conversations.get(i6)).get_id();
                        // Each id is recorded once, so the global message search can leave these
                        // conversations out.
                        if (!conversationIds.contains(id)) {
                            conversationIds.add(id);
                        }
                    }
                }
                realm.checkIfValid();
                RealmQuery realmQuery6 = new RealmQuery(realm, SmsMessage.class);
                realmQuery6.equalTo("delFlag", zero);
                realmQuery6.contains("decbody", str5);
                if (conversationIds.size() > 0) {
                    realmQuery6.beginGroup();
                    // Owners are excluded with an AND chain; for example, ids a and b give owner
                    // != a AND owner != b. This keeps messages already shown under a name match
                    // from being listed twice.
                    realmQuery6.notEqualTo("owner", (ObjectId) conversationIds.get(0));
                    for (int i8 = 1; i8 < conversationIds.size(); i8++) {
                        realmQuery6.and();
                        realmQuery6.notEqualTo("owner", (ObjectId) conversationIds.get(i8));
                    }
                    realmQuery6.endGroup();
                }
                realmQuery6.sort("dateOpter", sort);
                RealmResults matchedMessages = realmQuery6.findAll();
                // Group the matches by owning conversation, at most four each
                HashMap hashMap = new HashMap();
                for (int i9 = 0; i9 < matchedMessages.size(); i9++) {
                    SmsMessage smsMessage = (SmsMessage) matchedMessages.get(i9);
                    // Keys are the owner ObjectId strings, which are parsed back with new ObjectId
                    // when the conversation is fetched below.
                    if (hashMap.containsKey(smsMessage.getOwner().toString())) {
                        List list4 = (List) hashMap.get(smsMessage.getOwner().toString());
                        // Matches arrive highest dateOpter first, so each group keeps its four
                        // latest messages; for example, six hits in one conversation give four
                        // rows.
                        if (!list4.contains(smsMessage) && list4.size() < 4) {
                            list4.add(smsMessage);
                        }
                        hashMap.put(smsMessage.getOwner().toString(), list4);
                    } else {
                        ArrayList arrayList4 = new ArrayList();
                        arrayList4.add(smsMessage);
                        hashMap.put(smsMessage.getOwner().toString(), arrayList4);
                    }
                }
                // These rows follow the name-matched ones, in HashMap key order, which is
                // unspecified.
                for (String str6 : (Set<String>) hashMap.keySet()) {
                    realm.checkIfValid();
                    RealmQuery realmQuery7 = new RealmQuery(realm, SmsConversation.class);
                    realmQuery7.equalTo("_id", new ObjectId(str6));
                    SmsConversation smsConversation = (SmsConversation) realmQuery7.findFirst();
                    List list5 = (List) hashMap.get(str6);
                    for (int i10 = 0; i10 < list5.size(); i10++) {
                        // A fresh copy per message gives every row its own conversation object
                        // carrying that message as lastMessage.
                        SmsConversation conversationCopy = realm.copyFromRealm(smsConversation);
                        conversationCopy.setLastMessage((SmsMessage) list5.get(i10))
                                .setLastUpdate(((SmsMessage) list5.get(i10)).getDateOpter());
                        list3.add(smsSearchPresenter.toItem(conversationCopy));
                    }
                }
                // The returned list is the one passed in, now holding name-matched rows followed
                // by message-only rows.
                return list3;
            }
            case 4: {
                CallSession store = (CallSession) this.owner;
                String key = (String) this.first;
                String value = (String) this.second;
                StateSlot<ConsumerRegistry> liveData = store.consumers;
                ConsumerRegistry state = liveData.getValue();
                // ActionConsumer runs only when key is present in state.consumers. The same state
                // object is then passed to setValue and to postValue.
                Optional.ofNullable(state.consumers.get(key)).ifPresent(new ActionConsumer(value, 5));
                liveData.setValue(state);
                liveData.postValue(state);
                // Kind 4 and the default kind ignore the apply argument and return the boxed 0.
                return zero;
            }
            default: {
                CallSession store = (CallSession) this.owner;
                Boolean bool = (Boolean) this.first;
                Boolean bool2 = (Boolean) this.second;
                StateSlot liveData = store.me;
                // RealmTaskFunction variant 13 computes the new me value from the current one and
                // both Booleans, and the result is then set and posted.
                Object updated = new RealmTaskFunction(bool, bool2, 13).apply(liveData.getValue());
                liveData.setValue(updated);
                liveData.postValue(updated);
                return zero;
            }
        }
    }
}
