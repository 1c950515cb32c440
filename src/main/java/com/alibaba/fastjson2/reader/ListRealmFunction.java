package com.alibaba.fastjson2.reader;

import com.alibaba.fastjson2.JSON;
import com.torrirex.datamodule.bean.OfflineProtocalData;
import com.torrirex.ims.imsprotocol.business.POffMessageResponse;
import org.bson.types.ObjectId;
import android.content.Context;
import android.util.Pair;

import com.torrirex.datamodule.bean.GroupNotification;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.encchat.fisecencchatjava.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import app.bytes.MiscUtils;
import app.task.DataQueryFunction;
import app.chat2.ChatMessage;
import app.chat3.ChatPresenter;
import app.chat3.ConversationPresenter;
import app.chat3.ContactListPresenter;
import app.chat3.SyncContactsPresenter;
import app.contact.sync.ContactRecord;
import app.conversation.AvatarModel;
import app.session.ViewFinder;
import app.settings.controller.ContactItem;

/**
 * The app's database functions (not fastjson2's: its callers name them so), run through the
 * Realm executor; kind picks the function and what target is.
 * Kind 1 keeps the messages of an offline fetch, each a stored frame with its send time, unchecked
 * until replayed, and gives their number. Kind 2 marks the sent message whose id the target
 * reference holds as failed (sync state 3) and gives its id.
 */
public final class ListRealmFunction implements Function<Object, Object> {
    public final Object target;
    public final int kind;

    public ListRealmFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        Realm realm = (Realm) obj;
        switch (kind) {
            case 1: {
                List<POffMessageResponse.MessageData> messages = ((POffMessageResponse) target).getMessageList();
                if (messages == null) {
                    return 0;
                }
                for (POffMessageResponse.MessageData message : messages) {
                    realm.createObject(OfflineProtocalData.class, new ObjectId())
                            .setMsgBody(JSON.toJSONString(message.getMessage()))
                            .setTimestamp(message.getSendTime())
                            .setUncheckFlag(0);
                }
                return messages.size();
            }
            case 2:
                return new DataQueryFunction(new String[]{(String) ((AtomicReference) target).get()}, 0).apply(realm);
            case 3:
                return friends((ContactListPresenter) target, realm);
            case 4:
                return phoneContacts((SyncContactsPresenter) target, realm);
            case 5:
                deletePhoneContacts((Pair) target, realm);
                return null;
            case 6:
                return groupNotices((ConversationPresenter) target, realm);
            case 7:
                return chatMessages((ChatPresenter) target, realm);
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    /**
     * The rows of the open chat after a change: its messages from the oldest one shown on (the
     * newest 60 while none is shown), newest first. A row that shows as before keeps the shown
     * copy: the list's diff leaves its view bound to that copy, which the screen's taps change
     * (multi-select, the selection, a played voice), as the loaded-more rows keep theirs.
     */
    static List<ChatMessage> chatMessages(ChatPresenter presenter, Realm realm) {
        List<ImsMessage> messages = ViewFinder.UserSession.queryHistory(realm, presenter.model.chatId,
                presenter.minSeqIndex > 0 ? presenter.minSeqIndex - 1 : 0, presenter.minSeqIndex > 0 ? 0 : 60, 0, null);
        List<ChatMessage> items = new ArrayList<>();
        for (ImsMessage message : messages) {
            items.add(presenter.toViewModel(message));
        }
        presenter.clearRepeatedNicknames(null, items);
        List<?> shown = presenter.messageAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            int at = shown.indexOf(items.get(i));
            if (at >= 0) {
                items.set(i, (ChatMessage) shown.get(at));
            }
        }
        return items;
    }

    /** The rows of the contacts tab: one per friend, in the order of their index letters. */
    private static List<ContactItem> friends(ContactListPresenter presenter, Realm realm) {
        Context context = presenter.context;
        List<ContactItem> items = new ArrayList<>();
        for (MineFriendShip friendShip : ViewFinder.userSession.getFriendShips(realm)) {
            ImsContacts man = friendShip.getLinkedMan();
            ContactItem item = new ContactItem();
            item.id = friendShip.getPrimaryKey();
            item.tid = friendShip.getPrimaryKey();
            item.setName(man.getName());
            item.setAvatarUri(MiscUtils.getAvatarUri(context, man.getFinalLocalPhotoUrl(), man.getRandTintIndex()));
            item.setFirstChar(man.getFirstChar());
            item.setViewType(3);
            items.add(item);
        }
        markSections(items);
        return items;
    }

