/*
 * Processes incoming conversation member events and applies them to locally stored conversations.
 * onRequestHandler rejects type codes below the invite event, then turns the PMemberRequest into a
 * PSessionRequest. Inside a function that RealmExecutor runs with a Realm, it looks the
 * conversation up locally and falls back to a blocking server query. It then branches on the event
 * type to update members, group names, group notifications and the badge count, and most branches
 * finish by notifying the repository.
 */
package com.torrirex.datamodule.providers.businesshandler;

import realmutil.RealmQueryHelper;

import android.content.Context;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.bean.GroupNotification;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.frequest.protocol.BaseBusinessRequest;
import com.torrirex.ims.imsprotocol.business.PMemberRequest;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Date;
import java.util.function.Function;


import app.task.AppContext;
import app.task.ChatDataManager;

import app.ims.request.ChatDataRepository;
import app.ims.request.ImsService;
import app.ims.request.ImsStateHub;

import app.model3.NotifyInfo;

import app.chat.event.ChatEventHandler;
import app.chat.event.ChatRepository;
import app.chat.event.ConnectionEvent;


import logging.Logger;

/**
 * Handles the PMemberRequest half of the protocol, while BusImsConversationResponse receives the
 * matching PSessionResponse.
 */
public class BusImsConversationRequest extends BaseBusinessRequest<PMemberRequest> {

    /**
     * Every use casts this to ChatDataManager, so passing any other ChatEventHandler fails with a
     * ClassCastException when a request is handled.
     */
    private ChatEventHandler baseProvider;

    public BusImsConversationRequest(ChatEventHandler baseProvider) {
        this.baseProvider = baseProvider;
    }

    /**
     * Builds the PSessionRequest passed to notifyConversationChange. It copies member, sender,
     * name, change phone, datetime, type and session fields, but sets the per-user settings
     * (enableNick, noDisturb, pinned) to -1 and the nickname to null instead of copying them.
     */
    private PSessionRequest convertSessionRequestFromMemberRequest(PMemberRequest memberRequest) {

        PSessionRequest request = new PSessionRequest();
        request.setMember(memberRequest.getMember())
            .setSender(memberRequest.getSender())
            .setConversationName(memberRequest.getConversationName())
            .setChangePhone(memberRequest.getChangePhone())
            .setDatetime(memberRequest.getDatetime())
            .setEnableNick(-1)
            .setNickName(null)
            .setNoDisturb(-1)
            .setPinned(-1)
            .setType(memberRequest.getType())
            .setSessionId(memberRequest.getSessionId())
            .setSessionType(memberRequest.getSessionType());

        return request;
        }

    /**
     * Sends a CTRL_QUERY for the session with the own account as sender and blocks until the first
     * emission. If the stream completes without emitting, the "ims会话操作失败02" error response is used
     * instead. On success the response is written into this Realm through
     * createOrUpdateConversation and the stored conversation is returned; otherwise the result is
     * null.
     */
    private ImsConversation querySessionInfo(ChatRepository chatRepository, ConnectionEvent connectionEvent, Realm realm, String sessionId) {
         // 查询会话信息
        PSessionRequest queryRequest = new PSessionRequest().setType(PSessionRequest.ConversationOperatorEnum.CTRL_QUERY)
            .setSessionId(sessionId)
            .setSender(((ChatDataManager)baseProvider).getAccountId());

         CommonResponse<PSessionResponse> queryResponse = ((ImsService) connectionEvent).sendSession(queryRequest).blockingFirst(ComResponseFactory.createErrorResponse(null, "ims会话操作失败02"));
        if( queryResponse.isSuccess()) {
            PSessionResponse response = queryResponse.getData();
            return ((ChatDataRepository)chatRepository).createOrUpdateConversation(realm, response);
        } else return null;
    }

