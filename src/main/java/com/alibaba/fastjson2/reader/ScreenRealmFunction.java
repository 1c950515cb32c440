package com.alibaba.fastjson2.reader;

import android.util.Pair;
import com.torrirex.datamodule.bean.OfflineProtocalData;
import android.content.Context;

import com.torrirex.datamodule.bean.GroupNotification;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;
import com.torrirex.encchat.fisecencchatjava.R;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.bytes.MiscUtils;
import app.chat.ActionModel;
import app.chat.ChatModel;
import app.chat2.ChatConversationViewModel;
import app.chat3.ChatPresenter;
import app.chat3.GroupInvitePresenter;
import app.chat3.ImagePresenter;
import app.ims.request.ChatDataRepository;
import app.task.AppContext;
import app.chat.history.ChatLogDataModel;
import app.chat.history.ChatLogHistoryImagesModel;
import app.util.AppUtils;
import com.torrirex.datamodule.bean.DbOptLogs;
import com.torrirex.datamodule.bean.ImsMessage;
import org.bson.types.ObjectId;
import app.chat3.ContactInfoPresenter;
import app.chat3.ContactsPresenter;
import app.session.ViewFinder;
import app.settings.controller.ContactItem;
import history.HistoryViewModel;

/**
 * The app's database functions (not fastjson2's: its callers name them so), run through the
 * Realm executor; kind picks the function and what target is.
 * Kind 1 stores a session the server answered (PSessionResponse); kind 2 lists the stored offline
 * frames not yet replayed, oldest first, as (id, frame JSON).
 */
public final class ScreenRealmFunction implements Function<Object, Object> {
    public final Object target;
    public final int kind;