    /**
     * The rows of the phone's contacts: users first (they can be opened), then the others, each
     * marked as not a user.
     */
    private static List<ContactItem> phoneContacts(SyncContactsPresenter presenter, Realm realm) {
        Context context = presenter.context;
        List<ContactItem> items = new ArrayList<>();
        for (SysLocalContacts contact : ViewFinder.userSession.getSysLocalContacts(realm)) {
            ContactItem item = new ContactItem();
            item.id = contact.getPrimaryKey();
            item.tid = contact.getPrimaryKey();
            item.registered = contact.getLinkedMan() != null;
            item.clickable = item.registered;
            item.setName(contact.getName());
            item.setPhone(contact.getNumber() != null ? contact.getNumber().getAddress() : null);
            item.setAvatarUri(MiscUtils.getAvatarUri(context, contact.getPhotoUri(), contact.getRandTintIndex()));
            if (item.registered) {
                item.setViewType(1);
                item.setBadgeText(context.getString(R.string.send_friend_request));
            } else {
                item.setViewType(2);
                item.setBadgeText(context.getString(R.string.not_registered));
            }
            items.add(item);
        }
        return items;
    }

    /** Drops the stored phone contacts whose rows the phone deleted (the records' local ids). */
    private static void deletePhoneContacts(Pair pair, Realm realm) {
        List records = (List) pair.second;
        realm.beginTransaction();
        for (Object record : records) {
            long localId = ((ContactRecord) record).localId;
            realm.where(SysLocalContacts.class).equalTo("localId", localId).findAll().deleteAllFromRealm();
        }
        realm.commitTransaction();
    }

    /** The group notice rows, newest first: joinable (1) or answered (2). */
    private static List<AvatarModel> groupNotices(ConversationPresenter presenter, Realm realm) {
        Context context = presenter.context;
        List<AvatarModel> models = new ArrayList<>();
        for (GroupNotification notification : ViewFinder.userSession.getGroupNotifications(realm)) {
            ImsConversation conversation = notification.getLinkedConversation();
            AvatarModel model = new AvatarModel();
            model.id = notification.getPrimaryKey();
            model.sessionId = conversation != null ? conversation.getSessionId() : null;
            model.tid = notification.getPrimaryKey();
            model.name = notification.getTitle();
            model.status = notification.getSubtitle();
            model.avatarUrl = MiscUtils.getAvatarUri(context,
                    conversation != null && conversation.getGroupInfo() != null ? conversation.getGroupInfo().getImgLocalUri() : null, null);
            if (conversation == null || conversation.getConversationState() == 1) {
                model.state = 2;
                model.subtitleText = context.getString(R.string.out_of_date);
            } else if (hasJoined(conversation)) {
                model.state = 2;
                model.subtitleText = context.getString(R.string.u_have_joined);
            } else {
                model.state = 1;
                model.subtitleText = context.getString(R.string.join_group);
            }
            models.add(model);
        }
        return models;
    }

    /** Whether the user is a member of the group that has not left it. */
    public static boolean hasJoined(ImsConversation conversation) {
        for (ImsConversationMember member : conversation.getMembers()) {
            ImsContacts man = member.getLinkedMan();
            if (man != null && man.getNumber() != null && man.getNumber().getMine() == 1
                    && member.getJoinTime() != null && member.getLeaveTimestamp() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each row whose letter differs from the row before starts a section and shows its letter;
     * a row is followed by a line when the next row is in its section.
     */
    private static void markSections(List<ContactItem> items) {
        for (int i = 0; i < items.size(); i++) {
            ContactItem item = items.get(i);
            String letter = item.sortLetter;
            boolean first = i == 0 || !String.valueOf(letter).equals(String.valueOf(items.get(i - 1).sortLetter));
            boolean last = i == items.size() - 1 || !String.valueOf(letter).equals(String.valueOf(items.get(i + 1).sortLetter));
            item.setHeader(first);
            item.setDivider(!last);
        }
    }
}