    /**
     * Requests of this kind must pass signature verification before onRequestHandler sees them.
     */
    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }


    /**
     * Returns false for unknown or low type codes, for failed server lookups and after the
     * disagree-to-join branch. Returns true when the event was applied or deliberately ignored.
     */
    @Override
    public Boolean onRequestHandler(PMemberRequest request) {

        int type = request.getType();

        // This numeric guard relies on every event code handled below being greater than or equal
        // to the invite code, so lower codes never reach Realm.
        if ( type < PSessionRequest.ConversationOperatorEnum.EVENT_INVITE_INTO_CONVERSATION.type ) {
            return  false;
        }

        ChatRepository chatRepository = ((ChatDataManager)baseProvider).getChatDataRepository();
        ConnectionEvent connectionEvent = ((ChatDataManager)baseProvider).getImsProvider();
        String sessionId = request.getSessionId();

        // Converted once, outside the lambda, so every branch that notifies passes the same
        // request to the repository.
        PSessionRequest sessionRequest = convertSessionRequestFromMemberRequest(request);

        return RealmExecutor.getInstance().execute((Function<Realm, Boolean>) realm -> {

            // 查询会话
            ChatDataRepository chatDataRepository = (ChatDataRepository) chatRepository;

            // The local copy is preferred, so the network is contacted only for sessions not yet
            // stored.
            ImsConversation conversation = chatDataRepository.getConversationBySessionId(realm, sessionId);

            if (conversation == null) {
                // 查询会话信息
                conversation = querySessionInfo(chatRepository, connectionEvent, realm, sessionId);
            }

            // Returning true marks the event as handled even though nothing was stored, which
            // keeps events for dissolved sessions from being treated as failures.
            if (conversation == null) {
                Logger.logFormat("没有查询到该会话，可能会话已被解散：%s", sessionId);
                return  true;
            }

            if ( type == PSessionRequest.ConversationOperatorEnum.EVENT_INVITE_INTO_CONVERSATION.type ) {

                 // A conversation with exactly two members gets no invitation notification.
                 if ( conversation.getMembers().size() == 2 ) {
                    return true;
                 }

                // 被邀请会话信息通知
                GroupNotification notification =
                        RealmQueryHelper.findFirst(realm, realm, GroupNotification.class,
                                "linkedConversation.sessionId",
                                request.getSessionId());

                // Reuses an existing notification for this session if one exists; otherwise it
                // creates one linked to the stored conversation.
                if (notification == null) {
                    ImsConversation conv = chatDataRepository.getConversationBySessionId(realm, request.getSessionId());
                    notification = RealmQueryHelper.createObject(realm, GroupNotification.class)
                            .setLinkedConversation(conv);
                }

                // The request datetime is read as epoch milliseconds, and it becomes the
                // notification timestamp below.
                Date selfJoinTime = new Date(request.getDatetime().longValue());

                Context context = AppContext.getInstance().context;
                // 准备通知
                String title = context.getString(R.string.invite_notify) ;
                // Without a group name the generic invite title is kept; with one, the title
                // embeds the name.
                if (notification.getLinkedConversation().getGroupInfo().getGroupName() != null ) {
                    // Names longer than 8 characters are cut to their first 8 plus "...": a
                    // 10-character name becomes 11 characters, while an 8-character name stays as
                    // it is.
                    String groupName =  notification.getLinkedConversation().getGroupInfo().getGroupName();
                    // groupName name 太长处理
                    groupName = groupName.length() > 8 ? groupName.substring(0,8) + "...":groupName;
                    title = context.getString(R.string.group_chat_name_invite_to_join, groupName  );
                }

                notification.setSender(request.getSender());
                RealmList<ImsConversationMember>  members = notification.getLinkedConversation().getMembers();
                String srcName = null;
                // Finds the inviter's display name by matching the sender against each member
                // contact's address. If no member matches, srcName stays null and is passed to the
                // format as null.
                for (int i = 0; i < members.size(); i++ ) {
                    ImsConversationMember member = members.get(i);
                    if (member.getLinkedMan() != null && request.getSender().equals(member.getLinkedMan().getNumber().getAddress())) {
                        srcName = member.getLinkedMan().getName();
                        break;
                        }
                }

                String subTitle = context.getString(R.string.group_member_name_invite_u,srcName);

                // An existing notification is overwritten here: its state is reset to 0 and its
                // title, subtitle and timestamp are replaced.
                notification.setState(0).setTitle(title).setSubtitle(subTitle).setNotifyTimestamp(selfJoinTime.getTime());
                ImsStateHub imsStateHub = AppContext.getInstance().getStateHub();

                // The notification's primary key travels as content, with the title and subtitle
                // in the sender and extra fields.
                NotifyInfo info = new NotifyInfo();
                info.type = NotifyInfo.NotifyType.NOTIFY_GROUPNOT;
                info.content = notification.getPrimaryKey();
                info.sender = title;
                info.extra = subTitle;

                imsStateHub.emitState(info);

                 // 通知徽章数量的变化
                 int count = chatDataRepository.countPendingGroupNotifications(realm);
                 // The count is taken from the Realm after the notification was created or
                 // updated.
                 imsStateHub.badgeCountSubject.onNext(count);

                return true;
                }
             else if ( type == PSessionRequest.ConversationOperatorEnum.EVENT_CONVERSATION_SETTING_CHANGED.type ) {
                Logger.log( "xctag311 收到IMSConversation event :setting changed" ) ;

                // Set only when the stored name or a nickname actually differs, so a repeated
                // event with the same values triggers no change notification.
                Boolean needNotify = false;

                String conversationName = request.getConversationName();
                // A null conversation name in the request leaves the stored group name untouched.
                if ( conversationName != null && !conversationName.equals(conversation.getGroupInfo().getGroupName())) {
                    conversation.getGroupInfo().setGroupName(conversationName);
                    needNotify = true;
                    }

                String sender = request.getSender();
                String nickname = request.getNickName();
                // 群成员昵称变化
                if ( sender != null && nickname != null ) {

                    RealmList<ImsConversationMember> members = conversation.getMembers();

                    // The loop does not stop at the first match, so every member whose contact
                    // address equals the sender gets the new nickname. Members without a linked
                    // contact are skipped.
                    for (int idx = 0; idx < members.size(); idx ++ ) {
                        ImsContacts linkedMan  = members.get(idx).getLinkedMan();
                        if ( linkedMan == null) {
                            continue;
                        }
                        if ( linkedMan.getNumber().getAddress().equals(sender) ) {
                            if ( !nickname.equals (members.get(idx).getNickName() ) ) {
                                members.get(idx).setNickName(nickname);
                                needNotify = true;
                            }
                        }
                    }
                }

                if ( needNotify ) {
                    chatDataRepository.notifyConversationChange(realm, conversation, type, sessionRequest);
                }

                return  true;
            }
             else if ( type == PSessionRequest.ConversationOperatorEnum.EVENT_CONVERSATION_MEMBER_CHANGED_ADD.type ) {
                Logger.log( "xctag311 收到IMSConversation event :member changed add" ) ;

                // 会话群成员变化
                String phone = request.getChangePhone();

                // Linear search for the member whose contact address equals the changed phone. The
                // first match wins.
                ImsConversationMember changeMember = null;
                for (int idx = 0; idx < conversation.getMembers().size(); idx ++) {
                    ImsConversationMember tempMember = conversation.getMembers().get(idx);

                    if (tempMember.getLinkedMan() != null && tempMember.getLinkedMan().getNumber().getAddress().equals(phone)) {
                        changeMember = tempMember;
                        break;
                        }
                    }

                // An unknown member causes the whole conversation to be refreshed from the server.
                // A known member is marked as joined again: join time from the event, creater 0
                // and leave timestamp 0.
                if ( changeMember == null) {
                    // 需要查询会话信息
                    conversation = querySessionInfo(chatRepository, connectionEvent, realm, sessionId);

                    } else {
                    changeMember.setJoinTime(new Date(request.getDatetime().longValue())).setCreater(0).setLeaveTimestamp(0L);
                }

                // Reached with null only when the server refresh above failed.
                if (conversation == null) {
                    return false;
                }
                chatDataRepository.notifyConversationChange(realm, conversation, type, sessionRequest);

                return true;
                }

            else if ( type == PSessionRequest.ConversationOperatorEnum.EVENT_CONVERSATION_MEMBER_CHANGED_REMOVE.type ) {
                Logger.log( "xctag311 收到IMSConversation event :member changed remove" );
                // 会话群成员变化
                String phone = request.getChangePhone();

                ImsConversationMember changeMember = null;
                for (int idx = 0; idx < conversation.getMembers().size(); idx++ ) {
                    ImsConversationMember tempMember = conversation.getMembers().get(idx);
                    if (tempMember.getLinkedMan() != null && tempMember.getLinkedMan().getNumber().getAddress().equals(phone)) {
                        changeMember = tempMember;
                        break;
                        }
                    }

                // A member found locally is marked as gone: creater -1, leave timestamp set to the
                // event datetime and join time cleared. Otherwise the conversation is refreshed
                // from the server.
                if ( changeMember == null ) {
                    // 需要查询会话信息
                    conversation = querySessionInfo(chatRepository, connectionEvent, realm, sessionId);
                    Logger.log("xctag727 没有找到该成员 ");
                    } else {
                        changeMember.setCreater(-1).setLeaveTimestamp(request.getDatetime()).setJoinTime(null);
                        Logger.log("xctag727 找到该成员 ");
                    }

                if (conversation == null) {
                    return false;
                }
                chatDataRepository.notifyConversationChange(realm, conversation, type, sessionRequest);
                return true;
                }
            else if ( type == PSessionRequest.ConversationOperatorEnum.EVENT_CONVERSATION_DESTROYED.type ) {

                Logger.log( "xctag311 收到IMSConversation event :conversation destroyed" ) ;

                // State 1 is written on the stored conversation, which is kept rather than
                // deleted.
                conversation.setConversationState( 1 );

                chatDataRepository.notifyConversationChange(realm, conversation, type, sessionRequest);

                return true;
                }
            else if ( type == PSessionRequest.ConversationOperatorEnum.EVENT_MOVEOUT_BY_ADMIN.type ) {
                Logger.log( "xctag311 收到IMSConversation event :moveout by admin" ) ;

                // Only the first member with mine flag 1 is updated. selfOut becomes true only if
                // that member still had a join time, that is, it was in the conversation before
                // this event.
                Boolean selfOut = false;
                for (int idx = 0; idx < conversation.getMembers().size(); idx ++) {
                    ImsConversationMember member = conversation.getMembers().get(idx);
                    // only the member of type 1 is handled
                    if ( RealmQueryHelper.mineFlagOf(member) != 1 ) {
                        continue;
                    }
                    if (member.getJoinTime() != null ) {
                        selfOut = true;
                        }

                    member.setCreater(-1).setLeaveTimestamp(request.getDatetime()).setJoinTime(null);

                    break;

                    }

                // If this account was a joined member, the change is broadcast. Otherwise the
                // pending group notification for the conversation is removed and the badge is
                // recounted.
                if ( selfOut ) {
                    // 退出了
                    chatDataRepository.notifyConversationChange(realm, conversation, type, sessionRequest);

                    } else {
                    // 自己要关闭通知
                    String sessionPrimaryKey = conversation.getPrimaryKey();

                    // Finds the notification by the conversation's primary key via
                    // linkedConversation._id rather than by session id.
                    GroupNotification notification = RealmQueryHelper.findByKey(sessionPrimaryKey,
                            RealmQueryHelper.createQuery(realm, realm, GroupNotification.class),
                            "linkedConversation._id");

                    // Only notifications with state 0 or 1 are deleted; any higher state is kept.
                    if ( notification != null && notification.getState() <= 1 ) {
                        notification.deleteFromRealm();
                        }

                    // 通知徽章数量的变化
                    int count = chatDataRepository.countPendingGroupNotifications(realm);
                    ImsStateHub imsStateHub = AppContext.getInstance().getStateHub();
                    imsStateHub.badgeCountSubject.onNext(count);
                    }

                return true;
                }
            else if ( type == PSessionRequest.ConversationOperatorEnum.EVENT_CONVERSATION_MEMBER_DISAGREE_TO_JOIN.type ) {

                // 会话群成员变化
                String phone = request.getChangePhone();

                // Same member lookup and leave marking as the remove branch. However, this branch
                // emits to the friends stream instead of notifying a conversation change.
                ImsConversationMember changeMember = null;
                for (int idx = 0; idx < conversation.getMembers().size(); idx ++) {
                    ImsConversationMember tempMember = conversation.getMembers().get(idx);

                    if (tempMember.getLinkedMan() != null && tempMember.getLinkedMan().getNumber().getAddress().equals(phone)) {
                        changeMember = tempMember;
                        break;
                    }
                }

                if ( changeMember == null ) {
                    // 需要查询会话信息
                    conversation = querySessionInfo(chatRepository, connectionEvent, realm, sessionId);

                    Logger.log("xctag727 没有找到该成员 ");

                } else {
                    changeMember.setCreater(-1).setLeaveTimestamp(request.getDatetime()).setJoinTime(null);

                    Logger.log("xctag727 找到该成员 ");
                }

                // 拒绝入群通知
                if (conversation == null) {
                    return false;
                }
                String sessionPrimaryKey = conversation.getPrimaryKey();
                // This branch has no return of its own, so after emitting it falls through to the
                // final false.
                AppContext.getInstance().getStateHub().emitFriends(sessionPrimaryKey);
                }

            // Reached by the disagree-to-join branch and by any type code at or above the invite
            // code that matches none of the branches.
            return false;
        }, true);
    }


}