    public ScreenRealmFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        if (kind == 9) {
            // Not a database function: whether the message target was sent by the user id obj.
            return obj.equals(((ImsMessage) target).getSender());
        }
        Realm realm = (Realm) obj;
        switch (kind) {
            case 1:
                // The session the server answered is stored (created or updated); whether it was.
                return ((ChatDataRepository) AppContext.getInstance().getChatDataRepository())
                        .createOrUpdateConversation(realm, (PSessionResponse) target) != null;
            case 2: {
                RealmResults<OfflineProtocalData> stored = realm.where(OfflineProtocalData.class)
                        .equalTo("uncheckFlag", 0).sort("timestamp", Sort.ASCENDING).findAll();
                List<Pair> list = new ArrayList<>();
                for (OfflineProtocalData data : stored) {
                    list.add(new Pair<>(data.get_id(), data.getMsgBody()));
                }
                return list;
            }
            case 3:
                return friendUserId((ContactInfoPresenter) target, realm);
            case 4:
                return imageHistory((ImagePresenter) target, realm);
            case 5:
                return friendRequests((ContactsPresenter) target, realm);
            case 6:
                return groupInvitation((GroupInvitePresenter) target, realm);
            case 7:
                return chatView((ChatPresenter) target, realm);
            case 8:
                // The voice message that starts playing (ChatPresenter.playVoice) is stored read.
                ViewFinder.UserSession.current().deleteMessages(realm, ((app.chat2.ChatMessage) target).content);
                return null;
            case 10:
                return userLogs(realm);
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    /**
     * The user id (phone) of the friend the contact page shows (model.contactId is the friendship's
     * key), the callee of a call from that page; null when the friendship is gone.
     */
    private static String friendUserId(ContactInfoPresenter presenter, Realm realm) {
        MineFriendShip friendShip = ViewFinder.UserSession.current().findFriendShip(realm, presenter.model.contactId);
        return friendShip == null ? null : friendShip.getLinkedMan().getNumber().getAddress();
    }

    /**
     * The open chat after a change of its conversation: the members' names and avatars read again,
     * the group's name as title, the conversation's state and its rows.
     */
    private static ChatConversationViewModel chatView(ChatPresenter presenter, Realm realm) {
        ChatConversationViewModel view = new ChatConversationViewModel();
        // The stored conversation by its key (UserSession.findConversation asks the server for a session id).
        ImsConversation conversation = realm.where(ImsConversation.class).equalTo("_id", new ObjectId(presenter.model.chatId)).findFirst();
        if (conversation == null) {
            return view;
        }
        presenter.buildMemberMaps(conversation);
        view.title = conversation.isGroup() ? conversation.getGroupInfo().getGroupName() : null;
        view.status = conversation.getConversationState();
        view.messages = ListRealmFunction.chatMessages(presenter, realm);
        return view;
    }

    /**
     * The rows of the user log screen (MineLogActivity), from the log database: each entry's title
     * (and its content, when it has one) over its time, newest first.
     */
    private static List<ContactItem> userLogs(Realm realm) {
        List<ContactItem> rows = new ArrayList<>();
        for (DbOptLogs log : realm.where(DbOptLogs.class).sort("seqIndex", Sort.DESCENDING).findAll()) {
            ContactItem row = new ContactItem();
            row.title = log.getLogContent() == null ? log.getLogTitle() : log.getLogTitle() + ": " + log.getLogContent();
            row.subtitle = AppUtils.formatDate(log.getDate().getTime(), "yyyy-MM-dd HH:mm:ss");
            rows.add(row);
        }
        return rows;
    }

    /**
     * The rows of the new friend screen, newest first, matching the screen's query: a request from
     * someone else still open offers its accept button (1); the others show how they ended (2).
     */
    private static List<ContactItem> friendRequests(ContactsPresenter presenter, Realm realm) {
        Context context = presenter.context;
        List<ContactItem> items = new ArrayList<>();
        for (NewFriendRequest request : ViewFinder.userSession.findNewFriendRequests(realm, presenter.model.currentQuery)) {
            ImsContacts man = request.getLinkedMan();
            ContactItem item = new ContactItem();
            item.id = request.getPrimaryKey();
            item.tid = request.getPrimaryKey();
            item.clickable = true;
            item.showMenu = true;
            item.setName(man.getName());
            item.setPhone(request.getRemark());
            item.setAvatarUri(MiscUtils.getAvatarUri(context, man.getFinalLocalPhotoUrl(), man.getRandTintIndex()));
            if (request.getState() == 1 && request.getOrigin() == 1) {
                item.setViewType(1);
                item.setBadgeText(context.getString(R.string.agree));
            } else {
                item.setViewType(2);
                item.setBadgeText(context.getString(request.getState() == 2 ? R.string.agree_already
                        : request.getState() == 3 ? R.string.ignore_already : R.string.send_already));
            }
            items.add(item);
        }
        return items;
    }

    /**
     * The group invitation page of the group notice whose key is the presenter's noticeId: the group's
     * name, who invited, how many members it has, and join and ignore while the user is not in it.
     * The group's session becomes the presenter's sessionId, which the page's requests name.
     */
    private static HistoryViewModel groupInvitation(GroupInvitePresenter presenter, Realm realm) {
        Context context = presenter.context;
        HistoryViewModel model = new HistoryViewModel();
        GroupNotification notification = presenter.noticeId == null ? null
                : ViewFinder.userSession.findGroupNotification(realm, presenter.noticeId);
        ImsConversation conversation = notification == null ? null : notification.getLinkedConversation();
        if (conversation == null) {
            model.failed = model.unchanged = true;
            return model;
        }
        presenter.sessionId = conversation.getSessionId();
        model.title = conversation.getGroupInfo() != null ? conversation.getGroupInfo().getGroupName() : null;
        model.subtitle = notification != null ? notification.getSubtitle() : null;
        int members = 0;
        for (ImsConversationMember member : conversation.getMembers()) {
            if (member.getLeaveTimestamp() == 0) {
                members++;
            }
        }
        model.summary = context.getString(R.string.group_member_count, members);
        List<ActionModel> actions = new ArrayList<>();
        if (conversation.getConversationState() == 1) {
            ChatModel ended = new ChatModel(true, false, false);
            ended.title = context.getString(R.string.out_of_date);
            ended.count = context.getColor(R.color.color_infomodel_inactive);
            actions.add(ended);
        } else if (ListRealmFunction.hasJoined(conversation)) {
            ChatModel joined = new ChatModel(true, false, false);
            joined.title = context.getString(R.string.u_have_joined);
            joined.count = context.getColor(R.color.color_infomodel_inactive);
            actions.add(joined);
        } else {
            ChatModel join = new ChatModel(ActionModel.ActionType.CONVERSATION_JOIN, true, false, false);
            join.title = context.getString(R.string.join_group);
            join.count = context.getColor(R.color.color_infomodel_alarm);
            actions.add(join);
            ChatModel ignore = new ChatModel(ActionModel.ActionType.CONVERSATION_IGNORE, true, false, false);
            ignore.title = context.getString(R.string.ignore_request);
            ignore.count = context.getColor(R.color.color_infomodel_warning);
            actions.add(ignore);
        }
        model.items = actions;
        return model;
    }

    /**
     * The next page of the image history of the conversation the presenter shows (model.tid):
     * up to 30 images with a local file, newest first, sent before model.timestamp (0: from the
     * newest). Each carries its message's key (what the image viewer opens) and its month as the
     * date its group header shows; model.timestamp moves to the oldest one read.
     */
    private static List<ChatLogHistoryImagesModel> imageHistory(ImagePresenter presenter, Realm realm) {
        ChatLogDataModel model = presenter.model;
        io.realm.RealmQuery<ImsMessage> query = realm.where(ImsMessage.class)
                .equalTo("threadId", new ObjectId(model.tid))
                .equalTo("msgType", 1)
                .equalTo("delFlag", 0)
                .beginGroup().isNotNull("imgThumbLocalPath").or().isNotNull("imgLocalPath").endGroup();
        if (model.timestamp > 0) {
            query.lessThan("sendTime", new java.util.Date(model.timestamp));
        }
        List<ChatLogHistoryImagesModel> items = new ArrayList<>();
        for (ImsMessage message : query.sort(new String[]{"sendTime", "seqIndex"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING}).limit(30).findAll()) {
            String path = message.getImgThumbLocalPath() != null ? message.getImgThumbLocalPath() : message.getImgLocalPath();
            long time = message.getSendTime().getTime();
            items.add(new ChatLogHistoryImagesModel(message.get_id().toString(), path, null, AppUtils.formatDate(time, "yyyy年M月")));
            model.timestamp = time;
        }
        return items;
    }
}
